/*
 * An ImageView that measures its height from its width when given a nonzero width-to-height ratio.
 * For example, width 300 with ratio 1.5 gives height 200. A ratio of 0, the default for the three
 * constructors that don't take one, keeps normal ImageView measuring.
 */
package main.opalyer.cmscontrol.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OgImageViewW2H extends ImageView
{

    public float ratio;

    public OgImageViewW2H(Context context, float ratio)
    {
        super(context);

        this.ratio = ratio;
    }

    public OgImageViewW2H(Context context)
    {
        super(context);
    }

    public OgImageViewW2H(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OgImageViewW2H(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        if (ratio == (float) 0)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else
        {
            try
            {
                // getDefaultSize(0, spec) takes the spec's size for AT_MOST and EXACTLY and 0 for
                // UNSPECIFIED, so the width comes from the parent.
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
                int measuredWidth = getMeasuredWidth();
                float v = (float) (1.0 / ratio);
                int newHeight = (int) ((float) measuredWidth * v);

                // Both sizes are passed as EXACTLY, so the image measures to the derived box. The
                // height is truncated, for example 301 / 1.5 = 200.67 becomes 200.
                super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
