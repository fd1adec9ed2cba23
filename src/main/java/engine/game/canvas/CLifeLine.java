/*
 * Keeps a scrolling log of talk items inside one viewport. Each add call places a DTalkingItem at
 * the running offset currntY, grows currntY by that item's height plus lineSpace, and shifts the
 * viewport so the newest item sits inside height. The file constructor rebuilds the list from an
 * OWRFile in the field order SaveData writes, so the reader and writer must change together.
 * update is polled each frame and does nothing while the viewport is shifting. Otherwise it passes
 * touch handling to every item in new-lifeline mode, or updates a trailing choice and disposes
 * items far above the view. The inner DTalkingItem reads the outer isNewLifeline and UIBasePath,
 * builds stretched bubble backgrounds, optional face sprites and choice buttons, and writes itself
 * back out.
 */
package engine.game.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import engine.game.data.DButton;
import engine.game.data.DLifelineNewDate;
import engine.game.data.DTextAdvance;
import engine.game.interpreter.IMain;
import engine.rbrs.OBitmap;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XInput;
import meltera.rt.XMessage;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import meltera.rt.XViewport;

import java.util.ArrayList;
import java.util.List;

public class CLifeLine
{
    /**
     * Running y at which the next item is placed; it equals the stacked height of the items laid
     * out so far and decides the viewport shift after each add.
     */
    private int currntY;
    private XViewport viewport;
    /**
     * Items in display order. getCTextChoise and update's choice handling only look at the last
     * entry.
     */
    public List<DTalkingItem> talkItems;
    /**
     * Counts items added since the last clear; in this class it is only incremented and reset.
     */
    public int index;

    /**
     * Prefix put in front of every bubble background path (TalkPath) when its bitmap is loaded.
     */
    private String UIBasePath = "Graphics/UI/";
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Frame count passed to ShiftingTo whenever an item is appended; the file constructor uses 1
     * instead.
     */
    public int frames;
    public int x;
    public int y;
    /**
     * Gap added below every item; both constructors set it to 5.
     */
    private int lineSpace;
    public int width;
    /**
     * Visible height of the viewport. It is compared with currntY to decide whether to scroll, so
     * it must be set before items are appended.
     */
    public int height;
    public String talkWinPath;

    /**
     * Selects the layout with face sprites and touchable bubbles, as opposed to the mode with
     * inline choices and pruning of old items. DTalkingItem reads it too.
     */
    public boolean isNewLifeline;

    /**
     * Creates an empty log. frames, width, height and the paddings stay 0, so callers must set
     * them before adding items. With height 0, every add scrolls by -currntY.
     */
    public CLifeLine(boolean isNewLifeLine)
    {
        this.isNewLifeline = isNewLifeLine;
        if (isNewLifeline)
        {
            viewport = new XViewport(0, 0, XVal.GWidth, XVal.GHeight);
            viewport.setZ(5100);
            currntY = 0;
            index = 0;
            x = 0;
            y = 0;
            this.lineSpace = 5;
            talkItems = new ArrayList<>();
            viewport.setSrcollable(true);
        } else
        {
            viewport = new XViewport(0, 0, XVal.GWidth, XVal.GHeight);
            viewport.setZ(5100);
            currntY = 0;
            index = 0;
            x = 0;
            y = 0;
            this.lineSpace = 5;
            talkItems = new ArrayList<>();
        }
    }

