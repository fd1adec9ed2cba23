package main.opalyer.CustomControl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snap helper that lines an item's start edge (margin included) up with the list's start plus
 * offset pixels, instead of centring it as LinearSnapHelper does. Once the last item is fully
 * shown nothing is snapped, so the end of the list stays in view.
 */
public class GallerySnapeHelper extends LinearSnapHelper {

    /**
     * Pixels between the list's start (after padding) and the snapped item's start.
     */
    private int offset;
    /**
     * true: a fling moves at most one item from the current one; false: the fling distance
     * decides, as in LinearSnapHelper.
     */
    private boolean onePerFling;

    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    public GallerySnapeHelper() {
        this(false, 0);
    }

    public GallerySnapeHelper(int offset) {
        this(false, offset);
    }

    public GallerySnapeHelper(boolean onePerFling) {
        this(onePerFling, 0);
    }

    public GallerySnapeHelper(boolean onePerFling, int offset) {
        this.onePerFling = onePerFling;
        this.offset = offset;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
        if (linearManager.getChildCount() == 0) {
            return null;
        }
        // At the end of the list the last item stays fully shown; snapping an earlier item to the
        // start would scroll it back out.
        if (linearManager.findLastCompletelyVisibleItemPosition() == linearManager.getItemCount() - 1) {
            return null;
        }
        OrientationHelper helper = linearManager.canScrollHorizontally()
                ? getHorizontalHelper(linearManager) : getVerticalHelper(linearManager);
        int snapLine = helper.getStartAfterPadding() + offset;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < linearManager.getChildCount(); i++) {
            View child = linearManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - snapLine);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int target;
        if (onePerFling) {
            View current = findSnapView(layoutManager);
            if (current == null) {
                return RecyclerView.NO_POSITION;
            }
            int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
            target = layoutManager.getPosition(current) + (velocity > 0 ? 1 : -1);
        } else {
            target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (target == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION;
            }
        }
        return Math.max(0, Math.min(itemCount - 1, target));
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - (helper.getStartAfterPadding() + offset);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }
}
