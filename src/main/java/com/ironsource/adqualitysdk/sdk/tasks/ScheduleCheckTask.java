/*
 * Task that calls bf.ﻛ with the owner's throws_ value, two fixed ints and the current time
 * narrowed to int, but only when bf.else_ accepts that value.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

public final class ScheduleCheckTask extends ix {
    public final wZ6IowXMRm owner;

    public ScheduleCheckTask(wZ6IowXMRm owner) {
        this.owner = owner;
    }

    @Override
    public final void ﾒ() {
        if (bf.else_(this.owner.throws_)) {
            bf.ﻛ(new Object[]{this.owner.throws_}, -245841297, 245841305, (int) System.currentTimeMillis());
        }
    }
}