    /**
     * Restores a log from a save stream and lays its items out again from y = 0. Saved positions
     * are not reused, so the stacking rules below decide where items end up.
     */
    public CLifeLine(OWRFile file, boolean isNewLifeLine, boolean faceTalk)
    {
        lineSpace = 5;
        viewport = new XViewport(0, 0, XVal.GWidth, XVal.GHeight);
        viewport.setZ(5100);
        viewport.setSrcollable(true);
        if (talkItems == null)
            talkItems = new ArrayList<>();
        else
            talkItems.clear();
        currntY = 0;
        index = 0;
        this.isNewLifeline = isNewLifeLine;
        if (this.isNewLifeline)
        {
            this.lineSpace = 5;
        }
        // Reading starts at frames, the field SaveData writes right after its flag word, so the
        // stream must already be positioned past that word.
        frames = file.read_int32();
        talkWinPath = file.read_string();

        paddingLeft = file.read_int32();
        paddingTop = file.read_int32();
        paddingRight = file.read_int32();
        paddingBottom = file.read_int32();
        x = file.read_int32();
        y = file.read_int32();
        // Switches every message window of the shared canvas to type 2, tags it with this mode and
        // fades it out. In new-lifeline mode each window is also terminated.
        for (CMessage msg : XGameValue.canvas.message)
        {
            msg.MessageType = 2;
            msg.isNewLifeline = this.isNewLifeline;
            msg.MsgboxFadeOut();
            if (this.isNewLifeline)
            {
                msg.TerminateMessage();
            }
        }

        // Each loaded item gets the current currntY as its y. The step is height plus lineSpace,
        // or, for an item with a head, faceHeight + lineSpace + margin. Example: bubble 40, face
        // 64, margin 5 gives faceHeight 64 and a step of 74 instead of 45.
        int talkItemsSize = file.read_int32();
        for (int i = 0; i < talkItemsSize; i++)
        {
            DTalkingItem talkItem = new DTalkingItem(file, paddingLeft, paddingRight, paddingTop, paddingBottom, viewport, currntY, isNewLifeline, faceTalk);
            talkItems.add(talkItem);
            index++;
            int needAdd = 0;
            if (!this.isNewLifeline)
            {
                needAdd = talkItem.height + this.lineSpace;
            }else
            {
                needAdd = talkItem.height + this.lineSpace;
                if (talkItem.dLifelineNewDate != null && talkItem.dLifelineNewDate.haveHead())
                {
                    needAdd = talkItem.faceHeight + this.lineSpace + talkItem.margin;
                }
            }
            currntY += needAdd;
        }

        // width and height come after the items in the stream, so the scroll can only be decided
        // here. Example: currntY 900 and height 600 shift the viewport to -300, which puts the
        // last item on the bottom edge.
        width = file.read_int32();
        height = file.read_int32();

        if (currntY <= height)
        {
            viewport.ShiftingTo(0, 0, 1);
        } else
        {
            viewport.ShiftingTo(0, height - currntY, 1);
        }

        // The final bounds must be applied before the loop below, because it right-aligns items
        // using viewport.width. Those items were placed against the width in effect before this
        // call.
        setViewportPos();
        if (this.isNewLifeline)
        {
            for (int i = 0; i < talkItems.size(); i++)
            {
                DTalkingItem item = talkItems.get(i);
                boolean haveLeft = false;
                if (item.dLifelineNewDate != null)
                    haveLeft = item.dLifelineNewDate.haveHead();
                if (haveLeft)
                {
                    if (item.dLifelineNewDate.headLeftRight != 0)
                    {
                        boolean have = item.dLifelineNewDate.haveMore;
                        if (have)
                        {
                            // The bubble ends margin before the face, and the face touches the
                            // right edge. Example: width 720, face 64, margin 5, background 400
                            // give xBase 246, background.x 251 and face.x 656.
                            item.xBase = viewport.width - item.faceSprite.width - item.margin * 2 - item.background.width;

                            item.background.x = item.xBase + item.margin;
                            item.message.x = item.xBase + paddingLeft + item.margin;
                            item.faceSprite.x = viewport.width - item.faceSprite.width;
                        }
                    }
                }
            }
        }
    }


    /**
     * Removes the inline control sequences before text is measured: \N, |N, \M, \W[..],
     * \C[..,..,..] with an ASCII or full-width comma, \S[..], \|, \., \>, \= and \L, with the
     * letter in either case. Example: "Hi\W[10]there" becomes "Hithere".
     */
    private String TextAnalysis(String msg)
    {
        return new String(msg)
                .replaceAll("\\\\[Nn]", "").replaceAll("\\|[Nn]", "")
                .replaceAll("\\\\[Mm]", "")
                .replaceAll("\\\\[Ww]\\[([0-9| ]+)]", "")
                .replaceAll("\\\\[Cc]\\[([0-9| ]+[\uff0c,][0-9| ]+[\uff0c,][0-9| ]+)]", "")
                .replaceAll("\\\\[Ss]\\[([0-9| ]+)]", "")
                .replaceAll("\\\\\\|", "")
                .replaceAll("\\\\\\.", "")
                .replaceAll("\\\\\\>", "")
                .replaceAll("\\\\\\=", "")
                .replaceAll("\\\\[Ll]", "");
    }

    /**
     * Writes a flag word, then the fields in the order the file constructor reads them. The flag
     * is 1|256 = 257, or 273 once the 16 bit is added in new-lifeline mode.
     */
    public void SaveData(List<Byte> data)
    {
        int message_face_type_lifeLines = 1 | 256;
        if (isNewLifeline)
        {
            message_face_type_lifeLines = message_face_type_lifeLines | 16;
        }
        OWRFile.writeInt(message_face_type_lifeLines, data);


        OWRFile.writeInt(frames, data);
        OWRFile.writeString(talkWinPath, data);

        OWRFile.writeInt(paddingLeft, data);
        OWRFile.writeInt(paddingTop, data);
        OWRFile.writeInt(paddingRight, data);
        OWRFile.writeInt(paddingBottom, data);
        OWRFile.writeInt(x, data);
        OWRFile.writeInt(y, data);


        // The counting pass and the writing pass apply the same filter, so the written count s
        // always matches the items that follow it. Disposed items are skipped. In the other mode
        // the last item is never written and the second-to-last only if it is a choice (type 1).
        // Example: 5 live items with item 3 of type 0 give s = 3.
        int talkItemsSize = talkItems.size();

        int s = 0;
        for (int i = 0; i < talkItemsSize; i++)
        {
            if (talkItems.get(i).isDisPose) continue;
            if (isNewLifeline)
            {
                s++;
            } else
            {
                if (i == talkItemsSize - 2)
                {
                    if (talkItems.get(i).type == 1)
                    {
                        s++;
                    }
                } else if (i > talkItemsSize - 2)
                {
                    break;
                } else
                {
                    s++;
                }
            }
        }

        OWRFile.writeInt(s, data);
        for (int i = 0; i < talkItemsSize; i++)
        {
            if (talkItems.get(i).isDisPose) continue;
            if (isNewLifeline)
            {
                talkItems.get(i).writeData(data);
            } else
            {
                if (i == talkItemsSize - 2)
                {
                    if (talkItems.get(i).type == 1)
                    {
                        talkItems.get(i).writeData(data);
                    }
                } else if (i > talkItemsSize - 2)
                {
                    break;
                } else
                {
                    talkItems.get(i).writeData(data);
                }
            }
        }
        OWRFile.writeInt(width, data);
        OWRFile.writeInt(height, data);
    }


