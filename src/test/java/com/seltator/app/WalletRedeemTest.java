/*
 * Checks the wallet and the redeem flows. openWallet reaches WalletFragment through MainActivity's
 * balance text, and shownDialogTexts joins the text of every dialog shown so far so that repeated
 * error dialogs can be counted. Tests seed the server with check-ins, redeems and referrals. They
 * then check the wallet's balance and history pages, its error handling, the history adapter's
 * status and time formatting, a full PayTm redeem that hides its first option, and the redeem
 * screen's checks on input and balance.
 */
package com.seltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.adapters.RedeemHistoryAdapter;
import app.home.RedeemFragment;
import app.home.RedeemHistoryFragment;
import app.home.TransactionHistoryFragment;
import app.home.WalletFragment;
import app.models.RedeemItem;

/** Redeem requests and the wallet. */
public class WalletRedeemTest extends AppTest {

    /**
     * getShownDialogs lists every dialog shown, so the joined text includes dialogs already
     * dismissed.
     */
    static String shownDialogTexts() {
        StringBuilder all = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            all.append(texts(dialog.getWindow().getDecorView()));
        }
        return all.toString();
    }

    static WalletFragment openWallet() {
        MainActivity main = MainTest.openMain(null);
        main.balanceText.performClick();
        // Runs the transaction from the balance tap at once, so page returns the WalletFragment
        // rather than the earlier page.
        main.getSupportFragmentManager().executePendingTransactions();
        return (WalletFragment) MainTest.page(main);
    }

    @Test
    public void walletShowsTheBalanceTransactionsAndRedeems() throws Exception {
        signUp("u1", "");
        call("add_checkin", "u1");
        call("set_redeem", "u1", "10", "10 Coin Test", "PayTm", "9876543210");
        call("add_checkin", "u1");
        // A local balance of 7 shows the stored value appears first and is then replaced by the
        // server's 0: 10 from the first check-in less the 10-coin redeem, with the repeated
        // check-in refused.
        prefs.putString("user_balance", "7");

        WalletFragment wallet = openWallet();
        assertEquals("7", wallet.balanceText.getText().toString());
        await(() -> wallet.balanceText.getText().toString().equals("0"));
        TransactionHistoryFragment transactions = (TransactionHistoryFragment) wallet.getChildFragmentManager().getFragments().get(0);
        RedeemHistoryFragment redeems = (RedeemHistoryFragment) wallet.getChildFragmentManager().getFragments().get(1);
        // Child fragment 0 lists transactions and child 1 lists redeems, and each fills only once
        // its reply arrives.
        await(() -> transactions.historyList.getChildCount() > 0 && redeems.historyList.getChildCount() > 0);
        assertTrue(texts(transactions.historyList).contains("Daily Check-in"));
        String redeemRow = texts(redeems.historyList);
        assertTrue(redeemRow.contains("10 Coin Test") && redeemRow.contains("Pending"));

        // Left before its three replies come: they reach the gone pages and are dropped.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        // A second MainActivity opens the wallet and is destroyed before its replies come; the
        // wait passes once no dialog still showing says Please wait....
        left.get().interstitialAd.closeButton.performClick();
        left.get().balanceText.performClick();
        left.get().getSupportFragmentManager().executePendingTransactions();
        left.pause().stop().destroy();
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(
                dialog -> dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("Please wait...")));
    }

    @Test
    public void walletErrorsShowTheServerMessageOrTheRetryDialog() throws Exception {
        // An unknown user id makes each of the wallet's three requests fail with User not found;
        // split with limit -1 keeps trailing empties, so three occurrences give four pieces.
        prefs.putString("user_id", "nobody");
        openWallet();
        await(() -> shownDialogTexts().split("User not found", -1).length == 4);

        // With the backend stopped and nulled, requests fail outright and the wallet shows the
        // retry dialog instead.
        backend.stop();
        backend = null;
        openWallet();
        await(() -> shownDialogTexts().contains("Something Is Wrong Please Retry"));
    }

    @Test
    public void historyRowsShiftTheTimeAndBadgeTheStatus() {
        RedeemItem[] items = new RedeemItem[3];
        for (int i = 0; i < 3; i++) {
            items[i] = new RedeemItem();
            items[i].title = "300 Coin = 3 Rs.";
            items[i].amount = "300";
            items[i].redeemId = String.valueOf(i);
            // Status codes 0, 1 and 2 show Pending, Success and Cancel; the panding drawable
            // badges 0 and 2, and success badges 1.
            items[i].status = String.valueOf(i);
            items[i].time = "2026-01-01 10:00:00";
        }
        RedeemHistoryAdapter adapter = new RedeemHistoryAdapter(context, Arrays.asList(items));
        String[] shown = {"Pending", "Success", "Cancel"};
        int[] badge = {R.drawable.panding, R.drawable.success, R.drawable.panding};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, i);
            TextView status = holder.itemView.findViewById(R.id.status);
            assertEquals(shown[i], status.getText().toString());
            assertEquals(badge[i], shadowOf(status.getBackground()).getCreatedFromResId());
            // Every row shows the stored 10:00 time moved five and a half hours ahead, as 03:30 PM
            // in day-month form.
            assertEquals("01 January 03:30 PM", ((TextView) holder.itemView.findViewById(R.id.time)).getText().toString());
        }
    }

    @Test
    public void paytmRedeemIsSentAndItsFirstRedeemOptionThenHidden() throws Exception {
        String id = signUp("u1", "").getString("id");
        // Six friends signing in with this user's id as referrer earn it 6 × 50 = 300 coins,
        // enough for the 300-coin PayTm option.
        for (int i = 0; i < 6; i++) {
            call("login", "friend" + i, "Friend", "", "token", "f" + i + "@example.com", "captcha", "device", id);
        }
        MainActivity main = MainTest.openMain(null);
        main.navigationView.getMenu().performIdentifierAction(R.id.withdraw, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RedeemFragment redeem = (RedeemFragment) MainTest.page(main);
        redeem.paytmButton.performClick();
        redeem.interstitialAd.closeButton.performClick();
        idle();
        assertEquals(PaytmRedeem.class.getName(), next(main).getComponent().getClassName());
        // Unlike PayTm, the Free Fire button loads its ad first behind progressDialog, so the test
        // idles before closing redeemAd.
        redeem.freeFireButton.performClick();
        assertTrue(redeem.progressDialog.isShowing());
        idle();
        redeem.redeemAd.closeButton.performClick();
        idle();
        assertEquals(FreeFireRedeem.class.getName(), next(main).getComponent().getClassName());

        PaytmRedeem paytm = Robolectric.buildActivity(PaytmRedeem.class).setup().get();
        // PaytmRedeem refreshes the balance from the server, and the 300 referral coins leave the
        // first option visible.
        await(() -> prefs.getString("user_balance").equals("300"));
        assertEquals(View.VISIBLE, paytm.redeem500Layout.getVisibility());
        paytm.redeem500Layout.performClick();
        Intent option = next(paytm);
        assertEquals("300", option.getStringExtra("amount"));

        RedeemScreen screen = Robolectric.buildActivity(RedeemScreen.class, option).setup().get();
        idle();
        screen.idField.setText("9876543210");
        screen.redeemButton.performClick();
        screen.interstitialAd.closeButton.performClick();
        await(() -> dialog() != null && dialogText().contains("Congratulation"));
        // Redeeming the whole 300 leaves 0, and Ok returns to MainActivity.
        assertEquals("0", prefs.getString("user_balance"));
        click("Ok");
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());

        PaytmRedeem again = Robolectric.buildActivity(PaytmRedeem.class).setup().get();
        // With one redeem on record, the first option is hidden when the screen loads again.
        await(() -> again.redeem500Layout.getVisibility() == View.GONE);
    }

    @Test
    public void redeemNeedsAnIdAndEnoughCoins() throws Exception {
        signUp("u1", "");
        // 2000 coins is more than a new user with 0 coins holds.
        Intent option = new Intent(context, RedeemScreen.class).putExtra("type", "PayTm")
                .putExtra("title", "2000 Coin = 20 Rs.").putExtra("amount", "2000");
        RedeemScreen screen = Robolectric.buildActivity(RedeemScreen.class, option).setup().get();
        idle();
        screen.redeemButton.performClick();
        screen.interstitialAd.closeButton.performClick();
        idle();
        // An empty id is rejected on the field before any balance check; once an id is given, the
        // coin check refuses the redeem, and Ok closes the screen.
        assertEquals("Please Enter Your Detail", screen.idField.getError().toString());

        screen.idField.setText("9876543210");
        screen.redeemButton.performClick();
        screen.interstitialAd.closeButton.performClick();
        idle();
        assertTrue(dialogText().contains("You have not enough coin"));
        click("Ok");
        assertTrue(screen.isFinishing());
    }
}
