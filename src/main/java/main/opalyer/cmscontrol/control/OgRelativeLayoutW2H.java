/*
 * A RelativeLayout whose height follows its width when given a non-zero width-to-height ratio.
 * Constructors without a ratio leave it at 0, and the layout then measures like a plain
 * RelativeLayout.
 */
package main.opalyer.cmscontrol.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 宽高比
 */

public class OgRelativeLayoutW2H extends RelativeLayout {
    public OgRelativeLayoutW2H(Context context) {
        super(context);
    }
    public float ratio;
    public OgRelativeLayoutW2H(Context context, float ratio) {
        super(context);
        this.ratio=ratio;
    }

    public OgRelativeLayoutW2H(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OgRelativeLayoutW2H(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio==0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            try {
                // The width taken here is the one the parent's spec allows, and the ratio then
                // derives the height from it.
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                        getDefaultSize(0, heightMeasureSpec));
                int childWidthSize = getMeasuredWidth();

                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
                // For example, a width of 300 with a ratio of 1.5 gives a height of 300 × (1/1.5)
                // = 200, with any fraction cut off by the int cast.
                heightMeasureSpec = (int) (childWidthSize * (1/ratio));
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightMeasureSpec, View.MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
