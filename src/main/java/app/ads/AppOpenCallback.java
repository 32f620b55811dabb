/*
 * Completion listener for app open ads that asks the splash screen to open the main activity. It
 * swallows any exception from that call, and its constructor ignores the load callback.
 */
package app.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renvonix.gbnewchat.Activity.SplashActivity;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

public class AppOpenCallback implements MyApplication.AdCompleteListener {
    @Override
    public void onComplete() {
        try {
            SplashActivity.instance.openMainActivity();
        } catch (Exception ignored) {
        }
    }

    public AppOpenCallback(AppOpenAd.AppOpenAdLoadCallback loadCallback) {
    }
}
