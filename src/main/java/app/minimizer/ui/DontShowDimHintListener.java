/*
 * Handles the "don't show again" choice on the dim hint. It stores a false flag under showDimExpl
 * in the given preferences, starts the activity's countdown timer and closes the hint dialog.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

import androidx.appcompat.app.AlertDialog;

public class DontShowDimHintListener implements DialogInterface.OnClickListener{

    public final Minimize_Activity activity;
    public final SharedPreferences prefs;
    public final AlertDialog dialog;
    public DontShowDimHintListener(Minimize_Activity a, SharedPreferences sharedPreferences, AlertDialog dialog){

        activity = a;
        prefs = sharedPreferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("showDimExpl",false); //This won't show the next time.
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the click does not wait on storage.
        edit.apply();
        activity.countDownTimer.start();
        dialog.dismiss();

    }
}
