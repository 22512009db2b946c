/*
 * Dialog that either lists download options for one video or browses files already saved. Static
 * state ties it together: videoUrl must be set before the dialog is shown, and onCreate publishes
 * the live dialog through the weak instance reference that startDownload and ThumbnailTarget read.
 * addStream collects deduplicated formats into options, and addStreamButton turns one option into
 * a button. In selection mode, showSource swaps the options container between three source buttons
 * and one button per saved file, and each file button opens its file through a FileProvider URI.
 */
package app.minimizer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import at.huber.youtubeExtractor.YtFile;

public class DownloadDialog extends Dialog {
    /**
     * Read by onCreate to choose between loading formats and showing an error, so it must be set
     * before the dialog is shown.
     */
    public static String videoUrl;

    /**
     * Weak, so the static field does not keep a closed dialog alive. get() is null before the
     * first onCreate or after collection, and callers here dereference it directly, so they rely
     * on a live dialog.
     */
    public static WeakReference<DownloadDialog> instance;

    public final Activity activity;
    /**
     * True opens the saved-file browser; false loads formats for videoUrl.
     */
    public final boolean selectionMode;

    public LinearLayout optionsContainer;
    public ProgressBar progressBar;
    public TextView statusText;
    public Button selectionButton;
    public Button maxButton;
    /**
     * Must hold a list before addStream runs, because addStream both scans and appends to it.
     */
    public List<DownloadFormat> options;
    // Picasso keeps its targets only weakly
    public ThumbnailTarget thumbnailTarget;

    public DownloadDialog(Activity activity, int themeId, boolean selectionMode) {
        super(activity, themeId);
        this.activity = activity;
        this.selectionMode = selectionMode;
    }

    /**
     * Precondition: a live dialog instance. The quality string is passed through unchanged;
     * ThumbnailTarget calls back here with "hq" when a "maxresdefault" load fails, and the max
     * button passes "max".
     */
    public static void startDownload(String quality) {
        //noinspection ConstantConditions
        new ThumbnailUrlExtractor(instance.get().activity, quality).extract(videoUrl, false, false);
    }

    /**
     * Picasso loads the server-mapped URL, while the target keeps the unmapped videoUrl, which its
     * failure handler checks, and saves the image under fileName.
     */
    public static void loadThumbnail(DownloadDialog dialog, String videoUrl, final String fileName) {
        ThumbnailTarget thumbnailTarget = new ThumbnailTarget(dialog, fileName, videoUrl);
        dialog.thumbnailTarget = thumbnailTarget;
        Picasso.get().load(YouTube_Minimizer.serverUrl(videoUrl)).into(thumbnailTarget);
    }

    /**
     * Adds one stream to options unless a video of the same height and frame rate is already
     * there. For example, with a 720 option holding a 30 fps file, another 720 at 30 fps returns
     * early, but 720 at 60 fps is added as a second option. A height of -1 skips the check, so
     * every such stream is added.
     */
    public static void addStream(DownloadDialog dialog, YtFile video, SparseArray<YtFile> audioStreams) {

        int height = video.getFormat().getHeight();

        if (height != -1) {
            for (DownloadFormat option : dialog.options) {
                // don't add a video stream if another with same resolution and fps is already added
                if (option.resolution == height &&
                        (option.videoFile == null || option.videoFile.getFormat().getFps() == video.getFormat().getFps())) {
                    return;
                }
            }
        }

        DownloadFormat option = new DownloadFormat();
        option.resolution = height;

        // A DASH file with positive height is paired with the audio stream under key 140, which
        // SparseArray.get returns as null if that key is absent. A DASH file of any other height
        // is stored as audio only, and a non-DASH file is kept as video alone.
        if (video.getFormat().isDashContainer()) {
            if (height > 0) {
                option.videoFile = video;
                option.audioFile = audioStreams.get(140);
            } else {
                option.audioFile = video;
            }
        } else {
            option.videoFile = video;
        }

        dialog.options.add(option);
    }

    /**
     * Enables the selection button, shows videoHash in the status line and appends one button for
     * the option. Its click goes to a DownloadClickListener holding the same hash and option.
     */
    public static void addStreamButton(DownloadDialog dialog, String videoHash, DownloadFormat option) {
        dialog.selectionButton.setEnabled(true);
        dialog.statusText.setText(videoHash);

        String label;
        // Audio-only labels read like "<small>128kbit/s"; videoFile is assumed non-null for any
        // other height.
        if (option.resolution == -1) {
            label = dialog.activity.getString(R.string.small) + option.audioFile.getFormat().getAudioBitrate() + "kbit/s";
        } else {
            // Example: 1080 at 60 fps gives the medium prefix, "1080", the with string and
            // "60fps". 720 at 30 fps gives the medium prefix, "720p" and the without string, so
            // only non-60 labels get the "p" suffix.
            if (option.videoFile.getFormat().getFps() == 60) {
                label = dialog.activity.getString(R.string.medium) + option.resolution + dialog.activity.getString(R.string.with) + "60fps";
            } else {
                label = dialog.activity.getString(R.string.medium) + option.resolution + "p" + dialog.activity.getString(R.string.without);

            }
        }


        Button button = new Button(dialog.activity);
        button.setText(label);
        button.setOnClickListener(new DownloadClickListener(dialog, videoHash, option));

        dialog.optionsContainer.addView(button);
    }

