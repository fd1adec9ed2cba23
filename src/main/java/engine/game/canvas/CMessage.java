/*
 * Draws one dialogue box: a window sprite, a text layer, an optional name plate and a face
 * picture, all placed from the system message-box settings. Talk reads a script argument array,
 * places the box, name and face, and stores the raw text in MessageText. UpdateMessage, reached
 * through update, loads that text via Refresh into ShowingText, where escape codes have become
 * single marker characters. It then consumes that queue a few characters per call, handling waits,
 * colour changes, variable insertion, wrapping and page slides. Pacing is shared by DrawWait,
 * newDrawWait (counted down by IsWaitText) and the read-speed mode in SHOWTEXTTYPE; long touch or
 * quick-run skips waits, and a tap either completes the text or ends the message.
 */
package engine.game.canvas;

import android.text.TextUtils;
import android.util.Log;

import engine.game.data.DLifelineNewDate;
import engine.game.data.DMessageBox;
import engine.game.data.DTextAdvance;
import engine.rbrs.MapEmbedding;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XMessage;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.data.DText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Instances are told apart by index: with two talk windows, index 1 and 2 take mirrored positions
 * in SetMessagePosition, and index 0 never reports isClickFinish.
 */
public class CMessage {

    /**
     * Number of frames a page slide lasts; updateTalkMsgSlide spreads one LineSpace of upward
     * movement over them.
     */
    final int MAX_SLIDE_FRAME = 5;
    public DTextAdvance dTextAdvance;
    /**
     * Read-speed mode. Values 1 to 10 draw that many characters per pass, values above 100 keep
     * drawing until a control code stops the pass, 101 also waits 4 frames at each line break, and
     * 0 draws one character per pass.
     */
    public int SHOWTEXTTYPE = 0;
    /**
     * Frames to wait before UpdateMessage draws again. Wait codes and DrawSpeed add to it, and
     * UpdateMessage returns at once while it is positive; within this class only IsWaitText counts
     * it down.
     */
    public int newDrawWait;
    /**
     * Copy of the array given to Talk. Index 0 is the name, 1 the name colour, 2 the text, 3 the
     * face file, 4 the face side, 5 the box position and 7 the window flag. Indices 3, 4, 9 and 10
     * feed the lifeline date, 16 the DTextAdvance and 17 the subtitle info.
     */
    public String[] Args;
    public int index;
    /**
     * True when Args[4] is "0"; a face on the right narrows the wrap width in IsNewLineAuto.
     */
    private boolean FaceLeft;
    /**
     * Visibility captured by MsgboxFadeOut and put back by MsgboxFadeIn.
     */
    private boolean temp_TalkWin_v, temp_Text_v, temp_NameWin_v, temp_Name_v, temp_Face_v,
            temp_Faceb_v;
    public XSprite Face;
    public XSprite FaceBorder;
    /**
     * Pixel height of one text line, set to 1.5 times the font's character height.
     */
    private int LineSpace;
    /**
     * File names of the loaded backgrounds; a bitmap is reloaded only when the wanted name differs
     * from these.
     */
    private String curTextBoxBG;
    private String curNameBoxBG;
    public int textYype;
    public XColor teShadowColor;
    public XSprite TalkWin;
    public XMessage TalkMsg;
    public XSprite NameWin;
    public XMessage NameMsg;

    public int MessageType = 0;//0 普通模式    1 字幕模式    2 连续省略模式
    public String talkingName = "";

    // 变阅读速度
    private int DrawX, DrawY;
    /**
     * Frames to wait between characters; UpdateMessage lowers it by one per call while not
     * speed-reading, and returns during that wait.
     */
    private int DrawWait;
    /**
     * Extra frames added after every drawing pass; set by the speed code and reset to 0 by Talk or
     * while speed-reading.
     */
    private int DrawSpeed;
    /**
     * Gates a one-time DrawX shift and a 4-frame wait in mode 101; the constructor sets it false.
     */
    private boolean FirstFont;
    /**
     * Number of lines that fit the text area, computed in Refresh; a wrap once NowLine reaches it
     * becomes a page break instead of a plain line break.
     */
    private int MaxLine;
    private int NowLine;
    private int FaceOfsX;
    /**
     * Frames a finished message stays up in auto mode before it is ended; set to 60 when the text
     * runs out.
     */
    private int AutoWaitCount;
    /**
     * Set when ShowingText is used up; the message then waits for auto mode, a tap or
     * speed-reading to end it.
     */
    private boolean WaitPress;
    /**
     * Set by a page-break marker; drawing holds until a tap or auto mode starts the slide.
     */
    private boolean autoLinepause;
    /**
     * Set by the pause marker; only a tap clears it, and speed-reading draws past it.
     */
    private boolean pause;
    /**
     * Characters still allowed in the current pass when SHOWTEXTTYPE is between 1 and 10.
     */
    private int LoopTime = 0;
    /**
     * When set, ending a message after a tap keeps MessageText, and IsShowing also counts a
     * pending newDrawWait.
     */
    public boolean isNewLifeline;

    private int perWidth;
    private String preFont;
    private DMessageBox data;

    /**
     * Encoded text not yet drawn. Each pass takes characters from its front, and tag values and
     * wrap markers are pushed back onto its front.
     */
    private String ShowingText;
    /**
     * Raw text waiting to be loaded. Refresh copies it into ShowingText and empties it, and a
     * non-empty value at the end of UpdateMessage triggers that load.
     */
    public String MessageText;
    /**
     * Number of page slides started in the current message.
     */
    private int nowUpLines = 0;
    private XColor color;

    private boolean MessageShowing;
    private int curSlideFrame; // 当前正在进行下滑新增行动画的第几帧

