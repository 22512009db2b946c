/*
 * Handles a dialog button that turns dimming off: it saves false for showDimExpl so the
 * explanation is not offered again, shows a long reassurance snackbar on the activity's root view,
 * passes a false dimming flag to DialogHelper.saveBooleanPref, and unchecks the dim item in the
 * activity's static navigation menu.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import app.minimizer.util.DialogHelper;

public class DimExplanationClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public final SharedPreferences preferences;

    public DimExplanationClickListener(Minimize_Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saved with apply, so the write goes to disk in the background and onClick does not wait
        // for it.
        preferences.edit().putBoolean("showDimExpl",false).apply();
        DialogHelper.showSnackbar(activity,R.string.no_worries,activity.rootView,Snackbar.LENGTH_LONG,"Action",null);
        DialogHelper.saveBooleanPref(activity,"shouldIEnableDimmingMode",Context.MODE_PRIVATE,"isItGoodtoEnableDimmingMode",false);
        Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_dim).setCheckable(false).setChecked(false);
    }
}
