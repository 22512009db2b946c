/*
 * Dialog button that sends an implicit broadcast with the action "initiateUpdateProcess" and then
 * closes the dialog; receivers registered for that action react to it.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class HoloUpdateClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public HoloUpdateClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent updateIntent = new Intent("initiateUpdateProcess");
        // The broadcast goes out before the dismiss, so it is sent even if closing the dialog
        // triggers other handlers.
        activity.sendBroadcast(updateIntent);
        dialogInterface.dismiss();
    }
}
