package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Role card image: its height is 4/3 of its width, so a portrait keeps its shape whatever width
 * the card is given. For example, a width of 138dp gives a height of 184dp.
 */
public class CustomImageView extends ImageView16b9 {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int heightOf(int width) {
        return width * 4 / 3;
    }
}
