/*
 * Handles a dialog button that leads to the download dialog, but first makes sure the app can
 * write to external storage. Without the permission, it either shows a non-cancelable explanation
 * dialog whose OK button requests it, or requests it at once. Both paths set the activity's
 * isAccountPicking flag and use request code 556. With the permission, it clears that flag, copies
 * the web view's current URL into DownloadDialog's static field, and opens a DownloadDialog themed
 * from the stored dark-theme preference. The clicked dialog is dismissed on every path.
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

public class DarkThemeStoragePermissionListener implements DialogInterface.OnClickListener {
   public final Minimize_Activity activity;

   public DarkThemeStoragePermissionListener(Minimize_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The permission is checked on each click, so a grant made since the last click goes
      // straight to the download dialog.
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
         // This is true after an earlier denial, so the user is told why the permission matters
         // before the system prompt appears.
         if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog explainPermissionDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                    .setTitle(activity.getString(R.string.explain_permission))
                    .setMessage(activity.getString(R.string.granting_permission_is_crucial))
                    .setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                          activity.isAccountPicking = true;
                          // On this path the result arrives in the activity's permission callback
                          // under request code 556; no download dialog is opened from here.
                          ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 556);
                          dialog.dismiss();
                       }
                    })
                    .setIcon(R.mipmap.ic_launcher_round).create();
            explainPermissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            explainPermissionDialog.setCanceledOnTouchOutside(false);
            // Back presses and outside touches cannot close this dialog, so the only way out is
            // the OK button, which always issues the request.
            explainPermissionDialog.setCancelable(false);
            explainPermissionDialog.show();
         } else {
            activity.isAccountPicking = true;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 556);
         }
      } else {
         activity.isAccountPicking = false;
         // The field is static, so it sets the URL for the dialog created next. It holds whatever
         // page the shared web view shows at this moment, and WebView.getUrl() may give null.
         DownloadDialog.videoUrl = Minimize_Activity.webView.getUrl();
         // The preference is read again on each click, defaults to false (light) when unset, and
         // is cached in the activity's isDarkTheme field.
         activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
         if (activity.isDarkTheme) {
            new DownloadDialog(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert, false).show();
         } else {
            new DownloadDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, false).show();
         }
      }
      // This runs on all three paths, including right after the explanation dialog has been shown.
      dialog.dismiss();
   }
}
