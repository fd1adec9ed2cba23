/*
 * Shows one custom UI screen, picked by index from XGameValue.data.System.Cuis, and keeps its
 * controls in step with the game's variables and strings. Bulid stores the index; Init checks it,
 * builds two script interpreters and the control lists, and setLayout creates the buttons, texts,
 * images and scrollbars once. On the first update the load event runs to completion. After that,
 * each frame steps the after-event, refreshes every control from game state, handles the back key,
 * and runs any clicked button's event, blocking other input until it finishes. dispose releases
 * the controls and clears the global flags that Init set.
 */
package engine.game.scene;

import android.graphics.Bitmap;

import engine.game.Cloud.OperationCloud;
import engine.game.canvas.CMessage;
import engine.game.data.DButton;
import engine.game.data.DCustomUIData;
import engine.game.data.DCustomUiItem;
import engine.game.data.DEvent;
import engine.game.interpreter.IMain;
import engine.oplayer.GameTimeStatistics;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.root.shape.XFont;
import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XMessage;
import meltera.rt.XScrollbar;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.data.DText;
import weldavan.game.data.FontData;
import weldavan.game.scene.SBase;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;

public class XSCUI extends SBase implements IKeyBoardEvent {
    /**
     * True only from Init until the first setLayout call, so the controls are created once.
     */
    public boolean onLoad;
    private IMain onloadInter;
    private IMain loadingInter;
    private IMain buttonInter;
    private DCustomUIData data;
    private int FIndex;
    private int count;
    /**
     * Clicks are ignored until count, which rises once per update, reaches this many frames.
     */
    private final int waitFrames = 15;
    /**
     * Starts at 10000 in Init and grows by 10 per created control, so each control gets its own
     * higher z; the TV highlight sits 1000 above the start.
     */
    private int zBase;
    private int textYype;
    private XColor teShadowColor;
    private boolean isInit;
    private List<XSprite> sprites;
    private List<XButton> buttons;
    private List<XScrollbar> bars;
    private List<XMessage> msg;
    /**
     * Set by cmdButton when the pressed button's events include "call_pay"; dispose then leaves
     * that button's interpreter running instead of marking it ended.
     */
    private boolean nextIsCallPay;
    private String TAG = "XSCUI";

    public XSCUI(int index) {
        super(Integer.valueOf(index));
    }

    @Override
    public void Bulid(Object args) {
        // args must be an Integer; the index is also published to XGameValue.CUIFromIndex for
        // other code to read.
        this.FIndex = (Integer) args;
        XGameValue.CUIFromIndex = FIndex;
    }

    /**
     * TV-only highlight that follows the focused button; it is null when not on TV or after
     * dispose.
     */
    private XSprite select;

    @Override
    public void Init() {
        // An out-of-range index releases the screen at once, and the first update returns to the
        // game. dispose copes with the control lists that were never created.
        if (FIndex < 0 || FIndex >= XGameValue.data.System.Cuis.length) {
            this.dispose();
            return;
        }

        TCAgentData.onEvent(XVal.context, "高级ui界面", XGameValue.GameName);

        OLog.d(TAG, "come in scui");

        this.nextIsCallPay = false;

        // Both flags are cleared again in dispose.
        XGameValue.logic.isCui = true;
        XGameValue.inSCui = true;
        this.textYype = XGameValue.data.System.textYype;
        this.teShadowColor = XGameValue.data.System.teShadowColor;

        this.data = XGameValue.data.System.Cuis[FIndex];

        this.onLoad = true;
        this.zBase = 10000;

        // On TV the highlight bitmap is copied as a mutable ARGB_8888 bitmap and stays hidden
        // until updateSelectPos places it.
        if(XVal.isTV){
            select = new XSprite(OBitmap.LoadBitmapAssets(XVal.context.getResources(), "system/select_b.png").copy(Bitmap.Config.ARGB_8888, true));
            select.x = 0;
            select.y = 0;
            select.visible = false;
            select.setZ(this.zBase + 1000);
        }

        // onloadInter plays loadEvent once at start-up, while loadingInter plays afterEvent a step
        // per frame afterwards.
        onloadInter = new IMain();
        onloadInter.JumpStory(this.data.loadEvent);
        onloadInter.isCui = true;

        loadingInter = new IMain();
        loadingInter.JumpStory(this.data.afterEvent);
        loadingInter.isCui = true;

        sprites = new ArrayList<>();
        buttons = new ArrayList<>();
        bars = new ArrayList<>();
        msg = new ArrayList<>();

        // isInit makes the first update drain onloadInter before any control reacts.
        isInit = true;
        count = 0;
        // Must come after the lists are created, because loadControls adds to them.
        setLayout();
    }

