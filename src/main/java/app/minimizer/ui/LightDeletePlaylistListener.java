package app.minimizer.ui;

import android.content.DialogInterface;

/**
 * Negative button handler that deletes the playlist with the given value, the same action as
 * DeletePlaylistClickListener.
 */
public class LightDeletePlaylistListener implements DialogInterface.OnClickListener {
    private final PlaylistDialog helper;
    private final String value;

    public LightDeletePlaylistListener(PlaylistDialog helper, String value){
        this.helper = helper;
        this.value = value;
    }

    /**
     * Same body as DeletePlaylistClickListener and HoloLightDeletePlaylistListener. The button
     * index is not checked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistDialog.deletePlaylist(helper, value);
    }
}
