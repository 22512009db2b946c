/*
 * Listener passed to an AppUpdaterUtils update check; nothing in this class reacts to the check's
 * outcome.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

/**
 * Holds the activity for the AppUpdaterUtils.UpdateListener interface; both of its callbacks do
 * nothing here.
 */
public class UpdateCheckListener implements AppUpdaterUtils.UpdateListener {
    private final Minimize_Activity activity;

    public UpdateCheckListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    /**
     * isUpdateAvailable is a boxed Boolean, so code added here should check for null before
     * unboxing it.
     */
    @Override
    public void onSuccess(Update update, Boolean isUpdateAvailable) {
    }

    /**
     * Errors from the update check are dropped here without any message to the user.
     */
    @Override
    public void onFailed(AppUpdaterError error) {
    }
}
