/*
 * Runnable that starts a load of one instance through its manager. It picks the banner or
 * interstitial path from the instance, builds a request, reports an event carrying the instance's
 * flags, and then passes the request and the extras to the manager's do__2 collaborator.
 */
package com.ironsource;

import java.util.Map;

public final class LoadInstanceTask implements Runnable {
    public final u7 manager;
    public final s7 instance;
    public final Map extras;

    public LoadInstanceTask(u7 manager, s7 instance, Map extras) {
        this.manager = manager;
        this.instance = instance;
        this.extras = extras;
    }

    @Override
    public void run() {
        h6.e type;
        // When instance.g() is true the Banner path is used; every other instance is treated as
        // Interstitial.
        if (instance.g()) {
            type = h6.e.Banner;
        } else {
            type = h6.e.Interstitial;
        }
        // try_.a builds one request from the chosen type and the instance, and both do__2 calls
        // below reuse that same request.
        j3 request = this.manager.try_.a(type, this.instance);
        j6 event = new j6();
        event.a("isbiddinginstance", Boolean.valueOf(this.instance.h())).a("isoneflow", Boolean.valueOf(this.instance.j())).a("demandsourcename", this.instance.e()).a("producttype", b8.a(instance)).a("custom_c", Long.valueOf(j.a.b(this.instance.d())));
        // The event is sent under gb.h, while ReportInstanceTask sends its event under gb.m.
        o6.a(gb.h, event.a());
        Map map = this.extras;
        if (type == h6.e.Banner) {
            // The manager is cast to x2 on the banner path and to y2 on the interstitial path. In
            // each branch the first call passes the manager's for_ and new_ fields, and the second
            // passes the extras map.
            this.manager.do__2.a(this.manager.for_, this.manager.new_, request, (x2) this.manager);
            this.manager.do__2.a(request, map, (x2) this.manager);
        } else {
            this.manager.do__2.a(this.manager.for_, this.manager.new_, request, (y2) this.manager);
            this.manager.do__2.b(request, map, this.manager);
        }
    }
}
