/*
 * Moves a child of a CoordinatorLayout so that it sits against the bottom of a dependency whose
 * behavior is AppBarLayout$BaseBehavior. When the behavior is built from XML, overlayTop comes
 * from the first styled attribute. try_ moves the child each time it sees such a dependency. The
 * measure and layout overrides only walk the list that coordinatorLayout.break_ returns for the
 * child, and layout then passes the child to coordinatorLayout.while_.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import support.ViewBehavior;
import support.ResponseCodes;
import support.BehaviorLayoutParams;
import support.DependentViewBehavior;
import support.Styleables;
import support.ViewRegistry;

public class AppBarLayout$ScrollingViewBehavior extends DependentViewBehavior
{
    /**
     * Pixel distance read from XML; it is zero when the no-argument constructor is used or the
     * attribute is unset.
     */
    public int overlayTop;
    
    public AppBarLayout$ScrollingViewBehavior() {
        new Rect();
        new Rect();
    }
    
    public AppBarLayout$ScrollingViewBehavior(final Context context, final AttributeSet set) {
        super(0);
        new Rect();
        new Rect();
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, Styleables.scrollingViewBehaviorAttrs);
        // Index 0 of Styleables.scrollingViewBehaviorAttrs is the only attribute read, converted
        // by getDimensionPixelSize to whole pixels.
        this.overlayTop = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        // A TypedArray must be recycled once read and not touched afterward.
        obtainStyledAttributes.recycle();
    }
    
    // Only casts each dependency to a View; nothing else is done with them.
    public static void forEachView(final ArrayList list) {
        for (int size = list.size(), i = 0; i < size; ++i) {
            final View view = (View)list.get(i);
        }
    }
    
    @Override
    public final boolean break_(final CoordinatorLayout coordinatorLayout, final View view, final int n, final int n2, final int n3) {
        final int height = view.getLayoutParams().height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; a fixed height skips the walk, and false is
        // returned either way.
        if (height == -1 || height == -2) {
            forEachView(coordinatorLayout.break_(view));
        }
        return false;
    }
    
    @Override
    public final void case_() {
    }
    
    @Override
    public final void final_(final CoordinatorLayout coordinatorLayout, final View view) {
        forEachView(coordinatorLayout.break_(view));
    }
    
    @Override
    public final boolean for_(final View view, final View view2) {
        return false;
    }
    
    @Override
    public final void public_(final CoordinatorLayout coordinatorLayout, final View view, final int n) {
        forEachView(coordinatorLayout.break_(view));
        // Dependencies are walked before the child is handed to while_ with the layout direction.
        coordinatorLayout.while_(view, n);
    }
    
    @Override
    public boolean try_(final CoordinatorLayout coordinatorLayout, final View view, final View view2) {
        final ViewBehavior behavior = ((BehaviorLayoutParams)view2.getLayoutParams()).behavior;
        if (behavior instanceof AppBarLayout$BaseBehavior) {
            final AppBarLayout$BaseBehavior appBarLayout$BaseBehavior = (AppBarLayout$BaseBehavior)behavior;
            // Example: a dependency bottom of 200 and a child top of 150 give 50; with an overlap
            // of 0 the child moves down 50, so its top becomes 200.
            final int n = view2.getBottom() - view.getTop();
            appBarLayout$BaseBehavior.getClass();
            final int overlayTop = this.overlayTop;
            // 0.0f times overlayTop is always 0, so the overlap is whatever clamp returns for 0
            // between 0 and overlayTop.
            final int overlap = overlayTop == 0 ? 0 : ResponseCodes.clamp((int)(0.0f * overlayTop), 0, overlayTop);
            final int n3 = n - overlap;
            final WeakHashMap views = ViewRegistry.views;
            view.offsetTopAndBottom(n3);
        }
        return false;
    }
}
