/*
 * Draws a download progress badge: a filled region whose edge is a vertical wave that scrolls
 * downward and moves from the left edge toward the right as progress rises. A centred status label
 * is drawn green over the empty area and white over the fill. Progress is stored inverted (100
 * minus percent). setProgress records the target in actProgress; once start() has been called,
 * each onDraw eases the shown progress toward it, recomputes the wave's level line and advances
 * the wave through changeWave, whose invalidate call schedules the next frame. onMeasure must run
 * before drawing, because it builds the wave points that onDraw reads.
 */
package main.opalyer.CustomControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class DownGameLoadingView extends View {
    /**
     * Wave amplitude along x; onMeasure replaces it with a tenth of the view height.
     */
    private float mWaveHeight;
    /**
     * Wavelength along y; onMeasure replaces it with the view height, so one wave spans the view.
     */
    private float mWaveWidth;
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Distance scrolled since the last reset; when it reaches mWaveWidth the points jump back one
     * wavelength.
     */
    private float mMoveLen;
    private Paint mPaint;
    private Paint mPaintCir;
    private Paint mPaintLine;
    private Paint mTextPaintG;
    private Paint mTextPaintW;
    private Path mWavePath;
    /**
     * Distance of the wave's centre from the right edge, width * progress / 100, so progress 0
     * (100% done) puts the wave at the right edge and fills the view.
     */
    private float mLevelLine;
    /**
     * Wave control points from top to bottom, four per wavelength: on the line, crest, on the
     * line, trough.
     */
    private List<Point> mPointsList;
    /**
     * Top y of the fill path's left side; it stays equal to point 0's y, since both start at
     * -mWaveWidth and move by SPEED together.
     */
    private float mLeftSide;
    private int waveStrokeWidth;
    private int waveProgressTextSize;
    private int waveColor;
    private boolean start;
    public final float SPEED = 1.2f;
    private boolean isMeasured;
    /**
     * Shown progress, inverted (100 means 0% done); onDraw steps it toward actProgress.
     */
    private int progress;
    /**
     * Target progress, inverted: 100 minus the value passed to setProgress.
     */
    private int actProgress;
    private boolean isDowning;
    /**
     * When true, changeWave neither moves the wave nor invalidates, so the animation halts until
     * something else requests a redraw.
     */
    private boolean isStop;
    /**
     * Frame counter: at a multiple of 4 progress takes one step and the counter restarts at 1, so
     * after the first step one happens every third frame.
     */
    private int fps;

    public DownGameLoadingView(Context context) {
        this(context, null);
    }

    public DownGameLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownGameLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mWaveHeight = 200.0F;
        this.mWaveWidth = 400.0F;
        this.isMeasured = false;
        this.progress = 100;
        this.actProgress = 100;
        this.fps = 1;
        this.getAttr(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Centres text in the view: top is negative and bottom positive, so centerY - (top + bottom) /
     * 2 puts the middle of the glyph box on the centre; with top -30, bottom 8 and centerY 50 the
     * baseline is 61.
     */
    private void drawCenterText(Canvas canvas, Paint textP, String text) {
        Rect targetRect = new Rect(0, 0, this.mViewWidth, this.mViewHeight);
        textP.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textP.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int baseline = (int)((float)targetRect.centerY() - top / 2.0F - bottom / 2.0F);
        canvas.drawText(text, (float)targetRect.centerX(), (float)baseline, textP);
    }

    private Path getActionPath(float y) {
        Path path = new Path();
        int orignY = (int)(-this.mViewHeight + this.mViewHeight * y);
        path.moveTo(this.mViewWidth / 2, orignY);
        int quarterH = this.mViewHeight / 4;
        int quarterW = this.mViewWidth / 20;
        path.rQuadTo((float)quarterH, (float)(3 * quarterW), (float)(2 * quarterH), 0.0F);
        path.rQuadTo((float)quarterH, (float)(3 * -quarterW), (float)(2 * quarterH), 0.0F);
        path.rQuadTo((float)quarterH, (float)(3 * quarterW), (float)(2 * quarterH), 0.0F);
        path.rQuadTo((float)quarterH, (float)(3 * -quarterW), (float)(2 * quarterH), 0.0F);
        path.lineTo((float)this.mViewWidth, (float)(orignY + 2 * this.mViewHeight));
        path.lineTo((float)this.mViewWidth, (float)this.mViewHeight);
        path.close();
        return path;
    }

    /**
     * Reads only the wave color (attribute index 0), falling back to a color resource; text size
     * and stroke width are fixed at 12dp and 5dp. The TypedArray is recycled once read.
     */
    private void getAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
        this.waveColor = ta.getColor(0, OrgUtils.getColor(com.yzw.kk.R.color.color_00C549));
        this.waveProgressTextSize = SizeUtils.dp2px(context, 12.0F);
        this.waveStrokeWidth = SizeUtils.dp2px(context, 5.0F);
        ta.recycle();
    }

    /**
     * Builds the paints; the green and white text paints share one size and alignment, so the two
     * label passes line up exactly.
     */
    private void init(Context context) {
        this.mPointsList = new ArrayList<>();
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.mPaint.setColor(this.waveColor);
        this.mTextPaintG = new Paint();
        this.mTextPaintG.setAntiAlias(true);
        this.mTextPaintG.setColor(OrgUtils.getColor(com.yzw.kk.R.color.color_00C549));
        this.mTextPaintG.setTextAlign(Paint.Align.CENTER);
        this.mTextPaintG.setTextSize((float)this.waveProgressTextSize);
        this.mTextPaintW = new Paint();
        this.mTextPaintW.setAntiAlias(true);
        this.mTextPaintW.setColor(OrgUtils.getColor(com.yzw.kk.R.color.white));
        this.mTextPaintW.setTextAlign(Paint.Align.CENTER);
        this.mTextPaintW.setTextSize((float)this.waveProgressTextSize);
        this.mPaintCir = new Paint();
        this.mPaintCir.setStrokeWidth((float)this.waveStrokeWidth);
        this.mPaintCir.setStyle(Paint.Style.STROKE);
        this.mPaintCir.setAntiAlias(true);
        this.mPaintCir.setColor(OrgUtils.getColor(com.yzw.kk.R.color.white));
        this.mPaintLine = new Paint();
        this.mPaintLine.setStrokeWidth((float)this.waveStrokeWidth);
        this.mPaintLine.setStyle(Paint.Style.STROKE);
        this.mPaintLine.setAntiAlias(true);
        this.mPaintLine.setColor(OrgUtils.getColor(com.yzw.kk.R.color.color_00C549));
        this.mWavePath = new Path();
    }

    /**
     * Puts every point back at its starting y, one wavelength above where the cycle ends; the
     * point pattern repeats every four points, so the jump cannot be seen.
     */
    private void resetPoints() {
        this.mLeftSide = -this.mWaveWidth;

        for(int j = 0; j < this.mPointsList.size(); ++j) {
            float y = (float)j * this.mWaveWidth / 4.0F - this.mWaveWidth;
            this.mPointsList.get(j).setY(y);
        }

    }

    /**
     * Advances one frame: shifts every point down by SPEED and rewrites each x from the current
     * mLevelLine by its j % 4 role, so level changes show at once. After one wavelength of travel
     * it resets the points. Returns false, without invalidating, when stopped.
     */
    public boolean changeWave() {
        if(this.isStop) {
            return false;
        } else {
            this.mMoveLen += SPEED;
            this.mLeftSide += SPEED;

            for(int j = 0; j < this.mPointsList.size(); ++j) {
                this.mPointsList.get(j).setY(this.mPointsList.get(j).getY() + SPEED);
                switch(j % 4) {
                    case 0:
                    case 2:
                        this.mPointsList.get(j).setX(this.mLevelLine);
                        break;
                    case 1:
                        this.mPointsList.get(j).setX(this.mLevelLine + this.mWaveHeight);
                        break;
                    case 3:
                        this.mPointsList.get(j).setX(this.mLevelLine - this.mWaveHeight);
                        break;
                }
            }

            if(this.mMoveLen >= this.mWaveWidth) {
                this.mMoveLen = 0.0F;
                this.resetPoints();
            }

            this.invalidate();
            return true;
        }
    }

    /**
     * Drops the paint references; onDraw uses mPaint and the text paints, so the view must not be
     * drawn after this.
     */
    public void dispose() {
        if(this.mPaintCir != null) {
            this.mPaintCir = null;
        }

        if(this.mPaint != null) {
            this.mPaint = null;
        }

        if(this.mPaintLine != null) {
            this.mPaintLine = null;
        }

        if(this.mTextPaintG != null) {
            this.mTextPaintG = null;
        }

        if(this.mTextPaintW != null) {
            this.mTextPaintW = null;
        }

    }

    /**
     * Returns the shown percent, which may lag the one passed to setProgress while it eases.
     */
    public int getProgress() {
        return 100 - this.progress;
    }

    /**
     * Each frame picks the label and draws it green, then builds and fills the wave path. It then
     * clips to that path and redraws the label white, so the part of the text over the fill shows
     * white.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    protected void onDraw(Canvas canvas) {
        String text;
        // A zero percent while downloading freezes the wave through isStop and shows the waiting
        // label; any other percent unfreezes it.
        if(!this.isDowning) {
            text = "已暂停(" + (100 - this.actProgress) + "%)";
        } else {
            int j = 100 - this.actProgress;
            if(j == 0) {
                this.isStop = true;
                text = "等待中...";
            } else {
                this.isStop = false;
                text = "下载中(" + j + "%)";
            }
        }

        this.drawCenterText(canvas, this.mTextPaintG, text);
        // Flag 2 saves the clip state, so the restore after clipPath removes the clip before the
        // next frame.
        canvas.save(2);
        this.mWavePath.reset();
        if(this.mPointsList.size() < 0) {
            return;
        }

        int pointIndex;
        if(this.start) {
            // move the displayed progress one step toward the actual progress every fourth frame
            if(this.fps % 4 == 0) {
                this.fps = 1;
                // Only downward steps are eased; a target at or above the shown value is taken at
                // once. For example, shown 100 with target 70 takes 30 steps, about 90 frames.
                if(this.progress > this.actProgress) {
                    --this.progress;
                } else {
                    this.progress = this.actProgress;
                }

                if(this.progress <= 0) {
                    this.progress = 0;
                }

                // Integer arithmetic: width 300 and progress 70 give 210.
                this.mLevelLine = this.mViewWidth * this.progress / 100;
                if(this.mLevelLine < 0.0F) {
                    this.mLevelLine = 0.0F;
                }
            }

            ++this.fps;
            // changeWave invalidates, so while the view is started and not stopped onDraw keeps
            // asking for the next frame.
            this.changeWave();
        }

        // X is mirrored (width - x) so the level line counts from the right edge; point 0 must
        // exist, which onMeasure ensures.
        this.mWavePath.moveTo((float)this.mViewWidth - this.mPointsList.get(0).getX(), this.mPointsList.get(0).getY());

        // Each quadTo uses an odd point as control and the next even point as end; with 13 points
        // it covers pairs 1-2 through 11-12 and leaves pointIndex at 12.
        for(pointIndex = 0; pointIndex < this.mPointsList.size() - 2; pointIndex += 2) {
            this.mWavePath.quadTo((float)this.mViewWidth - this.mPointsList.get(pointIndex + 1).getX(), this.mPointsList.get(pointIndex + 1).getY(), (float)this.mViewWidth - this.mPointsList.get(pointIndex + 2).getX(), this.mPointsList.get(pointIndex + 2).getY());
        }

        // Closes the shape one view width to the left, along the last point's y and then up to
        // mLeftSide, so the fill covers everything left of the wave.
        this.mWavePath.lineTo((float)(-this.mViewWidth), this.mPointsList.get(pointIndex).getY());
        this.mWavePath.lineTo((float)(-this.mViewWidth), this.mLeftSide);
        this.mWavePath.close();
        canvas.drawPath(this.mWavePath, this.mPaint);
        canvas.clipPath(this.mWavePath);
        this.drawCenterText(canvas, this.mTextPaintW, text);
        canvas.restore();
    }

    /**
     * Runs its setup only once, guarded by isMeasured, so later measures neither resize the wave
     * nor append points again. The wavelength equals the view height, and waveCount = round(1.0 +
     * 0.5) = 2. That gives 2 * 4 + 5 = 13 points, with y from -height to 2 * height in
     * quarter-height steps, enough to cover the view while the wave scrolls down one wavelength.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(!this.isMeasured) {
            this.mViewHeight = this.getMeasuredHeight();
            this.mViewWidth = this.getMeasuredWidth();
            this.isMeasured = true;
            this.mLevelLine = (float)this.mViewWidth;
            this.mLevelLine = this.mLevelLine * (float)this.progress / 100.0F;
            if(this.mLevelLine < 0.0F) {
                this.mLevelLine = 0.0F;
            }

            this.mWaveHeight = (float)this.mViewHeight / 10.0F;
            this.mWaveWidth = (float)this.mViewHeight;
            this.mLeftSide = -this.mWaveWidth;
            int waveCount = (int)Math.round(this.mViewHeight / this.mWaveWidth + 0.5D);

            for(int j = 0; j < waveCount * 4 + 5; ++j) {
                float x = 0.0F;
                float y = (float)j * this.mWaveWidth / 4.0F - this.mWaveWidth;
                switch(j % 4) {
                    case 0:
                    case 2:
                        x = this.mLevelLine;
                        break;
                    case 1:
                        x = this.mLevelLine + this.mWaveHeight;
                        break;
                    case 3:
                        x = this.mLevelLine - this.mWaveHeight;
                }

                this.mPointsList.add(new Point(x, y));
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Accepts 0 to 100; any other value counts as 0%. The target is stored inverted (30 becomes
     * 70). The level line is recomputed from the shown progress, not the target, so the wave eases
     * instead of jumping.
     */
    public void setProgress(int progress, boolean isDowning) {
        this.isDowning = isDowning;
        if(progress >= 0 && progress <= 100) {
            this.actProgress = 100 - progress;
        } else {
            this.actProgress = 100;
        }

        this.mLevelLine = (float)this.mViewWidth;
        this.mLevelLine = this.mLevelLine * (float)this.progress / 100.0F;
        if(this.mLevelLine < 0.0F) {
            this.mLevelLine = 0.0F;
        }

        this.invalidate();
    }

    public void setStop(boolean stop) {
        this.isStop = stop;
        this.invalidate();
    }

    /**
     * Only sets the flag; the wave starts moving on the next draw.
     */
    public void start() {
        this.start = true;
    }

    /**
     * Mutable control point; x is a distance from the right edge (onDraw draws it at width - x)
     * and y grows downward.
     */
    private class Point {
        private float x;
        private float y;

        private Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return this.x;
        }

        public float getY() {
            return this.y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
