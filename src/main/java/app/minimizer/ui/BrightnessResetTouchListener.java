/*
 * On each touch, hands window brightness back to the system setting and restarts the activity's
 * countdown, so the inactivity period begins again.
 */
package app.minimizer.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

// Restores the default brightness on touch and restarts the timer
public class BrightnessResetTouchListener implements View.OnTouchListener {

    public final Minimize_Activity activity;

    public BrightnessResetTouchListener(Minimize_Activity a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Cancelling first makes the timer count again from its full length.
        activity.countDownTimer.cancel();
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 means no override, so the window follows the user's system brightness.
        layoutParams.screenBrightness = -1.0F;
        window.setAttributes(layoutParams);
        activity.countDownTimer.start();
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