    /**
     * Builds all sprites from the system message-box data; the talk window starts anchored to the
     * bottom, and the window, name and face parts start hidden.
     */
    public CMessage(int index) {
        this.index = index;
        textYype = XGameValue.data.System.textYype;
        teShadowColor = XGameValue.data.System.teShadowColor;
        LoadFontReadSpeedSetting();
        DrawSpeed = 0;

        FirstFont = false;

        data = XGameValue.data.System.MessageBox;
        curTextBoxBG = data.Talk.backImage.name;
        TalkWin = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + curTextBoxBG));
        TalkWin.x = data.Talk.backX;
        // Bottom anchoring: with GHeight 720, backY 20 and a 200-pixel-high window, y is 720 - (20
        // + 200) = 500.
        TalkWin.y = XVal.GHeight - (data.Talk.backY + TalkWin.height);
        TalkWin.visible = false;
        TalkMsg = new XMessage();
        TalkMsg.setTypeAndColor(textYype, teShadowColor);
        TalkMsg.x = TalkWin.x + data.Talk.textX;
        TalkMsg.y = TalkWin.y + data.Talk.textY;
        // With a 24-pixel character height this gives 36.
        LineSpace = XVal.font.getFontCharHeight() * 3 / 2;

        curNameBoxBG = data.Name.backImage.name;
        NameWin = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + curNameBoxBG));
        NameWin.x = TalkWin.x + data.Name.backX;
        NameWin.y = TalkWin.y + data.Name.backY;
        NameWin.visible = false;
        // Keeps the name window at least 1×1 when its bitmap reports no size.
        if (NameWin.width <= 0) {
            NameWin.width = 1;
        }
        if (NameWin.height <= 0) {
            NameWin.height = 1;
        }
        NameMsg = new XMessage();
        NameMsg.setTypeAndColor(textYype, teShadowColor);
        NameMsg.x = NameWin.x + data.Name.textX;
        NameMsg.y = NameWin.y + data.Name.textY;
        NameMsg.visible = false;

        // FaceBorder is created only when FaceInMessageBox() is true and stays null otherwise.
        if (data.FaceInMessageBox()) {
            FaceBorder = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + data.Talk.FaceBorderImage));
            FaceBorder.visible = false;
        }

        // Face starts as a blank 32×32 bitmap; Talk swaps in the face image.
        Face = new XSprite(XBitmap.CBitmap(32, 32));
        Face.visible = false;

        ShowingText = "";
        MessageText = "";
        NowLine = 0;
        color = XGameValue.data.System.FontTalkColor;

        curSlideFrame = 0;
    }

    /**
     * Makes a one-character string from a code number; TextAnalysis uses these characters as
     * single-character markers for escape sequences.
     */
    private static String CharToAScII(int i) {
        return String.valueOf((char) i);
    }

    /**
     * Decides whether character c, ending at pixel dx, must move to a new line. Any error inside
     * the width check answers false.
     */
    private boolean IsNewLineAuto(String c, int dx) {
        // Past a point 100 pixels short of the screen's right edge, counted from the window's x,
        // always wrap.
        if (dx > ((XVal.GWidth - TalkWin.x) - 100))
            return true;

        try {
            // The configured text width, minus the face width when a face is shown on the right.
            int WW = XGameValue.data.System.MessageBox.Talk.textWidth;
            if (Face != null && Face.visible && !FaceLeft)
                WW -= Face.width;
            if (dx <= WW)
                return false;

            // Beyond the width, wrap unless c is one of the listed punctuation marks; those are
            // drawn on the current line so they overhang it rather than start the next one.
            return (!Pattern.matches("，|。|！|、|…|（|）|《|》|？|“|”|\"|", c));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps the player's read speed to SHOWTEXTTYPE: 0 gives 102, 1 gives 101, 2 gives 2 and
     * anything else gives 0.
     */
    private void LoadFontReadSpeedSetting() {
        if (XGameValue.ReadSpeed == 0)
            SHOWTEXTTYPE = 102;//人物自然说话
        else if (XGameValue.ReadSpeed == 1)
            SHOWTEXTTYPE = 101;// 人物稍延迟说话
        else if (XGameValue.ReadSpeed == 2)
            SHOWTEXTTYPE = 2;
        else
            SHOWTEXTTYPE = 0;
    }

    /**
     * Expands a script string for storage or display. After escape parsing, line-break markers
     * become "|n" and variable and extended-variable markers become their values. String markers
     * become the referenced string, expanded recursively; every other character is copied. Mark
     * 215 parses only the variable and string tags and keeps backslashes; other marks turn
     * backslashes into slashes, and Mark 0 drops colour parameters.
     */
    public static String MadeString(String t, int CIRCULAR_TIMES, int Mark) {
        String Talk = "";
        // Caps string nesting: a string that refers to itself stops expanding at depth 19, where
        // this returns "".
        if (CIRCULAR_TIMES + 1 >= 20)
            return "";
        String T = t;

        if (Mark == 215) {
            T = TextAnalysisForParseVarAndStr(T);
        } else {
            T = TextAnalysis(T);
        }

        while (T.length() > 0) {
            String c = T.substring(0, 1);
            T = T.substring(1, T.length());
            int charCode = c.toCharArray()[0];
            if (charCode == 200) {
                // CHANGE LINE
                Talk += "|n";
            } else if (charCode == 202) {
                String[] Temp_string = TextToTemp(T, "[", "]", "\\[([0-9| ]+[，,][0-9| ]+[，,][0-9| ]+)]");
                T = Temp_string[1];
                if (Mark != 0)
                    Talk += Temp_string[0];
            } else if (charCode == 208) {
                String[] Temp_string_1 = TextToTemp(T, "[", "]", "\\[([0-9| ]+)]");
                T = Temp_string_1[1];
                // Tag numbers are 1-based, so "\v[3]" reads variable slot 2.
                int par = Integer.valueOf(Temp_string_1[0]);
                Talk += XGameValue.system.vars.GetVar(par - 1);
            } else if (charCode == 209) {
                String[] Temp_string_2 = TextToTemp(T, "[", "]", "\\[([0-9| ]+)]");
                T = Temp_string_2[1];
                int par = Integer.valueOf(Temp_string_2[0]);
                Talk += XGameValue.system.varsEx.GetVar(par - 1);
            } else if (charCode == 210) {
                String[] Temp_string_3 = TextToTemp(T, "[", "]", "\\[([0-9| ]+)]");
                T = Temp_string_3[1];
                int par = Integer.valueOf(Temp_string_3[0]);
                Talk += MadeString(XGameValue.system.string.GetString(par - 1), CIRCULAR_TIMES + 1, Mark);
            } else {
                Talk += c;
            }
        }
        if (Mark != 215)
            Talk = Talk.replace('\\', '/');
        return Talk;
    }

    /**
     * In a visible window, collapses break codes: "\n\n" becomes the paragraph code "\m" and every
     * other "\n" is removed, so "A\n\nB\nC" becomes "A\mBC" and wrapping is left to IsNewLineAuto.
     * Text made only of break codes splits to nothing and is returned as is.
     */
    private String ReMakerNn(String Text) {
        if (!TalkWin.visible)
            return Text;
        String t = Text.replaceAll("\\\\[Nn]\\\\[Nn]", "\\\\m");
        String[] s = t.split("\\\\[Nn]");
        if (s.length <= 0) {
            return t;
        }
        String u = "";
        for (int i = 0; i < s.length; i++) {
            u += s[i];
        }
        return u;
    }

    /**
     * Loads MessageText into ShowingText and resets all drawing state for a new message.
     */
    private void Refresh() {
        DrawX = 0;
        DrawY = 0;
        DrawWait = 0;
        NowLine = 0;
        WaitPress = false;
        ShowingText = "";
        nowUpLines = 0;

        TalkMsg.clear();
        color = XGameValue.data.System.FontTalkColor;
        // Adds the text to the replay log in its Mark 0 form, followed by a blank entry.
        XGameValue.system.replay.Add(MadeString(MessageText, 0, 0));
        XGameValue.system.replay.Add(" ");
        ShowingText = new String(MessageText);

        MapEmbedding.getIntenface().addWord(MessageText == null ? 0 : MessageText.length());
        if (!XGameValue.IsUserBitmapFont) {
            ShowingText = ReMakerNn(ShowingText);
            // Example: textHeight 120, character height 24 and LineSpace 36 give (120 - 24) / 36 +
            // 1 = 3 lines.
            MaxLine = (XGameValue.data.System.MessageBox.Talk.textHeight - XVal.font.getFontCharHeight())
                    / LineSpace + 1;
        }

        // Tags are expanded before TextAnalysis, so escape codes inside inserted strings also
        // become markers.
        ShowingText = MadeString(ShowingText, 0, 215);
        ShowingText = TextAnalysis(ShowingText);

        // Emptying MessageText keeps the check at the end of UpdateMessage from loading the same
        // text again.
        MessageText = "";
    }

    /**
     * Shows text as a moving subtitle. From args, taken from Args[17] split on "|", it reads the
     * speed (1), the start and end anchors (2, 3) and custom start and end coordinates (4, 5),
     * each as "x,y".
     */
    private void ShowSubtitle(String[] args, String msg) {
        MessageText = msg;
        TalkMsg.visible = true;
        int speed = getNum(args[1]);
        // The widest line, so right and centre anchors keep every line on screen.
        int width = getSubTitleWidth(msg);

        String[] fromArgs = args[2].split(",");
        String[] toArgs = args[3].split(",");
        String[] fromArgs2 = args[4].split(",");
        String[] toArgs2 = args[5].split(",");

        int from_x = 0;
        int from_y = 0;
        int to_x = 0;
        int to_y = 0;
        // Anchor codes: 0 is the left or top edge, 1 the centre, 2 the right or bottom edge, and 3
        // uses the custom coordinate. With GWidth 960 and width 400, code 1 gives x = 280 and code
        // 2 gives 560. Unknown codes leave 0.
        switch (getNum(fromArgs[0])) {
            case 0: {
                from_x = 0;
                break;
            }
            case 1: {
                from_x = (XVal.GWidth - width) / 2;
                break;
            }
            case 2: {
                from_x = XVal.GWidth - width;
                break;
            }
            case 3: {
                from_x = getNum(fromArgs2[0]);
                break;
            }

            default:
                break;
        }

        switch (getNum(fromArgs[1])) {
            case 0: {
                from_y = 0;
                break;
            }
            case 1: {
                from_y = XVal.GHeight / 2;
                break;
            }
            case 2: {
                from_y = XVal.GHeight;
                break;
            }
            case 3: {
                from_y = getNum(fromArgs2[1]);
                break;
            }
            default:
                break;
        }

        switch (getNum(toArgs[0])) {
            case 0: {
                to_x = 0;
                break;
            }
            case 1: {
                to_x = (XVal.GWidth - width) / 2;
                break;
            }
            case 2: {
                to_x = XVal.GWidth - width;
                break;
            }
            case 3: {
                to_x = getNum(toArgs2[0]);
                break;
            }
            default:
                break;
        }

        switch (getNum(toArgs[1])) {
            case 0: {
                to_y = 0;
                break;
            }
            case 1: {
                to_y = XVal.GHeight / 2;
                break;
            }
            case 2: {
                to_y = XVal.GHeight;
                break;
            }
            case 3: {
                to_y = getNum(toArgs2[1]);
                break;
            }
            default:
                break;
        }

        MessageText = msg;
        MessageShowing = true;
        TalkMsg.x = from_x;
        TalkMsg.y = from_y;
        // Refresh runs first so this UpdateMessage call already has ShowingText to draw.
        Refresh();
        UpdateMessage(false);
        // The text starts at the from point and is moved by slideTo to the to point at the given
        // speed.
        TalkMsg.slideTo(to_x, to_y, speed);
    }

    /**
     * Turns escape sequences into single marker characters, with any bracketed number kept after
     * the marker. "\n" or "|n" gives 200 and "\m" 212; "\w", "\c", "\s", "\v", "\x" and "\t" give
     * 201, 202, 203, 208, 209 and 210. "\|", "\.", "\>" and "\=" give 204 to 207, and "\l" gives
     * 211. Letter case is ignored.
     */
    public static String TextAnalysis(String t) {
        String T = new String(t);
        T = T.replaceAll("\\\\[Nn]", CharToAScII(200));
        T = T.replaceAll("\\|[Nn]", CharToAScII(200));
        T = T.replaceAll("\\\\[Mm]", CharToAScII(212));

        T = T.replaceAll("\\\\[Ww]\\[([0-9| ]+)]", CharToAScII(201) + "[$1]");
        T = T.replaceAll("\\\\[Cc]\\[([0-9| ]+[，,][0-9| ]+[，,][0-9| ]+)]", CharToAScII(202) + "[$1]");
        T = T.replaceAll("\\\\[Ss]\\[([0-9| ]+)]", CharToAScII(203) + "[$1]");
        T = T.replaceAll("\\\\\\|", CharToAScII(204));
        T = T.replaceAll("\\\\\\.", CharToAScII(205));
        T = T.replaceAll("\\\\\\>", CharToAScII(206));
        T = T.replaceAll("\\\\\\=", CharToAScII(207));
        T = T.replaceAll("\\\\[Vv]\\[([0-9| ]+)]", CharToAScII(208) + "[$1]");
        T = T.replaceAll("\\\\[Xx]\\[([0-9| ]+)]", CharToAScII(209) + "[$1]");
        T = T.replaceAll("\\\\[Tt]\\[([0-9| ]+)]", CharToAScII(210) + "[$1]");
        T = T.replaceAll("\\\\[Ll]", CharToAScII(211));
        return T;
    }

    /**
     * Marks only the variable, extended-variable and string tags, leaving all other escapes as
     * typed.
     */
    public static String TextAnalysisForParseVarAndStr(String t) {
        String T = new String(t);
        T = T.replaceAll("\\\\[Vv]\\[([0-9| ]+)]", CharToAScII(208) + "[$1]");
        T = T.replaceAll("\\\\[Xx]\\[([0-9| ]+)]", CharToAScII(209) + "[$1]");
        T = T.replaceAll("\\\\[Tt]\\[([0-9| ]+)]", CharToAScII(210) + "[$1]");
        return T;
    }

    /**
     * Removes the escape sequences outright, so the result can be measured as plain text.
     */
    public static String TextAnalysisNull(String t) {
        String T = new String(t);
        T = T.replaceAll("\\\\[Nn]", "");
        T = T.replaceAll("\\\\[Ww]\\[([0-9| ]+)]", "");
        T = T.replaceAll("\\\\[Cc]\\[([0-9| ]+[，,][0-9| ]+[，,][0-9| ]+)]", "");
        T = T.replaceAll("\\\\[Ss]\\[([0-9| ]+)]", "");
        T = T.replaceAll("\\\\\\|", "");
        T = T.replaceAll("\\\\\\.", "");
        T = T.replaceAll("\\\\\\>", "");
        T = T.replaceAll("\\\\\\=", "");
        T = T.replaceAll("\\\\[Vv]\\[([0-9| ]+)]", "");
        T = T.replaceAll("\\\\[Xx]\\[([0-9| ]+)]", "");
        T = T.replaceAll("\\\\[Tt]\\[([0-9| ]+)]", "");
        return T;
    }

    /**
     * While s still contains sub or sub2, cuts the first start…end group off the front of s and
     * recurses. It returns what is left after the last cut. The cut assumes s begins with start.
     */
    public static String TextToName(String start, String end, String reg, String s, String sub, String sub2) {
        String T = s;
        if (T.contains(sub)) {
            String Temp_str = T.substring(T.indexOf(start) + 1, T.indexOf(end));
            T = T.substring(Temp_str.length() + start.length() + end.length(), T.length());
            Temp_str = Temp_str.replaceAll(reg, "$1");
            Temp_str = Temp_str.replaceAll(" ", "");
            Temp_str = Temp_str.replaceAll("，", ",");

            return TextToName(start, end, reg, T, sub, sub2);
        }
        if (T.contains(sub2)) {
            String Temp_str_2 = T.substring(T.indexOf(start) + 1, T.indexOf(end));
            T = T.substring(Temp_str_2.length() + start.length() + end.length(), T.length());
            Temp_str_2 = Temp_str_2.replaceAll(reg, "$1");
            Temp_str_2 = Temp_str_2.replaceAll(" ", "");
            Temp_str_2 = Temp_str_2.replaceAll("，", ",");

            return TextToName(start, end, reg, T, sub, sub2);
        }
        return T;
    }

    /**
     * Splits a leading bracket group off s. For "[12]abc" with "[" and "]", it returns {"12",
     * "abc"}; reg is applied to the inner text, which has no brackets left for it to match. The
     * cut assumes s begins with start.
     */
    public static String[] TextToTemp(String s, String start, String end, String reg) {
        String T = s;
        String Temp_str = T.substring(T.indexOf(start) + 1, T.indexOf(end));
        T = T.substring(Temp_str.length() + start.length() + end.length(), T.length());
        Temp_str = Temp_str.replaceAll(reg, "$1");
        String[] Temp_string = new String[2];
        Temp_string[0] = Temp_str;
        Temp_string[1] = T;
        return Temp_string;
    }

    /**
     * One step of text drawing. A call passes several gates in order: pending waits, the slide
     * animation, a pause, a page hold, then the end-of-text wait. Only then does it draw from
     * ShowingText, and finally it loads new MessageText. Show true skips the end-of-text handling.
     */
    private void UpdateMessage(boolean Show) {

        if (newDrawWait > 0)
            return;

        // The slide advances before the other checks, so it keeps moving even while a pause is
        // held.
        updateTalkMsgSlide();

        if (pause && !IsSpeedread()) {
            if (IsNextMessage())
                pause = false;
            return;
        }
        // No new text while the page is still sliding up.
        if (isSliding()) {
            return;
        }

        // After a page break, a tap or auto mode starts the five-frame slide that lifts the text
        // by one line.
        if (autoLinepause && !IsSpeedread()) {
            if (IsNextMessage() || IsAutoNext()) {
                startMsgSlide();
                nowUpLines++;
                autoLinepause = false;
            }
            return;
        }

        if (WaitPress && !Show) {

            if (AutoWaitCount > 0) {
                AutoWaitCount--;
                return;
            }

            // Auto mode ends a finished message once AutoWaitCount has run down to 0.
            if (IsAutoNext() && AutoWaitCount == 0 && ShowingText.length() <= 0) {
                TerminateMessage();
                DrawX = 0;
                DrawY = 0;
                WaitPress = false;
            }
            // A tap or speed-reading ends a finished message; in lifeline mode MessageText
            // survives TerminateMessage so the next text is still loaded below.
            if ((IsSpeedread() || IsNextMessage()) && ShowingText.length() <= 0) {
                String mt = isNewLifeline ? MessageText : "";
                TerminateMessage();
                MessageText = mt;
                DrawX = 0;
                DrawY = 0;
                WaitPress = false;
            }
        }

        // Speed-reading removes all delays for this call.
        boolean Full = !IsSpeedread();
        if (IsSpeedread()) {
            DrawSpeed = 0;
            DrawWait = 0;
        }

        if (ShowingText.length() > 0) {
            boolean DrawEnabled = Full == false ? IsSpeedread() : true;
            // IsNextMessage consumes the tap, so a tap during drawing only completes the text;
            // DrawEnabled false lets the loop draw the rest without stopping.
            if (IsNextMessage()) {
                DrawSpeed = 0;
                DrawWait = 0;
                DrawEnabled = false;
            }

            if (DrawWait > 0 && !IsSpeedread()) {
                DrawWait--;
                return;
            }

            // In modes 1 to 10 the pass may draw that many characters.
            if (SHOWTEXTTYPE > 0 && SHOWTEXTTYPE <= 10)
                LoopTime = SHOWTEXTTYPE;
            do {
                // Speed-reading, subtitles and lifeline text always use mode 102, so they draw
                // until a control marker stops the pass.
                if (IsSpeedread() || MessageType == 1 || MessageType == 2)
                    SHOWTEXTTYPE = 102;
                else
                    LoadFontReadSpeedSetting();

                if (ShowingText.length() <= 0)
                    break;

                String c = ShowingText.substring(0, 1);
                ShowingText = ShowingText.substring(1, ShowingText.length());
                int charCode = c.toCharArray()[0];

                if (SHOWTEXTTYPE == 101 && FirstFont) {
                    DrawX += perWidth;
                    DrawWait = 4;
                    newDrawWait = 4;
                    FirstFont = false;
                }

                // Line break: return to the left edge and drop one line; with the window hidden,
                // the step is 1.5 times FontSize instead of LineSpace.
                if (charCode == 200) {
                    // CHANGE LINE
                    DrawX = 0;
                    if (!TalkWin.visible)
                        DrawY = (int) (DrawY + XGameValue.data.System.FontSize * 1.5);
                    else
                        DrawY += LineSpace;
                    // Each new line starts a new text piece at the updated position.
                    TalkMsg.addText(new DText("", FaceOfsX + DrawX, DrawY, color));
                    NowLine++;

                    // Mode 101 reveals text a line at a time with a 4-frame wait after each.
                    if (SHOWTEXTTYPE == 101) {
                        DrawWait = 4;
                        newDrawWait = 4;
                        break;
                    }
                } else if (charCode == 201) {
                    // WAIT FRAME
                    int par = Integer.valueOf(
                            TextToTemp("[", "]", "\\[([0-9| ]+)]"));
                    // The wait code adds its number of frames to both counters, which together
                    // keep UpdateMessage from drawing.
                    DrawWait += par;
                    newDrawWait += par;
                } else if (charCode == 202) {
                    // CHANGE COLOR
                    String s = TextToTemp("[", "]",
                            "\\[([0-9| ]+[，,][0-9| ]+[，,][0-9| ]+)]");
                    // The colour code opens a new piece after the text drawn so far, so only later
                    // characters take the new colour.
                    color = new XColor(s);
                    DrawX += TalkMsg.getCurrentShowTextWidth();
                    TalkMsg.addText(new DText("", FaceOfsX + DrawX, DrawY, color));
                } else if (charCode == 203) {
                    // CHANGE SPEED OF DRAW
                    String s = TextToTemp("[", "]", "\\[([0-9| ]+)]");
                    DrawSpeed = Integer.valueOf(s);
                } else if (charCode == 204) {
                    // 10 FRAME WAIT
                    DrawWait += 10;
                    newDrawWait += 10;
                } else if (charCode == 205) {
                    // 5 FRAME WAIT
                    DrawWait += 5;
                    newDrawWait += 5;
                } else if (charCode == 206) {
                    // TERMINATE MSG
                    TerminateMessage();
                    // The terminate marker ends the message at once and drops any text still
                    // queued.
                    break;
                } else if (charCode == 207) {
                    // PAUSE
                    pause = true;
                    // The pause marker stops the pass; only a tap clears the pause.
                    break;
                } else if (charCode == 208) {
                    String s = TextToTemp("[", "]", "\\[([0-9| ]+)]");
                    int par = Integer.valueOf(s);
                    // The variable's value goes back onto the front of the queue, so it is drawn
                    // and wrapped like typed text.
                    ShowingText = XGameValue.system.vars.GetVar(par - 1)
                            + ShowingText;
                } else if (charCode == 209) {
                    String s = TextToTemp("[", "]", "\\[([0-9| ]+)]");
                    int par = Integer.valueOf(s);
                    ShowingText = XGameValue.system.varsEx.GetVar(par - 1)
                            + ShowingText;
                } else if (charCode == 210) {
                    String s = TextToTemp("[", "]", "\\[([0-9| ]+)]");
                    int vid = Integer.valueOf(s);
                    String adstr = XGameValue.system.string.GetString(vid - 1);
                    // The referenced string is expanded with Mark 210, which parses all escapes,
                    // before being queued.
                    String str = MadeString(adstr, 0, 210);
                    ShowingText = str + ShowingText;
                } else if (charCode == 211) {
                    // 手动分行
                    if (!TalkWin.visible) {
                        // In a hidden window a page break is skipped.
                        continue;
                    }
                    DrawX = 0;
                    DrawY += LineSpace;
                    NowLine++;
                    TalkMsg.addText(new DText("", FaceOfsX + DrawX, DrawY, color));
                    // Page break: one new line, then hold until a tap or auto mode slides the text
                    // up.
                    autoLinepause = true;
                    DrawWait = 1;
                    break;
                } else if (charCode == 212) {
                    // paragraph break; starts a new page once the box is full
                    DrawX = 0;
                    DrawY += LineSpace;
                    NowLine++;
                    // A paragraph break that pushes DrawY past the window height queues a page
                    // break, so the next line waits and slides.
                    if (!XGameValue.IsUserBitmapFont && TalkWin.visible && (DrawY >= TalkWin.height)) {
                        ShowingText = CharToAScII(211) + ShowingText;
                    }
                } else {
                    // Adds a first text piece when the message has none yet, so characters have
                    // somewhere to go.
                    if (TalkMsg.isNull()) {
                        TalkMsg.addText(new DText("", FaceOfsX + DrawX, DrawY, color));
                    }

                    if (!XGameValue.IsUserBitmapFont) {
                        int textEndX = FaceOfsX + DrawX + TalkMsg.getCurrentShowTextWidth();
                        // When c would overflow, it is pushed back behind a break marker; the
                        // marker is a page break once NowLine has reached MaxLine, otherwise a
                        // line break.
                        if (textEndX <= TalkWin.x + TalkWin.width && IsNewLineAuto(c, textEndX)) {
                            if (TalkWin.visible && NowLine >= MaxLine) {
                                ShowingText = CharToAScII(211) + c + ShowingText;
                            } else {
                                ShowingText = CharToAScII(200) + c + ShowingText;
                            }
                        } else {
                            TalkMsg.addCurrentShowText(c);
                        }
                    } else {
                        TalkMsg.addCurrentShowText(c);
                    }

                    // Printable characters set a one-frame wait, so in normal modes the next pass
                    // comes a frame later.
                    DrawWait = 1;
                    // With drawing forced by a tap, keep taking characters until the queue runs
                    // out or a control marker stops the pass.
                    if (!DrawEnabled) {
                        continue;
                    }
                    // Modes 1 to 10 stop after LoopTime characters; for example, mode 2 draws two
                    // characters per pass.
                    if (SHOWTEXTTYPE > 0 && SHOWTEXTTYPE <= 10) {
                        LoopTime--;
                        if (LoopTime > 0) {
                            continue;
                        }
                        break;
                    }
                    // Modes above 100 keep drawing in the same pass; mode 0 falls through and
                    // stops after one character.
                    if (SHOWTEXTTYPE > 100) {
                        continue;
                    }
                    break;
                }
            } while (true);
            DrawWait += DrawSpeed;
            newDrawWait += DrawSpeed;

            // The queue is empty, so wait for the player, or 60 frames in auto mode.
            if (ShowingText.length() <= 0) {
                ShowingText = "";
                WaitPress = true;
                if (IsAutoNext())
                    AutoWaitCount = 60;
            }
        }
        // New text set by Talk or left by lifeline mode is loaded here, so its drawing starts on
        // the next call.
        if (MessageText.length() > 0) {
            MessageShowing = true;
            Refresh();
        }
    }

    /**
     * Hands the laid-out text to the lifeline list, when one exists.
     */
    private void addLifeLineItem(XMessage msg, String text, DTextAdvance data) {
        if (XGameValue.canvas.cLifeLine != null) {
            XGameValue.canvas.cLifeLine.addItem(msg, text, data);
        }
    }

    /**
     * Returns the start of str up to the bracket that balances the opening ones. For
     * "\t[\v[3]]xyz" that is "\t[\v[3]]". When no bracket balances, only the first character is
     * returned; an empty str gives "".
     */
    private String getAnalysis(String str) {
        String analysis = "";
        try {
            int leftBracket = 0;
            int rightBracket = 0;
            int count = 0;
            for (int i = 0; i < str.length(); i++) {
                String get = str.substring(i, i + 1);
                if (get.equals("[")) {
                    leftBracket++;
                } else if (get.equals("]")) {
                    rightBracket++;
                    if (leftBracket == rightBracket) {
                        count = i;
                        break;
                    }
                }
            }
            count++;
            analysis = str.substring(0, count > str.length() ? str.length() : count);
        } catch (Exception e) {
            analysis = "";
            e.printStackTrace();
        }
        return analysis;
    }

    /**
     * Parses an integer, giving 0 for text that does not parse, such as "" or "a".
     */
    public static int getNum(String str) {
        int num = 0;
        try {
            num = Integer.valueOf(str);
        } catch (Exception e) {
            num = 0;
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Measures each "\n"-separated line with escapes removed and returns the widest, in pixels.
     */
    private int getSubTitleWidth(String msg) {
        String[] s = msg.split("\\\\[Nn]");
        int w = 0;
        for (int i = 0; i < s.length; i++) {
            String text = TextAnalysisNull(s[i]);
            int t = XVal.font.getStringWidth(text);
            w = t > w ? t : w;
        }
        return w;
    }

    private boolean isSliding() {
        return curSlideFrame > 0;
    }

    private void startMsgSlide() {
        curSlideFrame = MAX_SLIDE_FRAME;
    }

    /**
     * Lets the picture control highlight the current speaker when the advanced settings mark one.
     */
    private void stressTalking() {
        if (dTextAdvance != null && dTextAdvance.talkingMan) {
            XGameValue.canvas.picControl.stressTalking(dTextAdvance);
        }
    }

    /**
     * 更新滑行信息
     */
    private void updateTalkMsgSlide() {
        // Moves the text up by one LineSpace over MAX_SLIDE_FRAME frames. The first four steps use
        // LineSpace/5, and the last uses what remains of LineSpace. With LineSpace
        // 30, each of the five steps is 6.
        if (curSlideFrame <= 0) {
            return;
        }
        curSlideFrame--;
        int space = LineSpace;
        int off = space / MAX_SLIDE_FRAME;
        if (curSlideFrame == 0) {
            // The last frame takes the remainder so the total is exactly LineSpace: with LineSpace
            // 36, four steps of 7 and a last step of 8.
            off = space - off * (MAX_SLIDE_FRAME - 1);
        }
        TalkMsg.y -= off;
    }

    /**
     * FaceBorder may be null, so it is the one part checked before disposal.
     */
    public void Dispose() {
        Face.dispose();
        if (FaceBorder != null)
            FaceBorder.dispose();
        TalkWin.dispose();
        TalkMsg.dispose();
        NameMsg.dispose();
        NameWin.dispose();
    }

    public int GetHeight() {
        return TalkWin.height;
    }

    /**
     * Auto mode comes from the global autoRun switch.
     */
    public boolean IsAutoNext() {
        return XGameValue.system.autoRun;
    }

    /**
     * A tap counts as the enter key on TV and as touch state 3 elsewhere; either way the input is
     * cleared, so only the first check in a frame sees it.
     */
    public boolean IsNextMessage() {
        if (XVal.isTV) {
            if (XInput.OnTouchEnterKey) {
                XInput.clearAllKey();
                return true;
            }
        } else {
            if (XInput.getTouchObj().getState() == 3) {
                XInput.clearTouchState();
                return true;
            }
        }
        return false;
    }

    /**
     * True while the window is shown or text is still waiting to load.
     */
    public boolean IsShow() {
        return TalkWin.visible || MessageText.length() > 0;
    }

    public boolean IsShowing() {
        if (isNewLifeline)
            return MessageShowing || ShowingText.length() > 0 || newDrawWait != 0;
        return MessageShowing || ShowingText.length() > 0;
    }

    /**
     * Speed-reading is on while the screen is long-pressed or quick-run is enabled.
     */
    public boolean IsSpeedread() {
        return !(!XInput.OnTouchLong) || XGameValue.system.quickRun;
    }

    public boolean IsTalking() {
        return ShowingText.length() > 0;
    }

    // 变阅读速度
    public boolean IsWaitText() {
        // Counts newDrawWait down by one per call and returns false while waiting; speed-reading
        // zeroes it and returns true at once.
        if (!IsSpeedread()) {
            if (newDrawWait > 0) {
                newDrawWait--;
                return false;
            }
        } else {
            newDrawWait = 0;
        }
        return true;
    }

    public void MegboxClear() {
        NameMsg.clear();
        TalkMsg.clear();
        Args = null;
    }

    /**
     * True only when both the text and the name are hidden.
     */
    public boolean MessageTextIsNull() {
        return !TalkMsg.visible ? !NameMsg.visible : false;
    }

    /**
     * Restores the visibility saved by the last MsgboxFadeOut.
     */
    public void MsgboxFadeIn() {
        TalkWin.visible = temp_TalkWin_v;
        TalkMsg.visible = temp_Text_v;
        NameWin.visible = temp_NameWin_v;
        NameMsg.visible = temp_Name_v;

        Face.visible = temp_Face_v;
        if (FaceBorder != null)
            FaceBorder.visible = temp_Faceb_v;
    }

    /**
     * Saves each part's visibility and hides them all. A second call in a row saves the hidden
     * state, so a later MsgboxFadeIn would leave everything hidden.
     */
    public void MsgboxFadeOut() {
        if (dTextAdvance != null && dTextAdvance.talkingMan) {
            XGameValue.canvas.picControl.regainOrginPos();
        }

        temp_TalkWin_v = TalkWin.visible;
        temp_Text_v = TalkMsg.visible;
        temp_NameWin_v = NameWin.visible;
        temp_Name_v = NameMsg.visible;

        temp_Face_v = Face.visible;

        if (FaceBorder != null)
            temp_Faceb_v = FaceBorder.visible;
        TalkWin.visible = false;
        TalkMsg.visible = false;
        NameWin.visible = false;
        NameMsg.visible = false;
        Face.visible = false;
        if (FaceBorder != null)
            FaceBorder.visible = false;
    }

    /**
     * Draw order from back to front: window, text, face, face border, name window, name text.
     */
    public void SetLevel(int l) {
        int w = l;
        TalkWin.setZ(w);
        TalkMsg.setZ(w + 1);
        NameWin.setZ(w + 20);
        NameMsg.setZ(w + 21);

        Face.setZ(w + 10);
        if (FaceBorder != null)
            FaceBorder.setZ(w + 11);
    }

    /**
     * Places the window for a position code: 0 at the top, 1 centred and 2 at the bottom, all
     * offset by backY. The name, text and face border then follow from it. An advanced background
     * replaces the default and is reloaded on every call; the default reloads only when its name
     * changes.
     */
    public void SetMessagePosition(int Position) {
        if (dTextAdvance != null && dTextAdvance.bGShow) {
            curTextBoxBG = dTextAdvance.bGPath;
            TalkWin.setBitmap(OBitmap.LoadBitamp("Graphics/UI/" + curTextBoxBG));
        } else {
            if (!data.Talk.backImage.name.equals(curTextBoxBG)) {
                curTextBoxBG = data.Talk.backImage.name;
                TalkWin.setBitmap(OBitmap.LoadBitamp("Graphics/UI/" + data.Talk.backImage));
            }
        }
        TalkWin.x = data.Talk.backX;
        switch (Position) {
            case 0:
                TalkWin.y = data.Talk.backY;

                // With two talk windows, index 1 takes the opposite edge from the one asked for
                // and index 2 keeps it, so the two boxes never overlap.
                if (dTextAdvance != null && dTextAdvance.douTalkingWin) {
                    if (index == 1) {
                        TalkWin.y = XVal.GHeight - (data.Talk.backY + TalkWin.height);
                    } else if (index == 2) {
                        TalkWin.y = data.Talk.backY;
                    }
                }
                break;
            case 1:
                TalkWin.y = ((XVal.GHeight - TalkWin.height) / 2);
                break;
            case 2:
                TalkWin.y = XVal.GHeight - (data.Talk.backY + TalkWin.height);

                if (dTextAdvance != null && dTextAdvance.douTalkingWin) {
                    if (index == 1) {
                        TalkWin.y = data.Talk.backY;
                    } else if (index == 2) {
                        TalkWin.y = XVal.GHeight - (data.Talk.backY + TalkWin.height);
                    }
                }
                break;
            default:
                break;
        }

        // Custom coordinates in the advanced settings override the chosen position.
        if (dTextAdvance != null && dTextAdvance.coordinateCust) {
            TalkWin.x = dTextAdvance.x;
            TalkWin.y = dTextAdvance.y;
        }

        TalkMsg.x = TalkWin.x + data.Talk.textX;
        TalkMsg.y = TalkWin.y + data.Talk.textY;
        // Resets any slide in progress, since the text layer was just placed again.
        curSlideFrame = 0;
        if (dTextAdvance != null && dTextAdvance.isNameBoxManualPosition) {
            NameWin.x = dTextAdvance.nameBoxManualPosX;
            NameWin.y = dTextAdvance.nameBoxManualPosY;
        } else {
            NameWin.x = TalkWin.x + data.Name.backX;
            NameWin.y = TalkWin.y + data.Name.backY;
        }
        // A centred name is placed at the window origin and centred by Talk when the text piece is
        // added.
        if (data.Name.isCenter) {
            NameMsg.x = NameWin.x;
            NameMsg.y = NameWin.y;
        } else {
            NameMsg.x = NameWin.x + data.Name.textX;
            NameMsg.y = NameWin.y + data.Name.textY;
        }
        if (FaceBorder != null)
            FaceBorder.y = TalkWin.y + data.Talk.FaceBorderY;
    }

    /**
     * Shows one script message. Show with a null array just hides the box. Otherwise the array
     * picks the mode (lifeline, subtitle or normal), the box position, name, face and text.
     * UpdateMessage then loads the text for drawing on later updates.
     */
    public void Talk(String[] talks, boolean Show) {
        if (Show && talks == null) {
            Args = null;
            MsgboxFadeOut();
            return;
        }
        Args = talks.clone();

        // Advanced settings come from Args[16] when at least 17 entries are given. Shorter arrays
        // still build a lifeline date from the entries present, and four or fewer entries leave no
        // settings.
        if (Args.length >= 17) {
            dTextAdvance = new DTextAdvance(Args[16]);
            dTextAdvance.dLifelineNewDate = new DLifelineNewDate(Args[3], Args[4], Args[9], Args[10], true);
        } else if (Args.length > 10) {
            dTextAdvance = new DTextAdvance("");
            dTextAdvance.dLifelineNewDate = new DLifelineNewDate(Args[3], Args[4], Args[9], Args[10], false);
        } else if (Args.length > 4) {
            dTextAdvance = new DTextAdvance("");
            dTextAdvance.dLifelineNewDate = new DLifelineNewDate(Args[3], Args[4], "0", null, false);
        } else {
            dTextAdvance = null;
        }

        // Lifeline text is laid out in one call with the box hidden, passed to the lifeline list
        // and cleared from this box.
        if (MessageType == 2) { // 显示连续省略类文本
            MsgboxFadeOut();
            MessageText = talks[2];
            if (TextUtils.isEmpty(MessageText))
                return;
            MessageShowing = true;
            pause = false;
            Refresh();
            UpdateMessage(Show);
            addLifeLineItem(TalkMsg, talks[2], dTextAdvance);
            TalkMsg.clear();
            return;
        }
        // Any lifeline view is closed before ordinary or subtitle text.
        if (XGameValue.canvas.cLifeLine != null) {
            XGameValue.canvas.cLifeLine.dispose();
            XGameValue.canvas.cLifeLine = null;
        }

        TalkMsg.x = 0;
        TalkMsg.y = 0;

        stressTalking();

        // Subtitle info "1|..." in Args[17] switches to subtitle mode with the box hidden.
        if (Args.length >= 18) {
            String[] info = Args[17].split("\\|");
            if (info[0].equals("1")) {
                MsgboxFadeOut();
                MessageType = 1;
                ShowSubtitle(info, Args[2]);
                return;
            }
        }

        MessageType = 0;

        if (TextUtils.isEmpty(Args[0]) && NameMsg != null) {
            NameMsg.visible = false;
        }

        // Empty text, or text that is only the terminate code, shows no message: the whole box is
        // hidden unless a name is shown, in which case only the text is hidden.
        if (Args[2].equals("") || Args[2].equals("\\>")) {
            if (TalkMsg != null) {
                if (!NameMsg.visible)
                    MsgboxFadeOut();
                else
                    TalkMsg.visible = false;
            }
            MessageShowing = false;
            return;
        }

        SetMessagePosition(Integer.valueOf(talks[5]));
        DrawSpeed = 0;
        TalkWin.visible = talks[7].equals("1");

        // The name window needs both the window flag "1" and a non-empty name.
        NameWin.visible = talks[7].equals("1") ? (talks[0].length() > 0) : false;

        if (NameWin.visible) {
            if (dTextAdvance != null && dTextAdvance.changeNameBG) {
                if (!dTextAdvance.nameBoxBGPath.equals(curNameBoxBG)) {
                    curNameBoxBG = dTextAdvance.nameBoxBGPath;
                    NameWin.setBitmap(OBitmap.LoadBitamp("Graphics/UI/" + curNameBoxBG));
                }
            } else {
                if (!data.Name.backImage.name.equals(curNameBoxBG)) {
                    curNameBoxBG = data.Name.backImage.name;
                    NameWin.setBitmap(OBitmap.LoadBitamp("Graphics/UI/" + curNameBoxBG));
                }
            }
        }

        TalkMsg.visible = talks[2].length() > 0;
        NameMsg.visible = talks[0].length() > 0;
        if (NameMsg.visible) {
            NameMsg.clear();
            // The name goes into the replay log before its display form is built.
            XGameValue.system.replay.Add(MadeString(talks[0], 0, 0));
            String name = MadeString(talks[0], 0, 215);

            // Resolves tags still present after MadeString, such as a "\t[" whose number was
            // itself a tag. Each tag found is replaced by its value and the scan restarts from the
            // start, so a value that contains a tag is resolved too. The scan stops when fewer
            // than three characters remain or a tag has no balanced brackets.
            if (name.contains("\\t[") || name.contains("\\v[")) {
                int from = 0;
                do {
                    String remaining = name.substring(from, name.length());
                    if (remaining.length() < 3) {
                        break;
                    }
                    if (remaining.substring(0, 3).equals("\\t[")
                            || remaining.substring(0, 3).equals("\\v[") ||
                            remaining.substring(0, 3).equals("\\x[")) {
                        String analysis = getAnalysis(remaining);
                        if (TextUtils.isEmpty(analysis)) {
                            break;
                        }
                        String a_name = TextToName(analysis, "\\t[", "\\v[", "\\x[");
                        String head = name.substring(0, name.indexOf(analysis));
                        int index = name.indexOf(analysis);
                        String tile = name.substring(index + analysis.length(), name.length());
                        name = head + a_name + tile;
                        from = 0;
                    } else {
                        from++;
                    }
                } while (true);
            }

            XColor nameTextColor;
            if (TextUtils.isEmpty(talks[1])) {
                nameTextColor = XGameValue.data.System.FontTalkColor;
            } else {
                nameTextColor = new XColor(talks[1]);
            }
            int w = XVal.font.getStringWidth(name);
            int h = XVal.font.getFontCharHeight();
            if (data.Name.isCenter) {
                // Centring example: a 200-pixel-wide name window and an 80-pixel name give x = 60.
                NameMsg.addText(new DText(name, (NameWin.width - w) / 2,
                        (NameWin.height - h) / 2,
                        nameTextColor));
            } else {
                NameMsg.addText(new DText(name, 0, 0, nameTextColor));
            }

            if (dTextAdvance != null) {
                // Records the name as the current speaker when this box is the speaker's position.
                if (dTextAdvance.position == index) {
                    talkingName = name;
                }
            }
        }

        FaceOfsX = 0;
        // A face is shown only with visible text and a face file; its border follows it.
        Face.visible = TalkMsg.visible ? talks[3].length() > 0 : false;
        if (FaceBorder != null)
            FaceBorder.visible = Face.visible;
        if (Face.visible) {
            Face.disposeBitmap();
            Face.setBitmap(OBitmap.LoadBitamp("Graphics/Face/" + talks[3]));
            FaceLeft = Args[4].equals("0");

            if (FaceLeft) {
                switch (data.FaceStyle) {
                    case 0: {
                        // Style 0 sits in the bottom-left corner of the window, and the text is
                        // shifted right by the face width.
                        FaceOfsX = Face.width;
                        Face.x = TalkWin.x;
                        Face.y = TalkWin.y + TalkWin.height - Face.height;
                        Face.zoomX = 1.0f;
                        Face.zoomY = 1.0f;
                        break;
                    }
                    case 1: {
                        FaceBorder.x = TalkWin.x + data.Talk.FaceBorderX;

                        // Style 1 fits the face inside the border with one scale, the smaller of
                        // the two ratios. A 96×144 face in a 120×120 border gets 1.25 and 0.83, so
                        // 0.83, and is drawn 80×120, centred vertically.
                        Face.zoomX = (FaceBorder.width * 1.0f / Face.width);
                        Face.zoomY = (FaceBorder.height * 1.0f / Face.height);
                        float z = Face.zoomX < Face.zoomY ? Face.zoomX : Face.zoomY;
                        Face.zoomX = z;
                        Face.zoomY = z;
                        Face.x = FaceBorder.x;
                        Face.y = FaceBorder.y
                                + (int) ((FaceBorder.height - (Face.height * z)) / 2);
                        FaceOfsX = 0;
                        break;
                    }
                    case 2:
                        // Style 2 sits above the window, so the text needs no shift.
                        FaceOfsX = 0;
                        Face.x = TalkWin.x;
                        Face.y = TalkWin.y - Face.height;
                        Face.zoomX = 1.0f;
                        Face.zoomY = 1.0f;
                        break;
                    default:
                        break;
                }

            } else {
                // A right-side face never shifts the text; IsNewLineAuto narrows the line width
                // instead.
                FaceOfsX = 0;
                switch (data.FaceStyle) {
                    case 0: {
                        Face.x = TalkWin.x + TalkWin.width - Face.width;
                        Face.y = TalkWin.y + TalkWin.height - Face.height;
                        Face.zoomX = 1.0f;
                        Face.zoomY = 1.0f;
                        break;
                    }
                    case 1: {
                        FaceBorder.x = TalkWin.x + TalkWin.width
                                - (FaceBorder.width + data.Talk.FaceBorderX);
                        Face.zoomX = (FaceBorder.width * 1.0f / Face.width);
                        Face.zoomY = (FaceBorder.height * 1.0f / Face.height);
                        float z = Face.zoomX < Face.zoomY ? Face.zoomX : Face.zoomY;
                        Face.zoomX = z;
                        Face.zoomY = z;
                        Face.x = FaceBorder.x;
                        Face.y = FaceBorder.y
                                + (int) ((FaceBorder.height - (Face.height * z)) / 2);
                        break;
                    }
                    case 2:
                        Face.x = TalkWin.x + TalkWin.width - Face.width;
                        Face.y = TalkWin.y - Face.height;
                        Face.zoomX = 1.0f;
                        Face.zoomY = 1.0f;
                        break;
                    default:
                        break;
                }

            }
        }
        // Drawing starts only after UpdateMessage loads this text through Refresh at the end of
        // the call.
        MessageText = talks[2];
        MessageShowing = true;
        UpdateMessage(Show);
    }

    /**
     * Drops all queued and pending text and every hold, leaving the sprites as they are.
     */
    public void TerminateMessage() {
        MessageText = "";
        MessageShowing = false;
        ShowingText = "";
        DrawWait = 0;
        WaitPress = false;
        autoLinepause = false;
    }

    /**
     * Resolves a nested tag from the outside in. For "\t[\v[3]]", the outer "\t[" and inner "\v["
     * are stripped and recorded, leaving "3". Variable 3 is then read, say 5, and string 5 is
     * returned. Inner levels use their value as the next index. An index error returns a fixed
     * error text and logs it under "WEB".
     */
    public String TextToName(String s, String sub, String sub2, String sub3) {
        String T = s;
        List<Integer> messOnHands = new ArrayList<Integer>();
        try {
            while (T.contains(sub) || T.contains(sub2)) {
                String Temp_str = T.substring(0, 3);
                if (Temp_str.equals(sub)) {
                    Temp_str = T.substring(T.indexOf(sub) + sub.length(), T.length() - 1);
                    messOnHands.add(1);
                } else if (Temp_str.equals(sub2)) {
                    Temp_str = T.substring(T.indexOf(sub2) + sub2.length(), T.length() - 1);
                    messOnHands.add(0);
                } else if (Temp_str.equals(sub3)) {
                    Temp_str = T.substring(T.indexOf(sub3) + sub3.length(), T.length() - 1);
                    messOnHands.add(2);
                } else {
                    break;
                }
                T = Temp_str;
            }

            // After all tags are stripped, what remains must be a plain number.
            int result = Integer.valueOf(T);

            // Tags are applied from the innermost outward; the outermost returns its value as
            // text.
            while (messOnHands.size() > 0) {
                if (messOnHands.get(messOnHands.size() - 1) == 0) {
                    if (messOnHands.size() == 1) {
                        return String.valueOf(XGameValue.system.vars.GetVar(result - 1));
                    }
                    result = XGameValue.system.vars.GetVar(result - 1);
                } else if (messOnHands.get(messOnHands.size() - 1) == 1) {
                    if (messOnHands.size() == 1) {
                        return XGameValue.system.string.GetString(result - 1);
                    }
                    result = Integer.valueOf(XGameValue.system.string.GetString(result - 1));
                } else if (messOnHands.get(messOnHands.size() - 1) == 2) {
                    if (messOnHands.size() == 1) {
                        return String.valueOf(XGameValue.system.varsEx.GetVar(result - 1));
                    }
                    result = XGameValue.system.varsEx.GetVar(result - 1);
                }
                messOnHands.remove(messOnHands.size() - 1);
            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("WEB", e.toString());
            return "索引值错误";
        }
    }

    /**
     * Cuts the leading bracket group off ShowingText and returns its inner text with spaces
     * removed and full-width commas changed to ASCII ones. "[255，0, 0]rest" gives "255,0,0" and
     * leaves "rest" queued.
     */
    public String TextToTemp(String start, String end, String reg) {
        String T = ShowingText;
        String Temp_str = T.substring(T.indexOf(start) + 1, T.indexOf(end));
        T = T.substring(Temp_str.length() + start.length() + end.length(), T.length());
        Temp_str = Temp_str.replaceAll(reg, "$1");
        Temp_str = Temp_str.replaceAll(" ", "");
        Temp_str = Temp_str.replaceAll("，", ",");
        ShowingText = T;
        return Temp_str;
    }

    /**
     * True when any visible part of the box is touched.
     */
    public boolean checkClickMessage() {
        if (TalkWin != null && TalkWin.visible && TalkWin.isSelected())
            return true;
        if (NameWin != null && NameWin.visible && NameWin.isSelected())
            return true;
        if (FaceBorder != null && FaceBorder.visible && FaceBorder.isSelected())
            return true;
        if (Face != null && Face.visible && Face.isSelected())
            return true;
        return false;
    }

    public void clearMessage() {
        MsgboxFadeOut();
        TalkMsg.clear();
        Args = null;
    }

    /**
     * A click finishes the message only for a numbered box with two talk windows and talking type
     * 1.
     */
    public boolean isClickFinish() {
        if (index == 0)
            return false;
        if (dTextAdvance != null) {
            if (dTextAdvance.douTalkingWin) {
                return dTextAdvance.talkingType == 1;
            }
        }
        return false;
    }

    public boolean isVisible() {
        if (TalkWin != null && TalkWin.visible)
            return true;
        if (NameWin != null && NameWin.visible)
            return true;
        if (FaceBorder != null && FaceBorder.visible)
            return true;
        if (Face != null && Face.visible)
            return true;
        return false;
    }

    /**
     * Shows text at once, without the end-of-text wait. Clearing newDrawWait afterwards keeps wait
     * codes in the text from holding up the next update.
     */
    public void produceMessage(String s) {
        MessageText = s;
        if (TextUtils.isEmpty(MessageText))
            return;
        pause = false;
        Refresh();
        UpdateMessage(true);
        newDrawWait = 0;
    }

    public void update() {
        UpdateMessage(false);
    }

    /**
     * Shows or hides every part at once, without saving the previous state.
     */
    public void visible(boolean val) {
        TalkWin.visible = val;
        TalkMsg.visible = val;
        NameWin.visible = val;
        NameMsg.visible = val;

        Face.visible = val;
        if (FaceBorder != null)
            FaceBorder.visible = val;
    }

}