    /**
     * Hides the max button on the live instance and appends a button named after the file. Its
     * click resolves a MIME type from the extension and asks another app to view the file.
     */
    public final void addFileButton(final String fileName, final File file) {

        instance.get().maxButton.setVisibility(View.GONE);
        Button button = new Button(activity);
        button.setText(fileName);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                if (mimeType == null) mimeType = "*/*";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this provider authority.
                Uri fileUri = FileProvider.getUriForFile(activity, "com.example.youtubeminimizerv5.fileprovider", file);
                intent.setDataAndType(fileUri, mimeType);
                // Without this grant the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            }

        });

        optionsContainer.addView(button);
    }

    /**
     * Refills the options container for one source, and an unknown source string changes nothing.
     * Each folder case lists the public Music, Movies or Pictures directory joined with the
     * download folder name.
     */
    public final void showSource(String source) {
        switch (source) {
            case "audio":
                String music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + File.separator + instance.get().activity.getString(R.string.download_folder);
                File musicFolder = new File(music);
                File[] musicFolderFiles = musicFolder.listFiles();

                // listFiles returns null when the folder does not exist or is not a directory,
                // which leads to "nothing found". An existing empty folder instead shows the
                // listed status with no buttons.
                if (musicFolderFiles != null) {

                    statusText.setText(activity.getString(R.string.listed));
                    // Clearing first removes the source buttons and any earlier listing, so
                    // repeated visits do not stack buttons.
                    optionsContainer.removeAllViews();

                    for (File musicFile : musicFolderFiles) {
                        addFileButton(musicFile.getName(), musicFile.getAbsoluteFile());
                    }
                } else {
                    Snackbar notificationSnackbar = Snackbar.make(optionsContainer, activity.getString(R.string.nothing_found), Snackbar.LENGTH_LONG);
                    notificationSnackbar.show();
                }
                break;
            case "videos":
                String videos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + File.separator + instance.get().activity.getString(R.string.download_folder);
                File videosFolder = new File(videos);
                File[] videosFolderFiles = videosFolder.listFiles();

                if (videosFolderFiles != null) {

                    statusText.setText(activity.getString(R.string.listed));
                    optionsContainer.removeAllViews();

                    for (File videosFile : videosFolderFiles) {
                        addFileButton(videosFile.getName(), videosFile.getAbsoluteFile());
                    }
                } else {
                    Snackbar notificationSnackbar = Snackbar.make(optionsContainer, activity.getString(R.string.nothing_found), Snackbar.LENGTH_LONG);
                    notificationSnackbar.show();
                }
                break;
            case "thumbs":
                String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + instance.get().activity.getString(R.string.download_folder);
                File picturesFolder = new File(pictures);
                File[] picturesFolderFiles = picturesFolder.listFiles();

                if (picturesFolderFiles != null) {
                    statusText.setText(activity.getString(R.string.listed));
                    optionsContainer.removeAllViews();

                    for (File picturesFile : picturesFolderFiles) {
                        addFileButton(picturesFile.getName(), picturesFile.getAbsoluteFile());
                    }
                } else {
                    Snackbar notificationSnackbar = Snackbar.make(optionsContainer, activity.getString(R.string.nothing_found), Snackbar.LENGTH_LONG);
                    notificationSnackbar.show();
                }
                break;
            // Selection replaces the list with three buttons that call back into showSource, so
            // the user moves between sources without leaving the dialog.
            case "selection":
                instance.get().maxButton.setVisibility(View.GONE);
                optionsContainer.removeAllViews();

                Button button = new Button(activity);
                button.setText(R.string.thumbs);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSource("thumbs");
                    }
                });

                optionsContainer.addView(button);

                button = new Button(activity);
                button.setText(R.string.items);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSource("videos");
                    }
                });

                optionsContainer.addView(button);

                button = new Button(activity);
                button.setText(R.string.audios);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSource("audio");
                    }
                });

                optionsContainer.addView(button);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, because window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_modal_download);

        // Published before the loading code below and before any ThumbnailTarget reads it through
        // instance.get().
        instance = new WeakReference<>(this);

        optionsContainer = findViewById(R.id.options_container);
        progressBar = findViewById(R.id.progress_bar);
        statusText = findViewById(R.id.status_text);
        selectionButton = findViewById(R.id.selection_button);
        // Stays disabled until addStreamButton enables it with the first format button.
        selectionButton.setEnabled(false);
        maxButton = findViewById(R.id.max_button);

        if (selectionMode) {
            showSource("selection");
        } else {
            // Only URLs holding one of the two watch-link forms are loaded. A null or other URL
            // shows an error snackbar whose dismissal closes the dialog.
            if (videoUrl != null
                    && (videoUrl.contains("://youtu.be/") || videoUrl.contains("youtube.com/watch?v="))) {
                VideoFormatsLoader videoFormatsLoader = new VideoFormatsLoader(instance.get().activity);
                videoFormatsLoader.extract(videoUrl, false, false);
            } else {
                Snackbar notificationSnackbar = Snackbar.make(optionsContainer, R.string.no_valid_url, Snackbar.LENGTH_LONG);
                notificationSnackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        dismiss();
                    }
                });
                notificationSnackbar.show();
            }
        }

        // Both listeners are set in either mode, so the selection button works once download mode
        // enables it.
        selectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSource("selection");
            }
        });

        maxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload("max");
            }
        });
    }

    /**
     * One selectable format. resolution is the stream height, or -1 for audio only, and audioFile
     * or videoFile may be null depending on how addStream classified the stream.
     */
    public static class DownloadFormat {
        public int resolution;
        public YtFile audioFile;
        public YtFile videoFile;
    }
}
