/*
 * Base for chat bubbles and dialogue boxes. It holds position, size and visibility, and provides
 * text layout, face framing and checks against the canvas message windows. getShowTextInfoAdvance
 * splits text into pieces and strips inline color tags, recording where each color starts. It then
 * wraps each piece to a pixel width measured with the paint field and returns colored runs tagged
 * with line numbers, plus the widest line. The paint field must be set before any non-empty text
 * is measured. produceFace and zoomInSaveRatioBySize fit a face image into a fixed frame.
 */
package engine.game.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XColor;
import meltera.rt.XSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 聊天框、对话框父类
 */
public class CChatBase {
    public static final int NEW_CHAT_VERSION_NUMBER = 105;

    public static final String CHAT_MSG_TYPE = "type";
    public static final String CHAT_MSG_LAYOUT = "layout";
    public static final String CHAT_MSG_NAME = "name";
    public static final String CHAT_MSG_SIZE = "size";
    public static final String CHAT_CHARACTER_INDEX = "characterIndex";
    public static final String CHAT_MSG_FACE_PATH = "facePath";
    public static final String CHAT_MSG_BOTTOM_PATH = "bottomPath";
    public static final String CHAT_MSG_MESSAGE = "message";
    public static final String CHAT_MSG_LARGE_PIC = "largePic";

    protected boolean curVisible; // 是否可见
    protected XSprite imageView;
    protected int speedWaitTime; // 等待时间
    protected int curVoiceIndex; // 当前音效号
    protected XSprite imageViewBG;
    protected int width; // 宽度
    protected int height; // 高度
    protected int posX; // x位置
    protected int posY; // y位置
    protected int curPosInViewport;
    protected Paint paint; // 画笔(测量字体宽度)

    /**
     * One colored run of text; several runs share a lineNum when the color changes inside a line.
     */
    class BubbleTextOneLine { // 用于存储每一行的文字信息
        String text;
        XColor color;
        int lineNum;

        public BubbleTextOneLine(String t, XColor c, int n) {
            text = t;
            color = c;
            lineNum = n;
        }
    }

    /**
     * 类描述：解析后文字信息
     *
     * @ClassName ShowTextInfo
     */
    class ShowTextInfo {
        int maxWidthOneRow; // 单行最长字距
        int line; // 文字行数
        List<BubbleTextOneLine> msgInfo; // 每一行的具体信息

        public ShowTextInfo(int width, int l, List<BubbleTextOneLine> info) {
            maxWidthOneRow = width;
            line = l;
            msgInfo = info;
        }
    }

