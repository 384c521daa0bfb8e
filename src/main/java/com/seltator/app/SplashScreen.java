package com.seltator.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.Preferences;

/**
 * The launcher. After a short splash, a stored user opens MainActivity; anyone else gets the news
 * reader, NewsScreen.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        final Preferences prefs = new Preferences(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean signedIn = prefs.getString(getString(R.string.user_id)).length() > 0;
                startActivity(new Intent(SplashScreen.this, signedIn ? MainActivity.class : NewsScreen.class));
                finish();
            }
        }, 1500);
    }
}
