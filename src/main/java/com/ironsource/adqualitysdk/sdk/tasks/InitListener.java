/*
 * Connects the init listener callbacks to the InitManager reached through the owner. A failure is
 * forwarded to InitManager.onInitFailed with its error and message. A success schedules a new
 * InitTask for that manager on TaskExecutor. The success path also advances the static counter and
 * lastIndex fields that InitManager shares across calls.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

public final class InitListener implements ISAdQualityInitListener {
    public final InitOwner owner;

    public InitListener(InitOwner owner) {
        this.owner = owner;
    }

    @Override // com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener
    public final void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
        InitManager.onInitFailed(this.owner.manager, error, message);
    }

    @Override // com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener
    public final void adQualitySdkInitSuccess() {
        InitManager manager = this.owner.manager;
        // Both branches schedule the same InitTask. The parity of counter + 33 only chooses which
        // path updates counter and lastIndex afterwards, with each value kept in 0..127 by the
        // modulo.
        int step = InitManager.counter + 33;
        InitManager.lastIndex = step % 128;
        int parity = step % 2;
        if (parity != 0) {
            TaskExecutor.execute(new InitTask(manager));
            int next = InitManager.counter + 13;
            int index = InitManager.lastIndex = next % 128;
            int nextParity = next % 2;
            int last = index + 9;
            InitManager.counter = last % 128;
            if (last % 2 != 0) {
                int unused = 65 / 0;
            }
            return;
        }
        TaskExecutor.execute(new InitTask(manager));
        int next = InitManager.counter + 13;
        InitManager.lastIndex = next % 128;
        int nextParity = next % 2;
        throw null;
    }
}
