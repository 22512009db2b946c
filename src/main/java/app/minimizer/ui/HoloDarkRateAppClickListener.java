/*
 * Positive handler of the rating prompt: it stores false under "isItGoodtoCountforRate" so rate
 * counting stops, opens the rating link from the application context, falls back to the older link
 * when no app handles the first, then dismisses the dialog.
 */
package app.minimizer.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.minimizer.util.DialogHelper;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class HoloDarkRateAppClickListener implements DialogInterface.OnClickListener {
    private final Minimize_Activity activity;

    public HoloDarkRateAppClickListener(Minimize_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        //Save the no longer Ask for rate setting in the shared pref
        DialogHelper.saveBooleanPref(activity, "shouldICountforRating", Context.MODE_PRIVATE, "isItGoodtoCountforRate", false);
        try {
            //Open the rating link
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rate_link)));
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
            // context rather than from an activity.
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(rateAppIntent);
        } catch (ActivityNotFoundException anfe) {
            // Reached only when no installed app can view the first link; the preference has
            // already been saved by this point.
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rate_link_old)));
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(rateAppIntent);
        }

        dialog.dismiss();
    }
}
