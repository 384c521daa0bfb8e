/*
 * Ignores the text it is given and fires one add_checkin request for the user id in the screen's
 * prefs. DailyBonus receives the reply as its result listener.
 */
package common.app.helpers;

import com.seltator.app.DailyBonus;
import com.seltator.app.BackgroundWorker;
import com.seltator.app.R;

import ui.alerts.dialog.DialogActionListener;

/**
 * "Add To Wallet" sends add_checkin for the stored user to DailyBonus.
 */
public class AddToWalletCallback implements DialogActionListener {

    public final DailyBonus bonusScreen;

    public AddToWalletCallback(DailyBonus bonusScreenConstructor) {
        bonusScreen = bonusScreenConstructor;
    }

    @Override
    public void onAction(String text) {
        new BackgroundWorker(bonusScreen, bonusScreen, bonusScreen.getString(R.string.add_checkin), true)
                .execute(bonusScreen.prefs.getString(bonusScreen.getString(R.string.user_id)));
    }
}
