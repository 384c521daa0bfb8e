package app.ads;

import com.seltator.app.ScretchScreen;

import ui.alerts.dialog.DialogActionListener;

/**
 * OK on "Scratch Card Not Available" closes the scratch screen.
 */
public class OfferDismissListener implements DialogActionListener {

    public final ScretchScreen scratchScreen;

    public OfferDismissListener(ScretchScreen scratchScreenConstructor) {
        scratchScreen = scratchScreenConstructor;
    }

    @Override
    public void onAction(String text) {
        scratchScreen.finish();
    }
}
