package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import c.d.a.a.a.j;
import c.d.a.a.a.k;
import c.d.a.a.a.m;
import c.d.a.a.a.u.a_2;
import c.d.a.a.a.z.b.e1;
import ads.signals.proto.a20;
import ads.signals.proto.eq;
import ads.signals.proto.fq;
import ads.signals.proto.jn;
import ads.signals.proto.ph;
import ads.signals.proto.po;
import ads.signals.proto.sn;
import ads.signals.proto.un;
import ads.signals.proto.wm;

import com.google.android.gms.internal.ads.zzbdl;
import com.google.android.gms.internal.ads.zzbdr;
import com.renvonix.gbnewchat.Activity.SplashActivity;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import java.util.Date;

/**
 * All state is static, so every instance shares one cached ad, one load time and one showing flag.
 */
public class AppOpenAdManager {
    public static boolean isShowingAd = false;
    public static a_2.a_3 loadCallback;
    public static MyApplication application;
    public static int loadAttempts;
    public static boolean firstLaunch = true;
    public static long loadTime = 0;
    public static a_2 appOpenAd = null;
    public static Activity activity;


    /**
     * Only sets the shared application; nothing is loaded until fetchAd runs.
     */
    public AppOpenAdManager(MyApplication application) {
        AppOpenAdManager.application = application;

    }


    /**
     * Shows a fresh cached ad right away unless showAdOnStart is set. Otherwise it starts a new
     * load whose callback may show the ad on arrival.
     */
    public static void fetchAd() {
        // Fallback for when no manager has been constructed yet.
        if (application == null) application = MyApplication.instance;
        if (isAdAvailable()) {
            if (!MyApplication.showAdOnStart) {
                // Exceptions from the splash screen are swallowed so the ad can still be shown.
                try {
                    SplashActivity.instance.skipSplash();
                } catch (Exception ignored) {
                }
                showAdIfAvailable(new AppOpenCallback(loadCallback));
            }
            return;
        }
        Log.d("TAG", "fetdfchAppOpen: fetching");
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void b(Object ad) {
                        a_2 ad1 = (a_2) ad;
                        // Called when an app open ad has loaded.
                        Log.d("TAG", "fetdfchAppOpen: onAdLoaded");
                        appOpenAd = ad1;
                        // The load time feeds the freshness check in isAdAvailable.
                        loadTime = (new Date()).getTime();
                        if (!MyApplication.showAdOnStart) {
                            try {
                                SplashActivity.instance.skipSplash();
                                SplashActivity.instance.initAds();
                            } catch (Exception ignored) {
                            }
                            showAdIfAvailable(new AppOpenCallback(this));
                        }
                    }

                    @Override
                    public void a(k loadAdError) {
                        Log.d("TAG", "fetdfchAppOpen: onAdFailedToLoad");
                    }
                };
        // Builds the request and starts loading the app open ad.
        eq requestBuilder = new eq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        fq request = new fq(requestBuilder);
        MyApplication app = MyApplication.instance;
        // App detail and its open-ad unit id must be loaded already. A null here throws and is not
        // caught by the RemoteException handler.
        String adUnitId = app.getAppDetail().getAppOpenAdUnitId().toString();
        m.j(app, "Context cannot be null.");
        m.j(adUnitId, "adUnitId cannot be null.");
        a20 adapterCreator = new a20();
        wm requestConverter = wm.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            zzbdl adSize = zzbdl.s();
            sn adLoaderFactory = un.a.c;
            po adManager = (po) new jn(adLoaderFactory, app, adSize, adUnitId, adapterCreator).d(app, false);
            zzbdr orientation = new zzbdr(1);
            // A null manager means the load is skipped silently and loadCallback never fires.
            if (adManager != null) {
                adManager.e3(orientation);
                // The load callback and ad unit are attached before p2 sends the request.
                adManager.L3(new ph(loadCallback, adUnitId));
                adManager.p2(requestConverter.a(app, request));
            }
        } catch (RemoteException e) {
            e1.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * Whether a loaded ad exists that is less than four hours old.
     */
    public static boolean isAdAvailable() {
        // 14400000 ms = 4 × 60 × 60 × 1000. The subtraction uses the ad's own loadTime.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public static void showAdIfAvailable(final MyApplication.AdCompleteListener listener) {
        // If the app open ad is already showing, do not show the ad again.
        try {
            // When the ad id is missing, nothing is shown and the listener fires at once.
            if (!MyApplication.instance.isAdIdMissing()) {

                if (isShowingAd) {
                    return;
                }

                // If the app open ad is not available yet, possibly load one, then invoke the callback.
                if (!isAdAvailable()) {
                    // The first miss fetches at once. After that only every second miss fetches:
                    // loadAttempts goes 1 with no fetch, then 2, which fetches and resets to 0.
                    if (firstLaunch) {
                        firstLaunch = false;
                        fetchAd();
                    } else {
                        loadAttempts++;
                        if (loadAttempts >= 2) {
                            loadAttempts = 0;
                            fetchAd();
                        }
                    }
                    // The listener runs right away whether or not a fetch started, so callers
                    // never wait for a load.
                    listener.onComplete();
                    return;
                }

                // Set before showing so a second call during display returns early.
                isShowingAd = true;
                appOpenAd.a(
                        new j() {
                            @Override
                            public void a() {
                                // Set the reference to null so isAdAvailable() returns false.

                                appOpenAd = null;
                                isShowingAd = false;
                                listener.onComplete();
                                // appOpenAd is already null, so this always starts a new load
                                // rather than reshowing.
                                fetchAd();
                            }

                            @Override
                            public void b(c.d.a.a.a.a_2 adError) {
                                // On a show failure the ad is kept, so a later call may retry it
                                // while it is under four hours old.
                                isShowingAd = false;
                                listener.onComplete();
                            }

                            @Override
                            public void c() {
                                isShowingAd = true;
                                try {
                                    SplashActivity.instance.skipSplash();
                                } catch (Exception ignored) {
                                }
                            }
                        });
                appOpenAd.b(activity);
                // A successful show start resets the miss counter used for throttled fetches.
                loadAttempts = 0;
            } else {
                listener.onComplete();
            }
        } catch (Exception ignored) {
        }
    }

}
