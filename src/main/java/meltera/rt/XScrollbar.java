package meltera.rt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A bar showing value out of max: the empty image with the full image over it, cut at
 * value/max of its width. Touching or dragging along the bar sets the value.
 */
public class XScrollbar {
    public int value;
    public Object tag;

    private int max;
    private Bitmap fullImage;
    private XSprite empty;
    private XSprite full;
    // the share of the width drawn last, -1 before the first drawing
    private int drawnWidth = -1;

    public XScrollbar(Bitmap emptyImage, Bitmap fullImage, int value, int max) {
        this.fullImage = fullImage;
        this.value = value;
        this.max = max;
        empty = new XSprite(emptyImage);
        full = new XSprite(fullImage == null ? null : XBitmap.CBitmap(fullImage.getWidth(), fullImage.getHeight()));
        reDrawBar();
    }

    public void setValue(int value, int max) {
        this.value = value;
        this.max = max;
    }

    /**
     * Cuts the full image at value/max (kept within 0..max) when that changed.
     */
    public void reDrawBar() {
        Bitmap bitmap = full.getBitmap();
        if (fullImage == null || fullImage.isRecycled() || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int v = value < 0 ? 0 : (value > max ? max : value);
        int w = max > 0 ? fullImage.getWidth() * v / max : 0;
        if (w == drawnWidth) {
            return;
        }
        drawnWidth = w;
        bitmap.eraseColor(Color.TRANSPARENT);
        if (w > 0) {
            Rect part = new Rect(0, 0, w, fullImage.getHeight());
            new Canvas(bitmap).drawBitmap(fullImage, part, part, new Paint());
        }
        full.updateBitmap();
    }

    /**
     * Sets the value from the touch point while the bar is touched.
     */
    public void updateValue() {
        if (!empty.visible || !(XInput.OnTouchDown || XInput.OnTouchMove) || !empty.isSelected() || width() <= 0) {
            return;
        }
        float gx = (XInput.TouchX - XVal.SceneDX) * XVal.SZoomF;
        int v = (int) ((gx - empty.x) * max / (width() * empty.zoomX));
        value = v < 0 ? 0 : (v > max ? max : v);
    }

    /**
     * Shows a changed value.
     */
    public void update() {
        reDrawBar();
    }

    public int width() {
        return empty.width;
    }

    public int height() {
        return empty.height;
    }

    public void setX(int x) {
        empty.x = full.x = x;
    }

    public void setY(int y) {
        empty.y = full.y = y;
    }

    public void setZ(int z) {
        empty.setZ(z);
        full.setZ(z);
    }

    public void SetVisible(boolean visible) {
        empty.visible = full.visible = visible;
    }

    public void dispose() {
        empty.disposeBitmap();
        full.disposeBitmap();
        empty.dispose();
        full.dispose();
        if (fullImage != null && !fullImage.isRecycled()) {
            fullImage.recycle();
        }
    }
}
