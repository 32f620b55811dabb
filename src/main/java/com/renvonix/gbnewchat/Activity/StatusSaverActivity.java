/*
 * Shows a two-tab screen, statuses and downloads, with a banner ad, and sends every exit through
 * an interstitial ad. The pager adapter gets its fragments and titles in matching order, and the
 * tab layout is then bound to the pager. The on-screen back button and the system back both reach
 * onBackPressed, which hands a StatusSaverFinisher to the interstitial call instead of finishing
 * directly.
 */
package com.renvonix.gbnewchat.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.nativeads.NativeAdHelper;
import app.statussaver.ui.TabPagerAdapter;
import app.ads.AdSettings;
import app.navigation.StatusSaverFinisher;

import com.google.android.material.tabs.TabLayout;
import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.Fragment.ImageFragment;
import com.renvonix.gbnewchat.R;

public class StatusSaverActivity extends AppCompatActivity {
    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_status_saver);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The banner is placed into the small frame inside the banner container of this layout.
        NativeAdHelper.showBannerAd(this,
                (FrameLayout) findViewById(R.id.framSmall),
                (RelativeLayout) findViewById(R.id.rlBanner));

        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Fragments and titles sit in parallel lists, so each fragment must be added together with
        // its title to keep the same index.
        this.pagerAdapter.fragments.add(new ImageFragment());
        this.pagerAdapter.titles.add("STATUSES");
        this.pagerAdapter.fragments.add(new DownloadFragment());
        this.pagerAdapter.titles.add("DOWNLOAD");
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOffscreenPageLimit(0);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.tabLayout.setupWithViewPager(this.viewPager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Routes the on-screen back button through the same ad-gated back handling as the
                // system back key.
                StatusSaverActivity.this.onBackPressed();
            }
        });
    }

    public void onBackPressed() {
        // The activity does not finish here; the StatusSaverFinisher given to the interstitial
        // call decides what happens after the ad.
        AdSettings.getInstance().showInterstitialAd(StatusSaverActivity.this, new StatusSaverFinisher(StatusSaverActivity.this));
    }
}
