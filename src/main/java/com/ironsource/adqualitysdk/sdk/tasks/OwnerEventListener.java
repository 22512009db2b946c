/*
 * Hands each received JSON event to EventDispatcher with a fixed source key, using a context
 * obtained from the owner's manager through InitManager.invoke.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import android.content.Context;

import org.json.JSONObject;

class OwnerEventListener implements JsonListener {

    /**
     * Must be set before any event arrives; a null owner fails in onEventReceived.
     */
    public InitOwner owner;

    @Override
    public void onEventReceived(final JSONObject json) {
        EventDispatcher.dispatch((Context) InitManager.invoke(new Object[]{owner.initManager}, -1875732770,
                1875732773, (int) System.currentTimeMillis()), ConfigKeys.EVENT_SOURCE, json);
    }

    public OwnerEventListener() {
    }
}
