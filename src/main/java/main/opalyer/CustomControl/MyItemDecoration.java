/*
 * Draws divider bars over a RecyclerView's attached children after they are drawn, using one Paint
 * whose color comes from setColor. onDrawOver picks the pattern from the orientation given at
 * construction. VERTICAL draws a horizontal bar under each child, HORIZONTAL draws a vertical bar
 * to the right of each child, and any other value takes the grid path. The grid path draws
 * vertical bars beside some children and then the horizontal bars. No item offsets are set, so the
 * bars overlap the space around items rather than having room reserved. Settings take effect on
 * the next redraw.
 */
package main.opalyer.CustomControl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Describe:自定义分割线
 * 在onDrawOver方法中画分割线，
 *
 * {@link #setSize(int)} 设置分割线的宽度。
 * {@link #setColor(int)} 设置分割线颜色。
 * {@link #setPading(int, int, int, int)} 设置内边距的距离。
 * {@link #setRowCount(int)} 设置GridLayoutManager的模式下的列数，其他模式下设置无效。
 * {@link #setLastShowLine(boolean)} 设置是否显示底部的分割线，默认显示。
 * {@link #drawGrid(Canvas, RecyclerView)} Grid模式下绘制分割线。
 * {@link #drawHorizontal(Canvas, RecyclerView)} Horizontal模式下绘制分割线。
 * {@link #drawVertical(Canvas, RecyclerView)} Vertical模式下绘制分割线。
 *
 */

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL  = 0;
    public static final int VERTICAL    = 1;
    public static final int GRID        = 2;
    private  int  orientation;
    private int  size;
    private int  color;
    private Paint paint;
    private boolean lastShowLine = true;//底部是否显示分割线 默认显示
    /**
     * Extra padding for the bars: positive values extend a bar past the parent's padding at its
     * start edge and pull it in at its end edge.
     */
    private int myPaddingleft;
    private int myPaddingTop;
    private int myPaddingRight;
    private int myPaddingBottom;
    private int rowCount;

    public MyItemDecoration() {
        // The default is VERTICAL, which gives horizontal bars between list rows.
        this(VERTICAL);
    }

    public MyItemDecoration(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        this.color = color;
        // The Paint holds the color; until setColor is called it keeps Paint's default color.
        paint.setColor(color);
    }

    public void setPading(int left, int top, int right, int bottom) {
        myPaddingleft   = left;
        myPaddingTop    = top;
        myPaddingRight  = right;
        myPaddingBottom = bottom;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        //纵向列表画横线，横向列表画竖线，网格两者都画
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else if (orientation == HORIZONTAL) {
            drawVertical(c, parent);
        } else {
            drawGrid(c, parent);
        }
    }

    protected void drawGrid(Canvas c, RecyclerView parent) {
        // The cast needs a GridLayoutManager whenever orientation is neither HORIZONTAL nor
        // VERTICAL; any other manager throws ClassCastException.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        rowCount = gridLayoutManager.getSpanCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // i counts attached children, not adapter positions, so which column gets a bar
            // depends on which item is first on screen. With two spans and the first visible child
            // in the left column, the bars fall between the two columns.
            if (i % 2 == 0) {//只在偶数位置的子项右侧画竖线
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int right = child.getRight() + params.rightMargin;
                final int top = child.getTop() + params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;
                final int left = right + size;
                // Both paddings are subtracted, so with top 100, bottom 300 and paddings of 10 the
                // bar spans y 90 to 290.
                c.drawRect(right, top - myPaddingTop, left, bottom - myPaddingBottom, paint);
            }
        }
        // Grid mode also adds a horizontal bar under every child.
        drawHorizontal(c, parent);
    }

    protected void drawVertical(Canvas c, RecyclerView parent) {
        // Bars span the parent's inner height, so a paddingTop of 20 and a myPaddingTop of 5 give
        // a top of 15.
        final int top = parent.getPaddingTop() - myPaddingTop;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - myPaddingBottom;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            // The condition equals lastShowLine || i != childCount - 1. That last child is the
            // last attached one, which is the last item only when the list is scrolled to its end.
            if (lastShowLine || (!lastShowLine && i != childCount - 1)){//不显示最后的分割线时跳过最后一项
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() - myPaddingleft;
        // Bars span the parent's inner width, widened on the left by myPaddingleft and narrowed on
        // the right by myPaddingRight.
        final int right = parent.getWidth() - parent.getPaddingRight() - myPaddingRight;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // Each bar starts just below the child's bottom margin and is size pixels tall, so a
            // size of 0 draws nothing visible.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + size;
            if (lastShowLine || (!lastShowLine && i != childCount - 1)) {//不显示底部分割线时跳过最后一项
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public boolean isLastShowLine() {
        return lastShowLine;
    }

    public void setLastShowLine(boolean lastShowLine) {
        this.lastShowLine = lastShowLine;
    }

}
