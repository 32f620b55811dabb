/*
 * Shows one status file full screen, chosen by the "path" extra. Names ending in "mp4" play in a
 * VideoView that restarts on completion; anything else loads as an image through Glide. When the
 * "isitfromanother" extra is true, the delete button is hidden and the share button becomes a save
 * button that copies the file into a StatusSave folder. Otherwise delete removes the file after a
 * confirm dialog, and share sends it through a chooser. Taps on the video card or the play icon
 * toggle play and pause, and back stops playback before AdSettings.showBackAd runs with a
 * PreviewFinisher.
 */
package com.renvonix.gbnewchat.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.nativeads.NativeAdHelper;
import app.ads.AdSettings;
import app.navigation.PreviewFinisher;
import app.navigation.DownloadedItemsTypeToken;
import app.navigation.SavedItemsTypeToken;
import app.statussaver.ui.EmptyPlaceholder;
import app.statussaver.ui.StatusAdapter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renvonix.gbnewchat.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class PreviewActivity extends AppCompatActivity {
    /**
     * Both lists are reloaded from preferences on each delete confirmation and written back, so
     * they carry no state between clicks.
     */
    public ArrayList<EmptyPlaceholder> downloadedItems = new ArrayList<>();
    public ArrayList<EmptyPlaceholder> savedItems = new ArrayList<>();
    /**
     * Read from the "isitfromanother" extra and false when the extra is absent. It decides both
     * the button layout in onCreate and what the share button does.
     */
    public boolean fromOtherSource = false;
    public ImageView imageView, playButton, deleteButton, shareButton;
    public LinearLayout imageCard, videoCard;
    /**
     * saveDir is the StatusSave folder for this Android version, scannedPath is the last file
     * handed to the media scanner, and filePath copies path in save mode.
     */
    public String saveDir, title, scannedPath, filePath;
    public VideoView videoView;

    @Override
    public void onBackPressed() {
        try {
            // Any exception from stopping the video is ignored, so the back ad still runs.
            this.videoView.pause();
            this.videoView.stopPlayback();
        } catch (Exception ignored) {
        }
        AdSettings.getInstance().showBackAd(PreviewActivity.this, new PreviewFinisher(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        // Precondition: the "path" extra must be present, because a null path throws at the
        // endsWith check below.
        String path = intent.getStringExtra("path");
        this.title = intent.getStringExtra("tital");
        try {
            this.fromOtherSource = intent.getBooleanExtra("isitfromanother", false);
        } catch (Exception ignored) {
        }
        NativeAdHelper.showBannerAd(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner));
        this.imageCard = findViewById(R.id.card_image);
        this.videoCard = findViewById(R.id.card_video);
        this.imageView = findViewById(R.id.image_set);
        this.deleteButton = findViewById(R.id.img_delete_pre);
        this.shareButton = findViewById(R.id.img_share_pre);
        this.videoView = findViewById(R.id.video_set);
        this.playButton = findViewById(R.id.video_play_inthehall);

        // In save mode the share icon and label are swapped for the download image and the "save"
        // string; the share click handler checks the same flag to choose its action.
        if (this.fromOtherSource) {
            this.deleteButton.setVisibility(View.GONE);
            this.shareButton.setVisibility(View.VISIBLE);
            this.shareButton.setImageResource(R.drawable.download);
            ((TextView) findViewById(R.id.txt_share_pre)).setText(R.string.save);

        }
        // Only the suffix is checked, and case-sensitively: "a.mp4" plays as video, while "a.MP4"
        // or any other suffix goes to Glide as an image.
        if (path.endsWith("mp4")) {
            this.playButton.setVisibility(View.GONE);
            this.imageCard.setVisibility(View.GONE);
            this.videoCard.setVisibility(View.VISIBLE);
            this.videoView.setVideoPath(path);
            this.videoView.start();
        } else {
            this.videoCard.setVisibility(View.GONE);
            this.imageCard.setVisibility(View.VISIBLE);
            this.playButton.setVisibility(View.GONE);
            Glide.with(this).asDrawable().load(path).into(this.imageView);
        }
        // A playing video is paused and the icon shown; a paused video is started and the icon
        // hidden. The video card's handler below does the same.
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!PreviewActivity.this.videoView.isPlaying()) {
                    PreviewActivity.this.videoView.start();
                    PreviewActivity.this.playButton.setVisibility(View.GONE);
                    return;
                }
                PreviewActivity.this.videoView.pause();
                PreviewActivity.this.playButton.setVisibility(View.VISIBLE);
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion loops the video until it is paused or back is pressed.
                PreviewActivity.this.videoView.start();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PreviewActivity.this.onBackPressed();
            }
        });
        if (this.fromOtherSource) {
            // The save folder matches the one the share handler copies into: the app's internal
            // files directory on Android 11 and later, and the external storage root before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                saveDir = getFilesDir() + "/StatusSave/";
            } else {
                saveDir = Environment.getExternalStorageDirectory() + "/StatusSave/";
            }
            this.filePath = path;
            // Hides the save button when a file with the same name already exists in StatusSave,
            // e.g. ".../abc.mp4" checks "<saveDir>/abc.mp4". saveDir already ends in a slash, so
            // the extra separator only doubles it, and java.io.File collapses the double slash.
            if (new File(saveDir + File.separator + new File(this.filePath).getName()).exists()) {
                this.shareButton.setVisibility(View.GONE);
            } else {
                this.shareButton.setVisibility(View.VISIBLE);
            }
        }
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(PreviewActivity.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The title is removed before setContentView, as requestWindowFeature requires.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_confiem);
                dialog.setCancelable(true);
                TextView noButton = dialog.findViewById(R.id.txtNo);
                ((TextView) dialog.findViewById(R.id.txtYes)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Confirm reads the saved-items list stored under "courses" in
                        // "shared_preferences". A missing key yields null, which is replaced by an
                        // empty list, and a non-empty list is written back as JSON with apply().
                        ArrayList<EmptyPlaceholder> savedList = new Gson().fromJson(PreviewActivity.this.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).getString("courses", null), new SavedItemsTypeToken(PreviewActivity.this).getType());
                        PreviewActivity.this.savedItems = savedList;
                        if (savedList == null) {
                            PreviewActivity.this.savedItems = new ArrayList<>();
                        }
                        if (PreviewActivity.this.savedItems.size() != 0) {
                            if (PreviewActivity.this.savedItems.size() > 0) {
                                PreviewActivity.this.savedItems.get(0).getClass();
                            }
                            SharedPreferences.Editor edit = PreviewActivity.this.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit();
                            edit.putString("courses", new Gson().toJson(PreviewActivity.this.savedItems));
                            edit.apply();
                        }
                        // The same read and write-back runs for the downloaded list, kept in a
                        // second file named "sharedpreferences" under the same key.
                        ArrayList<EmptyPlaceholder> downloadedList = new Gson().fromJson(PreviewActivity.this.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("courses", null), new DownloadedItemsTypeToken(PreviewActivity.this).getType());
                        PreviewActivity.this.downloadedItems = downloadedList;
                        if (downloadedList == null) {
                            PreviewActivity.this.downloadedItems = new ArrayList<>();
                        }
                        if (PreviewActivity.this.downloadedItems.size() != 0) {
                            if (PreviewActivity.this.downloadedItems.size() > 0) {
                                PreviewActivity.this.downloadedItems.get(0).getClass();
                            }
                            SharedPreferences.Editor downloadedEditor = PreviewActivity.this.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit();
                            downloadedEditor.putString("courses", new Gson().toJson(PreviewActivity.this.downloadedItems));
                            downloadedEditor.apply();
                        }
                        // File.delete returns false instead of throwing. If the file is still
                        // present, a second attempt follows and then Context.deleteFile with the
                        // bare name, which only reaches files in this app's private files
                        // directory.
                        File file = new File(path);
                        file.delete();
                        if (file.exists()) {
                            file.delete();
                            if (file.exists()) {
                                PreviewActivity.this.getApplicationContext().deleteFile(file.getName());
                            }
                        }
                        // After a confirmed delete the screen closes without the back ad; No, or
                        // cancelling the dialog, only dismisses it.
                        dialog.dismiss();
                        PreviewActivity.this.finish();
                    }
                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // In save mode the folder path is rebuilt on each click and the folder is created
                // if missing; how the copy is made then depends on the Android version.
                if (PreviewActivity.this.fromOtherSource) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        PreviewActivity.this.saveDir = PreviewActivity.this.getFilesDir() + "/StatusSave/";
                    } else {
                        PreviewActivity.this.saveDir = Environment.getExternalStorageDirectory() + "/StatusSave" + File.separator;
                    }
                    File file = new File(PreviewActivity.this.saveDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On Android 11 and later, path is parsed as a URI and handed to
                        // StatusAdapter.copyUriToFolder with the folder name "StatusSave"; before
                        // that, copyDirectory copies from the plain file path.
                        StatusAdapter.copyUriToFolder(PreviewActivity.this.getApplicationContext(), Uri.parse(path), "StatusSave");
                    } else {
                        PreviewActivity.this.copyDirectory(path, PreviewActivity.this.saveDir);
                    }
                    // The toast and hiding of the button follow either branch once the copy is in
                    // the save folder; a failed copy leaves the button for another try.
                    if (!new File(PreviewActivity.this.saveDir, new File(path).getName()).exists()) {
                        return;
                    }
                    Toast.makeText(PreviewActivity.this.getApplicationContext(), "saved successfully.", Toast.LENGTH_SHORT).show();
                    PreviewActivity.this.shareButton.setVisibility(View.GONE);
                    return;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpg");
                intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + path));
                PreviewActivity.this.startActivity(Intent.createChooser(intent, "Share image"));
            }
        });
        // Same toggle as the play icon, so a tap anywhere on the card pauses or resumes.
        this.videoCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!PreviewActivity.this.videoView.isPlaying()) {
                    PreviewActivity.this.videoView.start();
                    PreviewActivity.this.playButton.setVisibility(View.GONE);
                    return;
                }
                PreviewActivity.this.videoView.pause();
                PreviewActivity.this.playButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Copies one file with FileChannel.transferFrom, from offset 0 for the source's full size,
     * after creating missing parent directories. An IOException reaches the caller after the
     * finally block closes both channels.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
            destFile.mkdirs();
        }
        FileChannel channel = null;
        FileChannel fileChannel = null;
        try {
            channel = new FileInputStream(sourceFile).getChannel();
            fileChannel = new FileOutputStream(destFile).getChannel();
            fileChannel.transferFrom(channel, 0, channel.size());
        } finally {
            if (channel != null) {
                channel.close();
            }
            // The copy is handed to the media scanner once the output channel was opened
            if (fileChannel != null) {
                fileChannel.close();
                // scannedPath keeps the last copied path. The scan callback does nothing, and a
                // RuntimeException from scanFile is ignored, so the copy still stands.
                this.scannedPath = destFile.getAbsolutePath();
                try {
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{this.scannedPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String str, Uri uri) {
                        }
                    });
                } catch (RuntimeException unused) {
                }
            }
        }
    }

    public void copyDirectory(String sourcePath, String targetDir) {
        try {
            File file = new File(sourcePath);
            File target = new File(targetDir, file.getName());
            if (file.isDirectory()) {
                // file.list() returns null for an unreadable directory, and the exception that
                // follows lands in the catch.
                for (String child : file.list()) {
                    copyDirectory(new File(file, child).getPath(), target.getPath());
                }
                return;
            }
            copyFile(file, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
