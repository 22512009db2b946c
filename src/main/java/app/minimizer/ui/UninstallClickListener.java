/*
 * Dialog handler that dismisses the dialog, then opens the system uninstall screen for a fixed
 * package name with request code 6789, so the activity can recognise the result in
 * onActivityResult.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class UninstallClickListener implements DialogInterface.OnClickListener {
    private final Minimize_Activity activity;

    public UninstallClickListener(Minimize_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // The "package:" scheme plus a package name is the form ACTION_DELETE expects.
        Uri packageUri = Uri.parse("package:com.valnerel.vlasis.youtubeminimizer");
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        activity.startActivityForResult(uninstallIntent, 6789);
    }
}
