/*
 * Exercises MainActivity after a server sign-up. openMain builds it, idles until its interstitial
 * is up and closes it, and page reads whichever fragment currently fills the container. Tests
 * switch screens through the balance text, the drawer menu or a page extra and check the page that
 * results. Other tests cover logout, the home cards that show an ad before starting their screen,
 * and the invite page's copy and share buttons.
 */
package com.seltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import com.ayetstudios.publishersdk.OfferWallScreen;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInScreen;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;
import app.home.InviteFragment;
import app.home.WalletFragment;

/** The main screen, logout, the home cards and invite. */
public class MainTest extends AppTest {

    /**
     * Returns whatever fragment occupies fregment_container right now, or null if none has been
     * added.
     */
    static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fregment_container);
    }

    /** Opens MainActivity and closes the interstitial it shows once loaded. */
    static MainActivity openMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling first lets the interstitial load and show, so the close click below acts on a
        // visible ad.
        idle();
        main.interstitialAd.closeButton.performClick();
        return main;
    }

    @Test
    public void mainShowsTheUserAndItsDrawerAndAsksBeforeExit() throws Exception {
        signUp("u1", "");
        MainActivity main = openMain(null);
        // The header texts come from the user signUp stored: the greeting uses the first name, and
        // the balance appends Coins to 0.
        assertEquals("Hy Asha", main.titleText.getText().toString());
        assertEquals("0 Coins", main.balanceText.getText().toString());
        assertEquals("Asha Verma", main.userPhoneText.getText().toString());
        assertTrue(page(main) instanceof HomeFragment);

        main.balanceText.performClick();
        idle();
        assertTrue(page(main) instanceof WalletFragment);

        main.navigationView.getMenu().performIdentifierAction(R.id.refer, 0);
        // The drawer's menu action takes effect only after the main looper advances, and 300 ms is
        // what the test allows before reading the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page(main) instanceof InviteFragment);

        // Back asks for confirmation instead of leaving, and only Yes Exit finishes the activity.
        main.onBackPressed();
        assertTrue(dialogText().contains("Do you really want to close this app?"));
        click("Yes Exit");
        assertTrue(main.isFinishing());

        Intent invite = new Intent().putExtra("page", "invite");
        // A page extra of invite opens straight on InviteFragment instead of HomeFragment.
        assertTrue(page(openMain(invite)) instanceof InviteFragment);
    }

    @Test
    public void logoutSignsOutClearsAndOpensLogin() throws Exception {
        // Signing in on the Google screen first leaves a last signed-in account, so its being null
        // after logout shows that logout also signed out of Google.
        SignInScreen google = Robolectric.buildActivity(SignInScreen.class).setup().get();
        google.nameField.setText("Asha Verma");
        google.emailField.setText("asha@example.com");
        google.signInButton.performClick();
        signUp("u1", "");
        MainActivity main = openMain(null);

        main.navigationView.getMenu().performIdentifierAction(R.id.exit, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Logout Success", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("user_id"));
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
        // Logout may start other activities before LoginScreen, so starts are read one by one
        // until LoginScreen appears.
        Intent started = next(main);
        while (!started.getComponent().getClassName().equals(LoginScreen.class.getName())) {
            started = next(main);
        }
    }

    @Test
    public void homeCardsOpenTheirScreensAfterTheAd() throws Exception {
        signUp("u1", "");
        MainActivity main = openMain(null);
        HomeFragment home = (HomeFragment) page(main);

        home.bonusCard.performClick();
        // The bonus card shows the preloaded interstitial at once; closing it posts the DailyBonus
        // start, so the loop runs main-looper tasks one at a time until a start is recorded.
        assertTrue(home.interstitialAd.dialog.isShowing());
        home.interstitialAd.closeButton.performClick();
        Intent started;
        while ((started = next(main)) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(DailyBonus.class.getName(), started.getComponent().getClassName());

        // the next preloaded ad is not in yet: this tap loads one behind the progress dialog

        home.spinCard.performClick();
        // With no ad ready, the spin card shows loadingDialog; after idling, the freshly loaded ad
        // shows in pendingInterstitialAd and the loading dialog is gone.
        assertTrue(home.loadingDialog.isShowing());
        idle();
        assertTrue(!home.loadingDialog.isShowing() && home.pendingInterstitialAd.dialog.isShowing());
        home.pendingInterstitialAd.closeButton.performClick();
        idle();
        assertEquals(SpinScreen.class.getName(), next(main).getComponent().getClassName());

        home.offerWallCard.performClick();
        // The offer wall's start is read from the application's shadow rather than through
        // next(main).
        assertEquals(OfferWallScreen.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteShowsTheLinkAndCopiesAndShares() throws Exception {
        signUp("u1", "");
        MainActivity main = openMain(new Intent().putExtra("page", "invite"));
        InviteFragment invite = (InviteFragment) page(main);
        String link = invite.referCodeText.getText().toString();
        // The invite link carries the user's server id as its referrer parameter, and the reward
        // shown is 50, the coins one referral earns.
        assertTrue(link.endsWith("referrer=" + prefs.getString("id")));
        assertEquals("50", invite.referralCoinText.getText().toString());

        invite.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        // Copying also vibrates for 200 ms, as the Vibrator shadow records.
        assertEquals(200, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        invite.inviteButton.performClick();
        Intent chooser = next(main);
        // Invite wraps the share Intent in a chooser; the share text containing the link sits in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // With activity checking on, starting an Intent that no installed app resolves throws
        // instead of being recorded, so the WhatsApp and Facebook buttons end in their Install
        // toasts.
        shadowOf(main.getApplication()).checkActivities(true);
        invite.whatsappButton.performClick();
        assertEquals("Install Whatsapp", ShadowToast.getTextOfLatestToast());
        invite.facebookButton.performClick();
        assertEquals("Install Facebook", ShadowToast.getTextOfLatestToast());
    }
}
