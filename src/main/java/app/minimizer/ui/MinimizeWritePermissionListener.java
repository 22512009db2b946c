/*
 * Dialog button handler that requests external storage write access for the activity and then
 * closes the dialog.
 */
package app.minimizer.ui;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/** Request the WRITE_EXTERNAL_STORAGE permission for {@link Minimize_Activity}. */
public class MinimizeWritePermissionListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public MinimizeWritePermissionListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Set before the request so the activity already sees it during the prompt; the answer
        // arrives in the activity's onRequestPermissionsResult under request code 556.
        activity.isAccountPicking = true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 556);
        dialogInterface.dismiss();
    }
}
