/*
 * Click handler that toggles the navigation menu: it hides it through the activity when the static
 * navigationView is visible, otherwise it runs the show animation.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class ControlsToggleClickListener implements View.OnClickListener {
    public final Minimize_Activity activity;

    public ControlsToggleClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE and GONE both count as hidden and lead to showing.
        if (Minimize_Activity.navigationView.getVisibility() == View.VISIBLE) {
            activity.hideMenu();
        } else {
            Minimize_Activity.showMenuAnimation(activity);
        }
    }
}
