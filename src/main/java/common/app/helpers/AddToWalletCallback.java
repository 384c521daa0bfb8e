package common.app.helpers;

import com.seltator.app.DailyBonus;
import com.seltator.app.BackgroundWorker;
import com.seltator.app.R;

/**
 * "Add To Wallet" sends add_checkin for the stored user to DailyBonus.
 */
public class AddToWalletCallback implements d2.a.a.b {

    public final DailyBonus bonusScreen;

    public AddToWalletCallback(DailyBonus bonusScreenConstructor) {
        bonusScreen = bonusScreenConstructor;
    }

    @Override
    public void a(String text) {
        new BackgroundWorker(bonusScreen, bonusScreen, bonusScreen.getString(R.string.add_checkin), true)
                .execute(bonusScreen.prefs.getString(bonusScreen.getString(R.string.user_id)));
    }
}
