/*
 * Positive button of the rating prompt. It clears "isItGoodtoCountforRate" in the
 * "shouldICountforRating" preferences, opens the rating page and dismisses the prompt.
 */
package app.minimizer.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

import app.minimizer.util.DialogHelper;

public class RateAppClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public RateAppClickListener(Minimize_Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        DialogHelper.saveBooleanPref(activity,
                "shouldICountforRating", 0, "isItGoodtoCountforRate", false);

        // Open the rating page, falling back to the second address
        try {
            // If no app can open the first address, startActivity throws ActivityNotFoundException
            // and the alternative address is tried. A failure on that second attempt is not caught
            // here.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(activity.getString(R.string.app_rating_url)));
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(activity.getString(R.string.alternative_rating_url)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(intent);
        }

        di.dismiss();
    }
}
