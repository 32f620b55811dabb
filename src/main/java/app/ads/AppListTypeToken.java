package app.ads;

import app.media.model.AppItem;

import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<AppItem> available as a generic type at runtime. The constructor
 * argument is ignored.
 */
public class AppListTypeToken extends c.d.d.z.a_2<ArrayList<AppItem>> {

    public AppListTypeToken(MyApplication myApplication) {
    }
}
