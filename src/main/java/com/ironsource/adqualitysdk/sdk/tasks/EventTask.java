/*
 * A task that, when run, passes its stored JSON event to the onEventGenerated callback of the
 * listener held by its EventSender.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import org.json.JSONObject;

public final class EventTask extends BaseTask {
    public final JSONObject event;
    public final EventSender sender;

    public EventTask(EventSender sender, JSONObject event) {
        this.sender = sender;
        this.event = event;
    }

    @Override
    public final void run() {
        this.sender.listener.onEventGenerated(this.event);
    }
}
