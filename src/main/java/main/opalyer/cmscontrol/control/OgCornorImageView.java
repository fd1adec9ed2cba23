package main.opalyer.cmscontrol.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * CMS image with rounded corners and an optional border, on top of OgImageViewW2H's ratio sizing.
 * Modes: 0 draws the image as it is; 2 rounds every corner by currRound pixels; 3 rounds each
 * corner by its own value in dp, a corner of 0 staying square, and a corner never given a value
 * takes cornerRadius. The border is stroked along the same outline, half of it inside the view.
 */
public class OgCornorImageView extends OgImageViewW2H {

    private static final int UNSET = -1;

    private int currMode = 0;
    /**
     * Radius in pixels for mode 2.
     */
    private int currRound = 0;
    /**
     * Radius in dp for mode-3 corners that have no value of their own.
     */
    private float cornerRadius = 0;
    private float left_top_corner = UNSET;
    private float right_top_corner = UNSET;
    private float left_bottom_corner = UNSET;
    private float right_bottom_corner = UNSET;
    /**
     * Stroke width in pixels; 0 draws no border.
     */
    private float borderWith = 0;
    private int borderColor = Color.TRANSPARENT;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OgCornorImageView(Context context, float ratio) {
        super(context, ratio);
        init();
    }

    public OgCornorImageView(Context context) {
        super(context);
        init();
    }

    public OgCornorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCurrMode(int currMode) {
        this.currMode = currMode;
        invalidate();
    }

    public void setCurrRound(int currRound) {
        this.currRound = currRound;
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setLeft_top_corner(float left_top_corner) {
        this.left_top_corner = left_top_corner;
        invalidate();
    }

    public void setRight_top_corner(float right_top_corner) {
        this.right_top_corner = right_top_corner;
        invalidate();
    }

    public void setLeft_bottom_corner(float left_bottom_corner) {
        this.left_bottom_corner = left_bottom_corner;
        invalidate();
    }

    public void setRight_bottom_corner(float right_bottom_corner) {
        this.right_bottom_corner = right_bottom_corner;
        invalidate();
    }

    public void setBorderWith(float borderWith) {
        this.borderWith = borderWith;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] radii = getRadii();
        if (radii == null) {
            super.onDraw(canvas);
            drawBorder(canvas, null);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        drawBorder(canvas, radii);
    }

    private void drawBorder(Canvas canvas, float[] radii) {
        if (borderWith <= 0) {
            return;
        }
        borderPaint.setStrokeWidth(borderWith);
        borderPaint.setColor(borderColor);
        rect.set(0, 0, getWidth(), getHeight());
        if (radii == null) {
            canvas.drawRect(rect, borderPaint);
        } else {
            Path borderPath = new Path();
            borderPath.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    /**
     * Corner radii in pixels, clockwise from the top left, two values per corner; null when no
     * corner is rounded.
     */
    private float[] getRadii() {
        float lt;
        float rt;
        float rb;
        float lb;
        if (currMode == 2) {
            if (currRound <= 0) {
                return null;
            }
            lt = rt = rb = lb = currRound;
        } else if (currMode == 3) {
            float density = getResources().getDisplayMetrics().density;
            lt = cornerOrDefault(left_top_corner) * density;
            rt = cornerOrDefault(right_top_corner) * density;
            rb = cornerOrDefault(right_bottom_corner) * density;
            lb = cornerOrDefault(left_bottom_corner) * density;
            if (lt <= 0 && rt <= 0 && rb <= 0 && lb <= 0) {
                return null;
            }
        } else {
            return null;
        }
        return new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
    }

    private float cornerOrDefault(float corner) {
        return corner == UNSET ? cornerRadius : Math.max(0, corner);
    }
}
