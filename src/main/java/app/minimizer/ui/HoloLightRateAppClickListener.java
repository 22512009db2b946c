/*
 * Rating dialog button handler that passes false for isItGoodtoCountforRate to
 * DialogHelper.saveBooleanPref, opens the store page, and then dismisses the dialog.
 */
package app.minimizer.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

import app.minimizer.util.DialogHelper;

public class HoloLightRateAppClickListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public HoloLightRateAppClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //User is redirected to the store page, falling back to a second link if the first cannot be opened
        DialogHelper.saveBooleanPref(activity, "shouldICountforRating", 0, "isItGoodtoCountforRate", false);
        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.marketAppLink1)));
            // The new-task flag is needed because the activity is started from the Application
            // context, not from an Activity.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(goToMarket);
        } catch (ActivityNotFoundException e5) {
            // Only the first link is guarded; an ActivityNotFoundException from this second start
            // leaves onClick before the dismiss.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.marketAppLink2)));
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(goToMarket);
        }
        dialog.dismiss();
    }
}
