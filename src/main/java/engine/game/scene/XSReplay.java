/*
 * A scrollable text viewer is built from the system replay list. Init reads layout data, creates
 * the background, viewport, close button and an XMessage filled with wrapped lines from makeText,
 * starts the view at the last line and fades everything in. update ignores input while the fade
 * countdown in wait runs, then tries the back key, touch dragging, the close button and TV up/down
 * keys, returning once one of the first three, or the final key check, acts. Leaving fades out
 * with isExit set, and dispose runs when the countdown ends, restoring the message boxes that Init
 * hid and switching to a CUI or a new XSGame.
 */
package engine.game.scene;

import engine.game.canvas.CMessage;
import engine.game.data.DButton;
import engine.game.data.DReplay;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XMessage;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import meltera.rt.XViewport;

import weldavan.game.data.DText;
import weldavan.game.scene.SBase;

import java.util.ArrayList;
import java.util.List;

public class XSReplay extends SBase implements IKeyBoardEvent {
    private XViewport viewport;
    private XSprite backimage;
    private XButton closebutton;
    private XMessage message;
    private DReplay data;
    /**
     * Text style index copied from system data and passed to the button and the message.
     */
    private int textYype;
    private XColor teShadowColor;

    private List<String> str;
    /**
     * Frames left in the current fade; while it is positive, update handles no input.
     */
    int wait;
    boolean isExit;

    /**
     * Lowest oy the viewport may scroll to, viewport.height - totalHeight, which shows the end of
     * the text.
     */
    private int miny;
    private int totalHeight;

    private void backScene() {
        GameTimeStatistics.NewInstance().addTimeIncrement(this.getClass().getName() + "CmdBack");
        // Fades from 1 to 0 with isExit set, so update calls dispose once the five-frame countdown
        // ends.
        FadeScene(1f, 0f, true);
    }

    /**
     * 生成文本
     *
     * @return 生成文本
     */
    private List<String> makeText() {
        List<String> rText = new ArrayList<>();
        List<String> ss = XGameValue.system.replay.replay;
        // An empty replay list yields an empty result.
        if (ss.size() <= 0) {
            return rText;
        }
        for (int i = 0; i < ss.size(); i++) {
            // Strips \N and |N markers in either case, so the only break markers left are the wrap
            // markers inserted below.
            StringBuilder sb = new StringBuilder(ss.get(i).replaceAll("\\\\[Nn]", ""));
            sb = new StringBuilder(sb.toString().replaceAll("\\|[Nn]", ""));
            int lastW = 0;
            // Grows the segment from lastW; once its width exceeds the viewport, a two-character
            // backslash-n marker is inserted before character k, and the next segment starts after
            // that marker.
            for (int k = 0; k < sb.length(); k++) {
                String val = sb.substring(lastW, k + 1);
                int w = XVal.font.getStringWidth(val);
                if (this.viewport.width < w) {
                    sb.insert(k, "\\n");
                    k += "\\n".length();
                    lastW = k;
                }
            }
            // Splits at the wrap markers; empty segments are dropped.
            String[] s = sb.toString().split("\\\\[Nn]");
            for (int k = 0; k < s.length; k++) {
                if (!s[k].equals("") && !(s[k].length() == 0 && k > 0 && s[k - 1].length() == 0)) {
                    rText.add(s[k]);
                }
            }
        }
        return rText;
    }

    /**
     * 更新按钮
     */
    private void updateButton() {
        if (this.closebutton.isClick()) {
            XGameValue.data.System.SEClick.Play();
            backScene();
        }
    }

    /**
     * 更新键盘
     *
     * @return 更新成功为true
     */
    private boolean updateKey() {
        if (XInput.BackButton) {
            XInput.BackButton = false;
            backScene();
            return true;
        }
        return false;
    }

    /**
     * 更新移动
     *
     * @return 更新成功为true
     */
    private boolean updateMove() {
        if (XInput.OnTouchMove && this.viewport.IsIn()) {
            // Drag distance since the last move, scaled by SZoomF, is added to oy; resetting
            // TouchDY makes the next move add only new distance.
            int td = (int) ((XInput.TouchY - XInput.TouchDY) * XVal.SZoomF);
            XInput.TouchDY = XInput.TouchY;
            int y = td + this.viewport.oy;
            // Clamps between 0 (top) and viewport.height - totalHeight, e.g. oy -50 dragged by +80
            // gives 30, clamped to 0.
            if (y > 0)
                y = 0;
            if (y < this.viewport.height - this.totalHeight)
                y = this.viewport.height - this.totalHeight;
            this.viewport.ShiftingTo(0, y, 1);
            return true;
        }
        return false;
    }

    /**
     * 界面渐入渐出
     *
     * @param start   起始透明度
     * @param end     终点透明度
     * @param isExits 是否退出
     */
    public void FadeScene(float start, float end, boolean isExits) {
        // Five frames; all four elements jump to start opacity, then fade to end.
        this.wait = 5;

        this.backimage.opacity = start;
        this.backimage.fadeTo(end, this.wait);

        this.message.opacity = start;
        this.message.fade(start, end, this.wait);

        this.closebutton.setOpactiy(start);
        this.closebutton.setFade(end, this.wait);

        this.viewport.opacity = start;
        this.viewport.fadeTo(end, this.wait);

        this.isExit = isExits;
    }

