package app.ads;

import com.seltator.app.ScretchScreen;

/**
 * OK on "Scratch Card Not Available" closes the scratch screen.
 */
public class OfferDismissListener implements d2.a.a.b {

    public final ScretchScreen scratchScreen;

    public OfferDismissListener(ScretchScreen scratchScreenConstructor) {
        scratchScreen = scratchScreenConstructor;
    }

    @Override
    public void a(String text) {
        scratchScreen.finish();
    }
}
