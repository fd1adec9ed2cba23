package meltera.rt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import meltera.root.shape.TextureUtil;
import meltera.root.shape.XPlane;

/**
 * A picture on the screen or in a viewport. Its bitmap can be drawn on (text, pictures,
 * clearing); the screen shows the change from the next frame on.
 */
public class XSprite extends XPlane {
    public Object tag;

    public XSprite(Bitmap bitmap) {
        this(bitmap, null);
    }

    public XSprite(Bitmap bitmap, XViewport viewport) {
        super(bitmap);
        this.viewport = viewport;
        if (viewport != null) {
            viewport.add(this);
        } else {
            XVal.xgMain.sb.add(this);
        }
    }

    /**
     * A width x height sprite filled with color.
     */
    public XSprite(int width, int height, XColor color) {
        this(XBitmap.CBitmap(width, height), null);
        if (color != null) {
            mBitmap.eraseColor(color.CColor());
        }
    }

    public void setZ(int z) {
        this.z = z;
        if (viewport != null) {
            viewport.Set_Z();
        } else {
            XVal.xgMain.sb.set_zs();
        }
    }

    /**
     * Leaves the screen and frees the texture; the bitmap is left to its owner.
     */
    @Override
    public void dispose() {
        if (viewport != null) {
            viewport.Remove(this);
        } else {
            XVal.xgMain.sb.Remove(this);
        }
        super.dispose();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Shows another bitmap (null shows nothing) and takes its size.
     */
    public void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, false);
    }

    /**
     * Shows another bitmap, recycling the one shown before when recycleOld is set.
     */
    public void setBitmap(Bitmap bitmap, boolean recycleOld) {
        Bitmap old = mBitmap;
        mBitmap = bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else {
            width = 0;
            height = 0;
        }
        textureDirty = true;
        if (recycleOld && old != null && old != bitmap && !old.isRecycled()) {
            old.recycle();
        }
    }

    /**
     * The bitmap was drawn on: the screen shows it again from the next frame.
     */
    public void updateBitmap() {
        textureDirty = true;
    }

    /**
     * Clears the bitmap to transparent.
     */
    public void clearBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            ensureMutable();
            mBitmap.eraseColor(Color.TRANSPARENT);
            textureDirty = true;
        }
    }

    /**
     * Frees the texture and recycles the bitmap; the sprite shows nothing until it gets another.
     */
    public void disposeBitmap() {
        textureID = TextureUtil.getInstance().deleteTexture(textureID);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
    }

    private void ensureMutable() {
        if (!mBitmap.isMutable()) {
            Bitmap copy = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mBitmap = copy;
        }
    }

    /**
     * Draws a picture into the bitmap with its top-left at (x, y).
     */
    public void drawBitmap(Bitmap bitmap, int x, int y) {
        if (mBitmap == null || mBitmap.isRecycled() || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        ensureMutable();
        new Canvas(mBitmap).drawBitmap(bitmap, x, y, new Paint(Paint.FILTER_BITMAP_FLAG));
        textureDirty = true;
    }

    /**
     * Fills a rectangle of the bitmap with color (replacing what was there).
     */
    public void drawRect(Rect rect, XColor color) {
        if (mBitmap == null || mBitmap.isRecycled() || rect == null || color == null) {
            return;
        }
        ensureMutable();
        Paint paint = new Paint();
        paint.setColor(color.CColor());
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        new Canvas(mBitmap).drawRect(rect, paint);
        textureDirty = true;
    }

    /**
     * Writes text into the bitmap with the top of the line at y, at size pixels. Type 1 puts a
     * shadow one pixel right and down, type 2 an outline of six one-pixel copies, both in
     * effectColor (nothing without it); other types write the text alone, as XMessage does.
     */
    public void drawText(String text, int x, int y, XColor color, int size, int type, XColor effectColor) {
        if (text == null || mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        ensureMutable();
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        float baseline = y - paint.getFontMetrics().ascent;
        if (effectColor != null) {
            paint.setColor(effectColor.CColor());
            switch (type) {
                case 1:
                    canvas.drawText(text, x + 1, baseline + 1, paint);
                    break;
                case 2:
                    canvas.drawText(text, x + 1, baseline, paint);
                    canvas.drawText(text, x + 1, baseline - 1, paint);
                    canvas.drawText(text, x, baseline - 1, paint);
                    canvas.drawText(text, x, baseline + 1, paint);
                    canvas.drawText(text, x - 1, baseline, paint);
                    canvas.drawText(text, x - 1, baseline + 1, paint);
                    break;
            }
        }
        paint.setColor(color != null ? color.CColor() : Color.WHITE);
        canvas.drawText(text, x, baseline, paint);
        textureDirty = true;
    }

    /**
     * Whether a view point (touch coordinates) falls on the sprite; in a viewport it must also
     * fall inside the viewport.
     */
    public boolean isTouchPointIn(float touchX, float touchY) {
        if (viewport != null && !viewport.isPointIn(touchX, touchY)) {
            return false;
        }
        float gx = (touchX - XVal.SceneDX) * XVal.SZoomF;
        float gy = (touchY - XVal.SceneDY) * XVal.SZoomF;
        float left = getScreenX();
        float top = getScreenY();
        return gx >= left && gx < left + width * zoomX && gy >= top && gy < top + height * zoomY;
    }

    /**
     * Whether the current touch point is on the sprite.
     */
    public boolean isSelected() {
        return isTouchPointIn(XInput.TouchX, XInput.TouchY);
    }

    /**
     * Whether the current touch point is on a non-transparent pixel of the shown sprite.
     */
    public boolean IsSelectWithOpactiy() {
        if (!visible || getDrawOpacity() <= 0 || mBitmap == null || mBitmap.isRecycled() || !isSelected()) {
            return false;
        }
        float gx = (XInput.TouchX - XVal.SceneDX) * XVal.SZoomF;
        float gy = (XInput.TouchY - XVal.SceneDY) * XVal.SZoomF;
        int px = (int) ((gx - getScreenX()) / zoomX);
        int py = (int) ((gy - getScreenY()) / zoomY);
        if ((getMirrorType() & 2) != 0) {
            px = mBitmap.getWidth() - 1 - px;
        }
        if ((getMirrorType() & 1) != 0) {
            py = mBitmap.getHeight() - 1 - py;
        }
        if (px < 0 || py < 0 || px >= mBitmap.getWidth() || py >= mBitmap.getHeight()) {
            return false;
        }
        return Color.alpha(mBitmap.getPixel(px, py)) != 0;
    }

    /**
     * A tap on the shown sprite: released with both the press and the release on it, and not
     * dragged. The tap is then used up, so nothing else acts on it.
     */
    public boolean isClick() {
        XTouchObj touch = XInput.getTouchObj();
        if (!visible || touch.getState() != 3) {
            return false;
        }
        if (isTouchPointIn(touch.getOriginalX(), touch.getOriginalY())
                && isTouchPointIn(touch.getCurrentX(), touch.getCurrentY())) {
            XInput.clearTouchState();
            return !touch.hasMoved();
        }
        return false;
    }

    /**
     * The sprite's area in view pixels relative to the game area (as XInput.getTouchXInView
     * measures).
     */
    public Rect GetRect() {
        float left = getScreenX();
        float top = getScreenY();
        return new Rect((int) (left * XVal.SZoom), (int) (top * XVal.SZoom),
                (int) ((left + width * zoomX) * XVal.SZoom), (int) ((top + height * zoomY) * XVal.SZoom));
    }
}
