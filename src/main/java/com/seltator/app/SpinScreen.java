/*
 * Fetches the stored user's spin count with get_spin on opening and keeps it in spinCount. Each
 * button press either draws and submits a reward or, at zero, shows a dialog that closes the
 * screen. Both replies pass through onTaskComplete, which reads the new count from user_spin and,
 * after a reward, saves the balance to Preferences. Error replies and unparseable text end in
 * showError.
 */
package com.seltator.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.Preferences;
import app.display.setup.ScreenSetup;

/**
 * The scratch card's sibling: the server counts the spins left today (daily_spin a day), a spin
 * draws a reward of 1-14 coins, shows it and sends it to be credited.
 */
public class SpinScreen extends AppCompatActivity implements BackgroundWorker.ResultListener {
    public Preferences userSession;
    /**
     * Starts at 0, so a tap before the get_spin reply arrives shows the no-spins dialog.
     */
    public int spinCount;
    public TextView spinAvailableText;
    public TextView spinRewardText;
    public Button spinButton;
    public ImageView backButton;
    /**
     * One generator shared by every instance of the screen.
     */
    public static final Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_screen);
        ScreenSetup.apply(this);
        userSession = new Preferences(this);

        spinAvailableText = findViewById(R.id.spin_available_textview);
        spinRewardText = findViewById(R.id.spin_reward);
        spinButton = findViewById(R.id.spin_btn);
        backButton = findViewById(R.id.back_btn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The non-cancelable progress dialog blocks taps until the count arrives.
        new BackgroundWorker(this, this, getString(R.string.get_spin), true).execute(userSession.getString(getString(R.string.user_id)));

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });
    }

    public final void spin() {
        // This method never lowers spinCount itself; the next count comes from the add_spin_reward
        // reply.
        if (spinCount > 0) {
            // nextInt(14) gives 0 to 13, so rewards run 1 to 14; for example, a draw of 6 becomes
            // "7".
            String coins = String.valueOf(random.nextInt(14) + 1);
            // The reward is shown before the server replies and stays even if the request then
            // fails.
            spinRewardText.setText(coins + " Coins");
            new BackgroundWorker(this, this, getString(R.string.add_spin_reward), true)
                    .execute(userSession.getString(getString(R.string.user_id)), coins);
        } else {
            StyledDialog materialDialog = new StyledDialog(this);
            materialDialog.c_3 = "Spin Not Available";
            // daily_spin is read from Preferences as stored at sign-in; a missing key leaves an
            // empty number in the message.
            materialDialog.d_3 = "Your Spin task is finished. Now come back tomorrow and get " + userSession.getString(getString(R.string.daily_spin)) + " spins.";
            materialDialog.e_3 = "Ok";
            materialDialog.s = true;
            materialDialog.w = DialogFont.QUICK_SAND;
            materialDialog.setIcon(R.drawable.ic_trophy, 20);
            materialDialog.t = new DialogActionListener() {
                @Override
                public void onAction(String value) {
                    finish();
                }
            };
            materialDialog.show();
        }
    }

    @Override
    public void onTaskComplete(String result, String action) {
        // Other actions are ignored, and both handled replies must carry error and user_spin.
        if (action.equals(getString(R.string.get_spin)) || action.equals(getString(R.string.add_spin_reward))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // An error reply stops here, leaving spinCount and the texts unchanged.
                if (jsonObject.getBoolean("error")) {
                    showError(jsonObject.getString("message"));
                    return;
                }
                if (action.equals(getString(R.string.add_spin_reward))) {
                    Toast.makeText(this, "Spin Reward Added", Toast.LENGTH_SHORT).show();
                    // Saves the server's balance under the same user_balance key in Preferences.
                    userSession.putString(getString(R.string.user_balance), jsonObject.getString(getString(R.string.user_balance)));
                }
                String userSpin = jsonObject.getString("user_spin");
                spinAvailableText.setText(userSpin + " Spin Available");
                // The count shown and the count spin() checks come from the same string.
                spinCount = Integer.parseInt(userSpin);
            } catch (JSONException e) {
                // Also reached for non-JSON text, such as BackgroundWorker's failure text.
                showError("Something Is Wrong Please Retry");
                e.printStackTrace();
            }
        }
    }

    public final void showError(String message) {
        StyledDialog materialDialog = new StyledDialog(this);
        materialDialog.c_3 = "Error";
        materialDialog.d_3 = message;
        materialDialog.e_3 = "Ok";
        materialDialog.s = true;
        materialDialog.w = DialogFont.QUICK_SAND;
        materialDialog.setIcon(R.drawable.ic_error_document, 20);
        materialDialog.t = new DialogActionListener() {
            @Override
            public void onAction(String value) {
            }
        };
        materialDialog.show();
    }
}
