/*
 * Reacts to the end of a TapTargetView tap-target sequence. Whether the sequence finishes or is
 * canceled, it marks the help as not shown, hides the shared navigation view, restores that view's
 * full opacity, and stores false under showFrunHelp in the shouldShowFrunHelp preferences.
 */
package app.minimizer.ui;

import android.content.Context;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public class FrunHelpListener implements TapTargetSequence.Listener {
   public final Minimize_Activity activity;

   public FrunHelpListener(Minimize_Activity main) {
      activity = main;
   }

   @Override
   public void onSequenceFinish() {
      // The visibility flag, nav view state and stored preference are reset here and again in
      // onSequenceCanceled(), so both copies must stay in step.
      activity.isFrunHelpShown = false;
      Minimize_Activity.navigationView.setVisibility(View.GONE);
      // Alpha is reset to fully opaque so the view looks normal the next time it is made visible.
      Minimize_Activity.navigationView.setAlpha(1f);
      activity.getSharedPreferences("shouldShowFrunHelp", Context.MODE_PRIVATE).edit().putBoolean("showFrunHelp", false).apply();
   }

   @Override
   public void onSequenceCanceled(TapTarget dialog) {
      activity.isFrunHelpShown = false;
      Minimize_Activity.navigationView.setVisibility(View.GONE);
      Minimize_Activity.navigationView.setAlpha(1f);
      activity.getSharedPreferences("shouldShowFrunHelp", Context.MODE_PRIVATE).edit().putBoolean("showFrunHelp", false).apply();
   }

   @Override
   public void onSequenceStep(TapTarget dialog, boolean fullyOpened) {

   }
}
