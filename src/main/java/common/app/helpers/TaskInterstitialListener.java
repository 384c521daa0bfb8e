package common.app.helpers;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.DailyBonus;

/**
 * The claim ad loaded on a tap behind progressDialog: shown once loaded; a click on it starts the
 * 30 second task.
 */
public class TaskInterstitialListener implements InterstitialAdListener {

    public final DailyBonus bonusScreen;

    public TaskInterstitialListener(DailyBonus bonusScreenConstructor) {
        bonusScreen = bonusScreenConstructor;
    }

    /**
     * The ad was clicked: the task runs for 30 seconds. Coming back before the end fails it
     * (DailyBonus.onResume); after it, claimPending and adClicked are clear and the bonus is
     * offered.
     */
    public static void startTask(final DailyBonus bonusScreen) {
        bonusScreen.adClicked = true;
        bonusScreen.claimPending = true;
        bonusScreen.taskStarted = true;
        bonusScreen.taskTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                bonusScreen.claimPending = false;
                bonusScreen.adClicked = false;
            }
        }.start();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (bonusScreen.progressDialog.isShowing()) {
            bonusScreen.progressDialog.dismiss();
        }
        Toast.makeText(bonusScreen, "No Ad Available Please Try Again Later", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (bonusScreen.progressDialog.isShowing()) {
            bonusScreen.progressDialog.dismiss();
        }
        bonusScreen.taskInterstitialAd.show();
        Toast.makeText(bonusScreen, "Click And Wait 30 Second", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        startTask(bonusScreen);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
