/*
 * Lets the user send a prefilled chat message to a phone number. A tap on the send icon checks
 * that both fields are filled and hides the keyboard. It then checks whether com.whatsapp and
 * com.whatsapp.w4b are installed and builds an api.whatsapp.com send link from the picker's
 * country code, the number's digits and the URL-encoded message. The link opens in the chosen app
 * through a VIEW intent, and both fields are cleared once the intent starts. Back, by key or by
 * the on-screen icon, goes through AdSettings' interstitial with a DirectChatFinisher.
 */
package com.renvonix.gbnewchat.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.nativeads.NativeAdHelper;
import app.nativeads.StatusUtils;
import app.ads.AdSettings;
import app.navigation.DirectChatFinisher;

import com.hbb20.CountryCodePicker;
import com.renvonix.gbnewchat.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DirectChatActivity extends Activity {
    public EditText phoneNumber;
    public EditText message;
    public ImageView sendButton;
    public CountryCodePicker ccp;

    /**
     * Written on every send tap that passes validation, before the package choice is made; both
     * stay false until then.
     */
    public boolean isBusinessInstalled = false;
    public boolean isWhatsAppInstalled = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_KEEP_SCREEN_ON keeps the display lit while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_direct_chat);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Requests a native ad for the framLarge and rlNative containers of the layout just
        // inflated, so it must follow setContentView.
        NativeAdHelper.showNativeAd(this, (FrameLayout) findViewById(R.id.framLarge), (RelativeLayout) findViewById(R.id.rlNative),null,false);
        this.sendButton = (ImageView) findViewById(R.id.img_send);
        this.message = (EditText) findViewById(R.id.massage);
        this.phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        this.ccp = (CountryCodePicker) findViewById(R.id.ccpicke);
        // The PhoneNumberFormattingTextWatcher(String) constructor exists from API 21, hence the
        // guard. It formats by the picker's default country, not the one chosen later; the
        // characters it inserts are stripped again when the link is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher(this.ccp.getDefaultCountryNameCode()));
        }
        this.ccp.setArrowColor(Color.WHITE);
        this.ccp.showFlag(false);
        this.ccp.setContentColor(Color.WHITE);
        // The back icon takes the same path as the hardware back key, so both show the
        // interstitial.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    String businessPackage = "com.whatsapp.w4b";
                    String whatsAppPackage = "com.whatsapp";
                    // The phone field is checked before the message, so with both empty only the
                    // phone field shows an error.
                    if (DirectChatActivity.this.phoneNumber.getText().toString().isEmpty()) {
                        DirectChatActivity.this.phoneNumber.setError("Cannot Be Null!");
                        return;
                    } else if (DirectChatActivity.this.message.getText().toString().isEmpty()) {
                        DirectChatActivity.this.message.setError("Cannot Be Null!");
                        return;
                    } else {
                        DirectChatActivity activity = DirectChatActivity.this;
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        View currentFocus = activity.getCurrentFocus();
                        // With nothing focused, a new unattached View supplies the window token
                        // argument so the hide call can still be made.
                        if (currentFocus == null) {
                            currentFocus = new View(activity);
                        }
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);

                        PackageManager packageManager = DirectChatActivity.this.getPackageManager();
                        DirectChatActivity.this.isBusinessInstalled = StatusUtils.isPackageInstalled(businessPackage, packageManager);
                        DirectChatActivity.this.isWhatsAppInstalled = StatusUtils.isPackageInstalled(whatsAppPackage, packageManager);
                        // Prefer WhatsApp, fall back to WhatsApp Business
                        boolean businessInstalled = DirectChatActivity.this.isBusinessInstalled;
                        // Example: with only Business installed, businessPackage stays
                        // "com.whatsapp.w4b" and whatsAppPackage takes the same value below. With
                        // neither installed, whatsAppPackage ends up empty, but the branch below
                        // is skipped and the toast is shown.
                        if (!businessInstalled) {
                            businessPackage = "";
                        }
                        boolean whatsAppInstalled = DirectChatActivity.this.isWhatsAppInstalled;
                        if (!whatsAppInstalled) {
                            whatsAppPackage = businessPackage;
                        }
                        if (whatsAppInstalled || businessInstalled) {
                            String phoneAndText = null;
                            try {
                                // Example: code "91", number "(98765) 432-10" and message "hi there"
                                // give "919876543210&text=hi+there": only the number's digits are
                                // kept. URLEncoder turns spaces into '+', so the replace below
                                // leaves the message intact.
                                phoneAndText = DirectChatActivity.this.ccp.getSelectedCountryCode() + ((EditText) DirectChatActivity.this.findViewById(R.id.phoneNumber)).getText().toString().replaceAll("[^0-9]", "") + "&text=" + URLEncoder.encode(DirectChatActivity.this.message.getText().toString(), "UTF-8");
                            } catch (UnsupportedEncodingException unused) {
                            }
                            String query = phoneAndText.replace(" ", "");
                            StringBuilder sb = new StringBuilder();
                            // A '+' typed in the number field is dropped by the digit filter, and
                            // this prefix puts one back before the country code, giving
                            // "+919876543210&text=hi+there" for the example above.
                            sb.append("https://api.whatsapp.com/send?phone=+");
                            sb.append(query);
                            String url = sb.toString();
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            // Binding the VIEW intent to the chosen package makes the link open in
                            // that app rather than in a browser or chooser.
                            intent.setPackage(whatsAppPackage);
                            DirectChatActivity.this.startActivity(intent);
                            // Fields are cleared only after startActivity returns; if it throws,
                            // the outer catch ends the tap and the typed values stay.
                            DirectChatActivity.this.message.setText("");
                            DirectChatActivity.this.phoneNumber.setText("");
                            return;
                        }
                        Toast.makeText(DirectChatActivity.this, "App Not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception unused2) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing the screen is left to AdSettings and the
        // DirectChatFinisher built on this activity.
        AdSettings.getInstance().showInterstitialAd(this, new DirectChatFinisher(this));
    }
}
