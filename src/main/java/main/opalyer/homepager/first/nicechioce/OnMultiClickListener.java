/*
 * Forwards a tap to onMultiClick only when 1000 ms have passed since the last forwarded tap;
 * lastClickTime is static, so every listener instance shares that one window.
 */
package main.opalyer.homepager.first.nicechioce;

import android.view.View;

/**
 * 本类只允许每秒点击一次
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    /**
     * 最小点击时长
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 最后点击时长
     */
    private static long lastClickTime;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime-lastClickTime)>=MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(view);
        }

    }

    public abstract void onMultiClick(View view);
}
