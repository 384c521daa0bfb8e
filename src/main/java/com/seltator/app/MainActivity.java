/*
 * Hosts the signed-in area. It reads the profile and balance that LoginScreen stored in
 * Preferences into the drawer header and top bar, and swaps fragments in fregment_container as
 * drawer items are chosen. An interstitial ad starts loading on creation, is shown when the
 * balance is tapped if ready, and is destroyed with the activity. The balance text is reread from
 * Preferences on each drawer selection and on every resume, so values saved by other screens
 * appear without reloading. logout signs out of Google, clears Preferences and returns to
 * LoginScreen in a new task.
 */
package com.seltator.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;

import com.ayetstudios.publishersdk.AyetSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.navigation.NavigationView;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ads.InterstitialListener;
import app.display.setup.ScreenSetup;
import app.ads.Preferences;
import app.home.HomeFragment;
import app.home.InviteFragment;
import app.home.RedeemFragment;
import app.home.WalletFragment;

/**
 * Only the menu button and the balance text are registered with this click listener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView menuButton;
    public TextView balanceText;
    public TextView userPhoneText;
    public TextView userEmailText;
    public TextView titleText;
    public Preferences prefs;
    public CircleImageView profileImage;
    public InterstitialAd interstitialAd;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ScreenSetup.apply(this);
        AyetSdk.init(getApplication());


//        Ads
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_int_Ad));

        // InterstitialListener is given this activity. Loading starts now so that an ad may be
        // ready by the time the balance is tapped.
        interstitialAd.setAdListener(new InterstitialListener(this));
        interstitialAd.loadAd();


        prefs = new Preferences(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        menuButton = (ImageView) findViewById(R.id.menu_button);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        balanceText = (TextView) findViewById(R.id.top_wallet);
        titleText = findViewById(R.id.title);
        LinearLayout topLayout = findViewById(R.id.top_layout);
        userPhoneText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.user_phone_textview);
        userEmailText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.user_email_textview);
        profileImage = (CircleImageView) navigationView.getHeaderView(0).findViewById(R.id.user_img);
        // Header values all come from what LoginScreen stored, and Glide loads the photo from the
        // stored URL string.
        Glide.with(this).load(prefs.getString(getString(R.string.user_img))).into(profileImage);
        userPhoneText.setText(prefs.getString(getString(R.string.user_name)));
        userEmailText.setText(prefs.getString(getString(R.string.user_email)));
        balanceText.setText(prefs.getString(getString(R.string.user_balance)) + " Coins");
        // Greets with the first space-separated word of the stored name; for a stored "A B" the
        // title reads "Hy A".
        titleText.setText("Hy " + prefs.getString(getString(R.string.user_name)).split(" ")[0]);

        menuButton.setOnClickListener(this);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem item) {
                // Runs the switch 300 ms later while the drawer closes below, so the new screen
                // appears after the close has begun.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                switch (item.getItemId()) {
                                    // Each fragment case replaces whatever fregment_container
                                    // holds with a new instance.
                                    case R.id.home_page:
                                        {
                                            HomeFragment homeFragment = new HomeFragment();
                                            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                                            fragmentManager.replace(R.id.fregment_container, homeFragment);
                                            fragmentManager.commit();
                                        }
                                        break;
                                    case R.id.refer:
                                        {
                                            InviteFragment inviteFragment = new InviteFragment();
                                            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                                            fragmentManager.replace(R.id.fregment_container, inviteFragment);
                                            fragmentManager.commit();
                                        }
                                        break;
                                    case R.id.withdraw:
                                        {
                                            RedeemFragment redeemFragment = new RedeemFragment();
                                            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                                            fragmentManager.replace(R.id.fregment_container, redeemFragment);
                                            fragmentManager.commit();
                                        }
                                        break;
                                    case R.id.wallet:
                                        {
                                            WalletFragment walletFragment = new WalletFragment();
                                            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                                            fragmentManager.replace(R.id.fregment_container, walletFragment);
                                            fragmentManager.commit();
                                        }
                                        break;
                                    case R.id.join_telegram:
                                        {
                                            // Opens the link stored in the telegram_link resource
                                            // in whatever app handles it.
                                            Intent tg = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.telegram_link)));
                                            startActivity(tg);
                                        }
                                        break;
                                    case R.id.feedback:
                                        // Opens this app's own store page through a market URI
                                        // built from the package name.
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + getPackageName())));
                                        break;
                                    case R.id.tnc:
                                        startActivity(new Intent(MainActivity.this, TNC.class));
                                        break;
                                    case R.id.pp:
                                        startActivity(new Intent(MainActivity.this, PP.class));
                                        break;
                                    case R.id.exit:
                                        logout(); //logout here
                                        break;
                                }
                            }
                        },
                        300
                );
                drawerLayout.closeDrawer(Gravity.START);
                // Rereads the balance at selection time, since fragments may have changed the
                // stored value.
                balanceText.setText(prefs.getString(getString(R.string.user_balance)) + " Coins");
                return true;
            }
        });

        balanceText.setOnClickListener(MainActivity.this);
        //Select via intents
        if (getIntent().getStringExtra("page") != null) {

            if (getIntent().getStringExtra("page").equals("invite")) {
                InviteFragment inviteFragment = new InviteFragment();
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.fregment_container, inviteFragment);
                fragmentManager.commit();
                navigationView.setCheckedItem(R.id.refer);
            } else if (savedInstanceState == null) {
                //Home Page
                HomeFragment homeFragment = new HomeFragment();
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.fregment_container, homeFragment);
                fragmentManager.commit();
                navigationView.setCheckedItem(R.id.home_page);
            }
        } else if (savedInstanceState == null) {
            //Home Page
            HomeFragment homeFragment = new HomeFragment();
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.fregment_container, homeFragment);
            fragmentManager.commit();
            navigationView.setCheckedItem(R.id.home_page);
            }


        }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it asks for confirmation, and only the
        // listener assigned to t finishes the activity; the one assigned to u does nothing.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        else
        {
            StyledDialog prompt = new StyledDialog(this);
            prompt.c_3 = "Exit App";
            prompt.d_3 = "Do you really want to close this app?";
            prompt.e_3 = "Yes Exit";
            prompt.f_3 = "Cancel";

            prompt.s = true;
            prompt.w = DialogFont.QUICK_SAND;

            prompt.setIcon(R.mipmap.ic_launcher, 20);
            prompt.t = new DialogActionListener() {

                @Override
                public void onAction(String output) {

                    //Close This Activity
                    finish();
                }
            };
            prompt.u = new DialogActionListener() {
                @Override
                public void onAction(String output) {

                }
            };
            prompt.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.menu_button) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        } else if (id == R.id.top_wallet) {
            // Tapping the balance shows the interstitial if one is loaded. The wallet fragment
            // opens directly only when no ad is ready.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                WalletFragment walletFragment = new WalletFragment();
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.fregment_container, walletFragment);
                fragmentManager.commit();
                navigationView.setCheckedItem(R.id.wallet);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Picks up balance changes saved while another screen was in front.
        balanceText.setText(prefs.getString(getString(R.string.user_balance)) + " Coins");
    }
    /**
     * Builds the same sign-in options as LoginScreen for a new client. signOut is started but not
     * awaited before the preferences are cleared and LoginScreen opens.
     */
    public final void logout() {


        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        GoogleSignInOptions gso = builder.build();
        Preconditions.checkNotNull(gso);
        GoogleSignInClient client = new GoogleSignInClient(MainActivity.this,gso);
        client.signOut();

        prefs.clear();
        Toast.makeText(MainActivity.this, "Logout Success", Toast.LENGTH_SHORT).show();
        // The clear-task flags drop MainActivity and everything beneath it, so Back from
        // LoginScreen leaves the app.
        startActivity(new Intent(MainActivity.this, LoginScreen.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onDestroy() {
        // Releases the ad before the activity itself is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
