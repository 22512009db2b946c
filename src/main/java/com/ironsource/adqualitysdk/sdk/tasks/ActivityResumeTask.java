/*
 * Task run through ix's ﾒ that handles an activity resume for the owner. If ai.switch_ accepts the
 * activity, it forwards onActivityResumed to a delegate and sets two owner flags. A non-finishing
 * activity is then reported to owner.final_ under its name: the first report sets owner.volatile_
 * and sends an empty JSON object, and later reports send an object with the iq.ᖅ entry set to
 * true. owner.transient_ is cleared at the end of the accepted path.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityResumeTask extends ix {
    public final ai owner;
    public final Activity activity;

    public ActivityResumeTask(ai owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void ﾒ() {
        ai owner = this.owner;
        Activity activity = this.activity;
        // When ai.switch_ returns false, the whole method does nothing for this activity.
        if (ai.switch_(owner, activity)) {
            ai.finally_(owner).onActivityResumed(activity);
            // The two flag writes happen before any reporting, so they take effect even when
            // reporting is skipped below.
            ai.abstract_(owner, false);
            ai.private_(owner, true);
            // The counter arithmetic on ai.a / ai.b is control-flow padding.
            track: {
                // When ai.volatile_ holds, reporting goes ahead only if owner.transient_ is set.
                // Otherwise the labelled block is left and only the tail runs.
                if (ai.volatile_(owner)) {
                    int guard = ai.b;
                    int step = guard + 49;
                    ai.a = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    boolean pending = owner.transient_;
                    guard += 119;
                    ai.a = guard % 128;
                    if (guard % 2 != 0) {
                        throw null;
                    }
                    if (!pending) {
                        break track;
                    }
                }
                // A finishing activity is never reported, though transient_ is still cleared
                // afterwards.
                if (!activity.isFinishing()) {
                    int step = ai.b + 85;
                    ai.a = step % 128;
                    if (step % 2 != 0) {
                        ai.static_(activity);
                        throw null;
                    }
                    // activityName comes from ai.static_ and is the name passed to final_ in both
                    // branches.
                    String activityName = ai.static_(activity);
                    int check = ai.a + 113;
                    ai.b = check % 128;
                    if (check % 2 == 0) {
                        throw null;
                    }
                    int next = ai.a + 99;
                    int counter = next % 128;
                    ai.b = counter;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    // volatile_ is set before final_ is called, so every later resume takes the
                    // else branch even if this report fails.
                    if (!owner.volatile_) {
                        counter += 13;
                        ai.a = counter % 128;
                        int parity = counter % 2;
                        owner.volatile_ = true;
                        owner.final_(new JSONObject(), activityName, activity);
                        int other = ag.private_ + 31;
                        ag.abstract_ = other % 128;
                        int otherParity = other % 2;
                    } else {
                        JSONObject event = new JSONObject();
                        // If the put throws a JSONException, the error is only logged through x.ﾒ,
                        // and the event is still sent without the entry.
                        try {
                            event.put(iq.ᖅ, true);
                        } catch (JSONException e) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int tagKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                            Object[] tagOut = new Object[1];
                            ai.throws_("",
                                    tagKey, tagOut);
                            String tag = ((String) tagOut[0]).intern();
                            StringBuilder builder = new StringBuilder();
                            int messageKey = -1 - MotionEvent.axisFromString("");
                            Object[] messageOut = new Object[1];
                            ai.throws_("",
                                    messageKey, messageOut);
                            x.ﾒ(tag,
                                    builder.append(((String) messageOut[0]).intern()).append(e.getLocalizedMessage())
                                    .toString());
                        }
                        owner.final_(event, activityName, activity);
                        int last = ai.a + 63;
                        ai.b = last % 128;
                        if (last % 2 == 0) {
                            int trap = 32 / 0;
                        }
                    }
                }
            }
            int tail = ai.a + 75;
            ai.b = tail % 128;
            int tailParity = tail % 2;
            // Once transient_ is cleared, a later run in which ai.volatile_ holds skips reporting
            // until transient_ is set again.
            owner.transient_ = false;
            if (tailParity == 0) {
                int trap = 78 / 0;
            }
        }
    }
}
