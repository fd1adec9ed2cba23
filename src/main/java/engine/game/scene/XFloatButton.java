/*
 * Builds and runs the floating buttons described by XGameValue.data.flaotButtonData. Init creates
 * one ControlFather group per entry and fills it with image sprites, scrollbars and text messages
 * placed relative to the group origin. Each update first refreshes the visible groups from the
 * current game strings and variables, then advances button scripts. Clicking a button sprite
 * starts that button's event list in a new IMain held on its group. Init must run before update or
 * dispose, because both walk controlFathers without a null check.
 */
package engine.game.scene;

import android.graphics.Bitmap;

import engine.game.canvas.CMessage;
import engine.game.data.DFloatButtonData;
import engine.game.data.DFloatButtonElementData;
import engine.game.interpreter.IMain;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XColor;
import meltera.rt.XMessage;
import meltera.rt.XScrollbar;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.data.DText;
import weldavan.game.scene.SBase;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class XFloatButton extends SBase {
    /**
     * Indexed in step with flaotButtonData: entry i holds the drawables and running script for
     * button i.
     */
    public ControlFather[] controlFathers;
    /**
     * Z order given to the next element. Init starts it at 5500 and each loaded element raises it
     * by 3, so later elements, across all buttons, draw above earlier ones.
     */
    private int zBase;
    /**
     * Copied from system data in Init and applied, with the shadow colour, to every text message.
     */
    private int textYype;
    private XColor teShadowColor;

    /**
     * Starts button i's event list in a fresh IMain with isCui set, replacing any interpreter
     * already stored for that button. The click sound plays only when the list has events.
     */
    private void cmdButton(int i) {
        GameTimeStatistics.NewInstance().addTimeIncrement(getClass().getName());
        if (XGameValue.data.flaotButtonData[i].eventList.length > 0) {
            XGameValue.data.System.SEClick.Play();
        }
        controlFathers[i].buttonInter = new IMain();
        controlFathers[i].buttonInter.isCui = true;
        controlFathers[i].buttonInter.JumpStory(XGameValue.data.flaotButtonData[i].eventList);
    }

    /**
     * Creates one element's drawable by type: 0 an image sprite, 3 a scrollbar, 1 a string
     * message, 2 a variable message; any other type adds nothing. Each is offset by the group
     * origin and takes the group's visibility and the current zBase.
     */
    private void loadControls(XFloatButton.ControlFather controlFather, DFloatButtonElementData dFloatButtonElementData) {
        switch (dFloatButtonElementData.type) {
            case 0:
                // The name comes from a game string when isUserString is set. Backslashes become
                // slashes and doubled slashes collapse, so an image ui\btn.png (one backslash)
                // resolves to Graphics/Other/ui/btn.png.
                String img = ("Graphics/Other/" + (dFloatButtonElementData.isUserString ? XGameValue.system.string.GetString(dFloatButtonElementData.indexOfStr) : dFloatButtonElementData.image)).replace("\\\\", "/").replace("\\", "/").replace("//", "/");
                Bitmap xb = OBitmap.LoadBitamp(img);
                // A null bitmap is swapped for a 1x1 one so the sprite still exists.
                XSprite xs = new XSprite(xb == null ? XBitmap.CBitmap(1, 1) : xb);
                xs.visible = (controlFather.visible);
                xs.x = (dFloatButtonElementData.x + controlFather.x);
                xs.y = (dFloatButtonElementData.y + controlFather.y);
                // The tag keeps the element data and the resolved path. updateControl compares
                // against that path so it reloads the image only when the path changes.
                xs.tag = new Hashtable();
                ((Hashtable) xs.tag).put("tag", dFloatButtonElementData);
                ((Hashtable) xs.tag).put("text", img);
                xs.setZ(zBase);
                controlFather.sprites.add(xs);
                break;
            case 3:
                img = ("Graphics/Other/" + dFloatButtonElementData.image).replace("\\\\", "/").replace("\\", "/").replace("//", "/");
                String img2 = ("Graphics/Other/" + dFloatButtonElementData.imageForBar).replace("\\\\", "/").replace("\\", "/").replace("//", "/");
                XScrollbar tempb = new XScrollbar(OBitmap.LoadBitamp(img), OBitmap.LoadBitamp(img2), XGameValue.system.vars.GetVar(dFloatButtonElementData.varIndex), XGameValue.system.vars.GetVar(dFloatButtonElementData.stringIndex));
                tempb.setX(dFloatButtonElementData.x + controlFather.x);
                tempb.setY(dFloatButtonElementData.y + controlFather.y);
                tempb.SetVisible(controlFather.visible);
                tempb.setZ(zBase);
                // Scrollbars keep the element data itself as tag, not a Hashtable, and
                // updateControl casts accordingly.
                tempb.tag = dFloatButtonElementData;
                controlFather.bars.add(tempb);
                break;
            case 1:
            case 2:
                XMessage temp = new XMessage();
                temp.setTypeAndColor(textYype, teShadowColor);
                temp.visible = controlFather.visible;
                temp.x = dFloatButtonElementData.x + controlFather.x;
                temp.y = dFloatButtonElementData.y + controlFather.y;
                temp.setZ(zBase);
                temp.tag = new Hashtable();
                ((Hashtable) temp.tag).put("tag", dFloatButtonElementData);
                String text;
                // The stored text is a String for type 1 and an Integer for type 2. updateControl
                // casts by type, so the two must match.
                if (dFloatButtonElementData.type == 1) {
                    text = XGameValue.system.string.GetString(dFloatButtonElementData.stringIndex);
                    ((Hashtable) temp.tag).put("text", text);
                } else {
                    int value = XGameValue.system.vars.GetVar(dFloatButtonElementData.varIndex);
                    ((Hashtable) temp.tag).put("text", value);
                    text = "" + value;
                }
                refreshTypeString(temp, text, dFloatButtonElementData.fontColor);
                controlFather.msg.add(temp);
                break;
        }
    }

    /**
     * Builds group i at its button's origin and loads its elements in list order. The group starts
     * hidden because ControlFather.visible defaults to false.
     */
    private void loadControlsFather(int i) {
        DFloatButtonData dFloatButtonData = XGameValue.data.flaotButtonData[i];
        controlFathers[i] = new XFloatButton.ControlFather();
        controlFathers[i].x = dFloatButtonData.x;
        controlFathers[i].y = dFloatButtonData.y;
        for (int j = 0; j < dFloatButtonData.elementList.size(); j++) {
            loadControls(controlFathers[i], dFloatButtonData.elementList.get(j));
            zBase = zBase + 3;
        }
    }

    /**
     * Rebuilds a message from text as DText segments, tracking the pen at tx, ty. A plain
     * character is appended to the current segment, and one is created at the pen if the message
     * is empty. For example, "ab" with no control characters becomes one segment at (0,0).
     * currentColor is a parameter, so colour changes stay within this call.
     */
    private void refreshTypeString(XMessage tempm, String text, XColor currentColor) {
        tempm.clear();
        int ty = 0;
        int tx = 0;
        String text2 = CMessage.TextAnalysis(text);
        while (text2.length() > 0) {
            String temp = text2.substring(0, 1);
            text2 = text2.substring(1, text2.length());
            char c = temp.toCharArray()[0];
            // control character: start a new line
            if (c == '\u00c8') {
                // An empty message has no line height yet, so the font's character height is used.
                if (tempm.isNull()) {
                    ty += XVal.font.getFontCharHeight();
                } else {
                    ty += tempm.getCurrentShowTextHeight();
                }
                tempm.addText(new DText("", 0, ty, currentColor));
                tx = 0;
                continue;
            } else if (c == '\u00ca') {
                // control character: a following [r,g,b] sets the text colour
                String[] rs = CMessage.TextToTemp(text2, "[", "]", "\\[([0-9| ]+,[0-9| ]+,[0-9| ]+)]");
                text2 = rs[1];
                currentColor = new XColor(rs[0]);
                // tx moves past the width shown so far, so the newly coloured segment continues on
                // the same line.
                tx += tempm.getCurrentShowTextWidth();
                tempm.addText(new DText("", tx, ty, currentColor));
                continue;
            }
            if (tempm.isNull()) {
                tempm.addText(new DText("", tx, ty, currentColor));
            }
            tempm.addCurrentShowText(temp);
        }
    }

    /**
     * Ignores tag and always passes 0 to the base build.
     */
    @Override
    public void Bulid(Object tag) {
        super.Bulid(0);
    }

    @Override
    public void Init() {
        zBase = 5500;
        textYype = XGameValue.data.System.textYype;
        teShadowColor = XGameValue.data.System.teShadowColor;
        controlFathers = new ControlFather[XGameValue.data.flaotButtonData.length];
        for (int i = 0; i < XGameValue.data.flaotButtonData.length; i++) {
            loadControlsFather(i);
        }
    }

    @Override
    public void dispose() {
        for (int i = 0; i < controlFathers.length; i++) {
            controlFathers[i].dispose();
        }
    }

    /**
     * True once any group is visible; false before Init or when every group is hidden.
     */
    public boolean isVisible() {
        boolean res = false;
        if (controlFathers != null) {
            for (int i = 0; i < controlFathers.length; i++) {
                if (controlFathers[i].visible) {
                    return true;
                }
            }
        }
        return res;
    }

    /**
     * A negative index applies to every group. An index at or past the end is ignored, as is any
     * call made before Init.
     */
    public void setVisible(int index, boolean _visible) {
        if (controlFathers != null && index < controlFathers.length) {
            if (index < 0) {
                for (int i = 0; i < controlFathers.length; i++) {
                    controlFathers[i].setVisible(_visible);
                }
            } else {
                controlFathers[index].setVisible(_visible);
            }
        }
    }

    /**
     * Finished interpreters are cleared. The first unfinished one gets one UpdateSCUI step and
     * ends the loop, so at most one button script runs per update, lower indices first.
     */
    @Override
    public void update() {
        updateControl();
        for (int i = 0; i < controlFathers.length; i++) {
            if (controlFathers[i].buttonInter != null) {
                if (!controlFathers[i].buttonInter.IsFinish()) {
                    controlFathers[i].buttonInter.UpdateSCUI(true);
                    break;
                }
                controlFathers[i].buttonInter = null;
            }
        }
    }

    /**
     * Only visible groups are refreshed. Positions are recomputed from element offset plus group
     * origin on every call, so changing a group's x or y moves all its elements on the next
     * update.
     */
    public void updateControl() {
        for (int i = 0; i < controlFathers.length; i++) {
            if (controlFathers[i].visible) {
                for (XSprite tempSprite : controlFathers[i].sprites) {
                    DFloatButtonElementData dataTemp = (DFloatButtonElementData) ((Hashtable) tempSprite.tag).get("tag");
                    if (dataTemp.type == 0) {
                        String img = ("Graphics/Other/" + (dataTemp.isUserString ? XGameValue.system.string.GetString(dataTemp.indexOfStr) : dataTemp.image)).replace("\\\\", "/").replace("\\", "/").replace("//", "/");
                        if (!img.equals((String) (((Hashtable) tempSprite.tag).get("text")))) {
                            tempSprite.setBitmap(OBitmap.LoadBitamp(img));
                            ((Hashtable) tempSprite.tag).put("text", img);
                        }
                    }
                    // Any clicked sprite in group i runs button i's event list, since the script
                    // belongs to the group rather than the sprite.
                    if (tempSprite.IsSelectWithOpactiy() && tempSprite.isClick()) {
                        cmdButton(i);
                    }
                    tempSprite.x = dataTemp.x + controlFathers[i].x;
                    tempSprite.y = dataTemp.y + controlFathers[i].y;
                    tempSprite.visible = controlFathers[i].visible;
                }
                for (XScrollbar tempBar : controlFathers[i].bars) {
                    DFloatButtonElementData dataTemp = (DFloatButtonElementData) tempBar.tag;
                    // Bars are reset from the two variables and redrawn on every call, whether or
                    // not the values changed.
                    tempBar.setValue(XGameValue.system.vars.GetVar(dataTemp.varIndex), XGameValue.system.vars.GetVar(dataTemp.stringIndex));
                    tempBar.reDrawBar();
                    tempBar.setX(dataTemp.x + controlFathers[i].x);
                    tempBar.setY(dataTemp.y + controlFathers[i].y);
                    tempBar.SetVisible(controlFathers[i].visible);
                }
                for (XMessage tempm : controlFathers[i].msg) {
                    DFloatButtonElementData dataTemp = (DFloatButtonElementData) ((Hashtable) tempm.tag).get("tag");
                    String text;
                    if (dataTemp.type == 1) {
                        text = XGameValue.system.string.GetString(dataTemp.stringIndex);
                        if (!(text.equals((String) ((Hashtable) tempm.tag).get("text")))) {
                            refreshTypeString(tempm, text, dataTemp.fontColor);
                            ((Hashtable) tempm.tag).put("text", text);
                        }
                    } else if (dataTemp.type == 2) {
                        int value = XGameValue.system.vars.GetVar(dataTemp.varIndex);
                        // A type-2 message is redrawn only when the variable differs from the
                        // Integer stored at build time or at the last redraw.
                        if (value != ((Integer) (((Hashtable) tempm.tag).get("text"))).intValue()) {
                            refreshTypeString(tempm, "" + value, dataTemp.fontColor);
                            ((Hashtable) tempm.tag).put("text", value);
                        }
                    }
                    tempm.x = dataTemp.x + controlFathers[i].x;
                    tempm.y = dataTemp.y + controlFathers[i].y;
                    tempm.visible = controlFathers[i].visible;
                }
            }
        }
    }

    /**
     * One button's group: its drawables, origin, script interpreter and visibility, which
     * setVisible pushes to all three drawable lists.
     */
    public class ControlFather {
        public List<XSprite> sprites;
        public List<XScrollbar> bars;
        public List<XMessage> msg;
        public int x;
        public int y;
        public IMain buttonInter;
        public boolean visible = false;

        public ControlFather() {
            sprites = new ArrayList<>();
            bars = new ArrayList<>();
            msg = new ArrayList<>();
        }

        public void dispose() {
            for (XSprite tempSprite : sprites) {
                if (tempSprite != null) {
                    tempSprite.dispose();
                }
            }
            sprites.clear();
            for (XScrollbar tempBar : bars) {
                if (tempBar != null) {
                    tempBar.dispose();
                }
            }
            bars.clear();
            for (XMessage tempm : msg) {
                if (tempm != null) {
                    tempm.dispose();
                }
            }
            msg.clear();
        }

        public void setVisible(boolean _visible) {
            this.visible = _visible;
            for (XSprite tempSprite : sprites) {
                tempSprite.visible = this.visible;
            }
            for (XScrollbar tempBar : bars) {
                tempBar.SetVisible(this.visible);
            }
            for (XMessage tempm : msg) {
                tempm.visible = this.visible;
            }
        }
    }
}
