/*
 * Routes taps on the main screen's menu images by view id. More-apps and start go through
 * AdSettings.showAd with a launcher callback that opens the next screen. Privacy, rate and share
 * start system intents directly, with no ad. Any other id is ignored.
 */
package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.renvonix.gbnewchat.Activity.MainActivity;
import com.renvonix.gbnewchat.Model.AppDetail;
import com.renvonix.gbnewchat.R;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import app.ads.AdSettings;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_moreapp:
                // MoreDetailLauncher starts MoreDetailActivity when the ad callback fires.
                AdSettings.getInstance().showAd(activity, new MoreDetailLauncher(activity));
                return;
            case R.id.img_privacy:
                try {
                    // The URL comes from app details held by the application object. Any exception
                    // while reading or opening it ends in the not-found toast.
                    AppDetail appDetail = MyApplication.instance.getAppDetail();
                    if (appDetail != null) {
                        // Details that are present but have a null or empty URL get a different
                        // message from details that are missing altogether.
                        if (appDetail.getPrivacyPolicyUrl() != null && !appDetail.getPrivacyPolicyUrl().equalsIgnoreCase("")) {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appDetail.getPrivacyPolicyUrl())));
                            return;
                        }
                        Toast.makeText(activity, "Privacy policy can not fetch, We will update soon", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(activity, "Privacy policy not found", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Privacy policy not found", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.img_rate_us:
                try {
                    try {
                        // Opens the store page for this package. If no app handles the link, the
                        // ActivityNotFoundException is swallowed and control falls through to the
                        // toast below. Any other exception ends the tap silently.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        return;
                    } catch (ActivityNotFoundException ignored) {
                    }
                } catch (Exception ignored) {
                    return;
                }
                Toast.makeText(activity, " unable to find market app", Toast.LENGTH_SHORT).show();
                return;
            case R.id.img_share:
                try {
                    // Plain-text share of a store link built from the package name, shown through
                    // a chooser. Failures are dropped without a message.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "share app");
                    intent.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case R.id.img_start:
                // WhatupLauncher starts GbWhatupActivity once the ad callback fires.
                AdSettings.getInstance().showAd(activity, new WhatupLauncher(activity));
                return;
            default:
                return;
        }
    }
}
