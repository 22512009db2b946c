package com.ironsource.adqualitysdk.sdk.tasks;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONException;

/**
 * Delivers initialization errors to the SDK listener
 */
public final class InitErrorTask extends BaseTask {
    public final InitManager initManager;
    public final ISAdQualityInitError initError;
    public final String message;

    /**
     * Create initialization error wrapper
     *
     * @param initManager Init manager
     * @param initError   Error code
     * @param message     Error message
     */
    public InitErrorTask(final InitManager initManager,
                         final ISAdQualityInitError initError,
                         final String message) {
        this.initManager = initManager;
        this.initError = initError;
        this.message = message;
    }

    /**
     * Notify listener about failure and clear reference
     */
    @Override
    public final void run() throws JSONException {
        if (null != InitManager.getListener(this.initManager)) {
            InitManager.getListener(this.initManager).adQualitySdkInitFailed(this.initError, this.message);
            InitManager.clearListener(this.initManager);
        }
    }
}
