/*
 * Displays the activity_tnc layout and nothing else; it registers no listeners and makes no
 * network calls.
 */
package com.seltator.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the terms and conditions.
 */
public class TNC extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
    }
}
