/*
 * Runs the sign-in screen. On creation it records the device id, prepares Google sign-in with the
 * email scope, reads any install referral string from the Play Store referrer service into
 * Preferences, and requests a Firebase push token. Pressing login with the terms box ticked first
 * gets a reCAPTCHA token through SafetyNet, then opens the Google sign-in activity, whose result
 * starts a check_login BackgroundWorker call with the account id. In onTaskComplete, an unknown
 * account triggers a second, registering login call carrying the profile, tokens, device id and
 * referral string. A successful reply to either call stores account values and opens MainActivity
 * in a fresh task, while error replies show a dialog.
 */
package com.seltator.app;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.commons.InstallReferrerCommons;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInSwitchMap;
import com.google.android.gms.auth.api.signin.internal.SignInIntents;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.Preferences;
import app.display.setup.ScreenSetup;


/**
 * Serves as click listener for the login button and as the BackgroundWorker result listener, so
 * both worker calls report back to onTaskComplete. That method tells them apart by comparing
 * caller with the same string resources passed to each worker.
 */
public class LoginScreen extends AppCompatActivity implements View.OnClickListener, BackgroundWorker.ResultListener {


    /**
     * Shared store for the referral string, profile, balance and reward settings that MainActivity
     * later reads.
     */
    public Preferences prefs;
    public GoogleSignInClient signInClient;
    public String androidId;
    public TextView privacyText;
    public TextView termsText;
    public Button loginButton;
    public CheckBox termsCheckBox;
    /**
     * Used both by startActivityForResult and by the check in onActivityResult. A result arriving
     * with any other code is treated as a failed login.
     */
    public int signInRequestCode=0;
    public InstallReferrerClient referrerClient;
    /**
     * Stays empty until the Firebase token task succeeds, so a registration sent before then
     * carries an empty token.
     */
    public String fcmToken = "";
    /**
     * Filled from the reCAPTCHA response just before sign-in starts, and sent later with the
     * registration call.
     */
    public String authToken="";
    /**
     * Read through the native method while the instance is being built. The static block below has
     * already loaded native-lib by then, because class initialisation finishes before any instance
     * field initialiser runs.
     */
    public String recaptchaKey=getRecapchaKey();

    static {
        // Must run before any native call, including the recaptchaKey initialiser above.
        System.loadLibrary("native-lib");
    }

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        ScreenSetup.apply(this);
        // Kept for the registration call that is sent once the server reports a new user.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        prefs = new Preferences(this);
        // Default sign-in plus the email scope. MainActivity.logout builds identical options for
        // its own client before signing out.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        GoogleSignInOptions gso = builder.build();
        Preconditions.checkNotNull(gso);
        signInClient = new GoogleSignInClient(this,gso);

