/*
 * Handles a dialog button that leads to the download dialog, after making sure the app can write
 * to external storage. If the permission is missing, it shows a light-themed, non-cancelable
 * explanation whose OK button requests it, or requests it directly when no rationale is due; both
 * paths set isAccountPicking and use request code 556. Once the permission is granted, it clears
 * that flag, passes the web view's URL through DownloadDialog's static field, and opens a
 * DownloadDialog. It differs from DarkThemeStoragePermissionListener only in the explanation
 * dialog, which here keeps its title window feature.
 */
package app.minimizer.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class LightThemeStoragePermissionListener implements DialogInterface.OnClickListener {
   public final Minimize_Activity activity;

   public LightThemeStoragePermissionListener(Minimize_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
         if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Only the explanation dialog is fixed to the light theme; the download dialog's theme
            // below still follows the stored preference.
            AlertDialog explainPermissionDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    .setTitle(activity.getString(R.string.explain_permission))
                    .setMessage(activity.getString(R.string.granting_permission_is_crucial))
                    .setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                          activity.isAccountPicking = true;
                          ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 556);
                          dialog.dismiss();
                       }
                    })
                    .setIcon(R.mipmap.ic_launcher_round).create();
            // Outside touches and back presses cannot close this dialog, so leaving it always goes
            // through the permission request.
            explainPermissionDialog.setCanceledOnTouchOutside(false);
            explainPermissionDialog.setCancelable(false);
            explainPermissionDialog.show();
         } else {
            activity.isAccountPicking = true;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 556);
         }
      } else {
         activity.isAccountPicking = false;
         // This is a static hand-off set just before the dialog is built, and it may be null when
         // the web view has no page loaded.
         DownloadDialog.videoUrl = Minimize_Activity.webView.getUrl();
         activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
         // When the preference is absent, the default is false, which selects the light dialog.
         if (activity.isDarkTheme) {
            new DownloadDialog(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert, false).show();
         } else {
            new DownloadDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, false).show();
         }
      }
      // The dialog is dismissed on all three paths, after any new dialog or request has been
      // started.
      dialog.dismiss();
   }
}
