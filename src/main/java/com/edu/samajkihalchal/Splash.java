package com.edu.samajkihalchal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: shows the logo for a moment, then opens the main screen and leaves.
 */
public class Splash extends AppCompatActivity {

    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, ListViewActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
