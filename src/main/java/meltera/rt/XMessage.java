/*
 * Draws a list of text lines, each placed by its DText x/y offset from the message origin, with an
 * optional one-copy shadow or six-copy outline in effectColor, and clips them to width×height when
 * both are positive. The constructor registers the object with its viewport, or with
 * XVal.xgMain.sb when there is none. setZ notifies that same container, and dispose removes the
 * object from it. The font falls back to XVal.font whenever none is set. The append and measuring
 * methods treat the last DText as the current line.
 */
package meltera.rt;

import android.opengl.GLES20;

import meltera.root.shape.XFont;
import meltera.root.shape.XPlane;

import weldavan.game.data.DText;

import java.util.ArrayList;
import java.util.List;

public class XMessage extends XPlane {
    private XFont font;	// 字体，null代表默认字体
	private int type;	// 0=普通，1=阴影，2=浮雕
	private XColor effectColor;	// 特效色
	private List<DText> text;		// 文本
    public Object tag;// 标签

    /**
     * Builds a message with no viewport, so init() registers it with XVal.xgMain.sb.
     */
    public XMessage() {
        this(null);
    }

	public XMessage(XViewport viewport) {
        // The viewport must be assigned before init(), because init() uses it to pick the
        // container to register with.
        this.viewport = viewport;
        init();
	}
	
	/**
	 * Draws every non-null line at the message position plus the viewport's position and scroll
	 * offsets, skipping lines that lie wholly outside the vertical range 0..XVal.GHeight.
	 */
	private void drawText() {
        XFont fnt = font;
        if (fnt == null) {
            fnt = XVal.font;
        }
        int curX = x;
        int curY = y;
        if (viewport!=null) {
            curX += viewport.x+viewport.ox;
            curY += viewport.y+viewport.oy;
        }
        for (int i=0; i<text.size(); ++i) {
            DText t = text.get(i);
            // Example: with curY=100, t.y=-130 and a char height of 24, the top is -30 and the
            // bottom is -6, so the line is skipped; with a char height of 40 the bottom is 10 and
            // the line is drawn.
            if (t!=null && t.y+curY<=XVal.GHeight && t.y+curY+fnt.getFontCharHeight()>=0) {
                int curTextX = curX + t.x;
                int curTextY = curY + t.y;
                // Effect copies are drawn before the main pass so the text in t.color lands on
                // top. Type 1 adds one copy shifted one pixel right and down, type 2 adds six
                // copies shifted by one pixel, and any other type draws plain text.
                switch (type) {
                    case 1:
                        fnt.draw(t.textToShow, curTextX + 1, curTextY + 1, effectColor);
                        break;
                    case 2:
                        fnt.draw(t.textToShow, curTextX + 1, curTextY, effectColor);
                        fnt.draw(t.textToShow, curTextX + 1, curTextY - 1, effectColor);
                        fnt.draw(t.textToShow, curTextX, curTextY - 1, effectColor);
                        fnt.draw(t.textToShow, curTextX, curTextY + 1, effectColor);
                        fnt.draw(t.textToShow, curTextX - 1, curTextY, effectColor);
                        fnt.draw(t.textToShow, curTextX - 1, curTextY + 1, effectColor);
                        break;
                }
                fnt.draw(t.textToShow, curTextX, curTextY, t.color);
            }
        }
	}
	
	private void init() {
        font = null;
        type = 0;
        width = 0;
        height = 0;
        text = new ArrayList<DText>();
        if (viewport==null) {
            XVal.xgMain.sb.add(this);
        } else {
            viewport.add(this);
        }
        // Called with the current z so the container is notified of the newly added element.
        setZ(z);
	}
	
	// 增加文字到当前显示文字
	public void addCurrentShowText(String textToShow) {
		// Appends to the last line only; an empty message ignores the call.
		if (text==null || text.size()<=0) {
			return;
		}
		
		DText t = text.get(text.size()-1);
		t.textToShow += textToShow;
	}
	
	public void addText(DText t) {
		if (text==null) {
			text = new ArrayList<DText>();
		}
		
		text.add(t);
	}
	
	public void clear() {
        if (text!=null) {
            text.clear();
        }
	}

    // 是否包含字体
    public boolean containsFont() {
        return font!=null;
    }

    /**
     * The target receives the same DText objects, not copies, so a later addCurrentShowText on
     * either message changes both.
     */
    public void copyTextTo(XMessage to) {
        to.clear();
        if (text!=null) {
            for (int i=0; i<text.size(); ++i) {
                to.addText(text.get(i));
            }
        }
    }
	
	// 释放资源
	@Override
	public void dispose() {
		clear();
        if (viewport!=null) {
            viewport.Remove(this);
        } else {
            XVal.xgMain.sb.Remove(this);
        }
	}

    // 绘制指定类型文字
    @Override
    public void draw() {
        if (!visible || text==null || text.size()<=0
                || (font==null && XVal.font==null)) {
            return;
        }
        int curX = x;
        int curY = y;
        if (viewport!=null) {
            curX += viewport.x+viewport.ox;
            curY += viewport.y+viewport.oy;
        }
        // Clipping applies only when both width and height are positive; setTextField with a zero
        // dimension turns it off.
        if (width>0 && height>0) {
			GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
			// GL scissor boxes count from the bottom-left in screen pixels, so the top is flipped
			// and scaled. With SZoom=2, curY=10, height=50, SHeight=1000 and SceneDY=0, the box
			// starts at y=1000-20-100=880 and is 100 high.
			GLES20.glScissor(XVal.SceneDX + (int)(curX*XVal.SZoom),
					XVal.SHeight - (int)(curY*XVal.SZoom) - (int)(height*XVal.SZoom) - XVal.SceneDY, 
					(int)(width*XVal.SZoom), (int)(height*XVal.SZoom));
		}
        drawText();
        // Disabled again after drawing so that later draws of other elements are not clipped by
        // this box.
        if (width>0 && height>0) {
			GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
		}
    }
	
	// 获取当前显示的文字
	public String getCurrentShowText() {
		if (text==null || text.size()<=0) {
			return "";
		}
		
		return text.get(text.size()-1).textToShow;
	}
	
	// 获取当前显示文字的高度
	public int getCurrentShowTextHeight() {
		XFont fnt = font;
        if (fnt == null) {
            fnt = XVal.font;
        }
		return fnt.getFontCharHeight();
	}
	
	// 获取当前显示文字的宽度
	public int getCurrentShowTextWidth() {
		XFont fnt = font;
        if (fnt == null) {
            fnt = XVal.font;
        }
		return fnt.getStringWidth(getCurrentShowText());
	}

    // 获取文字
    public List<DText> getText() {
        return text;
    }
	
	// 是否为空
	public boolean isNull() {
		return (text==null || text.size()<=0);
	}
	
	// 设置字体，null代表默认
	public void setFont(XFont fnt) {
		font = fnt;
	}
	
	// 设置显示区域
	public void setTextField(int w, int h) {
		width = w;
		height = h;
	}

	// 设置特效类型和特效色
	public void setTypeAndColor(int type, XColor effectColor) {
		this.type = type;
		this.effectColor = effectColor;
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
	
}
