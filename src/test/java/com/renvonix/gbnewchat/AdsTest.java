/*
 * Robolectric tests of the ad flows, driven by app details that TestHost stores. freshAds resets
 * the static state in AdSettings, AppOpenAdManager and NativeAdHelper before each test, since that
 * state otherwise carries over between tests. idleFor(0) follows each step whose result arrives
 * through an ad callback.
 */
package com.renvonix.gbnewchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvonix.gbnewchat.Activity.MainActivity;
import com.renvonix.gbnewchat.Activity.TextRepeaterActivity;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import app.ads.AdSettings;
import app.ads.AppOpenAdManager;
import app.nativeads.NativeAdHelper;
import ads.signals.proto.SignalConfig;
import ads.signals.proto.SignalSettings;
import com.google.android.gms.internal.ads.zzgex;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads set up from the backend's app details: interstitials counted against the limits, the
 * app-open ad on coming to the foreground, and the native and banner slots.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Each Callback run adds an entry, so the size counts how many times a screen was allowed to
     * move on.
     */
    final List<String> done = new ArrayList<>();
    final AdSettings.Callback callback = done::add;
    AdSettings settings;

    @Before
    public void freshAds() {
        TestHost.storeAppDetail(TestHost.ADS_ON);
        settings = AdSettings.getInstance();
        // The singleton outlives each test, so the loaded ad and flags are cleared by hand.
        settings.interstitialAd = null;
        AdSettings.isLoading = false;
        AdSettings.primaryCount = AdSettings.secondaryCount = 0;
        // The two limits differ, so the test can tell the primary and back counters apart.
        AdSettings.primaryLimit = 2;
        AdSettings.secondaryLimit = 3;
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        AppOpenAdManager.firstLaunch = true;
        NativeAdHelper.primaryAd = NativeAdHelper.secondaryAd = null;
    }

    @Test
    public void interstitialShowsOnceEveryLimitCallsAndTheScreenFollowsItsClose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settings.loadAd(main);
        TestHost.idleFor(0);
        assertTrue(AdSettings.isReady);

        // Count 1 is below limit 2, so the callback runs at once. The second call reaches 2, shows
        // the ad and holds the callback until the close.
        settings.showAd(main, callback);
        assertEquals(1, done.size());
        settings.showAd(main, callback);
        assertEquals(1, done.size());
        TestHost.idleFor(0);
        assertEquals(2, done.size());
        assertFalse(AdSettings.isShowingAd);
        // The next interstitial is loaded after the close.
        assertNotNull(settings.interstitialAd);

        // The back counter is separate: calls 1 and 2 run at once, bringing done to 4. Call 3
        // reaches limit 3, shows the ad and only adds the fifth entry after the close.
        settings.showBackAd(main, callback);
        settings.showBackAd(main, callback);
        assertEquals(4, done.size());
        settings.showBackAd(main, callback);
        assertEquals(4, done.size());
        TestHost.idleFor(0);
        assertEquals(5, done.size());
    }

    @Test
    public void withAdsOffOrIdsMissingEveryCallbackRunsAtOnce() {
        // With limit 1, every showAd goes to showInterstitialAd.
        AdSettings.primaryLimit = 1;
        // The second detail turns ads on but has no unit ids, so nothing loads.
        for (String detail : new String[]{TestHost.ADS_OFF, "{\"ad_status\":\"1\"}"}) {
            TestHost.storeAppDetail(detail);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settings.loadAd(main);
            TestHost.idleFor(0);
            assertNull(settings.interstitialAd);
            settings.showAd(main, callback);
            settings.showInterstitialAd(main, callback);
            FrameLayout slot = main.findViewById(R.id.framLarge);
            assertEquals(View.GONE, slot.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.rlNative).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.rOfflineLay).getVisibility());
        }
        // Two passes, each with two calls that all run their callback at once, give 4.
        assertEquals(4, done.size());
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MyApplication.showAdOnStart = true;
        // Casting to LifecycleRegistry lets the test drive ON_STOP and ON_START as if the app left
        // and returned.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The first return only leaves a loaded app-open ad, without showing it.
        TestHost.idleFor(0);
        AppOpenAd loaded = AppOpenAdManager.appOpenAd;
        assertNotNull(loaded);

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // isShowingAd is true right after ON_START. After idling it is false again, and a
        // different ad has replaced the shown one.
        assertTrue(AppOpenAdManager.isShowingAd);
        TestHost.idleFor(0);
        assertFalse(AppOpenAdManager.isShowingAd);
        assertNotSame(loaded, AppOpenAdManager.appOpenAd);
    }

    @Test
    public void nativeAndBannerSlotsGetTheirAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleFor(0);
        FrameLayout slot = main.findViewById(R.id.framLarge);
        // The native ad arrived, so the placeholder and offline layout are both hidden.
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.GONE, main.findViewById(R.id.rlNative).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rOfflineLay).getVisibility());

        TextRepeaterActivity repeater = Robolectric.buildActivity(TextRepeaterActivity.class).setup().get();
        TestHost.idleFor(0);
        // TextRepeaterActivity's small frame holds a banner AdView as its first child.
        assertTrue(((FrameLayout) repeater.findViewById(R.id.framSmall)).getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, repeater.findViewById(R.id.rlBanner).getVisibility());
    }

    @Test
    public void signalConfigBuildsParsesAndHoldsItsSettings() {
        assertNotNull(SignalConfig.newBuilder());
        // Parsing empty bytes leaves every field at its default: flags 0 and the default
        // SignalSettings.
        SignalConfig config = SignalConfig.parseFrom(new zzgex(new byte[0]), null);
        assertEquals(0, config.getFlags());
        assertEquals(SignalSettings.getDefaultInstance(), config.getConfig());
        SignalSettings settings = new SignalSettings();
        SignalConfig.setConfig(config, settings);
        assertEquals(settings, config.getConfig());
    }
}
