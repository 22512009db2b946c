/*
 * Shows the user's server-side playlists as tiles in a dialog grid and sends the create, rename,
 * delete and load calls as Volley POST requests. onCreate binds the views, reads the saved Gmail
 * address and starts a login request; the listeners passed to it carry the flow on from there.
 * addPlaylistView builds one tile per playlist and chooses its click handlers by the activity's
 * static isDialogShowing flag. The static helpers take the dialog itself, whose playlistGrid and
 * activity all the listeners share, so they must run only after onCreate has bound the views.
 */
package app.minimizer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.toolbox.Volley;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;

/**
 * Custom dialog containing user playlists and functionality for playlist management
 */
public class PlaylistDialog extends Dialog {

    /**
     * Receives one tile per playlist from addPlaylistView and also serves as the anchor view for
     * every snackbar shown about this dialog.
     */
    public GridLayout playlistGrid;
    public TextView titleView;
    public ScrollView scrollView;
    public ProgressBar progressBar;
    /**
     * Read from private preferences in onCreate; null means no address was saved, which skips the
     * login request entirely.
     */
    public String gmail = null;
    /**
     * Not assigned in this class; loadPlaylists and createPlaylist are handed it as the user key,
     * so it has to be filled before they are called.
     */
    public String userId = null;
    /**
     * Used for inflation, resources, preferences and each new Volley queue.
     */
    public final Activity activity;

    public PlaylistDialog(Activity a, int dialogTheme) {
        super(a, dialogTheme);
        activity = a;
    }

    @Override
    public void onCreate(Bundle b){
        super.onCreate(b);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.my_playlists);
        playlistGrid = findViewById(R.id.playlistGrid);
        titleView = findViewById(R.id.playlists_title);
        progressBar = findViewById(R.id.playlist_progress);
        scrollView = findViewById(R.id.scrollView2);
        // Private mode means only this app can read the saved address.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("gmail_prefs", Context.MODE_PRIVATE);
        gmail = sharedPreferences.getString("gmail", null);
        if(gmail != null){

            // Method 1 is POST in Volley; the reply goes on to RegisterResponseListener and
            // failures to LoginErrorListener.
            GmailRequest getUserRequest = new GmailRequest(this, 1,
                    YouTube_Minimizer.serverUrl("https://www.playlist-server.example/SECRET_PATH_playlists/user_login.php"), new RegisterResponseListener(this),
                    new LoginErrorListener(this));
            // A new request queue is created here and again in every static helper below, one per
            // request.
            Volley.newRequestQueue(activity).add(getUserRequest);

        }

        else{
            // Without a saved address there is no user to load, so a snackbar reports it and its
            // callback decides what happens next.
            Snackbar.make(playlistGrid, activity.getString(R.string.error_no_account), Snackbar.LENGTH_LONG).addCallback(new PlaylistSnackbarCallback(this)).show();
        }

