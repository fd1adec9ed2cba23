/*
 * Builds an in-game confirmation dialog from a JSON config: a title bar, centred content text, an
 * optional dimming shadow, an optional close area, and a row or column of buttons. Bulid reads the
 * config into fields and creates the shared Paint, and Init must run after it, because Init
 * renders every bitmap and sprite from those fields with that Paint. Init calls
 * convertContentInfo, which splits the content's inline markup into styled segments and per-row
 * widths, then draws each row centred onto the background. update turns a close or button click
 * into a single ConfirmButtonClick callback, and dispose releases the sprites.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.rbrs.OBitmap;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XSConfirmInGame extends SBase implements IKeyBoardEvent
{
    /**
     * JSON keys read by Bulid; each one fills the field of the same name below.
     */
    public static String CONFIRM_WIDTH = "confirmWidth";
    public static String CONFIRM_HEIGHT = "confirmHeight";
    public static String TITLE_HEIGHT = "titleHeight";
    public static String BUTTON_WIDTH = "buttonWidth";
    public static String BUTTON_HEIGHT = "buttonHeight";
    public static String BUTTON_SPACE = "buttonSpace";
    public static String BUTTON_POS_Y = "buttonPosY";
    public static String TEXT_TOP_SPACE = "textTopSpace";
    public static String RADIUS = "radius";
    public static String TITLE_FONT_SIZE = "titleFontSize";
    public static String TEXT_FONT_SIZE = "textFontSize";
    public static String BUTTON_FONT_SIZE = "buttonFontSize";
    public static String TITLE = "title";
    public static String CONTENT = "content";
    public static String LINE_SPACE = "lineSpace";
    public static String BUTTON_INFO = "buttonInfo";
    public static String SHOW_CLOSE = "showClose";
    public static String SHOW_SHADOW = "showShadow";
    public static String NEED_ADJUST_PORTRAIT = "needAdjustPortrait";

    private int confirmWidth;
    private int confirmHeight;
    private int titleHeight;
    private int buttonWidth;
    private int buttonSpace;
    private int buttonPosY;
    private int buttonHeight;
    private int textTopSpace;
    private int radius;
    private int titleFontSize;
    private int textFontSize;
    private int buttonFontSize;
    private String title;
    private String content;
    private int lineSpace;
    /**
     * buttonText and buttonType are parallel arrays taken from the two halves of the buttonInfo
     * string; Bulid keeps buttonCount only when their lengths match.
     */
    private String[] buttonText;
    private String[] buttonType;
    private boolean showClose;
    private boolean showShadow;
    private boolean needAdjustPortrait;

    private XSprite shadow;
    private XSprite background;
    private XSprite close;
    private XButton[] buttons;
    private int buttonCount;
    private ConfirmButtonClick buttonClick;

    private Paint paint;

    /**
     * Layer base: the shadow sits at baseZ, the background at baseZ + 1, and the close area and
     * buttons at baseZ + 2, so the controls stack above the panel.
     */
    final int baseZ = 9200;

    public XSConfirmInGame(JSONObject data)
    {
        super(data);
    }

    /**
     * One segment of laid-out content: type 0 is a text run drawn in color and fontSize, and type
     * 1 is an image with bitmapSpace pixels of padding on each side; lineNum is the row it belongs
     * to.
     */
    class TextInfo
    {
        String text;
        XColor color;
        int lineNum;
        Bitmap bitmap;
        int type;
        int fontSize;
        int bitmapSpace;

        public TextInfo(String str, Bitmap bm, int tp, XColor clr, int size, int space, int line)
        {
            text = str;
            color = clr;
            lineNum = line;
            bitmap = bm;
            type = tp;
            fontSize = size;
            bitmapSpace = space;
        }
    }

    /**
     * msgInfo holds segments in drawing order, and rowWidth.get(n) is the total pixel width of row
     * n, which Init uses to centre that row.
     */
    class ShowTextInfo
    {
        List<TextInfo> msgInfo;
        List<Integer> rowWidth;

        public ShowTextInfo(List<TextInfo> msgInfo, List<Integer> rowWidth)
        {
            this.msgInfo = msgInfo;
            this.rowWidth = rowWidth;
        }
    }

    //处理消息盒子的字符串
    private String analysisText(String srcMsg)
    {
        // Each two-character tag opener is swapped for a single marker character, so
        // convertContentInfo can test one char per tag; the tag body runs up to the next ']'.
        String result = new String(srcMsg);
        result = result.replaceAll("\\|C\\[", new String(new char[]{0xE002}));
        result = result.replaceAll("\\|n", new String(new char[]{0xE000}));
        result = result.replaceAll("\\|I\\[", new String(new char[]{0xE008}));
        result = result.replaceAll("\\|S\\[", new String(new char[]{0xE009}));
        return result;
    }

    private ShowTextInfo convertContentInfo()
    {
        paint.setTextSize(textFontSize);
        XColor curColor = new XColor(44, 44, 44);
        String msg = analysisText(content);
        List<TextInfo> msgInfo = new ArrayList<TextInfo>();
        List<Integer> rowWidth = new ArrayList<Integer>();
        String curText = "";
        int lineNum = 0;
        int cur_width = 0;
        int tempIndex = 0;

        for (int index = 0; index < msg.length(); index++)
        {
            char c = msg.charAt(index);
            if (c == 0xE000)//换行
            {
                // A line break always adds an entry, even with empty text, so lineNum never jumps
                // by more than one between consecutive segments; Init's single curLine++ relies on
                // that.
                msgInfo.add(new TextInfo(curText, null, 0, curColor, textFontSize, 0, lineNum));
                rowWidth.add((int) paint.measureText(curText) + cur_width);
                lineNum++;
                curText = "";
                cur_width = 0;
            }
            else if (c == 0xE002)//修改颜色
            {
                tempIndex = msg.indexOf(']', index);
                // When no ']' follows, the marker is skipped and the text after it stays as plain
                // characters.
                if (tempIndex != -1 && tempIndex > index)
                {
                    if (curText.length() > 0)
                    {
                        msgInfo.add(new TextInfo(curText, null, 0, curColor, textFontSize, 0, lineNum));
                        cur_width += (int) paint.measureText(curText);
                        curText = "";
                    }

                    String str = msg.substring(index + 1, tempIndex);
                    // The text between the marker and ']' is handed to XColor as is, and the new
                    // color applies to every later segment, across line breaks too.
                    curColor = new XColor(str);
                    index = tempIndex;
                }
            }
            else if (c == 0xE008) //显示图片
            {
                tempIndex = msg.indexOf(']', index);
                int space = 0;
                if (tempIndex != -1 && tempIndex > index)
                {
                    if (curText.length() > 0)
                    {
                        msgInfo.add(new TextInfo(curText, null, 0, curColor, textFontSize, 0, lineNum));
                        cur_width += (int) paint.measureText(curText);
                        curText = "";
                    }

                    String path = msg.substring(index + 1, tempIndex);
                    // The image tag body is "path" or "path,space"; the space pads both sides, so
                    // the row grows by the bitmap width plus 2 * space.
                    String[] ps = path.split(",");
                    Bitmap bm = XBitmap.ABitmap(ps[0]);
                    if (bm != null)
                    {
                        if (ps.length > 1)
                            space = Integer.parseInt(ps[1]);

                        msgInfo.add(new TextInfo("", bm, 1, curColor, textFontSize, space, lineNum));
                        cur_width += bm.getWidth() + space * 2;
                    }
                    // The tag is consumed even when the bitmap fails to load; it then adds nothing
                    // to the row.
                    index = tempIndex;
                }
            }
            else if (c == 0xE009)//修改字体大小
            {
                tempIndex = msg.indexOf(']', index);
                if (tempIndex != -1 && tempIndex > index)
                {
                    if (curText.length() > 0)
                    {
                        msgInfo.add(new TextInfo(curText, null, 0, curColor, textFontSize, 0, lineNum));
                        cur_width += (int) paint.measureText(curText);
                        curText = "";
                    }

                    String str = msg.substring(index + 1, tempIndex);
                    // This changes the field itself, so the new size holds for the rest of the
                    // content.
                    textFontSize = Integer.parseInt(str);
                    paint.setTextSize(textFontSize);
                    index = tempIndex;
                }
            }
            else
                curText += c;
        }
        if (curText.length() > 0)
        {
            msgInfo.add(new TextInfo(curText, null, 0, curColor, textFontSize, 0, lineNum));
            cur_width += (int) paint.measureText(curText);
        }

        // The trailing row gets a width only when it has measurable content.
        if (cur_width != 0)//最后一行
            rowWidth.add(cur_width);

        return new ShowTextInfo(msgInfo, rowWidth);
    }

    @Override
    public void Bulid(Object config)
    {
        // Cleared first so a config that is not a JSONObject leaves confirmWidth at 0, which makes
        // Init return before building anything.
        confirmWidth = 0;
        if (config instanceof JSONObject)
        {
            JSONObject msg = (JSONObject) config;

            confirmWidth = msg.optInt(CONFIRM_WIDTH);
            confirmHeight = msg.optInt(CONFIRM_HEIGHT);
            titleHeight = msg.optInt(TITLE_HEIGHT);
            buttonWidth = msg.optInt(BUTTON_WIDTH);
            buttonHeight = msg.optInt(BUTTON_HEIGHT);
            buttonSpace = msg.optInt(BUTTON_SPACE);
            buttonPosY = msg.optInt(BUTTON_POS_Y);
            textTopSpace = msg.optInt(TEXT_TOP_SPACE);
            radius = msg.optInt(RADIUS);
            titleFontSize = msg.optInt(TITLE_FONT_SIZE);
            textFontSize = msg.optInt(TEXT_FONT_SIZE);
            buttonFontSize = msg.optInt(BUTTON_FONT_SIZE);
            lineSpace = msg.optInt(LINE_SPACE);
            title = msg.optString(TITLE);
            content = msg.optString(CONTENT);

            String buttonInfo = msg.optString(BUTTON_INFO);
            if (buttonInfo != null && buttonInfo.length() > 0)
            {
                // buttonInfo has the form "text1||text2;;type1||type2": the part before ";;" gives
                // the labels and the part after gives the style codes.
                String[] str = buttonInfo.split(";;");
                buttonText = str[0].split("\\|\\|");
                buttonType = str[1].split("\\|\\|");

                if (buttonText.length != buttonType.length)
                {
                    // With unequal counts the dialog is disabled by zeroing confirmWidth, and Init
                    // then builds nothing.
                    confirmWidth = 0;
                }
                else
                    buttonCount = buttonText.length;
            }
            else
                buttonCount = 0;

            showClose = msg.optBoolean(SHOW_CLOSE);
            showShadow = msg.optBoolean(SHOW_SHADOW);
            // Portrait adjustment is on unless the config explicitly sets it to false.
            needAdjustPortrait = msg.optBoolean(NEED_ADJUST_PORTRAIT, true);
            paint = new Paint();
            paint.setAntiAlias(true);
        }
    }

    @Override
    public void Init()
    {
        // A zero or negative width means Bulid found no usable config; returning here also keeps
        // the later code from using a null paint.
        if (confirmWidth <= 0)
            return;

        if (showShadow)
        {
            shadow = new XSprite(XVal.GWidth, XVal.GHeight, new XColor(0, 0, 0, 128));
            shadow.setZ(baseZ + 0);
        }

        Bitmap titleBitmap = OBitmap.createColorBitmap(confirmWidth, titleHeight, 0xffffac28);
        Canvas canvas = new Canvas(titleBitmap);
        paint.setTextSize(titleFontSize);
        paint.setColor(0xffffffff);
        int titleWidth = (int) paint.measureText(title);
        int fontSpacing = (int) paint.getFontSpacing();
        // The baseline y is the top gap (titleHeight - fontSpacing) / 2 plus the font size; with
        // titleHeight 60, size 24 and spacing 28 it gives 16 + 24 = 40.
        canvas.drawText(title, (confirmWidth - titleWidth) / 2, (titleHeight - fontSpacing) / 2 + titleFontSize, paint);

        Bitmap bm = OBitmap.createColorBitmap(confirmWidth, confirmHeight, 0xffffffff);
        canvas = new Canvas(bm);
        canvas.drawBitmap(titleBitmap, 0, 0, null);
        // The title pixels have been copied into bm by then, so the temporary title bitmap can be
        // freed.
        titleBitmap.recycle();
        background = new XSprite(OBitmap.getRoundCorner(bm, radius));
        background.x = (XVal.GWidth - confirmWidth) / 2;
        background.y = (XVal.GHeight - confirmHeight) / 2;
        background.setZ(baseZ + 1);

        if (showClose)
        {
            Bitmap closeIcon = XBitmap.ABitmap("system/shop/closeWhite.png");
            // The icon is painted into the background's own bitmap; the close sprite created next
            // covers the title bar's right end and is what update checks for clicks.
            background.drawBitmap(closeIcon, background.width - closeIcon.getWidth() * 2, (titleHeight - closeIcon.getHeight()) / 2);

            close = new XSprite(XBitmap.CBitmap(titleHeight, titleHeight));
            close.x = background.x + background.width - close.width;
            close.y = background.y;
            close.setZ(baseZ + 2);
        }

        paint.setTextSize(textFontSize);
        // Row height is taken at the starting text size, before convertContentInfo applies any
        // size tag, so every row advances by this same height.
        int height = (int) paint.getFontSpacing();
        ShowTextInfo showTextInfo = convertContentInfo();
        // Each row starts at (confirmWidth - rowWidth) / 2; a 400-wide dialog with a 120-wide row
        // starts drawing at x = 140.
        int xIndex = showTextInfo.rowWidth.isEmpty() ? 0 : (confirmWidth - showTextInfo.rowWidth.get(0)) / 2;
        int curLine = 0;
        for (int index = 0; index < showTextInfo.msgInfo.size(); index++)
        {
            TextInfo info = showTextInfo.msgInfo.get(index);
            if (info.lineNum > curLine)
            {
                curLine++;
                xIndex = (confirmWidth - showTextInfo.rowWidth.get(curLine)) / 2;
            }

            if (info.type == 0)
            {
                // Row y is titleHeight + textTopSpace + lineNum * (lineSpace + height); with 60,
                // 20, 8 and 30, row 2 lands at 60 + 20 + 2 * 38 = 156.
                background.drawText(info.text, xIndex, titleHeight + textTopSpace + info.lineNum * (lineSpace + height), info.color, info.fontSize, 0, null);
                // The paint is resized to the segment's own size so the advance matches the width
                // convertContentInfo measured.
                paint.setTextSize(info.fontSize);
                xIndex += (int) paint.measureText(info.text);
            }
            else
            {
                xIndex += info.bitmapSpace;
                // Images are padded on both sides and centred vertically within the row height.
                background.drawBitmap(info.bitmap, xIndex, titleHeight + textTopSpace + info.lineNum * (lineSpace + height) + (height - info.bitmap.getHeight()) / 2);
                xIndex += info.bitmap.getWidth() + info.bitmapSpace;
            }
        }
        // Pushes the text and images drawn above onto the displayed sprite.
        background.updateBitmap();

        paint.setTextSize(buttonFontSize);
        int fontHeight = (int)paint.getFontSpacing();
        buttons = new XButton[buttonCount];
        for (int index = 0; index < buttonCount; index++)
        {
            Bitmap up;
            Bitmap down;
            int textWidth = (int) paint.measureText(buttonText[index]);
            // Style "1" is an outlined button, where a white rounded rectangle inset by one pixel
            // leaves a colored border and the label uses the border color. Any other code gives a
            // filled button with a white label. The up and down bitmaps differ only in color.
            if (buttonType[index].equals("1"))
            {
                Bitmap temp = OBitmap.getRoundCorner(OBitmap.createColorBitmap(buttonWidth - 2, buttonHeight - 2, 0xffffffff), radius);
                up = OBitmap.getRoundCorner(OBitmap.createColorBitmap(buttonWidth, buttonHeight, 0xffffac28), radius);
                down = OBitmap.getRoundCorner(OBitmap.createColorBitmap(buttonWidth, buttonHeight, 0xffff6600), radius);
                canvas = new Canvas(up);

                canvas.drawBitmap(temp, 1, 1, null);
                paint.setColor(0xffffac28);
                canvas.drawText(buttonText[index], (buttonWidth - textWidth) / 2, (buttonHeight - fontHeight) / 2 + buttonFontSize, paint);

                canvas = new Canvas(down);

                canvas.drawBitmap(temp, 1, 1, null);
                paint.setColor(0xffff6600);
                canvas.drawText(buttonText[index], (buttonWidth - textWidth) / 2, (buttonHeight - fontHeight) / 2 + buttonFontSize, paint);
                temp.recycle();
            }
            else
            {
                up = OBitmap.getRoundCorner(OBitmap.createColorBitmap(buttonWidth, buttonHeight, 0xffffac28), radius);
                down = OBitmap.getRoundCorner(OBitmap.createColorBitmap(buttonWidth, buttonHeight, 0xffff6600), radius);
                paint.setColor(0xffffffff);
                canvas = new Canvas(up);
                canvas.drawText(buttonText[index], (buttonWidth - textWidth) / 2, (buttonHeight - fontHeight) / 2 + buttonFontSize, paint);
                canvas = new Canvas(down);
                canvas.drawText(buttonText[index], (buttonWidth - textWidth) / 2, (buttonHeight - fontHeight) / 2 + buttonFontSize, paint);
            }

            buttons[index] = new XButton(up, down, "", null, false, true, 0, null);
            buttons[index].setZ(baseZ + 2);
        }

        if(buttonCount > 0)
        {
            // In portrait mode with the adjustment on, the buttons form a centred column, with the
            // last button at the bottom edge and each earlier one buttonSpace + buttonHeight above
            // the one after it.
            if(needAdjustPortrait && XVal.GWidth < XVal.GHeight)
            {
                buttons[buttonCount - 1].setX(background.x + (confirmWidth - buttonWidth) / 2);
                buttons[buttonCount - 1].setY(background.y + confirmHeight - buttonPosY - buttonHeight);

                for(int index = buttonCount - 2; index >= 0; index--)
                {
                    buttons[index].setX(buttons[buttonCount - 1].getX());
                    buttons[index].setY(buttons[index + 1].getY() - buttonSpace - buttonHeight);
                }
            }
            else
            {
                // The row is centred using its total width, buttonCount * buttonWidth +
                // (buttonCount - 1) * buttonSpace; two 120-wide buttons 20 apart in a 400 dialog
                // start at (400 - 20 - 240) / 2 = 70.
                buttons[0].setX(background.x + (confirmWidth - buttonSpace * (buttonCount - 1) - buttonWidth * buttonCount) / 2);
                buttons[0].setY(background.y + confirmHeight - buttonPosY - buttonHeight);

                for(int index = 1; index < buttonCount; index++)
                {
                    buttons[index].setX(buttons[index - 1].getX() + buttonSpace + buttonWidth);
                    buttons[index].setY(buttons[0].getY());
                }
            }
        }
    }

    @Override
    public void dispose()
    {
        // Each sprite is disposed and its reference cleared, so a second call skips what has
        // already been released.
        if (shadow != null)
        {
            shadow.dispose();
            shadow = null;
        }

        if (background != null)
        {
            background.dispose();
            background = null;
        }

        if (buttons != null)
        {
            for (int index = 0; index < buttonCount; index++)
            {
                if (buttons[index] != null)
                {
                    buttons[index].dispose();
                    buttons[index] = null;
                }
            }
            buttons = null;
        }

        if (close != null)
        {
            close.dispose();
            close = null;
        }
    }

    public void setButtonClick(ConfirmButtonClick buttonClick)
    {
        this.buttonClick = buttonClick;
    }

    @Override
    public void update()
    {
        // The close area is checked before the buttons and reports index -1; each return means at
        // most one callback fires per update.
        if (close != null && close.isClick() && buttonClick != null)
        {
            buttonClick.onClick(-1);
            return;
        }

        if (buttons == null)
            return;

        for (int index = 0; index < buttonCount; index++)
        {
            if (buttons[index] == null)
                continue;

            // A button is updated before its click state is read, and the first clicked index in
            // array order is the one reported.
            buttons[index].update();
            if (buttons[index].isClick() && buttonClick != null)
            {
                buttonClick.onClick(index);
                return;
            }
        }
    }

    @Override
    public boolean onUpDateKeyBoard()
    {
        // Returns false without acting on any key.
        return false;
    }

    /**
     * Receives the clicked button's index into the buttonInfo label list, or -1 for the close
     * area.
     */
    public interface ConfirmButtonClick
    {
        void onClick(int index);
    }
}
