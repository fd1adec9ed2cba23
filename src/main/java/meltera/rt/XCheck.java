package meltera.rt;

import android.graphics.Bitmap;

/**
 * A check box of two images (off, on). Linked with another check it acts as a pair of radio
 * buttons: selecting one clears the other.
 */
public class XCheck {
    public String tag;

    private XSprite off;
    private XSprite on;
    private boolean selected;
    private boolean visible = true;
    private XCheck otherCheck;

    public XCheck(Bitmap offImage, Bitmap onImage, boolean selected) {
        off = new XSprite(offImage);
        on = new XSprite(onImage);
        this.selected = selected;
        update();
    }

    public void setOtherCheck(XCheck other) {
        otherCheck = other;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selects this check and clears the linked one.
     */
    public void clickBox() {
        selected = true;
        if (otherCheck != null) {
            otherCheck.selected = false;
            otherCheck.update();
        }
        update();
    }

    /**
     * Selects this check when it was tapped.
     * @return whether it was tapped
     */
    public boolean checkCurrentSelected() {
        if (visible && (off.isClick() || on.isClick())) {
            clickBox();
            return true;
        }
        return false;
    }

    /**
     * Shows the image of the current state.
     */
    public void update() {
        on.visible = visible && selected;
        off.visible = visible && !selected;
    }

    public int getX() {
        return off.x;
    }

    public int getWidth() {
        return off.width;
    }

    public int getHeight() {
        return off.height;
    }

    public void setX(int x) {
        off.x = on.x = x;
    }

    public void setY(int y) {
        off.y = on.y = y;
    }

    public void setZ(int z) {
        off.setZ(z);
        on.setZ(z);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }

    public void dispose() {
        off.disposeBitmap();
        on.disposeBitmap();
        off.dispose();
        on.dispose();
    }
}
