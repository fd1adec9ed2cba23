/*
 * Makes an image view the user can drag around its parent. On release it glides to the nearer left
 * or right side, kept an edge margin away, and after 3.3 seconds at rest it fades to half opacity
 * if fading is enabled. onTouchEvent tracks drag state against the touch slop. commondIndex ties
 * each delayed fade to the press that scheduled it, so a newer press makes older fades do nothing.
 * Parent size comes from onMeasure, and moves are ignored until it is known.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import main.opalyer.Root.OrgUtils;
import main.opalyer.rbrs.utils.ScreenUtils;

public class DragFloatActionButton extends ImageView {
    private int edge;
    private boolean isDrag;
    private int lastX;
    private int lastY;
    private boolean isNeedAlpha;
    private int parentHeight;
    private int parentWidth;
    /**
     * Counts presses; a HideRun fades the button only if no press came after it was posted.
     */
    private int commondIndex = 0;
    float x;
    float y = 0;
    private int mTouchSlop = 0;
    int xDown = 0;
    int yDown = 0;
    private boolean isChangeingLL = false;
    /**
     * One-shot flag: the next handled touch event fires the listener once and clears it.
     */
    private boolean isDown = false;
    DragFloatActionButton.OnChangeDownBtnStatusEvent onChangeDownBtnStatusEvent;

    public DragFloatActionButton(Context context) {
        super(context);
        this.init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Starts the button near the screen's right edge, about a third of the way down, using screen
     * size rather than parent size.
     */
    private void init() {
        this.edge = OrgUtils.dpToPx(8.0F);
        this.mTouchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        this.x = (float)(ScreenUtils.getScreenWidth(this.getContext()) - OrgUtils.dpToPx(42.0F) - this.edge);
        this.y = ScreenUtils.getScreenHeight(this.getContext()) * 0.33F - (float)OrgUtils.dpToPx(42.0F);
        this.setX(this.x);
        this.setY(this.y);
    }

    /**
     * True only when idle and resting exactly at one of the two snapped x positions; a button left
     * anywhere else counts as dragged, so releasing it snaps it.
     */
    private boolean isNotDrag() {
        return !this.isDrag && (this.getX() == (float)this.edge || this.getX() == (float)(this.parentWidth - this.getWidth() - this.edge));
    }

    /**
     * Schedules the fade for the current press count; HideRun rechecks the state when it runs.
     */
    public void hide() {
        this.postDelayed(new DragFloatActionButton.HideRun(this.commondIndex), 3300L);
    }

    /**
     * Caches the parent size here; a parent not yet laid out reports 0, which makes ACTION_MOVE
     * ignore drags.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(this.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup)this.getParent();
            this.parentHeight = viewGroup.getHeight();
            this.parentWidth = viewGroup.getWidth();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        // While isChangeingLL is set, every touch is refused.
        if(!this.isChangeingLL) {
            int ex = (int)event.getRawX();
            int ey = (int)event.getRawY();
            switch(event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Bumping commondIndex voids pending fades; the parent is told not to
                    // intercept, so a scrolling container does not take the gesture.
                    ++this.commondIndex;
                    this.setPressed(true);
                    this.setAlpha(1.0F);
                    this.isDrag = false;
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    this.lastX = ex;
                    this.lastY = ey;
                    this.xDown = ex;
                    this.yDown = ey;
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap on a docked button skips snapping. Otherwise y at or below 0 becomes
                    // edge, and y is capped 48dp plus edge above the parent bottom (parent 1000,
                    // 48dp = 144, edge 24 gives 832). The button then animates to the side the
                    // finger is on.
                    if(!this.isNotDrag()) {
                        this.isDrag = false;
                        this.setPressed(false);
                        if(this.y <= 0.0F) {
                            this.y = (float)this.edge;
                        } else if(this.y >= (float)(this.parentHeight - OrgUtils.dpToPx(48.0F) - this.edge)) {
                            this.y = (float)(this.parentHeight - OrgUtils.dpToPx(48.0F) - this.edge);
                        }

                        // snap to the nearer side edge
                        if(ex >= this.parentWidth / 2) {
                            this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(300L).x((float)(this.parentWidth - this.getWidth() - this.edge)).y(this.y).start();
                            this.hide();
                        } else {
                            this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(300L).x((float)this.edge).y(this.y).start();
                            this.hide();
                        }
                    }

                    this.xDown = 0;
                    this.yDown = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(this.parentHeight <= 0 || this.parentWidth == 0) {
                        this.isDrag = false;
                        break;
                    }

                    this.isDrag = true;
                    // Motion within the touch slop of the press point is not a drag; past it the
                    // button follows the finger by the change since the last event.
                    if(Math.abs(ex - this.xDown) >= this.mTouchSlop || Math.abs(ey - this.yDown) >= this.mTouchSlop) {
                        int dx = ex - this.lastX;
                        int dy = ey - this.lastY;
                        int distance = (int)Math.sqrt((double)(dx * dx + dy * dy));
                        if(distance == 0) {
                            this.isDrag = false;
                            break;
                        }

                        this.x = (float)dx + this.getX();
                        this.y = (float)dy + this.getY();
                        this.setX(this.x);
                        this.setY(this.y);
                        this.lastX = ex;
                        this.lastY = ey;
                    } else {
                        this.isDrag = false;
                    }
            }

            // A moved or undocked button consumes the event; a docked, idle one passes it to
            // ImageView, so clicks still work.
            flag = !this.isNotDrag();
            if(this.isDown) {
                if(this.onChangeDownBtnStatusEvent != null) {
                    this.onChangeDownBtnStatusEvent.OnChangeDownBtnStatu();
                }

                this.isDown = false;
            }

            return flag?true:super.onTouchEvent(event);
        }

        return false;
    }

    public void setChangeingLL(boolean changeingLL) {
        this.isChangeingLL = changeingLL;
    }

    public void setEdge(int edge) {
        this.edge = edge;
    }

    public void setIsDown(boolean down) {
        this.isDown = down;
    }

    /**
     * Turning fading off also restores full opacity; HideRun checks this flag when it runs.
     */
    public void setNeedAlpha(boolean isNeedAlpha) {
        this.isNeedAlpha = isNeedAlpha;
        if(!isNeedAlpha) {
            this.setAlpha(1.0F);
        }

    }

    public void setOnChangeDownBtnStatusEvent(DragFloatActionButton.OnChangeDownBtnStatusEvent onChangeDownBtnStatusEvent) {
        this.onChangeDownBtnStatusEvent = onChangeDownBtnStatusEvent;
    }

    /**
     * xloc counts from the screen's right edge: screen width 1080 and xloc 200 put the view's left
     * side at 880.
     */
    public void setXloc(int xloc) {
        this.x = (float)(ScreenUtils.getScreenWidth(this.getContext()) - xloc);
        this.setX(this.x);
    }

    public void setYloc(int yloc) {
        this.y = (float)yloc;
        this.setY(this.y);
    }

    /**
     * Fades to half opacity only if the button is still docked, no newer press has come and fading
     * is enabled.
     */
    private class HideRun implements Runnable {
        int index;

        private HideRun(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            if(DragFloatActionButton.this.isNotDrag() && DragFloatActionButton.this.commondIndex == this.index && DragFloatActionButton.this.isNeedAlpha) {
                DragFloatActionButton.this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(300L).alpha(0.5F).start();
            }

        }
    }

    /**
     * Listener fired once by onTouchEvent after setIsDown(true).
     */
    public interface OnChangeDownBtnStatusEvent {
        void OnChangeDownBtnStatu();
    }
}
