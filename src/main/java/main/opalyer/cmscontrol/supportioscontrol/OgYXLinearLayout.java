/*
 * Arranges child views in a single row or column, with an alignment that can be parsed from
 * strings such as "center|top". onMeasure measures the children, then measureHorizontal or
 * measureVertical computes this view's desired size. As a side effect it stores the children's
 * summed extent in mTotalWidth or mTotalHeight. onLayout later reads that total in
 * layoutHorizontal or layoutVertical to find the start offset for right, bottom or centered
 * alignment, so a measure pass with the same orientation must come first. Children need
 * LinearLayout.LayoutParams, since every pass casts to that type to read margins.
 */
package main.opalyer.cmscontrol.supportioscontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import main.opalyer.MyApplication;
import main.opalyer.rbrs.utils.ScreenUtils;

public class OgYXLinearLayout extends ViewGroup {
    public static final int HORIZONTAL = 1;
    public static final String HORIZONTAL_STR = "horizontal";

    public static final int VERTICAL = 2;
    public static final String VERTICAL_STR = "vertical";

    /**
     * Any value other than VERTICAL, including values setOrientation accepts without checking, is
     * measured and laid out as a row.
     */
    private int mOrientation = HORIZONTAL;

    private void setViewGroupLayoutParams(){

    }

    public int weightSum = 0;
    /**
     * With 17, getVertical gives 16 (TOP) and getHorizontal gives 1 (LEFT), the left edge.
     */
    public int mGravity = 17;

