/*
 * Volley string request whose form parameters carry one "gmail" value taken from the owning
 * PlaylistDialog.
 */
package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** Request which sends the gmail of its {@link PlaylistDialog} as parameter. */
public class GmailRequest extends StringRequest {

    public final PlaylistDialog owner;

    public GmailRequest(PlaylistDialog owner, int method, String url, Response.Listener<String> response, Response.ErrorListener error) {
        super(method, url, response, error);
        this.owner = owner;
    }
    @Override
    public Map<String, String> getParams() {
        // Volley reads these params to build POST and PUT bodies; the map is rebuilt on each call,
        // so the gmail held by the owner at send time is used.
        HashMap<String, String> map = new HashMap<>();
        map.put("gmail", owner.gmail);
        return map;
    }
}
