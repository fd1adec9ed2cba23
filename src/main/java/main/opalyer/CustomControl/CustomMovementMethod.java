/*
 * Lazily created shared movement method that turns touches on a TextView into clicks on
 * ClickableSpans. A down or up touch is mapped to a character offset in the text layout. If a span
 * sits at that offset, the first one's onClick fires on the up event.
 */
package main.opalyer.CustomControl;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Description :自定义MovementMethod事件分发
 * PackageName : main.opalyer.CustomControl
 */

public class CustomMovementMethod extends BaseMovementMethod {
    private static CustomMovementMethod customMovementMethod;

    private CustomMovementMethod() {
    }

    public static CustomMovementMethod getInstance() {
        if (customMovementMethod == null) {
            synchronized (CustomMovementMethod.class) {
                if (customMovementMethod == null) {
                    customMovementMethod = new CustomMovementMethod();
                }
            }
        }
        return customMovementMethod;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int y;
        int action = event.getAction();

        // Only down and up are mapped, yet the method returns true for every event, so the
        // TextView keeps the whole gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            y = (int) event.getY();
            //偏移量处理
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan touchedSpan[] = buffer.getSpans(off, off, ClickableSpan.class);

            if (touchedSpan.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    touchedSpan[0].onClick(widget);
                }
                // Consuming the down on a span lets the matching up arrive here and trigger the
                // click.
                return true;
            }
        }
        return true;
    }
}
