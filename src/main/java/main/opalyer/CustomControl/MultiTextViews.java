/*
 * Arranges views produced by a MultiTextViewsAdapter in rows, left to right, and starts a new row
 * when the next view no longer fits in the remaining width. setAdapter adds one child per adapter
 * item and requests layout. onMeasure measures the children and walks them with the wrapping rule
 * to get the total height. onLayout repeats the same rule to place them. Each child's box is its
 * measured size plus the four cell margins set in init.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.homepager.first.ranklist.channelranklist.adapter.MultiTextViewsAdapter;
import main.opalyer.rbrs.utils.ConvertUtils;

/**
 * Describe:标签控件，利用textview的适配器显示标签（类似流式布局）
 */

public class MultiTextViews extends ViewGroup{
    MultiTextViewsAdapter adapter;
    private String TAG="MultiTextViews";

    private int cellMarginLeft;
    private int cellMarginTop;
    private int cellMarginRight;
    private int cellMarginBottom;

    public MultiTextViews(Context context) {
        super(context);
        init();
    }

    public MultiTextViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiTextViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 往自身添加子视图（这里是TextView）
     */
    private void addViews(){
        // With no adapter the view stays empty and measures to zero height unless its height spec
        // is EXACTLY.
        if (adapter==null){
            return;
        }
        for (int i=0;i<adapter.getCount();i++){
            // Each view is created and then bound for position i before it is added, so children
            // keep adapter order, which the row wrapping follows. Children already present are not
            // removed first, so each call appends getCount() more views.
            View tv=adapter.CreateTextView(this,i);
            adapter.onBandTextView(tv,i);
            addView(tv);
        }
    }

    /**
     * 初始化属性
     */
    private void init(){
        //各边的边距
        cellMarginLeft = ConvertUtils.dp2px(getContext(),0);
        cellMarginTop = ConvertUtils.dp2px(getContext(),0);
        cellMarginRight = ConvertUtils.dp2px(getContext(),0);
        cellMarginBottom = ConvertUtils.dp2px(getContext(),0);
    }

    /**
     * 当自身的大小确定之后展示子View
     * 这里根据父控件的宽度逐个排列子View，放不下时换行
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        OLog.d(TAG, "onLayout");
        int left = 0;//左侧坐标
        int top  = 0;//顶部坐标

        //获取该ViewGroup下面所有子视图的个数
        int count = getChildCount();

        // getMeasuredWidth here equals the width spec size set in onMeasure, so rows break at the
        // same children as they did during measurement.
        for (int j = 0; j < count; j++) {//遍历子视图
            View v = getChildAt(j);//获取第j个视图
            int width  = v.getMeasuredWidth()+cellMarginLeft+ cellMarginRight;    //获取宽度
            int height = v.getMeasuredHeight()+ cellMarginTop+cellMarginBottom;  //获取高度

            /**
             * 如果父控件的宽度，减去左边已经添加的View宽度，小于一个View宽度，有两种情况：1.已经添加了View，2.没有添加了View
             */
            if ((getMeasuredWidth() - left) < width) {
                /**
                 * 1.没有添加View
                 */
                if ((width>getMeasuredWidth())&&(left==0)){//如果View的宽度，大于父控件的宽度，直接添加这个View
                    // A view wider than the whole row that starts a row is clamped to the row
                    // width and kept on that row. For example, a 350 px view in a 300 px parent is
                    // placed at 0..300, and left becomes 300, so the next view wraps.
                    width = getMeasuredWidth();
                    left = 0;//左侧归零
                } else {
                    left = 0;//左侧归零
                    // The row advance uses the height of the view that wraps, not the tallest view
                    // of the finished row. With heights 40 then 60 on one row and a 40 px view
                    // that wraps, top moves down by 40.
                    top  += height;//高度增加一行
                }
            }
            // The box spans the child plus both margins, shifted back by the left and top margins,
            // so with margins of 4 a view at left 0 starts at x = -4.
            v.layout(left-cellMarginLeft, top-cellMarginTop, left + width-cellMarginLeft, top + height-cellMarginTop);
            left += width;//移动到下一个View的左侧
        }
    }

    /**
     * 因为控件有基本的默认大小（字体大小），所以必须父控件测量宽高
     * 为自己以及子View计算大小
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高可能为非固定模式，此时要根据子视图大小计算自身高度；宽取父控件给出的宽度
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children must be measured before the loop reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);//度量其子视图大小
        int left = 0;//左侧坐标
        int top = 0;//顶部坐标

        int childCount = getChildCount();
        for (int k = 0; k < childCount; k++) {
            View child = getChildAt(k);
            int width = child.getMeasuredWidth() + cellMarginLeft + cellMarginRight;
            int height = child.getMeasuredHeight() + cellMarginTop + cellMarginBottom;
            //如果父控件的宽度，减去左边已经添加的View宽度，小于一个View宽度，有两种情况：1.已经添加了View，2.没有添加了View
            if ((wSpecSize - left) < width) {
                //1.没有添加View
                if ((width > wSpecSize) && left == 0) {//如果View的宽度，大于父控件的宽度，直接添加这个View
                    width = wSpecSize;
                    // Children are already positioned during measurement; onLayout positions them
                    // again at the same places.
                    child.layout(left - cellMarginLeft, top - cellMarginTop, left + width - cellMarginLeft, top + height - cellMarginTop);
                    left = 0;//左侧归零
                } else {
                    //2.已经添加了View，换行存放新的View
                    left = 0;//左侧归零
                    top += height;//高度增加一行
                    child.layout(left - cellMarginLeft, top - cellMarginTop, left + width - cellMarginLeft, top + height - cellMarginTop);
                }
            } else {
                //如果父控件的宽度，减去左边已经添加的View宽度，大于一个View宽度，
                child.layout(left - cellMarginLeft, top - cellMarginTop, left + width - cellMarginLeft, top + height - cellMarginTop);
            }
            left += width;//左侧向后移动View宽度
            // After the last child, top grows by its height and becomes the content height; with
            // no children it stays 0. The width reported is the offered one, and in non-EXACTLY
            // modes the height is this total.
            if(k == childCount-1) {
                top += height;
            }
        }

        /**
         * 根据上面的逻辑计算出了自身的所有子View所需的宽度和高度，为自身宽高赋值
         */
        setMeasuredDimension(wSpecSize,
                hSpecMode == MeasureSpec.EXACTLY ? hSpecSize : top);
    }

    /**
     * 为适配器赋值
     * @param adapter
     */
    public void setAdapter(MultiTextViewsAdapter adapter){
        // Storing the adapter, adding its views and then requesting layout must happen in this
        // order, so that the next measure pass sees the new children.
        this.adapter=adapter;
        addViews();
        requestLayout();
    }


}
