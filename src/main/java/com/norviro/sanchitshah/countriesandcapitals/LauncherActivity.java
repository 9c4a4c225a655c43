/*
 * A splash screen that fades the map image in over 1.5 seconds, then after 3 seconds opens
 * Dashboard and finishes itself so that back does not return here.
 */
package com.norviro.sanchitshah.countriesandcapitals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

public class LauncherActivity extends AppCompatActivity {

    ImageView mapImageView;
    /**
     * Holds the delayed move to Dashboard so that onDestroy can cancel it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        mapImageView = findViewById(R.id.mapImageView);
        // Animates the image to full opacity, so the fade shows only if the image starts below
        // alpha 1.
        mapImageView.animate().alpha(1f).setDuration(1500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LauncherActivity.this, Dashboard.class));
                finish();
            }
        }, 3000);

    } // end of onCreate method

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the move to the dashboard.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
