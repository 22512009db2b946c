package app.minimizer.ui;

import android.content.Context;
import android.util.SparseArray;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public final class ServiceNotifier extends c.a.a.c_2 {

    public ServiceNotifier(Context context) {
        super(context);
    }

    @Override
    public void d(SparseArray<c.a.a.d_2> newQualities, c.a.a.b_2 info) {

        try {
            // The service reference may already be cleared, and the resulting NullPointerException
            // is swallowed so the quality update is simply dropped.
            Minimize_Service.loadThumbnail(Minimize_Service.serviceRef.get(), info);
        } catch (NullPointerException ignored) {
        }
    }
}