    public void setLayout() {
        if (this.onLoad) {
            for (DCustomUiItem it : this.data.controls) {
                loadControls(it);
                this.zBase += 10;
            }
            onLoad = false;
        }

        // On TV the first button starts with focus so the highlight has a target.
        if(XVal.isTV){
            if (0 < buttons.size()) {
                buttons.get(0).isMoved = true;
            }
        }
    }

    /**
     * With isUserVar set, x and y are variable indices, and the current values of those variables
     * give the position; for example x = 5 reads variable 5. updateControl calls this every frame,
     * so controls move when the variables change.
     */
    public int[] GetContrlPoint(DCustomUiItem It) {
        return new int[]
                {
                        (It.isUserVar ? XGameValue.system.vars.GetVar(It.x) : It.x),
                        (It.isUserVar ? XGameValue.system.vars.GetVar(It.y) : It.y),
                };
    }

    /**
     * type 0 makes a button, 1 a string text, 2 a variable's number, 3 an image and 4 a scrollbar;
     * any other type creates nothing.
     */
    private void loadControls(DCustomUiItem tmpIt) {
        int[] Pos = GetContrlPoint(tmpIt);
        switch (tmpIt.type) {
            case 0: {
                // With isUserIndex the button number comes from a variable minus one, so a value
                // of 3 selects Buttons[2], and 0 gives -1, which refreshButtonInfo shows as a
                // blank 1x1 button.
                int btnIndex = (tmpIt.isUserIndex ? XGameValue.system.vars.GetVar(tmpIt.index) - 1 : tmpIt.index);
                Bitmap bt1 = XBitmap.CBitmap(1, 1), bt2 = bt1;

                XButton xBtn = new XButton(bt1, bt2, "", null, false, true, textYype, teShadowColor);
                // A placeholder that differs from ordinary indices, so the first refreshButtonInfo
                // call sees a change and loads the real bitmaps.
                xBtn.index = 0xFFFF;
                xBtn.tag = tmpIt;
                xBtn.setZ(zBase);
                this.refreshButtonInfo(xBtn, btnIndex, Pos[0], Pos[1]);
                buttons.add(xBtn);
            }
            break;
            case 1:
            case 2:
            {
                XMessage xMsg = new XMessage();
                xMsg.setTypeAndColor(textYype, teShadowColor);
                xMsg.x = Pos[0];
                xMsg.y = Pos[1];
                xMsg.setZ(zBase);
                // The table holds the item and the last shown value (a String for type 1, an
                // Integer for type 2), so updateControl can redraw only when the value changes.
                xMsg.tag = new Hashtable<String, Object>();
                ((Hashtable<String, Object>) xMsg.tag).put("tag", tmpIt);
                String strComText;
                if (tmpIt.type == 1) {
                    strComText = XGameValue.system.string.GetString(tmpIt.index);
                    ((Hashtable<String, Object>) xMsg.tag).put("text", strComText);
                } else {
                    int val = XGameValue.system.vars.GetVar(tmpIt.index);
                    ((Hashtable<String, Object>) xMsg.tag).put("text", val);
                    strComText = val + "";
                    // For numeric text with isUserIndex, image1 names a digit-strip image turned
                    // into a bitmap font; when a font is set, no color is passed.
                    if (tmpIt.isUserIndex && tmpIt.image1.length() > 0) {
                        xMsg.setFont(produceXFont(tmpIt.image1));
                    }
                }
                this.refreshStringInfo(xMsg, strComText, (xMsg.containsFont() ? null : tmpIt.color));
                msg.add(xMsg);
            }
            break;
            case 3: {
                // Normalizes separators: double backslashes, then single ones, then doubled
                // slashes become "/". For example "ui\x.png" becomes "Graphics/Other/ui/x.png",
                // and "/x.png" loses its extra slash.
                String img2Load = "Graphics/Other/" + (tmpIt.isUserString ? XGameValue.system.string.GetString(tmpIt.stringIndex) : tmpIt.image1);
                img2Load = img2Load.replace("\\\\", "/");
                img2Load = img2Load.replace("\\", "/");
                img2Load = img2Load.replace("//", "/");
                Bitmap bmTmp;
                // A failed load falls back to a 1x1 bitmap, so the sprite still exists.
                XSprite xSp = new XSprite(((bmTmp = OBitmap.LoadBitamp(img2Load)) == null ? XBitmap.CBitmap(1, 1) : bmTmp));
                xSp.x = Pos[0];
                xSp.y = Pos[1];
                xSp.tag = new Hashtable<String, Object>();
                ((Hashtable<String, Object>) xSp.tag).put("tag", tmpIt);
                ((Hashtable<String, Object>) xSp.tag).put("text", img2Load);
                xSp.setZ(zBase);
                sprites.add(xSp);
            }
            break;
            case 4: {
                // Value and maximum are read from the variables named by index and maxIndex.
                // Unlike sprites and texts, the bar's tag is the item itself.
                XScrollbar xBar = new XScrollbar(
                        OBitmap.LoadBitamp("Graphics/Other/" + tmpIt.image1),
                        OBitmap.LoadBitamp("Graphics/Other/" + tmpIt.image2),
                        XGameValue.system.vars.GetVar(tmpIt.index),
                        XGameValue.system.vars.GetVar(tmpIt.maxIndex)
                );
                xBar.setX(Pos[0]);
                xBar.setY(Pos[1]);
                xBar.SetVisible(true);
                xBar.setZ(zBase);
                xBar.tag = tmpIt;
                bars.add(xBar);
            }
            break;
        }
    }