        // When the activity's static flag is set, the title asks the user to pick a playlist to
        // add to; addPlaylistView reads the same flag when it wires the tiles.
        if(Minimize_Activity.isDialogShowing){
            titleView.setText(activity.getResources().getString(R.string.select_playlist_to_add));
        }

    }


    /**
     * Inflates one tile and appends it to the grid, with attachToRoot false so the grid's layout
     * params apply and addView attaches it exactly once. The reserved id "add_new" yields the
     * new-playlist tile instead of a real one.
     */
    public static void addPlaylistView(final PlaylistDialog dialog, final String playlist_id, final String playlist_title){

        // A null id throws NullPointerException here, and a real playlist whose id is literally
        // "add_new" would be shown as the create tile.
        if(playlist_id.equals("add_new")){
            ConstraintLayout newPlaylistView = (ConstraintLayout) LayoutInflater.from(dialog.activity).inflate(R.layout.my_playlist_view, dialog.playlistGrid, false);
            TextView plTitleView = newPlaylistView.findViewById(R.id.playlistTitle);
            plTitleView.setText(dialog.activity.getResources().getText(R.string.new_playlist));
            ImageView newPlaylistImage = newPlaylistView.findViewById(R.id.playlistImage);
            newPlaylistImage.setImageDrawable(dialog.activity.getResources().getDrawable(R.drawable.ic_add_circle_outline));
            // The create tile has no playlist id yet, so its click listener gets only the dialog.
            newPlaylistView.setOnClickListener(new PlaylistRenameClickListener(dialog));
            dialog.playlistGrid.addView(newPlaylistView);
        }
        else{

            // In this mode a tile gets only a click handler that carries its id and no long-click
            // handler.
            if(Minimize_Activity.isDialogShowing){
                ConstraintLayout playlistView = (ConstraintLayout) LayoutInflater.from(dialog.activity).inflate(R.layout.my_playlist_view, dialog.playlistGrid, false);
                TextView titleView = playlistView.findViewById(R.id.playlistTitle);
                titleView.setText(playlist_title);

                playlistView.setOnClickListener(new AddVideoClickListener(dialog, playlist_id));

                dialog.playlistGrid.addView(playlistView);
            }

            else{
                ConstraintLayout playlistView = (ConstraintLayout) LayoutInflater.from(dialog.activity).inflate(R.layout.my_playlist_view, dialog.playlistGrid, false);
                TextView titleView = playlistView.findViewById(R.id.playlistTitle);
                titleView.setText(playlist_title);

                // Otherwise a click goes to PlaylistFetchClickListener and a long click to
                // PlaylistLongClickListener, both with the same id.
                playlistView.setOnClickListener(new PlaylistFetchClickListener(dialog, playlist_id));

                playlistView.setOnLongClickListener(new PlaylistLongClickListener(dialog, playlist_id));

                dialog.playlistGrid.addView(playlistView);
            }

        }
    }

    /**
     * The name is handed both to the request body and to the response listener; errors go to
     * PlaylistCreateErrorListener.
     */
    public static void createPlaylist(final PlaylistDialog dialog, String userId, String playlistName) {

        PlaylistCreateRequest playlistRequest = new PlaylistCreateRequest(dialog, 1, YouTube_Minimizer.serverUrl("https://www.playlist-server.example/SECRET_PATH_playlists/create_playlist.php"),
                new PlaylistCreateResponseListener(dialog, playlistName),
                new PlaylistCreateErrorListener(dialog), userId, playlistName);
        Volley.newRequestQueue(dialog.activity).add(playlistRequest);
    }

    /**
     * Posts the id and new name; the reply and errors go to the rename listeners, which share this
     * dialog.
     */
    public static void renamePlaylist(final PlaylistDialog dialog, String playlistId, String newPlaylistName) {

        PlaylistIdRequest renameRequest = new PlaylistIdRequest(dialog, 1, YouTube_Minimizer.serverUrl("https://www.playlist-server.example/SECRET_PATH_playlists/rename_playlist.php"),
                new PlaylistRenameResponseListener(dialog), new PlaylistRenameErrorListener(dialog), playlistId, newPlaylistName);
        Volley.newRequestQueue(dialog.activity).add(renameRequest);

    }

    /**
     * Posts only the playlist id. On success DeletePlaylistResponseListener clears and reloads the
     * grid; errors go to PlaylistErrorListener, whose snackbar closes the whole dialog when it is
     * dismissed.
     */
    public static void deletePlaylist(final PlaylistDialog dialog, String playlistId) {

        PlaylistRequest deleteRequest = new PlaylistRequest(dialog, 1, YouTube_Minimizer.serverUrl("https://www.playlist-server.example/SECRET_PATH_playlists/delete_playlist.php"), new DeletePlaylistResponseListener(dialog), new PlaylistErrorListener(dialog), playlistId);
        Volley.newRequestQueue(dialog.activity).add(deleteRequest);
    }

    /**
     * Helper method to display a playlist text input dialog
     * @param dialog current PlaylistDialog
     * @param title Title of the current dialog
     * @param message The message of the current dialog
     * @param id The id handed to the confirm listener
     */
    public static void showPlaylistInputDialog(final PlaylistDialog dialog, final String title, final String message, final String id){

        // A missing preference counts as light theme, because the default is false.
        boolean isDark = dialog.activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false); //Checks if dark theme

        final EditText editText;

        // API 22 and up uses DeviceDefault alert themes and older versions use Holo. Within each,
        // dark mode chooses the accent text color. Each of the four branches wires its own confirm
        // and cancel listener pair with the same id, so a change to either button has to be made
        // in all four.
        if(Build.VERSION.SDK_INT >= 22){
            if(isDark){
                editText = new EditText(dialog.activity);
                editText.setTextColor(dialog.activity.getResources().getColor(R.color.accent));

                AlertDialog.Builder builder = new AlertDialog.Builder(dialog.activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                builder = builder.setTitle(title).setMessage(message).setView(editText).setPositiveButton(dialog.activity.getResources().getString(R.string.okButton),new SaveTextListener(dialog, editText, id))
                        .setNegativeButton(dialog.activity.getString(R.string.Cancel),new CancelDialogListener(dialog));
                Dialog alertDialog = builder.create();
                // Called before show, while the window has no content yet, which
                // requestWindowFeature requires.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCanceledOnTouchOutside(false); //Disables canceling by touching outside of the window
                // Together with the line above, the prompt can only be closed through its buttons;
                // back does not close it.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }else{
                editText = new EditText(dialog.activity);
                editText.setTextColor(dialog.activity.getResources().getColor(android.R.color.black));

                AlertDialog.Builder builder = new AlertDialog.Builder(dialog.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                builder = builder.setTitle(title).setMessage(message).setView(editText).setPositiveButton(dialog.activity.getResources().getString(R.string.okButton),new PlaylistNameClickListener(dialog, editText, id))
                        .setNegativeButton(dialog.activity.getString(R.string.Cancel),new DialogDismissListener(dialog));
                Dialog alertDialog = builder.create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCanceledOnTouchOutside(false); //Disables canceling by touching outside of the window
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
        else {
            if(isDark){
                editText = new EditText(dialog.activity);
                editText.setTextColor(dialog.activity.getResources().getColor(R.color.accent));

                AlertDialog.Builder builder = new AlertDialog.Builder(dialog.activity, android.R.style.Theme_Holo_Dialog);
                builder = builder.setTitle(title).setMessage(message).setView(editText).setPositiveButton(dialog.activity.getResources().getString(R.string.okButton),new PlaylistNameDialogListener(dialog, editText, id))
                        .setNegativeButton(dialog.activity.getString(R.string.Cancel),new DismissClickListener(dialog));
                Dialog alertDialog = builder.create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCanceledOnTouchOutside(false); //Disables canceling by touching outside of the window
                alertDialog.setCancelable(false);
                alertDialog.show();
            }else{
                editText = new EditText(dialog.activity);
                editText.setTextColor(dialog.activity.getResources().getColor(android.R.color.black));

                AlertDialog.Builder builder = new AlertDialog.Builder(dialog.activity, android.R.style.Theme_Holo_Light_Dialog);
                builder = builder.setTitle(title).setMessage(message).setView(editText).setPositiveButton(dialog.activity.getResources().getString(R.string.okButton),new PlaylistRenameInputListener(dialog, editText, id))
                        .setNegativeButton(dialog.activity.getString(R.string.Cancel),new PlaylistInputCancelListener(dialog));
                Dialog alertDialog = builder.create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCanceledOnTouchOutside(false); //Disables canceling by touching outside of the window
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
    }

    /**
     * Posts the user id to fetch the playlists; PlaylistResponseHandler gets the reply and
     * PlaylistErrorSnackbarListener gets failures. A caller that reloads must clear the grid
     * first, as DeletePlaylistResponseListener does.
     */
    public static void loadPlaylists(final PlaylistDialog dialog, String userId){
        UserRequest playlistRequest = new UserRequest(dialog, 1, YouTube_Minimizer.serverUrl("https://www.playlist-server.example/SECRET_PATH_playlists/get_user_playlists.php"),
                new PlaylistResponseHandler(dialog),
                new PlaylistErrorSnackbarListener(dialog), userId);
        Volley.newRequestQueue(dialog.activity).add(playlistRequest);
    }

}
