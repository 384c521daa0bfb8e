/*
 * Tests the coin-earning screens against the server. claim runs DailyBonus's click task by
 * starting it, tapping the ad, pausing while the clock advances and resuming, so the time away
 * decides the outcome. scratch drives a ScratchCardLayout with synthetic touches over a fixed 600
 * by 400 area, and install registers a package so SpecialOffer sees it as installed. Tests check
 * the counts shown, the balance mirrored in prefs and the refusals once a reward is used up.
 */
package com.seltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily bonus, scratch card, spin and special offers. */
public class TasksTest extends AppTest {

    /** Claims: starts the task, clicks the ad, leaves for the given time and comes back. */
    static void claim(ActivityController<DailyBonus> controller, int secondsAway) {
        DailyBonus bonus = controller.get();
        bonus.claimButton.performClick();
        click("Start Task");
        bonus.claimInterstitialAd.adArea.performClick();
        // Pausing before the clock advances stands for leaving the app after the ad tap; on resume
        // the time away decides the result, with 31 seconds passing and 5 giving Click Task
        // Failed.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondsAway));
        bonus.claimInterstitialAd.closeButton.performClick();
        idle();
        controller.resume();
    }

    @Test
    public void dailyBonusAfterThirtySecondsGoesToTheWalletOnce() throws Exception {
        signUp("u1", "");
        ActivityController<DailyBonus> controller = Robolectric.buildActivity(DailyBonus.class).setup();
        idle();
        claim(controller, 31);
        // A successful claim offers 10 coins, and adding them sets the balance to 10 and the
        // check-in count to 1 in prefs.
        assertTrue(dialogText().contains("10 Coins"));
        click("Add To Wallet");
        await(() -> dialogText().contains("Congratulations"));
        assertEquals("10", prefs.getString("user_balance"));
        assertEquals("1", prefs.getString("daily_checkin"));

        // A second claim the same day gets Already Claimed, whose Ok closes the screen.
        claim(controller, 31);
        assertTrue(dialogText().contains("Already Claimed"));
        click("Ok");
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void dailyBonusFailsOnEarlyReturnAndTheServerRefusesASecondCheckIn() throws Exception {
        signUp("u1", "");
        ActivityController<DailyBonus> controller = Robolectric.buildActivity(DailyBonus.class).setup();
        idle();
        claim(controller, 5);
        assertTrue(dialogText().contains("Click Task Failed"));
        click("Ok");

        // Checking in on the server after the failed attempt makes the server refuse the next
        // successful claim, so the balance stays at 0.
        call("add_checkin", "u1");
        claim(controller, 31);
        click("Add To Wallet");
        await(() -> dialogText().contains("You have already claimed today's bonus"));
        assertEquals("0", prefs.getString("user_balance"));
    }

    /** Scratches the whole card of the shown scratch dialog; returns its reward text. */
    static String scratch(Dialog dialog) {
        ScratchCardLayout card = dialog.findViewById(R.id.scratchCard);
        String reward = ((TextView) dialog.findViewById(R.id.reward)).getText().toString();
        // Measuring and laying out fixes the card at 600 by 400, so the touch grid below covers a
        // known area whatever size the dialog gave it.
        card.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 600, 400);
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Moves step 20 px on both axes: 31 columns by 21 rows, 651 move events between one down
        // and one up.
        for (int y = 0; y <= 400; y += 20) {
            for (int x = 0; x <= 600; x += 20) {
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 600, 400, 0));
        return reward;
    }

