/*
 * Task that empties the two collections returned by TV3e0XfMw0.try_ and else_, then sets this_ to
 * null.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

public final class ClearStateTask extends ix {
    public final TV3e0XfMw0 state;

    public ClearStateTask(TV3e0XfMw0 state) {
        this.state = state;
    }

    @Override
    public final void ﾒ() {
        TV3e0XfMw0.try_(this.state).clear();
        TV3e0XfMw0.else_(this.state).clear();
        TV3e0XfMw0.this_(this.state, null);
    }
}
