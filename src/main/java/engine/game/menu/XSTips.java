/*
 * Draws a centred tips box made of a background sprite, a text sprite and an OK button, and
 * manages when it appears. show(time, type, message) only records the request. Each update redraws
 * the text and then decides visibility. Type 1 keeps the box and its OK button up until OK is
 * pressed. Any other type shows the box without the button for showTime updates, then hides it.
 * Init must run first because it creates the three controls and derives the characters per line
 * from the text sprite's width. Hidden elements are parked at -9999, off screen.
 */
package engine.game.menu;

import android.text.TextUtils;

import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

public class XSTips extends SBase
{

    private XSprite back, drawtext;

    private XButton okButton;

    private int showTime;

    private int showType;

    private String message;

    public boolean isShow;

    private int zBase, xBase, yBase;

    private String assetsPath;

    private String[] tags;

    private int fontZize;

    private int lineFonts;

    private String[] sTags;

    /**
     * 创建分割的文字
     */
    private String[] divideFounts()
    {
        // The message is cut into chunks of lineFonts characters. With 13 per line, a 30-character
        // message gives 30/13+1 = 3 lines covering [0,13), [13,26) and [26,30). A length of
        // exactly 26 also gives three entries, the last one empty.
        int lineCount = message.length() / lineFonts + 1;
        String[] founts = new String[lineCount];
        if (lineCount == 0)
        {
            return founts;
        }
        for (int i = 0; i < lineCount; i++)
        {
            int start = i * lineFonts;
            int end = message.length() < lineFonts * (i + 1) ? message
                    .length()
                    : lineFonts * (i + 1);
            founts[i] = message.substring(start, end);
        }
        return founts;
    }

