/*
 * Builds a list of 32 named style holders, shows them in a vertical RecyclerView through
 * FancyTextAdapter and refreshes them from the user's input. onCreate fills styleItems, wires the
 * views and attaches a first adapter. A tap on the down arrow checks the input, hides the keyboard
 * and writes the input into every holder's text field. It then attaches a new adapter built on the
 * same list object. Back, by key or by the on-screen icon, runs AdSettings' interstitial with a
 * FancyTextFinisher.
 */
package com.renvonix.gbnewchat.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nativeads.NativeAdHelper;
import app.ads.AdSettings;
import app.download.PreviewTextHolder;
import app.navigation.FancyTextFinisher;
import app.statussaver.ui.FancyTextAdapter;

import com.renvonix.gbnewchat.R;

import java.util.ArrayList;

/**
 * Screen that previews the typed text in a fixed list of named styles. Each list entry becomes one
 * row of FancyTextAdapter.
 */
public class FancyTextActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing the screen is left to AdSettings and the
        // FancyTextFinisher built on this activity.
        AdSettings.getInstance().showInterstitialAd(this, new FancyTextFinisher(this));
    }

    /**
     * Replaced, not updated, by every setupAdapter call.
     */
    public FancyTextAdapter adapter;
    public EditText fancyTextInput;
    public ImageView downArrowButton;
    public RecyclerView recyclerView;
    public String sampleText = "Smaple text";
    /**
     * An instance field, so each newly created activity starts with it empty; entry order is the
     * order of the adds in onCreate.
     */
    public ArrayList<PreviewTextHolder> styleItems = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_fancy_text);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The banner goes into the framSmall and rlBanner containers, so like the other lookups it
        // depends on setContentView having run.
        NativeAdHelper.showBannerAd(this,(FrameLayout)findViewById(R.id.framSmall),(RelativeLayout)findViewById(R.id.rlBanner));


        // Both branches yield the same 32 entries. The else branch clears first, so running this
        // code on a non-empty list gives 32 entries again, not 64.
        if (styleItems.isEmpty()) {
            PreviewTextHolder style1 = new PreviewTextHolder("Bubble");
            PreviewTextHolder style2 = new PreviewTextHolder("Currency");
            PreviewTextHolder style3 = new PreviewTextHolder("Magic");
            PreviewTextHolder style4 = new PreviewTextHolder("Knight");
            // No style5 exists; the names jump from style4 to style6, which is why the list holds
            // 32 holders while the last local is style33.
            PreviewTextHolder style6 = new PreviewTextHolder("Antrophobia");
            PreviewTextHolder style7 = new PreviewTextHolder("Fancy style 1");
            PreviewTextHolder style8 = new PreviewTextHolder("Fancy style 2");
            PreviewTextHolder style9 = new PreviewTextHolder("Fancy style 3");
            PreviewTextHolder style10 = new PreviewTextHolder("Fancy style 4");
            PreviewTextHolder style11 = new PreviewTextHolder("Fancy style 5");
            PreviewTextHolder style12 = new PreviewTextHolder("Fancy style 6");
            PreviewTextHolder style13 = new PreviewTextHolder("Fancy style 7");
            PreviewTextHolder style14 = new PreviewTextHolder("Fancy style 8");
            PreviewTextHolder style15 = new PreviewTextHolder("Fancy style 9");
            PreviewTextHolder style16 = new PreviewTextHolder("Fancy style 10");
            PreviewTextHolder style17 = new PreviewTextHolder("Fancy style 11");
            PreviewTextHolder style18 = new PreviewTextHolder("Fancy style 12");
            PreviewTextHolder style19 = new PreviewTextHolder("Fancy style 13");
            PreviewTextHolder style20 = new PreviewTextHolder("Fancy style 14");
            PreviewTextHolder style21 = new PreviewTextHolder("Fancy style 15");
            // The twelve zodiac names follow the fifteen numbered styles and fill indices 20 to
            // 31.
            PreviewTextHolder style22 = new PreviewTextHolder("Aries");
            PreviewTextHolder style23 = new PreviewTextHolder("Taurus");
            PreviewTextHolder style24 = new PreviewTextHolder("Gemini");
            PreviewTextHolder style25 = new PreviewTextHolder("Cancer");
            PreviewTextHolder style26 = new PreviewTextHolder("Leo");
            PreviewTextHolder style27 = new PreviewTextHolder("Virgo");
            PreviewTextHolder style28 = new PreviewTextHolder("Libra");
            PreviewTextHolder style29 = new PreviewTextHolder("Scorpius");
            PreviewTextHolder style30 = new PreviewTextHolder("Sagittarius");
            PreviewTextHolder style31 = new PreviewTextHolder("Capricorn");
            PreviewTextHolder style32 = new PreviewTextHolder("Aquarius");
            PreviewTextHolder style33 = new PreviewTextHolder("Pisces");
            // Adds follow the declaration order, so Bubble is index 0, Antrophobia index 4 and
            // "Fancy style 1" index 5.
            styleItems.add(style1);
            styleItems.add(style2);
            styleItems.add(style3);
            styleItems.add(style4);
            styleItems.add(style6);
            styleItems.add(style7);
            styleItems.add(style8);
            styleItems.add(style9);
            styleItems.add(style10);
            styleItems.add(style11);
            styleItems.add(style12);
            styleItems.add(style13);
            styleItems.add(style14);
            styleItems.add(style15);
            styleItems.add(style16);
            styleItems.add(style17);
            styleItems.add(style18);
            styleItems.add(style19);
            styleItems.add(style20);
            styleItems.add(style21);
            styleItems.add(style22);
            styleItems.add(style23);
            styleItems.add(style24);
            styleItems.add(style25);
            styleItems.add(style26);
            styleItems.add(style27);
            styleItems.add(style28);
            styleItems.add(style29);
            styleItems.add(style30);
            styleItems.add(style31);
            styleItems.add(style32);
            styleItems.add(style33);
        } else {
            // Removes the previous holders, including any text written by the down-arrow handler.
            styleItems.clear();
            PreviewTextHolder style1 = new PreviewTextHolder("Bubble");
            PreviewTextHolder style2 = new PreviewTextHolder("Currency");
            PreviewTextHolder style3 = new PreviewTextHolder("Magic");
            PreviewTextHolder style4 = new PreviewTextHolder("Knight");
            PreviewTextHolder style6 = new PreviewTextHolder("Antrophobia");
            PreviewTextHolder style7 = new PreviewTextHolder("Fancy style 1");
            PreviewTextHolder style8 = new PreviewTextHolder("Fancy style 2");
            PreviewTextHolder style9 = new PreviewTextHolder("Fancy style 3");
            PreviewTextHolder style10 = new PreviewTextHolder("Fancy style 4");
            PreviewTextHolder style11 = new PreviewTextHolder("Fancy style 5");
            PreviewTextHolder style12 = new PreviewTextHolder("Fancy style 6");
            PreviewTextHolder style13 = new PreviewTextHolder("Fancy style 7");
            PreviewTextHolder style14 = new PreviewTextHolder("Fancy style 8");
            PreviewTextHolder style15 = new PreviewTextHolder("Fancy style 9");
            PreviewTextHolder style16 = new PreviewTextHolder("Fancy style 10");
            PreviewTextHolder style17 = new PreviewTextHolder("Fancy style 11");
            PreviewTextHolder style18 = new PreviewTextHolder("Fancy style 12");
            PreviewTextHolder style19 = new PreviewTextHolder("Fancy style 13");
            PreviewTextHolder style20 = new PreviewTextHolder("Fancy style 14");
            PreviewTextHolder style21 = new PreviewTextHolder("Fancy style 15");
            PreviewTextHolder style22 = new PreviewTextHolder("Aries");
            PreviewTextHolder style23 = new PreviewTextHolder("Taurus");
            PreviewTextHolder style24 = new PreviewTextHolder("Gemini");
            PreviewTextHolder style25 = new PreviewTextHolder("Cancer");
            PreviewTextHolder style26 = new PreviewTextHolder("Leo");
            PreviewTextHolder style27 = new PreviewTextHolder("Virgo");
            PreviewTextHolder style28 = new PreviewTextHolder("Libra");
            PreviewTextHolder style29 = new PreviewTextHolder("Scorpius");
            PreviewTextHolder style30 = new PreviewTextHolder("Sagittarius");
            PreviewTextHolder style31 = new PreviewTextHolder("Capricorn");
            PreviewTextHolder style32 = new PreviewTextHolder("Aquarius");
            PreviewTextHolder style33 = new PreviewTextHolder("Pisces");
            styleItems.add(style1);
            styleItems.add(style2);
            styleItems.add(style3);
            styleItems.add(style4);
            styleItems.add(style6);
            styleItems.add(style7);
            styleItems.add(style8);
            styleItems.add(style9);
            styleItems.add(style10);
            styleItems.add(style11);
            styleItems.add(style12);
            styleItems.add(style13);
            styleItems.add(style14);
            styleItems.add(style15);
            styleItems.add(style16);
            styleItems.add(style17);
            styleItems.add(style18);
            styleItems.add(style19);
            styleItems.add(style20);
            styleItems.add(style21);
            styleItems.add(style22);
            styleItems.add(style23);
            styleItems.add(style24);
            styleItems.add(style25);
            styleItems.add(style26);
            styleItems.add(style27);
            styleItems.add(style28);
            styleItems.add(style29);
            styleItems.add(style30);
            styleItems.add(style31);
            styleItems.add(style32);
            styleItems.add(style33);
        }



        // Views are looked up only after the style list is built; setupAdapter at the end of
        // onCreate depends on recyclerView being assigned here.
        this.fancyTextInput = (EditText) findViewById(R.id.edt_fancy_txt);
        this.downArrowButton = (ImageView) findViewById(R.id.img_down_arrow);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerviewtext);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes don't force a relayout of the RecyclerView itself.
        this.recyclerView.setHasFixedSize(true);
        this.downArrowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String inputText = FancyTextActivity.this.fancyTextInput.getText().toString();
                // With empty input only the error is shown; the holders keep their previous text
                // and the current adapter stays in place.
                if (inputText.isEmpty()) {
                    FancyTextActivity.this.fancyTextInput.setError("Input Needed");
                    return;
                }
                Activity activity = FancyTextActivity.this;
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = activity.getCurrentFocus();
                // With no focused view, a new unattached View stands in so getWindowToken can
                // still be called.
                if (currentFocus == null) {
                    currentFocus = new View(activity);
                }
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                // Example: input "hi" sets text to "hi" on all 32 holders. Each holder gets the
                // same raw string, and no per-style change is made here.
                for (int i = 0; i < FancyTextActivity.this.styleItems.size(); i++) {
                    FancyTextActivity.this.styleItems.get(i).text = inputText;
                }
                // A fresh adapter over the updated holders replaces the old one, so every row is
                // bound again instead of relying on change notifications.
                FancyTextActivity.this.setupAdapter();
            }
        });
        // The first adapter shows the holders before any input, with whatever text they hold at
        // this point.
        setupAdapter();
    }

    /**
     * Needs the recyclerView assigned in onCreate; calling it earlier would dereference a null
     * field. Each call drops the previous adapter.
     */
    public final void setupAdapter() {
        this.adapter = new FancyTextAdapter(this, this.styleItems);
        this.recyclerView.setAdapter(this.adapter);
    }

}
