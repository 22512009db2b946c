/*
 * Builds and shows a modal text-input dialog for a PlaylistDialog, with title, message and button
 * labels read from resources. Four variants come from two checks, API level 22 or above and the
 * dark-theme preference. They differ in platform dialog theme, input text color and the listeners
 * on the buttons. Every variant ignores back presses and outside touches, so only its buttons
 * close it.
 */
package app.minimizer.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.valnerel.vlasis.youtubeminimizerclassic.R;

/** ClickListener that shows the rename playlist dialog of a {@link PlaylistDialog},
 * themed by API level and dark theme setting. */
public class PlaylistRenameClickListener implements View.OnClickListener {

    public final PlaylistDialog playlist;

    public PlaylistRenameClickListener(PlaylistDialog playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onClick(View view) {
        final String dialogTitle = playlist.activity.getString(R.string.rename_playlist_dialog_title);
        final String dialogMessage = playlist.activity.getString(R.string.rename_playlist_dialog_message);
        // A missing preference means light theme; it is read on each click, so a theme change
        // applies to the next dialog opened.
        boolean mIsDarkThemeActive = playlist.activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false);
        // A fresh EditText per click; the same instance goes to the positive-button listener,
        // which reads the typed name from it.
        final EditText editTextInput1 = new EditText(playlist.activity);
        // API 22 and above use the DeviceDefault alert themes, older versions the Holo dialog
        // themes.
        if (Build.VERSION.SDK_INT >= 22) {
            if (mIsDarkThemeActive) {
                // Light primary-text color so the input is readable on the dark dialog background.
                editTextInput1.setTextColor(playlist.activity.getResources().getColor(R.color.abc_primary_text_material_dark));
                // Dark theme, API 22 and above: the positive button goes to
                // SavePlaylistClickListener with the input, the negative to
                // PlaylistDialogDismissListener.
                Dialog dialog = new AlertDialog.Builder(playlist.activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                        .setTitle(dialogTitle).setMessage(dialogMessage).setView(editTextInput1)
                        .setPositiveButton(playlist.activity.getResources().getString(R.string.dialog_positive_button)
                                , new SavePlaylistClickListener(playlist, editTextInput1))
                        .setNegativeButton(playlist.activity.getString(R.string.cancel_button),
                                new PlaylistDialogDismissListener(playlist)).create();
                // Removes the window's own title bar before showing; the AlertDialog still
                // displays the title set through setTitle.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();

            } else {
                // Black text on the light dialog.
                editTextInput1.setTextColor(playlist.activity.getResources().getColor(android.R.color.black));

                // Light theme, API 22 and above: PlaylistCreateConfirmListener dismisses on a
                // blank or whitespace-only name and otherwise calls PlaylistDialog.createPlaylist
                // with the untrimmed text; cancel uses PlaylistDialogCancelListener, which only
                // dismisses.
                Dialog dialog = new AlertDialog.Builder(playlist.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                        .setTitle(dialogTitle).setMessage(dialogMessage).setView(editTextInput1)
                        .setPositiveButton(playlist.activity.getResources().getString(R.string.dialog_positive_button)
                        ,new PlaylistCreateConfirmListener(playlist, editTextInput1))
                        .setNegativeButton(playlist.activity.getString(R.string.cancel_button),
                                new PlaylistDialogCancelListener(playlist)).create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            if (mIsDarkThemeActive) {
                editTextInput1.setTextColor(playlist.activity.getResources().getColor(R.color.abc_primary_text_material_dark));
                // Dark theme below API 22: Holo dark theme, SavePlaylistClickListener on the
                // positive button and PlaylistCancelDialogListener, which only dismisses, on the
                // negative.
                Dialog dialog = new AlertDialog.Builder(playlist.activity, android.R.style.Theme_Holo_Dialog)
                        .setTitle(dialogTitle).setMessage(dialogMessage).setView(editTextInput1)
                        .setPositiveButton(playlist.activity.getResources().getString(R.string.dialog_positive_button),
                                new SavePlaylistClickListener(playlist, editTextInput1))
                        .setNegativeButton(playlist.activity.getString(R.string.cancel_button),
                                new PlaylistCancelDialogListener(playlist)).create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                editTextInput1.setTextColor(playlist.activity.getResources().getColor(android.R.color.black));

                // Light theme below API 22: Holo light theme, with the positive button handled by
                // CreatePlaylistClickListener using the same input.
                Dialog dialog = new AlertDialog.Builder(playlist.activity, android.R.style.Theme_Holo_Light_Dialog)
                        .setTitle(dialogTitle).setMessage(dialogMessage).setView(editTextInput1)
                        .setPositiveButton(playlist.activity.getResources().getString(R.string.dialog_positive_button),
                                new CreatePlaylistClickListener(playlist, editTextInput1))
                        .setNegativeButton(playlist.activity.getString(R.string.cancel_button),
                                new PlaylistCancelDialogListener(playlist)).create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }
}
