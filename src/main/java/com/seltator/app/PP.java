/*
 * Displays the activity_pp layout and nothing else; it registers no listeners and makes no network
 * calls.
 */
package com.seltator.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy.
 */
public class PP extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp);
    }
}
