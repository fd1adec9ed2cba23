/*
 * Forwards the end of an animator's run to one callback and ignores start, cancel and repeat.
 */
package main.opalyer.homepager.first.nicechioce.sevenwelfare;

import android.animation.Animator;

/**
 * 七日签到弹起动画
 */

public class AnimatorListenerWelPop implements Animator.AnimatorListener {

    /**
     * Receives only the end signal; on Android a cancelled animator calls onAnimationEnd after
     * onAnimationCancel, so this fires for a cancelled run too.
     */
    public interface AnimatorListenerWelPopEvent {
        void onAnimationEndWelPop();
    }

    AnimatorListenerWelPopEvent animatorListenerWelPopEvent;

    public AnimatorListenerWelPop(AnimatorListenerWelPopEvent animatorListenerWelPopEvent){
        this.animatorListenerWelPopEvent = animatorListenerWelPopEvent;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // With a null event the end of the animation is ignored.
        if (animatorListenerWelPopEvent != null){
            animatorListenerWelPopEvent.onAnimationEndWelPop();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
