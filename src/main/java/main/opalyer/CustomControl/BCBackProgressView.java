/*
 * An image button that paints rounded rectangles in a deeper orange over its own drawing to show
 * progress by status. After super.draw it fills the whole view, then draws a box inset by one
 * border on each edge. Status 1 shows a grey box with an orange bar sized by the setValue
 * fraction. Statuses 0 and 2 show an orange box, and any other status shows only the full fill.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import main.opalyer.rbrs.OColor;
import main.opalyer.rbrs.utils.SizeUtils;

public class BCBackProgressView extends AppCompatImageButton
{
    private Paint paint;
    private Paint paintBorder;

    /**
     * Fraction from 0 to 1, read only for status 1; a value outside 0..100 sets it to 1.
     */
    private float present=0;
    private float border = 0;
    private int status=0;





    public BCBackProgressView(Context context)
    {
        super(context);
        init(context);
    }

    public BCBackProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public BCBackProgressView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();

    }

    public void setValue(int v)
    {
        // Example: 25 becomes 0.25, so on a 400-pixel-wide view the status 1 bar ends at 100
        // pixels.
        if (v >= 0 && v <= 100)
            present = (float) (v * 1.0 / 100 * 1);
        else
            present = (float) 1.0;

        this.invalidate();
    }

    public void init(Context context)
    {
        border = SizeUtils.dp2px(context,1);
        paint = new Paint();
        paintBorder = new Paint();
    }

    @Override
    public void draw(Canvas canvas)
    {

        super.draw(canvas);
        paintBorder.setAntiAlias(true);
        paintBorder.setColor(new OColor(142,142,142).GetColor());

        paint.setColor(new OColor(255,97,3).GetColor());
        // This opaque fill lies on top of the button's own image because it follows super.draw.
        canvas.drawRoundRect(new RectF(0,0,getWidth(), getHeight()),0,0,paint);

        if (status == 0) {
            paint.setColor(new OColor(255,97,3).GetColor());
            canvas.drawRoundRect(new RectF(border, border, getWidth() - border, getHeight() - border), 5, 5, paint);
        }else if(status  == 1){
            paint.setColor(new OColor(201,201,201).GetColor());
            canvas.drawRoundRect(new RectF(border, border, getWidth() - border, getHeight() - border), 5, 5, paint);
            paint.setColor(new OColor(255,97,3).GetColor());
            canvas.drawRoundRect(new RectF(border, border, getWidth() * present, getHeight() - border), 5, 5, paint);
        }else if(status == 2){
            paint.setColor(new OColor(255,97,3).GetColor());
            canvas.drawRoundRect(new RectF(border, border, getWidth() - border, getHeight() - border), 5, 5, paint);
        }
    }
}
