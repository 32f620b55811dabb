/*
 * Sends a fixed invisible-character message to a chat app with one tap. Each tap checks which of
 * com.whatsapp and com.whatsapp.w4b is installed and picks one with the same fallback as the
 * direct chat screen. It then starts an ACTION_SEND text/plain intent bound to that package, and
 * the recipient is chosen inside that app. Back, by key or by the on-screen icon, runs AdSettings'
 * interstitial with an EmptyMessageFinisher.
 */
package com.renvonix.gbnewchat.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.nativeads.NativeAdHelper;
import app.nativeads.StatusUtils;
import app.ads.AdSettings;
import app.navigation.EmptyMessageFinisher;

import com.renvonix.gbnewchat.R;

public class EmptyMessageActivity extends AppCompatActivity {
    public ImageView sendButton;
    // Invisible direction marks, sent as a blank-looking message
    public String emptyText = "\u200f\u200f\u200e\u200e";
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing the screen is left to AdSettings and the
        // EmptyMessageFinisher built on this activity.
        AdSettings.getInstance().showInterstitialAd(this, new EmptyMessageFinisher(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_empty_message);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NativeAdHelper.showNativeAd(this, (FrameLayout) findViewById(R.id.framLarge), (RelativeLayout) findViewById(R.id.rlNative),null,false);
        this.sendButton = (ImageView) findViewById(R.id.img_send_empty);
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String businessPackage = "com.whatsapp.w4b";
                String whatsAppPackage = "com.whatsapp";

                PackageManager packageManager = EmptyMessageActivity.this.getPackageManager();
                // Installed state is read fresh into locals on each tap, so installing or removing
                // either app while this screen is open takes effect on the next tap.
                boolean isBusinessInstalled = StatusUtils.isPackageInstalled(businessPackage, packageManager);
                boolean isWhatsAppInstalled = StatusUtils.isPackageInstalled(whatsAppPackage, packageManager);
                if (!isBusinessInstalled) {
                    businessPackage = "";
                }
                // If only Business is installed, whatsAppPackage becomes "com.whatsapp.w4b". If
                // neither is installed, it becomes empty and the else branch below shows the toast
                // instead.
                if (!isWhatsAppInstalled) {
                    whatsAppPackage = businessPackage;
                }

                if (isWhatsAppInstalled||isBusinessInstalled) {
                    Intent whatsappIntent = new Intent("android.intent.action.SEND");
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage(whatsAppPackage);
                    whatsappIntent.putExtra("android.intent.extra.TEXT", EmptyMessageActivity.this.emptyText);
                    // resolveActivity returns null when no activity in the chosen package accepts
                    // a text/plain SEND. That case shows a toast instead of calling startActivity,
                    // and there is no try/catch around the call.
                    if (whatsappIntent.resolveActivity(EmptyMessageActivity.this.getPackageManager()) == null) {
                        Toast.makeText(EmptyMessageActivity.this.getApplication(), "App Not available!", Toast.LENGTH_SHORT).show();
                    } else {
                        EmptyMessageActivity.this.startActivity(whatsappIntent);
                    }
                } else {
                    Toast.makeText(EmptyMessageActivity.this, "App Not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

}
