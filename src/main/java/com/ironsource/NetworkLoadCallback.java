/*
 * Callback that collects per-network load results into a shared map and a comma-separated id
 * string, and records timing and outcomes on owner.native_.h. It then returns the collected state
 * to the owner through class_. Both a and onFailure finish by calling class_ with the same
 * results, callbacks and id string, so the owner gets the accumulated state on success and on
 * failure.
 */
package com.ironsource;

import com.ironsource.mediationsdk.c;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NetworkLoadCallback implements a2.b {
    public final q1 owner;
    public final Map results;
    public final StringBuilder idList;
    public final List callbacks;

    /**
     * The map, builder and list are kept by reference, so entries added here are visible to the
     * code that created them.
     */
    public NetworkLoadCallback(q1 owner, HashMap results, StringBuilder idList, ArrayList callbacks) {
        this.owner = owner;
        this.results = results;
        this.idList = idList;
        this.callbacks = callbacks;
    }

    @Override
    public final void a(List<b2> networkResultArray, long time, List<String> errors) {
        // The batch time is recorded before any result is processed.
        this.owner.native_.h.a(time);
        for (b2 result : networkResultArray) {
            NetworkSettings settings = this.owner.super_.a(result.c());
            // Settings are looked up by the result's c(), and case_ turns them and owner data into
            // the params map used for recording.
            HashMap params = this.owner.case_(c.b().b(settings, this.owner.super_.b(), this.owner.h()), settings);
            // A non-null a() counts as a success. Its value is stored under c(), and d() then c()
            // then a comma is appended, so d()="x" and c()="n" add "xn,". Other results record e()
            // together with b().
            if (result.a() != null) {
                this.results.put(result.c(), result.a());
                this.idList.append(result.d()).append(result.c()).append(",");
                this.owner.native_.h.a(params, result.e());
            } else {
                this.owner.native_.h.a(params, result.e(), result.b());
            }
        }
        // Each name listed in errors gets its settings and params built the same way and is
        // recorded with the batch time.
        for (String name : errors) {
            NetworkSettings settings = this.owner.super_.a(name);
            HashMap params = this.owner.case_(c.b().b(settings, this.owner.super_.b(), this.owner.h()), settings);
            this.owner.native_.h.b(params, time);
        }
        this.owner.class_(this.results, this.callbacks, this.idList.toString());
    }

    @Override
    public final void onFailure(String error) {
        this.owner.native_.h.a(error);
        this.owner.class_(this.results, this.callbacks, this.idList.toString());
    }
}
