/*
 * AppBarLayout behavior that changes only how a nested fling from a RecyclerView is reported to
 * the base class; every other nested-scroll callback passes through unchanged.
 */
package main.opalyer.business.friendly.home;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class MyAppBarFlingBehavior extends AppBarLayout.Behavior  {
    private String TAG = "MyAppBarFlingBehavior";

    public MyAppBarFlingBehavior() {

    }

    /**
     * Constructor used when the behavior is declared in XML through layout_behavior;
     * CoordinatorLayout creates it reflectively with these arguments.
     */
    public MyAppBarFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed)
    {
        // For a RecyclerView target, consumed is recomputed. It is true when velocityY is positive
        // or the list is scrolled away from its top, and false only for a downward fling
        // (velocityY <= 0) while the list sits at offset 0. For example, velocityY -3000 at offset
        // 0 gives false, while the same fling at offset 400 gives true. Other targets keep the
        // value the caller passed.
        if(target instanceof  RecyclerView)
        {
            RecyclerView rv = (RecyclerView)target;
            consumed = velocityY > 0 || rv.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY)
    {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

    }
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

}
