/*
 * Volley string request whose form body carries one field, the playlist dialog's gmail value.
 * Volley calls getParams when it builds a request body, so the value is read at send time rather
 * than when the request is constructed.
 */
package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;

public class GmailParamsRequest extends StringRequest {
    public final PlaylistDialog owner;
    public GmailParamsRequest(PlaylistDialog owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gmail", owner.gmail);
        return params;
    }
}
