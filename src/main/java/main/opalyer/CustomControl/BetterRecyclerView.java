/*
 * Lets the list take over a drag only once the finger has passed the touch slop along an axis the
 * layout manager can scroll. A down or a second finger records the tracked pointer and its start
 * point. Each move measures that pointer from the start point. Until RecyclerView reports it is
 * dragging, a move reaches RecyclerView's own interception only when it passes that test.
 * mTouchSlop follows whatever slop is set through setScrollingTouchSlop.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView that takes a drag from its children only when the drag runs along its own scroll
 * direction. A vertical list holding horizontal rows therefore leaves sideways swipes to the rows
 * and still scrolls when the finger moves mostly up or down.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Id of the pointer whose movement is measured; -1 until the first down.
     */
    private static final int INVALID_POINTER = -1;
    private int mScrollPointerId = INVALID_POINTER;
    /**
     * Start point in whole pixels, rounded by adding 0.5 and truncating, so 10.6 becomes 11.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mTouchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default slop, replaced when setScrollingTouchSlop is called.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Keeps this view's slop in step with the one RecyclerView uses: the paging slop for
        // TOUCH_SLOP_PAGING, the default slop otherwise.
        mTouchSlop = slopConstant == TOUCH_SLOP_PAGING ? vc.getScaledPagingTouchSlop() : vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly pressed finger becomes the tracked pointer, and its position becomes the
                // new start point.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // The tracked pointer is not in this event, so the move is left to the children.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once dragging has begun, or without a layout manager, RecyclerView decides
                // alone.
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // A drag counts only past the slop and only when it is steeper along the
                    // list's own axis than across it.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // For a vertical-only list with a slop of 8, dx 20 and dy 5 give false, so a
                    // horizontal row keeps the swipe. dx 3 and dy 12 pass the test and hand the
                    // event to RecyclerView. When the test fails, RecyclerView does not see this
                    // move at all.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                // Up, cancel and pointer-up events reach RecyclerView unchanged.
                return super.onInterceptTouchEvent(e);
        }
    }
}