    /**
     * Appends a text bubble. advance may be null. It can supply a background path (when bGShow is
     * set), head data used only in new-lifeline mode, and custom coordinates.
     */
    public void addItem(XMessage message, String text, DTextAdvance advance)
    {
        index++;
        String talkPath = "";
        boolean faceHaveHead = false;
        int addx = 0;
        int addY = 0;
        boolean isCust = false;
        if (advance != null)
        {
            if (advance.bGShow)
                talkPath = advance.bGPath;
            if (isNewLifeline)
            {
                if (advance != null && advance.dLifelineNewDate != null && advance.dLifelineNewDate.haveHead())
                {
                    faceHaveHead = true;
                }
            }
            if (advance.coordinateCust)
            {
                addx = advance.x;
                addY = advance.y;
                isCust = true;
            }
        }
        DTalkingItem talkItem = null;
        // Without custom coordinates the bubble sits at x 0 and the current currntY. Its story
        // interpreter is taken from the head data, or set to null.
        if (!isCust)
        {
            talkItem = new DTalkingItem(0, currntY, paddingLeft, paddingRight, paddingTop, paddingBottom, talkWinPath, viewport, message, text, talkPath, faceHaveHead, advance == null ? null : advance.dLifelineNewDate);
            DLifelineNewDate dLifelineNewDate = advance != null ? advance.dLifelineNewDate : null;
            if (dLifelineNewDate != null)
                talkItem.setStory(dLifelineNewDate.buttonInter);
            else
                talkItem.setStory(null);
            // In new-lifeline mode a headed bubble advances by faceHeight + lineSpace + margin, so
            // a face taller than its bubble does not overlap the next row.
            int needAdd = 0;
            if (!isNewLifeline)
            {
                needAdd = talkItem.height;
                needAdd += this.lineSpace;

            } else
            {
                needAdd = talkItem.height;
                needAdd += this.lineSpace;
                if (faceHaveHead)
                {
                    needAdd = talkItem.faceHeight + this.lineSpace + talkItem.margin;
                }
            }
            currntY += needAdd;
        } else
        {
            // With custom coordinates, advance.y is added to currntY as extra space before the
            // item, and advance.x becomes its xBase.
            currntY += addY;
            talkItem = new DTalkingItem(addx, currntY, paddingLeft, paddingRight, paddingTop, paddingBottom, talkWinPath, viewport, message, text, talkPath, faceHaveHead, advance == null ? null : advance.dLifelineNewDate);

            DLifelineNewDate dLifelineNewDate = advance != null ? advance.dLifelineNewDate : null;
            if (dLifelineNewDate != null)
                talkItem.setStory(dLifelineNewDate.buttonInter);
            else
                talkItem.setStory(null);

            int needAdd = 0;
            if (!isNewLifeline)
            {
                needAdd = talkItem.height;
                needAdd += this.lineSpace;

            } else
            {
                needAdd = talkItem.height;
                needAdd += this.lineSpace;
                if (faceHaveHead)
                {
                    needAdd = talkItem.faceHeight + this.lineSpace + talkItem.margin;
                }
            }
            currntY += needAdd;
        }
        // The stored height is the vertical step actually taken, gap included; pruning in update
        // and the saved height both use this value. Example: yBase 120 and currntY 165 after the
        // step give height 45.
        talkItem.height = currntY - talkItem.yBase;
        talkItems.add(talkItem);

        // When the content fits, the offset is 0. Otherwise it is height - currntY (negative),
        // which aligns the bottom of the newest item with the bottom of the viewport over frames
        // frames.
        if (currntY <= height)
        {
            viewport.ShiftingTo(0, 0, frames);
        } else
        {
            viewport.ShiftingTo(0, height - currntY, frames);
        }
    }

    /**
     * Appends a choice built from a plain string array and advances by the choice's tHeight plus
     * lineSpace, then scrolls the same way addItem does.
     */
    public void addTextChoise(String[] text)
    {
        index++;
        DTalkingItem talkItem = new DTalkingItem(0, currntY, paddingLeft, paddingRight, paddingTop, paddingBottom, text, viewport);
        talkItems.add(talkItem);
        currntY += talkItem.height;
        currntY += this.lineSpace;
        if (currntY <= height)
        {
            viewport.ShiftingTo(0, 0, frames);
        } else
        {
            viewport.ShiftingTo(0, height - currntY, frames);
        }
    }

