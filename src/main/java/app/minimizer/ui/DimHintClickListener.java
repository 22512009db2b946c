/*
 * Dialog button handler that records under "showDimExpl" that the explanation was seen, then
 * starts the activity's countdown and closes the dialog it was built with.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/** Stops showing the dimming explanation, restarts the timer and closes the dialog. */
public class DimHintClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;
    public final SharedPreferences preferences;
    public final AlertDialog dialog;

    public DimHintClickListener(Minimize_Activity a, SharedPreferences p, AlertDialog d) {
        this.activity = a;
        this.preferences = p;
        this.dialog = d;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean("showDimExpl", false);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process already see false.
        e.apply();
        activity.countDownTimer.start();
        // Closes the dialog given to the constructor, not the DialogInterface passed to onClick.
        dialog.dismiss();
    }
}
