/*
 * Flies a tip image along a curved path while it shrinks, then removes the image and tells an
 * optional listener. The constructor does all the work: it adds the image to the container, builds
 * a quadratic curve and a PathMeasure over it, and starts three 600 ms animators together. A
 * distance animator moves the image along the curve, and two scale animators shrink it. When the
 * set ends, the end callback removes the image and then notifies the listener.
 */
package main.opalyer.business.liveness.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yzw.kk.R;

import main.opalyer.rbrs.utils.ScreenUtils;

/**
 * Each instance runs exactly one animation, which starts in the constructor; there is no separate
 * start method.
 */
public class TrajectoryAnimation {
    /**
     * Reused buffer that getPosTan fills with the current x and y on every animation frame, so
     * frames allocate no new arrays.
     */
    private float[] mCurrentPosition = new float[2];
    private AnimListener mAnimListener;

    /**
     * integerSize is half the image's side, so the image is a square of 2 * integerSize pixels,
     * centred horizontally in the container.
     */
    public TrajectoryAnimation(Context context,final RelativeLayout container, final int integerSize) {
        final ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.xml_livenesstip_layout));

        RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(integerSize*2, integerSize*2);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(imageView,layoutParams);

        //获取屏幕高度
        int statusBarHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);

        PointF mStartPointF = new PointF();
        PointF mCenterPointF = new PointF();
        PointF mEndPointF = new PointF();

        // Read immediately after addView, before any layout pass has run.
        mStartPointF.x = imageView.getX();
        mStartPointF.y = imageView.getY();

        // Integer arithmetic: with screenWidth 1080 and integerSize 50, 1080 * 2 / 5 = 432, giving
        // an end x of 482.
        mEndPointF.x = screenWidth*2 / 5 + integerSize;

        // The end y is the full screen height (despite the variable's name), so the curve ends at
        // the bottom edge.
        mEndPointF.y = statusBarHeight;

        mCenterPointF.x = (mEndPointF.x + mStartPointF.x) / 2;

        // The control point shares the start's y, so the curve leaves the start horizontally and
        // then bends toward the end point.
        mCenterPointF.y = mStartPointF.y;

        Path mPath = new Path();
        mPath.moveTo(mStartPointF.x, mStartPointF.y);
        mPath.quadTo(mCenterPointF.x, mCenterPointF.y, mEndPointF.x, mEndPointF.y);
        // forceClosed is false, so getLength measures only the open curve and not a return
        // segment.
        final PathMeasure mPathMeasure = new PathMeasure(mPath, false);


        // The animator interpolates distance along the curve, from 0 to the full curve length, not
        // time.
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());

        mValueAnimator.setDuration(600);

        // 加速插值器
        mValueAnimator.setInterpolator(new AccelerateInterpolator());

        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimatorr) {
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan (float distance, float[] pos, float[] tan)
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                float value = (Float) valueAnimatorr.getAnimatedValue();
                mPathMeasure.getPosTan(value, mCurrentPosition, null);// mCurrentPosition此时就是当前点的坐标值

                // Translation is an offset from the laid-out position, so the path coordinates act
                // as offsets from where the layout placed the image.
                imageView.setTranslationX(mCurrentPosition[0]);
                imageView.setTranslationY(mCurrentPosition[1]);
            }
        });

        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view here keeps repeated animations from piling images up in the
                // container.
                container.removeView(imageView);

                if (mAnimListener!=null){
                    mAnimListener.isAnimFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.3f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.3f);

        animatorX.setDuration(600);
        animatorY.setDuration(600);

        animatorX.setInterpolator(new AccelerateInterpolator());
        animatorY.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration applies to all three children, so they start and finish together.
        animatorSet.setDuration(600);
        animatorSet.playTogether(mValueAnimator,animatorX,animatorY);
        animatorSet.start();
    }

    /**
     * The listener is read only in onAnimationEnd, so it can be set after construction as long as
     * that happens before the animation ends.
     */
    public void setAnimListener(AnimListener animListener) {
        mAnimListener = animListener;
    }

    public interface AnimListener{
        void isAnimFinish();
    }
}
