/*
 * Dialog button handler that closes the dialog whose button was pressed and has no other effect.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class DismissDialogListener implements DialogInterface.OnClickListener{

    public final Minimize_Activity activity;

    public DismissDialogListener(Minimize_Activity a){
        activity = a;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
