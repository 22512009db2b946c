package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

/** Removes the item at a position from the saved lists of {@link Minimize_Service},
 * keeps it on the {@link PlaylistAdapter} and offers to undo the removal in a Snackbar. */
public class PlaylistUndoClickListener implements View.OnClickListener {

    /**
     * Holds the removed entry so the undo action can put it back.
     */
    public final PlaylistAdapter owner;
    public final int position;

    public PlaylistUndoClickListener(PlaylistAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // All four parallel lists are read before any removal so the same index refers to one
        // entry across them.
        owner.lastTitle = Minimize_Service.playlistTitles.get(position);
        owner.lastVideoId = Minimize_Service.playlistUrls.get(position);
        owner.lastUrl = Minimize_Service.playlistVideoIds.get(position);
        owner.lastThumbnail = Minimize_Service.playlistThumbnails.get(position);
        owner.lastPosition = position;
        // Removed from each list at the same index to keep them aligned; an out-of-range position
        // throws here.
        Minimize_Service.playlistThumbnails.remove(position);
        Minimize_Service.playlistTitles.remove(position);
        Minimize_Service.playlistUrls.remove(position);
        Minimize_Service.playlistVideoIds.remove(position);
        // Must follow the list removals so the adapter sees the new size; the rows after it move
        // up and are rebound with their new positions.
        owner.notifyItemRemoved(position);
        owner.notifyItemRangeChanged(position, owner.getItemCount() - position);
        Snackbar snackbar = Snackbar.make(owner.activity.getWindow().getDecorView().findViewById(android.R.id.content),
                R.string.video_removal_successfully, Snackbar.LENGTH_LONG);
        // Undo restores from the fields saved on the owner.
        snackbar.setAction("Undo", new AddItemClickListener(owner));
        snackbar.addCallback(new RemoveVideoSnackbarCallback(owner));
        snackbar.show();
    }
}
