/*
 * Runs the launch screen: it checks connectivity, then starts the config request and a 12-second
 * timer side by side, or shows a retry dialog when offline. The request's outcome goes through
 * loadAppDetails, which applies ad settings or goes straight to MainActivity. When ads are
 * enabled, the timer does the navigation: it initialises ads and then opens MainActivity.
 * `handler` and `timeoutRunnable` hold the one pending timeout, and each path that leaves the
 * screen or shows the dialog cancels it. Static flags on MyApplication, AppOpenAdManager,
 * AdSettings and NativeAdHelper are cleared on entry and `showAdOnStart` is set again on exit.
 */
package com.renvonix.gbnewchat.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.nativeads.NativeAdHelper;
import app.nativeads.StatusUtils;
import app.ads.AdSettings;
import app.ads.AppOpenAdManager;
import app.ads.RetrofitClient;
import app.media.model.AppDetailResponse;
import app.media.model.AppItem;

import com.google.gson.Gson;
import com.renvonix.gbnewchat.Model.AppDetail;
import com.renvonix.gbnewchat.R;
import com.renvonix.gbnewchat.UtilCommon.MyApiAdInterface;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    public static SplashActivity instance;
    public Dialog dialog;
    public MyApplication application = MyApplication.instance;
    /**
     * Milliseconds the timer waits before initAds and navigation. When ads are enabled, this alone
     * decides when the splash ends, whatever the network response time.
     */
    public int splashDelay = 12000;
    public Handler handler;
    public Runnable timeoutRunnable;
    /**
     * Set when the activity object is built. The retry button uses it as a 1200 ms debounce, so a
     * tap within 1.2 s of creation or of the last accepted tap is dropped.
     */
    public long startTime = System.currentTimeMillis();

    // ==================== ON CREATE ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The static flags are cleared before super.onCreate, so no ad code run during setup sees
        // values left from an earlier run; exit paths set `showAdOnStart` back to true.
        MyApplication.showAdOnStart = false;
        AppOpenAdManager.firstLaunch = false;
        AdSettings.isReady = false;
        NativeAdHelper.isFirstLoad = false;

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Static reference to the newest splash; onDestroy clears it.
        instance = this;

        // The fetch and the timer start together and do not wait for each other, so the timer
        // fires after splashDelay even if the response is still pending.
        if (isNetworkAvailable()) {
            fetchAppDetails();
            startSplashTimer();
        } else {
            showRetryDialog();
        }
    }

    // ==================== LOAD APP DETAILS ====================
    public final void loadAppDetails() {

        // A new manager is built on each call, before the detail is read, so even the fallback
        // paths leave one in place.
        MyApplication.appOpenAdManager = new AppOpenAdManager(this.application);

        try {
            AppDetail appDetail = MyApplication.instance.getAppDetail();

            // Ads count as enabled only when the status equals "1", ignoring case. A null detail,
            // any other value or any exception goes to MainActivity at once. On the enabled branch
            // this method does not navigate; the pending timer does.
            if (appDetail != null && appDetail.getAdStatus() != null && !TextUtils.isEmpty(appDetail.getAdStatus())
                    && appDetail.getAdStatus().equalsIgnoreCase("1")) {

                if (appDetail.getAppOpenAdUnitId() != null && !TextUtils.isEmpty(appDetail.getAppOpenAdUnitId())
                        && MyApplication.appOpenAdManager != null) {
                    AppOpenAdManager.fetchAd();
                }

                try {
                    // A numeric string such as "5" becomes the limit. A non-numeric one such as
                    // "x" throws, and the catch sets 3. Null or empty leaves the current static
                    // value unchanged.
                    if (appDetail.getPrimaryLimit() != null && !TextUtils.isEmpty(appDetail.getPrimaryLimit())) {
                        AdSettings.primaryLimit = Integer.parseInt(appDetail.getPrimaryLimit());
                    }
                } catch (Exception e) {
                    AdSettings.primaryLimit = 3;
                }

                try {
                    if (appDetail.getSecondaryLimit() != null && !TextUtils.isEmpty(appDetail.getSecondaryLimit())) {
                        AdSettings.secondaryLimit = Integer.parseInt(appDetail.getSecondaryLimit());
                    }
                } catch (Exception e) {
                    AdSettings.secondaryLimit = 3;
                }

            } else {
                openMainActivity();
            }
        } catch (Exception e) {
            openMainActivity();
        }
    }

    // ==================== INIT ADS ====================
    public void initAds() {
        // The static flag makes the loads run once while it stays true, even across new splash
        // instances. The load order is primary native, then interstitial, then secondary native.
        if (!StatusUtils.isInitialized) {
            StatusUtils.isInitialized = true;
            AdSettings.isReady = false;
            NativeAdHelper.isFirstLoad = false;

            NativeAdHelper.loadPrimaryAd(this);
            AdSettings.getInstance().loadAd(this);
            NativeAdHelper.loadSecondaryAd(this);

            AppDetail appDetail = MyApplication.instance.getAppDetail();
            if (appDetail != null
                    && appDetail.getPrimaryLimit() != null
                    && !TextUtils.isEmpty(appDetail.getPrimaryLimit())) {
                try {
                    // A primary limit of "1" or "0" also preloads the next interstitial, and "2"
                    // does not. A non-numeric limit is silently skipped.
                    if (Integer.parseInt(appDetail.getPrimaryLimit()) <= 1) {
                        AdSettings.getInstance().preloadNextAd(this);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    // ==================== NETWORK CHECK ====================
    public final boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network means offline, and a connecting network counts as available.
            // Any exception from the service lookup returns false.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return false;
    }

    // ==================== OPEN MAIN ACTIVITY ====================
    public void openMainActivity() {
        // A late answer or ad after the splash has moved on opens no second main screen.
        if (isFinishing()) return;

        // The flag is set before the 250 ms delay, so ad code sees the splash as done even while
        // it is still visible.
        MyApplication.showAdOnStart = true;

        dismissDialog();
        try {
            // finish() only runs 250 ms later, so isFinishing() is still false in that window.
            // Removing the timeout here keeps it from calling this method a second time.
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
        } catch (Exception e) {
        }
        // The short delay gives the dialog dismissal time before MainActivity starts and this
        // screen finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 250L);
    }

    // ==================== SKIP SPLASH ====================
    public void skipSplash() {

        // Ends the splash wait without navigating: the timeout is cancelled and the dialog closed,
        // so whoever calls this must move on by other means.
        MyApplication.showAdOnStart = true;

        try {
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
        } catch (Exception e) {
        }
        dismissDialog();
    }

    // ==================== BACK ====================
    @Override
    public void onBackPressed() {
    }

    // ==================== RETRY DIALOG ====================
    public void showRetryDialog() {
        // Each call builds a new dialog and replaces the field, so dismissDialog and the timer act
        // only on the latest one.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_start);
        // Not cancelable, and onBackPressed does nothing, so only the exit and retry buttons leave
        // this state.
        dialog.setCancelable(false);

        RelativeLayout exitButton = (RelativeLayout) dialog.findViewById(R.id.yes);
        RelativeLayout retryButton = (RelativeLayout) dialog.findViewById(R.id.r_retry);

        try {
            // Stops a pending timeout so it cannot navigate while the dialog waits. On the offline
            // path from onCreate no timer exists yet, `handler` is null and the catch absorbs it.
            handler.removeCallbacks(timeoutRunnable);
        } catch (Exception e) {
        }

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes this activity and the activities below it in the task.
                finishAffinity();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: with startTime at 0, a tap at 800 ms returns at once, and a tap at 1500
                // ms goes on and makes 1500 the new startTime.
                if ((currentTime - startTime) < 1200L) {
                    return;
                }
                startTime = currentTime;

                try {
                    handler.removeCallbacks(timeoutRunnable);
                } catch (Exception e) {
                }

                if (isNetworkAvailable()) {

                    // Cleared again before the flow restarts, just as onCreate does on first
                    // entry.
                    MyApplication.showAdOnStart = false;

                    dismissDialog();
                    fetchAppDetails();
                    startSplashTimer();
                } else {
                    Toast.makeText(SplashActivity.this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // The dialog is not shown once the activity is finishing, and an exception from show()
            // is dropped.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    // ==================== FETCH APP DETAILS ====================
    public void fetchAppDetails() {
        try {
            // The call is asynchronous and Retrofit on Android delivers its callbacks on the main
            // thread. Success, HTTP error and failure all reach loadAppDetails, so the ad-enabled
            // decision is always made.
            RetrofitClient.getRetrofit()
                    .create(MyApiAdInterface.class)
                    .getAll(getPackageName())
                    .enqueue(new Callback<AppDetailResponse>() {
                        @Override
                        public void onResponse(Call<AppDetailResponse> call, Response<AppDetailResponse> response) {
                            // On success the detail JSON is written under "app_details" before
                            // loadAppDetails runs. The ads list is written under "ads_details"
                            // only afterwards, and initOneSignal comes last. loadAppDetails may
                            // already have scheduled MainActivity by then.
                            if (response.isSuccessful()) {
                                MyApplication.instance.adPrefs
                                        .edit()
                                        .putString("app_details",
                                                new Gson().toJson(response.body().getAppDetail()))
                                        .apply();
                                SplashActivity.this.loadAppDetails();
                                ArrayList<AppItem> adsDetail = response.body().getAdsDetail();
                                MyApplication.instance.adPrefs
                                        .edit()
                                        .putString("ads_details",
                                                new Gson().toJson(adsDetail))
                                        .apply();
                                MyApplication.instance.initOneSignal();
                            } else {
                                SplashActivity.this.loadAppDetails();
                            }
                        }

                        @Override
                        public void onFailure(Call<AppDetailResponse> call, Throwable t) {
                            SplashActivity.this.loadAppDetails();
                        }
                    });
        } catch (Exception e) {
            // If building or enqueueing the call throws, the flow still goes on to the ad-enabled
            // decision.
            loadAppDetails();
        }
    }

    // ==================== SPLASH TIMER ====================
    public void startSplashTimer() {

        MyApplication.showAdOnStart = false;

        try {
            // Cancels any earlier timeout, so a retry leaves only one pending timer.
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
        } catch (Exception e) {
        }
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {

                // When it fires, ads are initialised first, then connectivity is checked again:
                // online opens MainActivity, offline replaces any dialog with a fresh retry
                // dialog.
                MyApplication.showAdOnStart = true;

                SplashActivity.this.initAds();

                if (isNetworkAvailable()) {
                    openMainActivity();
                } else {
                    try {
                        // Closes an existing dialog first, so showRetryDialog does not stack a
                        // second one over it.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    showRetryDialog();
                }
            }
        };
        // A Handler with no arguments is bound to the looper of the calling thread, here the main
        // thread, so the runnable runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(timeoutRunnable, splashDelay);
    }

    // ==================== DISMISS DIALOG ====================
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the timeout, so the runnable never runs against a destroyed activity.
        try {
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
        } catch (Exception e) {
        }

        MyApplication.showAdOnStart = true;
        // Cleared only if it still points to this instance, so destroying an older splash does not
        // wipe a newer one's reference.
        if (instance == this) instance = null;

        super.onDestroy();
    }
}
