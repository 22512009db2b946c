/*
 * Picasso target that saves a downloaded video thumbnail as a PNG and reports progress in
 * snackbars on the download dialog. Picasso calls onPrepareLoad first, which shows an indefinite
 * progress snackbar, then either onBitmapLoaded or onBitmapFailed. A failed "maxresdefault" load
 * retries through DownloadDialog.startDownload with "hq", and any other failure shows an info
 * snackbar. A loaded bitmap is written on a separate thread to shared Pictures storage, through
 * MediaStore on Android 10 and later or a plain file before that, and a snackbar then offers to
 * open it.
 */
package app.minimizer.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailTarget implements Target {

    /**
     * Supplies the options container that anchors every snackbar and the activity used for
     * resources, content resolver and intents.
     */
    public final DownloadDialog dialog;
    /**
     * Display name of the saved image; the file path used before Android 10 appends ".png" to it.
     */
    public final String fileName;
    /**
     * Only checked on failure, to decide whether to retry at "hq".
     */
    public final String videoUrl;

    public ThumbnailTarget(DownloadDialog dialog, String fileName, String videoUrl) {
        this.dialog = dialog;
        this.fileName = fileName;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // The retry is chosen by URL text alone, so any URL without "maxresdefault" ends here with
        // the message.
        if (videoUrl.contains("maxresdefault")) {
            DownloadDialog.startDownload("hq");
        } else {
            // Empty text plus the hidden built-in text view leaves room for the custom layout
            // added at index 0. LENGTH_INDEFINITE keeps the snackbar up until its dismiss button
            // is pressed or another snackbar takes its place.
            Snackbar notificationSnackbar = Snackbar.make(dialog.optionsContainer, "", Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) notificationSnackbar.getView();
            snackbarLayout.findViewById(R.id.snackbar_text).setVisibility(View.INVISIBLE);
            View snackbarView = LayoutInflater.from(dialog.activity).inflate(R.layout.snackbar_info, null);

            ImageView dismissButton = snackbarView.findViewById(R.id.dismiss_snackbar_button);
            TextView actionButton = snackbarView.findViewById(R.id.action_snackbar_button);
            // A failure offers no action, so the action button and second line are hidden.
            actionButton.setVisibility(View.GONE);
            TextView subText = snackbarView.findViewById(R.id.snackbar_subtext2);
            subText.setVisibility(View.GONE);
            TextView headerText = snackbarView.findViewById(R.id.snackbar_headertext);
            headerText.setText(DownloadDialog.instance.get().activity.getString(R.string.could_not_download_thumbnail));

            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationSnackbar.dismiss();
                }
            });

            snackbarLayout.addView(snackbarView, 0);
            notificationSnackbar.show();
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // Uses the same custom-snackbar pattern, with an indeterminate bar because a Picasso
        // target receives no progress updates.
        Snackbar notificationSnackbar = Snackbar.make(dialog.optionsContainer, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) notificationSnackbar.getView();
        snackbarLayout.findViewById(R.id.snackbar_text).setVisibility(View.INVISIBLE);

        // Inflated with a null parent, so the layout's root params are not applied; addView
        // attaches it to the snackbar layout.
        View nSview = LayoutInflater.from(dialog.activity).inflate(R.layout.no_snackbar, null);
        snackbarLayout.addView(nSview, 0);
        ImageView iconView = nSview.findViewById(R.id.no_snack_bar_icon_view);
        iconView.setVisibility(View.GONE);

        TextView headerText = nSview.findViewById(R.id.snackbar_header_text_view);
        TextView nameText = nSview.findViewById(R.id.snackbar_subtext2);
        ProgressBar progressBar = nSview.findViewById(R.id.download_progress_bar);
        progressBar.setIndeterminate(true);

        headerText.setText(DownloadDialog.instance.get().activity.getString(R.string.dl_thumbnail));
        nameText.setText(fileName);

        notificationSnackbar.show();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // One-element arrays let the Runnable and the later click listener share the saved
        // location, since anonymous classes can only capture effectively final locals.
        final File[] file = new File[1];
        final Uri[] uri = new Uri[1];
        // A single-thread executor per image runs the disk write off the caller's thread; it is
        // shut down once the write is submitted, so its thread ends with the write.
        ExecutorService saver = Executors.newSingleThreadExecutor();
        saver.submit(new Runnable() {
            @Override
            public void run() {
                OutputStream fOutputStream = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = dialog.activity.getContentResolver();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    // RELATIVE_PATH puts the image under Pictures and the download folder, the
                    // same folder that showSource("thumbs") lists.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + DownloadDialog.instance.get().activity.getString(R.string.download_folder));
                    // insert can return null, and then no stream is opened.
                    uri[0] = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                    try {
                        fOutputStream = uri[0] == null ? null : resolver.openOutputStream(uri[0]);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    String toStoreFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + DownloadDialog.instance.get().activity.getString(R.string.download_folder);
                    File folderFile = new File(toStoreFolder);
                    // mkdir creates only the last path segment; if the folder still cannot be
                    // made, opening the stream below fails and fOutputStream stays null.
                    if (!folderFile.exists()) {
                        folderFile.mkdir();
                    }

                    // Example: a fileName of "clip" is written as "clip.png" in that folder, and
                    // this file is what the open action later hands to FileProvider.
                    file[0] = new File(toStoreFolder, fileName + ".png");
                    try {
                        fOutputStream = new FileOutputStream(file[0]);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // If either branch failed to open a stream, nothing is saved and the user is told so.
                if (fOutputStream == null) {
                    Snackbar.make(dialog.optionsContainer, R.string.downloading_thumbnail_failed, Snackbar.LENGTH_LONG).show();
                    return;
                }
                // PNG is lossless, so compress ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
                try {
                    // A flush failure is only logged, and close is still attempted next.
                    fOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // The success snackbar is built only after close returns; if close throws, the
                    // exception is logged and no further snackbar is shown.
                    fOutputStream.close();
                    final Snackbar notificationSnackbar = Snackbar.make(dialog.optionsContainer, "", Snackbar.LENGTH_INDEFINITE);
                    final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) notificationSnackbar.getView();
                    snackbarLayout.findViewById(R.id.snackbar_text).setVisibility(View.INVISIBLE);

                    View snackbarView = LayoutInflater.from(dialog.activity).inflate(R.layout.snackbar_info, null);
                    ImageView dismissButton = snackbarView.findViewById(R.id.dismiss_snackbar_button);
                    TextView actionButton = snackbarView.findViewById(R.id.action_snackbar_button);
                    // Open action for the saved image; its click uses uri[0] or file[0], which
                    // were filled above before this listener exists.
                    actionButton.setText(R.string.open);
                    TextView subText = snackbarView.findViewById(R.id.snackbar_subtext2);
                    subText.setText(fileName);
                    TextView headerText = snackbarView.findViewById(R.id.snackbar_headertext);
                    headerText.setText(DownloadDialog.instance.get().activity.getString(R.string.saved_thumbnail));
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The branch matches how the file was saved: a content URI from
                            // MediaStore, or the app's FileProvider URI of the file otherwise.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri[0], mimeType);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                dialog.activity.startActivity(intent);
                            } else {
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(FileProvider.getUriForFile(dialog.activity, "com.example.youtubeminimizerv5.fileprovider", file[0]), mimeType);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                dialog.activity.startActivity(intent);
                            }
                        }
                    });

                    dismissButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notificationSnackbar.dismiss();
                        }
                    });

                    // Index 0 places the custom view ahead of the hidden built-in text inside the
                    // snackbar layout.
                    snackbarLayout.addView(snackbarView, 0);
                    notificationSnackbar.show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // onBitmapLoaded returns at once, and the PNG is written later on the executor's thread.
        saver.shutdown();
    }
}
