/*
 * RecyclerView adapter that draws the playlist held in four parallel static lists of
 * Minimize_Service: thumbnails, titles, video ids and URLs, where index i in each describes the
 * same video. Rows are inflated from playlist_item and bound by position, and a row tap and the
 * menu button are handled by separate listener classes. moveVideo posts a move to the playlist
 * server. Only on the success reply does it swap the same pair of indices in all four lists,
 * install a fresh adapter on the activity's playlist view and schedule a RefreshRunnable half a
 * second later. Failure replies and network errors leave the lists alone, show a snackbar and
 * rebind the rows.
 */
package app.minimizer.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    public final Context context;
    public final Activity activity;

    /**
     * These fields point at the service's lists rather than copying them, so changes made through
     * Minimize_Service show up here and every adapter instance shares one set of data.
     */
    public final ArrayList<Bitmap> thumbnails = Minimize_Service.playlistThumbnails;
    public final ArrayList<String> titles = Minimize_Service.playlistTitles;
    public final ArrayList<String> videoIds = Minimize_Service.playlistVideoIds;
    public final ArrayList<String> urls = Minimize_Service.playlistUrls;

    public boolean loading = false;

    public int lastPosition;
    public String lastVideoId;
    public String lastUrl;
    public String lastTitle;
    public Bitmap lastThumbnail;

    public PlaylistAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count is taken from titles alone, yet binding reads the same index from thumbnails,
        // so all the lists must be kept the same length.
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(final PlaylistViewHolder holder, int position) {
        // Set item views based on the data model
        holder.thumbnail.setImageBitmap(this.thumbnails.get(position));

        // A row shows only its thumbnail and title; the id and URL for the same index are read
        // later by the click listener.
        holder.title.setText(this.titles.get(position));

        // The listeners capture the bound position; a removal or an undo rebinds the rows after it.
        holder.container.setOnClickListener(new PlaylistItemClickListener(PlaylistAdapter.this, position));

        holder.menuButton.setOnClickListener(new PlaylistUndoClickListener(PlaylistAdapter.this, position));
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent, false);

        // Return a new holder instance
        PlaylistViewHolder viewHolder = new PlaylistViewHolder(contactView);
        return viewHolder;
    }

    // Define a ViewHolder
    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        // Your holder should contain a member variable for any view that will be set as you render a row
        public final ImageView thumbnail;
        public final TextView title;
        public final ImageButton menuButton;
        public final ConstraintLayout container;

        // We also create a constructor that accepts the entire item row and does the view lookups to find each subview
        public PlaylistViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used to access the context from any ViewHolder instance.
            super(itemView);

            // The lookups run once per holder, so rebinding a recycled row only updates these
            // cached views.
            thumbnail = (ImageView) itemView.findViewById(R.id.playlistThumbnail);
            title = (TextView) itemView.findViewById(R.id.playlistTitle);
            menuButton = (ImageButton) itemView.findViewById(R.id.playlistMenu);
            container = (ConstraintLayout) itemView.findViewById(R.id.playlistItemContainer);
        }
    }

    /**
     * Sends both ids to the server as form fields and, on success, mirrors the move locally:
     * position is swapped with position - 1 when moveUp is true, or with position + 1 otherwise.
     * For example, position 3 with moveUp true makes entries 3 and 2 trade places in all four
     * lists. The caller must pass a position whose neighbour in that direction exists. The request
     * runs asynchronously, and Volley delivers both callbacks on the main thread.
     */
    public final void moveVideo(final String movingVideoId, final String nextVideoId, final int position, final boolean moveUp) {
        StringRequest moveVideoRequest = new StringRequest(Request.Method.POST, YouTube_Minimizer.serverUrl("https://www.playlist-server.example/SECRET_PATH_playlists/move_video.php"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        final View parentLayout = PlaylistAdapter.this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        // The reply is matched as exact text; any reply not listed here falls
                        // through the switch with no snackbar, no swap and no rebind.
                        switch (response) {
                            case "Server connection failed": {
                                final Snackbar snackbar = Snackbar.make(parentLayout, R.string.serverConnectionFailed, Snackbar.LENGTH_LONG);
                                snackbar.setAction(R.string.alternateDismiss, new SnackbarDismissListener(this, snackbar)).show();
                                // Rebinding redraws every row from the lists, which this path has
                                // left unchanged.
                                PlaylistAdapter.this.notifyDataSetChanged();
                                break;
                            }
                            case "Can't move this video at the moment": {
                                Snackbar snackbar = Snackbar.make(parentLayout, R.string.movePlaylistVideoFailed, Snackbar.LENGTH_LONG);
                                snackbar.setAction(R.string.alternateDismiss, new MoveVideoErrorDismissListener(this, snackbar)).show();
                                PlaylistAdapter.this.notifyDataSetChanged();
                                break;
                            }
                            case "Video moved successfully": {
                                // Apply the same move to the local lists
                                if (moveUp) {
                                    // Swapping the same two indices in all four lists keeps each
                                    // id paired with its own thumbnail, title and URL.
                                    Collections.swap(Minimize_Service.playlistVideoIds, position, position - 1);
                                    Collections.swap(Minimize_Service.playlistThumbnails, position, position - 1);
                                    Collections.swap(Minimize_Service.playlistTitles, position, position - 1);
                                    Collections.swap(Minimize_Service.playlistUrls, position, position - 1);
                                } else {
                                    Collections.swap(Minimize_Service.playlistVideoIds, position, position + 1);
                                    Collections.swap(Minimize_Service.playlistThumbnails, position, position + 1);
                                    Collections.swap(Minimize_Service.playlistTitles, position, position + 1);
                                    Collections.swap(Minimize_Service.playlistUrls, position, position + 1);
                                }

                                // A new adapter is built on the activity from instanceRef instead
                                // of reusing this one; it reads the same static lists, so it shows
                                // the swapped order.
                                PlaylistAdapter adapter = new PlaylistAdapter(Minimize_Activity.instanceRef.get(), Minimize_Activity.instanceRef.get());
                                Minimize_Activity.instanceRef.get().playlistView.setAdapter(adapter);

                                adapter.notifyDataSetChanged();
                                // The Handler is tied to the main thread, where this callback
                                // runs, so RefreshRunnable runs there 500 ms later, once the new
                                // adapter has had time to lay out its rows.
                                new Handler().postDelayed(new RefreshRunnable(), 500);
                            }
                            break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures land here; the lists are not touched, and the
                // snackbar's action only closes the snackbar.
                View parentLayout = PlaylistAdapter.this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
                final Snackbar snackbar = Snackbar.make(parentLayout, R.string.actionFailed, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.alternateDismiss, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                }).show();
                PlaylistAdapter.this.notifyDataSetChanged();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley sends this map as the form-encoded body of the POST.
                HashMap<String, String> params = new HashMap<>();
                params.put("moving_video_id", movingVideoId);
                params.put("next_video_id", nextVideoId);

                return params;
            }
        };
        // A new request queue is created for each move rather than shared between calls.
        Volley.newRequestQueue(PlaylistAdapter.this.context).add(moveVideoRequest);
    }
}
