/*
 * Gson fills these fields by matching JSON keys to field names, since there are no annotations. A
 * missing key leaves its field null.
 */
package com.renvonix.gbnewchat.Model;

/**
 * The backend's "appdetail" object, read by Gson and stored as JSON. Every value is a string; ads
 * are on when ad_status is "1".
 */
public class AppDetail {
    private String ad_status;
    private String ad_unit_id;
    private String ad_app_id;
    private String app_open_ad_unit_id;
    private String one_signal_app_id;
    private String privacy_policy_url;
    /**
     * The limits are kept as text, so a caller must parse them before using them as numbers.
     */
    private String primary_limit;
    private String secondary_limit;

    public String getAdStatus() {
        return ad_status;
    }

    public String getAdUnitId() {
        return ad_unit_id;
    }

    public String getAdAppId() {
        return ad_app_id;
    }

    public String getAppOpenAdUnitId() {
        return app_open_ad_unit_id;
    }

    public String getOneSignalAppId() {
        return one_signal_app_id;
    }

    public String getPrivacyPolicyUrl() {
        return privacy_policy_url;
    }

    public String getPrimaryLimit() {
        return primary_limit;
    }

    public String getSecondaryLimit() {
        return secondary_limit;
    }
}
