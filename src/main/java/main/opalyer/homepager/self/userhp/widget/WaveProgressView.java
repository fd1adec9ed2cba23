/*
 * Draws a round water gauge. The setters store max, progress and colour, then redraw. While the
 * view is attached, an animator moves waveShift from 0 to 1 every 1.5 seconds and redraws on each
 * step. onDraw fills a translucent disc, then a sine-topped shape clipped to the circle whose
 * level follows progress / max. The animator is made in onAttachedToWindow and cancelled and
 * dropped in onDetachedFromWindow, so the wave only moves while attached.
 */
package main.opalyer.homepager.self.userhp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round gauge filled with water up to progress / max. The water's surface is a sine wave that
 * keeps moving sideways while the view is on screen; a paler ring of the wave colour marks the
 * empty part.
 */
public class WaveProgressView extends View {

    /**
     * Milliseconds per animator cycle; the wave moves one wavelength per cycle.
     */
    private static final long WAVE_PERIOD = 1500;

    private int maxProgress = 100;
    private int progress = 0;
    private int waveColor = Color.parseColor("#00C549");

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path circlePath = new Path();
    /**
     * Sideways shift of the wave, 0 to 1 of a wavelength.
     */
    private float waveShift = 0f;
    private ValueAnimator waveAnimator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        backPaint.setStyle(Paint.Style.FILL);
        applyColor();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        applyColor();
        invalidate();
    }

    private void applyColor() {
        wavePaint.setColor(waveColor);
        // Alpha 0x33 (51 of 255, about 20%) of the same colour, so the empty part is a pale tint
        // of the water.
        backPaint.setColor(Color.argb(0x33, Color.red(waveColor), Color.green(waveColor), Color.blue(waveColor)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator on each attach; the detach cancels the old one, so attach after detach
        // never leaves two running.
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(WAVE_PERIOD);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveShift = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = size / 2f;
        canvas.drawCircle(cx, cy, radius, backPaint);

        // A max of zero or less counts as empty, and progress above max is clamped to a full
        // circle.
        float fraction = maxProgress <= 0 ? 0f : Math.max(0f, Math.min(1f, progress * 1f / maxProgress));
        if (fraction <= 0f) {
            return;
        }
        float left = cx - radius;
        float bottom = cy + radius;
        // Measured up from the circle's bottom: a 100px circle at progress 30 of 100 has its
        // surface 30px above the bottom.
        float level = bottom - size * fraction;
        // A full gauge has no visible surface; the wave is flattened near the top and bottom.
        float amplitude = size * 0.05f * (float) Math.sin(Math.PI * fraction);
        float waveLength = size;
        wavePath.reset();
        // The outline starts at the bottom one wavelength left of the circle and follows the sine
        // in 2px steps to one wavelength right. It then comes back along the bottom, and the clip
        // trims what lies outside the circle.
        wavePath.moveTo(left - waveLength, bottom);
        for (float x = -waveLength; x <= size + waveLength; x += 2) {
            // As waveShift goes from 0 to 1, each crest moves one wavelength to the left per
            // cycle.
            double angle = 2 * Math.PI * (x / waveLength + waveShift);
            wavePath.lineTo(left + x, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(left + size + waveLength, bottom);
        wavePath.close();

        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Saving and restoring limits the clip to the wave, leaving the canvas unclipped for any
        // later drawing.
        int save = canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restoreToCount(save);
    }
}
