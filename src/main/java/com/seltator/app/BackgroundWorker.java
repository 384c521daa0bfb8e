/*
 * Runs one server action per instance. onPreExecute shows an optional modal dialog, and
 * doInBackground form-encodes the values under the names PARAMS lists for the action and posts
 * them to the server URL followed by the action name. onPostExecute then closes the dialog and
 * calls the listener. PARAMS is static and shared by every instance.
 */
package com.seltator.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Window;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one backend action with its parameters by HTTP POST to the server_url setting, off the
 * main thread, and hands the reply text back to the listener on the main thread. A failed request
 * hands on a text that is not JSON, so the screens show their error dialog.
 */
public class BackgroundWorker extends AsyncTask<String, Void, String> {

    /**
     * Called on the main thread with the reply text, or the failure text, and the action, so one
     * listener can tell several actions apart.
     */
    public interface ResultListener {
        void onTaskComplete(String result, String action);
    }

    /** The names of each action's parameters, in the order the callers pass them. */
    public static final Map<String, String[]> PARAMS = new HashMap<>();

    static {
        // One array instance is shared by all single-parameter actions, so it must not be
        // modified.
        String[] user = {"user_id"};
        for (String action : new String[]{"check_login", "get_balance", "add_checkin", "get_scratch_card",
                "get_spin", "get_redeems_count", "get_redeems", "get_transactions"}) {
            PARAMS.put(action, user);
        }
        // Callers must pass values in exactly this order, because a value is matched to a name
        // only by its position.
        PARAMS.put("login", new String[]{"user_id", "name", "img", "fcm_token", "email", "captcha_token",
                "device_id", "referral_code"});
        PARAMS.put("add_scratch_reward", new String[]{"user_id", "coins"});
        PARAMS.put("add_spin_reward", new String[]{"user_id", "coins"});
        PARAMS.put("set_redeem", new String[]{"user_id", "amount", "title", "type", "payout_id"});
        PARAMS.put("install_app_reward", new String[]{"user_id", "app_package"});
        PARAMS.put("get_news", new String[]{"category"});
    }

    public final ResultListener listener;
    public final String action;
    public final String serverUrl;
    /**
     * Stays null when showProgress is false, and every use checks for null.
     */
    public Dialog progressDialog;

    public BackgroundWorker(Context context, ResultListener listener, String action, boolean showProgress) {
        this.listener = listener;
        this.action = action;
        // The action name is appended to this as is, so the setting must end with its own
        // separator.
        serverUrl = context.getString(R.string.server_url);
        if (showProgress) {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the back key can't close it; only onPostExecute does.
            progressDialog.setCancelable(false);
        }
    }

    @Override
    public void onPreExecute() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public String doInBackground(String... values) {
        try {
            StringBuilder body = new StringBuilder();
            // An action missing from PARAMS sends an empty body.
            String[] names = PARAMS.containsKey(action) ? PARAMS.get(action) : new String[0];
            // Extra values are dropped and missing ones left out; for example, add_scratch_reward
            // with ("7", "12") yields user_id=7&coins=12.
            for (int i = 0; i < names.length && i < values.length; i++) {
                if (i > 0) {
                    body.append('&');
                }
                // A null value is sent as an empty field, and encoding stops an & or = inside a
                // value from splitting the body.
                body.append(names[i]).append('=')
                        .append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + action).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            // This covers timeouts and HTTP error statuses, which make getInputStream throw.
            return "Request failed: " + e;
        }
    }

    @Override
    public void onPostExecute(String result) {
        // The dialog closes before the listener runs, so a listener can open its own dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        listener.onTaskComplete(result, action);
    }
}
