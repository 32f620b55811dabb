/*
 * Gives Gson the full generic type ArrayList<AppItem>; the constructor ignores its argument.
 */
package app.ads;

import app.media.model.AppItem;

import com.google.gson.reflect.TypeToken;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import java.util.ArrayList;

public class AppListTypeToken extends TypeToken<ArrayList<AppItem>> {

    public AppListTypeToken(MyApplication myApplication) {
    }
}