    /**
     * The control is selected by tag. Init builds the back sprite before the OK button because the
     * button's position is computed from back.width and back.height.
     */
    private void initControl(String i)
    {

        if (i.equals(tags[0]))
        {
            okButton = new XButton(XBitmap
                    .ABitmap(assetsPath
                            + "ok_b.png"), XBitmap
                    .ABitmap(assetsPath
                            + "ok_b_s.png"), "", null, false, false,
                    XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            // The button is centred horizontally in the background, with its top 1.2 button
            // heights above the background's bottom edge.
            okButton.setX((int) (xBase + (back.width - okButton
                    .width()) * 0.5));
            okButton.setY((int) (yBase + back.height - okButton
                    .height() * 1.2));

            okButton.setZ(zBase + 6);
            okButton.setOpactiy(0);
            okButton.setVisible(false);
            okButton.tag = i;
        } else if (i.equals(sTags[1]))
        {
            back = new XSprite(XBitmap
                    .ABitmap(assetsPath
                            + "tips_backgroung.png"));
            back.x = xBase;
            back.y = yBase;
            back.setZ(zBase + 3);
            back.visible = false;
            back.tag = i;
            back.opacity = 0;
        } else if (i.equals(sTags[0]))
        {
            // The 260×100 blank canvas sits 20 px in and 70 px down inside the box. Its width sets
            // lineFonts in Init.
            drawtext = new XSprite(XBitmap.CBitmap(260, 100));
            drawtext.x = xBase + 20;
            drawtext.y = yBase + 70;
            drawtext.setZ(zBase + 10);
            drawtext.visible = false;
            drawtext.tag = i;
            drawtext.opacity = 0;
        }
    }

    private void show()
    {
        if (showType == 1)
        {
            okButton.setVisible(true);
            okButton.setOpactiy(1);
            okButton.setX((int) (xBase + (back.width - okButton
                    .width()) * 0.5));
            okButton.setY((int) (yBase + back.height - okButton
                    .height() * 1.2));
        } else
        {
            okButton.setVisible(false);
            okButton.setOpactiy(0);
            // Parking the hidden button off screen keeps it out of the way of taps, in addition to
            // making it invisible.
            okButton.setX(-9999);
            okButton.setY(-9999);
        }
        drawtext.visible = true;
        drawtext.opacity = 1;
        back.visible = true;
        back.opacity = 1;
        drawtext.x = xBase + 20;
        drawtext.y = yBase + 70;
        back.x = xBase;
        back.y = yBase;
        isShow = true;
    }

    private void updateText()
    {
        if (drawtext != null)
        {
            drawtext.clearBitmap();
            if (TextUtils.isEmpty(message))
            {
                return;
            }
            String[] founts = divideFounts();
            // The text is cleared and redrawn every update and centred on the canvas. Line spacing
            // is lineFonts * 1.5 pixels. Example: two lines with lineFonts 13 give yOffset (100 -
            // 39) * 0.5 = 30, with lines at 30 and 49.
            int xOffset = (int) ((drawtext.width - getMaxWidth(founts)) * 0.5);
            int yOffset = (int) ((drawtext.height - lineFonts * 1.5
                    * founts.length) * 0.5);
            if (!isShow)
            {
                // While the box is not yet marked shown, the block is drawn 1.4 OK-button heights
                // lower.
                yOffset = (int) (yOffset + okButton.height() * 1.4);
            }
            for (int i = 0; i < founts.length; i++)
            {
                drawtext.drawText(founts[i], xOffset, (int) (yOffset + lineFonts
                        * 1.5 * i), new XColor(67, 67, 67), fontZize, 0, new XColor(0,
                        0, 0));
            }
        }
    }

    @Override
    public void Init()
    {
        // The box is 300×253 and centred. For example, on a 960×540 screen it sits at x 330 and y
        // 143.
        xBase = (int) ((XVal.GWidth - 300) * 0.5);

        yBase = (int) ((XVal.GHeight - 253) * 0.5);

        zBase = 20000;

        assetsPath = "system/orgmenu/tips/";

        tags = new String[]{
                "ok"
        };

        // The text sprite gets the empty tag sTags[0], and the background gets "back".
        sTags = new String[]{
                "", "back"
        };

        initControl(sTags[0]);

        initControl(sTags[1]);

        initControl(tags[0]);

        showType = 0;
        showTime = 0;

        message = "";

        isShow = false;

        fontZize = 20;
        // With the 260 px canvas and 20 px font this is 260 / 20 = 13 characters per line.
        lineFonts = drawtext.width / fontZize;
    }

    public void cancael()
    {
        if (okButton != null)
        {
            okButton.setVisible(false);
            okButton.setOpactiy(0);
            okButton.setX(-9999);
            okButton.setY(-9999);
        }
        if (drawtext != null)
        {
            drawtext.visible = false;
            drawtext.opacity = 0;
            drawtext.x = -9999;
            drawtext.y = -9999;
        }
        if (back != null)
        {
            back.visible = false;
            back.opacity = 0;
            back.x = -9999;
            back.y = -9999;
        }
        isShow = false;
    }

    @Override
    public void dispose()
    {
        if (okButton != null)
        {
            okButton.dispose();
            okButton = null;
        }
        if (drawtext != null)
        {
            drawtext.dispose();
            drawtext = null;
        }

        if (back != null)
        {
            back.dispose();
            back = null;
        }

    }

    /**
     * The result is the character count of the longest line times fontZize. For example, "hello"
     * gives 5 * 20 = 100 px, which updateText centres at (260 - 100) / 2 = 80.
     */
    public int getMaxWidth(String[] founts)
    {
        int max = 0;
        for (String fount : founts)
        {
            if (fount.length() > max)
            {
                max = fount.length();
            }
        }
        max = max == 0 ? drawtext.width : max;
        return max * fontZize;
    }

    /**
     * Only the text is drawn here. Visibility is applied on the next update according to showType
     * and showTime.
     */
    public void show(int showTime, int showType, String message)
    {
        this.message = message;
        updateText();
        this.showTime = showTime;
        this.showType = showType;

    }

    @Override
    public void update()
    {
        updateText();
        if (drawtext != null)
        {
            drawtext.updateBitmap();
        }

        if (okButton != null)
        {
            okButton.update();
            // The visibility check means the OK button only acts while it is actually displayed,
            // which happens in type 1.
            if (okButton.isClick() && okButton.back.visible)
            {
                whichClick((String) okButton.tag);

            }
        }
        // Type 1 is shown again on every frame whatever showTime is. Otherwise showTime counts
        // down one per update, so a value of 3 keeps the box up for three updates and cancael runs
        // on the fourth.
        if (showType == 1)
        {
            show();
        } else
        {
            if (showTime > 0)
            {
                show();
                showTime--;
            } else
            {
                cancael();
            }
        }
    }

    /**
     * Resetting the time, the type and the message makes the following branch in update call
     * cancael and hide the box.
     */
    public void whichClick(String backTag)
    {
        if (backTag.equals(tags[0]))
        {
            showTime = 0;
            showType = 0;
            message = "";
        }
    }

}
