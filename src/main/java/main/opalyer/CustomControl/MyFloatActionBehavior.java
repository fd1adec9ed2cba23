/*
 * Hides a FloatingActionButton while nested content scrolls one way and shows it again when the
 * content scrolls back. It decides by the vertical distance the scrolling view consumed, and is
 * attached as a CoordinatorLayout behavior.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class MyFloatActionBehavior extends FloatingActionButton.Behavior {
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior from
     * a layout attribute; both arguments go unused.
     */
    public MyFloatActionBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting every vertical nested scroll is what makes onNestedScroll below get called.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL)
            return true;
        else
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Positive dyConsumed means the content moved toward its end, with the finger dragged up,
        // so the button hides. Negative means the content moved back, so the button is shown if it
        // is not visible.
        if (dyConsumed > 0) {
            if (child.getVisibility() == View.VISIBLE)
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);
                        // After the hide animation the button is left INVISIBLE, which the show
                        // branch treats like any other non-VISIBLE state.
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
        } else if (dyConsumed < 0) {
            if (child.getVisibility() != View.VISIBLE)
                child.show();
        }
    }
}
