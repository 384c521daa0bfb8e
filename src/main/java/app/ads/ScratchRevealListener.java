package app.ads;

import android.app.Dialog;

import com.seltator.app.BackgroundWorker;
import com.seltator.app.R;
import com.seltator.app.ScretchScreen;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

/**
 * A scratch card scratched past its reveal percent: the card's dialog closes and its coins are
 * sent to the server with add_scratch_reward; the reply goes to the scratch screen.
 */
public class ScratchRevealListener implements ScratchListener {

    public final ScretchScreen scratchScreen;
    public final ScratchCardLayout scratchCardLayout;
    public final Dialog scratchDialog;
    public final String coins;

    public ScratchRevealListener(ScretchScreen screen, ScratchCardLayout layout, Dialog dialog, String coinsConstructor) {
        scratchScreen = screen;
        scratchCardLayout = layout;
        scratchDialog = dialog;
        coins = coinsConstructor;
    }

    @Override
    public void onScratchComplete() {
        scratchDialog.dismiss();
        new BackgroundWorker(scratchScreen, scratchScreen, scratchScreen.getString(R.string.add_scratch_reward), true)
                .execute(scratchScreen.userSession.getString(scratchScreen.getString(R.string.user_id)), coins);
    }
}
