/*
 * Dialog button handler that only closes the dialog it is attached to.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/** Dismiss a dialog.
 * It is used by the {@link Minimize_Activity} */
public class MinimizeCancelDialogListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public MinimizeCancelDialogListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored and the stored activity is not used, so any button wired to
        // this just closes the dialog.
        dialog.dismiss();
    }
}
