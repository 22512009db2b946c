/*
 * Dialog button handler that passes false for isItGoodtoCountforRate in the shouldICountforRating
 * preferences to DialogHelper.saveBooleanPref, then dismisses the dialog.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

import app.minimizer.util.DialogHelper;

public class ResetRatingClickListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public ResetRatingClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.saveBooleanPref(activity, "shouldICountforRating", Context.MODE_PRIVATE, "isItGoodtoCountforRate", false);
        dialog.dismiss();
    }
}
