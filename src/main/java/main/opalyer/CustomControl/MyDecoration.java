/*
 * Adds gaps between the items of a vertical list and paints the theme divider into them.
 * getItemOffsets reserves mSpace pixels below each item. onDraw then paints the divider from each
 * child's bottom edge across the list's inner width. Both compare the adapter position with the
 * state's item count, so only the final item has no gap.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for a vertical list: each item except the last gets a gap of space dp below it, filled
 * with the theme's list divider. A space of 0 leaves the items touching.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    /**
     * Gap height in pixels.
     */
    private final int mSpace;

    public MyDecoration(Context context, int space) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Converts dp to pixels, rounding to nearest; 1 dp at density 2.75 gives 3 px.
        mSpace = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none. A child with no
        // adapter position still gets the gap.
        if (position == RecyclerView.NO_POSITION || position < count - 1) {
            outRect.set(0, 0, 0, mSpace);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // If the theme has no divider or the gap is zero, nothing is painted, though the offsets
        // still apply.
        if (mDivider == null || mSpace <= 0) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the bottom margin and follows translationY, so it moves
            // with an animating item.
            final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mSpace);
            mDivider.draw(c);
        }
    }
}
