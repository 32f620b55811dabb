/*
 * Data holder for one app entry with no setters, so values arrive by reflection-based parsing; id
 * has no getter.
 */
package app.media.model;

public class AppItem {
    private String app_icon;
    private String app_name;
    private String app_url;
    private float id;

    public String getAppIcon() {
        return app_icon;
    }

    public String getAppName() {
        return app_name;
    }
    public String getAppUrl() {
        return app_url;
    }

}
