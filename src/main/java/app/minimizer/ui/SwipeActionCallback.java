/*
 * Swipe-only ItemTouchHelper callback for playlist rows. A right swipe moves a video one place up
 * and a left swipe one place down by calling moveVideo on the adapter currently set on the
 * activity's playlistView. At an edge of the list it rebinds instead so the row returns. While a
 * row is dragged sideways, onChildDraw paints a coloured strip behind it and a direction icon; the
 * strip colour is chosen once in the constructor from the dark-theme preference.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;

public class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Chosen once in the constructor; a theme change afterwards is not reflected until a new
     * callback is made.
     */
    public final ColorDrawable background;
    public final PlaylistAdapter swipeAdapter;
    /**
     * Not final because onChildDraw swaps in the icon for the current swipe direction.
     */
    public Drawable icon;

    /**
     * The swipe flags 12 are ItemTouchHelper.LEFT (4) plus RIGHT (8).
     */
    public SwipeActionCallback(PlaylistAdapter swipeAdapter) {
        // no drag directions; swipe left and right
        super(0, 12);
        this.swipeAdapter = swipeAdapter;
        icon = ContextCompat.getDrawable(YouTube_Minimizer.instance,
                2131165352);
        // Preferences are read through the static application instance, as no Context is passed
        // in.
        SharedPreferences checkPrefs = YouTube_Minimizer.instance
                .getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
        boolean isDarkModeActive = checkPrefs
                .getBoolean("IsDarkThemeActive", false);

        if (isDarkModeActive) {
            background = new ColorDrawable(Color.GRAY);
        } else {
            background = new ColorDrawable(Color.rgb(15, 171, 210));
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // no drag directions, so rows are never moved by dragging
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping right moves the video one place up, swiping left one place down
        int position = viewHolder.getAdapterPosition();
        // Example: the row at position 3 swiped right gives next = 2; swiped left gives next = 4.
        boolean moveUp = direction == ItemTouchHelper.RIGHT;
        int next = moveUp ? position - 1 : position + 1;
        // The adapter the row is bound to now (the playlist receiver, a move and the shuffle each
        // set a new one); only its rebind puts a swiped row back
        PlaylistAdapter adapter = (PlaylistAdapter) Minimize_Activity.instanceRef.get().playlistView.getAdapter();
        // Example: in a list of 5, swiping position 0 right gives -1 and swiping position 4 left
        // gives 5, both out of range.
        if (next < 0 || next >= adapter.videoIds.size()) {
            // No neighbour on that side: the rebind puts the row back
            adapter.notifyDataSetChanged();
            return;
        }
        // Passes the swiped video's id, its neighbour's id, the original position and the
        // direction to the adapter.
        adapter.moveVideo(adapter.videoIds.get(position), adapter.videoIds.get(next), position, moveUp);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int backgroundcornerOffset = 20;
        // Vertical centring offset, e.g. a 120 px row and 48 px icon give (120 - 48) / 2 = 36,
        // also reused as the horizontal inset.
        int iconMarginVertical = (viewHolder.itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        // Uses the row's top so the icon is placed in RecyclerView coordinates; with the example,
        // top + 36 to top + 84.
        int actionTopMargin = viewHolder.itemView.getTop() + (viewHolder.itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int actionBottomMargin = actionTopMargin + icon.getIntrinsicHeight();
        // Positive dX is a rightward drag; the icon is the same drawable loaded in the
        // constructor.
        if (dX > 0) {
            // Swiping to the right
            icon = ContextCompat.getDrawable(YouTube_Minimizer
                            .instance, 2131165352);
            int iconLeft = itemView.getLeft() + iconMarginVertical;
            int iconRight = itemView.getLeft() + iconMarginVertical + icon.getIntrinsicWidth();
            icon.setBounds(iconLeft, actionTopMargin, iconRight, actionBottomMargin);
            // The strip grows from the row's left edge by dX plus 20 px, e.g. dX 100 gives a 120
            // px wide strip reaching under the row's corner.
            background.setBounds(itemView.getLeft(),
                    itemView.getTop(),
                    itemView.getLeft() + (int) dX + backgroundcornerOffset,
                    itemView.getBottom());
        } else if (dX < 0) {
            // Swiping to the left
            icon = ContextCompat.getDrawable(YouTube_Minimizer
                            .instance, 2131165349);
            int iconLeft = itemView.getRight() - iconMarginVertical - icon.getIntrinsicWidth();
            int iconRight = itemView.getRight() - iconMarginVertical;
            icon.setBounds(iconLeft, actionTopMargin, iconRight, actionBottomMargin);
            // Mirror of the right swipe: the strip starts dX plus 20 px in from the right edge.
            background.setBounds(itemView.getRight() + (int) dX - backgroundcornerOffset,
                    itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            // With no horizontal offset the strip collapses to nothing, while the icon keeps
            // whatever bounds it last had.
            background.setBounds(0, 0, 0, 0);
        }

        // Background is drawn before the icon so the icon sits on top.
        background.draw(c);
        icon.draw(c);
    }
}
