/*
 * Dialog button handler that opens the download dialog only once write access to external storage
 * is granted. Without access it does one of two things: it builds a dark Holo rationale alert,
 * handed to DialogHelper for setup, whose OK button requests access, or it requests straight away;
 * both set isAccountPicking to true first. With access it clears the flag, passes the web view's
 * current URL to DownloadDialog's static field, and shows that dialog themed by the saved
 * dark-theme preference. The logic matches HoloLightStoragePermissionListener except for how the
 * rationale is themed and shown.
 */
package app.minimizer.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

import app.minimizer.util.DialogHelper;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public StoragePermissionClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Dialog)
                        .setTitle(activity.getString(R.string.storagePermissionTitle))
                        .setMessage(activity.getString(R.string.storagePermissionMsg))
                        .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Set before the request so the flag is already true while the
                                // system permission prompt is up.
                                activity.isAccountPicking = true;
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        556);
                                dialog.dismiss();
                            }
                        }).setIcon(R.drawable.youtube_logo).create();
                // A window feature has to be requested before the dialog's content is installed,
                // which for an AlertDialog happens when it is first shown, so this comes right
                // after create().
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // This alert has no show() call of its own, so it appears only if configureDialog
                // displays it; the two false arguments are passed on as they stand.
                DialogHelper.configureDialog(alertDialog, false, false);
            } else {

                // No explanation needed, we can request the permission.
                activity.isAccountPicking = true;
                // shouldShowRequestPermissionRationale is false both on a first request and after
                // a permanent denial, so in the second case the system may refuse without showing
                // a prompt.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        556);
            }
        } else {
            activity.isAccountPicking = false;

            DownloadDialog.videoUrl = Minimize_Activity.webView.getUrl();

            // A preference that was never stored reads as false and selects the light Holo theme.
            activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);

            if (activity.isDarkTheme)
                new DownloadDialog(activity, android.R.style.Theme_Holo_Dialog, false).show();
            else
                new DownloadDialog(activity, android.R.style.Theme_Holo_Light_Dialog, false).show();
        }
        // All paths end here, so the clicked dialog closes whether or not access was already
        // granted.
        dialog.dismiss();
    }
}
