/*
 * Handles a click that puts the adapter's last remembered item back into the four shared playlist
 * lists of Minimize_Service at the adapter's last position. It then tells the adapter about the
 * insertion so the following rows shift.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public class AddItemClickListener implements View.OnClickListener {

    public final PlaylistAdapter adapter;

    public AddItemClickListener(PlaylistAdapter a){

        adapter = a;

    }

    @Override
    public void onClick(View view) {
        adapter.loading = true;
        // All four lists take their entry at the same index, which keeps them aligned row for row;
        // a position past the current list size throws IndexOutOfBoundsException.
        Minimize_Service.playlistThumbnails.add(adapter.lastPosition, adapter.lastThumbnail);
        Minimize_Service.playlistTitles.add(adapter.lastPosition, adapter.lastTitle);
        Minimize_Service.playlistUrls.add(adapter.lastPosition, adapter.lastVideoId);
        Minimize_Service.playlistVideoIds.add(adapter.lastPosition, adapter.lastUrl);
        adapter.notifyItemInserted(adapter.lastPosition);
        // Rebinds every row from the inserted one to the end, because their positions moved by
        // one: with 5 items after an insert at 2, the count is 5 - 2 = 3 and rows 2 to 4 are
        // refreshed.
        adapter.notifyItemRangeChanged(adapter.lastPosition, adapter.getItemCount() - adapter.lastPosition);
    }
}