    /**
     * Cuts the image into ten equal-width cells mapped to the keys "0" to "9". A 200x24 image, for
     * example, gives cells 20 wide and 24 high. It returns null when the image is missing or at
     * most 1 pixel wide.
     */
    private XFont produceXFont(String imgName) {
        Bitmap font10 = OBitmap.LoadBitamp("Graphics/Other/" + imgName);

        if (font10 == null || font10.getWidth() <= 1) {
            return null;
        }
        Hashtable<String, FontData> map = new Hashtable<>();
        byte width = (byte) (font10.getWidth() / 10 & 0xff);
        byte height = (byte) (font10.getHeight() & 0xff);
        for (byte i = 0; i < 10; i++) {
            map.put((i + ""), new FontData(i, (byte) 0, width, height));
        }
        XFont font = new XFont(map);
        font.init(new Bitmap[]{font10}, width, height);
        return font;
    }

    /**
     * Bitmaps are reloaded only when the resolved index changes, but the position is set on every
     * call. An index outside Buttons gives 1x1 bitmaps, and TV navigation skips buttons of that
     * size.
     */
    private void refreshButtonInfo(XButton Btn, int index, int posX, int posY) {
        if (index != Btn.index) {
            if (index >= 0 && index < XGameValue.data.System.Buttons.length) {
                DButton db = XGameValue.data.System.Buttons[index];
                Bitmap bt1 = OBitmap.LoadBitamp("Graphics/Button/" + db.image01);
                Bitmap bt2 = OBitmap.LoadBitamp("Graphics/Button/" + db.image02);
                Btn.setBitmap(bt1, bt2);
            } else {
                Bitmap bt1 = XBitmap.CBitmap(1, 1), bt2 = bt1;
                Btn.setBitmap(bt1, bt2);
            }
            Btn.index = index;
            Btn.setVisible(true);
        }
        Btn.setX(posX);
        Btn.setY(posY);
    }

    /**
     * Walks the analysed text one character at a time. Character 202 starts a color taken from a
     * following "[r,g,b]", character 200 breaks the line, and any other character is appended to
     * the current text segment.
     */
    private void refreshStringInfo(XMessage xMsg, String strTxt, XColor color) {
        xMsg.clear();
        String temp = CMessage.TextAnalysis(strTxt);
        XColor txtColor = color;
        int y = 0, x = 0;
        while (temp.length() > 0) {
            String btCh = temp.substring(0, 1);
            temp = temp.substring(1, temp.length());
            char ch = btCh.toCharArray()[0];
            // color change marker followed by "[r,g,b]"
            if (ch == (char) 202) {
                String[] rtnStr = CMessage.TextToTemp(temp, "[", "]", "\\[([0-9| ]+,[0-9| ]+,[0-9| ]+)]");
                temp = rtnStr[1];
                txtColor = new XColor(rtnStr[0]);
                // The new color segment starts to the right of what is already shown on this line.
                x += xMsg.getCurrentShowTextWidth();
                xMsg.addText(new DText("", x, y, txtColor));
                continue;
            }
            // line break marker
            if (ch == (char) 200) {
                x = 0;
                if (xMsg.isNull()) {
                    // With nothing shown yet, the line advance is the default font's character
                    // height; otherwise it is the height of the current text.
                    y += XVal.font.getFontCharHeight();
                } else {
                    y += xMsg.getCurrentShowTextHeight();
                }
                xMsg.addText(new DText("", x, y, txtColor));
                continue;
            }
            // Creates the first segment on demand, so plain text without markers still has a
            // segment to append to.
            if (xMsg.isNull()) {
                xMsg.addText(new DText("", x, y, txtColor));
            }
            xMsg.addCurrentShowText(btCh);
        }
    }

