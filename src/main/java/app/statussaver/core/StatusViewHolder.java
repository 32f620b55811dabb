/*
 * Looks up the cell's views once when the holder is created, so binding reuses them instead of
 * searching the layout again.
 */
package app.statussaver.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonix.gbnewchat.R;

/**
 * Holds the views of one item_view cell: the thumbnail, the video marker and the save button.
 */
public class StatusViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView, videoIcon, saveButton;

    public StatusViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null for any id missing from the inflated layout.
        imageView = itemView.findViewById(R.id.image_view);
        videoIcon = itemView.findViewById(R.id.video_play);
        saveButton = itemView.findViewById(R.id.img_save);
    }
}
