/*
 * Drives the app's start through SplashActivity on a Robolectric device in three runs: one against
 * the local backend server, one against a server that never answers, and one with no network. The
 * two networked runs call TestHost.startBackend before building the splash. They read the screen
 * reached from the application's shadow, where the started MainActivity intent is recorded. The
 * app keeps static state between tests (RetrofitClient.retrofit, StatusUtils.isInitialized,
 * MyApplication.appOpenAdManager and the backend.url property), so the tests reset and restore it
 * to point each run at the backend it means to use.
 */
package com.renvonix.gbnewchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.net.InetAddress;
import java.net.ServerSocket;

import com.renvonix.gbnewchat.Activity.MainActivity;
import com.renvonix.gbnewchat.Activity.SplashActivity;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import app.ads.AdSettings;
import app.ads.AppOpenAdManager;
import app.ads.RetrofitClient;
import app.nativeads.StatusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: MyApplication, then SplashActivity against the backend stand-in. The README's start
 * command runs this class and prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void onlineStartStoresTheAnswerShowsTheOpenAdAndOpensTheMainMenu() throws Exception {
        // Runs before the splash is built so that backend.url already names the local server when
        // the app first reads it.
        TestHost.startBackend();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        MyApplication app = MyApplication.instance;
        // The backend's answer comes back over a socket on another thread and is stored only when
        // the main looper runs its callback, so this waits in real time (up to 10 s) and idles the
        // looper between checks.
        TestHost.idleUntil(() -> app.adPrefs.contains("ads_details"));
        // The app-open ad loads, shows and closes; the main menu follows 250 ms later, long before
        // the splash's 12 s timeout.
        TestHost.idleFor(300);

        // Activities started by the splash are recorded on the application's shadow, not the
        // splash's, so the next started intent is read there.
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Reached: " + next.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(app.adPrefs.getString("app_details", "").contains("test-app-open-unit-1"));
        assertTrue(app.adPrefs.getString("ads_details", "").contains("Sample App One"));
        assertEquals(2, AdSettings.primaryLimit);
        assertEquals(2, AdSettings.secondaryLimit);
        assertEquals("00000000-0000-4000-8000-000000000001", MyApplication.oneSignalAppId);
        assertTrue(splash.get().isFinishing());
        assertTrue(MyApplication.showAdOnStart);
        assertTrue(!AppOpenAdManager.isShowingAd);
    }

    @Test
    public void firstStartWhoseBackendDoesNotAnswerOpensTheMainMenuAtTheTimeout() throws Exception {
        TestHost.startBackend();
        String backend = System.getProperty("backend.url");
        // Both fields are static and may already be set by an earlier test in the same JVM;
        // appOpenAdManager is nulled so that the wait at the end sees it set again by this run.
        StatusUtils.isInitialized = false;
        MyApplication.appOpenAdManager = null;
        // A backend that takes the connection but never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("backend.url", "http://127.0.0.1:" + silent.getLocalPort() + "/admin-app/");
            // Dropping the cached client makes the next request build a new one from the changed
            // backend.url.
            RetrofitClient.retrofit = null;
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Advances the looper clock by the 12 s splash timeout plus a 300 ms margin.
            TestHost.idleFor(12300);
            Intent next = shadowOf(MyApplication.instance).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Restores the URL and drops the client again so that later tests build one against
            // the local server.
            System.setProperty("backend.url", backend);
            RetrofitClient.retrofit = null;
        }
        // The closed connection fails the request; its late answer is handled within this test.
        TestHost.idleUntil(() -> MyApplication.appOpenAdManager != null);
    }

    @Test
    public void offlineStartShowsTheRetryDialog() {
        ConnectivityManager cm = (ConnectivityManager) TestHost.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, so the splash shows its retry dialog instead of
        // calling the backend.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // startTime is set to 0 before the retry click. With the network still null, the retry
        // only toasts, and the dialog stays open.
        splash.startTime = 0;
        dialog.findViewById(R.id.r_retry).performClick();
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The dialog's yes button is expected to finish the splash.
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(splash.isFinishing());
    }
}
