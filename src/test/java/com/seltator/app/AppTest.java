/*
 * Before each test it points a local backend at the port in server_url, resets it, and gives the
 * test the application context and a Preferences on it. Helpers run the app's own code: call sends
 * an action through BackgroundWorker and waits by idling the main looper, and signUp stores a
 * user. dialog, dialogText and click read and press the latest dialog shown.
 */
package com.seltator.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.Preferences;
import backend.BackendServer;

/** Shared set-up: the backend stand-in on the server_url setting, reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it is started once and reused by later tests; reset runs before each one.
     */
    static BackendServer backend;
    public Context context;
    public Preferences prefs;

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        prefs = new Preferences(context);
        if (backend == null) {
            // The backend listens on the port named in server_url, so BackgroundWorker's requests
            // reach it.
            int port = Uri.parse(context.getString(R.string.server_url)).getPort();
            backend = BackendServer.start(port, new File("stubs/backend/seed.json"));
        }
        backend.reset();
    }

    public static void idle() {
        // Runs tasks queued on the paused main looper, such as onPostExecute callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: replies come from the backend's threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds with an assertion failure.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeps briefly so background threads can post their results before the next idle.
            Thread.sleep(10);
            idle();
        }
    }

    /** Sends one action through the app's own BackgroundWorker and returns the parsed reply. */
    public JSONObject call(String action, String... params) throws Exception {
        final String[] reply = new String[1];
        // No progress dialog, so nothing is left showing for dialog() to pick up.
        new BackgroundWorker(context, (result, name) -> reply[0] = result, action, false).execute(params);
        await(() -> reply[0] != null);
        // A failure text from BackgroundWorker makes this throw JSONException, which fails the
        // test.
        return new JSONObject(reply[0]);
    }

    /** Registers a user and stores it as LoginScreen does. */
    public JSONObject signUp(String userId, String referralCode) throws Exception {
        JSONObject json = call("login", userId, "Asha Verma", "", "token", userId + "@example.com", "captcha", "device", referralCode);
        prefs.putString("user_id", userId);
        prefs.putString("user_name", "Asha Verma");
        // Copies these keys from the login reply; getString throws if any of them is missing.
        for (String key : new String[]{"id", "user_balance", "daily_checkin_reward", "referral_reward", "daily_spin", "daily_scratch_card"}) {
            prefs.putString(key, json.getString(key));
        }
        return json;
    }

    /** The dialog shown last, as long as it is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog reads as null, so dialogText and click then throw
        // NullPointerException.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** All texts of a view tree, one a line. */
    public static String texts(View view) {
        // Buttons are TextViews, so their labels are included too.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Clicks the view in the last dialog whose text is the given one. */
    public static void click(String text) {
        View found = find(dialog().getWindow().getDecorView(), text);
        assertTrue("no " + text, found != null);
        found.performClick();
    }

    static View find(View view, String text) {
        // Matches the whole text exactly; contentEquals also accepts styled CharSequence text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Intent next(Activity activity) {
        // Returns and consumes the next started intent, or null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
