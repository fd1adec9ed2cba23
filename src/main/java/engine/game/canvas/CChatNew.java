/*
 * Renders a scrolling panel of chat bubbles into one sprite and handles taps and drags on it.
 * setParam builds the sprite and the content area from JSON. addBubble reads one message from
 * XGameValue.data.chatNewMsgInfo under this box's ID, measures its height, stacks it below the
 * previous bubble, registers its tap regions and may start an entry animation. Each update redraws
 * the visible bubbles when the scroll offset, the message count or a running animation requires
 * it, building bubble bitmaps lazily, then handles the full-screen image viewer, drag scrolling
 * and taps. setParam must run before addBubble, because the sprite, touchList and content size it
 * sets are all used there.
 */
package engine.game.canvas;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import engine.game.data.DChatCharacter;
import engine.game.scene.IKeyBoardEvent;
import engine.game.scene.XSCUI;
import engine.rbrs.OAudio;
import engine.rbrs.OBitmap;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XTouchObj;
import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CChatNew extends CChatBase implements IKeyBoardEvent {
	/**
	 * Entry animation ids, compared with a character's sendActionType in initActionParam; any
	 * other value plays no animation.
	 */
	final int ACTION_SIMPLE_FADE_IN = 0;///< 简单淡入
	final int ACTION_SAME_SIDE_FADE_IN = 1;///< 同侧淡入
	final int ACTION_SAME_SIDE_SPREAD = 2;///< 同侧伸展
	final int ACTION_BOTTOM_FADE_IN = 3;///< 底部淡入
	final int ACTION_CROSS_FADE_IN = 4;///< 交叉淡入
	final int ACTION_ELASTIC_FADE_IN = 5;///< 弹性淡入
	final int ACTION_ELASTIC_SPREAD = 6;///< 弹性伸展
	/**
	 * 交互信息
	 */
	class TouchInfo {
		
		/**
		 * Region coordinates are in content space (inside the spaces) and unscrolled; isInRect and
		 * isShown add offsetY themselves.
		 */
		private int touchX; ///< 交互块的x坐标
		private int touchY; ///< 交互块的y坐标
		private int touchWidth; ///< 交互块宽度
		private int touchHeight; ///< 交互块高度
		
		/**
		 * updateTouch dispatches on this value; a region of any other type is hit-tested but does
		 * nothing.
		 */
		public int type; ///< 交互块类型：2为图片，3为声音，4为打开界面
		
		public String path; ///< 交互块类型为声音时候对应的声音文件名，为图片时候对应的图片文件名，为打开界面时候对应的界面索引
		
		public TouchInfo(int touchX, int touchY, int touchWidth, int touchHeight, int touchType, String path) {
			super();
			this.touchX = touchX;
			this.touchY = touchY;
			this.touchWidth = touchWidth;
			this.touchHeight = touchHeight;
			this.type = touchType;
			this.path = path;
		}
		
		/**
		 * 点击位置是否落在交互块上
		 * @param x 点击点的x坐标
		 * @param y 点击点的y坐标
		 * @return 是否点击到交互块上
		 */
		public boolean isInRect(float x, float y) {
			float tempX = x;
			float tempY = y;
			int touchPointX = touchX;
			// When mirrored, the region is flipped inside the content width: with contentWidth
			// 400, touchX 0 and width 64 it is tested at 336..400.
			if (CChatNew.this.chatMirror) {
				touchPointX = contentWidth - touchX - touchWidth;
			}
			// Maps the region to screen pixels: box position plus left/top space plus the region
			// scaled by the percent zoom, all times SZoom, after shifting the tap by the scene
			// offset. Edges are exclusive, and the Y bounds include offsetY so regions follow
			// scrolling.
			return (tempX - XVal.SceneDX > (CChatNew.this.posX+spaceLeft+CChatNew.this.chatZoomX*touchPointX*1.0f/100)*XVal.SZoom
					&& tempX - XVal.SceneDX < (CChatNew.this.posX+spaceLeft+(touchPointX+touchWidth)*CChatNew.this.chatZoomX*1.0f/100)*XVal.SZoom
					&& tempY - XVal.SceneDY > (CChatNew.this.posY+spaceTop+(touchY+offsetY)*CChatNew.this.chatZoomY*1.0f/100)*XVal.SZoom
					&& tempY - XVal.SceneDY < (CChatNew.this.posY+spaceTop+(touchY+offsetY+touchHeight)*CChatNew.this.chatZoomY*1.0f/100)*XVal.SZoom);
		}
		
		/**
		 * 交互块是否显示，不在显示区域内的交互块不显示也不具备交互能力
		 */
		public boolean isShown() {
			// Any overlap with 0..contentHeight counts as shown; this matches the culling test in
			// updateChatShowContent, so a region is tappable exactly when its bubble can be drawn.
			return (touchY+offsetY <= contentHeight && touchY+touchHeight+offsetY >= 0);
		}
	}
	/**
	 * 消息框气泡信息
	 */
	class MsgInfo {
		/**
		 * 2 is an image, 3 a voice clip, and any other value is treated as text by both addBubble
		 * and buildMsgBitmap.
		 */
		int msgType; ///< 消息类型
		/**
		 * Only voice messages use it, to choose the bubble width.
		 */
		int msgLen; ///< 消息长度
		int characterID; ///< 角色脚本id
		/**
		 * Top of the bubble in content space before scrolling, already including the character's
		 * bubbleOffY gap.
		 */
		int posY; ///< 气泡显示的y坐标
		/**
		 * Larger of the face height and the name row plus content, computed in addBubble before
		 * any bitmap exists.
		 */
		int height; ///< 气泡高度
		Bitmap face; ///< 角色头像
		Bitmap name; ///< 角色名字
		Bitmap content; ///< 消息文字
		String msg; ///< 消息文本
		/**
		 * Set when addBubble defers bitmap creation; buildMsgBitmap clears it.
		 */
		boolean needBuildBitmap; ///< 是否还需要生成气泡位图
	}
	/**
	 * 动效数据结构
	 */
	class ActionStep {
		/**
		 * When true, drawMsgAction ignores the move fields and instead shifts face and message so
		 * the pair scales about the middle of their combined box.
		 */
		boolean baseOnCenter = false; ///< 动效落地点是否以中心点为基准
		/**
		 * Must be at least 1, because drawMsgAction divides by it when interpolating.
		 */
		int frame = 1; ///< 持续帧数
		/**
		 * Offsets are added to the resting draw position. The defaults (no offset, opacity 255,
		 * zoom 100) leave a part unchanged, so a step only sets what it animates.
		 */
		int faceStartX = 0; ///< 头像起始x
		int faceStartY = 0; ///< 头像起始y
		int faceEndX = 0; ///< 头像结束x
		int faceEndY = 0; ///< 头像结束y
		int faceStartOpacity = 255; ///< 头像起始透明度
		int faceEndOpacity = 255; ///< 头像结束透明度
		int faceStartZoom = 100; ///< 头像初始缩放
		int faceEndZoom = 100; ///< 头像结束缩放
		int msgStartX = 0; ///< 消息起始x
		int msgStartY = 0; ///< 消息起始y
		int msgEndX = 0; ///< 消息结束x
		int msgEndY = 0; ///< 消息结束y
		int msgStartOpacity = 255; ///< 消息框起始透明度
		int msgEndOpacity = 255; ///< 消息框结束透明度
		int msgStartZoom = 100; ///< 消息框初始缩放
		int msgEndZoom = 100; ///< 消息框结束缩放
		
		public ActionStep() {}
		
		/**
		 * 设置头像透明度变换效果
		 * @param startOpacity 头像起始透明度
		 * @param endOpacity 头像结束透明度
		 */
		public void faceFade(int startOpacity, int endOpacity) {
			this.faceStartOpacity = startOpacity;
			this.faceEndOpacity = endOpacity;
		}
		
		/**
		 * 设置头像缩放效果
		 * @param startZoom 头像起始缩放比例
		 * @param endZoom 头像结束缩放比例
		 */
		public void faceZoom(int startZoom, int endZoom) {
			this.faceStartZoom = startZoom;
			this.faceEndZoom = endZoom;
		}
		
		/**
		 * 设置头像位移动画
		 * @param startX 头像起始x
		 * @param startY 头像起始y
		 * @param endX 头像结束x
		 * @param endY 头像结束y
		 */
		public void faveMove(int startX, int startY, int endX, int endY) {
			this.faceStartX = startX;
			this.faceStartY = startY;
			this.faceEndX = endX;
			this.faceEndY = endY;
		}
		
		/**
		 * 设置消息框透明度变换效果
		 * @param startOpacity 消息框起始透明度
		 * @param endOpacity 消息框结束透明度
		 */
		public void msgFade(int startOpacity, int endOpacity) {
			this.msgStartOpacity = startOpacity;
			this.msgEndOpacity = endOpacity;
		}
		
		/**
		 * 设置消息框位移动画
		 * @param startX 消息框起始x
		 * @param startY 消息框起始y
		 * @param endX 消息框结束x
		 * @param endY 消息框结束y
		 */
		public void msgMove(int startX, int startY, int endX, int endY) {
			this.msgStartX = startX;
			this.msgStartY = startY;
			this.msgEndX = endX;
			this.msgEndY = endY;
		}
		
		/**
		 * 设置消息框缩放效果
		 * @param startZoom 消息框初始缩放
		 * @param endZoom 消息框结束缩放
		 */
		public void msgZoom(int startZoom, int endZoom) {
			this.msgStartZoom = startZoom;
			this.msgEndZoom = endZoom;
		}
	}
	public static final String NEW_CHAT_SPACE_LEFT = "space_left"; ///< 左空白
	public static final String NEW_CHAT_SPACE_RIGHT = "space_right"; ///< 右空白
	public static final String NEW_CHAT_SPACE_TOP = "space_top"; ///< 上空白
	public static final String NEW_CHAT_SPACE_BOTTOM = "space_bottom"; ///< 下空白
	public static final String NEW_CHAT_POS_X = "pos_x"; ///< CHAT框x
	public static final String NEW_CHAT_POS_Y = "pos_y"; ///< CHAT框y
	public static final String NEW_CHAT_WIDTH = "width"; ///< CHAT框宽
	public static final String NEW_CHAT_HEIGHT = "height"; ///< CHAT框高
	public static final String NEW_CHAT_POS_Z = "pos_z"; ///< CHAT框z值
	/**
	 * The z value as text; it is both the sprite's depth and the key into
	 * XGameValue.data.chatNewMsgInfo.
	 */
	private String ID; ///< CHAT框id
	/**
	 * Keyed by the message's index in this box's JSON array; addBubble ignores an index already
	 * present.
	 */
	private HashMap<Integer, MsgInfo> bubbleInfo; ///< 按消息索引保存的气泡信息
	/**
	 * Filled by initActionParam and cleared by addBubble before each new bubble, so only the
	 * newest bubble can animate.
	 */
	private List<ActionStep> action; ///< 当前气泡动效的各个步骤
	
	private XSprite area; ///< 显示区域
	private int spaceLeft; ///< 左空白
	private int spaceRight; ///< 右空白
	private int spaceTop; ///< 上空白
	private int spaceBottom; ///< 下空白
	/**
	 * Box size minus the four spaces; bubbles are laid out in, and the per-frame bitmap is drawn
	 * at, this size.
	 */
	private int contentWidth; ///< 显示内容宽
	private int contentHeight; ///< 显示内容高
	/**
	 * Screen pixels, set by rotateTo; used to undo the sprite's rotation on touch points.
	 */
	private int rotateCenterX; ///< 旋转中心x坐标
	private int rotateCenterY; ///< 旋转中心y坐标
	/**
	 * Zero or negative; updateMove and addBubble keep it between contentHeight - curPosInViewport
	 * and 0 when the content overflows.
	 */
	private int offsetY; ///< 内容显示偏移量
	/**
	 * With dataSizeLast, lets updateChatShowContent skip redraws when nothing has changed.
	 */
	private int offsetYLast; ///< 上次绘制时的内容偏移量
	private int dataSizeLast; ///< 上次绘制时的消息数量
	/**
	 * Tap regions in unscrolled content coordinates; updateTouch acts only on the first hit in
	 * list order.
	 */
	private List<TouchInfo> touchList; ///< 可交互块列表
	
	private boolean chatMirror; ///< 是否镜像
	/**
	 * Kept in 0..255 by fadeTo; zero or below disables both scrolling and taps.
	 */
	private int chatOpacity; ///< CHAT框透明度
	/**
	 * Percent; 100 is unscaled.
	 */
	private int chatZoomX; ///< CHAT框 x轴缩放
	private int chatZoomY; ///< CHAT框 y轴缩放
	
	/**
	 * While not -1, updateChatShowContent redraws every frame so the animation can advance.
	 */
	private int curActionMsgIndex; ///< 正在播放动效的消息索引，-1表示没有
	private int actionCurFrame; ///< 动效当前帧
	private int actionTotalFrame; ///< 动效总帧数
	
	/**
	 * 构造函数，初始化气泡对话框参数
	 * @param jParam CHAT框原始数据
	 */
	public CChatNew(JSONObject jParam) {
		super();
		// setParam runs before bubbleInfo and action exist; it only touches the sprite, the
		// spacing and the touch list, so this order works.
		setParam(jParam, true);
		bubbleInfo = new HashMap<Integer, CChatNew.MsgInfo>();
		action = new ArrayList<CChatNew.ActionStep>();
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	
	/**
	 * Draws one bubble into the content canvas: the name row first, then either the animated face
	 * and message through drawMsgAction or both at rest. Layout 1 puts the face at the left edge,
	 * layout 2 centres the message with no face, any other layout mirrors to the right. The name
	 * is drawn before the animation branch, so it never animates.
	 */
	private void addMessageInContent(int index, Canvas canvas) {
		if (!bubbleInfo.containsKey(index)) {
			return;
		}
		MsgInfo info = bubbleInfo.get(index);
		DChatCharacter character = XGameValue.data.getCharacterByID(info.characterID);
		// Bubble top after scrolling; the message sits one name row lower.
		int preHeight = info.posY + offsetY;
		int imageWidth = 0;
		if (info.face != null) {
			imageWidth = info.face.getWidth();
		}
		int nameAndMsgPos = preHeight;
		if (info.name != null) { // 绘制名字
			int drawX = (character.layoutType==1) 
					? imageWidth+character.spaceFaceAndName 
					: contentWidth - imageWidth - character.spaceFaceAndName - info.name.getWidth();
			canvas.drawBitmap(info.name, drawX, preHeight, null);
			nameAndMsgPos += info.name.getHeight();
		}
		// During a long press (isSpeedUp) the animating bubble is drawn at rest instead;
		// drawMsgAction is also where the frame counter advances.
		if (index == curActionMsgIndex && !isSpeedUp()) { // 绘制气泡
			drawMsgAction(info, canvas);
			return;
		}
		if (info.face != null) { // 绘制头像
			int drawX = (character.layoutType==1) 
					? 0
					: contentWidth - imageWidth;
			canvas.drawBitmap(info.face, drawX, info.posY+offsetY, null);
		}
		if (info.content != null) { // 绘制消息
			int drawX = (character.layoutType==2) 
					? (contentWidth-info.content.getWidth())/2 
					: (character.layoutType==1) 
					? imageWidth+character.spaceFaceAndMsg
					: contentWidth - imageWidth - character.spaceFaceAndMsg - info.content.getWidth();
			canvas.drawBitmap(info.content, drawX, nameAndMsgPos, null);
		}
	}
	
	/**
	 * Rewrites the \c[r,g,b], \v[n], \x[n] and \t[n] escapes, in either letter case and with ASCII
	 * or full-width commas, into a one-character marker followed by the bracketed arguments;
	 * getShowNameInfo splits on the colour marker.
	 */
	private String analysisName(String chatName) {
		String name = "";
		name = new String(chatName);
		// 处理 \c \v \x \t 控制符
		String tempStr = "\\\\[Cc]\\[([0-9| ]+[，,][0-9| ]+[，,][0-9| ]+)]";
		name = name.replaceAll(tempStr, String.valueOf('\u00ca')+"[$1]");
		name = name.replaceAll("\\\\[Vv]\\[([0-9| ]+)]", String.valueOf('\u00d0')+"[$1]");
		name = name.replaceAll("\\\\[Xx]\\[([0-9| ]+)]", String.valueOf('\u00d1')+"[$1]");
		name = name.replaceAll("\\\\[Tt]\\[([0-9| ]+)]", String.valueOf('\u00d2')+"[$1]");
	    return name;
	}
	
	/**
	 * Creates the face, name and content bitmaps for one bubble. Their sizes must match what
	 * addBubble reserved in info.height, or bubbles would overlap or leave gaps; for example the
	 * name bitmap is one font spacing plus spaceNameAndMsg tall, exactly the name row addBubble
	 * adds.
	 */
	private void buildMsgBitmap(MsgInfo info) {
		DChatCharacter character = XGameValue.data.getCharacterByID(info.characterID);
		// 处理消息的头像
		String facePath = "graphics/face/" + character.facePath;
		facePath = facePath.replace("\\", "/");
		String backPath = "graphics/ui/" + character.bgPath;
		backPath = backPath.replace("\\", "/");
		int faceWidth = 0;
		// Layout 2 loads no face but still reserves faceWidth, so its text wraps as narrowly as in
		// a side layout.
		if (character.layoutType != 2 && XGameValue.stos.checkDataAvailable(facePath)) {
			info.face = produceFace(XGameValue.stos.getBitmap(facePath), character.faceWidth, character.faceHeight);
			faceWidth = character.faceWidth;
		} else if (character.layoutType == 2) {
			faceWidth = character.faceWidth;
		}
		// 处理消息的名字
		if (character.layoutType != 2) {
			ShowTextInfo nameInfo = getShowNameInfo(character.name, character.nameFontSize, contentWidth-2*faceWidth-2*character.spaceFaceAndName);
			paint.setTextSize(character.nameFontSize);
			// An empty name still gets a one-pixel-wide bitmap so the name row keeps the height
			// addBubble reserved.
			if (nameInfo.maxWidthOneRow > 0) {
				info.name = XBitmap.CBitmap(nameInfo.maxWidthOneRow, (int)paint.getFontSpacing()+character.spaceNameAndMsg);
				Canvas canvas = new Canvas(info.name);
				int left = 0;
				for (int i = 0; i < nameInfo.msgInfo.size(); i++) {
					CChatNew.BubbleTextOneLine oneLine = nameInfo.msgInfo.get(i);
					paint.setColor(oneLine.color.CColor());
					// All segments share one baseline at nameFontSize and are placed side by side
					// by measured width.
					canvas.drawText(oneLine.text, left, character.nameFontSize, paint);
					left += getTextWidth(oneLine.text, character.nameFontSize);
				}
			} else {
				info.name = XBitmap.CBitmap(1, (int)paint.getFontSpacing()+character.spaceNameAndMsg);
			}
		}
		// 处理消息内容
		Bitmap backBitmap = null;
		if (XGameValue.stos.checkDataAvailable(backPath)) {
			backBitmap = XGameValue.stos.getBitmap(backPath);
		}
		if (info.msgType == 2) {
			//处理图片的内容
			String imagePath = "graphics/chat/" + info.msg.toLowerCase();
			imagePath = imagePath.replace("\\", "/");
			if (XGameValue.stos.checkDataAvailable(imagePath)) {
				// Image messages use the picture itself with rounded corners and no background
				// bitmap.
				info.content = OBitmap.getRoundCorner(XGameValue.stos.getBitmap(imagePath), 6);
			}
		} else if (info.msgType == 3) {
			// Width grows with msgLen in font-size steps: msgLen/10 + 1, plus 1 for a remainder,
			// clamped to 2..7. msgLen 25 gives 2+1+1 = 4 steps; msgLen 0 gives 1, raised to 2;
			// msgLen 100 gives 11, cut to 7.
			int msgLine = info.msgLen/10 + 1 + (info.msgLen%10==0 ? 0 : 1);
			msgLine = msgLine>=2?msgLine:2;
			msgLine = msgLine>7?7:msgLine;
			int bitmapHeight = character.msgFontSize + character.msgAreaTopH + character.msgAreaBottomH;
			int bitmapWidth = msgLine*character.msgFontSize + character.msgAreaLeftW + character.msgAreaRightW;
			if (backBitmap != null) {
				backBitmap = produceTargetBitmapByNineCells(backBitmap, bitmapWidth, bitmapHeight, character);
			}
			// Layout 1 overlays the left-facing icon and layout 3 the right-facing one, scaled so
			// its width equals msgFontSize and drawn just inside that side's margin.
			String mark = "system/chat/";
			if (character.layoutType == 1) {
				mark = "system/chat/" + "left-24.png";
			} else if (character.layoutType == 3) {
				mark = "system/chat/" + "right-24.png";
			}
			if (mark.length()>0 && backBitmap != null) {
				Bitmap markBitmap = XBitmap.ABitmap(mark);
				float multiple = character.msgFontSize*1.0f/markBitmap.getWidth();
				Bitmap scaleBitmap = OBitmap.getZoomBitmap(markBitmap, multiple, true);
				if (scaleBitmap != null) {
					Canvas canvas = new Canvas(backBitmap);
					canvas.drawBitmap(scaleBitmap, character.layoutType==3 
							? backBitmap.getWidth()-character.msgAreaRightW-character.msgFontSize
							: character.msgAreaLeftW, character.msgAreaTopH, null);
					scaleBitmap.recycle();
				}
			}
			info.content = backBitmap;
		} else {
			// Same width budget as addBubble: content width minus two face widths and two face
			// gaps, then minus the bubble's inner margins.
			int maxWidth = contentWidth - 2*faceWidth - 2*character.spaceFaceAndMsg;
			ShowTextInfo textInfo = getShowTextInfoAdvance(info.msg, character.msgFontSize, maxWidth-character.msgAreaLeftW-character.msgAreaRightW);
			paint.setTextSize(character.msgFontSize);
			int lineHeight = (int)paint.getFontSpacing();
			int bitmapWidth = textInfo.maxWidthOneRow+character.msgAreaLeftW+character.msgAreaRightW;
			// E.g. line spacing 30, three lines, lineSpace 4 and margins of 10 top and bottom give
			// 30 + 2*34 + 20 = 118.
			int bitmapHeight = lineHeight + (textInfo.line-1)*(character.lineSpace+lineHeight) + character.msgAreaTopH + character.msgAreaBottomH;
			// Text that lays out to zero width leaves content null, and addBubble likewise adds no
			// height for it.
			if (textInfo.maxWidthOneRow > 0) {
				//处理文字的内容
				if (backBitmap != null) {
					backBitmap = produceTargetBitmapByNineCells(backBitmap, bitmapWidth, bitmapHeight, character);
				}
				Bitmap temp = XBitmap.CBitmap(textInfo.maxWidthOneRow, textInfo.line*(character.lineSpace+lineHeight));
				Canvas canvas = new Canvas(temp);
				int left = 0;
				int lineNum = 0;
				for (int i = 0; i < textInfo.msgInfo.size(); i++) {
					CChatNew.BubbleTextOneLine oneLine = textInfo.msgInfo.get(i);
					// Segments carry a 1-based line number; the pen returns to the left edge when
					// the line number rises.
					if (oneLine.lineNum > lineNum) {
						lineNum += 1;
						left = 0;
					}
					paint.setColor(oneLine.color.CColor());
					// Baseline of each line is its line offset plus (3*msgFontSize -
					// lineHeight)/2; font 24 with spacing 28 puts the first baseline at 22.
					canvas.drawText(oneLine.text, left, (oneLine.lineNum-1)*(character.lineSpace+lineHeight)+(character.msgFontSize*3-lineHeight)/2, paint);
					left += getTextWidth(oneLine.text, character.msgFontSize);
				}
				if (backBitmap != null) {
					Canvas dest = new Canvas(backBitmap);
					// The text is placed inside the stretched background at its left and top
					// margins; with no background the text bitmap itself becomes the bubble.
					dest.drawBitmap(temp, character.msgAreaLeftW, character.msgAreaTopH, null);
					temp.recycle();
				} else {
					backBitmap = temp;
				}
				info.content = backBitmap;
			}
		}
		// Cleared even when nothing could be built, so a missing image or empty text is not
		// retried on every redraw.
		info.needBuildBitmap = false;
	}
	
	
	/**
	 * Restores display defaults; dataSizeLast 0 makes the next update redraw whenever the box has
	 * messages.
	 */
	private void clearParam() {
		curVisible = false;
		chatMirror = false;
		chatZoomX = 100;
		chatZoomY = 100;
		chatOpacity = 255;
		dataSizeLast = 0;
	}
	
	/**
	 * Draws one animation frame and advances the counter. The loop finds the step containing
	 * actionCurFrame and leaves yOffset as the frame index inside it: steps of 5 and 2 frames with
	 * actionCurFrame 6 select step two, local frame 1. Values interpolate by (local+1)/frame, so
	 * each step ends exactly on its end values.
	 */
	private void drawMsgAction(MsgInfo info, Canvas canvas) {
		if (action == null || action.size() <=0) {
			return;
		}
		DChatCharacter character = XGameValue.data.getCharacterByID(info.characterID);
		int tempFrame = 0;
		int yOffset = 0;
		ActionStep step = null;
		for (int i = 0; i < action.size(); i++) {
			step = action.get(i);
			tempFrame += action.get(i).frame;
			if (actionCurFrame < tempFrame) {
				yOffset = actionCurFrame-yOffset;
				break;
			}
			yOffset = tempFrame;
		}
		int currentposY = info.posY+offsetY;
		int faceWidth = 0;
		int faceHeight = 0;
		int nameHeight = 0;
		if (info.name != null) {
			nameHeight = info.name.getHeight();
		}
		if (info.face != null) {
			faceWidth = info.face.getWidth();
			faceHeight = info.face.getHeight();
			int facePosX = (character.layoutType==1) 
					? 0
					: contentWidth - faceWidth;
			// E.g. a 75-to-255 fade over 2 frames gives 75 + 180*1/2 = 165 at local frame 0 and
			// 255 at frame 1; integer division truncates.
			int alpha = step.faceStartOpacity + (step.faceEndOpacity-step.faceStartOpacity)*(yOffset+1)/step.frame;
			float zoom = step.faceStartZoom*1.0f/100 + (step.faceEndZoom-step.faceStartZoom)*1.0f*(yOffset+1)/step.frame/100;
			int deltaX,deltaY;
			// Centre mode offsets by half of what the zoom removes from the whole
			// face-plus-message box: width 300 at zoom 0.3 gives 105 pixels.
			if (step.baseOnCenter && info.content != null) {
				int width = character.spaceFaceAndMsg + faceWidth + info.content.getWidth();
				int height = (info.content.getHeight()+nameHeight) > faceHeight ? (info.content.getHeight()+nameHeight) : faceHeight;
				deltaX = (int)(width*(1-zoom)/2);
				deltaY = (int)(height*(1-zoom)/2);
			} else {
				deltaX = step.faceStartX + (step.faceEndX-step.faceStartX)*(yOffset+1)/step.frame;
				deltaY = step.faceStartY + (step.faceEndY-step.faceStartY)*(yOffset+1)/step.frame;
			}
			Paint paint = new Paint();
			Matrix matrix = new Matrix();
			// Scale first, then translate, so the bitmap shrinks toward its top-left corner, which
			// is placed at the resting position plus the delta.
			matrix.postScale(zoom, zoom);
			matrix.postTranslate(facePosX+deltaX, currentposY+deltaY);
			
			paint.setAlpha(alpha);
			canvas.drawBitmap(info.face, matrix, paint);
		}
		// The message starts below the name row, as in addMessageInContent.
		currentposY += nameHeight;
		//处理动态的消息
		if (info.content != null) {
			int facePosX = (character.layoutType==2) 
					? (contentWidth-info.content.getWidth())/2 
					: (character.layoutType==1) 
					? faceWidth + character.spaceFaceAndMsg
					: contentWidth - faceWidth - character.spaceFaceAndMsg - info.content.getWidth();
			int alpha = step.msgStartOpacity + (step.msgEndOpacity-step.msgStartOpacity)*(yOffset+1)/step.frame;
			float zoom = step.msgStartZoom*1.0f/100 + (step.msgEndZoom-step.msgStartZoom)*1.0f*(yOffset+1)/step.frame/100;
			int deltaX,deltaY;
			if (step.baseOnCenter) {
				int width = character.spaceFaceAndMsg + faceWidth + info.content.getWidth();
				int height = (info.content.getHeight()+nameHeight) > faceHeight ? (nameHeight+info.content.getHeight()) : faceHeight;
				deltaX = (int)(width*(1-zoom)/2);
				deltaY = (int)(height*(1-zoom)/2);
			} else {
				deltaX = step.msgStartX + (step.msgEndX-step.msgStartX)*(yOffset+1)/step.frame;
				deltaY = step.msgStartY + (step.msgEndY-step.msgStartY)*(yOffset+1)/step.frame;
			}
			Paint paint = new Paint();
			Matrix matrix = new Matrix();
			matrix.postScale(zoom, zoom);
			matrix.postTranslate(facePosX+deltaX, currentposY+deltaY);
			
			paint.setAlpha(alpha);
			canvas.drawBitmap(info.content, matrix, paint);
		}
		// Reaching the total clears the index, so the bubble is drawn at rest from then on.
		actionCurFrame++;
		if (actionCurFrame >= actionTotalFrame) {
			actionCurFrame = 0;
			curActionMsgIndex = -1;
		}
	}
	
	/**
	 * Reads only the image header from the packed resource (inJustDecodeBounds), letting addBubble
	 * size an image bubble without decoding its pixels. The path is lower-cased for the resMap
	 * lookup; the caller checks availability first.
	 */
	private int[] getBitmapWidthAndHeight(String path) {
		int[] wh = new int[2];
		int startPos = XGameValue.resMap.get(path.toLowerCase()).startPos;
		int fileSize = XGameValue.resMap.get(path.toLowerCase()).fileSize;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(OWRFile.readGameRes(startPos, fileSize), 0, fileSize, opts);
		wh[0] = opts.outWidth;
		wh[1] = opts.outHeight;
		return wh;
	}
	
	/**
	 * Builds a single-line, colour-segmented name for buildMsgBitmap. The text is split on the
	 * colour marker; the first piece uses dark grey and each later piece starts with its own
	 * [r,g,b]. A piece that would overflow maxWidth is shortened from the end with "..." appended
	 * until it fits, and no later pieces are added.
	 */
	private ShowTextInfo getShowNameInfo(String content, int fontSize, int maxWidth) {
		content = analysisName(content);
		int lineWidth = 0;
		XColor textColor = new XColor(66, 66, 66); //默认文字颜色为深灰色
		List<BubbleTextOneLine> msgInfo = new ArrayList<BubbleTextOneLine>();
		String[] paragrahps = content.split( String.valueOf('\u00ca') );
		boolean isAddPoint = false;
		for (int i = 0; i < paragrahps.length; i++) {
			String clrd = paragrahps[i];
			// A name that begins with a colour code yields an empty first piece, which is skipped
			// here.
			if (clrd.length() <= 0) {
				continue;
			}

			if (i==0) {//默认颜色下,不需要排除颜色值
				clrd = CMessage.MadeString(clrd, 0, 0);
			} else {//排除颜色值
				int j = clrd.indexOf("]");
				String rgb = clrd.substring(1,j);
				// The parsed colour also applies to any later piece.
				textColor = new XColor(rgb);
				clrd = clrd.substring(j+1, clrd.length());
				clrd = CMessage.MadeString(clrd, 0, 0);
			}
			int wordWidth = getTextWidth(clrd, fontSize);
			int index = clrd.length()-1;
			//判断此段文字需要截取一部分
			while((lineWidth+wordWidth) > maxWidth && index >= 0) {
				isAddPoint = true;
				clrd = clrd.substring(0, index)+"...";
				wordWidth = getTextWidth(clrd, fontSize);
				index--;
			}
			lineWidth += wordWidth;
			msgInfo.add(new BubbleTextOneLine(clrd, textColor, 1));
			if (isAddPoint) {
				break;
			}
		}
		return new ShowTextInfo(lineWidth, 1, msgInfo);
	}
	
	/**
	 * 按九宫格方式把背景图拉伸到指定大小，原图会被回收
	 * @param bitmap 原背景图
	 * @param targetWidth 目标宽度
	 * @param targetHeight 目标高度
	 * @param character 提供九宫格边距的角色数据
	 * @return 拉伸后的背景图
	 */
	private Bitmap produceTargetBitmapByNineCells(Bitmap bitmap, int targetWidth, int targetHeight, DChatCharacter character) {
		List<Bitmap> cells = OBitmap.split(bitmap, 3, 3, character.bgLeftW, character.bgTopH, character.bgRightW, character.bgBottomH);
		// Cells are row-major: corners keep their size, the top and bottom edges stretch
		// horizontally, the left and right edges vertically, the centre both ways. A 200x80 target
		// with 10-pixel borders gets a 180x60 centre.
		if (cells.size() >= 9) {
			int centerWidth = targetWidth - character.bgLeftW - character.bgRightW;
			int centerHeight = targetHeight - character.bgTopH - character.bgBottomH;
			// Clamped to 1 so a target smaller than the borders still gets valid sizes.
			centerWidth = centerWidth <= 0 ? 1 : centerWidth;
			centerHeight = centerHeight <= 0 ? 1 : centerHeight;
			cells.set(1, OBitmap.zomm(cells.get(1), centerWidth, cells.get(1).getHeight(), false));
			cells.set(3, OBitmap.zomm(cells.get(3), cells.get(3).getWidth(), centerHeight, false));
			cells.set(4, OBitmap.zomm(cells.get(4), centerWidth, centerHeight, false));
			cells.set(5, OBitmap.zomm(cells.get(5), cells.get(5).getWidth(), centerHeight, false));
			cells.set(7, OBitmap.zomm(cells.get(7), centerWidth, cells.get(7).getHeight(), false));
		}
		Bitmap target = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		for (int i = 0; i < cells.size(); i++) {
			// Row i/3 and column i%3 pick the offsets; bottom and right cells are anchored to the
			// far edges of the target.
			int drawY = i/3 == 1 ? character.bgTopH : 0;
			drawY = i/3 == 2 ? targetHeight - character.bgBottomH : drawY;
			int drawX = i%3 == 1 ? character.bgLeftW : 0;
			drawX = i%3 == 2 ? targetWidth - character.bgRightW : drawX;
			canvas.drawBitmap(cells.get(i), drawX, drawY, null);
			// Each cell, and afterwards the source, is recycled, so callers must not use the
			// passed bitmap again.
			if (cells.get(i) != null && !cells.get(i).isRecycled()) {
				cells.get(i).recycle();
			}
		}
		cells.clear();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return target;
	}
	
	/**
	 * 获取该聊天框是否可以进行下一步操作，必须有按键操作
	 */
	public boolean canGoNext() {
		// While the full-screen image viewer is open the script may not advance.
		if (imageView != null || imageViewBG != null) {
			return false;
		}
		if (area == null){
			return true;
		}
		// A long press advances only once speedWaitTime, set to 5 by each addBubble, has counted
		// down in update.
		if (isSpeedUp() && speedWaitTime <=0) {
			return true;
		}
		//增加电视按键检测
		if (!XVal.isTV) {
			// State 3 is treated as a release, as in updateTouch; clearing it stops the same
			// release from also being handled as a tap region.
			if (XInput.getTouchObj().getState() == 3 && !XInput.getTouchObj().hasMoved()) {
				XInput.clearTouchState();
				return true;
			}
		} else {
			if (XInput.OnTouchEnterKey) {
				XInput.clearAllKey();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 释放CHAT当前占用的系统资源
	 */
	public void dispose() {
		// Resets scroll and stacked height so bubbles lay out from the top again, and empties the
		// bubble map so addBubble rebuilds each one.
		offsetY = 0;
		curPosInViewport = 0;
		clearParam();
		curVoiceIndex = -1;
		if (area != null) {
			area.dispose();
			area = null;
		}
		if (imageView != null) {
			imageView.dispose();
			imageView = null;
		}
		if (imageViewBG != null) {
			imageViewBG.dispose();
			imageViewBG = null;
		}
		if (bubbleInfo != null) {
			bubbleInfo.clear();
		}
	}
	
	/**
	 * 设置CHAT框淡化效果
	 * @param opacity 设置的百分比
	 * @param duration 动画过度的时间
	 */
	public void fadeTo(float opacity, int duration) {
		// Opacity arrives as 0..1 and is stored as 0..255: 0.5 gives 127.
		this.chatOpacity = (int) (opacity*255);
		if (area != null) {
			area.fadeTo(opacity, duration);
		}
	}
	
	/**
	 * 获取CHAT框当前的Alpha值
	 */
	public int getChatOpacity() {
		return chatOpacity;
	}
	
	/**
	 * 获取CHAT框当前x轴的缩放比例数字
	 */
	public int getChatZoomX() {
		return chatZoomX;
	}
	
	/**
	 * 获取CHAT框当前y轴的缩放比例数字
	 */
	public int getChatZoomY() {
		return chatZoomY;
	}
	public XSprite getShowContent() {
		return area;
	}
	
	/**
	 * 获取CHAT框的下空白
	 */
	public int getSpaceBottom() {
		return spaceBottom;
	}
	
	/**
	 * 获取CHAT框的左空白
	 */
	public int getSpaceLeft() {
		return spaceLeft;
	}
	
	/**
	 * 获取CHAT框的右空白
	 */
	public int getSpaceRight() {
		return spaceRight;
	}
	
	/**
	 * 获取CHAT框的上空白
	 */
	public int getSpaceTop() {
		return spaceTop;
	}
	
	/**
	 * 判断当前CHAT框是否是镜像
	 */
	public boolean isMirror() {
		return chatMirror;
	}
	
	@Override
	public boolean onUpDateKeyBoard() {
		return false;
	}
	
	/**
	 * 设置CHAT框旋转
	 * @param duration 动画过度的时间
	 * @param angle 旋转的角度
	 * @param wait 传给显示区域的等待参数
	 * @param type 旋转类型
	 * @param centerX 旋转中心x坐标
	 * @param centerY 旋转中心y坐标
	 * @param isRadian 是否为范围角度
	 */
	public void rotateTo(int duration, float angle, int wait, int type, int centerX, int centerY, boolean isRadian) {
		// The stored centre is in screen pixels for touch handling: a local point plus the box
		// position, times SZoom plus the scene offset. A 200x100 box at (50,40), centre type,
		// SZoom 2 and zero offset gives (300,180). The sprite itself receives the original
		// centerX, centerY and type.
		if ( type == 10 ){//自定义中心点
			rotateCenterX = centerX;
			rotateCenterY = centerY;
		} else if ( type == 1){//以左上角为旋转中心
			rotateCenterX = 0;
			rotateCenterY = 0;
		} else {//默认以中心点为旋转中心
			rotateCenterX = area.width/2;
			rotateCenterY = area.height/2;
		}
		rotateCenterX += posX;
		rotateCenterY += posY;
		
		rotateCenterX = (int) (XVal.SceneDX + rotateCenterX*XVal.SZoom);
		rotateCenterY = (int) (XVal.SceneDY + rotateCenterY*XVal.SZoom);
		if (area != null) {
			area.rotateTo(duration, angle, wait, type, centerX, centerY, isRadian);
		}
	}
	
	/**
	 * 设置CHAT框缩放
	 * @param x x轴缩放的百分比
	 * @param y y轴缩放的百分比
	 * @param duration 动画过度的时间
	 */
	public void scaleTo(float x, float y, int duration) {
		// Stored as percent for isInRect: 1.5 becomes 150.
		this.chatZoomX = (int) (x*100);
		this.chatZoomY = (int) (y*100);
		if (area != null) {
			area.scaleTo(x, y, duration);
		}
	}
	
	/**
	 * 设置CHAT框是否镜像
	 * @param isMirror 是否镜像
	 */
	public void setMirror(boolean isMirror) {
		this.chatMirror = isMirror;
		if (area != null) {
			// The sprite uses mirror mode 2 for mirrored and 0 for normal.
			area.setMirror(isMirror?2:0);
		}
	}
	
	/**
	 * 初始化CHAT框的参数
	 * @param jParam CHAT框原始参数数据
	 * @param reset 是否参数重制
	 */
	public void setParam(JSONObject jParam, boolean reset) {
		// Scrolling and the stacked height restart at zero; with reset false, the mirror, zoom and
		// opacity carry over and are reapplied to the new sprite.
		offsetY = 0;
		curPosInViewport = 0;
		if (reset) {
			clearParam();
		}
		//初始化显示区域
		this.posX = jParam.optInt(NEW_CHAT_POS_X);
		this.posY = jParam.optInt(NEW_CHAT_POS_Y);
		this.width = jParam.optInt(NEW_CHAT_WIDTH);
		this.height = jParam.optInt(NEW_CHAT_HEIGHT);
		int z = jParam.optInt(NEW_CHAT_POS_Z);
		ID = z+"";
		spaceLeft = jParam.optInt(NEW_CHAT_SPACE_LEFT);
		spaceRight = jParam.optInt(NEW_CHAT_SPACE_RIGHT);
		spaceTop = jParam.optInt(NEW_CHAT_SPACE_TOP);
		spaceBottom = jParam.optInt(NEW_CHAT_SPACE_BOTTOM);
		// Tap regions are discarded together with the old layout.
		touchList = new ArrayList<CChatNew.TouchInfo>();
		if (area != null) {
			area.dispose();
		}
		area = new XSprite(XBitmap.CBitmap(width, height), XGameValue.canvas.viewport);
		area.x = posX;
		area.y = posY;
		area.setZ(z);
		area.setMirror(chatMirror?2:0);
		// Reapplies the current opacity and zoom to the new sprite with a duration of 1.
		area.fadeTo(this.chatOpacity*1.0f/255, 1);
		area.scaleTo(this.chatZoomX*1.0f/100, this.chatZoomY*1.0f/100, 1);
		contentWidth = width - spaceLeft - spaceRight;
		contentHeight = height - spaceTop - spaceBottom;
	}
	
	/**
	 * 设置CHAT框的当前对话框是否可见
	 * @param visible 是否可见
	 */
	public void setVisible(boolean visible) {
		// Showing rebuilds from the stored messages: the cache and sprite are cleared and each
		// message is re-added without building bitmaps, which happens later when a bubble is
		// drawn. curVisible is assigned only after the loop, so a box that was hidden re-adds its
		// bubbles with no sound and no entry animation.
		if (visible) {
			if (bubbleInfo != null) {
				bubbleInfo.clear();
			}
			area.clearBitmap();
			area.updateBitmap();
			if ( XGameValue.data.chatNewMsgInfo != null && XGameValue.data.chatNewMsgInfo.has(ID) ){
				for ( int i=0; i<XGameValue.data.chatNewMsgInfo.optJSONArray(ID).length(); i++ ){
					addBubble(i, false);
				}
			}
		} else {
			// Hiding releases the sprites and the layout through dispose.
			dispose();
		}
		curVisible = visible;
	}
	
	/**
	 * 设置CHAT框移动
	 * @param x 目标位置的x坐标
	 * @param y 目标位置的y坐标
	 * @param duration 动画过度时间
	 */
	public void slideTo(int x, int y, int duration) {
		// posX and posY change at once for hit tests while the sprite slides over the duration.
		this.posX = x;
		this.posY = y;
		if (area != null) {
			area.slideTo(x, y, duration);
		}
	}
	
	
	/**
	 * 刷新当前CHAT框的显示，含显示内容和交互操作
	 */
	public void update() {
		//处理消息显示
		updateChatShowContent();
		// A tap on the dark backdrop closes the viewer; while it is open, scrolling, tap regions
		// and the speedWaitTime countdown are all skipped, though bubbles are still redrawn above.
		if (imageViewBG != null) {
			if (imageViewBG.isClick()) {
				imageViewBG.dispose();
				imageViewBG = null;
				if (imageView != null) {
					imageView.dispose();
					imageView = null;
				}
			}
			return;
		}
		if (speedWaitTime > 0) {
			speedWaitTime--;
		}
		if (area == null) {
			return;
		}
		//处理消息移动
		if (updateMove()) {
			return;
		}
		//处理交互
		updateTouch();
	}
	
	
	/**
	 * Redraws only when the scroll offset or message count changed since the last draw, or an
	 * animation is running. Off-screen bubbles are skipped, so a bubble never scrolled into view
	 * never builds its bitmaps.
	 */
	private void updateChatShowContent() {
		JSONArray jArr = XGameValue.data.chatNewMsgInfo.optJSONArray(ID);
		if (jArr == null) { //不需要更新
			return;
		}
		int dataSize = jArr.length();
		if ((offsetY != offsetYLast || dataSizeLast != dataSize) || curActionMsgIndex != -1) {
			dataSizeLast = dataSize;
			offsetYLast = offsetY;
			area.clearBitmap();
			// Bubbles go into a content-sized bitmap, which clips them at the content edges, and
			// that bitmap is copied into the sprite inside the spaces.
			Bitmap temp = XBitmap.CBitmap(contentWidth, contentHeight);
			Canvas canvas = new Canvas(temp);
			for (int i = 0; i < dataSize; i++) {
				if (!bubbleInfo.containsKey(i)) {
					continue;
				}
				MsgInfo info = bubbleInfo.get(i);
				if (info.posY+offsetY > contentHeight || info.posY+info.height+offsetY < 0) { //不显示
					continue;
				}
				//处理显示显示
				if (info.needBuildBitmap) {
					buildMsgBitmap(info);
				}
				addMessageInContent(i, canvas);
			}
			area.drawBitmap(temp, spaceLeft, spaceTop);
			temp.recycle();
			area.updateBitmap();
		}
	}
	
	private boolean updateMove() {
		if (checkMessageVisible() || area == null || chatOpacity <= 0) { // 有消息显示、画布已经释放或者透明度为不可见时不处理
			return false;
		}
		// Scrolls only when the stacked height exceeds contentHeight, the touch has moved and it
		// lies inside the box.
		if (contentHeight < curPosInViewport && XInput.getTouchObj().hasMoved() && isTouchInArea()) {
			int moveDis = 0;
			int rotate = Math.round(area.angle);
			// Projects the drag onto the box's own vertical axis: when the rotation is nearer 90
			// or 270 degrees the horizontal drag is used, scaled by -sin, otherwise the vertical
			// drag scaled by cos. At 0 degrees this is simply TouchDY - TouchY.
			if (Math.abs(Math.sin(rotate*Math.PI/180)) > Math.abs(Math.cos(rotate*Math.PI/180))) {
				moveDis = (int)(-Math.sin(rotate*Math.PI/180)*(XInput.TouchDX - XInput.TouchX));
			} else {
				moveDis = (int)(Math.cos(rotate*Math.PI/180)*(XInput.TouchDY - XInput.TouchY));
			}
			offsetY -= moveDis;
			// 检查纠正
			if (offsetY > 0) {
				offsetY = 0;
			}
			if (offsetY < contentHeight - curPosInViewport) {
				offsetY = contentHeight - curPosInViewport;
			}
			// 这里操作完成后需要清空数据，避免二次操作
			XInput.TouchDY = XInput.TouchY;
			XInput.TouchDX = XInput.TouchX;
			return true;
		}
		return false;
	}
	
	/**
	 * Handles a tap, meaning a release without movement, on the first shown tap region it hits.
	 */
	private void updateTouch() {
		XTouchObj touchObj = XInput.getTouchObj();
		if (touchObj.getState() != 3) { //只处理抬起状态的事件
			return;
		}
		if (touchObj.hasMoved()) { //不处理移动状态的事件
			return;
		}
		if (checkClickMsg()) { // 消息点击已被处理时不再响应点击事件
			return;
		}
		if (chatOpacity <= 0) { //完全透明后不能再响应点击
			return;
		}
		//处理touch信息
		float tempX = touchObj.getCurrentX();
		float tempY = touchObj.getCurrentY();
		int rotate = Math.round(area.angle);
		// Rotates the tap back around rotateCenter by the sprite's angle so it can be tested
		// against the unrotated regions.
		if (rotate%360 != 0) {
			//定义旋转后点击点相对于旋转点的位置
			double pointX = rotateCenterX + (touchObj.getCurrentX()-rotateCenterX)*Math.cos(rotate*Math.PI/180) + (touchObj.getCurrentY()-rotateCenterY)*Math.sin(rotate*Math.PI/180);
			double pointY = rotateCenterY - (touchObj.getCurrentX()-rotateCenterX)*Math.sin(rotate*Math.PI/180) + (touchObj.getCurrentY()-rotateCenterY)*Math.cos(rotate*Math.PI/180);
			tempX = (float) pointX;
			tempY = (float) pointY;
		}
		for (int i = 0; i < touchList.size(); i++) {
			TouchInfo trouchInfo = touchList.get(i);
			if (trouchInfo.isShown()) {
				if (isClickTouchInfo(trouchInfo, tempX, tempY)) { //触碰到某个响应块
					// Voice regions toggle: tapping the region whose voice is playing only stops
					// it; any other tap stops what is playing and starts this region's file under
					// Audio/voice/.
					if (trouchInfo.type == 3) { //如果是语音
						boolean isVoicePlaying = OAudio.isVoicePlaying();
						if (isVoicePlaying) {
							OAudio.StopVoice();
						}
						if (curVoiceIndex == i &&  isVoicePlaying) { //同样的语音且停止则不重新播放声音了
							
						} else {
							String voicePath = "Audio/voice/" + trouchInfo.path;
							OAudio.PalyerVoice(voicePath, 100);
						}
						curVoiceIndex = i;
					} else if (trouchInfo.type == 2) { //如果是图片
						String imagePath = trouchInfo.path;
						if (XGameValue.stos.checkDataAvailable(imagePath)) {
							// The backdrop covers the game screen at alpha 204 and sits one z
							// level below the image.
							imageViewBG = new XSprite(XVal.GWidth, XVal.GHeight, new XColor(0, 0, 0, 204));
							imageViewBG.setZ(10000); //设置低于图片显示的高度
							imageView = new XSprite(XGameValue.stos.getBitmap(imagePath));
							// Fits the image by the smaller screen ratio, shrinking only:
							// 1920x1080 on a 1280x720 screen gives 0.667, so 1280x720 at (0,0);
							// smaller images keep their size and are centred.
							float widthScale = XVal.GWidth*1.0f/imageView.width;
							float heightScale = XVal.GHeight*1.0f/imageView.height;
							if (widthScale - heightScale > 0) {
								widthScale = heightScale;
							}
							int viewWidth, viewHeight;
							if (widthScale < 1) {
								imageView.zoomX = widthScale;
								imageView.zoomY = widthScale;
								viewWidth = (int) (imageView.width*widthScale);
								viewHeight = (int) (imageView.height*widthScale);
							} else {
								viewWidth = imageView.width;
								viewHeight = imageView.height;
							}
							imageView.x = (XVal.GWidth-viewWidth)/2;
							imageView.y = (XVal.GHeight-viewHeight)/2;
							imageView.visible = true;
							imageView.setZ(10001); //设置高于背景的显示
						}
					} else if (trouchInfo.type == 4) {
						//处理指定CUI的响应
						openGUI(Integer.parseInt(trouchInfo.path));
					}
					break;
				}
			}
		}
	}

	
	/**
	 * A hit clears the touch state so canGoNext does not also treat the same release as an
	 * advance.
	 */
	private boolean isClickTouchInfo(TouchInfo touchInfo, float x, float y) {
		boolean result = touchInfo.isInRect(x, y);
		if (result) {
			XInput.clearTouchState();
		}
		return result;
	}
	
	/**
	 * A long press without movement counts as speed-up: it skips entry animations and lets
	 * canGoNext advance.
	 */
	private boolean isSpeedUp() {
		if (XInput.OnTouchLong) { // 判断是否是加速
			return !XInput.getTouchObj().hasMoved();
		}
		return false;
	}
	
	/**
	 * 判断touch事件是否在当前CHAT框区域内部
	 * @return 是否在区域内部
	 */
	private boolean isTouchInArea() {
		XTouchObj touchObj = XInput.getTouchObj();
		float tempX = touchObj.getCurrentX();
		float tempY = touchObj.getCurrentY();
		
		// Same inverse rotation as updateTouch before asking the sprite for a hit.
		int rotate = Math.round(area.angle);
		if (rotate%360 != 0) {
			//定义旋转后点击点相对于旋转点的位置
			double pointX = rotateCenterX + (touchObj.getCurrentX()-rotateCenterX)*Math.cos(rotate*Math.PI/180) + (touchObj.getCurrentY()-rotateCenterY)*Math.sin(rotate*Math.PI/180);
			double pointY = rotateCenterY - (touchObj.getCurrentX()-rotateCenterX)*Math.sin(rotate*Math.PI/180) + (touchObj.getCurrentY()-rotateCenterY)*Math.cos(rotate*Math.PI/180);
			tempX = (float) pointX;
			tempY = (float) pointY;
		}
		return area.isTouchPointIn(tempX, tempY);
	}
	
	/**
	 * Inside a UI scene that scene is rebuilt on the new index; outside any scene UI a new one is
	 * created; otherwise only CUIFromIndex and the inSCuiOpenScui flag are set.
	 */
	private void openGUI(int guiIndex) {
		if (XVal.scene instanceof XSCUI) {
			XVal.scene.dispose();
			XVal.scene.Bulid(guiIndex);
			XVal.scene.Init();
		} else if (!XGameValue.inSCui){
			XGameValue.createCUI(guiIndex);
		} else {
			XGameValue.CUIFromIndex = guiIndex;
			XGameValue.inSCuiOpenScui = true;
		}
	}
	
	/**
	 * Lays out the message at index in this box: reserves its vertical slot, registers tap regions
	 * and, unless isOpenChat, leaves the bitmaps to the first draw. Heights here must stay in step
	 * with buildMsgBitmap. A repeated index or a missing JSON entry does nothing.
	 */
	public void addBubble(int index, boolean isOpenChat) {
		if (bubbleInfo.containsKey(index)) {
			return;
		}
		JSONObject jMsgInfo = XGameValue.data.chatNewMsgInfo.optJSONArray(ID).optJSONObject(index);
		if (jMsgInfo == null) {
			return;
		}
		//创建消息对象
		MsgInfo info = new MsgInfo();
		// Stored before the character lookup, so the index already counts as added.
		bubbleInfo.put(index, info);
		
		int msgType = jMsgInfo.optInt("type", 0);  //消息类型
		String msg = jMsgInfo.optString("message", ""); //消息内容
		String largePic = jMsgInfo.optString("largePic", "");
		int msgLen = jMsgInfo.optInt("size"); //消息长度
		int characterID = jMsgInfo.optInt("characterIndex");
		
		DChatCharacter character = XGameValue.data.getCharacterByID(characterID);
		
		// The character's bubbleOffY gap goes above the bubble, before posY is taken.
		curPosInViewport += character.bubbleOffY; //信息偏移
		
		info.characterID = characterID;
		info.msg = msg;
		info.msgLen = msgLen;
		info.msgType = msgType;
		info.needBuildBitmap = !isOpenChat;
		
		int layout = character.layoutType; //布局类型
		String facePath = "graphics/face/" + character.facePath;
		facePath = facePath.replace("\\", "/");
		String soundPath = "audio/se/" + character.sePath;
		soundPath = soundPath.replace("\\", "/");
		
		//处理音效
		if (curVisible) {
			OAudio.StopSE();
			if (XGameValue.stos.checkDataAvailable(soundPath)) {
				OAudio.PalyerSE(soundPath, 100);
			}
		}
		
		info.posY = curPosInViewport;
		
		//处理气泡头像的显示和渲染（效果）
		int imageWidth = 0;
		int imageHeight = 0;
		//角色头像 如果是中间则不显示
		if (layout != 2 && XGameValue.stos.checkDataAvailable(facePath)) {
			imageWidth = character.faceWidth;
			imageHeight = character.faceHeight;
			//处理点击事件，指定打开某个界面需要加到touchList中。
			if (character.uiIndex >= 0 && XGameValue.data != null && XGameValue.data.System != null && XGameValue.data.System.Cuis != null && character.uiIndex < XGameValue.data.System.Cuis.length) {
				int posX = layout==1 ? 0 : contentWidth - imageWidth; //0 的坐标在气泡内，positionX的坐标在气泡外
				int posY = info.posY;
				touchList.add(new TouchInfo(posX, posY, imageWidth, imageHeight, 4, character.uiIndex+""));
			}
		} else {
			// Layout 2 shows no face but reserves its width and height, matching buildMsgBitmap's
			// text width.
			if (layout == 2) {
				imageWidth = character.faceWidth;
			}
			if (layout == 2) {
				imageHeight = character.faceHeight;
			}
		}
		//消息渲染(效果) 一旦其上下左右在显示区内就需要渲染
		int maxWidth = contentWidth - 2*imageWidth - 2*character.spaceFaceAndMsg;
		int renderHeight = 0;
		// Name row height, equal to the name bitmap buildMsgBitmap makes; layout 2 has no name
		// row.
		if (layout != 2) {
			paint.setTextSize(character.nameFontSize); //设置字体大小
			renderHeight += (int)paint.getFontSpacing() + character.spaceNameAndMsg;
		} else {
			renderHeight += 0;
		}
		
		//处理内容渲染 根据不同的类型
		if (msgType == 3) { //声音类型
			//增加处理点击代码 需要添加到touchList中去，以便其响应点击事件
			int totalMsgLine = msgLen/10 + 1 + (msgLen%10 == 0 ? 0 : 1);
			totalMsgLine = totalMsgLine>=2?totalMsgLine:2;
			totalMsgLine = totalMsgLine>7?7:totalMsgLine;
			int bitmapWidth = totalMsgLine*character.msgFontSize + character.msgAreaLeftW + character.msgAreaRightW;
			int bitmapHeight = character.msgFontSize + character.msgAreaTopH + character.msgAreaBottomH;
			renderHeight += bitmapHeight;
			//计算加入到触摸区域的坐标
			int posX = layout==1 ? imageWidth + character.spaceFaceAndMsg : contentWidth - imageWidth - character.spaceFaceAndMsg - bitmapWidth;
			// renderHeight - bitmapHeight is the name-row height, so the region sits just below
			// the name.
			int posY = renderHeight - bitmapHeight + info.posY;
			touchList.add(new TouchInfo(posX, posY, bitmapWidth, bitmapHeight, 3, msg.toLowerCase()));
		} else if (msgType == 2) { //图片类型
			// 如果是图片则需要加载出来得到其显示得大小
			String imagePath = "graphics/chat/" + msg.toLowerCase();
			imagePath = imagePath.replace("\\", "/");
			if (XGameValue.stos.checkDataAvailable(imagePath)) {
				int[] wh = getBitmapWidthAndHeight(imagePath);
				int bitmapWidth = wh[0];
				int bitmapHeight = wh[1];
				renderHeight += bitmapHeight;
				//将图片加入到touchList中
				String imagePathM = "graphics/chat/" + largePic.toLowerCase();
				imagePathM = imagePathM.replace("\\", "/");
				if (XGameValue.stos.checkDataAvailable(imagePathM)) {
					// The region is left-aligned for layout 1, right-aligned for 3 and centred
					// otherwise; it opens the large picture and exists only if that file does.
					int posX = 1 == layout ? imageWidth + character.spaceFaceAndMsg : (3 == layout ? (contentWidth - imageWidth - character.spaceFaceAndMsg - bitmapWidth) : (contentWidth-bitmapWidth)/2);
					touchList.add(new TouchInfo(posX, renderHeight-bitmapHeight+info.posY, bitmapWidth, bitmapHeight, 2, imagePathM));
				}
			}
		} else {
			// 默认文本消息
			ShowTextInfo info1 = getShowTextInfoAdvance(msg, character.msgFontSize, maxWidth - character.msgAreaLeftW - character.msgAreaRightW);
			paint.setTextSize(character.msgFontSize); //设置字体大小
			int fontHeight = (int)paint.getFontSpacing(); //字体行高
			if (info1.maxWidthOneRow > 0) {
				// Same formula as buildMsgBitmap, including the inner margins.
				renderHeight += fontHeight + (info1.line-1)*(character.lineSpace+fontHeight) + character.msgAreaTopH + character.msgAreaBottomH;
			}
		}
		
		// E.g. a 40-pixel name row and a 60-pixel message beside an 80-pixel face give a height of
		// 100.
		int biggerSize = renderHeight>imageHeight?renderHeight:imageHeight;
		info.height = biggerSize;
		curPosInViewport += biggerSize;
		// Keeps the newest bubble in view: with contentHeight 500 and 620 stacked, an offsetY of 0
		// becomes -120. While everything fits the limit is positive and the offset stays.
		if (offsetY > contentHeight - curPosInViewport) {
			offsetY = contentHeight - curPosInViewport;
		}
		
		if (action.size() > 0) {
			action.clear();
		}
		//打开聊天框时直接生成气泡位图，否则等到显示时再生成
		if (isOpenChat) {
			buildMsgBitmap(info);
		}
		if (curVisible) {
			// 开启动画
			initActionParam(character.sendActionType, index, layout);
		} else {
			curActionMsgIndex = -1;
		}
		// Long-press advancing must wait 5 updates after each new bubble.
		speedWaitTime = 5;
		return;
	}
	
	/**
	 * Builds the step list for animation type and marks msgIndex as animating from frame 0. isleft
	 * is 1 for layout 3 and -1 otherwise, so sideways offsets start on the bubble's own side. An
	 * unknown type clears the index, so nothing animates.
	 */
	private void initActionParam(int type, int msgIndex, int layout) {
		actionCurFrame = 0;
		actionTotalFrame = 0;
		curActionMsgIndex = msgIndex;
		int isleft = 1;
		if (layout == 3) {
			isleft = 1;
		} else {
			isleft = -1;
		}
		// 7 frames; opacity runs 15, 30, 45, 60, 75, then 165, 255.
		if (type == ACTION_SIMPLE_FADE_IN) { //简单淡入
			ActionStep stepF = new ActionStep();
			stepF.frame = 5;
			stepF.faceFade(0, 75);
			stepF.msgFade(0, 75);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 2;
			stepF.faceFade(75, 255);
			stepF.msgFade(75, 255);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
		} else if (type == ACTION_SAME_SIDE_FADE_IN) { //同侧淡入
			ActionStep stepF = new ActionStep();
			stepF.frame = 6;
			stepF.faceFade(0, 75);
			stepF.msgFade(0, 75);
			// Slides in from 50 pixels out to 10 while fading, then settles over 4 frames; 10
			// frames in all.
			stepF.faveMove(isleft*50, 0, isleft*10, 0);
			stepF.msgMove(isleft*50, 0, isleft*10, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 4;
			stepF.faceFade(75, 255);
			stepF.msgFade(75, 255);
			stepF.faveMove(isleft*10, 0, 0, 0);
			stepF.msgMove(isleft*10, 0, 0, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
		} else if (type == ACTION_SAME_SIDE_SPREAD) { //同侧伸展
			ActionStep stepF = new ActionStep();
			stepF.frame = 8;
			// Grows from nothing to 30 percent while sliding in, then to full size over 2 frames,
			// scaling from the top-left corner.
			stepF.faceZoom(0, 30);
			stepF.msgZoom(0, 30);
			int direction = 0;
			if (layout == 3) {
				direction = 1;
			} else {
				direction = -1;
			}
			stepF.faveMove(direction*50, 0, 0, 0);
			stepF.msgMove(direction*50, 0, 0, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 2;
			stepF.faceZoom(30, 100);
			stepF.msgZoom(30, 100);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
		} else if (type == ACTION_BOTTOM_FADE_IN) { //底部淡入
			ActionStep stepF = new ActionStep();
			stepF.frame = 5;
			stepF.faceFade(0, 75);
			stepF.msgFade(0, 75);
			// Rises from 50 pixels below while fading; 12 frames in all.
			stepF.faveMove(0, 50, 0, 20);
			stepF.msgMove(0, 50, 0, 20);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 7;
			stepF.faceFade(75, 255);
			stepF.msgFade(75, 255);
			stepF.faveMove(0, 20, 0, 0);
			stepF.msgMove(0, 20, 0, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
		} else if (type == ACTION_CROSS_FADE_IN) { //交叉淡入
			ActionStep stepF = new ActionStep();
			stepF.frame = 3;
			stepF.faceFade(0, 75);
			stepF.msgFade(0, 75);
			// Face and message start on opposite sides and meet at rest.
			stepF.faveMove(isleft*70, 0, isleft*20, 0);
			stepF.msgMove(-isleft*70, 0, -isleft*20, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 9;
			stepF.faceFade(75, 255);
			stepF.msgFade(75, 255);
			stepF.faveMove(isleft*20, 0, 0, 0);
			stepF.msgMove(-isleft*20, 0, 0, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
		} else if (type == ACTION_ELASTIC_FADE_IN) { //弹性淡入
			ActionStep stepF = new ActionStep();
			stepF.frame = 2;
			stepF.faceFade(0, 75);
			stepF.msgFade(0, 75);
			stepF.faveMove(isleft*50, 0, isleft*10, 0);
			stepF.msgMove(isleft*50, 0, isleft*10, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 4;
			stepF.faceFade(75, 255);
			stepF.msgFade(75, 255);
			// Overshoots 20 pixels past rest to the other side, then returns over 8 frames; the
			// last step keeps full opacity by default.
			stepF.faveMove(isleft*10, 0, -isleft*20, 0);
			stepF.msgMove(isleft*10, 0, -isleft*20, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 8;
			stepF.faveMove(-isleft*20, 0, 0, 0);
			stepF.msgMove(-isleft*20, 0, 0, 0);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
		} else if (type == ACTION_ELASTIC_SPREAD) { //弹性伸展
			ActionStep stepF = new ActionStep();
			stepF.frame = 2;
			// Scales about the pair's centre from 0 to 30, up to 110, back to 100 percent; 13
			// frames in all.
			stepF.baseOnCenter = true;
			stepF.faceZoom(0, 30);
			stepF.msgZoom(0, 30);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 5;
			stepF.baseOnCenter = true;
			stepF.faceZoom(30, 110);
			stepF.msgZoom(30, 110);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
			stepF = new ActionStep();
			stepF.frame = 6;
			stepF.baseOnCenter = true;
			stepF.faceZoom(110, 100);
			stepF.msgZoom(110, 100);
			action.add(stepF);
			actionTotalFrame += stepF.frame;
		} else {
			curActionMsgIndex = -1;
		}
	}
	

}
