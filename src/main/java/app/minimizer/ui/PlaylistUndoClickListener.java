package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.google.android.material.snackbar.Snackbar;

/** Removes the item at a position from the saved lists of {@link Minimize_Service},
 * keeps it on the {@link RemovedItemsAdapter} and offers to undo the removal in a Snackbar. */
public class PlaylistUndoClickListener implements View.OnClickListener {

    /**
     * Holds the removed entry so the undo action can put it back.
     */
    public final RemovedItemsAdapter owner;
    public final int position;

    public PlaylistUndoClickListener(RemovedItemsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // All four parallel lists are read before any removal so the same index refers to one
        // entry across them.
        owner.lastRemovedExtra = Minimize_Service.savedItemExtras.get(position);
        owner.lastRemovedName = Minimize_Service.savedItemNames.get(position);
        owner.lastRemovedInfo = Minimize_Service.savedItemInfo.get(position);
        owner.lastRemovedItem = Minimize_Service.savedItems.get(position);
        owner.lastRemovedPosition = position;
        // Removed from each list at the same index to keep them aligned; an out-of-range position
        // throws here.
        Minimize_Service.savedItems.remove(position);
        Minimize_Service.savedItemExtras.remove(position);
        Minimize_Service.savedItemNames.remove(position);
        Minimize_Service.savedItemInfo.remove(position);
        // Must follow the list removals so the adapter sees the new size.
        owner.notifyItemRemoved(position);
        Snackbar snackbar = Snackbar.make(owner.activity.getWindow().getDecorView().findViewById(android.R.id.content),
                2131689869, Snackbar.LENGTH_LONG);
        // Undo restores from the fields saved on the owner.
        snackbar.setAction("Undo", new RemovedItemUndoListener(owner));
        snackbar.addCallback(new RemoveItemSnackbarCallback(owner));
        snackbar.show();
    }
}
