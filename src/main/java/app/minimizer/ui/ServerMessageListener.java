/*
 * Handles the server's reply to a playlist videos request. Three fixed replies show a snackbar;
 * any other reply is parsed as backtick-separated items of the form "id,url". Those items replace
 * the shared playlist lists in Minimize_Service and start one thumbnail loader and one title
 * loader per URL. After the lists are filled, the playlist status is sent and the dialog is
 * dismissed.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

import com.android.volley.Response;

public class ServerMessageListener implements Response.Listener<String> {

    public final PlaylistDialog dialog;

    public ServerMessageListener(PlaylistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String o) {
        String status = (String) o;
        switch (status) {
            // An empty reply only shows the empty-playlist message; the dialog stays open.
            case "":
                Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.playlist_empty), Snackbar.LENGTH_SHORT).show();
                break;
            // Both failure replies use a long snackbar with a callback built from this listener.
            case "Failed to get videos":
                Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.failed_get_videos_error), Snackbar.LENGTH_LONG).addCallback(new SnackbarHolderDismissCallback(this)).show();
                break;
            case "Server connection failed":
                Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.db_server_connection_failed_playlists_error), Snackbar.LENGTH_LONG).addCallback(new SnackbarHolderDismissListener(this)).show();
                break;
            default:
                    try {
                        //The server is returning a long string that needs to be parsed in order to get the playlist Video IDs and URLs (and the thumbnails/titles separately)
                        String[] videoData = status.split("`");
                        // Item i gives playlistItemIDs[i] from the text before the first comma and
                        // playlistImages[i] from the text after it; the second array holds the
                        // URLs used below. For "a,u1`b,u2" this gives IDs {a, b} and URLs {u1,
                        // u2}; text after a second comma is dropped, and split drops a trailing
                        // empty item, so "a,u1`" yields one item.
                        String[] playlistItemIDs = new String[videoData.length];
                        String[] playlistImages = new String[videoData.length];
                        for (int i = 0; i < videoData.length; i++) {
                            String[] currentItemID = videoData[i].split(",");
                            playlistItemIDs[i] = currentItemID[0];
                            playlistImages[i] = currentItemID[1];
                            // Shared lists are touched only on the last item, after every earlier
                            // item has split cleanly, so a malformed item leaves the previous
                            // playlist in place.
                            if (i == (videoData.length) - 1) {
                                Minimize_Service.playlistThumbnails.clear();
                                for (int j2 = 0; j2 < playlistImages.length; j2++) {
                                    // Index and position are both j2, so each loader writes its
                                    // thumbnail into the slot matching its URL.
                                    ThumbnailLoader thumbLoader = new ThumbnailLoader(Minimize_Service.serviceRef.get(), j2, j2, playlistImages);
                                    thumbLoader.extract(playlistImages[j2], false, false);
                                }
                                Minimize_Service.playlistTitles.clear();
                                // Titles are appended as extractions complete, with no index, so
                                // their order follows completion order rather than the URL list.
                                for (String s : playlistImages) {
                                    TitleLoader titleLoader = new TitleLoader(Minimize_Service.serviceRef.get(), playlistImages);
                                    titleLoader.extract(s, false, false);
                                }
                                Minimize_Service.playlistUrls.clear();
                                Collections.addAll(Minimize_Service.playlistUrls, playlistImages);
                                // The status is sent after the URLs are stored and again after the
                                // IDs, then "loading" with 0, before the dialog closes.
                                Minimize_Service.sendPlaylistStatus("start", playlistImages.length);
                                Minimize_Service.playlistVideoIds.clear();
                                Collections.addAll(Minimize_Service.playlistVideoIds, playlistItemIDs);
                                Minimize_Service.sendPlaylistStatus("start", playlistItemIDs.length);
                                Minimize_Service.sendPlaylistStatus("loading", 0);
                                dialog.dismiss();
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException malformed) {
                        // an item without its comma: the user is told, as when the server cannot
                        // get the videos
                        Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.failed_get_videos_error), Snackbar.LENGTH_LONG).addCallback(new SnackbarHolderDismissCallback(this)).show();
                    }
                break;
        }
    }
}
