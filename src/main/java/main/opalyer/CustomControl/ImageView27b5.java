package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height is always 5/27 of its width, so a 27:5 banner keeps its shape at any
 * width. For example, a width of 1080 px gives a height of 200 px.
 */
public class ImageView27b5 extends ImageView {

    public ImageView27b5(Context context) {
        super(context);
    }

    public ImageView27b5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView27b5(Context context, AttributeSet attrs, int defStyleAttr) {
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
        int height = width * 5 / 27;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
