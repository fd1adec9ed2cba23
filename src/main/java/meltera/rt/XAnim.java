package meltera.rt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import meltera.root.shape.TextureUtil;
import meltera.root.shape.ToolsUtil;
import meltera.root.shape.XPlane;

import weldavan.game.data.DAnimAction;
import weldavan.game.data.DFrameInfo;
import weldavan.game.data.DModuleInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A frame animation of width x height: an optional background picture, and the actions being
 * shown, each a list of frames made of named images (modules) placed, zoomed, turned and faded.
 * Every update moves each shown action one frame on. The whole animation moves, zooms, fades,
 * turns and mirrors as a plane.
 */
public class XAnim extends XPlane {
    private boolean clip;

    // the animation's actions, and the copies being shown with their index and play type
    private List<DAnimAction> animInfo = new ArrayList<DAnimAction>();
    private List<DAnimAction> showActions = new ArrayList<DAnimAction>();
    private List<int[]> showInfo = new ArrayList<int[]>();

    // module images by name, and their textures
    private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
    private HashMap<String, Integer> textures = new HashMap<String, Integer>();

    // background picture: offset in the animation and 0..255 opacity
    private int backgroundX, backgroundY, backgroundOpacity = 255;

    /**
     * @param clip draw nothing outside the width x height area
     */
    public XAnim(int width, int height, XViewport viewport, boolean clip) {
        this.width = width;
        this.height = height;
        this.viewport = viewport;
        this.clip = clip;
        if (viewport != null) {
            viewport.add(this);
        } else {
            XVal.xgMain.sb.add(this);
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

    public void setAnimInfo(List<DAnimAction> actions) {
        animInfo = actions != null ? actions : new ArrayList<DAnimAction>();
    }

    /**
     * Names of the images action index uses, null for no such action.
     */
    public List<String> getTextureNameList(int index) {
        if (index < 0 || index >= animInfo.size() || animInfo.get(index) == null) {
            return null;
        }
        return animInfo.get(index).getUsedTextureNameList();
    }

    public boolean checkTexture(String name) {
        return images.containsKey(name);
    }

    public void addTexture(String name, Bitmap bitmap) {
        Bitmap old = images.put(name, bitmap);
        if (old != null && old != bitmap && !old.isRecycled()) {
            old.recycle();
        }
        Integer id = textures.remove(name);
        if (id != null) {
            TextureUtil.getInstance().deleteTexture(id);
        }
    }

    /**
     * Starts showing action index, played by playType (1 loop, 2 played on demand by
     * startActions/stopActions).
     */
    public void addShowAction(int index, int playType) {
        if (index < 0 || index >= animInfo.size() || animInfo.get(index) == null) {
            return;
        }
        DAnimAction action = animInfo.get(index).makeACopy();
        action.setLoopType(playType);
        showActions.add(action);
        showInfo.add(new int[] { index, playType });
    }

    /**
     * The shown actions as [{"actIndex", "actType"}], as saves keep them.
     */
    public JSONArray getCurShowActionInfo() {
        JSONArray array = new JSONArray();
        try {
            for (int[] info : showInfo) {
                JSONObject obj = new JSONObject();
                obj.put("actIndex", info[0]);
                obj.put("actType", info[1]);
                array.put(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Plays the shown actions (those of play type 2 run only while played).
     */
    public void startActions() {
        for (DAnimAction action : showActions) {
            action.setStop(false);
            action.setPlay(true);
        }
    }

    /**
     * Lets the shown actions run to their last frame and stay there.
     */
    public void stopActions() {
        for (DAnimAction action : showActions) {
            action.setStop(true);
        }
    }

    /**
     * @param x offset in the animation
     * @param opacity 0..255
     */
    public void setBackground(Bitmap bitmap, int x, int y, int opacity) {
        if (mBitmap != bitmap) {
            disposeSRC();
            initTexture(bitmap);
        }
        backgroundX = x;
        backgroundY = y;
        backgroundOpacity = opacity;
    }

    @Override
    public void update() {
        super.update();
        if (visible) {
            for (DAnimAction action : showActions) {
                action.nextFrame();
            }
        }
    }

    /**
     * Calls draw for the background and each module of the current frames, with its image, corner
     * position and size in game pixels, its mirror, its own turn (degrees about its middle) and
     * opacity.
     */
    private interface ModuleDrawer {
        void draw(String name, Bitmap image, float left, float top, float w, float h, int mirror, float turn, float opacity);
    }

    private void forEachModule(ModuleDrawer drawer) {
        float baseX = getScreenX();
        float baseY = getScreenY();
        boolean mirrored = (getMirrorType() & 2) != 0;
        float drawOpacity = getDrawOpacity();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            float w = mBitmap.getWidth() * zoomX, h = mBitmap.getHeight() * zoomY;
            float left = mirrored ? baseX + (width - backgroundX) * zoomX - w : baseX + backgroundX * zoomX;
            drawer.draw(null, mBitmap, left, baseY + backgroundY * zoomY, w, h, getMirrorType(), 0,
                    drawOpacity * backgroundOpacity / 255f);
        }
        for (DAnimAction action : showActions) {
            DFrameInfo frame = action.getCurFrame();
            if (frame == null) {
                continue;
            }
            for (DModuleInfo module : frame.getModuleInfo()) {
                Bitmap image = images.get(module.moduleName);
                if (image == null || image.isRecycled()) {
                    continue;
                }
                float w = image.getWidth() * module.zoomX * zoomX;
                float h = image.getHeight() * module.zoomY * zoomY;
                float left = mirrored ? baseX + (width - module.x) * zoomX - w : baseX + module.x * zoomX;
                float opacity = action.isSupportOpacity() ? drawOpacity * module.opacity / 255f : drawOpacity;
                drawer.draw(module.moduleName, image, left, baseY + module.y * zoomY, w, h,
                        mirrored ? module.mirrorType ^ 2 : module.mirrorType,
                        mirrored ? -module.rotate : module.rotate, opacity);
            }
        }
    }

    @Override
    public void draw() {
        if (!visible || getDrawOpacity() <= 0) {
            return;
        }
        if (clip) {
            GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
            GLES20.glScissor(XVal.SceneDX + (int) (getScreenX() * XVal.SZoom),
                    XVal.SHeight - (int) ((getScreenY() + height * zoomY) * XVal.SZoom) - XVal.SceneDY,
                    (int) (width * zoomX * XVal.SZoom), (int) (height * zoomY * XVal.SZoom));
        }
        syncTexture();
        forEachModule(new ModuleDrawer() {
            @Override
            public void draw(String name, Bitmap image, float left, float top, float w, float h, int mirror, float turn, float opacity) {
                int id;
                if (name == null) {
                    id = textureID;
                } else {
                    Integer known = textures.get(name);
                    if (known == null) {
                        known = TextureUtil.getInstance().loadTexture(image);
                        textures.put(name, known);
                    }
                    id = known;
                }
                FloatBuffer coordinates = ToolsUtil.getInstance().formatFloatData(mirrorCoordinates(mirror), false);
                TextureUtil.getInstance().drawTexture(id, makeVertexBuffer(left, top, w, h, turn), coordinates, opacity);
            }
        });
        if (clip) {
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        }
    }

    @Override
    public void drawCanvas(final Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.save();
        if (clip) {
            canvas.clipRect(getScreenX(), getScreenY(), getScreenX() + width * zoomX, getScreenY() + height * zoomY);
        }
        forEachModule(new ModuleDrawer() {
            @Override
            public void draw(String name, Bitmap image, float left, float top, float w, float h, int mirror, float turn, float opacity) {
                drawBitmapOnCanvas(canvas, image, left, top, w, h, mirror, turn, opacity);
            }
        });
        canvas.restore();
    }

    @Override
    public void releaseTexture() {
        super.releaseTexture();
        textures.clear();
    }

    /**
     * Leaves the screen and frees the images and textures; the actions stay with their owner.
     */
    @Override
    public void dispose() {
        if (viewport != null) {
            viewport.Remove(this);
        } else {
            XVal.xgMain.sb.Remove(this);
        }
        disposeSRC();
        for (Integer id : textures.values()) {
            TextureUtil.getInstance().deleteTexture(id);
        }
        textures.clear();
        for (Bitmap bitmap : images.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        images.clear();
        showActions.clear();
        showInfo.clear();
    }
}
