/*
 * Button handler that clears the "showDimExpl" flag, shows a long beta-feature snackbar, stores
 * the dimming setting as off through DialogHelper and unchecks the drawer entry, so the menu
 * matches the stored value.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import app.minimizer.util.DialogHelper;

/** Stops showing the dimming explanation and turns the dimming mode off. */
public class DimModeDisableListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;
    public final SharedPreferences preferences;

    public DimModeDisableListener(Minimize_Activity a, SharedPreferences p) {
        this.activity = a;
        this.preferences = p;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean("showDimExpl", false);
        e.apply();

        DialogHelper.showSnackbar(activity, R.string.feature_in_beta,
                activity.rootView, Snackbar.LENGTH_LONG, "Action", null);

        // Writes false under "isItGoodtoEnableDimmingMode" in the private preferences file
        // "shouldIEnableDimmingMode". Any later read of that key sees dimming as off.
        DialogHelper.saveBooleanPref(activity, "shouldIEnableDimmingMode",
                Context.MODE_PRIVATE, "isItGoodtoEnableDimmingMode", false);

        // Uncheck the menu entry
        Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_dim)
                .setCheckable(false).setChecked(false);
    }
}
