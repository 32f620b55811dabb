package app.ads;

import com.renvonix.gbnewchat.UtilCommon.MyApplication;

/**
 * One shared instance. a keeps no state and only reads MyApplication.instance.
 */
public final class AppOpenAdListener implements c.d.a.a.a.y.b_2 {
    public static final AppOpenAdListener instance = new AppOpenAdListener();

    @Override // c.d.a.a.a.y.b_2
    public final void a(c.d.a.a.a.y.a_2 status) {
        MyApplication myApplication = MyApplication.instance;
    }
}
