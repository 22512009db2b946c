/*
 * Rating prompt button that stores false under "isItGoodtoCountforRate" in "shouldICountforRating"
 * and closes the dialog. It makes the same preference write as the rate button, without opening
 * the rating page.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

import app.minimizer.util.DialogHelper;

public class RatingLaterListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public RatingLaterListener(Minimize_Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        DialogHelper.saveBooleanPref(activity,
                "shouldICountforRating", 0, "isItGoodtoCountforRate", false);
        di.dismiss();
    }
}