    /**
     * Same as addTextChoise, but with a list of texts, their button indices, a button effect and a
     * button count.
     */
    public void addTextChoiseEX(List<String> text, List<Integer> index, int buttonEffect, int buttonNum)
    {
        this.index++;
        DTalkingItem talkItem = new DTalkingItem(0, currntY, paddingLeft, paddingRight, paddingTop, paddingBottom, text, index, buttonEffect, buttonNum, viewport);
        talkItems.add(talkItem);
        currntY += talkItem.height;
        currntY += this.lineSpace;
        if (currntY <= height)
        {
            viewport.ShiftingTo(0, 0, frames);
        } else
        {
            viewport.ShiftingTo(0, height - currntY, frames);
        }
    }

    /**
     * Choice with images and an optional back image offset by bXOffset/bYOffset. isNeedBack and
     * BackImageIndex go into the constructor's effect and buttonNum slots.
     */
    public void addTextChoiceEX2(List<String> text, List<Integer> index, List<String> image, int isNeedBack, int BackImageIndex, boolean direction, String backImage, int bXOffset, int bYOffset, boolean ignore)
    {
        this.index++;
        DTalkingItem talkItem = new DTalkingItem(0, currntY, paddingLeft, paddingRight, paddingTop, paddingBottom, text, index, image, isNeedBack, BackImageIndex, direction, backImage, bXOffset, bYOffset, ignore, viewport);
        talkItems.add(talkItem);
        currntY += talkItem.height;
        currntY += this.lineSpace;
        if (currntY <= height)
        {
            viewport.ShiftingTo(0, 0, frames);
        } else
        {
            viewport.ShiftingTo(0, height - currntY, frames);
        }
    }

    /**
     * Disposes and drops all items and resets the layout cursor and position while keeping the
     * viewport. The viewport only sees the new x and y after setViewportPos.
     */
    public void clear()
    {
        for (DTalkingItem item : talkItems)
            item.dispose();
        talkItems.clear();
        currntY = 0;
        index = 0;
        x = 0;
        y = 0;
    }

    /**
     * Releases the viewport and all items. After this, update and the add methods must not be
     * called, because they use the viewport.
     */
    public void dispose()
    {
        if (viewport != null)
        {
            viewport.dispose();
            viewport = null;
        }
        for (DTalkingItem item : talkItems)
            item.dispose();
        talkItems.clear();
    }

    /**
     * Returns the choice of the last item, or null when the list is empty or the last item holds
     * no choice.
     */
    public CTextChoice getCTextChoise()
    {
        int pos = talkItems.size() - 1;
        if (pos < 0 || pos >= talkItems.size())
            return null;
        return talkItems.get(pos).textChoice;
    }

    /**
     * Copies the stored position and size onto the viewport. The constructors do not call it
     * except after loading, so callers apply changed bounds with it.
     */
    public void setViewportPos()
    {
        viewport.x = x;
        viewport.y = y;
        viewport.width = width;
        viewport.height = height;
    }


    /**
     * Returns false while the viewport is still shifting, so no item reacts during a scroll;
     * otherwise returns true after one pass.
     */
    public boolean update()
    {
        if (viewport.isShifting()) return false;
        if (isNewLifeline)
        {
            updateNewLifeLine();
            return true;
        } else
        {
            boolean isRefresh = true;
            int allHeight = 0;
            // Only a choice that is the last item gets its Update, so earlier answered choices
            // stay inert.
            for (int i = 0; i < talkItems.size(); i++)
            {
                if (talkItems.get(i).type == 1)//play choice
                {
                    if (i == talkItems.size() - 1)
                    {
                        talkItems.get(i).textChoice.Update();
                    }
                }
                // allHeight is the bottom of item i counted from the top. Once it reaches currntY
                // - 2*height, pruning stops for the rest of the list. Example: height 600 and
                // currntY 3000 give a limit of 1800, so items ending above 1800 are disposed. The
                // item that crosses the limit, the last item and any item followed by a choice are
                // kept.
                allHeight += talkItems.get(i).height;
                if (allHeight >= (currntY - height * 2))
                    isRefresh = false;

                if (isRefresh)
                {
                    if (i + 1 >= talkItems.size() || talkItems.get(i + 1).type != 1)
                    {
                        if (!talkItems.get(i).isDisPose && i != talkItems.size() - 1)
                        {
                            talkItems.get(i).dispose();
                        }
                    }
                }
                talkItems.get(i).selected();
            }
            return true;
        }
    }

    /**
     * Gives each item a chance to react to a touch and to advance its running story.
     */
    private void updateNewLifeLine()
    {
        for (int i = 0; i < talkItems.size() ; i++)
        {
            DTalkingItem item = talkItems.get(i);
            item.selected();
        }
    }

