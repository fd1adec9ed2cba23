package meltera.root.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import meltera.rt.XVal;
import meltera.rt.XViewport;

import java.nio.FloatBuffer;

/**
 * A textured quad: position, size, z, zoom, opacity, rotation and mirror, with the frame-counted
 * slide, scale, fade and rotate moves. All of it is computed here each update; the GL is only
 * asked to draw the quad with the bitmap's texture, which is uploaded when the bitmap changed.
 */
public class XPlane {
    /**
     * Texture corners in the vertex order top-left, top-right, bottom-right, bottom-left, by
     * mirror type: 0 none, 1 upside down, 2 left to right, 3 both.
     */
    private static final float[][] MIRROR_COORDINATES = {
            { 0, 0, 1, 0, 1, 1, 0, 1 },
            { 0, 1, 1, 1, 1, 0, 0, 0 },
            { 1, 0, 0, 0, 0, 1, 1, 1 },
            { 1, 1, 0, 1, 0, 0, 1, 0 } };

    public int x, y, z;
    public int width, height;
    public float zoomX = 1f, zoomY = 1f;
    // 0 transparent .. 1 opaque
    public float opacity = 1f;
    public boolean visible = true;
    public XViewport viewport;

    // clockwise degrees about (rotateX, rotateY), the centre in game pixels
    public float angle;
    public float rotateX, rotateY;

    // the running rotate move: total angle, frames done and in all, centre type and given centre
    public int rotateAngle;
    public int rotateFrames;
    public int rotateFramesTemp;
    public int rotateType;
    public float rotateXTemp, rotateYTemp;
    private float rotateStep;
    private float rotateEnd;

    protected Bitmap mBitmap;
    protected FloatBuffer coordinateBuffer;
    protected int textureID = -1;
    // the bitmap changed since its texture was made
    protected boolean textureDirty;
    private int mirrorType;

    // slide, scale and fade moves: frames left, end values, float positions and steps
    private int slideFrames, endX, endY;
    private float slideX, slideY, slideStepX, slideStepY;
    private int scaleFrames;
    private float endZoomX, endZoomY, scaleStepX, scaleStepY;
    private int fadeFrames;
    private float endOpacity, fadeStep;

    public XPlane() {
        setMirror(0);
    }

    public XPlane(Bitmap bitmap) {
        this();
        if (bitmap != null && !bitmap.isRecycled()) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        mBitmap = bitmap;
        textureDirty = true;
    }

    /**
     * Uses bitmap as this plane's image from the next draw on.
     */
    public void initTexture(Bitmap bitmap) {
        mBitmap = bitmap;
        textureDirty = true;
    }

    /**
     * Frees the texture and the bitmap.
     */
    public void disposeSRC() {
        textureID = TextureUtil.getInstance().deleteTexture(textureID);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
    }

    /**
     * Frees the texture; the bitmap is left to its owner.
     */
    public void dispose() {
        textureID = TextureUtil.getInstance().deleteTexture(textureID);
    }

    /**
     * Forgets the texture after the GL context is gone; the next draw uploads the bitmap again.
     */
    public void releaseTexture() {
        textureID = -1;
        textureDirty = true;
    }

    public int getMirrorType() {
        return mirrorType;
    }

    public void setMirror(int type) {
        mirrorType = type & 3;
        coordinateBuffer = ToolsUtil.getInstance().formatFloatData(MIRROR_COORDINATES[mirrorType], false);
    }

    /**
     * Texture corners for a mirror type, for planes that draw several quads.
     */
    protected static float[] mirrorCoordinates(int type) {
        return MIRROR_COORDINATES[type & 3];
    }

    /**
     * X of the plane on the game screen (viewport position and scroll added).
     */
    protected int getScreenX() {
        return viewport == null ? x : x + viewport.x + viewport.ox;
    }

    protected int getScreenY() {
        return viewport == null ? y : y + viewport.y + viewport.oy;
    }

    /**
     * The opacity drawn, with the viewport's.
     */
    protected float getDrawOpacity() {
        return viewport == null ? opacity : opacity * viewport.opacity;
    }

    // ---------------------------------------------------------------- moves

