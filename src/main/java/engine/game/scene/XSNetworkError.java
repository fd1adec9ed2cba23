/*
 * A modal network-error dialog is drawn above the scene with z values counting up from Z: a
 * full-screen dimming overlay, a white rounded panel carrying the title and message, an icon, a
 * close sprite, an OK button and, when enabled, a save button. The constructor packs its four
 * arguments into a String array for the superclass, and Bulid unpacks that array into the fields
 * that Init reads to lay out and render every sprite. update polls the back key, the close sprite
 * and the buttons each frame. Each exit disposes all sprites, then either calls a callback or
 * switches XVal.scene to the save screen.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

/**
 * 网络问题界面
 */
public class XSNetworkError extends XSBlock {
    /**
     * Full-screen overlay built in Init; it sits lowest at exactly Z.
     */
    private XSprite shadow;
    private XSprite background;
    private XSprite close;
    private XButton btnSave;
    private XButton btnOK;
    private XSprite icon;
    private String title;
    private String message;
    private String okText;
    private boolean canSave;
    /**
     * Base layer: shadow uses Z, the panel Z+1, close and icon Z+2, both buttons Z+3, so each
     * later group draws over the earlier ones.
     */
    final int Z = 21000;

    /**
     * 网络问题界面构造函数
     *
     * @param title part title
     * @param msg   part msg
     * @param okMsg okmsg msg
     * @param save  is use save msg
     */
    public XSNetworkError(String title, String msg, String okMsg, boolean save) {
        // The save flag travels as a string because the array only holds strings; Bulid reads any
        // non-empty fourth entry back as true.
        super(new String[]{title, msg, okMsg, save ? "1" : ""});
    }

    private void gotoSave() {
        // Replaces the active scene with the screen returned by saveOrLoad; update calls this only
        // after dispose has released this dialog's sprites.
        XVal.scene = XSFileSave.saveOrLoad(false, true);
    }

