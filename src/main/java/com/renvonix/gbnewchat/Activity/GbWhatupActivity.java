/*
 * Hub screen that shows a native ad and wires three image buttons: the direct-chat and more-tools
 * buttons each get their own WhatupToolbarClickListener, while the status saver button takes a
 * path chosen by Android version. On Android 11 (R) and later it reads the "initialized" flag from
 * the "demo3" preferences. Once the flag is set, it goes through an interstitial ad to
 * WhatupMenuStatusSaverOpener; otherwise it opens the system folder picker with request code 101,
 * and onActivityResult stores the chosen tree URI and sets the flag. Before R it asks for
 * WRITE_EXTERNAL_STORAGE with request code 111, and onRequestPermissionsResult carries on to
 * WhatupStatusSaverLauncher when the permission is granted.
 */
package com.renvonix.gbnewchat.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.nativeads.NativeAdHelper;
import app.nativeads.StatusUtils;
import app.ads.AdSettings;
import app.navigation.WhatupFinisher;
import app.navigation.WhatupMenuStatusSaverOpener;
import app.navigation.WhatupStatusSaverLauncher;
import app.navigation.WhatupStatusSaverOpener;
import app.navigation.WhatupToolbarClickListener;

import com.renvonix.gbnewchat.R;

public class GbWhatupActivity extends AppCompatActivity {
    public ImageView statusSaverButton, directChatButton,moreToolsButton;
    /**
     * Shared by the status saver click and onActivityResult, and both open the "demo3" file: it
     * holds the "initialized" flag and, under "url", the string form of the picked folder's tree
     * URI.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the folder picker started with code 101 is handled here. A cancelled pick, a null
        // intent or a null data URI leaves the preferences untouched, so the next click opens the
        // picker again.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // The read and write grants are made persistable, as the fragment's own pick
                    // does, so the folder stays listable after restarts. "initialized" then lets
                    // later clicks skip the picker.
                    getContentResolver().takePersistableUriPermission(data,Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Taken again here: a screen recreated while the picker was open has no
                    // editor from the click.
                    prefsEditor = getSharedPreferences("demo3", Context.MODE_PRIVATE).edit();
                    prefsEditor.putBoolean("initialized", true);
                    // A later successful pick overwrites the stored URI string.
                    prefsEditor.putString("url", data.toString());
                    // commit() writes synchronously, unlike apply(), so the flag is on disk before
                    // this method returns.
                    prefsEditor.commit();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling does not run. The press
        // is handed to AdSettings.showBackAd together with a WhatupFinisher for this activity.
        AdSettings.getInstance().showBackAd(GbWhatupActivity.this,new WhatupFinisher(GbWhatupActivity.this));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gb_whatup);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        directChatButton = findViewById(R.id.img_direct_chat);
        statusSaverButton = findViewById(R.id.img_status_saver);
        moreToolsButton = findViewById(R.id.img_more_tools);
        FrameLayout frameLayout = findViewById(R.id.framLarge);
        RelativeLayout relativeLayout = findViewById(R.id.rlNative);
        // The null fourth argument stands where MainActivity passes its offline layout; this
        // screen has none.
        NativeAdHelper.showNativeAd(this,frameLayout,relativeLayout,null,false);
        directChatButton.setOnClickListener(new WhatupToolbarClickListener(this));
        // Inside onClick, `this` is the listener and not the activity. That is why the opener
        // below receives `this`, while the pre-R branch passes GbWhatupActivity.this.
        statusSaverButton.setOnClickListener(new MenuClickListener() {
            @Override
            public void onClick(View v) {
                // Android 11 and later use the Storage Access Framework folder grant; older
                // versions take the storage permission path in the outer else.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    prefs = getSharedPreferences("demo3", Context.MODE_PRIVATE);
                    prefsEditor = prefs.edit();
                    // Once a folder has been granted and recorded, the picker is skipped and the
                    // interstitial goes straight to the opener.
                    if (prefs.getBoolean("initialized", false)) {
                        AdSettings.getInstance().showInterstitialAd(GbWhatupActivity.this,new WhatupMenuStatusSaverOpener(this));
                    }
                    else {
                        // Both package checks run on each first-time click, and their only effect
                        // is to choose the folder where the picker starts.
                        StorageManager storageManager =(StorageManager) getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
                        PackageManager packageManager = getPackageManager();
                        boolean isBusinessInstalled = StatusUtils.isPackageInstalled("com.whatsapp.w4b", packageManager);
                        boolean isWhatsAppInstalled = StatusUtils.isPackageInstalled("com.whatsapp", packageManager);
                        // The Business statuses folder is used only when WhatsApp Business is the sole installed client
                        String defaultStatusPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                        String statusPath = isBusinessInstalled ? "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses" : defaultStatusPath;
                        if (isWhatsAppInstalled && isBusinessInstalled) {
                            statusPath = defaultStatusPath;
                        }
                        Intent intent;
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                            // The intent from the primary volume already carries INITIAL_URI,
                            // pointing at the volume root. Replacing "/root/" with "/document/"
                            // turns it into a document URI. Appending "%3A", an encoded colon,
                            // plus the %2F-encoded path then names the statuses folder, e.g.
                            // ".../document/<root id>%3AAndroid%2Fmedia%2F...".
                            String initialUri=((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString().replace("/root/", "/document/");
                            uri = Uri.parse(initialUri+ "%3A" + statusPath);
                        }

                        else {
                            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                            uri = Uri.parse(statusPath);
                        }
                        // INITIAL_URI only sets where the picker opens; the user can still pick
                        // another folder, and onActivityResult stores whatever comes back.
                        intent.putExtra("android.provider.extra.INITIAL_URI", uri);
                        // The persistable flag is what lets takePersistableUriPermission succeed
                        // after the result.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        startActivityForResult(intent, 101);
                    }
                }
                else {
                    // If the permission is missing, the request's answer arrives in
                    // onRequestPermissionsResult, which on a grant continues with
                    // WhatupStatusSaverLauncher. When the permission is already held,
                    // WhatupStatusSaverOpener is used instead.
                    if (ContextCompat.checkSelfPermission(GbWhatupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(GbWhatupActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                    }
                    else {
                        AdSettings.getInstance().showInterstitialAd(GbWhatupActivity.this,new WhatupStatusSaverOpener(GbWhatupActivity.this));
                    }
                }
            }
        });
        moreToolsButton.setOnClickListener(new WhatupToolbarClickListener(this));

    }

    /**
     * The status saver button's listener; WhatupMenuStatusSaverOpener reads its activity.
     */
    public abstract class MenuClickListener implements View.OnClickListener {
        /**
         * Captured once, when the listener is constructed, so code holding only the listener can
         * reach the screen.
         */
        public final GbWhatupActivity activity = GbWhatupActivity.this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied. Only the
        // first entry is checked, whatever the request code.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
        } else {
            AdSettings.getInstance().showInterstitialAd(GbWhatupActivity.this,new WhatupStatusSaverLauncher(this));
        }
    }
}
