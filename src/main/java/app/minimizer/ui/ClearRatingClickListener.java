/*
 * Dialog button handler that sets rate_counter in the rate_counter_preferences file back to zero,
 * then dismisses the dialog.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class ClearRatingClickListener implements DialogInterface.OnClickListener {
    public final Minimize_Activity activity;

    public ClearRatingClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() writes to disk asynchronously, so the dismiss is not delayed by the save.
        activity.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE).edit().putInt("rate_counter", 0).apply();
        dialog.dismiss();
    }
}
