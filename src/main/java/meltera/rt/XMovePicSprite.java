/*
 * Shows a base bitmap through XPlane and layers a list of part animations (Dparts) over it,
 * drawing each part's current frame as its own textured quad and stepping that part one frame per
 * draw. Each quad sits at the sprite position plus any viewport offset and is scaled by
 * zoomX/zoomY. It is rotated about rotateX/rotateY when the angle, truncated to an int, is not a
 * multiple of 360, then converted to GL coordinates by ToolsUtil. Parts of type 2 are started or
 * stopped by name, and only when that name equals talkName. The sprite registers with its viewport
 * or XVal.xgMain.sb and unregisters on dispose.
 */
package meltera.rt;

import android.graphics.Bitmap;

import meltera.root.shape.TextureInfo;
import meltera.root.shape.TextureUtil;
import meltera.root.shape.ToolsUtil;
import meltera.root.shape.XPlane;

import weldavan.game.data.DCell;
import weldavan.game.data.Dparts;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

// 移动图片精灵
public class XMovePicSprite extends XPlane {
	public List<Dparts> actions; 	// 各部件动画
	public String dataPath;	// 数据文件目录
	public String talkName;	// 台词或图片动画名称

    public XMovePicSprite(Bitmap bg, XViewport view) {
        super(bg);
        viewport = view;
        actions = new ArrayList<>();
        dataPath = "";
        talkName = "";
        init();
    }

    // 绘制当前帧
    private void drawCurrentFrame() {
        if (actions!=null) {
            for (int i=0, size=actions.size();i<size;++i) {
                DCell one = actions.get(i).getCurrentFrame();
                if (one!=null) {
                    FloatBuffer vb = updateItemInfo(one.texture);
                    TextureUtil.getInstance().drawTexture(one.texture.ID, vb, coordinateBuffer, 1);
                    actions.get(i).nextFrame();
                }
            }
        }
    }

    private void init() {
        if (viewport!=null) {
            viewport.add(this);
        } else {
            XVal.xgMain.sb.add(this);
        }
    }

    /**
     * Builds the quad for one frame texture, sized by the texture's size times zoomX/zoomY, in the
     * order top-left, top-right, bottom-right, bottom-left. Example: curX=100, a width of 40 and
     * zoomX=1.5 give x1=160.
     */
    private FloatBuffer updateItemInfo(TextureInfo texInfo) {
        int curX = x, curY = y;
        if (viewport!=null) {
            curX += viewport.x+viewport.ox;
            curY += viewport.y+viewport.oy;
        }
        int x1 = (int) (curX + texInfo.width * zoomX);
        int y1 = (int) (curY + texInfo.height * zoomY);

        float vX = ToolsUtil.getInstance().convertCoordinateX(curX);
        float vX2 = ToolsUtil.getInstance().convertCoordinateX(x1);
        float vY = ToolsUtil.getInstance().convertCoordinateY(curY);
        float vY2 = ToolsUtil.getInstance().convertCoordinateY(y1);
        float[] vertices = new float[] { vX, vY, vX2, vY, vX2, vY2, vX, vY2 };

        // The angle is truncated before the test, so 0.5 or 360.0 skip rotation, while 90.7
        // rotates by the full 90.7.
        int a = (int)(angle);
        if (a%360!=0) {
            // 原始4个点的坐标
            int pX0 = curX, pY0 = curY;
            int pX1 = x1, pY1 = curY;
            int pX2 = x1, pY2 = y1;
            int pX3 = curX, pY3 = y1;
            // 计算旋转之后的矩形四个顶点的坐标
            if (a%360==0) {
                // 优化，不需要进行计算

            } else {
                pX0 = ToolsUtil.getInstance().getClockwisePointX(curX, curY, rotateX, rotateY, angle);
                pY0 = ToolsUtil.getInstance().getClockwisePointY(curX, curY, rotateX, rotateY, angle);
                pX1 = ToolsUtil.getInstance().getClockwisePointX(x1, curY, rotateX, rotateY, angle);
                pY1 = ToolsUtil.getInstance().getClockwisePointY(x1, curY, rotateX, rotateY, angle);
                pX2 = ToolsUtil.getInstance().getClockwisePointX(x1, y1, rotateX, rotateY, angle);
                pY2 = ToolsUtil.getInstance().getClockwisePointY(x1, y1, rotateX, rotateY, angle);
                pX3 = ToolsUtil.getInstance().getClockwisePointX(curX, y1, rotateX, rotateY, angle);
                pY3 = ToolsUtil.getInstance().getClockwisePointY(curX, y1, rotateX, rotateY, angle);
            }
            float[] tmp = new float[] {
                    ToolsUtil.getInstance().convertCoordinateX(pX0),
                    ToolsUtil.getInstance().convertCoordinateY(pY0),
                    ToolsUtil.getInstance().convertCoordinateX(pX1),
                    ToolsUtil.getInstance().convertCoordinateY(pY1),
                    ToolsUtil.getInstance().convertCoordinateX(pX2),
                    ToolsUtil.getInstance().convertCoordinateY(pY2),
                    ToolsUtil.getInstance().convertCoordinateX(pX3),
                    ToolsUtil.getInstance().convertCoordinateY(pY3) };
            // The rotated corners replace the axis-aligned ones in the same corner order.
            System.arraycopy(tmp, 0, vertices, 0, tmp.length);
        }

        return ToolsUtil.getInstance().formatFloatData(vertices, true);
    }

