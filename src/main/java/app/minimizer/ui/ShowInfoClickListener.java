/*
 * Handles a dialog button by calling the activity's static helper that shows the stop-service
 * dialog for the stored activity.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class ShowInfoClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public ShowInfoClickListener(Minimize_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Minimize_Activity.showStopServiceDialog(activity);
    }
}
