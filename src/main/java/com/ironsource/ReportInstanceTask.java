/*
 * Runnable that builds a banner request for one instance, reports an event with its bidding flag,
 * demand source name and product type under gb.m, and then passes the request to manager.do__2.a.
 */
package com.ironsource;

public final class ReportInstanceTask implements Runnable {
    public final u7 manager;
    public final s7 instance;

    public ReportInstanceTask(u7 manager, s7 instance) {
        this.manager = manager;
        this.instance = instance;
    }

    @Override
    public void run() {
        j3 request = this.manager.try_.a(h6.e.Banner, this.instance);
        j6 event = new j6();
        event.a("isbiddinginstance", Boolean.valueOf(this.instance.h())).a("demandsourcename", this.instance.e()).a("producttype", b8.a(instance));
        o6.a(gb.m, event.a());
        this.manager.do__2.a(request);
    }
}
