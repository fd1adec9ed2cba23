package meltera.rt;

import android.graphics.Bitmap;

import weldavan.game.data.DText;

/**
 * A button of two images: back shows the normal image and is the area that takes taps; the
 * second image is laid over it while the button is pressed or focused (isMoved). draw2 is a
 * clear layer of the button's size for pictures drawn on the button, and buttonText its text.
 * All parts move, scale and fade together.
 */
public class XButton {
    public XSprite back;
    public XSprite draw2;
    public XMessage buttonText;
    public Object tag;
    public int index;
    // focused: set by the scenes for TV keys and two-tap mode
    public boolean isMoved;

    private XSprite press;
    private boolean visible = true;

    /**
     * A button with text centred on it.
     * @param text text on the button ("" for none), in the game's UI colour
     * @param viewport viewport of the button, null for the screen
     * @param inList set for buttons of a scrolling list, isSystem for buttons of the app's own
     *               images; every button already ignores dragged taps and taps outside its
     *               viewport, so neither changes anything here
     * @param textType 0 plain, 1 shadow, 2 outline (as XMessage)
     * @param effectColor colour of the shadow or outline
     */
    public XButton(Bitmap normal, Bitmap pressed, String text, XViewport viewport, boolean inList,
                   boolean isSystem, int textType, XColor effectColor) {
        this(normal, pressed, text, viewport, inList, isSystem, textType, effectColor, 0, 0, true);
    }

    /**
     * A button with its text at (textX, textY) on it, or centred when center is set.
     */
    public XButton(Bitmap normal, Bitmap pressed, String text, XViewport viewport, boolean inList,
                   boolean isSystem, int textType, XColor effectColor, int textX, int textY, boolean center) {
        back = new XSprite(normal, viewport);
        press = new XSprite(pressed, viewport);
        press.visible = false;
        draw2 = new XSprite(XBitmap.CBitmap(back.width, back.height), viewport);
        buttonText = new XMessage(viewport);
        buttonText.setTypeAndColor(textType, effectColor);
        if (text != null && text.length() > 0) {
            if (center && XVal.font != null) {
                textX = (back.width - XVal.font.getStringWidth(text)) / 2;
                textY = (back.height - XVal.font.getFontCharHeight()) / 2;
            }
            buttonText.addText(new DText(text, textX, textY, XVal.FONT_COLOR));
        }
    }

    public void update() {
        press.visible = visible && (isMoved || (XInput.OnTouchDown && back.isSelected()));
    }

    /**
     * A tap on the shown button (see XSprite.isClick).
     */
    public boolean isClick() {
        return visible && back.isClick();
    }

    public XSprite getSprite() {
        return draw2;
    }

    public int width() {
        return back.width;
    }

    public int height() {
        return back.height;
    }

    public int getX() {
        return back.x;
    }

    public int getY() {
        return back.y;
    }

    public void setX(int x) {
        back.x = press.x = draw2.x = buttonText.x = x;
    }

    public void setY(int y) {
        back.y = press.y = draw2.y = buttonText.y = y;
    }

    public void setZ(int z) {
        back.setZ(z);
        press.setZ(z);
        draw2.setZ(z);
        buttonText.setZ(z);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        back.visible = visible;
        draw2.visible = visible;
        buttonText.visible = visible;
        update();
    }

    public void setOpactiy(float opacity) {
        back.opacity = press.opacity = draw2.opacity = buttonText.opacity = opacity;
    }

    public void setFade(float opacity, int frames) {
        back.fadeTo(opacity, frames);
        press.fadeTo(opacity, frames);
        draw2.fadeTo(opacity, frames);
        buttonText.fadeTo(opacity, frames);
    }

    public void setSlide(int x, int y, int frames) {
        back.slideTo(x, y, frames);
        press.slideTo(x, y, frames);
        draw2.slideTo(x, y, frames);
        buttonText.slideTo(x, y, frames);
    }

    public void setCale(float zoomX, float zoomY, int frames) {
        back.scaleTo(zoomX, zoomY, frames);
        press.scaleTo(zoomX, zoomY, frames);
        draw2.scaleTo(zoomX, zoomY, frames);
        buttonText.scaleTo(zoomX, zoomY, frames);
    }

    /**
     * Swaps the two images (the old ones are recycled); the drawing layer follows a new size.
     */
    public void setBitmap(Bitmap normal, Bitmap pressed) {
        back.setBitmap(normal, true);
        press.setBitmap(pressed, true);
        if (draw2.width != back.width || draw2.height != back.height) {
            draw2.setBitmap(XBitmap.CBitmap(back.width, back.height), true);
        }
    }

    /**
     * Takes the parts off the screen and recycles the images.
     */
    public void dispose() {
        back.disposeBitmap();
        press.disposeBitmap();
        draw2.disposeBitmap();
        disposeMin();
    }

    /**
     * Takes the parts off the screen but keeps the images, which other buttons may share.
     */
    public void disposeMin() {
        back.dispose();
        press.dispose();
        draw2.dispose();
        buttonText.dispose();
    }
}
