/*
 * Draws a single orange strip, one dp tall along the top edge, in one of count equal-width slots
 * chosen by index modulo count. Nothing is drawn while count is 0 or less. setSelection
 * invalidates, but count is a public field and changing it does not redraw by itself.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import main.opalyer.rbrs.utils.SizeUtils;

/**
 * @description b组件：矩形
 */
public class BCRectView extends View {

    private Paint      wPaint;
    private Paint      gPaint;
    private int        index;
    private int        height;
    public  int        count;

    public BCRectView(Context context) {
        super(context);
        init();
    }

    public BCRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BCRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
        count = 0;
        height = SizeUtils.dp2px(getContext(),1);
        wPaint = new Paint();
        wPaint.setARGB(255 / 3, 255, 255, 255);
        wPaint.setAntiAlias(true);

        gPaint = new Paint();
        gPaint.setARGB(255, 255, 102, 0);
        gPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            // Integer division: width 301 and count 3 give 100-pixel slots, so index 4 lands in
            // slot 1 at 100..200 and the last pixel on the right is never covered.
            int slotWidth = getWidth() / count;
            int slot = index % count;
            canvas.drawRect(slotWidth * slot, 0, slotWidth * (slot + 1), height, gPaint);
        }
    }


    public void setSelection(int index) {
        this.index = index;
        invalidate();
    }

}
