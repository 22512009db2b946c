package com.ironsource.adqualitysdk.sdk.tasks;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import org.json.JSONException;

/**
 * Notifies client code about initialization failure
 */
public final class InitFailedCallbackTask extends BaseTask {
    public final ISAdQualityInitListener listener;
    public final ISAdQualityInitError initError;
    public final String message;

    /**
     * Create failure callback task
     *
     * @param listener  Callback listener
     * @param initError Error code
     * @param message   Error message
     */
    public InitFailedCallbackTask(final ISAdQualityInitListener listener,
                                  final ISAdQualityInitError initError,
                                  final String message) {
        this.listener = listener;
        this.initError = initError;
        this.message = message;
    }

    /**
     * Notify listener about failure
     */
    @Override
    public final void run() throws JSONException {
        if (null != this.listener) {
            this.listener.adQualitySdkInitFailed(this.initError, this.message);
        }
    }
}
