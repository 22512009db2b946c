/*
 * Dialog button handler that switches dim mode off: it stops the explanation from showing again,
 * tells the user in a long snackbar, stores the disabled dimming flag and clears the dim item in
 * the navigation menu.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import app.minimizer.util.DialogHelper;

public class DimModeTurnOffListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;
    public final SharedPreferences preferences;

    public DimModeTurnOffListener(Minimize_Activity activity,
                                 SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showDimExpl", false);
        editor.apply();
        // The snackbar is anchored to the activity's rootView; its "Action" button has a null
        // listener.
        DialogHelper.showSnackbar(activity, R.string.disabledDimmingMode, activity.rootView,
                Snackbar.LENGTH_LONG,
                "Action", null);
        // The dimming flag is written through DialogHelper under its own file name and key, apart
        // from the "showDimExpl" write above on the preferences object passed in.
        DialogHelper.saveBooleanPref(activity, "shouldIEnableDimmingMode", Context.MODE_PRIVATE,
                "isItGoodtoEnableDimmingMode", false);
        // navigationView is a static field of Minimize_Activity; making the item non-checkable
        // removes its check indicator, and setChecked(false) clears the stored state as well.
        Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_dim)
                .setCheckable(false)
                .setChecked(false);
    }
}
