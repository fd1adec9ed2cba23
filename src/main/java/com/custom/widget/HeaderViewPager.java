package com.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose first child is a header that scrolls away above the rest (typically a
 * tab strip and a ViewPager). A vertical drag first moves the header: upwards until it is gone
 * (less topOffset, the height of a bar drawn over it), downwards only once the current page's
 * scrolling view, reported by the page as a HeaderScrollHelper.ScrollableContainer, is back at its
 * top. While the header takes the drag the page gets a cancel; once the header reaches its end the
 * rest of the drag goes to the page. A fling that collapses the header passes its leftover speed
 * on to the page. The part below the header is given the layout's height plus the header's
 * travel, so with the header gone it fills the layout: give the pager layout_height 0dp and
 * layout_weight 1.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        /**
         * currentY: how far the header has scrolled, from 0 to maxY.
         */
        void onScroll(int currentY, int maxY);
    }

    /**
     * Reports each gesture: onMove(true) once it turns out vertical, onMove(false) once it turns
     * out horizontal, onStop() when the finger lifts.
     */
    public interface OnMoveEvent {
        void onMove(boolean flag);

        void onStop();
    }

    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener onScrollListener;
    private OnMoveEvent onMoveEvent;

    private View mHeadView;
    private int mTopOffset = 0;
    /**
     * Furthest the header scrolls: its height less topOffset.
     */
    private int maxY = 0;
    private int mCurY = 0;

    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDirectionDecided;
    private boolean mVerticalDrag;
    private boolean mHeaderDragging;
    private boolean mFlingUp;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        mScrollHelper.setCurrentScrollableContainer(scrollableContainer);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnMoveEvent(OnMoveEvent onMoveEvent) {
        this.onMoveEvent = onMoveEvent;
    }

    /**
     * Height in pixels of the part of the header that stays, covered by a bar above it.
     */
    public void setTopOffset(int topOffset) {
        if (mTopOffset != topOffset) {
            mTopOffset = topOffset;
            requestLayout();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView == null && getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
        int headHeight = 0;
        if (mHeadView != null && mHeadView.getVisibility() != GONE) {
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            headHeight = mHeadView.getMeasuredHeight();
        }
        maxY = Math.max(0, headHeight - mTopOffset);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mCurY > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastY = y;
                mDirectionDecided = false;
                mVerticalDrag = false;
                mHeaderDragging = false;
                mScroller.abortAnimation();
                super.dispatchTouchEvent(ev);
                // Kept even when no child wants the touch, so a drag on a plain header still
                // arrives here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float deltaY = mLastY - y;
                mLastY = y;
                if (!mDirectionDecided) {
                    float dx = Math.abs(x - mDownX);
                    float dy = Math.abs(y - mDownY);
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mDirectionDecided = true;
                        mVerticalDrag = dy > dx;
                        if (onMoveEvent != null) {
                            onMoveEvent.onMove(mVerticalDrag);
                        }
                    }
                }
                if (mVerticalDrag) {
                    boolean headerTakes = (deltaY > 0 && mCurY < maxY)
                            || (deltaY < 0 && mCurY > 0 && mScrollHelper.isTop());
                    if (headerTakes) {
                        if (!mHeaderDragging) {
                            mHeaderDragging = true;
                            dispatchCopy(ev, MotionEvent.ACTION_CANCEL);
                        }
                        scrollBy(0, Math.round(deltaY));
                        return true;
                    } else if (mHeaderDragging) {
                        // The header is at its end: the page takes the rest of the drag from here.
                        mHeaderDragging = false;
                        dispatchCopy(ev, MotionEvent.ACTION_DOWN);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (onMoveEvent != null) {
                    onMoveEvent.onStop();
                }
                boolean wasHeaderDragging = mHeaderDragging;
                mHeaderDragging = false;
                if (wasHeaderDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        mFlingUp = velocityY > 0;
                        mScroller.fling(0, mCurY, 0, velocityY, 0, 0, -maxY - 1, Integer.MAX_VALUE / 2);
                        postInvalidateOnAnimation();
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (wasHeaderDragging) {
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends the children a copy of ev with another action.
     */
    private void dispatchCopy(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            if (mFlingUp && currY >= maxY) {
                scrollTo(0, maxY);
                int leftVelocity = (int) mScroller.getCurrVelocity();
                mScroller.abortAnimation();
                if (leftVelocity > 0) {
                    mScrollHelper.fling(leftVelocity);
                }
                return;
            }
            if (!mFlingUp && currY <= 0) {
                scrollTo(0, 0);
                mScroller.abortAnimation();
                return;
            }
            scrollTo(0, currY);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Keeps y within 0..maxY and reports the new position.
     */
    @Override
    public void scrollTo(int x, int y) {
        int newY = Math.max(0, Math.min(maxY, y));
        mCurY = newY;
        super.scrollTo(0, newY);
        if (onScrollListener != null && maxY > 0) {
            onScrollListener.onScroll(newY, maxY);
        }
    }

    /**
     * Up is possible while the header is partly scrolled away or the page is not at its top, so a
     * pull-to-refresh around this layout only starts with both at rest.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return mCurY > 0 || !mScrollHelper.isTop();
        }
        return mCurY < maxY || super.canScrollVertically(direction);
    }
}
