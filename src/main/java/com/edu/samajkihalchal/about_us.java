package com.edu.samajkihalchal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * About Us: the app's logo and what it offers.
 */
public class about_us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }
}
