/*
 * Dialog button handler that opens the activity's stop-service dialog through its static helper,
 * passing the stored activity as the one to show it on.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class MinimizeCloseListener implements DialogInterface.OnClickListener{

    public final Minimize_Activity activity;
    public MinimizeCloseListener(Minimize_Activity a){
        activity = a;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        Minimize_Activity.showStopServiceDialog(activity);
    }

}
