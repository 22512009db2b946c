/*
 * Dialog button listener that sets the stored rating counter back to zero and closes the dialog.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class RateResetClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public RateResetClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences rateCounterPreferences = activity.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE);
        final SharedPreferences.Editor rateCounterEditor = rateCounterPreferences.edit();
        // apply() updates the in-memory value at once and writes in the background, so the dismiss
        // that follows does not wait on disk.
        rateCounterEditor.putInt("rate_counter", 0).apply();
        dialog.dismiss();
    }
}
