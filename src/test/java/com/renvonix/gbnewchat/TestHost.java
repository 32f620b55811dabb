/*
 * Shared setup for the Robolectric tests, built around the app's application instance. It starts
 * the local backend server once per JVM, registers the androidx startup provider, seeds the stored
 * app details screens read after the splash, adds a primary storage volume, and pumps the main
 * looper. The two JSON strings are the app details the tests store: one with ads on and limits,
 * one with ads off. idleUntil is for work finished on other threads. idleFor moves the looper
 * clock for timed work.
 */
package com.renvonix.gbnewchat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.startup.InitializationProvider;

import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.robolectric.Robolectric;

/**
 * The host's part: the backend stand-in on this machine, the startup provider that Robolectric does
 * not create, and the app's stored backend answer for screens reached after the splash.
 */
public final class TestHost {
    /**
     * App details with ads enabled, unit ids and both limits at 2, in the shape the app stores
     * under "app_details".
     */
    public static final String ADS_ON = "{\"ad_status\":\"1\",\"ad_unit_id\":\"unit\",\"ad_app_id\":\"app\","
            + "\"app_open_ad_unit_id\":\"open\",\"privacy_policy_url\":\"https://example.org/privacy\","
            + "\"primary_limit\":\"2\",\"secondary_limit\":\"2\"}";
    /**
     * App details with ads off, which most screen tests store before building an activity.
     */
    public static final String ADS_OFF = "{\"ad_status\":\"0\",\"privacy_policy_url\":\"https://example.org/privacy\"}";

    /**
     * Starts the backend stand-in once per test run and points the app's backend setting at it.
     * Android's VM reports itself as Dalvik, so Retrofit answers on the main thread as it does there.
     */
    public static synchronized void startBackend() throws IOException {
        System.setProperty("java.vm.name", "Dalvik");
        // backend.url set means the server is already running in this JVM, so later calls only
        // reuse it. synchronized keeps two callers from both starting one.
        if (System.getProperty("backend.url") == null) {
            // Port 0 lets the OS choose a free port, and the chosen port is then read back from
            // the server's address.
            int port = BackendServer.start(0, new File("stubs/backend/data")).getAddress().getPort();
            System.setProperty("backend.url", "http://127.0.0.1:" + port + "/admin-app/");
        }
        // Registered on every call, under the app's startup authority, so androidx startup
        // initializers run for the test application.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.renvonix.gbnewchat.androidx-startup");
    }

    /** Stores app details as the splash does. */
    public static void storeAppDetail(String json) {
        // commit writes synchronously, so an activity built right after sees the value.
        MyApplication.instance.adPrefs.edit().putString("app_details", json).commit();
    }

    /** Runs the main looper until the condition holds, for work that other threads hand to it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Deadline of 10 s wall time; past it the test fails with an AssertionError instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            // Sleeps first so that other threads can post, then runs everything due on the main
            // looper before checking again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The device's primary shared storage, whose folder picker the status saver opens. */
    public static void addPrimaryStorage() {
        // The volume is rooted at the external storage directory and reports itself mounted.
        File dir = Environment.getExternalStorageDirectory();
        StorageManager storage = (StorageManager) context().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolume("primary", dir, dir, "Internal", true, false, true,
                false, false, 0, UserHandle.SYSTEM, null, null, Environment.MEDIA_MOUNTED));
    }

    public static void idleFor(long millis) {
        // Runs the main looper's tasks that fall due within the span, advancing its clock without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Context context() {
        // The application instance the app sets, so it is available only after Robolectric has
        // created the application.
        return MyApplication.instance;
    }
}
