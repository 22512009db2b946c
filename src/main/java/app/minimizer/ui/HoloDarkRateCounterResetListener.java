/*
 * Dialog handler that puts 0 under "rate_counter" in "rate_counter_preferences" and closes the
 * dialog, so counting toward the next rating prompt starts over.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class HoloDarkRateCounterResetListener implements DialogInterface.OnClickListener {
    private final Minimize_Activity activity;

    public HoloDarkRateCounterResetListener(Minimize_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        //Save the counter back to 0
        SharedPreferences settings = activity.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("rate_counter", 0);
        // apply writes to disk asynchronously, so the dialog closes without waiting for the write.
        editor.apply();

        dialog.dismiss();
    }
}
