package app.minimizer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

import c.a.a.c_2;
import c.a.a.d_2;
import d.g.b.d0;
import d.g.b.u;
import d.g.b.x.b_2;
import d.g.b.y;

/**
 * Loads one playlist thumbnail and records it in the service's shared thumbnail list.
 */
public final class ThumbnailLoader extends c_2 {
    public final int index;
    public final int position;
    public final String[] urls;

    public ThumbnailLoader(Context context, int index, int position, String[] urls) {
        super(context);
        this.index = index;
        this.position = position;
        this.urls = urls;
    }

    @Override
    public void d(SparseArray<d_2> vim, c.a.a.b_2 video) {
        u picasso = u.d();
        y requestCreator = picasso.e(d.b.b.a.a_2.v("http://i.ytimg.com/vi/").append(video.a).append("/default.jpg").toString());
        //Resize the thumbnail to 80x60 and crop it around the center
        requestCreator.b.a(80, 60);
        b_2 config = requestCreator.b;
        config.e = true;
        config.f = Gravity.CENTER;
        requestCreator.d(new d0() {
            @Override
            public void a(Exception ex, Drawable dabl) {
                // A failed load still adds a placeholder, so the list length keeps matching the
                // item count.
                Minimize_Service.playlistThumbnails.add(BitmapFactory.decodeResource(Minimize_Service.serviceRef.get().getResources(), 2131165419)); //If a thumbnail fails to be loaded for any reason, an error will be displayed
                Minimize_Service.sendPlaylistStatus("start", urls.length);
            }

            @Override
            public void b(Drawable dabl) {
                Minimize_Service.playlistThumbnails.add(BitmapFactory.decodeResource(Minimize_Service.serviceRef.get().getResources(), 2131165419));
                Minimize_Service.sendPlaylistStatus("start", urls.length);
            }

            @Override
            public void c(Bitmap bitmap, u.d_2 lf) {
                // Loads finish in any order: the bitmap is appended while the list is shorter than
                // index, otherwise it replaces the entry at position.
                if (index >= Minimize_Service.playlistThumbnails.size()) {
                    Minimize_Service.playlistThumbnails.add(bitmap);
                } else {
                    Minimize_Service.playlistThumbnails.set(position, bitmap);
                }
                Minimize_Service.sendPlaylistStatus("start", urls.length);
            }
        });
    }
}
