/*
 * Robolectric tests of menu navigation, with ads turned off so every AdSettings callback runs at
 * once and each screen opens immediately. click performs a view click and returns the next
 * recorded start, or null when nothing started. The tests cover the main menu, fallback toasts,
 * the exit screen, the more-apps grid, the tool hubs, and back on every screen.
 */
package com.renvonix.gbnewchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonix.gbnewchat.Activity.DirectChatActivity;
import com.renvonix.gbnewchat.Activity.EmptyMessageActivity;
import com.renvonix.gbnewchat.Activity.FancyTextActivity;
import com.renvonix.gbnewchat.Activity.FancyTextCopyActivity;
import com.renvonix.gbnewchat.Activity.GbWhatupActivity;
import com.renvonix.gbnewchat.Activity.MainActivity;
import com.renvonix.gbnewchat.Activity.MoreDetailActivity;
import com.renvonix.gbnewchat.Activity.MoreToolActivity;
import com.renvonix.gbnewchat.Activity.OnBackExitActivity;
import com.renvonix.gbnewchat.Activity.PreviewActivity;
import com.renvonix.gbnewchat.Activity.StatusSaverActivity;
import com.renvonix.gbnewchat.Activity.TextRepeaterActivity;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The menus and the screens they open, with ads off so that every screen opens at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void adsOff() {
        TestHost.storeAppDetail(TestHost.ADS_OFF);
        TestHost.addPrimaryStorage();
    }

    /**
     * Reads the application's shadow. Returns null when the click started nothing, as the rate-us
     * toast test checks.
     */
    public static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(MyApplication.instance).getNextStartedActivity();
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names only, not extras or flags.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void mainMenuOpensEachEntry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertOpens(GbWhatupActivity.class, click(main, R.id.img_start));
        assertOpens(MoreDetailActivity.class, click(main, R.id.img_moreapp));

        Intent share = click(main, R.id.img_share);
        // Share wraps the send intent in a chooser, whose text must end with the store page link
        // for the app's package.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.renvonix.gbnewchat"));

        assertEquals("https://play.google.com/store/apps/details?id=com.renvonix.gbnewchat",
                click(main, R.id.img_rate_us).getDataString());
        assertEquals("https://example.org/privacy", click(main, R.id.img_privacy).getDataString());

        // Back on the main screen opens the exit screen instead of finishing.
        main.onBackPressed();
        assertOpens(OnBackExitActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateUsAndPrivacyToastWhenTheyCannotOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With checkActivities on, an intent that no activity handles throws
        // ActivityNotFoundException. The app then shows a toast and no start is recorded.
        shadowOf(MyApplication.instance).checkActivities(true);
        assertNull(click(main, R.id.img_rate_us));
        // The message, including its leading space, is compared exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        // An empty URL and a missing stored detail give different toasts. Clearing adPrefs removes
        // the detail altogether, giving the second message.
        TestHost.storeAppDetail("{\"privacy_policy_url\":\"\"}");
        click(main, R.id.img_privacy);
        assertEquals("Privacy policy can not fetch, We will update soon", ShadowToast.getTextOfLatestToast());
        MyApplication.instance.adPrefs.edit().clear().commit();
        click(main, R.id.img_privacy);
        assertEquals("Privacy policy not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitScreenLeavesTheAppOrClosesOnBack() {
        OnBackExitActivity exit = Robolectric.buildActivity(OnBackExitActivity.class).setup().get();
        // With ads off, showBackAd runs OnBackExitFinisher at once, so the screen is already
        // finishing.
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(OnBackExitActivity.class).setup().get();
        exit.findViewById(R.id.img_exit).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void moreAppsListsTheStoredAppsInThreeColumns() {
        // Stores two entries under the preference key that MoreDetailActivity reads.
        TestHost.context().getSharedPreferences("MyAdsPrefs", 0).edit().putString("ads_details",
                "[{\"app_name\":\"One\",\"app_url\":\"https://example.org/1\"},{\"app_name\":\"Two\",\"app_url\":\"https://example.org/2\"}]").commit();
        MoreDetailActivity more = Robolectric.buildActivity(MoreDetailActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.rvAdListView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, more.findViewById(R.id.txtNoapp).getVisibility());
        // Measure and layout are needed before the RecyclerView has child views to click.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.getChildAt(1).performClick();
        assertEquals("https://example.org/2", shadowOf(more).getNextStartedActivity().getDataString());
        // On a device with no app for the link, the system's chooser says so.
        shadowOf(MyApplication.instance).checkActivities(true);
        // The chooser activity is registered with an ACTION_CHOOSER and CATEGORY_DEFAULT filter,
        // so the wrapped intent resolves while checkActivities is on.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(more.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(more.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        list.getChildAt(1).performClick();
        Intent choose = shadowOf(more).getNextStartedActivity();
        assertEquals("https://example.org/2", choose.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());

        // An empty array shows the no-apps text and hides the list.
        TestHost.context().getSharedPreferences("MyAdsPrefs", 0).edit().putString("ads_details", "[]").commit();
        more = Robolectric.buildActivity(MoreDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, more.findViewById(R.id.txtNoapp).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.rvAdListView).getVisibility());
    }

    @Test
    public void hubsOpenTheirToolsAndBackClosesEveryScreen() {
        GbWhatupActivity hub = Robolectric.buildActivity(GbWhatupActivity.class).setup().get();
        assertOpens(DirectChatActivity.class, click(hub, R.id.img_direct_chat));
        assertOpens(MoreToolActivity.class, click(hub, R.id.img_more_tools));
        MoreToolActivity tools = Robolectric.buildActivity(MoreToolActivity.class).setup().get();
        assertOpens(EmptyMessageActivity.class, click(tools, R.id.ime_empty_mass));
        assertOpens(TextRepeaterActivity.class, click(tools, R.id.ime_shake_sri));
        assertOpens(FancyTextActivity.class, click(tools, R.id.img_fancy_text));

        // Ads are off, so back must finish each of these screens directly.
        Class<?>[] screens = {GbWhatupActivity.class, MoreToolActivity.class, DirectChatActivity.class,
                EmptyMessageActivity.class, TextRepeaterActivity.class, FancyTextActivity.class,
                FancyTextCopyActivity.class, MoreDetailActivity.class, StatusSaverActivity.class, PreviewActivity.class};
        for (Class<?> screen : screens) {
            // Every screen gets a path extra pointing at a file that does not exist, so screens
            // that read it still start.
            Intent intent = new Intent(TestHost.context(), screen).putExtra("path", "/none.jpg");
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
            activity.onBackPressed();
            // The screen's name serves as the failure message, so a failing assertion names the
            // screen.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
