package main.opalyer.business.liveness.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.yzw.kk.R;

/**
 * Closing effect of the hall's liveness tip: start() shrinks the tip bar, drawn with the tip's
 * round background, from the view's full width into a ball as high as the view at its centre, and
 * then reports onAnimationFinish so the ball can fly away. A tap reports onClickListener.
 */
public class TransformView extends View {

    public interface AnimationListener {
        void onAnimationFinish();

        void onClickListener();
    }

    private static final long DURATION = 400;

    private AnimationListener mAnimationListener;
    private final Drawable mDrawable;
    /**
     * 0 draws the full-width bar, 1 the ball.
     */
    private float mFraction = 0f;
    private ValueAnimator mAnimator;

    public TransformView(Context context) {
        this(context, null);
    }

    public TransformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawable = ContextCompat.getDrawable(context, R.drawable.xml_livenesstip_layout);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAnimationListener != null) {
                    mAnimationListener.onClickListener();
                }
            }
        });
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.mAnimationListener = animationListener;
    }

    /**
     * Runs the shrink from the bar; a run in progress starts over.
     */
    public void start() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mFraction = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationFinish();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The width runs from the whole view down to the height, keeping the centre.
        int drawWidth = (int) (width - (width - height) * mFraction);
        int left = (width - drawWidth) / 2;
        mDrawable.setBounds(left, 0, left + drawWidth, height);
        mDrawable.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
