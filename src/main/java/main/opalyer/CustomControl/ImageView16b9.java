package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height is always 9/16 of its width, so a 16:9 cover keeps its shape at any
 * width. For example, a width of 320 px gives a height of 180 px.
 */
public class ImageView16b9 extends ImageView {

    public ImageView16b9(Context context) {
        super(context);
    }

    public ImageView16b9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView16b9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unknown width (UNSPECIFIED with size 0) measures normally.
        if (width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = heightOf(width);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * The height this view keeps for a width; the other fixed-shape image views give their own.
     */
    protected int heightOf(int width) {
        return width * 9 / 16;
    }
}
