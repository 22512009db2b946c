/*
 * Long-press handler for a playlist tile that opens an edit dialog with a positive and a negative
 * button, each listener bound to the playlist id. The theme depends on the stored dark-theme flag
 * and on the Android release, which gives four variants. Each variant attaches its own pair of
 * listener classes, so a change to one button's behaviour must be made in all four.
 */
package app.minimizer.ui;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class PlaylistLongClickListener implements View.OnLongClickListener {

    public final PlaylistDialog owner;
    public final String playlistId;

    public PlaylistLongClickListener(PlaylistDialog o, String p) {
        this.owner = o;
        this.playlistId = p;
    }

    @Override
    public boolean onLongClick(View view) {
        PlaylistDialog self = owner;
        String playlistIDfinal = playlistId;
        // Mode 0 is MODE_PRIVATE. When "IsDarkThemeActive" is missing, the light theme is used.
        SharedPreferences settings = self.activity.getSharedPreferences("checkIfDark", 0);
        boolean isDark = settings.getBoolean("IsDarkThemeActive", false);
        // The DeviceDefault alert themes used in this branch were added in API 22. Older releases
        // fall back to the Holo dialog themes below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (isDark) {
                // Dark variant: the white edit icon keeps it visible on the dark dialog
                // background.
                new AlertDialog.Builder(self.activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                        .setTitle(self.activity.getString(R.string.playlist_edit))
                                .setPositiveButton(self.activity.getString(R.string.playlist_ordering), new ConfirmDialogListener(self, playlistIDfinal))
                                .setNegativeButton(self.activity.getString(R.string.cancel), new DeletePlaylistClickListener(self, playlistIDfinal))
                                .setIcon(R.drawable.ic_edit_white).create().show();
            } else {
               // Light variant on API 22 and above, with the dark edit icon and a different
               // listener pair from the dark branch.
               new AlertDialog.Builder(self.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                .setTitle(self.activity.getString(R.string.playlist_edit))
                                .setPositiveButton(self.activity.getString(R.string.playlist_ordering), new PlaylistNameInputClickListener(self, playlistIDfinal))
                                .setNegativeButton(self.activity.getString(R.string.cancel), new LightDeletePlaylistListener(self, playlistIDfinal))
                                .setIcon(R.drawable.ic_edit)
                                .create()
                                .show();
            }
        } else if (isDark) {
            // Before API 22: Holo dialogs, again choosing the icon by theme and attaching a
            // separate listener pair.
            new AlertDialog.Builder(self.activity, android.R.style.Theme_Holo_Dialog)
                    .setTitle(self.activity.getString(R.string.playlist_edit))
                    .setPositiveButton(self.activity.getString(R.string.playlist_ordering), new PlaylistNameErrorDialogListener(self, playlistIDfinal))
                    .setNegativeButton(self.activity.getString(R.string.cancel), new ConfirmActionClickListener(self, playlistIDfinal))
                    .setIcon(R.drawable.ic_edit_white).create().show();

        } else {
            new AlertDialog.Builder(self.activity, android.R.style.Theme_Holo_Light_Dialog)
                    .setTitle(self.activity.getString(R.string.playlist_edit))
                    .setPositiveButton(self.activity.getString(R.string.playlist_ordering), new PlaylistDialogClickListener(self, playlistIDfinal))
                    .setNegativeButton(self.activity.getString(R.string.cancel), new HoloLightDeletePlaylistListener(self, playlistIDfinal))
                    .setIcon(R.drawable.ic_edit).create().show();
        }
        // Returning false reports the long click as unhandled, so on release the view's normal
        // click listener also runs.
        return false;
    }
}
