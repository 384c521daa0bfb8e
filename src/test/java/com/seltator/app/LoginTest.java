/*
 * Plays a referred sign-in end to end in Robolectric. installFromStore registers a store package
 * whose referrer service binds to a ReferrerServiceBinder carrying the given text. signIn ticks
 * the terms, taps login, completes the Google SignInScreen started for a result and feeds that
 * result back to the login screen. awaitStarted then polls until the login screen starts its next
 * activity. Tests combine these with direct server calls and the shared prefs to check
 * registration, referral credit, account restore and refused input.
 */
package com.seltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import com.android.installreferrer.api.ReferrerServiceBinder;
import com.google.android.gms.auth.api.signin.SignInScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, and the install referrer. */
public class LoginTest extends AppTest {

    /** Plays a Play Store install whose referrer is the given text. */
    static void installFromStore(String referrer) {
        // The store package below declares this same service class, and the bindService override
        // at the end is keyed on this same ComponentName, so the two must stay in step.
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        ServiceInfo info = new ServiceInfo();
        info.packageName = store.packageName;
        info.name = service.getClassName();
        info.applicationInfo = store.applicationInfo;
        store.services = new ServiceInfo[]{info};
        // The package is registered first so the package manager reports the store and its service
        // as present; the bind override then hands out the binder holding the referrer text.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, new ReferrerServiceBinder(referrer));
    }

    /** Accepts the terms, signs in with Google as the given person and hands the result back. */
    static LoginScreen signIn(String name, String email) throws Exception {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        idle();
        login.termsCheckBox.setChecked(true);
        login.loginButton.performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        next(login);
        SignInScreen google = Robolectric.buildActivity(SignInScreen.class, request.intent).setup().get();
        google.nameField.setText(name);
        google.emailField.setText(email);
        google.signInButton.performClick();
        shadowOf(login).receiveResult(request.intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        return login;
    }

    /**
     * Polls with await until next returns a non-null Intent; the one-slot array carries that value
     * out of the lambda, which may only capture effectively final locals.
     */
    static Intent awaitStarted(LoginScreen login) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = next(login)) != null);
        return started[0];
    }

    @Test
    public void newUserFromAReferralIsRegisteredAndTheReferrerCredited() throws Exception {
        // The referrer's server id becomes the referral text, and clearing prefs drops the
        // referrer's session so the sign-in below starts as a new user.
        String referrerId = signUp("referrer", "").getString("id");
        prefs.clear();
        installFromStore(referrerId);

        LoginScreen login = signIn("Ravi Kumar", "ravi@example.com");
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertEquals("Ravi Kumar", prefs.getString("user_name"));
        assertEquals("ravi@example.com", prefs.getString("user_email"));
        // A referred newcomer starts at 0 coins, while the referrer's balance goes from 0 to 50,
        // the referral reward.
        assertEquals("0", prefs.getString("user_balance"));
        assertEquals("10", prefs.getString("daily_checkin_reward"));
        assertEquals("", prefs.getString("referral_code"));
        assertEquals("50", call("get_balance", "referrer").getString("user_balance"));
    }

    @Test
    public void knownUserIsRestoredFromTheServer() throws Exception {
        // The first sign-in registers the person, and the server check-in adds 10 coins that only
        // the server still holds once prefs are cleared.
        awaitStarted(signIn("Ravi Kumar", "ravi@example.com"));
        String id = prefs.getString("id");
        call("add_checkin", prefs.getString("user_id"));
        prefs.clear();

        LoginScreen login = signIn("Ravi Kumar", "ravi@example.com");
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        // Signing in again with the same email restores the earlier id, the 10 checked-in coins
        // and a check-in count of 1.
        assertEquals(id, prefs.getString("id"));
        assertEquals("10", prefs.getString("user_balance"));
        assertEquals("1", prefs.getString("daily_checkin"));
    }

    @Test
    public void signInNeedsTheTermsAndAValidCaptchaKey() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        login.loginButton.performClick();
        assertEquals("Accept Terms and Condition", ShadowToast.getTextOfLatestToast());

        // Emptying recaptchaKey after the terms toast makes the captcha step fail, so no sign-in
        // activity is started for a result.
        login.recaptchaKey = "";
        login.termsCheckBox.setChecked(true);
        login.loginButton.performClick();
        idle();
        assertEquals("Login Failed Invalid Recapcha", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void serverErrorShowsItsMessageAndLinksOpenTermsAndPrivacy() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // Calls the reply handler directly with an error reply and the check_login string, showing
        // that the server's message is put in a dialog without any network round trip.
        login.onTaskComplete("{\"error\":true,\"message\":\"Server is busy\"}", login.getString(R.string.check_login));
        assertTrue(dialogText().contains("Server is busy"));

        // The terms and privacy texts start TNC and PP respectively, each read back through next.
        login.termsText.performClick();
        assertEquals(TNC.class.getName(), next(login).getComponent().getClassName());
        login.privacyText.performClick();
        assertEquals(PP.class.getName(), next(login).getComponent().getClassName());
    }
}
