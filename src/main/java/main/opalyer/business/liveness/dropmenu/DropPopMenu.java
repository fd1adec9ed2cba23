package main.opalyer.business.liveness.dropmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tip bubble shown next to a view: a rounded box with one line per MenuItem and a small triangle
 * pointing at the view. It takes no touches, so the view under it keeps the gesture that opened
 * it (for example a press that shows the tip and a release that cancels it). The bubble is kept
 * inside the screen. Icon modes say where the triangle sits: 0 none, 1 (the default) in the
 * middle of the bubble, 3 right under the anchor's centre even when the bubble had to move
 * sideways to stay on screen.
 */
public class DropPopMenu {

    public static final int ICON_NONE = 0;
    public static final int ICON_CENTER = 1;
    public static final int ICON_FOLLOW_ANCHOR = 3;

    private static final int FIXED_WIDTH_DP = 180;
    private static final int SCREEN_MARGIN_DP = 8;
    private static final int TRIANGLE_WIDTH_DP = 12;
    private static final int TRIANGLE_HEIGHT_DP = 6;

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private final ArrayList<MenuItem> mMenuList = new ArrayList<>();
    private int mBackgroundColor = Color.parseColor("#CC000000");
    private int mTriangleColor = Color.parseColor("#CC000000");
    private int mItemTextColor = Color.WHITE;
    private int mIconMode = ICON_CENTER;
    private boolean mWidthFixed = false;

    public DropPopMenu(Context context) {
        this.mContext = context;
    }

    public void setMenuList(ArrayList<MenuItem> menuList) {
        mMenuList.clear();
        if (menuList != null) {
            mMenuList.addAll(menuList);
        }
    }

    public void setBackgroundColor(int color) {
        this.mBackgroundColor = color;
    }

    public void setTriangleIndicatorViewColor(int color) {
        this.mTriangleColor = color;
    }

    public void setItemTextColor(int color) {
        this.mItemTextColor = color;
    }

    /**
     * Triangle position, one of ICON_NONE, ICON_CENTER or ICON_FOLLOW_ANCHOR; other values count
     * as ICON_CENTER.
     */
    public void setIsShowIcon(int mode) {
        this.mIconMode = mode;
    }

    /**
     * true: the bubble is 180dp wide and long lines wrap; false: it is as wide as its longest
     * line, up to the screen width.
     */
    public void setWidthFixed(boolean widthFixed) {
        this.mWidthFixed = widthFixed;
    }

    /**
     * Shows the bubble below anchor with the triangle pointing up when isDown, otherwise above it
     * pointing down. A menu already showing is closed first.
     */
    public void show(View anchor, boolean isDown) {
        cancel();
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int margin = dp(SCREEN_MARGIN_DP);

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bubble = new LinearLayout(mContext);
        bubble.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mBackgroundColor);
        background.setCornerRadius(dp(4));
        bubble.setBackground(background);
        bubble.setPadding(dp(10), dp(6), dp(10), dp(6));
        int maxTextWidth = (mWidthFixed ? dp(FIXED_WIDTH_DP) : screenWidth - 2 * margin) - dp(20);
        for (MenuItem item : mMenuList) {
            TextView textView = new TextView(mContext);
            textView.setTag(item.getItemId());
            textView.setText(item.getItemTitle());
            textView.setTextColor(mItemTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setMaxWidth(maxTextWidth);
            if (mWidthFixed) {
                textView.setWidth(maxTextWidth);
            }
            textView.setPadding(0, dp(2), 0, dp(2));
            bubble.addView(textView);
        }

        TriangleView triangle = new TriangleView(mContext, mTriangleColor, isDown);
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams(dp(TRIANGLE_WIDTH_DP), dp(TRIANGLE_HEIGHT_DP));
        if (isDown) {
            if (mIconMode != ICON_NONE) {
                content.addView(triangle, triangleParams);
            }
            content.addView(bubble);
        } else {
            content.addView(bubble);
            if (mIconMode != ICON_NONE) {
                content.addView(triangle, triangleParams);
            }
        }

        content.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        int x = anchorCenterX - width / 2;
        x = Math.max(margin, Math.min(screenWidth - width - margin, x));
        int y = isDown ? location[1] + anchor.getHeight() : location[1] - height;

        int triangleLeft = (width - dp(TRIANGLE_WIDTH_DP)) / 2;
        if (mIconMode == ICON_FOLLOW_ANCHOR) {
            triangleLeft = anchorCenterX - x - dp(TRIANGLE_WIDTH_DP) / 2;
            triangleLeft = Math.max(dp(4), Math.min(width - dp(TRIANGLE_WIDTH_DP) - dp(4), triangleLeft));
        }
        triangleParams.leftMargin = triangleLeft;
        triangle.setLayoutParams(triangleParams);

        mPopupWindow = new PopupWindow(content, width, height, false);
        mPopupWindow.setTouchable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Closes the bubble if it is showing.
     */
    public void cancel() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The small triangle joining the bubble to the anchor.
     */
    private static class TriangleView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean pointUp;

        TriangleView(Context context, int color, boolean pointUp) {
            super(context);
            this.pointUp = pointUp;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            path.reset();
            if (pointUp) {
                path.moveTo(w / 2f, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2f, h);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
