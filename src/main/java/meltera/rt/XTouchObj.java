/*
 * Holds one touch's state code, the position where it began and its latest position, so hasMoved
 * can tell a tap from a drag.
 */
package meltera.rt;

public class XTouchObj {
	private int state;	// 状态
	private float originalX, originalY;	// 原始点击坐标
	private float curX, curY;	// 当前坐标

    public XTouchObj() {
        state = 0;
    }
	
	public float getCurrentX() {
		return curX;
	}
	
	public float getCurrentY() {
		return curY;
	}
	
	public float getOriginalX() {
		return originalX;
	}
	
	public float getOriginalY() {
		return originalY;
	}
	
	public int getState() {
		return state;
	}

    // 是否滑动（移动距离超过15）
    public boolean hasMoved() {
        float dx = curX - originalX;
        float dy = curY - originalY;
        // Compares the squared distance with 15*15 to avoid a square root. For example, dx=9 and
        // dy=12 give exactly 225, which still counts as not moved.
        return (dx * dx + dy * dy) > 225;
    }

	
	public void setCurrentPos(float x, float y) {
		curX = x;
		curY = y;
	}
	
	public void setOriginalPos(float x, float y) {
		originalX = x;
		originalY = y;
	}
	
	public void setState(int state) {
		this.state = state;
	}

}
