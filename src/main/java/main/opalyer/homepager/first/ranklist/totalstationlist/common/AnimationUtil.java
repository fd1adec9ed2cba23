/*
 * Builds short enter and exit animations for views: vertical slides that decelerate over 300 ms,
 * and fades that last 30 ms. Each factory wraps a single animation in an AnimationSet with
 * fill-after set, so the view keeps its end state once the animation finishes.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    public static final int ANIMATION_IN_TIME = 300;
    public static final int ANIMATION_OUT_TIME = 300;

    /**
     * Slides from y1 pixels off its position back to its layout position; for example, y1=200
     * starts 200 px lower and ends at 0.
     */
    public static Animation createInAnimation(Context context,int y1) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, y1, 0);
        translateAnimation.setDuration(ANIMATION_IN_TIME);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(translateAnimation);
        return set;
    }
    /**
     * Fades from fully transparent to fully opaque in 30 ms, far shorter than the slides.
     */
    public static Animation createInApphaAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
        alphaAnimation.setDuration(30);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(alphaAnimation);
        return set;
    }

    /**
     * Slides from the layout position down by height pixels, and fill-after keeps the view offset
     * afterwards.
     */
    public static Animation createOutAnimation(Context context,int height) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        TranslateAnimation translateAnimation;
        translateAnimation = new TranslateAnimation(0, 0, 0, height);
        translateAnimation.setDuration(ANIMATION_OUT_TIME);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(translateAnimation);
        return set;
    }
    /**
     * The reverse of the fade-in: opaque to transparent in 30 ms, and fill-after leaves the view
     * invisible.
     */
    public static Animation createOutApphaAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        alphaAnimation.setDuration(30);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(alphaAnimation);
        return set;
    }
}
