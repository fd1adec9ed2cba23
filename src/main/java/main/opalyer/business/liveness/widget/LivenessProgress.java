package main.opalyer.business.liveness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Liveness bar: a horizontal progress bar drawn as a grey rounded track with an orange rounded
 * fill for progress / max. It is 8dp high unless the layout gives it a height.
 */
public class LivenessProgress extends ProgressBar {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LivenessProgress(Context context) {
        this(context, null);
    }

    public LivenessProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        trackPaint.setColor(Color.parseColor("#EBEBEB"));
        fillPaint.setColor(Color.parseColor("#FF9A1F"));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        int max = getMax();
        if (max <= 0) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, getProgress() * 1f / max));
        if (fraction <= 0f) {
            return;
        }
        // The fill is never narrower than its own height, so a small value still shows round.
        float fillRight = Math.max(left + 2 * radius, left + (right - left) * fraction);
        rect.set(left, top, Math.min(right, fillRight), bottom);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
