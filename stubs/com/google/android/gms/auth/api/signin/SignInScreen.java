// Stand-in for the Google Sign-In screen that the sign-in Intent opens.
// The user types a name and an email; the account is kept in the SharedPreferences file
// "google_signin_standin" until the sign-in client signs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SignInScreen extends Activity {

    public static final String PREFS = "google_signin_standin";

    public EditText nameField;
    public EditText emailField;
    public Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        nameField = new EditText(this);
        nameField.setHint("Name");
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        layout.addView(nameField);

        emailField = new EditText(this);
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailField);

        signInButton = new Button(this);
        signInButton.setText("Sign in");
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        layout.addView(signInButton);

        setContentView(layout);
    }

    private void signIn() {
        String name = nameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        if (name.isEmpty()) {
            nameField.setError("Enter your name");
            return;
        }
        if (email.isEmpty()) {
            emailField.setError("Enter your email");
            return;
        }
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("id", accountId(email))
                .putString("email", email)
                .putString("name", name)
                .apply();
        // The result Intent carries no account, unlike Google Sign-In's, whose extras hold the
        // signed-in account; here the account is only in the preferences written above.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    // the same email (ignoring case) always gives the same id
    private static String accountId(String email) {
        // Unlike Google, which assigns the account id, this stub derives it from the email: the
        // first 8 SHA-256 bytes, lowercased input, read big-endian, with the sign bit cleared so
        // the decimal string is never negative.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            long id = 0;
            for (int n = 0; n < 8; n++) {
                id = (id << 8) | (hash[n] & 0xff);
            }
            return Long.toString(id & Long.MAX_VALUE);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // the signed-in account, or null
    public static GoogleSignInAccount storedAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString("email", null),
                prefs.getString("name", null), null);
    }

    public static void signOut(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
