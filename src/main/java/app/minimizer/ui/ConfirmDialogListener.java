/*
 * Dialog button handler that opens the playlist input dialog with the edit title and body strings,
 * handing on the key it was built with.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final PlaylistDialog helper;
    private final String key;

    public ConfirmDialogListener(PlaylistDialog helper, String key){
        this.helper = helper;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both strings are resolved through the helper's activity at click time, not when the
        // listener is constructed.
        PlaylistDialog.showPlaylistInputDialog(helper, helper.activity.getString(R.string.edit_playlist), helper.activity.getString(R.string.edit_playlist_body), key);
    }
}