        // The setup below reads and writes this client's clientState, serviceConnection and
        // service fields directly, so it must stay an InstallReferrerClientImpl for the casts to
        // hold.
        referrerClient = new InstallReferrerClientImpl(this);
        InstallReferrerStateListener referrerListener = new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Codes follow the install referrer response constants: 0 ok, 1 service
                // unavailable, 2 feature not supported. Codes 3 and 4, which the setup below can
                // also report, match no case and are passed over without a log.
                switch (responseCode) {
                    case 0:
                        //connection established
                        try {
                            // Reads the referral string over the bound service. A RemoteException
                            // skips both the close steps and the storing.
                            String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                            // close the referrer service connection
                            InstallReferrerClientImpl client = (InstallReferrerClientImpl) referrerClient;
                            // Closes the client right after the single read. State 3 is the closed
                            // state that the setup below refuses to reuse, and unbinding releases
                            // the Play Store service connection.
                            client.clientState = 3;
                            if (client.serviceConnection != null) {
                                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Unbinding from service.");
                                client.applicationContext.unbindService(client.serviceConnection);
                                client.serviceConnection = null;
                            }
                            client.service = null;
                            Log.d("applog",referrer);
                            // Kept under referral_code until a new-user registration sends it and
                            // removes it.
                            prefs.putString(getString(R.string.referral_code),referrer);
                            break;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 2:
                        //API not available on the current Play Store app
                        Log.d("applog","API not available on the current Play Store app");
                        break;
                    case 1:
                        //Connection couldn't be established
                        Log.d("applog","Connection couldn't be established.");
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                //Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                Log.d("applog","Try to restart the connection on the next request to Google Play by calling the startConnection() method.");
            }
        };
        //Connect to the Play Store install referrer service
        InstallReferrerClientImpl connection = (InstallReferrerClientImpl) referrerClient;
        // Labelled block, so the SecurityException path can leave the whole setup with break
        // connect right after reporting code 4.
        connect:
        {
            // An already bound client reports code 0 at once, which makes the listener read the
            // referrer immediately.
            if (connection.isReady()) {
                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                referrerListener.onInstallReferrerSetupFinished(0);
            } else {
                // As the log texts say, state 1 means a connection is in progress and 3 means
                // closed. Both report code 3 and bind nothing; any other state falls through to a
                // fresh setup.
                int state = connection.clientState;
                if (state == 1) {
                    InstallReferrerCommons.logWarn("InstallReferrerClient", "Client is already in the process of connecting to the service.");
                    referrerListener.onInstallReferrerSetupFinished(3);
                } else if (state == 3) {
                    InstallReferrerCommons.logWarn("InstallReferrerClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    referrerListener.onInstallReferrerSetupFinished(3);
                } else {
                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Starting install referrer service setup.");
                    // Addresses the Play Store's referrer service explicitly by package and class
                    // name.
                    Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    serviceIntent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    List<ResolveInfo> services = connection.applicationContext.getPackageManager().queryIntentServices(serviceIntent, 0);
                    // An empty or null query result means no such service exists on the device,
                    // which is reported as code 2.
                    if (services != null && !services.isEmpty()) {
                        ResolveInfo info = services.get(0);
                        ServiceInfo serviceInfo = info.serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = info.serviceInfo.name;
                            // Accepts only a resolved service that lives in the Play Store package
                            // and has a class name.
                            if ("com.android.vending".equals(packageName) && name != null) {
                                PackageManager packageManager = connection.applicationContext.getPackageManager();
                                int supported;
                                try {
                                    // Binds only when the installed Play Store version code
                                    // reaches the threshold named in the warning text below. A
                                    // missing package counts as unsupported.
                                    if (packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode
                                            >= 80837300) {
                                        supported = 1;
                                    } else {
                                        supported = 0;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    supported = 0;
                                }
                                if (supported != 0) {
                                    Intent bindIntent = new Intent(serviceIntent);
                                    // The connection is handed referrerListener, so on a
                                    // successful bind the setup result arrives later through that
                                    // connection rather than from this method.
                                    connection.serviceConnection = connection.new InstallReferrerServiceConnection(referrerListener, null);
                                    boolean bound;
                                    try {
                                        // If the bind throws a SecurityException, the state resets
                                        // to 0 and code 4 is reported, leaving the client free for
                                        // another attempt.
                                        bound = connection.applicationContext.bindService(bindIntent, connection.serviceConnection, Context.BIND_AUTO_CREATE);
                                    } catch (SecurityException e) {
                                        InstallReferrerCommons.logWarn("InstallReferrerClient", "No permission to connect to service.");
                                        connection.clientState = 0;
                                        referrerListener.onInstallReferrerSetupFinished(4);
                                        break connect;
                                    }
                                    // A bind that returns false resets the state to 0 and reports
                                    // code 1, which the listener logs.
                                    if (bound) {
                                        InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service was bonded successfully.");
                                    } else {
                                        InstallReferrerCommons.logWarn("InstallReferrerClient", "Connection to service is blocked.");
                                        connection.clientState = 0;
                                        referrerListener.onInstallReferrerSetupFinished(1);
                                    }
                                } else {
                                    InstallReferrerCommons.logWarn("InstallReferrerClient",
                                            "Play Store missing or incompatible. Version 8.3.73 or later required.");
                                    connection.clientState = 0;
                                    referrerListener.onInstallReferrerSetupFinished(2);
                                }
                            } else {
                                InstallReferrerCommons.logWarn("InstallReferrerClient",
                                        "Play Store missing or incompatible. Version 8.3.73 or later required.");
                                connection.clientState = 0;
                                referrerListener.onInstallReferrerSetupFinished(2);
                            }
                        } else {
                            // Resolved entry without service info: reset and report code 2, as for
                            // an empty query.
                            connection.clientState = 0;
                            InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
                            referrerListener.onInstallReferrerSetupFinished(2);
                        }
                    } else {
                        connection.clientState = 0;
                        InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
                        referrerListener.onInstallReferrerSetupFinished(2);
                    }
                }
            }
        }
        //Initializing The Basic Elements Of the Screen
        privacyText = (TextView)findViewById(R.id.pp_text);
        termsText = (TextView)findViewById(R.id.tnc_text);
        termsCheckBox = (CheckBox)findViewById(R.id.tnc_checkbox);
        loginButton = (Button)findViewById(R.id.login_button);
        //make underlined texts
        privacyText.setPaintFlags(privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        //setting on button click
        loginButton.setOnClickListener(this);
        // Each policy link opens its screen directly through its own listener.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginScreen.this, PP.class));
            }
        });
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginScreen.this, TNC.class));
            }
        });


        // Subscribes to the updates topic and fetches the push token. A failed token task leaves
        // fcmToken as the empty string.
        FirebaseMessaging.getInstance().subscribeToTopic("updates");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    fcmToken = task.getResult();
                }
            }
        });

    }
    /**
     * Implemented in native-lib; its value is passed to SafetyNet as the reCAPTCHA site key.
     */
    public native String getRecapchaKey();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, not resultCode. Success is judged by whether a
        // signed-in Google account is now cached.
        if (requestCode == signInRequestCode) {


            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
            if (acct != null) {
                // Sends the Google account id to the check_login call, whose reply arrives in
                // onTaskComplete.
                new BackgroundWorker(this,LoginScreen.this,getString(R.string.check_login), true)
                        .execute(
                                acct.getId()
                        );
            }
            else {
                Toast.makeText(this, "Login Failed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Error Login Failed", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_button)
        {
            // Without the ticked terms box only a toast appears, and neither reCAPTCHA nor sign-in
            // starts.
            if (termsCheckBox.isChecked()) {
                SafetyNetClient client = SafetyNet.getClient(this);
                String siteKey = recaptchaKey;
                SafetyNetApi provider = SafetyNet.SafetyNetApi;
                GoogleApiClient apiClient = client.asGoogleApiClient();
                // Wraps the SafetyNet reCAPTCHA request in a Task. Google sign-in starts only from
                // its success listener, so it never begins without a token.
                Task task = PendingResultUtil.toResponseTask(provider.verifyWithRecaptcha(apiClient, siteKey), new SafetyNetApi.RecaptchaTokenResponse());
                task.addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // Saved for the registration call made after a new account is found.
                        authToken = ((SafetyNetApi.RecaptchaTokenResponse) result).getTokenResult();
                        Context context = signInClient.getApplicationContext();
                        Intent intent;
                        // pick the sign-in intent for the available implementation
                        switch (SignInSwitchMap.IMPLEMENTATION[signInClient.getImplementation() - 1]) {
                            case 1:
                                {
                                    GoogleSignInOptions options = signInClient.getApiOptions();
                                    SignInIntents.logger.d("getFallbackSignInIntent()");
                                    intent = SignInIntents.getSignInIntent(context, options);
                                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                                    break;
                                }
                            case 2:
                                intent = SignInIntents.getSignInIntent(context, signInClient.getApiOptions());
                                break;
                            default:
                                {
                                    GoogleSignInOptions options = signInClient.getApiOptions();
                                    SignInIntents.logger.d("getNoImplementationSignInIntent()");
                                    intent = SignInIntents.getSignInIntent(context, options);
                                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                                    break;
                                }
                        }
                        // The result comes back to onActivityResult under signInRequestCode.
                        startActivityForResult(intent, signInRequestCode);

                    }
                });
                OnFailureListener failureListener = new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        Log.d("applog", String.valueOf(e.getMessage()));
                        Toast.makeText(LoginScreen.this, "Login Failed Invalid Recapcha", Toast.LENGTH_SHORT).show();
                    }
                };
                // The failure listener runs on the main thread so it can show the toast.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            } else {
                Toast.makeText(this, "Accept Terms and Condition", Toast.LENGTH_SHORT).show();
            }
        }
        else if (view.getId() == R.id.pp_text)
        {
            startActivity(new Intent(this, PP.class));
        }
        else if (view.getId() == R.id.tnc_text)
        {
            startActivity(new Intent(this, TNC.class));
        }
    }

    @Override
    public void onTaskComplete(String serverResponse, String caller) {
        // Reply to the registration call made for a new account.
        if (caller.equals(getString(R.string.login))) {
            try {
                JSONObject jsonData = new JSONObject(serverResponse);
                // A reply without an error key makes getBoolean throw JSONException, which lands
                // in the catch dialog below.
                if (!jsonData.getBoolean("error")) {

                    prefs.putString(getString(R.string.id), jsonData.getString(getString(R.string.id)));
                    prefs.putString(getString(R.string.user_balance), jsonData.getString(getString(R.string.user_balance)));
                    prefs.putString(getString(R.string.daily_checkin_reward), jsonData.getString(getString(R.string.daily_checkin_reward)));
                    prefs.putString(getString(R.string.referral_reward), jsonData.getString(getString(R.string.referral_reward)));
                    prefs.putString(getString(R.string.daily_spin), jsonData.getString(getString(R.string.daily_spin)));
                    prefs.putString(getString(R.string.daily_scratch_card), jsonData.getString(getString(R.string.daily_scratch_card)));
                    // A newly registered user starts with daily_checkin 0, while the existing-user
                    // path copies it from the server record.
                    prefs.putString(getString(R.string.daily_checkin), "0");

                    Intent mainPage = new Intent(this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this screen from the back stack, so Back in
                    // MainActivity cannot return here.
                    mainPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainPage);
                }

                else {

                    String message = jsonData.getString("message");

                    // Shows the server's message in a dialog whose action listener does nothing.
                    StyledDialog prompt = new StyledDialog(this);

                    prompt.c_3 = "Error";
                    prompt.d_3 = message;
                    prompt.e_3 = "Ok";

                    prompt.s = true;
                    prompt.w = DialogFont.QUICK_SAND;

                    prompt.setIcon(R.drawable.ic_error_document, 20);
                    prompt.t = new DialogActionListener() {

                        @Override
                        public void onAction(String output) {

                        }
                    };
                    prompt.show();
                    // Clears every stored value, including the Google profile saved before
                    // registration, so the next attempt starts from empty preferences.
                    prefs.clear();
                }
            } catch (JSONException e) {
                StyledDialog prompt = new StyledDialog(this);

                prompt.c_3 = "Error";
                prompt.d_3 = "Something Is Wrong Please Retry";
                prompt.e_3 = "Ok";

                prompt.s = true;
                prompt.w = DialogFont.QUICK_SAND;

                prompt.setIcon(R.drawable.ic_error_document, 20);
                prompt.t = new DialogActionListener() {

                    @Override
                    public void onAction(String output) {

                    }
                };
                prompt.show();
                // Same reset as a server error when the reply cannot be parsed.
                prefs.clear();
                e.printStackTrace();
            }
        }
        // Reply to the account check sent from onActivityResult.
        if (caller.equals(getString(R.string.check_login)))
        {
            try {
                JSONObject jsonData = new JSONObject(serverResponse);
                if (!jsonData.getBoolean("error")) {
                    // data holds the matching user records, and an empty array means the account
                    // is not registered yet.
                    JSONArray user = jsonData.getJSONArray("data");

                    if (user.length() == 0) {
                        // The profile comes from the cached Google account. A null photo URL falls
                        // back to the default_img resource.
                        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
                        String img = "";
                        if (acct.getPhotoUrl() == null) {
                            img = getString(R.string.default_img);
                        } else {
                            img = acct.getPhotoUrl().toString();
                        }
                        prefs.putString(getString(R.string.user_id), acct.getId());
                        prefs.putString(getString(R.string.user_name), acct.getDisplayName());
                        prefs.putString(getString(R.string.user_email), acct.getEmail());
                        prefs.putString(getString(R.string.user_img), img);

                        // Registration sends eight values in this order: account id, name, photo,
                        // push token, email, reCAPTCHA token, device id and stored referral
                        // string. Its reply returns here under the login caller.
                        new BackgroundWorker(this,LoginScreen.this,getString(R.string.login), true)
                                .execute(
                                        acct.getId(),
                                        acct.getDisplayName(),
                                        img,
                                        fcmToken,
                                        acct.getEmail(),
                                        authToken,
                                        androidId,
                                        prefs.getString(getString(R.string.referral_code)));
                        // Removed once handed to the worker, so a later registration does not
                        // resend it unless the referrer is read and stored again.
                        prefs.remove(getString(R.string.referral_code));

                    } else {
                        // Only the first record in data is used.
                        JSONObject userJson = user.getJSONObject(0);

                        prefs.putString(getString(R.string.id), userJson.getString(getString(R.string.id)));
                        prefs.putString(getString(R.string.user_id), userJson.getString(getString(R.string.user_id)));
                        prefs.putString(getString(R.string.user_email), userJson.getString(getString(R.string.user_email)));
                        prefs.putString(getString(R.string.user_name), userJson.getString(getString(R.string.user_name)));
                        prefs.putString(getString(R.string.user_img), userJson.getString(getString(R.string.user_img)));
                        prefs.putString(getString(R.string.user_balance), userJson.getString(getString(R.string.user_balance)));
                        prefs.putString(getString(R.string.daily_checkin), userJson.getString(getString(R.string.daily_checkin)));
                        // User fields come from the record, while the reward and daily settings
                        // come from the top-level reply object.
                        prefs.putString(getString(R.string.daily_checkin_reward), jsonData.getString(getString(R.string.daily_checkin_reward)));
                        prefs.putString(getString(R.string.referral_reward), jsonData.getString(getString(R.string.referral_reward)));
                        prefs.putString(getString(R.string.daily_spin), jsonData.getString(getString(R.string.daily_spin)));
                        prefs.putString(getString(R.string.daily_scratch_card), jsonData.getString(getString(R.string.daily_scratch_card)));



                        Intent mainPage = new Intent(this, MainActivity.class);
                        mainPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainPage);
                    }
                } else {

                    String message = jsonData.getString("message");

                    StyledDialog prompt = new StyledDialog(this);

                    prompt.c_3 = "Error";
                    prompt.d_3 = message;
                    prompt.e_3 = "Ok";

                    prompt.s = true;
                    prompt.w = DialogFont.QUICK_SAND;

                    prompt.setIcon(R.drawable.ic_error_document, 20);
                    prompt.t = new DialogActionListener() {

                        @Override
                        public void onAction(String output) {

                        }
                    };
                    // Unlike the login branch, errors here leave the stored preferences untouched.
                    prompt.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                StyledDialog prompt = new StyledDialog(this);

                prompt.c_3 = "Error";
                prompt.d_3 = "Something Is Wrong Please Retry";
                prompt.e_3 = "Ok";

                prompt.s = true;
                prompt.w = DialogFont.QUICK_SAND;

                prompt.setIcon(R.drawable.ic_error_document, 20);
                prompt.t = new DialogActionListener() {

                    @Override
                    public void onAction(String output) {

                    }
                };
                prompt.show();
            }

        }

    }
}
