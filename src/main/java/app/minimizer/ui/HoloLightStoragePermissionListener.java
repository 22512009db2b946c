/*
 * Dialog button handler that allows the download dialog to open only when write access to external
 * storage is already granted. When the permission is missing, it does one of two things: it shows
 * a non-cancelable light Holo rationale dialog whose OK button asks for access, or it asks
 * straight away. In both cases isAccountPicking is set to true just before the system request.
 * When access is held, it clears that flag, hands the web view's current URL to DownloadDialog
 * through a static field, and opens the dialog in a dark or light theme taken from the saved
 * preference.
 */
package app.minimizer.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class HoloLightStoragePermissionListener implements DialogInterface.OnClickListener  {
    public final Minimize_Activity activity;

    public HoloLightStoragePermissionListener(Minimize_Activity activity) {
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
                Dialog mAlertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog)
                        .setTitle(activity.getString(R.string.storagePermissionTitle)).setMessage(activity.getString(R.string.storagePermissionMsg))
                        .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Raised before requestPermissions, so the flag is already true
                                // when the system permission prompt comes up over the activity.
                                activity.isAccountPicking = true;

                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        556);
                                dialog.dismiss();
                            }
                        }).setIcon(R.drawable.youtube_logo).create();

                // Together these stop an outside tap or Back from closing the rationale, so the
                // only way out is OK, which always issues the request.
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.setCancelable(false);
                mAlertDialog.show();
            } else {

                // No explanation needed, we can request the permission.
                activity.isAccountPicking = true;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        556);
            }
        } else {
            activity.isAccountPicking = false;

            // DownloadDialog gets the page through this static field rather than a constructor
            // argument, so it holds whatever the web view shows at the moment of the click.
            DownloadDialog.videoUrl = Minimize_Activity.webView.getUrl();

            // Re-read on each click and cached on the activity; a key that was never stored reads
            // as false and picks the light theme.
            activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
            if (activity.isDarkTheme)
                new DownloadDialog(activity, android.R.style.Theme_Holo_Dialog, false).show();
            else
                new DownloadDialog(activity, android.R.style.Theme_Holo_Light_Dialog, false).show();
        }
        // Runs after all three paths, including after the rationale or download dialog was shown,
        // so the clicked dialog always closes.
        dialog.dismiss();
    }
}
