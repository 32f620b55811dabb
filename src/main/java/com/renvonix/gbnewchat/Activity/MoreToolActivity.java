/*
 * Tools menu screen: it runs full screen, keeps the display on and shows a native ad without an
 * offline layout. Each of the three tool buttons gets a separate MoreToolClickListener instance.
 * The on-screen back arrow and the system back key both end in AdSettings.showBackAd with a
 * MoreToolFinisher, and the default back handling is never called.
 */
package com.renvonix.gbnewchat.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.nativeads.NativeAdHelper;
import app.ads.AdSettings;
import app.navigation.MoreToolClickListener;
import app.navigation.MoreToolFinisher;

import com.renvonix.gbnewchat.R;

public class MoreToolActivity extends AppCompatActivity {

    public ImageView shakeButton,fancyTextButton,emptyMassButton;

    @Override
    public void onBackPressed() {
        AdSettings.getInstance().showBackAd(MoreToolActivity.this,new MoreToolFinisher(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more_tool);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FrameLayout frameLayout = findViewById(R.id.framLarge);
        RelativeLayout relativeLayout = findViewById(R.id.rlNative);
        // null takes the place of the offline layout that MainActivity passes.
        NativeAdHelper.showNativeAd(this,frameLayout,relativeLayout,null,false);
        shakeButton = findViewById(R.id.ime_shake_sri);
        fancyTextButton = findViewById(R.id.img_fancy_text);
        emptyMassButton = findViewById(R.id.ime_empty_mass);
        // One listener object per button; each receives this activity, and the clicked view
        // arrives in its onClick.
        emptyMassButton.setOnClickListener(new MoreToolClickListener(this));
        fancyTextButton.setOnClickListener(new MoreToolClickListener(this));
        shakeButton.setOnClickListener(new MoreToolClickListener(this));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden onBackPressed, so the arrow goes through the same back ad
                // as the system key.
                onBackPressed();
            }
        });
    }
}
