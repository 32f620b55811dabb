/*
 * RecyclerView adapter that shows saved downloads as Glide thumbnails of each DownloadItem's file
 * and marks videos with a play icon. Each bound row gets a SavedItemClickListener, which goes
 * through an ad callback to open a preview from this adapter's items and context.
 */
package app.statussaver.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.DownloadItem;

import com.bumptech.glide.Glide;
import com.renvonix.gbnewchat.R;

import java.util.List;

public class SavedItemsAdapter extends RecyclerView.Adapter<SavedItemsAdapter.SavedItemViewHolder> {

    public final List<DownloadItem> items;
    public final List<?> extras;
    @SuppressLint("StaticFieldLeak")
    public Activity activity;
    /**
     * Set from the parent view in onCreateViewHolder, not in the constructor, so it is null until
     * the first holder is created. Both binding and the preview callback read it.
     */
    public Context context;

    public SavedItemsAdapter(List<DownloadItem> items, List<?> extras, Activity activity) {
        this.items = items;
        this.extras = extras;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SavedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_save, parent, false);
        return new SavedItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedItemViewHolder holder, int position) {
        String title = items.get(position).getTitle();

        // A path ending in ".mp4", such as x/clip.mp4, shows the play icon, while x/pic.jpg hides
        // it. Both branches are needed because a recycled holder keeps the previous row's
        // visibility.
        if (items.get(position).getPath().endsWith(".mp4")) holder.videoIcon.setVisibility(View.VISIBLE);
        else holder.videoIcon.setVisibility(View.GONE);

        Glide.with(context)
                .load(items.get(position).getFile())
                .into(holder.thumbnail);

        holder.itemView.setOnClickListener(new SavedItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SavedItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, videoIcon;

        public SavedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_save);
            videoIcon = itemView.findViewById(R.id.video_play_save);
        }
    }
}
