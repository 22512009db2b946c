package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the owner's gmail value as the only form parameter.
 */
public class GmailParamsRequest extends d.b.c.v.h_2 {
    public final PlaylistDialog owner;
    public GmailParamsRequest(PlaylistDialog owner, int method, String url, d.b.c.p.b_2 listener, d.b.c.p.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> g() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The value is read when the request builds its parameters, not when it is constructed.
        params.put("gmail", owner.gmail);
        return params;
    }
}
