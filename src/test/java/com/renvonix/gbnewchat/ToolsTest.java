/*
 * Drives the chat tool screens one activity at a time, with ads off, by typing into fields and
 * clicking buttons. Results are read from field errors, toasts, the clipboard and the intents each
 * screen starts. WhatsApp is absent until installWhatsApp registers its package with the shadow
 * package manager. So each sending test first checks the "App Not available" toast and then the
 * intent sent once the package exists. The fancy text tests pass a styled string from the list to
 * the copy screen through the "text_show" extra.
 */
package com.renvonix.gbnewchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.renvonix.gbnewchat.Activity.DirectChatActivity;
import com.renvonix.gbnewchat.Activity.EmptyMessageActivity;
import com.renvonix.gbnewchat.Activity.FancyTextActivity;
import com.renvonix.gbnewchat.Activity.FancyTextCopyActivity;
import com.renvonix.gbnewchat.Activity.TextRepeaterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat tools: direct chat, empty message, text repeater, fancy text and its copy screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void adsOff() {
        TestHost.storeAppDetail(TestHost.ADS_OFF);
    }

    /**
     * Registers only a package named com.whatsapp, which is enough for the screens' presence
     * check.
     */
    static void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(TestHost.context().getPackageManager()).installPackage(info);
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field shows no error, so assertions can compare against null.
     */
    static String error(android.app.Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void directChatOpensTheNumbersChatInWhatsApp() {
        DirectChatActivity chat = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        // With both fields empty, the phone number is checked first. The message error shows only
        // once a number is typed.
        chat.findViewById(R.id.img_send).performClick();
        assertEquals("Cannot Be Null!", error(chat, R.id.phoneNumber));
        type(chat, R.id.phoneNumber, "98765");
        chat.findViewById(R.id.img_send).performClick();
        assertEquals("Cannot Be Null!", error(chat, R.id.massage));

        type(chat, R.id.massage, "hi there");
        chat.findViewById(R.id.img_send).performClick();
        // With valid input but no WhatsApp installed, the screen only toasts.
        assertEquals("App Not available", ShadowToast.getTextOfLatestToast());

        installWhatsApp();
        ((CountryCodePicker) chat.findViewById(R.id.ccpicke)).setCountryForPhoneCode(91);
        // With country code 91, the number "(98) 765-" loses its punctuation and gives "+9198765".
        // The message "hi there" is encoded as "hi+there" in the link.
        type(chat, R.id.phoneNumber, "(98) 765-");
        chat.findViewById(R.id.img_send).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals("https://api.whatsapp.com/send?phone=+9198765&text=hi+there", open.getDataString());
        assertEquals("com.whatsapp", open.getPackage());
        // The message field is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.massage)).getText().toString());
    }

    @Test
    public void emptyMessageSendsTheInvisibleText() throws Exception {
        EmptyMessageActivity empty = Robolectric.buildActivity(EmptyMessageActivity.class).setup().get();
        empty.findViewById(R.id.img_send_empty).performClick();
        assertEquals("App Not available", ShadowToast.getTextOfLatestToast());

        installWhatsApp();
        ComponentName share = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        // The share activity and its text/plain send filter let the send intent resolve to
        // WhatsApp.
        shadowOf(TestHost.context().getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(TestHost.context().getPackageManager()).addIntentFilterForActivity(share, filter);
        empty.findViewById(R.id.img_send_empty).performClick();
        Intent sent = shadowOf(empty).getNextStartedActivity();
        // The sent text is exactly this four-character string, and the intent targets
        // com.whatsapp.
        assertEquals("\u200f\u200f\u200e\u200e", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.whatsapp", sent.getPackage());
    }

    @Test
    public void textRepeaterRepeatsWithSpacesNewLinesAndExtraCharacters() {
        TextRepeaterActivity repeater = Robolectric.buildActivity(TextRepeaterActivity.class).setup().get();
        TextView result = repeater.findViewById(R.id.txtResult);
        // Sharing before anything is generated only toasts.
        repeater.findViewById(R.id.btn_share).performClick();
        assertEquals("Please generate text!", ShadowToast.getTextOfLatestToast());
        repeater.findViewById(R.id.btn_sendloop).performClick();
        assertEquals("Enter The Message", error(repeater, R.id.edt_Message));

        type(repeater, R.id.edt_Message, "hi");
        // A count over 200 sets the error. So does a count too long for an int, which is rejected
        // without a crash.
        type(repeater, R.id.edt_numberofloop, "201");
        repeater.findViewById(R.id.btn_sendloop).performClick();
        assertEquals("Max 200", error(repeater, R.id.edt_numberofloop));
        type(repeater, R.id.edt_numberofloop, "99999999999");
        repeater.findViewById(R.id.btn_sendloop).performClick();
        assertEquals("Max 200", error(repeater, R.id.edt_numberofloop));

        type(repeater, R.id.edt_numberofloop, "3");
        repeater.checkAddSpaces.setChecked(true);
        repeater.findViewById(R.id.btn_sendloop).performClick();
        // With spaces on, each of the 3 repeats is preceded by a space, so the result starts with
        // one.
        assertEquals(" hi hi hi", result.getText().toString());

        repeater.checkNextLine.setChecked(true);
        // The extra-character option needs the new-character field filled first.
        repeater.checkOtherCategory.setChecked(true);
        repeater.findViewById(R.id.btn_sendloop).performClick();
        assertEquals("Can Not Be Null", error(repeater, R.id.edt_newcharacter));
        type(repeater, R.id.edt_newcharacter, "!");
        repeater.findViewById(R.id.btn_sendloop).performClick();
        // With new lines and the extra character on, each repeat is followed by "!" and the
        // repeats are joined by newlines; no spaces appear even though that box is still checked.
        assertEquals("hi!\nhi!\nhi!", result.getText().toString());

        repeater.findViewById(R.id.btn_share).performClick();
        // The share wraps a send intent in a chooser, carrying the generated text.
        Intent share = shadowOf(repeater).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hi!\nhi!\nhi!", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fancyTextShowsEveryStyleAndOpensTheCopyScreen() {
        FancyTextActivity fancy = Robolectric.buildActivity(FancyTextActivity.class).setup().get();
        // An empty input sets the error and builds no list.
        fancy.findViewById(R.id.img_down_arrow).performClick();
        assertEquals("Input Needed", error(fancy, R.id.edt_fancy_txt));

        type(fancy, R.id.edt_fancy_txt, "Ab 1");
        fancy.findViewById(R.id.img_down_arrow).performClick();
        RecyclerView list = StatusSaverTest.laidOut(fancy.recyclerView);
        // "Ab 1" gives 32 styled rows. In the rows checked, the space and the digit pass through
        // unchanged.
        assertEquals(32, list.getAdapter().getItemCount());
        assertEquals("\u24B6\u24D1 1", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("\u20B3\u0E3F 1", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("\uD835\uDC00\uD835\uDC1B 1", ((TextView) list.getChildAt(5)).getText().toString());

        // Tapping a row opens the copy screen with that row's text.
        list.getChildAt(0).performClick();
        Intent copy = shadowOf(fancy).getNextStartedActivity();
        MenuTest.assertOpens(FancyTextCopyActivity.class, copy);
        assertEquals("\u24B6\u24D1 1", copy.getStringExtra("text_show"));
    }

    @Test
    public void fancyTextCopyCopiesAndShares() {
        Intent intent = new Intent(TestHost.context(), FancyTextCopyActivity.class).putExtra("text_show", "\u24B6");
        FancyTextCopyActivity copy = Robolectric.buildActivity(FancyTextCopyActivity.class, intent).setup().get();
        assertEquals("\u24B6", ((TextView) copy.findViewById(R.id.text_select_set)).getText().toString());
        // Copy puts the shown text on the clipboard as the first clip item and toasts.
        copy.findViewById(R.id.img_text_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("\u24B6", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        copy.findViewById(R.id.img_text_share).performClick();
        // Share opens a chooser whose wrapped intent carries the same text.
        Intent chooser = shadowOf(copy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("\u24B6", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