    /**
     * 文字解析(变色-自动换行)
     *
     * @param text                解析文字
     * @param textSize            文字大小
     * @param maxWidthForOneRowing 最长字距
     * @return 返回文字信息
     */
    protected ShowTextInfo getShowTextInfoAdvance(String text, int textSize, int maxWidthForOneRowing) {

        // 先提取切割字符，在进行解析
        text = CMessage.TextAnalysis(text);
        String[] texts = text.split(String.valueOf('\u00c8'));

        List<BubbleTextOneLine> msgInfo = new ArrayList<BubbleTextOneLine>(); // 结果
        int maxWidthNowAllRow = 0; // 单行最长字距
        int line = 0; // 文字行数
        String msgString = "";

        // 通过显示宽度来 处理出新的面板宽度数据
        XColor color = new XColor(7, 7, 7);
        // line keeps counting across pieces, and color carries over from the previous piece's last
        // tag; it starts as XColor(7, 7, 7).
        for (int b = 0; b < texts.length; b++) {
            if (texts[b].length() > 0) {
                msgString = texts[b];

                text = msgString;

                // 把格式字符去掉来计算
                Map<String, XColor> colors = new HashMap<String, XColor>(); // 预留变色
                List<Integer> colorIndex = new ArrayList<Integer>(); // 变色index
                List<Integer> enterIndexs = new ArrayList<Integer>(); // 自动换行index

                int index = text.indexOf(String.valueOf('\u00ca'));
                int colorEnd = -1;
                String s = "";
                int enterIndex = -1;
                if (index != -1) {
                    while (index != -1) {
                        s = text.substring(0, index);
                        s = CMessage.MadeString(s, 0, 0);
                        enterIndex = s.length();
                        colorIndex.add(enterIndex);
                        colorEnd = text.indexOf("]", index);
                        s = text.substring(index + 2, colorEnd);
                        colors.put("" + enterIndex, new XColor(s));
                        text = text.substring(0, index)
                                + text.substring(colorEnd + 1, text.length());
                        index = text.indexOf(String.valueOf('\u00ca'));
                    }
                }

                // The tag-free text goes through MadeString too, so the color positions above and
                // the break positions below use the same indexes.
                text = CMessage.MadeString(text, 0, 0);

                int widthForOneRow = 0; // 每一行当前宽度
                s = ""; // 换行时前一行的实际文字

                int maxWidthForOneRow = 0;
                int i = 0;
                int step;
                // Greedy wrap: a run of ASCII letters is measured as a whole word so it moves to
                // the next line together, other characters are measured one at a time, and widths
                // are always taken from s.length(), the start of the current line.
                while (i < text.length()) {
                    if (isAlphabet(text.charAt(i))) {
                        // 编码
                        enterIndex = findWordEnd(text, i);
                        widthForOneRow = getTextWidth(text.substring(i, enterIndex), textSize);

                        if (widthForOneRow > maxWidthForOneRowing) { // 处理长度大于窗口的异常情况
                            enterIndexs.add(i);

                            widthForOneRow = getTextWidth(text.substring(s.length(), i), textSize);
                            if (maxWidthForOneRow < widthForOneRow) { // 取最大的值
                                maxWidthForOneRow = widthForOneRow;
                            }
                            widthForOneRow = getTextWidth(text.substring(i, enterIndex), textSize);
                            s = text.substring(0, i);

                            // A single word wider than the row is split character by character,
                            // with a break recorded before each character that would make the part
                            // since the last break overflow.
                            for (int ii = i; ii < enterIndex; ii++) {
                                widthForOneRow = getTextWidth(text.substring(s.length(), ii + 1), textSize);
                                if (widthForOneRow > maxWidthForOneRowing) {
                                    enterIndexs.add(ii);

                                    widthForOneRow = getTextWidth(text.substring(s.length(), ii), textSize);
                                    if (maxWidthForOneRow < widthForOneRow) {
                                        maxWidthForOneRow = widthForOneRow;
                                        s = text.substring(0, ii);
                                    } else {
                                        s = text.substring(0, ii);
                                    }
                                }
                            }
                        } else {
                            widthForOneRow = getTextWidth(text.substring(s.length(), enterIndex), textSize);
                        }
                        // step skips the whole word so the overflow check below runs once per word
                        // rather than per letter.
                        step = enterIndex - i;

                    } else {
                        widthForOneRow = getTextWidth(text.substring(s.length(), i + 1), textSize);
                        step = 1;
                    }
                    // Example with a 100 px limit: if the line so far measures 96 px and the next
                    // character makes it 104, a break is recorded at that character's index, 96 is
                    // kept as a candidate maximum, and the new line starts there.
                    if (widthForOneRow > maxWidthForOneRowing) { // 换行
                        enterIndexs.add(i);

                        widthForOneRow = getTextWidth(text.substring(s.length(), i), textSize);
                        if (maxWidthForOneRow < widthForOneRow) { // 取最大的值
                            maxWidthForOneRow = widthForOneRow;
                            s = text.substring(0, i);
                        } else {
                            s = text.substring(0, i);
                        }
                    }
                    i += step;
                }
                // The last break starts the final line, whose width is measured here;
                // text.length() is appended so every line has an end index.
                enterIndex = 0;
                if (enterIndexs.size() > 0) {
                    enterIndex = enterIndexs.get(enterIndexs.size() - 1);
                }
                enterIndexs.add(text.length());
                widthForOneRow = getTextWidth(text.substring(enterIndex, text.length()), textSize);
                if (maxWidthForOneRow < widthForOneRow) { // 取最大的值
                    maxWidthForOneRow = widthForOneRow;
                }

                // 统计文字信息
                int last = 0; // 记录显示字符起始下标
                int curColorIndex = 0; // 记录当前处理到第几个后的色标

                int textNum = 0;
                // Second pass: for each line end, runs are emitted up to the next color start and
                // the color switches there. With one color change inside a line, that line yields
                // two runs with the same line number.
                for (i = 0; i < enterIndexs.size(); i++) {
                    line += 1;
                    textNum = 0;
                    if (curColorIndex < colorIndex.size()) {
                        textNum = colorIndex.get(curColorIndex);
                        while (textNum < enterIndexs.get(i)) {
                            if (last < textNum) {
                                msgInfo.add(new BubbleTextOneLine(text.substring(last, textNum), color, line));
                                last = textNum;
                            } else {
                                color = colors.get("" + textNum);
                                if (curColorIndex + 1 < colorIndex.size()
                                        && (colorIndex.get(curColorIndex + 1) <= enterIndexs.get(i))) {
                                    enterIndex = colorIndex.get(curColorIndex + 1);
                                } else {
                                    enterIndex = enterIndexs.get(i);
                                }

                                msgInfo.add(new BubbleTextOneLine(text.substring(last, enterIndex), color, line));

                                last = enterIndex;
                                curColorIndex += 1;
                                if (curColorIndex < colorIndex.size()) {
                                    textNum = colorIndex.get(curColorIndex);
                                } else {
                                    break;
                                }
                            }
                        }
                    }

                    if (last != enterIndexs.get(i)) { // 处理长度大于窗口的异常情况，如果换行符不是预留变色标志开始，则需要显示未打印完成的文字
                        msgInfo.add(new BubbleTextOneLine(text.substring(last, enterIndexs.get(i)), color, line));
                        last = enterIndexs.get(i);
                    }
                }
                if (maxWidthNowAllRow < maxWidthForOneRow) { // 取整段中最长的行
                    maxWidthNowAllRow = maxWidthForOneRow;
                }
            }
        }
        return new ShowTextInfo(maxWidthNowAllRow, line, msgInfo);
    }

