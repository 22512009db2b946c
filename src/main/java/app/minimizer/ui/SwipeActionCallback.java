package app.minimizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;

import b.i.b.a_2;

/**
 * Swipe callback that paints a colored strip and an icon behind a row while it is dragged
 * sideways.
 */
public class SwipeActionCallback extends b.t.a.n.g_2 {

    public final ColorDrawable background;
    public final RemovedItemsAdapter swipeAdapter;
    public Drawable icon;

    public SwipeActionCallback(RemovedItemsAdapter swipeAdapter) {
        // no drag directions; swipe left and right
        super(0, 12);
        this.swipeAdapter = swipeAdapter;
        icon = a_2.d(YouTube_Minimizer.instance,
                2131165352);
        SharedPreferences checkPrefs = YouTube_Minimizer.instance
                .getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
        boolean isDarkModeActive = checkPrefs
                .getBoolean("IsDarkThemeActive", false);

        // The strip color is read once from preferences here, so a theme change shows only in a
        // new callback.
        if (isDarkModeActive) {
            background = new ColorDrawable(Color.GRAY);
        } else {
            background = new ColorDrawable(Color.rgb(15, 171, 210));
        }
    }

    @Override
    public void f(Canvas c, RecyclerView recyclerView, RecyclerView.d0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int backgroundcornerOffset = 20;
        // The icon is centered vertically in the row; the same gap is reused as the side margin,
        // keeping it as far from the edge as from the top.
        int iconMarginVertical = (viewHolder.itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        // A 100 px row and a 40 px icon give a 30 px gap, so the icon top is the row top plus 30.
        int actionTopMargin = viewHolder.itemView.getTop() + (viewHolder.itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int actionBottomMargin = actionTopMargin + icon.getIntrinsicHeight();
        if (dX > 0) {
            // Swiping to the right
            icon = a_2.d(YouTube_Minimizer
                            .instance, 2131165352);
            int iconLeft = itemView.getLeft() + iconMarginVertical;
            int iconRight = itemView.getLeft() + iconMarginVertical + icon.getIntrinsicWidth();
            icon.setBounds(iconLeft, actionTopMargin, iconRight, actionBottomMargin);
            // The strip runs 20 px past the drag distance so it reaches under the row's rounded
            // edge.
            background.setBounds(itemView.getLeft(),
                    itemView.getTop(),
                    itemView.getLeft() + (int) dX + backgroundcornerOffset,
                    itemView.getBottom());
        } else if (dX < 0) {
            // Swiping to the left
            icon = a_2.d(YouTube_Minimizer
                            .instance, 2131165349);
            int iconLeft = itemView.getRight() - iconMarginVertical - icon.getIntrinsicWidth();
            int iconRight = itemView.getRight() - iconMarginVertical;
            icon.setBounds(iconLeft, actionTopMargin, iconRight, actionBottomMargin);
            background.setBounds(itemView.getRight() + (int) dX - backgroundcornerOffset,
                    itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            // With no horizontal offset the strip gets empty bounds, but the last icon is still
            // drawn at its old bounds.
            background.setBounds(0, 0, 0, 0);
        }

        background.draw(c);
        icon.draw(c);
    }
}
