package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/**
 * Turns off the rating counter through two preference keys, then closes the dialog.
 */
public class ResetRatingClickListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public ResetRatingClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        d.b.b.a.a_2.H(activity, "shouldICountforRating", 0, "isItGoodtoCountforRate", false);
        dialog.dismiss();
    }
}
