/*
 * Handles the dialog button that sends the user to the app's store listing. It first stores false
 * under the rating-count flag, then opens the market link. If no app can handle that link, it
 * falls back to the web play link, and it closes the dialog at the end.
 */
package app.minimizer.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class RateClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public RateClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.getSharedPreferences("shouldICountforRating", 0).edit().putBoolean("isItGoodtoCountforRate", false).apply();
        try {
            Intent intentToRate = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.market_link)));
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK;
            // without it startActivity throws.
            intentToRate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(intentToRate);
        } catch (ActivityNotFoundException exception1) {
            Intent intentToRate = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_link)));
            intentToRate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(intentToRate);
        }
        dialog.dismiss();
    }
}
