/*
 * Back goes through showBackAd, and OnBackExitFinisher closes the screen when the callback runs.
 * The exit button calls finishAffinity directly, with no ad.
 */
package com.renvonix.gbnewchat.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdSettings;
import app.navigation.OnBackExitFinisher;

import com.renvonix.gbnewchat.R;

/**
 * Exit screen, opened by back on the main menu. Exit leaves the app; back closes this screen.
 */
public class OnBackExitActivity extends AppCompatActivity {

    /**
     * super is not called, so back alone never finishes this screen; finishing depends on the
     * callback.
     */
    @Override
    public void onBackPressed() {
        AdSettings.getInstance().showBackAd(OnBackExitActivity.this, new OnBackExitFinisher(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_back_exit);
        findViewById(R.id.img_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and the ones below it in the task that share its
                // affinity.
                finishAffinity();
            }
        });
    }
}
