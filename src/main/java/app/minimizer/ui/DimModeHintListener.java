/*
 * Dialog button handler that turns off the dim-mode explanation, starts the activity's countdown
 * timer and closes the stored AlertDialog, in that order.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

import androidx.appcompat.app.AlertDialog;

public class DimModeHintListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;
    public final SharedPreferences preferences;
    public final AlertDialog dialog;

    public DimModeHintListener(Minimize_Activity activity,
                               SharedPreferences preferences,
                               AlertDialog dialog) {
        this.activity = activity;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor editor = preferences.edit();
        // Uses the same "showDimExpl" key that the confirm and turn-off listeners clear, so any
        // one of them suppresses the explanation.
        editor.putBoolean("showDimExpl", false);
        editor.apply();
        // countDownTimer is a field read straight from the activity.
        activity.countDownTimer.start();
        // The AlertDialog from the constructor is closed, not the dialogInterface passed to
        // onClick.
        dialog.dismiss();
    }
}
