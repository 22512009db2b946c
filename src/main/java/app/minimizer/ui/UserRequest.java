/*
 * Volley string request that carries one form parameter, UserID, from the id given at
 * construction; the method, URL and both listeners go straight to StringRequest.
 */
package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;

public class UserRequest extends StringRequest {
    private final PlaylistDialog helper;
    private final String userId;

    public UserRequest(PlaylistDialog helper, int method, String url, Response.Listener<String> listener
            , Response.ErrorListener errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.helper = helper;
        this.userId = userId;
    }

    //Parameters sent with the request
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A new map is built on each call; Volley encodes it as a form body, which is sent for
        // methods that carry one, such as POST.
        Map<String, String> params = new HashMap<>();
        params.put("UserID", userId);
        return params;
    }
}
