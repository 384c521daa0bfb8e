/*
 * A dialog button callback that ignores its text argument and finishes the daily bonus screen it
 * was built with.
 */
package common.app.helpers;

import com.seltator.app.DailyBonus;

import ui.alerts.dialog.DialogActionListener;

/**
 * OK on "Already Claimed" closes the daily bonus screen.
 */
public class AlreadyClaimedCallback implements DialogActionListener {

    public final DailyBonus bonusScreen;

    public AlreadyClaimedCallback(DailyBonus bonusScreenConstructor) {
        bonusScreen = bonusScreenConstructor;
    }

    @Override
    public void onAction(String text) {
        bonusScreen.finish();
    }
}
