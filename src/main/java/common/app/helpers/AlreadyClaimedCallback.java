package common.app.helpers;

import com.seltator.app.DailyBonus;

/**
 * OK on "Already Claimed" closes the daily bonus screen.
 */
public class AlreadyClaimedCallback implements d2.a.a.b {

    public final DailyBonus bonusScreen;

    public AlreadyClaimedCallback(DailyBonus bonusScreenConstructor) {
        bonusScreen = bonusScreenConstructor;
    }

    @Override
    public void a(String text) {
        bonusScreen.finish();
    }
}
