package app.minimizer.ui;

import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/**
 * Dim mode: once the time runs out without a touch, the screen is turned down to its lowest
 * brightness. BrightnessResetTouchListener brings it back and starts the timer again.
 */
public class DimCountDownTimer extends CountDownTimer {

    public final Minimize_Activity activity;

    public DimCountDownTimer(Minimize_Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Nothing is done per tick; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Window brightness runs from 0 to 1, so 0.01 is one percent of full. It changes this
        // window only, not the system setting.
        layoutParams.screenBrightness = 0.01F;
        window.setAttributes(layoutParams);
    }
}
