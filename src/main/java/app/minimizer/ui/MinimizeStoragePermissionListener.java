/*
 * Dialog button handler that asks the system for external storage write access on behalf of the
 * activity, then closes the dialog.
 */
package app.minimizer.ui;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/** Request the WRITE_EXTERNAL_STORAGE permission for {@link Minimize_Activity}. */
public class MinimizeStoragePermissionListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public MinimizeStoragePermissionListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The flag is set before the request so it is already in place while the prompt is shown;
        // the result returns to the activity's onRequestPermissionsResult with request code 556.
        activity.isAccountPicking = true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 556);
        dialogInterface.dismiss();
    }
}