    /**
     * One log entry: a text bubble (type 0) with a background sprite, an XMessage and an optional
     * face, or a choice (type 1) wrapping a CTextChoice. It is an inner class, so it reads the
     * enclosing log's mode and path prefix.
     */
    public class DTalkingItem
    {
        public int xBase;
        public int yBase;
        /**
         * Vertical space taken by the entry. For choices it is tHeight. For bubbles it starts as
         * the background height and addItem replaces it with the full step including the gap.
         */
        private int height;
        /**
         * Decides which resources dispose releases, what writeData writes, and whether update
         * treats the entry as a choice.
         */
        private int type = 0;
        /**
         * Stays true after a touch so the story interpreter keeps being updated on later frames
         * until it finishes.
         */
        private boolean isSelected;

        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;

        public XSprite background;
        public XMessage message;
        public CTextChoice textChoice;
        public String talkingMsg = "";
        private String TalkPath = "";

        /**
         * 5 when a face is shown and 0 otherwise; it is the gap between the face and the bubble.
         */
        private int margin;
        /**
         * The larger of the face height and the bubble height; it sets the row step for headed
         * bubbles.
         */
        private int faceHeight;
        private XSprite faceSprite;
        DLifelineNewDate dLifelineNewDate;

        IMain buttonInter;

        /**
         * Set by dispose. SaveData skips disposed entries and update does not dispose them twice.
         */
        private boolean isDisPose = false;

        /**
         * Choice entry built from texts with button indices, effect and count. It is placed at
         * xBase/yBase, and its height comes from the choice.
         */
        public DTalkingItem(int xBase, int yBase, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, List<String> text, List<Integer> index, int buttonEffect, int buttonNum, XViewport viewport)
        {
            type = 1;
            this.xBase = xBase;
            this.yBase = yBase;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            textChoice = new CTextChoice();
            textChoice.SetuptChoiceEX(text, index, buttonEffect, buttonNum, this.xBase, this.yBase, viewport);
            height = textChoice.tHeight;
        }

        /**
         * Choice entry with per-button images and an optional back image. All layout is handed to
         * SetupChoiceEX2.
         */
        public DTalkingItem(int xBase, int yBase, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, List<String> text, List<Integer> index, List<String> image, int effect, int buttonNum, boolean direction, String backImage, int bxOffset, int byOffset, boolean ignore, XViewport viewport)
        {
            type = 1;
            this.xBase = xBase;
            this.yBase = yBase;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            textChoice = new CTextChoice();
            textChoice.SetupChoiceEX2(text, index, image, effect, buttonNum, direction, backImage, bxOffset, byOffset, ignore, this.xBase, this.yBase, viewport);
            height = textChoice.tHeight;
        }

        /**
         * Choice entry built from a plain string array.
         */
        public DTalkingItem(int xBase, int yBase, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, String[] text, XViewport viewport)
        {
            type = 1;
            this.xBase = xBase;
            this.yBase = yBase;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            textChoice = new CTextChoice();
            textChoice.SetuptChoice(text, this.xBase, this.yBase, viewport);
            height = textChoice.tHeight;
        }

        /**
         * Bubble entry. An empty talkingBackPath means the log's default window (background) is
         * used. If that bitmap fails to load, the built-in talking_back.png is tried.
         */
        public DTalkingItem(int xBase, int yBase, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, String background, XViewport viewport, XMessage message, String msg, String talkingBackPath, boolean faceHaveHead, DLifelineNewDate lifelineNewDate)
        {
            type = 0;
            this.xBase = xBase;
            this.yBase = yBase;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            this.talkingMsg = msg;
            dLifelineNewDate = lifelineNewDate;


            if (talkingBackPath.equals(""))
            {
                TalkPath = background;
            } else
            {
                TalkPath = talkingBackPath;
            }

            Bitmap bitmap = OBitmap.LoadBitamp(UIBasePath + TalkPath);
            if (bitmap == null)
            {
                bitmap = XBitmap.ABitmap("system/talking_back.png");
            }
            // Both paths stretch the bitmap around the text. Only the default-window path also
            // logs how many milliseconds the stretch took, under the tag "WEB".
            if (bitmap != null)
            {
                if (talkingBackPath.equals(""))
                {
                    long debugTime = System.currentTimeMillis();
                    Bitmap result = nineCellDiv(paddingLeft, paddingRight, paddingTop, paddingBottom, bitmap, this.talkingMsg);
                    long deuaration = System.currentTimeMillis() - debugTime;
                    Log.d("WEB", "\u65f6\u95f4\u5dee:" + deuaration);
                    this.background = new XSprite(result, viewport);
                } else
                {
                    Bitmap result = nineCellDiv(paddingLeft, paddingRight, paddingTop, paddingBottom, bitmap, this.talkingMsg);
                    this.background = new XSprite(result, viewport);
                }
            } else
            {
                this.background = new XSprite(bitmap, viewport);
            }
            height = this.background.height;
            int FaceWidth = 0;
            margin = 0;
            // Face placement: with headLeftRight 0 the face sits at xBase and the bubble and text
            // move right by its width plus margin (example: face 64 puts the bubble at 69). On the
            // right with haveMore, the face touches the viewport edge and xBase is moved so that
            // the bubble ends margin before it. On the right without haveMore, the face starts
            // where the bubble ends.
            if (faceHaveHead)
            {
                if (lifelineNewDate != null)
                {
                    faceSprite = new XSprite(OBitmap.LoadBitamp("Graphics/Face/" + lifelineNewDate.HeadPath), viewport);

                    margin = 5;

                    if (lifelineNewDate.headLeftRight == 0)
                    {
                        faceSprite.x = this.xBase;
                        faceSprite.y = this.yBase;
                        FaceWidth = faceSprite.width;
                    } else
                    {
                        boolean have = lifelineNewDate.haveMore;
                        if (have)
                        {
                            faceSprite.x = viewport.width - faceSprite.width;
                            faceSprite.y = this.yBase;
                            this.xBase = viewport.width - faceSprite.width - margin * 2 - this.background.width;
                        } else
                        {
                            faceSprite.x = this.xBase + FaceWidth + margin + this.background.width;
                            faceSprite.y = this.yBase;
                        }
                    }
                    faceHeight = faceSprite.height;
                    if (height > faceHeight)
                    {
                        faceHeight = height;
                    }
                }
            }

            // The bubble is placed after the face offset. The text gets a higher Z than the bubble
            // and is offset by the padding on both axes.
            this.background.x = this.xBase + FaceWidth + margin;
            this.background.y = yBase;
            this.background.setZ(5900);


            // A new XMessage owned by this entry, filled from the caller's message with
            // copyTextTo.
            this.message = new XMessage(viewport);
            this.message.x = this.xBase + paddingLeft + FaceWidth + margin;
            this.message.y = this.yBase + paddingTop;
            this.message.setZ(6000);
            message.copyTextTo(this.message);
        }

