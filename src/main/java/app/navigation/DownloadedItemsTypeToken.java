package app.navigation;

import com.google.gson.reflect.TypeToken;
import com.renvonix.gbnewchat.Activity.PreviewActivity;

import app.statussaver.ui.EmptyPlaceholder;

import java.util.ArrayList;

// Type token describing a list of preview items.
public class DownloadedItemsTypeToken extends TypeToken<ArrayList<EmptyPlaceholder>> {

    /**
     * The activity argument is unused; the TypeToken superclass carries the
     * ArrayList<EmptyPlaceholder> type for Gson.
     */
    public DownloadedItemsTypeToken(PreviewActivity previewActivity) {

    }
}
