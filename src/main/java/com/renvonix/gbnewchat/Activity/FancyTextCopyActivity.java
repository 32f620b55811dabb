/*
 * Displays one text, passed in the "text_show" extra, and lets the user copy it to the clipboard
 * or share it through a chooser. The share handler sends the extra's value captured at creation,
 * while the copy handler reads the TextView's current text. Both are the same because nothing else
 * changes the view. Back, by key or by the on-screen icon, runs AdSettings' interstitial with a
 * FancyTextCopyFinisher.
 */
package com.renvonix.gbnewchat.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.nativeads.NativeAdHelper;
import app.ads.AdSettings;
import app.navigation.FancyTextCopyFinisher;

import com.renvonix.gbnewchat.R;

public class FancyTextCopyActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing the screen is left to AdSettings and the
        // FancyTextCopyFinisher built on this activity.
        AdSettings.getInstance().showInterstitialAd(this, new FancyTextCopyFinisher(this));
    }

    public ImageView copyButton;
    public TextView selectedText;
    public ImageView shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_fancy_text_copy);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NativeAdHelper.showNativeAd(this, (FrameLayout) findViewById(R.id.framLarge), (RelativeLayout) findViewById(R.id.rlNative),null,false);
        this.selectedText = (TextView) findViewById(R.id.text_select_set);
        this.copyButton = (ImageView) findViewById(R.id.img_text_copy);
        this.shareButton = (ImageView) findViewById(R.id.img_text_share);
        // Null when the extra is absent, and the TextView then shows empty text.
        final String text = getIntent().getStringExtra("text_show");
        this.selectedText.setText(text);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", text);
                    // createChooser makes the system list the apps that accept text/plain on every
                    // tap; any exception from starting it is swallowed.
                    FancyTextCopyActivity.this.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.copyButton.setOnClickListener(new View.OnClickListener() {
            // The clip label is "plolk"; the clipboard content is the TextView's text, not the
            // extra itself.
            public void onClick(View view) {
                ((ClipboardManager) FancyTextCopyActivity.this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("plolk", FancyTextCopyActivity.this.selectedText.getText().toString()));
                // The toast follows setPrimaryClip with no check of its result.
                Toast.makeText(FancyTextCopyActivity.this, "Copied", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
