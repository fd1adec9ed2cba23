/*
 * Extends LinearSnapHelper with a public switch that, when set, makes the snap distance zero, so
 * the RecyclerView stays where the fling ended instead of settling on an item.
 */
package main.opalyer.business.malevote.topview.helper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardLinearSnapHelper extends LinearSnapHelper {
    /**
     * Read on every snap-distance calculation; callers set and clear it directly, and nothing here
     * resets it.
     */
    public boolean mNoNeedToScroll = false;

    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (mNoNeedToScroll) {//処理しない
            return new int[]{0, 0};
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
