package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

/**
 * One shared instance. onInitializationComplete keeps no state and only reads MyApplication.instance.
 */
public final class AppOpenAdListener implements OnInitializationCompleteListener {
    public static final AppOpenAdListener instance = new AppOpenAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        MyApplication myApplication = MyApplication.instance;
    }
}
