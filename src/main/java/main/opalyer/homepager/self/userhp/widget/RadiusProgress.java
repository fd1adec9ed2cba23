/*
 * Draws round progress instead of ProgressBar's own bar. The constructor sets up a 3dp grey track
 * paint and a round-capped green arc paint. onDraw never calls super: it draws the track ring
 * fitted to the padded area and, over it, an arc for progress / max that starts at the top.
 */
package main.opalyer.homepager.self.userhp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round progress: a grey ring with a green arc for progress / max, running clockwise from the
 * top. The ring is 3dp thick and fits the smaller side of the view.
 */
public class RadiusProgress extends ProgressBar {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RadiusProgress(Context context) {
        this(context, null);
    }

    public RadiusProgress(Context context, AttributeSet attrs) {
        // The horizontal style with indeterminate off keeps progress and max as plain values for
        // onDraw to read.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#EBEBEB"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#00C549"));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        // The stroke is centred on the oval's edge, so subtracting its width keeps the whole line
        // inside: a 40px padded square with a 6px stroke gives a 34px oval.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        rect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        canvas.drawOval(rect, trackPaint);
        int max = getMax();
        if (max <= 0) {
            return;
        }
        // Clamped to 0..1, so progress 150 of max 100 draws a full ring; -90 degrees is the top,
        // and a positive sweep runs clockwise.
        float fraction = Math.max(0f, Math.min(1f, getProgress() * 1f / max));
        canvas.drawArc(rect, -90f, 360f * fraction, false, arcPaint);
    }
}
