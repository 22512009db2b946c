package app.minimizer.ui;

import android.content.Context;
import android.util.SparseArray;

import c.a.a.b_2;
import c.a.a.c_2;
import c.a.a.d_2;

import app.shared.util.DialogHelper;

public final class ThumbnailUrlExtractor extends c_2 {

    public final String quality;

    public ThumbnailUrlExtractor(Context context, String quality) {
        super(context);
        this.quality = quality;
    }

    @Override
    public void d(SparseArray<d_2> streams, b_2 info) {
        // info.a is the video id used in the thumbnail url
        switch (quality) {
            case "hq":
                DownloadDialog.loadThumbnail(DownloadDialog.instance.get(),
                        DialogHelper.appendAll(DialogHelper.newBuilder("http://i.ytimg.com/vi/"),
                                info.a, "/hqdefault.jpg"), info.b);
                break;
            case "max":
                DownloadDialog.loadThumbnail(DownloadDialog.instance.get(),
                        DialogHelper.appendAll(DialogHelper.newBuilder("http://i.ytimg.com/vi/"),
                                info.a, "/maxresdefault.jpg"), info.b);

        }
    }
}