    @Test
    public void scratchCardRevealsCoinsAndIsCreditedUntilNoneAreLeft() throws Exception {
        signUp("u1", "");
        ScretchScreen screen = Robolectric.buildActivity(ScretchScreen.class).setup().get();
        // A new user starts with 5 scratches, and each credited scratch lowers the shown count by
        // one.
        await(() -> screen.scratchAvailableText.getText().toString().equals("5 Scratch Available"));
        screen.scratchButton.performClick();
        screen.interstitialAd.closeButton.performClick();
        idle();
        Dialog card = ShadowDialog.getLatestDialog();
        String reward = scratch(card);
        assertTrue(!card.isShowing());
        await(() -> screen.scratchAvailableText.getText().toString().equals("4 Scratch Available"));
        assertEquals("Scratch Reward Added", ShadowToast.getTextOfLatestToast());
        // The balance began at 0, so after one scratch it equals the revealed reward; a reward
        // text of 7 Coins would match a balance of 7.
        assertEquals(reward, prefs.getString("user_balance") + " Coins");

        // Four server-side rewards use up the remaining four scratches, so a fresh screen shows 0
        // and refuses the next scratch.
        for (int i = 0; i < 4; i++) {
            call("add_scratch_reward", "u1", "1");
        }
        ScretchScreen used = Robolectric.buildActivity(ScretchScreen.class).setup().get();
        await(() -> used.scratchAvailableText.getText().toString().equals("0 Scratch Available"));
        used.scratchButton.performClick();
        used.interstitialAd.closeButton.performClick();
        idle();
        assertTrue(dialogText().contains("Scratch Card Not Available"));
        click("Ok");
        assertTrue(used.isFinishing());
    }

    @Test
    public void spinDrawsARewardAndCreditsIt() throws Exception {
        signUp("u1", "");
        SpinScreen spin = Robolectric.buildActivity(SpinScreen.class).setup().get();
        await(() -> spin.spinAvailableText.getText().toString().equals("5 Spin Available"));
        spin.spinButton.performClick();
        // The spin count drops from 5 to 4 once the reward is credited, and because the balance
        // started at 0 the reward text then matches it.
        await(() -> spin.spinAvailableText.getText().toString().equals("4 Spin Available"));
        assertEquals(spin.spinRewardText.getText().toString(), prefs.getString("user_balance") + " Coins");
    }

    /**
     * Adds a bare package so the package manager reports it as installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void specialOffersListUninstalledAppsAndCreditAnInstallOnce() throws Exception {
        signUp("u1", "");
        // With steptrack already installed, only apps not yet installed are listed: 2 rows, Word
        // Nest first.
        install("com.example.steptrack");
        ActivityController<SpecialOffer> controller = Robolectric.buildActivity(SpecialOffer.class).setup();
        SpecialOffer offers = controller.get();
        await(() -> offers.offersList.getAdapter() != null && offers.offersList.getChildCount() > 0);
        assertEquals(2, offers.offersList.getAdapter().getItemCount());
        View first = offers.offersList.getChildAt(0);
        assertEquals("Word Nest", ((TextView) first.findViewById(R.id.row_app_name)).getText().toString());

        first.findViewById(R.id.row_install_button).performClick();
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, next(offers)).setup().get();
        assertEquals("Word Nest", detail.appNameView.getText().toString());
        detail.startOfferButton.performClick();
        // Starting the offer stores the package being installed and opens a VIEW Intent for it.
        assertEquals("com.example.wordnest", prefs.getString("installing_app"));
        assertEquals(Intent.ACTION_VIEW, next(detail).getAction());

        install("com.example.wordnest");
        // Installing the stored package and cycling pause and resume triggers the check: 25 coins
        // are credited, installing_app is cleared and the list drops to 1.
        controller.pause().resume();
        await(() -> dialog() != null && dialogText().contains("Congratulations"));
        assertEquals("25", prefs.getString("user_balance"));
        assertEquals("", prefs.getString("installing_app"));
        await(() -> offers.offersList.getAdapter().getItemCount() == 1);

        // Restoring installing_app for the same package makes the next resume check again; the
        // server answers already claimed, and the balance stays 25.
        prefs.putString("installing_app", "com.example.wordnest");
        controller.pause().resume();
        await(() -> dialog() != null && dialogText().contains("already claimed"));
        assertEquals("25", prefs.getString("user_balance"));
    }
}
