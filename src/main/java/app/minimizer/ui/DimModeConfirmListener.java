/*
 * On a dialog button click, records that the dim-mode explanation should not be shown again,
 * starts the activity's countdown timer and then closes the dialog given at construction.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

import androidx.appcompat.app.AlertDialog;

public class DimModeConfirmListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;
    public final SharedPreferences preferences;
    public final AlertDialog dialog;

    public DimModeConfirmListener(Minimize_Activity activity,
                                  SharedPreferences preferences,
                                  AlertDialog dialog) {
        this.activity = activity;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showDimExpl", false);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the click handler does not wait on storage.
        editor.apply();
        // Runs before the dismiss below, so the timer is already running when the dialog goes
        // away.
        activity.countDownTimer.start();
        // Closes the AlertDialog handed to the constructor rather than the dialogInterface
        // argument.
        dialog.dismiss();
    }
}