    public void slideTo(int toX, int toY, int frames) {
        endX = toX;
        endY = toY;
        if (frames <= 0) {
            slideFrames = 0;
            x = toX;
            y = toY;
            return;
        }
        slideFrames = frames;
        slideX = x;
        slideY = y;
        slideStepX = (toX - x) * 1f / frames;
        slideStepY = (toY - y) * 1f / frames;
    }

    public void scaleTo(float toX, float toY, int frames) {
        endZoomX = toX;
        endZoomY = toY;
        if (frames <= 0) {
            scaleFrames = 0;
            zoomX = toX;
            zoomY = toY;
            return;
        }
        scaleFrames = frames;
        scaleStepX = (toX - zoomX) / frames;
        scaleStepY = (toY - zoomY) / frames;
    }

    public void fadeTo(float to, int frames) {
        endOpacity = to;
        if (frames <= 0) {
            fadeFrames = 0;
            opacity = to;
            return;
        }
        fadeFrames = frames;
        fadeStep = (to - opacity) / frames;
    }

    /**
     * Sets the opacity to from, then fades to to.
     */
    public void fade(float from, float to, int frames) {
        opacity = from;
        fadeTo(to, frames);
    }

    /**
     * Turns by totalAngle over frames frames, step degrees a frame (radians when isRadian), about
     * a centre chosen by type: 10 the given (centerX, centerY), 1 the top-left corner, else the
     * middle of the plane. The angle ends at the current one plus totalAngle.
     */
    public void rotateTo(int totalAngle, float step, int frames, int type, int centerX, int centerY, boolean isRadian) {
        float total = isRadian ? (float) Math.toDegrees(totalAngle) : totalAngle;
        rotateAngle = totalAngle;
        rotateStep = isRadian ? (float) Math.toDegrees(step) : step;
        rotateFramesTemp = frames;
        rotateFrames = 0;
        rotateType = type;
        rotateXTemp = centerX;
        rotateYTemp = centerY;
        rotateEnd = angle + total;
        if (frames <= 0) {
            angle = rotateEnd;
        }
        updateRotateCenter();
    }

    /**
     * Ends the rotate move and turns the plane back upright.
     */
    public void stopRotate() {
        rotateFrames = 0;
        rotateFramesTemp = 0;
        rotateAngle = 0;
        rotateType = 0;
        angle = 0;
    }

    /**
     * Ends the slide, scale and fade moves where they are.
     */
    public void stopTrans() {
        slideFrames = 0;
        scaleFrames = 0;
        fadeFrames = 0;
    }

    public boolean isSliding() {
        return slideFrames > 0;
    }

    public boolean isScaling() {
        return scaleFrames > 0;
    }

    public boolean isFading() {
        return fadeFrames > 0;
    }

    public int getEndX() {
        return isSliding() ? endX : x;
    }

    public int getEndY() {
        return isSliding() ? endY : y;
    }

    public float getEndZoomX() {
        return isScaling() ? endZoomX : zoomX;
    }

    public float getEndZoomY() {
        return isScaling() ? endZoomY : zoomY;
    }

    public float getEndOpacity() {
        return isFading() ? endOpacity : opacity;
    }

    private void updateRotateCenter() {
        int curX = getScreenX();
        int curY = getScreenY();
        if (rotateType == 10) {
            rotateX = rotateXTemp + (curX - x);
            rotateY = rotateYTemp + (curY - y);
        } else if (rotateType == 1) {
            rotateX = curX;
            rotateY = curY;
        } else {
            rotateX = curX + width * zoomX / 2f;
            rotateY = curY + height * zoomY / 2f;
        }
    }

    /**
     * One frame of the moves. The last frame of a move lands exactly on its end values.
     */
    public void update() {
        if (slideFrames > 0) {
            slideFrames--;
            if (slideFrames == 0) {
                x = endX;
                y = endY;
            } else {
                slideX += slideStepX;
                slideY += slideStepY;
                x = (int) slideX;
                y = (int) slideY;
            }
        }
        if (scaleFrames > 0) {
            scaleFrames--;
            if (scaleFrames == 0) {
                zoomX = endZoomX;
                zoomY = endZoomY;
            } else {
                zoomX += scaleStepX;
                zoomY += scaleStepY;
            }
        }
        if (fadeFrames > 0) {
            fadeFrames--;
            if (fadeFrames == 0) {
                opacity = endOpacity;
            } else {
                opacity += fadeStep;
            }
        }
        if (rotateFrames < rotateFramesTemp) {
            rotateFrames++;
            angle = (rotateFrames >= rotateFramesTemp) ? rotateEnd : angle + rotateStep;
        }
        updateRotateCenter();
    }

