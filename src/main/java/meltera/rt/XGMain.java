package meltera.rt;

import android.graphics.Canvas;

import meltera.root.shape.XPlane;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The screen: every plane and viewport not inside a viewport, kept in z order in sb. Each frame
 * runs their moves and draws the visible ones from low z to high.
 */
public class XGMain {
    public Batch sb = new Batch();

    /**
     * One frame: update every plane, then draw it when visible.
     */
    public void update() {
        for (XPlane plane : sb.snapshot()) {
            plane.update();
            if (plane.visible) {
                plane.draw();
            }
        }
    }

    /**
     * The GL context is gone: every plane uploads its bitmap again when next drawn.
     */
    public void release() {
        for (XPlane plane : sb.snapshot()) {
            plane.releaseTexture();
        }
    }

    /**
     * Draws the planes with z below maxZ on a canvas in game pixels.
     */
    public void drawCapture(Canvas canvas, int maxZ) {
        for (XPlane plane : sb.snapshot()) {
            if (plane.z < maxZ) {
                plane.drawCanvas(canvas);
            }
        }
    }

    /**
     * The z-ordered list of the screen's planes.
     */
    public static class Batch {
        private final List<XPlane> list = new ArrayList<XPlane>();

        public void add(XPlane plane) {
            synchronized (list) {
                if (!list.contains(plane)) {
                    list.add(plane);
                }
            }
            set_zs();
        }

        public void Remove(XPlane plane) {
            synchronized (list) {
                list.remove(plane);
            }
        }

        /**
         * Sorts by z; equal z keep the order they were added in.
         */
        public void set_zs() {
            synchronized (list) {
                Collections.sort(list, XViewport.Z_ORDER);
            }
        }

        XPlane[] snapshot() {
            synchronized (list) {
                return list.toArray(new XPlane[list.size()]);
            }
        }
    }
}
