/*
 * Builds a repeated text from a message, a count and three options (spaces, new lines, extra
 * characters), shows it and offers it through a share chooser. Checkbox listeners copy each box
 * into a boolean field. The generate button reads the inputs, validates them and rebuilds
 * `generatedText` from scratch. Share sends whatever the result view shows. Back, from either the
 * key or the button, passes through an interstitial ad with a TextRepeaterFinisher.
 */
package com.renvonix.gbnewchat.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.nativeads.NativeAdHelper;
import app.ads.AdSettings;
import app.navigation.TextRepeaterFinisher;

import com.renvonix.gbnewchat.R;

public class TextRepeaterActivity extends AppCompatActivity {

    public CheckBox checkAddSpaces;
    public CheckBox checkNextLine;
    public CheckBox checkOtherCategory;
    public LinearLayout extraCharacterLayout;
    /**
     * Rebuilt on every generate tap. Share reads the result view, not this field.
     */
    public String generatedText = "";
    public boolean hasAddSpaces = false;
    public boolean hasExtraCharacters = false;
    public boolean hasNewLine = false;
    public EditText newCharacterEdit;
    public TextView resultText;

    @Override
    public void onBackPressed() {
        // The activity does not finish here; the finisher given to the interstitial call handles
        // what follows the ad.
        AdSettings.getInstance().showInterstitialAd(TextRepeaterActivity.this, new TextRepeaterFinisher(TextRepeaterActivity.this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_repeater_font);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.checkAddSpaces = (CheckBox) findViewById(R.id.check_addspaces);
        this.checkNextLine = (CheckBox) findViewById(R.id.check_nextline);
        this.checkOtherCategory = (CheckBox) findViewById(R.id.check_othercate);
        this.extraCharacterLayout = (LinearLayout) findViewById(R.id.ll_extracharacter);
        this.newCharacterEdit = (EditText) findViewById(R.id.edt_newcharacter);
        this.resultText = (TextView) findViewById(R.id.txtResult);

        NativeAdHelper.showBannerAd(this,
                (FrameLayout) findViewById(R.id.framSmall),
                (RelativeLayout) findViewById(R.id.rlBanner));

        this.checkOtherCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The two ifs together cover both states. The extra-character input is visible
                // only while its box is checked.
                if (isChecked) {
                    TextRepeaterActivity.this.hasExtraCharacters = true;
                    TextRepeaterActivity.this.extraCharacterLayout.setVisibility(View.VISIBLE);
                }
                if (!isChecked) {
                    TextRepeaterActivity.this.hasExtraCharacters = false;
                    TextRepeaterActivity.this.extraCharacterLayout.setVisibility(View.GONE);
                }
            }
        });
        this.checkAddSpaces.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    TextRepeaterActivity.this.hasAddSpaces = true;
                }
                if (!isChecked) {
                    TextRepeaterActivity.this.hasAddSpaces = false;
                }
            }
        });
        this.checkNextLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    TextRepeaterActivity.this.hasNewLine = true;
                }
                if (!isChecked) {
                    TextRepeaterActivity.this.hasNewLine = false;
                }
            }
        });
        findViewById(R.id.btn_sendloop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard using the focused view's token. When nothing has focus, a
                // fresh unattached View stands in.
                Activity activity = TextRepeaterActivity.this;
                ((InputMethodManager) activity.getSystemService (Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((activity.getCurrentFocus () == null ? new View(activity) : activity.getCurrentFocus ()).getWindowToken (), 0);
                // Cleared before validation, so a rejected input leaves the field empty while the
                // result view still shows the previous text.
                TextRepeaterActivity.this.generatedText = "";
                String message = ((EditText) TextRepeaterActivity.this.findViewById (R.id.edt_Message)).getText ().toString ();
                String countText = ((EditText) TextRepeaterActivity.this.findViewById (R.id.edt_numberofloop)).getText ().toString ();
                String extraText = "";
                // The extra-character check runs before the message and count checks, so an empty
                // extra field is reported first.
                if (TextRepeaterActivity.this.hasExtraCharacters) {
                    extraText = TextRepeaterActivity.this.newCharacterEdit.getText ().toString ();
                    if (extraText.isEmpty ()) {
                        TextRepeaterActivity.this.newCharacterEdit.setError ("Can Not Be Null");
                        return;
                    }
                }
                if (message.trim ().isEmpty ()) {
                    ((EditText) TextRepeaterActivity.this.findViewById (R.id.edt_Message)).setError ("Enter The Message");
                } else if (countText.trim ().isEmpty ()) {
                    ((EditText) TextRepeaterActivity.this.findViewById (R.id.edt_numberofloop)).setError ("Enter The Message");
                } else {
                    // There is no lower bound. A count of zero or less skips both loops and shows
                    // an empty result. A count with more digits than an int holds is over the limit.
                    int count;
                    try {
                        // Non-numeric input also fails parsing, becomes Integer.MAX_VALUE and is
                        // rejected with "Max 200".
                        count = Integer.parseInt (countText);
                    } catch (NumberFormatException e) {
                        count = Integer.MAX_VALUE;
                    }
                    if (count > 200) {
                        ((EditText) TextRepeaterActivity.this.findViewById (R.id.edt_numberofloop)).setError ("Max 200");
                        return;
                    }
                    // Same-line mode. With message "hi" and count 3: no options gives "hihihi".
                    // Spaces give " hi hi hi", with a leading space because the first pass appends
                    // a space after the empty text. Spaces plus extra "!" give " hi! hi! hi!".
                    if (!TextRepeaterActivity.this.hasNewLine) {
                        for (int i = 0; i < count; i++) {
                            StringBuilder sb = new StringBuilder();
                            String space = " ";
                            if (TextRepeaterActivity.this.hasAddSpaces) {
                                if (!TextRepeaterActivity.this.hasExtraCharacters) {
                                    sb.append (TextRepeaterActivity.this.generatedText);
                                    sb.append (space);
                                    sb.append (message);
                                } else {
                                    sb.append (TextRepeaterActivity.this.generatedText);
                                    sb.append (space);
                                    sb.append (message);
                                    sb.append (extraText);
                                }
                            } else if (!TextRepeaterActivity.this.hasExtraCharacters) {
                                sb.append (TextRepeaterActivity.this.generatedText);
                                sb.append (message);
                            } else {
                                sb.append (TextRepeaterActivity.this.generatedText);
                                sb.append (message);
                                sb.append (extraText);
                            }
                            TextRepeaterActivity.this.generatedText = sb.toString ();
                        }
                    }
                    // New-line mode ignores the spaces option. With "hi", count 3 and no extra,
                    // the result is "hi\nhi\nhi"; with extra "!" it is "hi!\nhi!\nhi!". A count of
                    // 1 gives just the message.
                    if (TextRepeaterActivity.this.hasNewLine) {
                        for (int i = 0; i < count; i++) {
                            StringBuilder sb = new StringBuilder();
                            if (!TextRepeaterActivity.this.hasExtraCharacters) {
                                // The first pass seeds the text with the bare message and skips
                                // the shared assignment below, so no leading new line appears.
                                if (i == 0) {
                                    TextRepeaterActivity.this.generatedText = message;
                                    continue;
                                } else {
                                    sb.append (TextRepeaterActivity.this.generatedText);
                                    sb.append ("\n");
                                    sb.append (message);
                                    TextRepeaterActivity.this.generatedText = sb.toString ();
                                }
                            } else if (i == 0) {
                                sb.append (message);
                                sb.append (extraText);
                            } else {
                                sb.append (TextRepeaterActivity.this.generatedText);
                                sb.append ("\n");
                                sb.append (message);
                                sb.append (extraText);
                            }
                            TextRepeaterActivity.this.generatedText = sb.toString ();
                        }
                    }
                    TextRepeaterActivity.this.resultText.setVisibility(View.VISIBLE);
                    TextRepeaterActivity.this.resultText.setText(TextRepeaterActivity.this.generatedText);
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextRepeaterActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank output, including output with only spaces, shows a toast instead. Sharing
                // sends the untrimmed text, so a leading space from same-line spaced mode is kept.
                if (!TextUtils.isEmpty(TextRepeaterActivity.this.resultText.getText().toString().trim())) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", TextRepeaterActivity.this.resultText.getText().toString());
                    TextRepeaterActivity.this.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                }
                Toast.makeText(TextRepeaterActivity.this, "Please generate text!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onResume() {
        super.onResume();
    }
}
