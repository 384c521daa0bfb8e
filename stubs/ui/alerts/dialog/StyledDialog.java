/**
 * Stand-in for the outside dialog library's dialog builder: set the public fields, then show()
 * shows a plain dialog with an icon, title, message, a confirm button and, when f_3 is set, a
 * cancel button. A button dismisses the dialog and then calls its listener with its text.
 */
package ui.alerts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StyledDialog {

    /** Title. */
    public String c_3;
    /** Message. */
    public String d_3;
    /** Confirm button text. */
    public String e_3;
    /** Cancel button text; no cancel button when null. */
    public String f_3;
    /** Whether back or an outside tap may close the dialog. */
    public boolean s = true;
    /** Font of the texts. */
    public DialogFont w;
    /** Confirm listener. */
    public DialogActionListener t;
    /** Cancel listener. */
    public DialogActionListener u;

    private final Context context;
    private int iconRes;
    private int iconSizeDp;

    public StyledDialog(Context context) {
        this.context = context;
    }

    /**
     * Sets the icon drawable and its size in dp.
     */
    public void setIcon(int iconRes, int sizeDp) {
        this.iconRes = iconRes;
        this.iconSizeDp = sizeDp;
    }

    /**
     * Builds and shows the dialog.
     */
    public void show() {
        final Dialog shown = new Dialog(context);
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shown.setCancelable(s);

        Typeface font = w == null ? null : Typeface.createFromAsset(context.getAssets(), w.path);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(24);
        layout.setPadding(padding, padding, padding, padding);

        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon, new LinearLayout.LayoutParams(dp(iconSizeDp), dp(iconSizeDp)));
        }

        TextView titleView = new TextView(context);
        titleView.setText(c_3);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(d_3);
        messageView.setTextSize(16);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        layout.addView(buttons);

        Button cancelButton = null;
        if (f_3 != null) {
            cancelButton = button(shown, f_3, u);
            buttons.addView(cancelButton);
        }
        Button confirmButton = button(shown, e_3, t);
        buttons.addView(confirmButton);

        if (font != null) {
            titleView.setTypeface(font, Typeface.BOLD);
            messageView.setTypeface(font);
            confirmButton.setTypeface(font);
            if (cancelButton != null) {
                cancelButton.setTypeface(font);
            }
        }

        shown.setContentView(layout);
        shown.show();
    }

    private Button button(final Dialog shown, final String text, final DialogActionListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                if (listener != null) {
                    listener.onAction(text);
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