    @Override
    public void update() {
        // data stays null when Init rejected the index, so the scene switches straight back to the
        // game.
        if (data == null) {
            XVal.scene = new XSGame();
            return;
        }
        try {
            XGameValue.addScui();
            if (XVal.DEBUG) {
                ((OrgPlayerActivity)XVal.context).displayBriefMemory(XVal.context);
            }
            // The first frame runs the whole load event in one go, so its variable changes are in
            // place before controls are refreshed.
            if (isInit) {
                isInit = false;
                while (!onloadInter.IsFinish()) {
                    onloadInter.UpdateSCUI(false);
                }
            } else {
                // The after-event advances at most one step per frame, alongside the UI.
                if (!loadingInter.IsFinish()) {
                    loadingInter.UpdateSCUI(false);
                }

                updateControl();

                updateClose();

                // While a button's event runs, the method returns here: buttons, bars and keys are
                // skipped, and count++ and the cloud update after the try block are skipped as
                // well. Only control refreshes and the back key stay live.
                if (buttonInter != null) {
                    if (!buttonInter.IsFinish()) {
                        buttonInter.UpdateSCUI(true);
                        return;
                    } else {
                        buttonInter = null;
                    }
                }
                updateButton();
                updateBar();

                onUpDateKeyBoard();
                updateSelectPos();
            }
            count++;
            // Keeps count bounded; once it reaches 100 it drops back to XVal.FPS.
            if (count >= 100) {
                count = XVal.FPS;
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
        OperationCloud.getIntenface().update();
    }

    /**
     * Re-reads game state every frame. Buttons re-resolve their index and position, images reload
     * only when their normalized path changes, texts redraw only when their string or number
     * changes, and bars take their value and position every time.
     */
    public void updateControl() {
        for (XButton xButton : buttons) {
            DCustomUiItem tmpIt = (DCustomUiItem) xButton.tag;
            int btnIndex = (tmpIt.isUserIndex ? XGameValue.system.vars.GetVar(tmpIt.index) - 1 : tmpIt.index);
            int[] Pos = GetContrlPoint(tmpIt);
            this.refreshButtonInfo(xButton, btnIndex, Pos[0], Pos[1]);
        }
        for (XSprite xSprite : sprites) {
            DCustomUiItem tmpIt = (DCustomUiItem) ((Hashtable<?, ?>) xSprite.tag).get("tag");
            if (tmpIt.type == 3) {
                String img2Load = "Graphics/Other/" + (tmpIt.isUserString ? XGameValue.system.string.GetString(tmpIt.stringIndex) : tmpIt.image1);
                img2Load = img2Load.replace("\\\\", "/");
                img2Load = img2Load.replace("\\", "/");
                img2Load = img2Load.replace("//", "/");
                if (!img2Load.equals(((Hashtable<?, ?>) xSprite.tag).get("text"))) {
                    xSprite.setBitmap(OBitmap.LoadBitamp(img2Load));
                    ((Hashtable<String, Object>) xSprite.tag).put("text", img2Load);
                }
            }
            int[] Pos = GetContrlPoint(tmpIt);
            xSprite.x = Pos[0];
            xSprite.y = Pos[1];
        }
        for (XMessage xMsg : msg) {
            DCustomUiItem tmpIt = (DCustomUiItem) ((Hashtable<?, ?>) xMsg.tag).get("tag");
            String strTxt = "";
            if (tmpIt.type == 1) {
                strTxt = XGameValue.system.string.GetString(tmpIt.index);
                if (!strTxt.equals(((Hashtable<?, ?>) xMsg.tag).get("text"))) {
                    this.refreshStringInfo(xMsg, strTxt, tmpIt.color);
                    ((Hashtable<String, Object>) xMsg.tag).put("text", strTxt);
                }
            } else if (tmpIt.type == 2) {
                int val = XGameValue.system.vars.GetVar(tmpIt.index);
                // Compares with the cached Integer, which loadControls always stored for type 2
                // texts.
                if (val != (Integer) ((Hashtable<?, ?>) xMsg.tag).get("text")) {
                    this.refreshStringInfo(xMsg, (val + ""), (xMsg.containsFont() ? null : tmpIt.color));
                    ((Hashtable<String, Object>) xMsg.tag).put("text", val);
                }
            }
            int[] Pos = GetContrlPoint(tmpIt);
            xMsg.x = Pos[0];
            xMsg.y = Pos[1];
        }
        for (XScrollbar xBar : bars) {
            DCustomUiItem tmpIt = (DCustomUiItem) xBar.tag;
            int Pos[] = GetContrlPoint(tmpIt);
            xBar.setValue(XGameValue.system.vars.GetVar(tmpIt.index), XGameValue.system.vars.GetVar(tmpIt.maxIndex));
            xBar.reDrawBar();
            xBar.setX(Pos[0]);
            xBar.setY(Pos[1]);
        }
    }

    /**
     * Replaces any earlier button interpreter; update steps this one until it finishes and blocks
     * other input meanwhile.
     */
    public void cmdButton(DCustomUiItem tmpIt) {
        buttonInter = new IMain();
        buttonInter.isCui = true;
        nextIsCallPay = containsCallpay(tmpIt.events);
        buttonInter.JumpStory(tmpIt.events);
    }

    /**
     * True when any non-null event's first argument is "call_pay"; null entries are skipped, and
     * an empty array gives false.
     */
    public boolean containsCallpay(DEvent[] events) {
        for (DEvent event : events) {
            if (null != event) {
                if (event.Argc >= 1 && event.Argv[0].equals("call_pay")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void updateBar() {
        for (XScrollbar xBar : bars) {
            if (xBar != null) {
                DCustomUiItem tmpIt = (DCustomUiItem) xBar.tag;
                xBar.setValue(XGameValue.system.vars.GetVar(tmpIt.index), XGameValue.system.vars.GetVar(tmpIt.maxIndex));
                xBar.reDrawBar();
            }
        }
    }

    /**
     * Checks buttons from the last added to the first, and acts on at most one click per frame,
     * and only after waitFrames updates.
     */
    public void updateButton() {
        int i;
        for (i = (buttons.size() - 1); i >= 0; i--) {
            if (buttons.get(i) != null) {
                buttons.get(i).update();
                if (buttons.get(i).isClick() && count >= waitFrames) {
                    XGameValue.data.System.SEClick.Play();
                    GameTimeStatistics.NewInstance().addTimeIncrement(this.getClass().getName() + ".click");
                    cmdButton((DCustomUiItem) buttons.get(i).tag);
                    return;
                }
            }
        }
    }

    /**
     * Works only on TV. Enter runs the focused button. Left or up moves focus back and right or
     * down moves it forward, both wrapping round and skipping buttons whose width or height is 1.
     * The method returns true whenever a direction key was handled.
     */
    @Override
    public boolean onUpDateKeyBoard() {
        if (!XVal.isTV) {
            return false;
        }
        if (XInput.OnTouchEnterKey) {
            XInput.clearAllKey();
            XGameValue.data.System.SEClick.Play();
            for (int i = 0; i < buttons.size(); ++i) {
                if (buttons.get(i) != null) {
                    try {
                        if (buttons.get(i).isMoved) {
                            cmdButton((DCustomUiItem) buttons.get(i).tag);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (XInput.OnTouchLeftKey || XInput.OnTouchUpKey) {
            XInput.clearAllKey();
            XGameValue.data.System.SEClick.Play();
            for (int i = 0; i < buttons.size(); ++i) {
                if (buttons.get(i) == null) {
                    continue;
                }
                try {
                    if (buttons.get(i).isMoved) {
                        // step backwards, wrapping around, to the previous visible button
                        int j = i - 1;
                        // For example, with three buttons and focus on 0, j starts at -1; the loop
                        // turns that into -2, wraps it to 2, and stops there if button 2 has a
                        // real size.
                        while (j != i && (j < 0 || j >= buttons.size()
                                || buttons.get(j) == null || buttons.get(j).width() == 1 || buttons.get(j).height() == 1)) {
                            --j;
                            if (j < 0) {
                                j = buttons.size() - 1;
                            }
                        }
                        // No other usable button exists, so focus stays where it is.
                        if (j == i) {
                            return true;
                        }
                        buttons.get(j).isMoved = true;
                        buttons.get(i).isMoved = false;
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        } else if (XInput.OnTouchRightKey || XInput.OnTouchDownKey) {
            XInput.clearAllKey();
            XGameValue.data.System.SEClick.Play();
            for (int i = 0; i < buttons.size(); ++i) {
                if (buttons.get(i) == null) {
                    continue;
                }
                try {
                    if (buttons.get(i).isMoved) {
                        // step forwards, wrapping around, to the next visible button
                        int j = i + 1;
                        // For example, with three buttons and focus on 2, j starts at 3, which is
                        // out of range; it becomes 4 and wraps to 0.
                        while (j != i && (j < 0 || j >= buttons.size()
                                || buttons.get(j) == null || buttons.get(j).width() == 1 || buttons.get(j).height() == 1)) {
                            ++j;
                            if (j >= buttons.size()) {
                                j = 0;
                            }
                        }
                        if (j == i) {
                            return true;
                        }
                        buttons.get(j).isMoved = true;
                        buttons.get(i).isMoved = false;
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
        return false;
    }

    /**
     * The highlight is hidden when the focused button is exactly the full game size. Otherwise it
     * is scaled to the button's size and moved onto it over one frame.
     */
    private void updateSelectPos() {
        if (!XVal.isTV || select == null) {
            return;
        }

        Pos temp = getSelectPos();
        if (temp != null) {
            select.visible = (temp.width != XVal.GWidth || temp.height != XVal.GHeight);
            float sx = temp.width * 1.f / (select.width * 1.f);
            float sy = temp.height * 1.f / (select.height * 1.f);
            select.scaleTo(sx, sy, 1);
            select.slideTo(temp.x, temp.y, 1);
        }
    }


    public class Pos {
        public int x;
        public int y;
        public int width;
        public int height;

        public Pos(int mx, int my, int mwidth, int mheight) {
            x = mx;
            y = my;
            width = mwidth;
            height = mheight;
        }
    }

    /**
     * Returns the first focused button's bounds. If none has focus, the last button is given focus
     * and returned; an empty list gives null.
     */
    private Pos getSelectPos() {
        if (buttons == null)
            return null;
        Pos temp = null;
        for (int j = 0; j < buttons.size(); ++j) {
            if (buttons.get(j).isMoved) {
                temp = new Pos(buttons.get(j).getX(), buttons.get(j).getY(), buttons.get(j).width(), buttons.get(j).height());
                break;
            }
            if (j == buttons.size() - 1) {
                buttons.get(j).isMoved = true;
                temp = new Pos(buttons.get(j).getX(), buttons.get(j).getY(), buttons.get(j).width(), buttons.get(j).height());
            }
        }
        return temp;
    }

    /**
     * Back closes the screen at once and switches to the game scene; the input flags are cleared
     * so the same press does not reach that scene.
     */
    public void updateClose() {
        if (XInput.BackButton == true) {
            XInput.BackButton = false;
            XInput.OnTouchDown = false;
            this.dispose();
            GameTimeStatistics.NewInstance().addTimeIncrement(this.getClass().getName() + ".close");
            XVal.scene = new XSGame();
            XInput.BackButton = false;
        }
    }

    /**
     * Message boxes are faded out first and faded back in at the end. The null checks cover the
     * early return in Init, when the lists were never created.
     */
    @Override
    public void dispose() {
        for (CMessage cm : XGameValue.canvas.message) {
            cm.MsgboxFadeOut();
        }
        if (buttons != null) {
            for (XButton xBtn : buttons) {
                if (xBtn != null)
                    xBtn.dispose();
            }
            buttons.clear();
        }
        if (sprites != null) {
            for (XSprite xSp : sprites) {
                if (xSp != null)
                    xSp.dispose();
            }
            sprites.clear();
        }
        if (bars != null) {
            for (XScrollbar xBar : bars) {
                if (xBar != null)
                    xBar.dispose();
            }
            bars.clear();
        }
        if (msg != null) {
            for (XMessage txt : msg) {
                if (txt != null)
                    txt.dispose();
            }
            msg.clear();
        }
        if (select != null) {
            select.dispose();
            select = null;
        }

        XGameValue.inSCui = false;
        XGameValue.logic.isCui = false;
        this.onLoad = false;
        // A button interpreter running a "call_pay" event is left to continue after the screen
        // closes.
        if (!nextIsCallPay && buttonInter != null) {
            buttonInter.IsEnd = true;
        }
        for (CMessage cm : XGameValue.canvas.message) {
            cm.MsgboxFadeIn();
        }
        System.gc();
    }
}
