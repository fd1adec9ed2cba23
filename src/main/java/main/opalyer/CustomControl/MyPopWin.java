package main.opalyer.CustomControl;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow for drop-down screens. Since Android 7.0 a MATCH_PARENT high window shown with
 * showAsDropDown covers the whole screen, anchor included; this one is cut to the space below the
 * anchor each time it is shown, so the anchor row stays visible and tappable.
 */
public class MyPopWin extends PopupWindow {

    /**
     * true when the height asked for was MATCH_PARENT, meaning "fill the space below the anchor".
     */
    private final boolean fillBelowAnchor;

    public MyPopWin(int width, int height) {
        super(width, height);
        fillBelowAnchor = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (fillBelowAnchor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(Math.max(0, screenHeight - visibleFrame.bottom - yoff));
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
