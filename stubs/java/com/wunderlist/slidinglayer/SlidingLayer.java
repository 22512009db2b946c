// Stand-in for the SlidingLayer view of the wunderlist "slidinglayer" library, which is not served
// here. Written from the app's calls only: it opens and closes when asked and tells whether it is
// open. A closed layer is simply hidden (it keeps its place in the layout); there is no dragging.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    public SlidingLayer(Context context) {
        super(context);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the layer; smooth is accepted but the change is immediate. */
    public void openLayer(boolean smooth) {
        setVisibility(View.VISIBLE);
    }

    /** Hides the layer; smooth is accepted but the change is immediate. */
    public void closeLayer(boolean smooth) {
        setVisibility(View.INVISIBLE);
    }

    public boolean isOpened() {
        // Follows visibility, unlike the library, which tracks open state itself.
        return getVisibility() == View.VISIBLE;
    }
}