        /**
         * Returns the widest line after control codes are stripped and MadeString is applied, with
         * 10 as the floor. Example: widths 80, 120 and 50 give 120. If measuring throws, the width
         * reached so far is returned.
         */
        private int getMaxWidth(String[] msg)
        {
            int width = 10;
            try
            {
                for (String s : msg)
                {
                    String msgString = TextAnalysis(s);
                    String ms = CMessage.MadeString(msgString, 0, 0);
                    int len = XVal.font.getStringWidth(ms);
                    if (len < width)
                    {
                        len = width;
                    }
                    width = len;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return width;
        }


        /**
         * Releases only the face sprite; in new-lifeline mode dispose calls this first.
         */
        private void newLifelineDispose()
        {
            if (faceSprite != null)
            {
                faceSprite.dispose();
            }
            faceSprite = null;
        }

        // Builds the bubble background by stretching the middle row and column of a nine-cell bitmap to fit the text.
        private Bitmap nineCellDiv(int padL, int padR, int padT, int padB, Bitmap bitmap, String msg)
        {
            // Lines are split on \N, and each extra line adds 1.5 character heights, truncated.
            // Example: 3 lines at char height 20 give 20 + 60 = 80.
            String[] msgSplit = msg.split("\\\\[Nn]");

            int needCHeight = XVal.font.getFontCharHeight();
            int needCWidth = getMaxWidth(msgSplit);
            int msgLen = msgSplit.length;

            if (msgLen >= 1)
            {
                int space = (int) ((msgLen - 1) * needCHeight * 1.5);
                needCHeight += space;
            }

            // The bitmap is cut into a 3x3 grid with the paddings as border sizes. With all 9
            // cells present, the top and bottom middles are stretched to the text width, the left
            // and right middles to the text height, and the centre to both; the corners keep their
            // size.
            List<Bitmap> bitmaps = OBitmap.split(bitmap, 3, 3, padL, padT, padR, padB);
            if (bitmaps.size() >= 9)
            {
                bitmaps.set(1, OBitmap.zomm(bitmaps.get(1), needCWidth, bitmaps.get(1).getHeight(), false));
                bitmaps.set(3, OBitmap.zomm(bitmaps.get(3), bitmaps.get(3).getWidth(), needCHeight, false));
                bitmaps.set(4, OBitmap.zomm(bitmaps.get(4), needCWidth, needCHeight, false));
                bitmaps.set(5, OBitmap.zomm(bitmaps.get(5), bitmaps.get(5).getWidth(), needCHeight, false));
                bitmaps.set(7, OBitmap.zomm(bitmaps.get(7), needCWidth, bitmaps.get(7).getHeight(), false));
            }
            // The output is the borders plus the text box. Example: padL 12, padR 12 and text
            // width 120 give 144.
            int resultWidth = (padL + padR) + needCWidth;
            int resultHeight = (padT + padB) + needCHeight;


            Bitmap result = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Cell i goes to row i/3 and column i%3, each at 0, at the leading padding, or at the
            // result size minus the trailing padding. Every cell and the source bitmap are
            // recycled here, so the bitmap a caller passes in is used up.
            for (int i = 0; i < bitmaps.size(); i++)
            {
                int x = 0;
                int y = 0;
                if (i / 3 == 0)
                    y = 0;
                if (i / 3 == 1)
                    y = padT;
                if (i / 3 == 2)
                    y = resultHeight - padB;
                if (i % 3 == 0)
                    x = 0;
                if (i % 3 == 1)
                    x = padL;
                if (i % 3 == 2)
                    x = resultWidth - padR;
                canvas.drawBitmap(bitmaps.get(i), x, y, null);
                if (bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                    bitmaps.get(i).recycle();
                }
            }
            bitmaps.clear();
            if (bitmap != null && !bitmap.isRecycled())
            {
                bitmap.recycle();
            }
            return result;
        }

        /**
         * Stores the interpreter run when this bubble is touched; null leaves the bubble inert.
         */
        private void setStory(IMain buttonInter)
        {
            this.buttonInter = buttonInter;
        }

        /**
         * Releases the sprites of a bubble or the choice of a choice entry, then marks the entry
         * disposed so later saves skip it.
         */
        public void dispose()
        {
            if (isNewLifeline)
            {
                newLifelineDispose();
            }
            if (type == 0)
            {
                if (background != null)
                {
                    background.dispose();
                    background = null;
                }
                if (faceSprite != null)
                {
                    faceSprite.dispose();
                    faceSprite = null;
                }
            } else
            {
                if (textChoice != null)
                {
                    textChoice.Dispose();
                    textChoice = null;
                }
            }
            isDisPose = true;
        }

        /**
         * Common header: xBase, yBase, text, background path and height, which is the order the
         * file constructor reads. New-lifeline mode then writes a presence flag and the head data.
         * The other mode writes type and, for choices, the back image (flag, path, x, y) and, for
         * each button, its index from buttonIndexList, shown text, x, y and index. buttonIndexList
         * must have an entry for every button in usedLits.
         */
        public void writeData(List<Byte> data)
        {
            OWRFile.writeInt(xBase, data);
            OWRFile.writeInt(yBase, data);
            OWRFile.writeString(talkingMsg, data);
            OWRFile.writeString(TalkPath, data);
            OWRFile.writeInt(height, data);

            if (isNewLifeline)
            {
                if (dLifelineNewDate != null)
                {
                    OWRFile.writeBool(true, data);
                    dLifelineNewDate.saveDate(data);
                }
                else
                {
                    OWRFile.writeBool(false, data);
                }
            } else
            {
                OWRFile.writeInt(type, data);
                if (type == 1)
                {
                    if (textChoice.backGSprite != null)
                    {
                        OWRFile.writeBool(true, data);
                        OWRFile.writeString(textChoice.bgPath, data);
                        OWRFile.writeInt(textChoice.backGSprite.x, data);
                        OWRFile.writeInt(textChoice.backGSprite.y, data);
                    } else
                    {
                        OWRFile.writeBool(false, data);
                    }
                    if (textChoice.usedLits != null)
                    {
                        int listSize = textChoice.usedLits.size();
                        OWRFile.writeInt(listSize, data);
                        for (int i = 0; i < listSize; i++)
                        {
                            XButton lit = textChoice.usedLits.get(i);
                            OWRFile.writeInt(textChoice.buttonIndexList.get(i), data);
                            String realTxt = lit.buttonText.getCurrentShowText();
                            OWRFile.writeString(realTxt, data);
                            OWRFile.writeInt(lit.getX(), data);
                            OWRFile.writeInt(lit.getY(), data);
                            OWRFile.writeInt(lit.index, data);
                        }
                    } else
                    {
                        OWRFile.writeInt(0, data);
                    }
                }
            }
        }

        /**
         * Rebuilds a bubble from a save stream. The saved yBase is read only to advance the stream
         * and is replaced by yOffset from the parent's layout. An empty background path gives a
         * sprite from a missing bitmap, as does a bitmap of 1 pixel or less in either dimension.
         */
        public DTalkingItem(OWRFile file, int padL, int padR, int padT, int padB, XViewport viewport, int yOffset, boolean isNewLine, boolean faceTalk)
        {
            type = 0;
            this.xBase = file.read_int32();
            this.yBase = file.read_int32();
            this.yBase = yOffset;
            this.talkingMsg = file.read_string();
            this.TalkPath = file.read_string();
            height = file.read_int32();
            paddingLeft = padL;
            paddingRight = padR;
            paddingTop = padT;
            paddingBottom = padB;

            Bitmap bitmap = OBitmap.LoadBitamp(UIBasePath + TalkPath);
            if (bitmap == null || bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1)
            {
                background = new XSprite(bitmap, viewport);
            } else
            {
                Bitmap result = nineCellDiv(padL, padR, padT, padB, bitmap, this.talkingMsg);
                background = new XSprite(result, viewport);
            }
            // The sprite height replaces the saved height only when it is above 1, so a missing
            // background keeps the stored height.
            if (background.height > 1)
            {
                height = background.height;
            }
            message = new XMessage(viewport);
            int FaceWidth = 0;
            margin = 0;

            // The text is rebuilt by running it through canvas message window 0 and handing the
            // result over. The window is cleared afterwards, so window 0 must be free during
            // loading.
            if (isNewLine)
            {
                if (talkingMsg.length() > 0)
                {
                    XGameValue.canvas.message[0].produceMessage(this.talkingMsg);
                    XGameValue.canvas.message[0].TalkMsg.copyTextTo(message);
                    XGameValue.canvas.message[0].clearMessage();
                }
                // A head-data block follows only when the flag is true. The story interpreter
                // comes from that block, and the face layout then follows the same rules as the
                // bubble constructor.
                boolean leftHead = file.read_bool();
                if (leftHead)
                {
                    dLifelineNewDate = new DLifelineNewDate(file);
                }
                boolean have = false;
                if (dLifelineNewDate != null)
                {
                    have = dLifelineNewDate.haveHead();
                    buttonInter = dLifelineNewDate.buttonInter;
                }
                if (have)
                {
                    if (dLifelineNewDate != null)
                    {
                        faceSprite = new XSprite(OBitmap.LoadBitamp("Graphics/Face/" + dLifelineNewDate.HeadPath), viewport);

                        margin = 5;

                        if (dLifelineNewDate.headLeftRight == 0)
                        {
                            faceSprite.x = this.xBase;
                            faceSprite.y = this.yBase;
                            FaceWidth = faceSprite.width;
                        } else
                        {
                            boolean haveMore = dLifelineNewDate.haveMore;
                            if (haveMore)
                            {
                                faceSprite.x = viewport.width - faceSprite.width;
                                faceSprite.y = this.yBase;
                                this.xBase = viewport.width - faceSprite.width - margin * 2 - background.width;
                            } else
                            {
                                faceSprite.x = this.xBase + FaceWidth + margin + background.width;
                                faceSprite.y = this.yBase;
                            }
                        }
                        faceHeight = faceSprite.height;
                        if (height > faceHeight)
                        {
                            faceHeight = height;
                        }
                    }
                }
            } else if (faceTalk)
            {
                int talk = file.read_int32();
                if (talk == 0)
                {
                    XGameValue.canvas.message[0].produceMessage(this.talkingMsg);
                    XGameValue.canvas.message[0].TalkMsg.copyTextTo(message);
                    XGameValue.canvas.message[0].clearMessage();
                } else
                {
                    textChoice = new CTextChoice();
                    boolean have = file.read_bool();
                    if (have)
                    {
                        textChoice.bgPath = file.read_string();
                        textChoice.backGSprite = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + textChoice.bgPath), viewport);
                        textChoice.backGSprite.x = file.read_int32();
                        textChoice.backGSprite.y = file.read_int32();
                        textChoice.backGSprite.setZ(5200);
                    }
                    int listSize = file.read_int32();
                    for (int i = 0; i < listSize; i++)
                    {
                        int buttonIndex = file.read_int32();
                        String textString = file.read_string();
                        DButton cButton = XGameValue.data.System.Buttons[buttonIndex];
                        XButton lit = new XButton(
                                OBitmap.LoadBitamp("Graphics/Button/" + cButton.image01.name),
                                OBitmap.LoadBitamp("Graphics/Button/" + cButton.image02.name),
                                textString, viewport, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
                        lit.setX(file.read_int32());
                        lit.setY(file.read_int32());
                        lit.index = file.read_int32();
                        textChoice.usedLits.add(lit);
                    }
                }
            } else
            {
                // Reads and discards one string, then rebuilds the text as in the other branches.
                file.read_string();
                if (talkingMsg.length() > 0)
                {
                    XGameValue.canvas.message[0].produceMessage(this.talkingMsg);
                    XGameValue.canvas.message[0].TalkMsg.copyTextTo(message);
                    XGameValue.canvas.message[0].clearMessage();
                }
            }

            // The bubble sits at the layout offset. Text is padded down only when there is text,
            // and padded right in new-lifeline mode or when there is text or a background path.
            this.background.x = this.xBase + FaceWidth + margin;
            this.background.y = yOffset;
            this.background.setZ(5900);
            if (talkingMsg.equals(""))
            {
                this.message.y = this.yBase;
            } else
            {
                this.message.y = this.yBase + paddingTop;
            }
            this.message.x = this.xBase + FaceWidth + margin;
            if (isNewLine || talkingMsg.length() > 0 || TalkPath.length() > 0)
            {
                this.message.x += paddingLeft;
            }
            this.message.setZ(6000);
        }

        /**
         * Only active in new-lifeline mode. A touch released on this bubble's background starts
         * its interpreter. Clearing OnTouchUp means later items in the same pass no longer see
         * that release. isSelected keeps Update running on later frames until IsFinish, and then
         * IsEnd is reset to false and Pos to -1 before the next touch starts it again.
         */
        public void selected()
        {
            if (!isNewLifeline) return;
                if ((XInput.OnTouchUp && buttonInter != null && background != null && background.isSelected()) || (isSelected && buttonInter != null))
                {
                    if(XInput.OnTouchUp)
                    {
                        XInput.OnTouchUp = false;
                    }
                    isSelected = true;
                    if (!buttonInter.IsFinish())
                    {
                        buttonInter.Update();
                    } else
                    {
                        isSelected = false;
                        buttonInter.IsEnd = false;
                        buttonInter.Pos = -1;
                    }
                }
        }
    }
}