    // ---------------------------------------------------------------- drawing

    /**
     * Corners of a w x h quad at (left, top) in game pixels, turned by this plane's angle, in
     * clip space.
     */
    protected FloatBuffer makeVertexBuffer(float left, float top, float w, float h) {
        return makeVertexBuffer(left, top, w, h, 0);
    }

    /**
     * The same, with the quad first turned by turn degrees about its own middle.
     */
    protected FloatBuffer makeVertexBuffer(float left, float top, float w, float h, float turn) {
        float[] px = { left, left + w, left + w, left };
        float[] py = { top, top, top + h, top + h };
        if (turn % 360 != 0) {
            turnPoints(px, py, left + w / 2f, top + h / 2f, turn);
        }
        if (angle % 360 != 0) {
            turnPoints(px, py, rotateX, rotateY, angle);
        }
        float[] vertices = new float[8];
        for (int i = 0; i < 4; i++) {
            vertices[i * 2] = ToolsUtil.getInstance().convertCoordinateX(px[i]);
            vertices[i * 2 + 1] = ToolsUtil.getInstance().convertCoordinateY(py[i]);
        }
        return ToolsUtil.getInstance().formatFloatData(vertices, true);
    }

    /**
     * Turns the points clockwise on screen (y down) by degrees about (cx, cy).
     */
    private static void turnPoints(float[] px, float[] py, float cx, float cy, float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        for (int i = 0; i < px.length; i++) {
            float dx = px[i] - cx, dy = py[i] - cy;
            px[i] = cx + dx * cos - dy * sin;
            py[i] = cy + dx * sin + dy * cos;
        }
    }

    /**
     * Uploads the bitmap when it changed since the last upload.
     */
    protected void syncTexture() {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        if (textureDirty || textureID < 0) {
            textureID = TextureUtil.getInstance().deleteTexture(textureID);
            textureID = TextureUtil.getInstance().loadTexture(mBitmap);
            textureDirty = false;
        }
    }

    /**
     * Draws the bitmap over width*zoomX by height*zoomY game pixels.
     */
    public void draw() {
        float drawOpacity = getDrawOpacity();
        if (!visible || drawOpacity <= 0 || mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        syncTexture();
        FloatBuffer vertexBuffer = makeVertexBuffer(getScreenX(), getScreenY(), width * zoomX, height * zoomY);
        TextureUtil.getInstance().drawTexture(textureID, vertexBuffer, coordinateBuffer, drawOpacity);
    }

    /**
     * Draws bitmap on a canvas in game pixels as draw() puts it on the screen: size w x h at
     * (left, top), mirrored by mirror, turned by turn degrees about its middle and then by this
     * plane's angle.
     */
    protected void drawBitmapOnCanvas(Canvas canvas, Bitmap bitmap, float left, float top, float w, float h,
                                      int mirror, float turn, float drawOpacity) {
        if (bitmap == null || bitmap.isRecycled() || drawOpacity <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(((mirror & 2) != 0 ? -1 : 1) * w / bitmap.getWidth(),
                ((mirror & 1) != 0 ? -1 : 1) * h / bitmap.getHeight(), 0, 0);
        matrix.postTranslate((mirror & 2) != 0 ? left + w : left, (mirror & 1) != 0 ? top + h : top);
        if (turn % 360 != 0) {
            matrix.postRotate(turn, left + w / 2f, top + h / 2f);
        }
        if (angle % 360 != 0) {
            matrix.postRotate(angle, rotateX, rotateY);
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.min(255, (int) (drawOpacity * 255)));
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Draws this plane on a canvas in game pixels (for screen captures).
     */
    public void drawCanvas(Canvas canvas) {
        if (!visible) {
            return;
        }
        drawBitmapOnCanvas(canvas, mBitmap, getScreenX(), getScreenY(), width * zoomX, height * zoomY,
                mirrorType, 0, getDrawOpacity());
    }
}