    // 释放素材
    public void clearSRC() {
        // Rotation is stopped and the base texture released before the parts are disposed. The
        // list itself stays non-null and ends up empty.
        stopRotate();
        disposeSRC();
        if (actions!=null) {
            for (int i=0; i<actions.size(); ++i) {
                actions.get(i).dispose();
            }
            actions.clear();
        }
    }
	
	// 释放资源
    @Override
	public void dispose() {
        // Unregistered first so the container no longer holds the sprite while its resources are
        // released. Afterwards actions is null, so startPlay and stopPlay return early.
        if (viewport!=null) {
            viewport.Remove(this);
        } else {
            XVal.xgMain.sb.Remove(this);
        }
		clearSRC();
		actions = null;
	}

    // 绘制图片
    @Override
    public void draw() {
        // Returns without drawing when hidden or fully transparent; otherwise the base image is
        // drawn first and the parts go on top.
        if (!visible || opacity==0.0f) {
            return;
        }
        super.draw();
        drawCurrentFrame();
    }
	
	// 是否为空
	public boolean isReleased() {
        return (mBitmap == null && (actions==null || actions.size()<=0));
	}
	
	// 设置图片，相当于图片切换
    public void setBackground(Bitmap bg) {
        Bitmap toSet = bg;
        // Setting the same bitmap again does nothing; a different one releases the old texture
        // first. With null, the old texture is released and width/height keep their old values. A
        // recycled bitmap also keeps the old size but is still passed to initTexture.
        if (mBitmap!=toSet) {
            disposeSRC();
            if (toSet!=null) {
				if (!toSet.isRecycled()) {
					width = toSet.getWidth();
					height = toSet.getHeight();
				}
				initTexture(toSet);
            }
        }
    }
	
	// 设置z坐标
	public void setZ(int z) {
		this.z = z;
		if (viewport!=null) {
            viewport.Set_Z();
        } else {
            XVal.xgMain.sb.set_zs();
        }
	}
	
	// 播放
	public void startPlay(String name) {
		// Acts only when the name matches a non-empty talkName, and only on parts of type 2; other
		// parts keep their state.
		if (actions==null || talkName.length()<=0 || !name.equals(talkName)) {
			return;
		}
		for (int i=0, size=actions.size();i<size;++i) {
			Dparts p = actions.get(i);
			if (p!=null && p.type==2) {
				p.setPlay(true);
			}
		}
	}
	
	// 停止播放
	public void stopPlay(String name) {
		// Uses the same name and part-type checks as startPlay.
		if (actions==null || talkName.length()<=0 || !name.equals(talkName)) {
			return;
		}
		for (int i=0, size=actions.size();i<size;++i) {
			Dparts p = actions.get(i);
			if (p!=null && p.type==2) {
				p.setStop(true);
			}
		}
	}
	
}
