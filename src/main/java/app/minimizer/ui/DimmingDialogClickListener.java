/*
 * Handles the dialog button that turns dimming mode off. It records that the dimming explanation
 * need not be shown again and shows that explanation in a snackbar. It also stores false under the
 * enable flag in a separate preferences file and unchecks the dimming entry in the shared
 * navigation menu.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

public class DimmingDialogClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;
    public final SharedPreferences preferences;

    public DimmingDialogClickListener(Minimize_Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SharedPreferences.Editor editor = preferences.edit();
        // apply() updates the in-memory value at once and writes to disk in the background.
        editor.putBoolean("showDimExpl", false);
        editor.apply();

        Snackbar.make(activity.rootView, activity.getString(R.string.dim_explanation), Snackbar.LENGTH_LONG).setAction("Action", null).show();
        activity.getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).edit().putBoolean("isItGoodtoEnableDimmingMode", false).apply();
        // Making the item uncheckable as well as unchecked keeps it from showing a checked state
        // afterwards.
        Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_dim).setCheckable(false).setChecked(false);
    }
}
