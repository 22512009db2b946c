/*
 * Defines an OffsetBehavior subclass whose two constructors set the inherited public_ and static_
 * fields to -1, and whose every override first passes the view it receives to
 * ViewChecks.checkView. AppBarLayout$ScrollingViewBehavior checks for this type on a dependency's
 * layout params to decide whether to move its own child.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import support.OffsetBehavior;
import support.ViewChecks;

public class AppBarLayout$BaseBehavior<T> extends OffsetBehavior
{
    /**
     * Uses the superclass's no-argument constructor, while the inflation constructor below calls
     * super(0); both set the same -1 starting values, so either creation path starts alike.
     */
    public AppBarLayout$BaseBehavior() {
        this.public_ = -1;
        this.static_ = -1;
    }
    
    /**
     * The context and attribute set are never read here, so no XML attribute changes this
     * behavior's state.
     */
    public AppBarLayout$BaseBehavior(final Context context, final AttributeSet set) {
        super(0);
        this.public_ = -1;
        this.static_ = -1;
    }
    
    @Override
    public final boolean break_(final CoordinatorLayout coordinatorLayout, final View view, final int n, final int n2, final int n3) {
        ViewChecks.checkView(view);
        throw null;
    }
    
    @Override
    public final void class_(final View view, final View view2, final int n, final int[] array, final int n2) {
        ViewChecks.checkView(view);
        throw null;
    }
    
    @Override
    public final void const_(final CoordinatorLayout coordinatorLayout, final View view, final int n, final int n2, final int n3, final int[] array) {
        ViewChecks.checkView(view);
        throw null;
    }
    
    @Override
    public final void import_(final View view, final View view2, final int n) {
        ViewChecks.checkView(view);
        throw null;
    }
    
    @Override
    public final void super_(final View view, final Parcelable parcelable) {
        ViewChecks.checkView(view);
        throw null;
    }
    
    @Override
    public final boolean this_(final CoordinatorLayout coordinatorLayout, final View view, final int n) {
        ViewChecks.checkView(view);
        throw null;
    }
    
    @Override
    public final Parcelable throw_(final View view) {
        ViewChecks.checkView(view);
        throw null;
    }
    
    @Override
    public final boolean while_(final View view, final int n, final int n2) {
        ViewChecks.checkView(view);
        throw null;
    }
}
