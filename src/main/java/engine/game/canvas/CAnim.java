/*
 * Wraps one animation for the canvas and falls back to a static picture when no animation is
 * supplied. The constructor creates the fallback sprite only when the animation is null. It loads
 * the picture from the Graphics/Oafs folder onto the canvas viewport, so the constructor builds at
 * most one of the two display objects. Every setter sends its value to the animation if present,
 * else to the fallback sprite, and does nothing once dispose has cleared both. The path, fallback
 * path and talk name are only stored as public data.
 */
package engine.game.canvas;

import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XAnim;
import meltera.rt.XSprite;

/**
 * Describe: 动画对应图片类
 */
public class CAnim {
    public XAnim anim;
    public XSprite errorPic;
    public String path;
    public String errorPicPath;
    public String talkName;

    /**
     * The z value is applied only to the fallback sprite; a supplied animation keeps whatever
     * depth it already has.
     */
    public CAnim(XAnim animation, String path, String errorPicPath, String talkName, int z) {
        this.path = path;
        this.errorPicPath = errorPicPath;
        this.talkName = talkName;
        anim = animation;

        if (anim == null) {
            errorPic = new XSprite(OBitmap.LoadBitamp("Graphics/Oafs/" + errorPicPath), XGameValue.canvas.viewport);
            errorPic.setZ(z);
        }
    }

    /**
     * Both references are nulled after disposal, so a second call and any later setter or play
     * call do nothing.
     */
    public void dispose() {
        if (anim != null) {
            anim.dispose();
            anim = null;
        }
        if (errorPic != null) {
            errorPic.dispose();
            errorPic = null;
        }
    }

    /**
     * Mirroring is passed as 2 when true and 0 otherwise, the same for both display types.
     */
    public void setMirror(boolean isMirror) {
        if (anim != null) {
            anim.setMirror(isMirror ? 2 : 0);
        } else if (errorPic != null) {
            errorPic.setMirror(isMirror ? 2 : 0);
        }
    }

    public void setOpacity(float o) {
        if (anim != null) {
            anim.opacity = o;
        } else if (errorPic != null) {
            errorPic.opacity = o;
        }
    }

    public void setX(int x) {
        if (anim != null) {
            anim.x = x;
        } else if (errorPic != null) {
            errorPic.x = x;
        }
    }

    public void setY(int y) {
        if (anim != null) {
            anim.y = y;
        } else if (errorPic != null) {
            errorPic.y = y;
        }
    }

    public void setZoomX(float zoomx) {
        if (anim != null) {
            anim.zoomX = zoomx;
        } else if (errorPic != null) {
            errorPic.zoomX = zoomx;
        }
    }

    public void setZoomY(float zoomy) {
        if (anim != null) {
            anim.zoomY = zoomy;
        } else if (errorPic != null) {
            errorPic.zoomY = zoomy;
        }
    }

    /**
     * Play control reaches only the animation; with the fallback picture these calls have no
     * effect.
     */
    public void startPlay() {
        if (anim != null) {
            anim.startActions();
        }
    }

    public void stopPlay() {
        if (anim != null) {
            anim.stopActions();
        }
    }
}