    /**
     * 初始化
     */
    @Override
    public void Init() {
        XGameValue.data.System.SEClick.Play();
        this.textYype = XGameValue.data.System.textYype;
        this.teShadowColor = XGameValue.data.System.teShadowColor;
        for (CMessage c : XGameValue.canvas.message) {
            c.MsgboxFadeOut();
        }

        this.data = XGameValue.data.System.Replay;
        // Placeholder bitmap; it is replaced at once by the configured image or a 10x10 one.
        this.backimage = new XSprite(XBitmap.CBitmap(30, 30));
        if (!this.data.backImage.IsNil()) {
            this.backimage.setBitmap(OBitmap.LoadBitamp("Graphics/UI/" + this.data.backImage));
        } else {
            this.backimage.setBitmap(XBitmap.CBitmap(10, 10));
        }
        this.viewport = new XViewport(this.data.viewport.x, this.data.viewport.y, this.data.viewport.width, this.data.viewport.height);
        this.viewport.setZ(6002);
        this.backimage.setZ(6000);
        DButton btn = XGameValue.data.System.Buttons[this.data.closeButton.index];
        this.closebutton = new XButton(OBitmap.LoadBitamp("Graphics/Button/" + btn.image01), OBitmap.LoadBitamp("Graphics/Button/" + btn.image02), "", null, false, false, this.textYype, this.teShadowColor);
        this.closebutton.setZ(6003);
        this.closebutton.setX(this.data.closeButton.x);
        this.closebutton.setY(this.data.closeButton.y);
        this.closebutton.setVisible(true);

        this.message = new XMessage(this.viewport);
        this.message.setTypeAndColor(this.textYype, this.teShadowColor);
        this.message.setZ(3);
        this.str = makeText();
        // Drops a trailing line consisting of a single space.
        if (this.str.size() > 0 && this.str.get(this.str.size() - 1).equals(" ")) {
            this.str.remove(this.str.size() - 1);
        }
        this.totalHeight = 0;
        int y = 0;
        int h = 0;
        for (int i = 0; i < this.str.size(); i++) {
            String line = this.str.get(i);
            // Line height is 1.2 times the character height in integer math, e.g. 20 gives 24.
            h = XVal.font.getFontCharHeight() * 12 / 10;
            this.totalHeight += h;
            this.message.addText(new DText(line, 0, y, XGameValue.data.System.FontUiColor));
            y += h;
        }
        // Adds one more line height as bottom padding; with no lines h is 0 and the guard below
        // makes the total 1.
        this.totalHeight += h;
        if (totalHeight == 0) {
            totalHeight = 1;
        }
        this.miny = this.viewport.height - this.totalHeight;
        // Starts scrolled to miny, showing the end of the text.
        this.viewport.ShiftingTo(0, this.miny, 1);

        FadeScene(0f, 1f, false);
    }

    /**
     * 销毁
     */
    @Override
    public void dispose() {
        // Brings back the message boxes hidden in Init.
        for (CMessage c : XGameValue.canvas.message) {
            c.MsgboxFadeIn();
        }
        this.backimage.dispose();
        this.closebutton.dispose();
        this.message.dispose();
        this.viewport.dispose();

        // An index of -1 means no CUI to return to, so a new game scene is created.
        if (XGameValue.CUIFromIndex != -1) {
            XGameValue.createCUI(XGameValue.CUIFromIndex);
        } else {
            XVal.scene = new XSGame();
        }
    }

    /**
     * 更新键盘
     *
     * @return 更新是否成功
     */
    @Override
    public boolean onUpDateKeyBoard() {
        // Only on TV: up and down keys scroll 100 px over 10 frames, clamped to 0 and miny.
        if (!XVal.isTV) {
            return false;
        }
        if (XInput.OnTouchUpKey) {
            XInput.clearAllKey();
            int y = this.viewport.oy + 100;
            if (y >= 0)
                y = 0;
            this.viewport.ShiftingTo(this.viewport.ox, y, 10);
            return true;
        } else if (XInput.OnTouchDownKey) {
            XInput.clearAllKey();
            int y = this.viewport.oy - 100;
            if (y <= this.miny) {
                y = this.miny;
            }
            this.viewport.ShiftingTo(this.viewport.ox, y, 10);
            return true;
        }
        return false;
    }

    /**
     * 更新
     */
    @Override
    public void update() {
        if (this.wait > 0) {
            this.wait--;
            // When exiting, dispose runs on the frame the countdown reaches 0.
            if (this.isExit && this.wait == 0) {
                dispose();
            }
            return;
        }
        if (updateKey()) {
            return;
        }
        if (updateMove()) {
            return;
        }
        updateButton();

        if (onUpDateKeyBoard()) {
            return;
        }
    }
}
