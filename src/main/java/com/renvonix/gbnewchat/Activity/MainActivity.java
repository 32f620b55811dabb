/*
 * Start screen: it shows a native ad and, unlike the other menu screens, also passes the
 * rOfflineLay layout to it. Each of the five buttons gets its own MainMenuClickListener instance,
 * so telling the buttons apart happens inside that listener from the clicked view. Back presses go
 * to AdSettings.showBackAd with an ExitScreenLauncher instead of the default handling.
 */
package com.renvonix.gbnewchat.Activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.nativeads.NativeAdHelper;
import app.ads.AdSettings;
import app.navigation.ExitScreenLauncher;
import app.navigation.MainMenuClickListener;

import com.renvonix.gbnewchat.R;

public class MainActivity extends AppCompatActivity {

    public ImageView startButton, moreAppButton, shareButton, rateUsButton, privacyButton;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not close by itself here.
        AdSettings.getInstance().showBackAd(MainActivity.this,new ExitScreenLauncher(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_FULLSCREEN hides the status bar and is set before setContentView;
        // FLAG_KEEP_SCREEN_ON is added afterwards.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.framLarge);
        RelativeLayout relativeLayout = findViewById(R.id.rlNative);
        RelativeLayout rOfflineLay = findViewById(R.id.rOfflineLay);
        NativeAdHelper.showNativeAd(this,frameLayout,relativeLayout,rOfflineLay,false);
        startButton = findViewById(R.id.img_start);
        moreAppButton = findViewById(R.id.img_moreapp);
        shareButton = findViewById(R.id.img_share);
        rateUsButton = findViewById(R.id.img_rate_us);
        privacyButton = findViewById(R.id.img_privacy);
        startButton.setOnClickListener(new MainMenuClickListener(this));
        moreAppButton.setOnClickListener(new MainMenuClickListener(this));
        shareButton.setOnClickListener(new MainMenuClickListener(this));
        rateUsButton.setOnClickListener(new MainMenuClickListener(this));
        privacyButton.setOnClickListener(new MainMenuClickListener(this));
    }
}
