/*
 * Application entry point that loads ad and push settings from JSON kept in private preferences,
 * starts the ads SDK and OneSignal, and offers an app-open ad each time the process returns to the
 * foreground. getAppDetail re-parses the stored JSON on every call, and the three ad-gating checks
 * build on it, each returning true to mean ads should not run. Activity callbacks keep
 * AppOpenAdManager's static activity pointing at the latest created splash, started or resumed
 * screen. onCreate must run first, since adPrefs is null until it is assigned there.
 */
package com.renvonix.gbnewchat.UtilCommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.renvonix.gbnewchat.Model.AppDetail;

import app.ads.AdSettings;
import app.ads.AdsInitializationListener;
import app.ads.AppOpenAdManager;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set in onCreate and null before that.
     */
    public static MyApplication instance;
    public SharedPreferences adPrefs;
    /**
     * Public and mutable, and read on each foreground event, so other code can turn off the
     * app-open ad.
     */
    public static boolean showAdOnStart = true;

    public static AppOpenAdManager appOpenAdManager;
    /**
     * Filled from the stored app detail by initOneSignal, and stays empty when no detail is
     * stored.
     */
    public static String oneSignalAppId = "";

    /**
     * Returns true (ads blocked) unless a stored detail exists, its ad status equals "1" ignoring
     * case, an ad unit id is present and AdSettings.adsAllowed is set; a status of "0", for
     * example, returns true before the unit id is read.
     */
    public boolean isAdsNotAllowed() {
        if (getAppDetail() == null)
            return true;

        if (getAppDetail().getAdStatus() == null)
            return true;

        if (TextUtils.isEmpty(getAppDetail().getAdStatus()))
            return true;

        if (!getAppDetail().getAdStatus().equalsIgnoreCase("1"))
            return true;

        if (TextUtils.isEmpty(getAppDetail().getAdUnitId()))
            return true;

        return !AdSettings.adsAllowed;
    }

    /**
     * Reads the string under "app_details" on every call, so each check above parses preferences
     * several times; any parse exception yields null, which all three checks treat as ads off.
     */
    public AppDetail getAppDetail() {

        try {
            return new Gson().fromJson(adPrefs.getString("app_details", ""), AppDetail.class);
        } catch (Exception exception) {
            return null;
        }

    }

    /**
     * Same gate as isAdsNotAllowed, except it tests the ad app id instead of the unit id and
     * ignores AdSettings.adsAllowed.
     */
    public boolean isAdIdMissing() {

        if (getAppDetail() == null)
            return true;

        if (getAppDetail().getAdStatus() == null)
            return true;

        if (TextUtils.isEmpty(getAppDetail().getAdStatus()))
            return true;

        if (getAppDetail().getAdStatus().equals(""))
            return true;

        if (!getAppDetail().getAdStatus().equalsIgnoreCase("1"))
            return true;

        if (TextUtils.isEmpty(getAppDetail().getAdAppId()))
            return true;

        if (getAppDetail().getAdAppId() == null)
            return true;

        return false;

    }

    /**
     * Narrowest check: true unless the stored ad status equals "1" ignoring case, whatever the ids
     * are.
     */
    public boolean isAdDisabled() {

        if (getAppDetail() == null)
            return true;

        if (getAppDetail().getAdStatus() == null)
            return true;

        if (TextUtils.isEmpty(getAppDetail().getAdStatus()))
            return true;

        return !getAppDetail().getAdStatus().equalsIgnoreCase("1");

    }

    // Initialize OneSignal SDK
    public void initOneSignal() {
        // Any exception from parsing or the SDK is caught, so startup carries on without push.
        try {
            if (getAppDetail() != null) {

                oneSignalAppId = getAppDetail().getOneSignalAppId();

                // Verbose logcat output with no visual alerts.
                OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE,
                        OneSignal.LOG_LEVEL.NONE);

                OneSignal.initWithContext(this);

                OneSignal.setAppId(oneSignalAppId);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // FLAG_SECURE on each created activity blocks screenshots and screen recording of its
        // window.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Matches on the text of toString, so any activity whose string contains "SplashActivity"
        // becomes the ad activity; every other new activity resets isShowingAd.
        if (activity.toString().contains("SplashActivity")) {
            AppOpenAdManager.activity = activity;
        } else {
            AppOpenAdManager.isShowingAd = false;
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the shared reference when any activity is destroyed, even if another is still
        // shown; the next start or resume sets it again.
        AppOpenAdManager.activity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppOpenAdManager.activity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppOpenAdManager.activity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);

        // adPrefs must exist before initOneSignal runs, because that reads app details from it.
        adPrefs = getApplicationContext().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);
        MobileAds.initialize(this, AdsInitializationListener.instance);

        // Turns on every StrictMode check for the main thread and the VM; no penalty is chosen, so
        // violations are logged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder().detectAll();
        StrictMode.setVmPolicy(builder.build());

        initOneSignal();

        // Per-activity callbacks that keep AppOpenAdManager.activity current.
        registerActivityLifecycleCallbacks(this);

        // Process-wide observer whose ON_START fires when the app as a whole comes to the
        // foreground, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Both gates must allow the ad, and the empty listener means nothing follows its
        // completion.
        if (showAdOnStart && !AdSettings.startAdBlocked) {

            // show the app open ad when the app moves to the foreground
            AppOpenAdManager.showAdIfAvailable(
                    new AdCompleteListener() {
                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Callback type passed to showAdIfAvailable; the foreground handler supplies a no-op.
     */
    public interface AdCompleteListener {
        void onComplete();
    }
}
