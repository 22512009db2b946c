/*
 * Dialog button handler that opens the save-playlist input dialog for its PlaylistDialog, with the
 * save title and message strings and the URL fixed when the listener was created; the clicked
 * dialog is not dismissed here.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class PlaylistDialogClickListener implements DialogInterface.OnClickListener {
    public final PlaylistDialog host;
    public final String url;

    public PlaylistDialogClickListener(PlaylistDialog host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistDialog.showPlaylistInputDialog(host, host.activity.getString(R.string.savePlaylist),
                host.activity.getString(R.string.savePlaylistMsg), this.url);
    }
}
