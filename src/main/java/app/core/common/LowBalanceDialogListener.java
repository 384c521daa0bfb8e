package app.core.common;

import com.seltator.app.RedeemScreen;

import ui.alerts.dialog.DialogActionListener;

/**
 * OK on the low balance dialog closes the redeem screen.
 */
public class LowBalanceDialogListener implements DialogActionListener {

    public final RedeemScreen redeemScreen;

    public LowBalanceDialogListener(RedeemScreen redeemScreenConstructor) {
        redeemScreen = redeemScreenConstructor;
    }

    @Override
    public void onAction(String text) {
        redeemScreen.finish();
    }
}
