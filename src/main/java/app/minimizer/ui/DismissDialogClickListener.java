/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed; the activity
 * is stored but not read on click.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public DismissDialogClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
