package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView whose height is always 5/27 of its width, so a 27:5 banner keeps its shape at any
 * width. For example, a width of 1080 px gives a height of 200 px.
 */
public class ImageView27b5 extends ImageView16b9 {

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
    protected int heightOf(int width) {
        return width * 5 / 27;
    }
}
