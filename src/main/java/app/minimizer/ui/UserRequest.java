package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley-style string request that sends the user id as a form parameter.
 */
public class UserRequest extends d.b.c.v.h_2 {
    private final PlaylistDialog helper;
    private final String userId;

    public UserRequest(PlaylistDialog helper, int method, String url, d.b.c.p.b_2 listener
            , d.b.c.p.a_2 errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.helper = helper;
        this.userId = userId;
    }

    //Parameters sent with the request
    @Override
    public Map<String, String> g() {
        // A fresh map is built on each call; a null userId would be sent as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("UserID", userId);
        return params;
    }
}
