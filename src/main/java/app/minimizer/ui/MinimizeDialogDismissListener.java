/*
 * Dialog button handler that closes its dialog whichever button it is attached to.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/** Dismiss a dialog of {@link Minimize_Activity} */
public class MinimizeDialogDismissListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public MinimizeDialogDismissListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Neither the button index nor the stored activity is read; only the dialog passed in is
        // dismissed.
        dialogInterface.dismiss();
    }
}
