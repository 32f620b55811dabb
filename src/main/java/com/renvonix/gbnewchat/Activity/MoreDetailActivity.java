/*
 * Lists other apps in a three-column grid, built from a JSON array stored under "ads_details" in
 * MyApplication's adPrefs and parsed by Gson with the type from AppListTypeToken. If parsing
 * fails, the string is empty or the list has no items, the grid is hidden and the empty text is
 * shown instead. Otherwise AppAdapter binds each AppItem's icon through Glide and its name, and a
 * tap on an item is handled by UrlClickListener with that item. Both the on-screen back arrow and
 * the system back end at AdSettings.showBackAd with a MoreDetailFinisher.
 */
package com.renvonix.gbnewchat.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdSettings;
import app.ads.AppListTypeToken;
import app.media.model.AppItem;
import app.navigation.MoreDetailFinisher;
import app.navigation.UrlClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renvonix.gbnewchat.R;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class MoreDetailActivity extends AppCompatActivity {

    public ArrayList<AppItem> appList = new ArrayList<>();
    public AppAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so the arrow gets the same ad-backed
                // exit as the system back key.
                onBackPressed();
            }
        });
        emptyText = findViewById(R.id.txtNoapp);
        try {

            recyclerView = findViewById(R.id.rvAdListView);
            MyApplication myApplication = MyApplication.instance;
            ArrayList<AppItem> apps = null;
            try {

                Gson gson = new Gson();
                AppListTypeToken appListTypeToken = new AppListTypeToken(myApplication);
                // An empty string, the default when the key is missing, makes Gson return null
                // instead of throwing, so it reaches the empty branch below. Malformed JSON throws
                // and is caught, which also gives null.
                apps = gson.fromJson(myApplication.adPrefs.getString("ads_details", ""), appListTypeToken.getType());
            } catch (Exception e) {
                apps = null;
            }
            // appList is replaced by the parsed list, which may be null. The adapter is built only
            // after the empty check, so it never receives null.
            this.appList = apps;
            if (apps == null || apps.size() == 0) {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyText.setVisibility(View.VISIBLE);
                return;
            }
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
            this.adapter = new AppAdapter(this.appList);
            // Three items per row, e.g. 7 apps fill rows of 3, 3 and 1.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.adapter);

        } catch (Exception e2) {

            // Any failure while setting up the grid falls back to the same empty state as an empty
            // list.
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        AdSettings.getInstance().showBackAd(MoreDetailActivity.this,new MoreDetailFinisher(this));
    }

    /**
     * Holds the same list object as appList, not a copy.
     */
    public class AppAdapter extends RecyclerView.Adapter {
        public final MoreDetailActivity activity = MoreDetailActivity.this;
        public List<AppItem> items;

        public AppAdapter(List<AppItem> list) {
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            // A failure while binding one row is swallowed so the other rows still bind. A
            // recycled holder may then keep the previous item's icon, name and click handler.
            try {

                AppItem appItem = this.items.get(i);
                Glide.with(MoreDetailActivity.this).asDrawable().load(appItem.getAppIcon()).into(appViewHolder.logoView);
                appViewHolder.nameText.setText(appItem.getAppName());
                // Selecting the TextView lets a marquee ellipsize scroll a long name, if the item
                // layout sets one.
                appViewHolder.nameText.setSelected(true);
                appViewHolder.itemView.setOnClickListener(new UrlClickListener(this,appItem));
            } catch (Exception ignored) {

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more, viewGroup, false));
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView logoView;
            public TextView nameText;

            public AppViewHolder(View view) {
                super(view);
                this.logoView = view.findViewById(R.id.ivAppLogo);
                this.nameText = view.findViewById(R.id.tvAppName);

            }
        }
    }
}
