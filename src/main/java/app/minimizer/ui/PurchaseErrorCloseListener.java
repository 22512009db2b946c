/*
 * Dialog button handler whose click closes the dialog it was pressed in and changes no activity or
 * playlist state.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class PurchaseErrorCloseListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public PurchaseErrorCloseListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
