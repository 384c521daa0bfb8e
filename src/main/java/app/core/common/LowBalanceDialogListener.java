package app.core.common;

import com.seltator.app.RedeemScreen;

/**
 * OK on the low balance dialog closes the redeem screen.
 */
public class LowBalanceDialogListener implements d2.a.a.b {

    public final RedeemScreen redeemScreen;

    public LowBalanceDialogListener(RedeemScreen redeemScreenConstructor) {
        redeemScreen = redeemScreenConstructor;
    }

    @Override
    public void a(String text) {
        redeemScreen.finish();
    }
}
