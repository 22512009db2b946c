/*
 * Dialog button that writes 0 under "rate_counter" in the private "rate_counter_preferences" file
 * and then closes the dialog.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class RateCounterResetListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public RateCounterResetListener(Minimize_Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        activity.getSharedPreferences("rate_counter_preferences", 0)
                .edit()
                .putInt("rate_counter", 0)
                .apply();
        di.dismiss();
    }
}
