/*
 * Shown when the app finds no network connection. Its button restarts the app at Splash and closes
 * this screen. The back key leaves only once mobile or wifi is connected or connecting, and
 * otherwise shows a toast. stateOf is the helper the other screens use to read the state of a
 * network type.
 */
package com.edu.samajkihalchal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class error404 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error404);

        // collect garbage
        Runtime.getRuntime().gc();
        System.gc();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Button button=findViewById(R.id.button2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent spnews = new Intent(error404.this, Splash.class);
                startActivity(spnews);
                // finish removes this screen, so going back from Splash does not return here.
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Checking internet connection of the user
        // get Connectivity Manager object to check connection
        ConnectivityManager connec =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = stateOf(connec, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = stateOf(connec, ConnectivityManager.TYPE_WIFI);

        // Check for network connections
        if ( mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED ) {

           // If neither type is up and none is DISCONNECTED, for example when both are null, back
           // does nothing and no toast appears.
           super.onBackPressed();

        } else if (
                mobile == NetworkInfo.State.DISCONNECTED ||
                        wifi == NetworkInfo.State.DISCONNECTED ) {

            Toast.makeText(this,"Connect to Internet and Try again",Toast.LENGTH_SHORT).show();
        }
    }

    /** The state of a network type, or null on a device that lacks that network (no NetworkInfo). */
    static NetworkInfo.State stateOf(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        return info == null ? null : info.getState();
    }
}
