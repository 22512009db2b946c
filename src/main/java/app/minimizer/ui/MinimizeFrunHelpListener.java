/*
 * Ends the first-run tap-target tour on the activity. Cancelling and completing the sequence run
 * the same cleanup: the activity's shown flag is cleared, the static navigation view is hidden and
 * set back to full opacity, and false is stored under "showFrunHelp". Individual steps need no
 * handling.
 */
package app.minimizer.ui;

import android.content.Context;
import android.view.View;

import app.minimizer.util.DialogHelper;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/** Dismiss the instructions Overlay in first app usage.
 * Used in {@link Minimize_Activity}. */
public class MinimizeFrunHelpListener implements TapTargetSequence.Listener {

    public final Minimize_Activity activity;

    public MinimizeFrunHelpListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSequenceCanceled(TapTarget tapTarget) {
        // Clears the shown flag first, then hides the navigation view and resets its alpha to
        // fully opaque for its next showing.
        activity.isFrunHelpShown = false;
        Minimize_Activity.navigationView.setVisibility(View.GONE);
        Minimize_Activity.navigationView.setAlpha(1f);
        // Hands DialogHelper the preference file "shouldShowFrunHelp", private mode and key
        // "showFrunHelp" with value false; onSequenceFinish makes the same call.
        DialogHelper.saveBooleanPref(
                activity,
                "shouldShowFrunHelp",
                Context.MODE_PRIVATE,
                "showFrunHelp",
                false
        );
    }

    @Override
    public void onSequenceFinish() {
        // Same steps as a cancel, so a finished and an abandoned tour leave identical state.
        activity.isFrunHelpShown = false;
        Minimize_Activity.navigationView.setVisibility(View.GONE);
        Minimize_Activity.navigationView.setAlpha(1f);
        DialogHelper.saveBooleanPref(
                activity,
                "shouldShowFrunHelp",
                Context.MODE_PRIVATE,
                "showFrunHelp",
                false
        );
    }

    /**
     * Step events need no action; the target and the boolean from the library are ignored.
     */
    @Override
    public void onSequenceStep(TapTarget tapTarget, boolean b) {};
}
