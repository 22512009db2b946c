/*
 * On a dialog button press, broadcasts the update-start action so any registered receiver can
 * begin updating, then dismisses the dialog.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class UpdateClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public UpdateClickListener(Minimize_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("initiateUpdateProcess");
        activity.sendBroadcast(intent);
        dialog.dismiss();
    }
}
