package app.minimizer.ui;

import android.content.Context;
import android.util.SparseArray;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

import c.a.a.b_2;
import c.a.a.c_2;
import c.a.a.d_2;

/**
 * Adds each loaded title to the service list in completion order, so titles may not follow the
 * playlist order.
 */
public final class TitleLoader extends c_2 {
    public final String[] titles;

    public TitleLoader(Context context, String[] titles) {
        super(context);
        this.titles = titles;
    }

    @Override
    public void d(SparseArray<d_2> vim, b_2 video) {
        // The status count is the full array length, so listeners can compare it against how many
        // titles have arrived.
        Minimize_Service.playlistTitles.add(video.b);
        Minimize_Service.sendPlaylistStatus("start", titles.length);
    }
}
