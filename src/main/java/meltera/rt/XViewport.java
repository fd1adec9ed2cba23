package meltera.rt;

import android.graphics.Canvas;
import android.opengl.GLES20;

import meltera.root.shape.XPlane;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A clipped area of the screen holding planes in z order. Its planes are placed relative to
 * (x + ox, y + oy), so ox and oy scroll the content; its opacity multiplies theirs. A scrollable
 * viewport follows a drag on it by itself.
 */
public class XViewport extends XPlane {
    static final Comparator<XPlane> Z_ORDER = new Comparator<XPlane>() {
        @Override
        public int compare(XPlane a, XPlane b) {
            return a.z < b.z ? -1 : (a.z == b.z ? 0 : 1);
        }
    };

    // scroll offset of the content
    public int ox, oy;
    public List<XPlane> list = new ArrayList<XPlane>();

    private boolean scrollable;
    private boolean dragging;
    private float lastTouchY;

    private int shiftFrames, shiftEndX, shiftEndY;
    private float shiftX, shiftY, shiftStepX, shiftStepY;

    public XViewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        XVal.xgMain.sb.add(this);
    }

    public void add(XPlane plane) {
        synchronized (list) {
            if (!list.contains(plane)) {
                list.add(plane);
            }
        }
        Set_Z();
    }

    public void Remove(XPlane plane) {
        synchronized (list) {
            list.remove(plane);
        }
    }

    /**
     * Sorts the planes by z; equal z keep the order they were added in.
     */
    public void Set_Z() {
        synchronized (list) {
            Collections.sort(list, Z_ORDER);
        }
    }

    public void setZ(int z) {
        this.z = z;
        XVal.xgMain.sb.set_zs();
    }

    XPlane[] snapshot() {
        synchronized (list) {
            return list.toArray(new XPlane[list.size()]);
        }
    }

    public void setSrcollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Scrolls the content to (ox, oy) over frames frames; 1 lands on the next update.
     */
    public void ShiftingTo(int toX, int toY, int frames) {
        shiftEndX = toX;
        shiftEndY = toY;
        if (frames <= 0) {
            shiftFrames = 0;
            ox = toX;
            oy = toY;
            return;
        }
        shiftFrames = frames;
        shiftX = ox;
        shiftY = oy;
        shiftStepX = (toX - ox) * 1f / frames;
        shiftStepY = (toY - oy) * 1f / frames;
    }

    public boolean isShifting() {
        return shiftFrames > 0;
    }

    /**
     * Whether the current touch point lies in this viewport.
     */
    public boolean IsIn() {
        return isPointIn(XInput.TouchX, XInput.TouchY);
    }

    /**
     * Whether a view point (touch coordinates) lies in this viewport.
     */
    boolean isPointIn(float touchX, float touchY) {
        float gx = (touchX - XVal.SceneDX) * XVal.SZoomF;
        float gy = (touchY - XVal.SceneDY) * XVal.SZoomF;
        return gx >= x && gx < x + width && gy >= y && gy < y + height;
    }

    /**
     * Height of the content: the lowest bottom edge of the planes.
     */
    private int contentHeight() {
        int bottom = 0;
        for (XPlane plane : snapshot()) {
            int b = (int) (plane.y + plane.height * plane.zoomY);
            if (b > bottom) {
                bottom = b;
            }
        }
        return bottom;
    }

    private void updateDrag() {
        if (!XInput.OnTouchDown) {
            dragging = false;
            return;
        }
        if (!dragging) {
            dragging = IsIn();
            lastTouchY = XInput.TouchY;
            return;
        }
        if (XInput.OnTouchMove && !isShifting()) {
            int next = (int) (oy + (XInput.TouchY - lastTouchY) * XVal.SZoomF);
            int min = Math.min(0, height - contentHeight());
            oy = next > 0 ? 0 : (next < min ? min : next);
        }
        lastTouchY = XInput.TouchY;
    }

    @Override
    public void update() {
        super.update();
        if (shiftFrames > 0) {
            shiftFrames--;
            if (shiftFrames == 0) {
                ox = shiftEndX;
                oy = shiftEndY;
            } else {
                shiftX += shiftStepX;
                shiftY += shiftStepY;
                ox = (int) shiftX;
                oy = (int) shiftY;
            }
        }
        if (scrollable) {
            updateDrag();
        }
        for (XPlane plane : snapshot()) {
            plane.update();
        }
    }

    private void clip() {
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        GLES20.glScissor(XVal.SceneDX + (int) (x * XVal.SZoom),
                XVal.SHeight - (int) (y * XVal.SZoom) - (int) (height * XVal.SZoom) - XVal.SceneDY,
                (int) (width * XVal.SZoom), (int) (height * XVal.SZoom));
    }

    /**
     * Draws the visible planes clipped to the area; the clip is set again before each plane,
     * since a plane may clip for itself.
     */
    @Override
    public void draw() {
        if (!visible || opacity <= 0) {
            return;
        }
        for (XPlane plane : snapshot()) {
            if (plane.visible) {
                clip();
                plane.draw();
            }
        }
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }

    @Override
    public void drawCanvas(Canvas canvas) {
        if (!visible || opacity <= 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
        for (XPlane plane : snapshot()) {
            plane.drawCanvas(canvas);
        }
        canvas.restore();
    }

    @Override
    public void releaseTexture() {
        for (XPlane plane : snapshot()) {
            plane.releaseTexture();
        }
    }

    /**
     * Leaves the screen and disposes the planes still in it.
     */
    @Override
    public void dispose() {
        XVal.xgMain.sb.Remove(this);
        for (XPlane plane : snapshot()) {
            plane.dispose();
        }
        synchronized (list) {
            list.clear();
        }
    }
}
