/*
 * Response body holding one app detail plus a list of app items. adsdetail starts as an empty list
 * rather than null.
 */
package app.media.model;

import com.renvonix.gbnewchat.Model.AppDetail;

import java.util.ArrayList;

public class AppDetailResponse {

    private AppDetail appdetail;
    private ArrayList<AppItem> adsdetail = new ArrayList<>();

    public ArrayList<AppItem> getAdsDetail() {
        return adsdetail;
    }

    public AppDetail getAppDetail() {
        return appdetail;
    }
}