    /**
     * 构建
     *
     * @param obj 参数
     */
    @Override
    public void Bulid(Object obj) {
        if (obj instanceof String[]) {
            String[] strs = (String[]) obj;
            // A non-array argument, or an array whose length is not 4, leaves every field at its
            // default: null texts and canSave false.
            if (strs.length != 4) {
                return;
            }
            this.title = strs[0];
            this.message = strs[1];
            this.okText = strs[2];
            this.canSave = !(strs[3] == null || strs[3].length() <= 0);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void Init() {
        // ARGB colour with alpha 0x80, so the scene below stays visible but darkened.
        this.shadow = new XSprite(OBitmap.createColorBitmap(XVal.GWidth, XVal.GHeight, 0x80000000));
        this.shadow.setZ(this.Z);

        float zoom = 1f;
        // Layout is sized for zoom 1; at a game width of exactly 1280 every size is scaled by
        // 16/12, e.g. the 480x320 panel becomes 640x426 after the int truncation of 426.67.
        if (XVal.GWidth == 1280) {
            zoom = 16f / 12f;
        }

        final int msgFontSize = (int) (18 * zoom);
        final int titleFontSize = (int) (24 * zoom);
        final int ww = (int) (480 * zoom);
        final int hh = (int) (320 * zoom);
        final int btnZoom = (int) (24 * zoom);

        final int top = (int) (44 * zoom);
        final int iconSize = (int) (80 * zoom);
        final int topy = (int) (22 * zoom);
        final int msgy = (int) (14 * zoom);
        final int btny = (int) (38 * zoom);
        final int btn = (int) (22 * zoom);
        final int btnW = (int) (186 * zoom);
        final int btnH = (int) (45 * zoom);

        // Centres the panel; for 1280x720 with a 640x426 panel this gives x=320, y=147.
        int x = (XVal.GWidth - ww) / 2;
        int y = (XVal.GHeight - hh) / 2;

        this.background = new XSprite(OBitmap.getRoundCorner(OBitmap.createColorBitmap(ww, hh, 0xFFFFFFFF), 6));
        this.background.x = x;
        this.background.y = y;
        this.background.setZ(this.Z + 1);

        XColor bcol = new XColor(46, 47, 49);
        // The title is centred inside the panel and drawn below the icon area at top + iconSize +
        // topy, which is 146 px from the panel top at zoom 1.
        int titleW = XGameValue.font.GetStringWidth(this.title, titleFontSize);
        this.background.drawText(this.title, (ww - titleW) / 2, top + iconSize + topy, bcol, titleFontSize, 3, null);
        int msgW = XGameValue.font.GetStringWidth(this.message, msgFontSize);
        this.background.drawText(this.message, (ww - msgW) / 2, top + iconSize + topy + titleFontSize + msgy, bcol, msgFontSize, 0, null);

        Bitmap bmp = XBitmap.ABitmap("system/shop/close.png");
        bmp = OBitmap.getZoomBitmap(bmp, zoom, true);
        this.close = new XSprite(bmp);
        // The close sprite is inset by btnZoom from the panel's top-right corner.
        this.close.x = this.background.x + this.background.width - btnZoom - this.close.width;
        this.close.y = this.background.y + btnZoom;
        this.close.setZ(this.Z + 2);

        Bitmap bmp2 = XBitmap.ABitmap("system/shop/network_error.png");
        // Scales the icon so its width equals iconSize; centring it on the screen also centres it
        // on the panel, which is itself screen-centred.
        bmp2 = OBitmap.getZoomBitmap(bmp2, ((float) iconSize) / bmp2.getWidth(), true);
        this.icon = new XSprite(bmp2);
        this.icon.x = (XVal.GWidth - this.icon.width) / 2;
        this.icon.y = this.background.y + top;
        this.icon.setZ(this.Z + 2);

        // Button labels are drawn with a plain Android Paint in white, while the game font
        // supplies the widths and height used for centring.
        Paint p = new Paint();
        p.setTextSize(msgFontSize);
        p.setColor(new XColor(255, 255, 255).CColor());
        int fontH = XGameValue.font.getFontHeight(msgFontSize);

        // Buttons sit below the icon, title and message plus a btny gap: 44+80+22+24+14+18+38 =
        // 240 px from the panel top at zoom 1, so a 45 px button ends at 285 inside the 320 px
        // panel.
        int bTop = this.background.y + top + iconSize + topy + titleFontSize + msgy + msgFontSize + btny;
        // Two colour variants are passed to XButton; a radius of btnH / 2 gives fully rounded
        // ends.
        Bitmap btnOKBmp = OBitmap.getRoundCorner(OBitmap.createColorBitmap(btnW, btnH, 0xFFFF6600), btnH / 2);
        Bitmap btnOKBmp1 = OBitmap.getRoundCorner(OBitmap.createColorBitmap(btnW, btnH, 0xFFEA6005), btnH / 2);

        int btnWW_OK = XGameValue.font.GetStringWidth(okText, msgFontSize);

        Canvas canvas = new Canvas(btnOKBmp);
        // Baseline at (btnH - fontH) / 2 + msgFontSize centres the line of text vertically in the
        // button.
        canvas.drawText(this.okText, (btnW - btnWW_OK) / 2, (btnH - fontH) / 2 + msgFontSize, p);
        canvas = new Canvas(btnOKBmp1);
        canvas.drawText(this.okText, (btnW - btnWW_OK) / 2, (btnH - fontH) / 2 + msgFontSize, p);
        this.btnOK = new XButton(btnOKBmp, btnOKBmp1, "", null, false, true, 0, null);
        this.btnOK.setY(bTop);
        this.btnOK.setZ(this.Z + 3);

        // With saving, both buttons plus the btn gap are centred as a pair with save on the left
        // (186*2+22 = 394 px wide at zoom 1); otherwise OK alone is centred.
        if (this.canSave) {
            Bitmap btnSaveBmp = OBitmap.getRoundCorner(OBitmap.createColorBitmap(btnW, btnH, 0xFFFFAC28), btnH / 2);
            Bitmap btnSaveBmp1 = OBitmap.getRoundCorner(OBitmap.createColorBitmap(btnW, btnH, 0xFFEA9F29), btnH / 2);

            int btnWW_Save = XGameValue.font.GetStringWidth("存档", msgFontSize);
            canvas = new Canvas(btnSaveBmp);
            canvas.drawText("存档", (btnW - btnWW_Save) / 2, (btnH - fontH) / 2 + msgFontSize, p);
            canvas = new Canvas(btnSaveBmp1);
            canvas.drawText("存档", (btnW - btnWW_Save) / 2, (btnH - fontH) / 2 + msgFontSize, p);
            this.btnSave = new XButton(btnSaveBmp, btnSaveBmp1, "", null, false, true, 0, null);
            this.btnSave.setY(bTop);
            this.btnSave.setZ(this.Z + 3);

            this.btnSave.setX((XVal.GWidth - (btnW * 2 + btn)) / 2);
            this.btnOK.setX(this.btnSave.getX() + btnW + btn);
        } else {
            this.btnOK.setX((XVal.GWidth - btnW) / 2);
        }
    }

    /**
     * 是否已经释放
     *
     * @return 是否已经释放
     */
    @Override
    public boolean checkReleased() {
        // dispose nulls background, and so does never running Init, so either case counts as
        // released.
        return this.background == null;
    }

    /**
     * 销毁
     */
    @Override
    public void dispose() {
        // Every field is null-checked and then nulled, because btnSave exists only when canSave,
        // and update keeps checking fields after it disposes.
        if (this.shadow != null) {
            this.shadow.dispose();
            this.shadow = null;
        }
        if (this.background != null) {
            this.background.dispose();
            this.background = null;
        }
        if (this.icon != null) {
            this.icon.dispose();
            this.icon = null;
        }
        if (this.btnSave != null) {
            this.btnSave.dispose();
            this.btnSave = null;
        }
        if (this.btnOK != null) {
            this.btnOK.dispose();
            this.btnOK = null;
        }
        if (this.close != null) {
            this.close.dispose();
            this.close = null;
        }
    }

    /**
     * 更新键盘
     *
     * @return 更新成功为true
     */
    @Override
    public boolean onUpDateKeyBoard() {
        // This dialog consumes no keyboard input.
        return false;
    }

    /**
     * 更新
     */
    @Override
    public void update() {
        if (XInput.BackButton || (this.close != null && this.close.isClick())) {
            // Clears the back flag so the same press is not handled again elsewhere.
            XInput.BackButton = false;
            this.dispose();
            if (this.closeCallBack != null) {
                this.closeCallBack.onClose();
            }
        }

        // After any earlier branch has disposed, the buttons are null, so these checks skip and no
        // second action runs in the same frame.
        if (this.btnSave != null) {
            this.btnSave.update();
            if (this.btnSave.isClick()) {
                this.dispose();
                this.gotoSave();
            }
        }

        if (this.btnOK != null) {
            this.btnOK.update();
            if (this.btnOK.isClick()) {
                this.dispose();
                // The status callback takes precedence; the close callback runs only when no
                // status callback is set.
                if (this.statusCallBack != null) {
                    this.statusCallBack.setStatus(0);
                } else if (this.closeCallBack != null) {
                    this.closeCallBack.onClose();
                }
            }
        }
    }
}
