/*
 * Dialog button handler whose click just dismisses the dialog it belongs to.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class PendingPurchaseCloseListener implements DialogInterface.OnClickListener {
    private final Minimize_Activity activity;

    public PendingPurchaseCloseListener(Minimize_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog is touched here; the activity field plays no part in the click.
        dialog.dismiss();
    }
}