    /**
     * @param tempChar 判断是否是英文
     * @return
     */
    protected boolean isAlphabet(char tempChar) {
        // Only ASCII letters count, so digits, accented letters and CJK characters are wrapped one
        // character at a time.
        return (tempChar >= 'A' && tempChar <= 'Z') || (tempChar >= 'a' && tempChar <= 'z');
    }

    /**
     * @param text 当前文本字符
     * @param i    位置
     * @return 结束编码
     */
    protected int findWordEnd(String text, int i) {
        // Returns the index just after the letter run starting at i, or i itself when the
        // character at i is not a letter.
        while (i < text.length() && isAlphabet(text.charAt(i))) {
            i++;
        }
        return i;
    }


    /**
     * 获取某段字符串的渲染长度
     *
     * @param text     字符串
     * @param textSize 文字大小
     * @return 字符串的长度
     */
    protected int getTextWidth(String text, int textSize) {
        // Null or empty text returns 0 without touching paint; otherwise the paint's text size is
        // changed as a side effect.
        if (text == null || text.length() == 0) return 0;

        paint.setTextSize(textSize);

        // The float width is truncated, so a measured width can be up to one pixel short.
        return (int) paint.measureText(text);
    }

    /**
     * 生成指定大小的人物头像框, 如果传入的人物头像图片小于指定的长宽, 则图片居中显示, 如果大于指定长宽则以长款比例最小的长或宽压缩该图片
     * 并在指定框中居中
     *
     * @param faceImgOri    人物头像
     * @param frameBoundsWidth  头像框长
     * @param frameBoundsHeight 头像框宽
     * @return 头像框图片
     */
    protected Bitmap produceFace(Bitmap faceImgOri, int frameBoundsWidth, int frameBoundsHeight) {

        // The frame is always created at the requested size; a null face leaves it blank.
        Bitmap faceFrameBitmap = XBitmap.CBitmap(frameBoundsWidth, frameBoundsHeight);

        Canvas canvas = new Canvas(faceFrameBitmap);

        if (faceImgOri != null) {
            Bitmap zoomBitmap = zoomInSaveRatioBySize(faceImgOri, frameBoundsWidth, frameBoundsHeight, false);

            // Centering uses integer division: a 75 px wide image in a 100 px frame gets offset
            // 12, leaving 13 px on the right.
            canvas.drawBitmap(zoomBitmap, (frameBoundsWidth - zoomBitmap.getWidth()) / 2,
                    (frameBoundsHeight - zoomBitmap.getHeight()) / 2, null);
        }
        return faceFrameBitmap;
    }

    /**
     * Bitmap高宽等比缩放
     *
     * @param bitmap 源图
     * @param width  允许最大宽
     * @param height 允许最大高
     * @return 按指定宽高等比缩放
     */
    protected Bitmap zoomInSaveRatioBySize(Bitmap bitmap, int width, int height, boolean recycle) {
        // 源图都宽
        int tempWidth = bitmap.getWidth();
        // 源图都长
        int tempHeight = bitmap.getHeight();

        // The smaller factor is used for both axes so the image fits inside the box with its
        // proportions kept. For example, a 200x100 image in a 100x100 box gives sX 0.5 and sY 1.0,
        // so it is scaled by 0.5. An image smaller than the box in both directions gets a factor
        // above 1.
        float sX = width * 1.0f / tempWidth;
        float sY = height * 1.0f / tempHeight;

        if (sX < sY) { // 横向拉伸边长小的那个
            sY = sX;
        } else {
            sX = sY;
        }
        return OBitmap.getZoomBitmap(bitmap, sY, recycle);
    }

    /*
     * 是否可见
     */
    public boolean isVisible() {
        return curVisible;
    }

    public int getChatPosX() {
        return posX;
    }

    public int getChatPosY() {
        return posY;
    }

    public int getChatHeight() {
        return height;
    }

    public int getChatWidth() {
        return width;
    }

    /**
     * 检测全部消息触摸事件
     *
     * @return
     */
    protected boolean checkClickMsg() {
        // Stops at the first message window that reports a click; a null message array gives
        // false.
        boolean isTouch = false;
        if (XGameValue.canvas.message != null) {
            for (CMessage message : XGameValue.canvas.message) {
                if (message != null && message.checkClickMessage()) {
                    isTouch = true;
                    break;
                }
            }
        }
        return isTouch;
    }

    /**
     * 检测消息可见性
     *
     * @return
     */
    protected boolean checkMessageVisible() {
        // True as soon as any non-null message window is visible.
        boolean isVisible = false;
        for (CMessage message : XGameValue.canvas.message) {
            if (message != null) {
                if (message.isVisible()) {
                    isVisible = true;
                    break;
                }
            }
        }
        return isVisible;
    }
}
