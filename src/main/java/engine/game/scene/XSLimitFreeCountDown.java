/*
 * Draws a small timed overlay in the top-right corner showing the remaining free-play countdown,
 * with a close button. update redraws the time only when its value changes. Once the countdown
 * reaches zero or the flower difference is no longer positive, it swaps in a finished message and
 * disposes itself 10 seconds later. dispose and the close button both release the sprites and mark
 * the overlay released. setVisible rebuilds or clears the sprites without releasing the overlay.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import engine.game.gamemodel.LimitFree;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

public class XSLimitFreeCountDown extends SBase implements IKeyBoardEvent {

    XSprite background;
    XSprite textLimitFree;
    XSprite countDown;
    XSprite close;

    final int COUNT_FONT_SIZE = 18;
    final String COUNT_DOWN_TITLE = "免费倒计时";
    final String COUNT_DOWN_FORMAT = "00:00:00";
    /**
     * Base draw order for the panel; the text sits at z+1 and the close button at z+2, so both
     * draw above the background.
     */
    final int z = 5950;


    final String COUNT_DOWN_OVER = "送花足够，可以继续玩";
    final int DELAY_CLOSE_SECOND = 10;


    /**
     * Once set, the overlay stops tracking the countdown and only waits out DELAY_CLOSE_SECOND
     * before disposing.
     */
    boolean needDelayClose;
    private long delayCloseStartTime;
    private boolean visibleTotal;
    boolean isReleased;
    int lastCountDown;

    @Override
    public void Init() {
        isReleased = false;
        needDelayClose = false;
        visibleTotal = true;
        setLayout();
    }

    /**
     * Becomes true only through dispose, and Init resets it.
     */
    public boolean checkReleased() {
        return isReleased;
    }

    @Override
    public void dispose() {
        isReleased = true;
        clearResource();
    }

    public boolean isVisible() {
        return visibleTotal;
    }

    @Override
    public boolean onUpDateKeyBoard() {
        return false;
    }

    /**
     * A call that would show an already visible overlay is ignored, so the sprites are not rebuilt
     * twice. Hiding frees the sprites; showing builds them again.
     */
    public void setVisible(boolean visible) {

        if (visibleTotal && visible) return;

        visibleTotal = visible;

        if (visible){
            setLayout();
        }else{
            clearResource();
        }
    }

    @Override
    public void update() {

        // With the sprites cleared by dispose or a hide, update does nothing.
        if (textLimitFree == null){
            return;
        }

        // Elapsed time is truncated to whole seconds, so at 9.9 s time is still 1 and the overlay
        // closes only once 10 full seconds have passed.
        if (needDelayClose){
            int displayTime = (int)((System.currentTimeMillis() - delayCloseStartTime)/1000);

            int time = DELAY_CLOSE_SECOND - displayTime;

            if (time <= 0){
                dispose();
            }
        }else {
            int countDownTime = LimitFree.getInstance().getCountDownTime();

            // Either ending condition switches to the finished message in the title sprite and
            // starts the delayed close. The early return skips the close-button check for that
            // frame.
            if (countDownTime <= 0 || XGameValue.data.getDiffGamePriceAndFlower() <= 0){
                needDelayClose = true;
                delayCloseStartTime = System.currentTimeMillis();

                countDown.dispose();
                Bitmap bitmap = XBitmap.CBitmap(
                        XGameValue.font.GetStringWidth(COUNT_DOWN_OVER, COUNT_FONT_SIZE),
                        36);
                textLimitFree.setBitmap(bitmap);
                textLimitFree.drawText(
                        COUNT_DOWN_OVER,
                        0,0,
                        new XColor(254, 254, 255),
                        COUNT_FONT_SIZE,
                        XGameValue.data.System.textYype,
                        XGameValue.data.System.teShadowColor);
                textLimitFree.updateBitmap();
                return;
            }else {

                // lastCountDown starts at 0 and this branch only sees positive values, so the
                // first update always draws. Later frames redraw only when the value changes.
                if (lastCountDown != countDownTime){
                    lastCountDown = countDownTime;

                    // Width is the 8-character format times the font size, 8×18=144 px. The
                    // initial layout measures the string with the font instead.
                    Bitmap bitmap = XBitmap.CBitmap(
                            COUNT_DOWN_FORMAT.length() * COUNT_FONT_SIZE, 36);
                    countDown.setBitmap(bitmap);
                    countDown.drawText(
                            LimitFree.getInstance().getFormatCountDownTime(),
                            0,0,
                            new XColor(254, 254, 255),
                            COUNT_FONT_SIZE,
                            XGameValue.data.System.textYype,
                            XGameValue.data.System.teShadowColor);
                    countDown.updateBitmap();
                }


            }
        }

        // A click on the close button disposes the overlay at once, without the 10-second delay.
        if (close != null){
            if (close.isClick()){
                dispose();
            }
        }

    }

    /**
     * Lays the sprites out inside a 240×40 rounded, partly transparent (alpha 0xCC) background.
     * The title is at the left, the countdown follows 18 px after it, and the close button is
     * right-aligned.
     */
    private void setLayout() {
        background = new XSprite(XBitmap.CBitmap(240, 40));

        Canvas canvas = new Canvas(background.getBitmap());
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xCC2E2F31);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, 240, 40),8,8,paint);
        background.updateBitmap();
        // With GWidth 1280, the background sits at x = 1280−240−78 = 962 and y = 34.
        background.x = XVal.GWidth - ((XSprite) background).width - 78;
        background.y = 34;
        background.setZ(z);
        background.visible = true;

        int width = XGameValue.font.GetStringWidth(COUNT_DOWN_TITLE,COUNT_FONT_SIZE);
        textLimitFree = new XSprite(XBitmap.CBitmap(width, 36));
        textLimitFree.x = background.x + 14;
        // Centers the 18 px text in the 40 px panel and raises it 2 px: 34 + (40−18)/2 − 2 = 43.
        textLimitFree.y = background.y + (((XSprite) background).height - COUNT_FONT_SIZE)/2 - 2;
        textLimitFree.setZ(z + 1);
        textLimitFree.visible = true;
        textLimitFree.drawText(COUNT_DOWN_TITLE,
                0,0,
                new XColor(254, 254, 255),
                COUNT_FONT_SIZE,
                XGameValue.data.System.textYype,
                XGameValue.data.System.teShadowColor);
        textLimitFree.updateBitmap();

        int countDownWidth = XGameValue.font.GetStringWidth(COUNT_DOWN_FORMAT, COUNT_FONT_SIZE);

        countDown = new XSprite(XBitmap.CBitmap(countDownWidth, 36));
        countDown.x = textLimitFree.x + ((XSprite) textLimitFree).width + 18;
        countDown.y = textLimitFree.y;
        countDown.setZ(z + 1);
        countDown.drawText(
                LimitFree.getInstance().getFormatCountDownTime(),
                0,0,
                new XColor(254, 254, 255),
                COUNT_FONT_SIZE,
                XGameValue.data.System.textYype,
                XGameValue.data.System.teShadowColor);
        countDown.updateBitmap();

        close = new XSprite(XBitmap.ABitmap("system/limitFree/countDown_close.png"));

        // Places the close button 12 px inside the right edge and centers it vertically in the
        // panel.
        close.x = background.x + ((XSprite) background).width - ((XSprite) close).width - 12;
        close.y = background.y + (((XSprite) background).height - ((XSprite) close).height)/2;
        close.setZ(z + 2);
        close.visible = true;

    }

    /**
     * Each sprite is set to null after disposal, so repeated calls are harmless and update sees
     * the cleared state.
     */
    private void clearResource() {

        if (background != null){
            background.dispose();
            background = null;
        }

        if (textLimitFree != null){
            textLimitFree.dispose();
            textLimitFree = null;
        }

        if (countDown != null){
            countDown.dispose();
            countDown = null;
        }

        if (close != null){
            close.dispose();
            close = null;
        }

    }
}