    /**
     * Written during measure and read during layout: the children's summed widths or heights
     * including their margins, excluding this view's padding.
     */
    int mTotalWidth;
    int mTotalHeight;

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, LayoutParams params) {

    }

    @Override
    public void removeView(View view) {

    }

    @Override
    public void updateViewLayout(View view, LayoutParams params) {

    }

    /**
     * Horizontal flags use the low four bits and vertical flags bits four to six.
     * CENTER_HORIZONTAL is LEFT|RIGHT, so "left|right" also parses to 3 and centers. CENTER is 67.
     */
    public static class OgCustGravity {
        public static final int LEFT = 1;
        public static final int RIGHT = 1 << 1;
        public static final int CENTER_HORIZONTAL = 1 << 1 | 1;

        public static final int TOP = 1 << 4;
        public static final int BOTTOM = 1 << 5;
        public static final int CENTER_VERTICAL = 1 << 6;

        public static final int CENTER = CENTER_VERTICAL | CENTER_HORIZONTAL;


        public static final String LEFT_STR = "left";
        public static final String RIGHT_STR = "right";
        public static final String CENTER_HORIZONTAL_STR = "center_horizontal";

        public static final String TOP_STR = "top";
        public static final String BOTTOM_STR = "bottom";
        public static final String CENTER_VERTICAL_STR = "center_vertical";

        public static final String CENTER_STR = "center";

        public OgCustGravity() {
            super();
        }

        /**
         * Splits on "|" and ORs in the flag of each known token. Unknown tokens are ignored, and
         * null or empty input gives 0, which both layout directions place at left and top.
         * Example: "bottom|center_horizontal" gives 32|3 = 35. A mix matching no single vertical
         * flag, such as "top|bottom" (48), falls to the default case.
         */
        public static int getGravity(String gravity){
            int g = 0;
            if (gravity != null && gravity.length() > 0){
                String[] sGra = gravity.split("\\|");
                if (sGra == null){
                    return 17;
                }
                int j = sGra.length;
                for (int i = 0; i < j; i++){
                    if (sGra[i].equals(LEFT_STR)){
                        g = g | LEFT;
                    }else if (sGra[i].equals(RIGHT_STR)){
                        g = g | RIGHT;
                    }else if (sGra[i].equals(CENTER_HORIZONTAL_STR)){
                        g = g | CENTER_HORIZONTAL;
                    }else if (sGra[i].equals(TOP_STR)){
                        g = g | TOP;
                    }else if (sGra[i].equals(BOTTOM_STR)){
                        g = g | BOTTOM;
                    }else if (sGra[i].equals(CENTER_VERTICAL_STR)){
                        g = g | CENTER_VERTICAL;
                    }else if (sGra[i].equals(CENTER_STR)){
                        g = g | CENTER;
                    }
                }
            }
            return g;
        }

        /**
         * Keeps the low four bits, so 35 gives 3 (CENTER_HORIZONTAL) and 16 gives 0, which layout
         * treats as left.
         */
        public static int getHorizontal(int gravity){
            return (gravity) & 0x0f;
        }

        /**
         * Clears the low four bits: 67 gives 64 (CENTER_VERTICAL), while getHorizontal(67) keeps
         * them, 3 (CENTER_HORIZONTAL).
         */
        public static int getVertical(int gravity){
            return ((gravity >> 4) << 4) & 0xff;
        }

    }

    public OgYXLinearLayout(Context context) {
        super(context);
    }

    public OgYXLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OgYXLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The start x comes from mTotalWidth, the children's widths plus margins summed by
     * measureHorizontal.
     */
    void layoutHorizontal(int left, int top, int right, int bottom){
        final int paddingTop = getPaddingTop();
        // Only differences of the given bounds are used, because child positions are relative to
        // this view's own top-left corner.
        final int height = bottom - top;
        final int childBottom = height - getPaddingBottom();
        // 去掉上下内边距后可用于摆放孩子的高度
        final int childSpace = height - paddingTop - getPaddingBottom();
        int childLeft;
        View child;
        int j = getChildCount();
        switch (OgCustGravity.getHorizontal(mGravity)){
            case OgCustGravity.RIGHT:{
                // Example: width 300, mTotalWidth 120, right padding 10 gives a start x of 170.
                childLeft = right - left - getPaddingRight() - mTotalWidth;
            }
            break;

            // Example: width 300, paddings of 10 on each side and mTotalWidth 120 give 10 + (300 -
            // 20 - 120) / 2 = 90.
            case OgCustGravity.CENTER_HORIZONTAL:{
                childLeft = getPaddingLeft() + (right - left - getPaddingLeft() - getPaddingRight() - mTotalWidth) / 2;
            }
            break;

            default:{
                childLeft = getPaddingLeft();
            }
        }
        for (int i = 0; i < j; i++){
            child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE){
                final int w = child.getMeasuredWidth();
                final int h = child.getMeasuredHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                int childTop;
                // Every child shares the container's vertical alignment; no per-child gravity is
                // read in a row.
                switch (OgCustGravity.getVertical(mGravity)){
                    case OgCustGravity.TOP:{
                        childTop = paddingTop + params.topMargin;
                    }
                    break;

                    case OgCustGravity.BOTTOM:{
                        childTop = childBottom - h - params.bottomMargin;
                    }
                    break;

                    // Example: height 100, no padding or margins and a child height of 40 give
                    // (100 - 40) / 2 = 30.
                    case OgCustGravity.CENTER_VERTICAL:{
                        childTop = (childSpace - h) / 2 + paddingTop +
                                params.topMargin - params.bottomMargin;
                    }break;

                    // Reached when no single vertical flag is set, such as gravity 0 or 48. Unlike
                    // TOP, it ignores the top margin.
                    default:{
                        childTop = paddingTop;
                    }
                }
                // Margins are added on both sides of each child, the same way measureHorizontal
                // summed them into mTotalWidth.
                childLeft += params.leftMargin;
                setChildFrame(child,childLeft,
                        childTop,w,h);
                childLeft += w + params.rightMargin;
            }
        }
    }

    void layoutVertical(int left, int top, int right, int bottom){
        final int paddingLeft = getPaddingLeft();
        final int width = right - left;
        final int childRight = width - getPaddingRight();
        // 去掉左右内边距后可用于摆放孩子的宽度
        final int childSpace = width - paddingLeft - getPaddingRight();
        int childTop;

        View child;
        int j = getChildCount();
        int _mGravity = mGravity;
        // Vertical alignment places the column as a whole, decided once. Horizontal alignment is
        // decided per child in the loop.
        int gravity = OgCustGravity.getVertical(_mGravity);
        int horiz = OgCustGravity.getHorizontal(_mGravity);

        switch (gravity){
            case OgCustGravity.BOTTOM:{
                childTop = bottom - top - getPaddingBottom() -
                        mTotalHeight; // 剔除所有孩子的距离
            }
            break;

            // Example: height 200, no padding and mTotalHeight 80 give a start y of 60.
            case OgCustGravity.CENTER_VERTICAL:{
                childTop = getPaddingTop() +
                        (bottom - top - getPaddingTop() - getPaddingBottom() - mTotalHeight) / 2; // 剔除所有孩子的距离  控件高度 - 剔除所有孩子的距离 = 剩余总距离
            }
            break;

            default:{
                childTop = getPaddingTop();
            }
        }
        for (int i = 0; i < j; i++){
            child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE){
                final int w = child.getMeasuredWidth();
                final int h = child.getMeasuredHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                // A LinearLayout child gravity defaults to -1, so the container's horizontal
                // gravity applies unless the child sets its own, a platform Gravity value whose
                // horizontal part is turned into the OgCustGravity one.
                int _childGravity = params.gravity;
                if (_childGravity < 0){
                    _childGravity = horiz;
                }else {
                    int hg = Gravity.getAbsoluteGravity(_childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                    _childGravity = hg == Gravity.RIGHT ? OgCustGravity.RIGHT : hg == Gravity.CENTER_HORIZONTAL ? OgCustGravity.CENTER_HORIZONTAL : OgCustGravity.LEFT;
                }
                int childLeft;
                switch (OgCustGravity.getHorizontal(_childGravity)){
                    case OgCustGravity.RIGHT:{
                        childLeft = childRight - w - params.rightMargin;
                    }
                    break;
                    case OgCustGravity.CENTER_HORIZONTAL:{
                        // Example: width 200, no padding or margins and a child width of 50 give
                        // (200 - 50) / 2 = 75.
                        childLeft = (childSpace - w) / 2 + paddingLeft +
                                params.leftMargin - params.rightMargin;
                    }
                    break;

                    default:{
                        childLeft = paddingLeft + params.leftMargin;
                    }
                }
                // The top margin is applied before placement, and the height plus bottom margin
                // after it. This is the same per-child sum measureVertical stores in mTotalHeight.
                childTop += params.topMargin;
                setChildFrame(child,childLeft,childTop,
                        w,h);
                childTop += h + params.bottomMargin;
            }
        }
    }


    /**
     * Turns a size into the right and bottom edges that View.layout expects.
     */
    private void setChildFrame(View childView, int childLeft, int childTop, int childWidth, int childHeight){
        childView.layout(childLeft,childTop,childWidth + childLeft,childHeight + childTop);
    }

    /**
     * Returns the desired size in pixels as {width, height}, before onMeasure resolves it against
     * the parent's specs.
     */
    public int[] measureHorizontal(){
        int[] mCHSizes = new int[2];
        int childCount = getChildCount();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // With no layout params yet, the desired size is zero and mTotalWidth keeps its earlier
        // value.
        if (lp == null){
            return new int[]{0,0};
        }
        // The summed widths plus margins are stored in mTotalWidth for every width, before padding
        // is added, so layoutHorizontal offsets by the children alone; the MATCH_PARENT and fixed
        // widths below replace the sum.
        for (int i = 0; i < childCount; i++){
            View childView = getChildAt(i);
            int childWidth;
            if (childView != null){
                int childViewWidht = childView.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
                childWidth = childViewWidht + params.leftMargin;
                mCHSizes[0] += + childWidth + params.rightMargin;
                // With no children this line never runs, so mTotalWidth keeps the value from an
                // earlier pass.
                mTotalWidth = mCHSizes[0];
            }

        }
        // MATCH_PARENT takes the full screen width rather than the parent's size. resolveSize in
        // onMeasure then caps it when the parent's spec is AT_MOST or EXACTLY.
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT){
            mCHSizes[0] = ScreenUtils.getScreenWidth(MyApplication.AppContext);
        }else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT){
            mCHSizes[0] += getPaddingLeft() + getPaddingRight();
        }else {
            mCHSizes[0] = lp.width;
        }

        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT){
            mCHSizes[1] = ScreenUtils.getScreenHeight(MyApplication.AppContext);
        }else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT){
            // The row is as tall as its tallest child plus that child's margins. Example: heights
            // 30 and 50, each with 5 above and below, give max(40, 60) = 60, then padding is
            // added.
            for (int i = 0; i < childCount; i++){
                View childView = getChildAt(i);
               int childHeight;
               if (childView != null){
                   int childViewHeight = childView.getMeasuredHeight();
                   LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
                   childHeight = childViewHeight + params.topMargin;
                   mCHSizes[1] = Math.max(childHeight + params.bottomMargin,mCHSizes[1]);
               }
            }
            mCHSizes[1] += getPaddingTop() + getPaddingBottom();

        }else {
            mCHSizes[1] = lp.height;
        }
        return mCHSizes;

    }

    /**
     * Mirrors measureHorizontal with the axes swapped: the width is the widest child plus its
     * margins, and the height is the sum stored in mTotalHeight.
     */
    public int[] measureVertical(){
        int[] mCHSizes = new int[2];
        int childCount = getChildCount();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT){
            if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT){
                for (int i = 0; i < childCount; i++){
                    View childView = getChildAt(i);
                    int childWidth;
                    if (childView != null){
                        int childViewWidth = childView.getMeasuredWidth();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
                        childWidth = childViewWidth + params.leftMargin;
                        mCHSizes[0] = Math.max(childWidth + params.rightMargin,mCHSizes[0]);
                    }

                }
                mCHSizes[0] += getPaddingLeft() + getPaddingRight();
            }else {
                mCHSizes[0] = lp.width;
            }
        }else {
            mCHSizes[0] = ScreenUtils.getScreenWidth(MyApplication.AppContext);
        }

        // The sum of each child's height and margins, for every height; a WRAP_CONTENT height adds
        // padding to it, while the MATCH_PARENT and fixed heights below replace it.
        for (int i = 0; i < childCount; i++){
            View childView = getChildAt(i);
            if (childView != null){
                int childHeight = childView.getMeasuredHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
                childHeight += params.topMargin;
                childHeight += params.bottomMargin;
                // Example: heights 40 and 60, each with 5 above and below, give 50 + 70 = 120.
                mCHSizes[1] += childHeight;
                mTotalHeight = mCHSizes[1];
            }
        }
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT){
            mCHSizes[1] = ScreenUtils.getScreenHeight(MyApplication.AppContext);
        }else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT){
            mCHSizes[1] += getPaddingTop() + getPaddingBottom();

        }else {
            mCHSizes[1] = lp.height;
        }
        return mCHSizes;
    }


    public void setOrientation(int orientation) {
        // Layout is requested only on an actual change, so setting the same orientation again does
        // nothing.
        if (mOrientation != orientation){
            mOrientation = orientation;
            requestLayout();
        }
    }


    public int getOrientation(){
        return mOrientation;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same orientation test as onMeasure, so the total it reads was computed for this
        // axis.
        if (mOrientation == VERTICAL){
            layoutVertical(l,t,r,b);
        }else {
            layoutHorizontal(l,t,r,b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] mCHSize;
        // The children are measured first, since both the sizes below and layout read theirs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (mOrientation == VERTICAL){
            mCHSize = measureVertical();
        }else {
            mCHSize = measureHorizontal();
        }
        // The pixel sizes are resolved against the parent's specs.
        setMeasuredDimension(resolveSize(mCHSize[0], widthMeasureSpec), resolveSize(mCHSize[1], heightMeasureSpec));
    }
}
