/*
 * Dialog button that stores false for the rating-count flag through DialogHelper, then closes the
 * dialog.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

import app.minimizer.util.DialogHelper;

public class RatingCountDismissListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public RatingCountDismissListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // The flag is written before dismissing, so it is saved even if the dismissal triggers
        // other listeners.
        DialogHelper
                .saveBooleanPref(activity, "shouldICountforRating", Context.MODE_PRIVATE,
                        "isItGoodtoCountforRate", false);
        dialogInterface.dismiss();
    }
}
