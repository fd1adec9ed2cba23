package a66rpg.materialprogressbar;

import android.content.Context;
import android.util.AttributeSet;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The app's loading spinner for list footers and loading views: a MaterialProgressBar, which draws
 * the Material indeterminate circle (or horizontal bar, per its mpb_ attributes) the same on every
 * Android version.
 */
public class Material1ProgressBar extends MaterialProgressBar {

    public Material1ProgressBar(Context context) {
        super(context);
    }

    public Material1ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Material1ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
