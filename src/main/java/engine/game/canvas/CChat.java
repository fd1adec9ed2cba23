/*
 * Builds and runs a scrollable chat log for one conversation, drawn as bubbles inside an
 * XViewport. setField picks size metrics from the area width. setVisible(true) creates the
 * viewport, calls addBubble for each entry of XGameValue.data.chatMsgInfo under ID, then scrolls
 * to the bottom. Each addBubble makes four sprites, stores the bubble's top y in bubbleInfo, and
 * moves curPosInViewport, the next free y, down past it. update runs every frame: it closes the
 * image overlay, drives dragging and auto scrolling through updateMove, and passes taps on image
 * or voice bubbles to proceedMessage. setField must run before setVisible.
 */
package engine.game.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.game.scene.IKeyBoardEvent;
import engine.rbrs.OAudio;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XTouchObj;
import meltera.rt.XVal;
import meltera.rt.XViewport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// 聊天对话
public class CChat extends CChatBase implements IKeyBoardEvent{
	/**
	 * Keys inside each bubbleInfo JSONObject: whether the bubble's sprites currently exist, and
	 * the bubble's top y in viewport coordinates.
	 */
	final String BUBBLE_VISIBLE = "bubble_visible"; 
	final String BUBBLE_POS = "bubble_pos"; 
	/**
	 * While true, updateMove scrolls the viewport 10 px per call toward the bottom until it
	 * reaches height - curPosInViewport.
	 */
	private boolean autoSlide;
	private int faceSize;
	private int blankW;
	private int triangleWidth;
	private int nameFontSize;
	private int nameLineSpace;
	private int nameFontOff;
	private int blankCommonFontLandscape; // 横向空出
	private int blankCommonFontPortrait; // 纵向空出
	private int lineSpaceCommon;
	private int blankMiddleFontLandscape; // 横向空出
	private int blankMiddleFontPortrait; // 纵向空出
	private int lineSpaceMiddle;
	private int messageFontSize;
	private float msgBGZoom; // 气泡背景框缩放比
	/**
	 * Tappable sprites in the order added: the content sprite for image bubbles and the background
	 * sprite for voice bubbles; a sprite's list index is passed to proceedMessage as the voice
	 * index.
	 */
	List<XSprite> msgList;
	/**
	 * Stored as level * 10 + 1200 by setLevelZ; the viewport is placed one above it.
	 */
	private int levelZ;
	private XViewport viewport;
	/**
	 * Keyed by the message index as a decimal string, so a rebuilt bubble finds its earlier
	 * position.
	 */
	private HashMap<String, JSONObject> bubbleInfo;
	/**
	 * Set false in the constructor; when true, scrolling also trims and rebuilds off-screen
	 * bubbles.
	 */
	private boolean saveMemory; //是否开启保存内存
	private String ID;
	
	/**
	 * The viewport stays null until setVisible(true), so update and updateMove need that call
	 * first.
	 */
	public CChat(String ID, int levelZ) {
		this.ID = ID;
		this.levelZ = levelZ;
		msgList = new ArrayList<XSprite>();
		bubbleInfo = new HashMap<String, JSONObject>();
		autoSlide = false;
		curVisible = false;
		saveMemory = false;
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	
	/**
	 * Linear search returning the first message whose stored top y equals posY, or -1; every index
	 * below the array length must already have an entry in bubbleInfo.
	 */
	private int findBubbleIndexByPosY(int posY) {
		int iSize = XGameValue.data.chatMsgInfo.optJSONArray(ID).length();
	
		JSONObject jo;
		for (int i=0; i<iSize; i++) {
			jo = bubbleInfo.get(""+i);
			if (posY == jo.optInt(BUBBLE_POS)) {
				return i;
			}
		}
		return -1;
	}
	
	// 判断点击区域
	private boolean isClickMsg(XSprite sprite) {
		// A tap counts only when the touch state is 3, the finger has not moved, and both the
		// press point and the current point lie inside the sprite.
		boolean onTouch = false;
		XTouchObj xto = XInput.getTouchObj();

		if (xto.getState() == 3 && !xto.hasMoved()) {
			if (sprite.isTouchPointIn(xto.getOriginalX(), xto.getOriginalY())) {
				onTouch = sprite.isTouchPointIn(xto.getCurrentX(), xto.getCurrentY()); 
			}
			
			// 点击弹窗 
			if (onTouch && checkClickMsg()) {
				onTouch = false;
			}
			
			// Clearing the touch state consumes the tap, so the same release is not read again
			// later in the frame.
			if (onTouch) XInput.clearTouchState();

		}
		
		return onTouch;
	}

	// 优化界面上的聊天气泡数目
	private void optimizeSpriteNumInViewport() {
		// Nothing to trim while there is no viewport or it holds no sprites.
		if (viewport == null || viewport.list == null || viewport.list.size() <= 0) {
			return;
		}
		// 屏幕有效区域为y轴0至height
		// 位于屏幕之外的气泡，隐藏起来，不进行绘制
		// 搜索出上一条和下一条可见的气泡，保留5个气泡

		if (height < curPosInViewport) { // 多一个画面
			int index_first_visible_neg = -1; // 上一条
			int index_last_visible_pos = -1; // 下一条
			int curBubblePos, nextBubblePos;
			// Each bubble spans from its own top to the next bubble's top, with the last one
			// ending at curPosInViewport. Screen y is pos + oy. With oy = -500, height 400 and
			// bubbles at 480 and 520, the bubble at 480 is found crossing the top edge, because
			// -20 <= 0 and 20 >= 0.
			for (int i=0; i<XGameValue.data.chatMsgInfo.optJSONArray(ID).length(); i++){
				if (bubbleInfo.containsKey(""+i)) {
					curBubblePos = bubbleInfo.get(""+i).optInt(BUBBLE_POS);
				} else {
					curBubblePos = -1;
				}
				
				if (i+1>=XGameValue.data.chatMsgInfo.optJSONArray(ID).length()) {
					nextBubblePos = curPosInViewport;
				} else {
					if (bubbleInfo.containsKey(""+(i+1))) {
						nextBubblePos = bubbleInfo.get(""+(i+1)).optInt(BUBBLE_POS);
					} else {
						nextBubblePos = -1;
					}
				}
					
				if (viewport.oy + curBubblePos <= 0 && viewport.oy + nextBubblePos >= 0) {
					index_first_visible_neg = i;
				}
				
				if (curBubblePos + viewport.oy <= height && nextBubblePos + viewport.oy >= height) {
					index_last_visible_pos = i;
				}
				
				if (index_first_visible_neg != -1 && index_last_visible_pos != -1) {
					break;
				}
			}
			
			// Keep five extra bubbles on each side. The top index is clamped to 0; the bottom one
			// may pass the end, which the check below handles.
			if (index_first_visible_neg != -1) {
				index_first_visible_neg -= 5;
				if (index_first_visible_neg < 0) {
					index_first_visible_neg = 0;
				}
			}
			
			if (index_last_visible_pos != -1) {
				index_last_visible_pos += 5; 
			}
			
			// Sprites whose y lies outside top5Pos..last5Pos are removed; the defaults keep the
			// whole content.
			int top5Pos = 0, last5Pos = curPosInViewport;
			if (index_first_visible_neg != -1) {
				top5Pos = bubbleInfo.get(""+index_first_visible_neg).optInt(BUBBLE_POS);
			}
			
			if (index_last_visible_pos != -1 && index_last_visible_pos<XGameValue.data.chatMsgInfo.optJSONArray(ID).length()) {
				last5Pos = bubbleInfo.get(""+index_last_visible_pos).optInt(BUBBLE_POS); 
			}
			
			// 每个气泡占用4个精灵，移除后后续元素前移，索引不变
			int spriteIndex = 0;
			while (spriteIndex<viewport.list.size()) {			
				if (viewport.list.get(spriteIndex).y < top5Pos || viewport.list.get(spriteIndex).y > last5Pos) {
					int index = findBubbleIndexByPosY(viewport.list.get(spriteIndex).y);
					if (index != -1) {
						try {
							bubbleInfo.get(""+index).put(BUBBLE_VISIBLE, false);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The index is not advanced here; each Remove shifts the next sprite into
					// spriteIndex.
					for (int j=0; j<4; j++) {
						XSprite removed = (XSprite) viewport.list.get(spriteIndex);
						removed.dispose();
						viewport.Remove(removed);
					}
				} else {
					spriteIndex += 4;
				}
			}
			
			// Recreates bubbles in the kept range that were never built or were marked hidden.
			// Because bubbleInfo already has their position, addBubble reuses it and does not move
			// curPosInViewport; an index past the end makes addBubble return at once.
			if (index_first_visible_neg >= 0) {
				int endIndex = index_last_visible_pos;
				if (index_last_visible_pos == -1) {
					endIndex = XGameValue.data.chatMsgInfo.optJSONArray(ID).length();
				} else {
					endIndex++; // (,]
				}
				
				for (int i=index_first_visible_neg; i<endIndex; i++) {
					if (!bubbleInfo.containsKey(""+i) || !bubbleInfo.get(""+i).optBoolean(BUBBLE_VISIBLE)) {
						addBubble(i);
					} else {
						continue;
					}
				}
			}
		}
		
	}

	// 处理消息
 	private void proceedMessage(int curVoiceIndex, String[] typeAndData) {
 		// The tag must hold a type and a data string; anything shorter is ignored.
 		if (typeAndData == null || typeAndData.length < 2) return;
 		
		if (typeAndData[0].equals("3")) { // 点击播放语音
 			 			
 			// Tapping the voice that is already playing only stops it; tapping another voice, or
 			// any voice while nothing plays, starts that file.
 			boolean playing = OAudio.isVoicePlaying();
 			
 			if (playing) {
 				OAudio.StopVoice();
 			}
 			
 			if (this.curVoiceIndex != curVoiceIndex || !playing) {
				OAudio.PalyerVoice("Audio/voice/"+typeAndData[1], 100);
 			} 
 			
 			this.curVoiceIndex = curVoiceIndex;
 			
  		} else if (typeAndData[0].equals("2")) { // 点击查看图片
  			 		
			String fileName = typeAndData[1];
			
			if(XGameValue.stos.checkDataAvailable(fileName)){ 
				// Full-screen dim layer at z 10000 with the image at 10001. While the layer
				// exists, update returns early and canGoNext returns false.
				imageViewBG = new XSprite(XVal.GWidth, XVal.GHeight, new XColor(0,0,0,200));
				imageViewBG.visible = true;
				imageViewBG.setZ(10000);
				
  				imageView = new XSprite(XGameValue.stos.getBitmap(fileName));
  				float scalex = XVal.GWidth*1.0f/imageView.width;
 				float scaleY = XVal.GHeight*1.0f/imageView.height; 
 				
 				// The smaller ratio fits the whole image, and only shrinking is applied. For a
 				// 1600x900 image on an 800x600 screen, scalex 0.5 beats scaleY 0.667, giving
 				// 800x450 centred at y 75.
 				float scale = 1.0f;
 				if (scalex-scaleY>0) {
 					scale = scaleY;
 				} else {
 					scale = scalex;
 				} 
 				
 				int width, height;
 				if (scale < 1.0f) {
 					imageView.zoomX = scale;
 					imageView.zoomY = scale;
 					width = (int)(imageView.width * scale);
 					height = (int)(imageView.height * scale);
 				} else {
 					width = imageView.width;
 					height = imageView.height;
 				}
 						 				
 				imageView.x = (XVal.GWidth-width)/2;
 				imageView.y = (XVal.GHeight-height)/2;
 				imageView.visible = true;
 				imageView.setZ(10001);
 			} 
  		}
 	}
	
 	// 通过9格法制作聊天气泡
 	// 应对不同分辨率做调整
 	private Bitmap produceTargetBitmapByNineCells(Bitmap bitmap, int dstWidth, int dstHeight, String layout) {
 		// Border sizes for nine-slice scaling. A source 32 px tall or less uses fractions: a 30x30
 		// source gives top 20, bottom 6 and sides 6. Taller sources keep 14 px sides, with top and
 		// bottom set by the chat width. The middle layout "2" always uses 4.
 		int leftWidth = 14, rightWidth = 14, topHeight = 14, bottomHeight = 14;
 		
 		if (bitmap.getHeight() <= 32) {
 			topHeight = (bitmap.getHeight()/3) * 2;
 			bottomHeight = bitmap.getHeight()/5;
 			leftWidth = bitmap.getWidth()/5;
 			rightWidth = leftWidth;
 		}else{
	 		if (width > 400) {
	 			topHeight = 36;
	 			bottomHeight = 4; 
	 		} else {
	 			topHeight = 28;
	 			bottomHeight = 3; 		
	 		}
 		}
 		if (layout.equals("2")) {  
 			topHeight = 4;
 			bottomHeight = 4;
 			leftWidth = 4;
 			rightWidth = 4;
 		}
 		
 		// 将源图切割成9格
 		List<Bitmap> bitmapLi = OBitmap.split(bitmap, 3, 3, leftWidth, topHeight, rightWidth, bottomHeight);
  		
 		// 将0 2 6 8固定不变，将 1 3 5 7 单方向缩放，将中间区域4双向缩放
 		if (bitmapLi.size() >= 9) {
 	 		bitmapLi.set(1, OBitmap.zomm(bitmapLi.get(1), dstWidth-leftWidth-rightWidth, bitmapLi.get(1).getHeight(), false));
 	 		bitmapLi.set(3, OBitmap.zomm(bitmapLi.get(3), bitmapLi.get(3).getWidth(), dstHeight-topHeight-bottomHeight, false));
 	 		bitmapLi.set(4, OBitmap.zomm(bitmapLi.get(4), dstWidth-leftWidth-rightWidth, dstHeight-topHeight-bottomHeight, false));
 	 		bitmapLi.set(5, OBitmap.zomm(bitmapLi.get(5), bitmapLi.get(5).getWidth(), dstHeight-topHeight-bottomHeight, false));
 	 		bitmapLi.set(7, OBitmap.zomm(bitmapLi.get(7), dstWidth-leftWidth-rightWidth, bitmapLi.get(7).getHeight(), false));
 		}
 		
 		// 合成图片
 		Bitmap result = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
 		Canvas canvas = new Canvas(result);
 		int left, top;
 		// Row i/3 and column i%3 choose each piece's offset; corners stay at their source size.
 		for (int i=0; i<bitmapLi.size(); i++) {  

 			left = 0;
 			top = 0;
 			if (i/3 == 0) top = 0; 
 			if (i/3 == 1) top = topHeight;
 			if (i/3 == 2) top = dstHeight-bottomHeight;

 			if (i%3 == 0) left = 0;
 			if (i%3 == 1) left = leftWidth;
 			if (i%3 == 2) left = dstWidth-rightWidth;
  			canvas.drawBitmap(bitmapLi.get(i), left, top, null);
  			// Each piece and the source bitmap are recycled here, so a caller must not use the
  			// bitmap it passed in afterwards.
  			if (bitmapLi.get(i) != null && !bitmapLi.get(i).isRecycled()) {
  				bitmapLi.get(i).recycle();
  			}
 		}
 		
 		bitmapLi.clear();
 		if (bitmap != null && !bitmap.isRecycled()) {
 			bitmap.recycle();
 		}
 		
 		return result;
 	}
 	
 
	/**
	 * Puts the last bubble's bottom on the viewport's bottom edge; oy is negative whenever the
	 * content overflows.
	 */
	private void setFocusToBottom() {
		if (height < curPosInViewport) {
		   viewport.oy = height - curPosInViewport;
		}
	}
	
	/**
	 * Hides the fast-forward icon as soon as the touch has moved.
	 */
	private void updateSpeedIcon() {
		if (XGameValue.canvas.speedFast != null) {
			if (XInput.getTouchObj().hasMoved()) {
				XGameValue.canvas.speedFast.setVisible(false);
			}
		}
	}
	
	/**
	 * curPos -1 means a new bubble appended at curPosInViewport. Otherwise it is a rebuild at the
	 * position stored in bubbleInfo.
	 */
	public void addBubble(int index) {		
 		JSONObject item = XGameValue.data.chatMsgInfo.optJSONArray(ID).optJSONObject(index);
 		if (item == null) return;
 		
 		// 布局
 		String layout = item.optString("layout", ""); 
 		// 气泡背景框
 		String imgBG = ("graphics/ui/"+item.optString("bottomPath", "")).toLowerCase().replace("\\", "/");
  		// 气泡内消息类型
 		int type = item.optInt("type", 0);
 		// 名称
 		String name = item.optString("name", "");
 		// 头像
 		String icon = ("graphics/face/"+item.optString("facePath", "")).toLowerCase().replace("\\", "/");
 		// 消息内容
 		String message = item.optString("message", "");
 		// 音频时长
 		int msgLen = item.optInt("size", 0);
 		
 		int curPos = -1;
 		if (bubbleInfo.containsKey(""+index)) {
 			curPos = bubbleInfo.get(""+index).optInt(BUBBLE_POS, -1);
 		} 
 		
 		Bitmap bitmapBG;
 		if (XGameValue.stos.checkDataAvailable(imgBG)) {
 			bitmapBG = XGameValue.stos.getBitmap(imgBG);
			if (!layout.equals("2")) {
				bitmapBG = OBitmap.getZoomBitmap(bitmapBG, msgBGZoom, false);
			}
 		} else {
			// A missing background file falls back to a 1x1 bitmap.
			bitmapBG = XBitmap.CBitmap(1, 1);
 		}
  		
 		// 人物头像
 		XSprite headIcon;
 		int headIconWidth = 0;
 		// Layout "2" shows no avatar but still reserves faceSize on both sides in maxWidth.
 		if (!"2".equals(layout) && XGameValue.stos.checkDataAvailable(icon)) { 
			headIcon = new XSprite(produceFace(XGameValue.stos.getBitmap(icon), faceSize, faceSize), viewport);
			headIconWidth = faceSize;
		}else{
			headIcon = new XSprite(XBitmap.CBitmap(1, 1), viewport);
			if ("2".equals(layout)) {
				headIconWidth = faceSize;
			}
		}
 		
 		// 对话框最大宽度
 		int maxWidth = width - headIconWidth * 2 - blankW * 4 - triangleWidth;
 		 		
 		headIcon.y = (curPos==-1?curPosInViewport:curPos);
 		// 截取名称
 		if (XGameValue.font.GetStringWidth(name, nameFontSize)>maxWidth) {
 			int slen = name.length();
 			while (true) {
 				String str = "...";
 				str += name.substring(0, slen--);
 				if (XGameValue.font.GetStringWidth(str, nameFontSize)<maxWidth) {
 					name = name.substring(0, slen+1)+"...";
 					break;
 				}
 			}
 		}
 		// 人名
 		XSprite textName;
 		int textNameWidth = XGameValue.font.GetStringWidth(name, nameFontSize); 
 		if (!"2".equals(layout) && textNameWidth > 0) {
 			textName = new XSprite(XBitmap.CBitmap(textNameWidth, nameFontSize+nameFontOff), viewport);
 			textName.drawText(name, 0, 0, new XColor(66, 66, 66), nameFontSize, 0, null);
 		} else {
 			textName = new XSprite(XBitmap.CBitmap(1, 1), viewport);
 		}
		textName.y = curPos==-1?curPosInViewport:curPos;
 		
 		// 对话框背景 
 		XSprite msgL = new XSprite(XBitmap.CBitmap(1, 1), viewport); 
 		// The bubble background starts nameLineSpace below the name row.
 		msgL.y = textName.y + textName.height+nameLineSpace;
 		
 		// The centred layout uses the name font size and the middle padding; the others use the
 		// message metrics.
 		int fontSize, lineSpace, blankLan, blankPort;
 		if ("2".equals(layout)) {
 			fontSize = nameFontSize;
 			lineSpace = lineSpaceMiddle;
 			blankLan = blankMiddleFontLandscape;
 			blankPort = blankMiddleFontPortrait;
 		} else {
 			fontSize = messageFontSize;
 			lineSpace = lineSpaceCommon;
 			blankLan = blankCommonFontLandscape;
 			blankPort = blankCommonFontPortrait;
 			
 		}
 		
 		XSprite content; 
 		int downPos = -1;
 		// Images are capped by the width tier and by the area height minus the name row, then
 		// given rounded corners of 6. Their background sprite stays 1x1.
 		if (type == 2) { // 图片
 			icon = ("graphics/chat/"+message).toLowerCase().replace("\\", "/");
 			if (XGameValue.stos.checkDataAvailable(icon)) { 
				int msgMaxHeight = height - textName.height - blankW;
 				Bitmap bitmap = XGameValue.stos.getBitmap(icon);
 				int msgMaxWidth = maxWidth;
 				if(width<300){
 					msgMaxWidth = maxWidth;
 				}else if(width<400){
 					msgMaxWidth = maxWidth / 2;
 				}else{
 					msgMaxWidth = 200;
 				}
 				bitmap = zoomInSaveRatioBySize(bitmap, msgMaxWidth, msgMaxHeight, false);
				bitmap = OBitmap.getRoundCorner(bitmap, 6);
 				content = new XSprite(bitmap, viewport);
			    
			}else{
				content = new XSprite(XBitmap.CBitmap(1, 1), viewport); 
			}

 			content.y = msgL.y;
 			downPos = content.y+(int)(content.height * content.zoomY)+blankW;
 			content.tag = new String[]{type+"", icon};
  			msgList.add(content);
			
 		} else if (type == 3) { // 语音
 			// Voice bubble length grows with msgLen and is capped at 7 font-widths. msgLen 25
 			// gives 25/10 + 1 = 3 units, plus 1 for the remainder, so 4. msgLen 10 gives 2, and 0
 			// gives 1.
 			int bubbleUnits = (msgLen/10)+1;
 			if (msgLen % 10 != 0) {
 				bubbleUnits++;
 			}
 			msgL.setBitmap(produceTargetBitmapByNineCells(bitmapBG, (bubbleUnits>7?7:bubbleUnits)*messageFontSize + blankCommonFontLandscape*2 + triangleWidth, blankPort*2+fontSize, layout));
 			// The icon depends on side and font size: layout "1" at size 24 loads
 			// "system/chat/left-24.png", and the centred layout gets no side prefix.
 			String strXml = "system/chat/";
 			if (layout.equals("1")) {
 				strXml += "left-";
 			} else if (layout.equals("3")) {
 				strXml += "right-";
 			}
 			strXml += messageFontSize + ".png";
 			if (strXml.length() > 0) {
 				content = new XSprite(XBitmap.ABitmap(strXml), viewport);
 			} else {
 				content = new XSprite(XBitmap.CBitmap(1, 1), viewport); 
 			}
			content.y = msgL.y+(msgL.height-content.height)/2;
			downPos = content.y + content.height + blankW;
			// For voice, the background is the tap target; its tag holds the type and the
			// lowercased file name.
			msgL.tag = new String[]{type+"", message.toLowerCase()};
			msgList.add(msgL);
			
 		} else {
 			// The message is split into coloured runs, each with a 1-based line number, wrapped
 			// within maxWidth minus padding. Runs are drawn one after another, and x resets to 0
 			// when a new line starts. Three lines at font 24 with spacing 8 give a height of 2*32
 			// + 24 + 5 = 93.
 			ShowTextInfo stIf = getShowTextInfoAdvance(message, fontSize, maxWidth-blankLan*2); 
 			if (stIf.maxWidthOneRow > 0 && stIf.line > 0) {  
 	 			content = new XSprite(XBitmap.CBitmap(stIf.maxWidthOneRow+5, (stIf.line-1)*(fontSize+lineSpace) + fontSize+5), viewport);
 				BubbleTextOneLine btol;
  	 			int saveLineNum = 0;
 	 			for  (int i=0,xCur=0; i< stIf.msgInfo.size(); i++) { 
 	 				btol = stIf.msgInfo.get(i);
 	 				if (btol.lineNum > saveLineNum) {
 	 					xCur = 0;
 	 					saveLineNum++;
 	 				}
 	 				content.drawText(btol.text, xCur, (btol.lineNum-1)*(fontSize+lineSpace), btol.color, fontSize, 0, null);
 	 				xCur += XGameValue.font.GetStringWidth(btol.text, fontSize); 
 	 			} 
 	 			content.y = msgL.y+blankPort-2;
  	 			
				// The background fits the text plus padding on each side, plus the triangle except
				// in the centred layout.
				msgL.setBitmap(produceTargetBitmapByNineCells(bitmapBG,   
						(layout.equals("2")?0:triangleWidth)+stIf.maxWidthOneRow+blankLan*2, (stIf.line-1)*(fontSize+lineSpace) + fontSize+blankPort*2, layout)); 
 			} else {
 				content = new XSprite(XBitmap.CBitmap(1, 1), viewport);  
 			} 
 			
 			downPos = msgL.y + msgL.height+blankW;
 		}
 
  		// 更新气泡信息
 		JSONObject oldItem = new JSONObject();  
		try {
			oldItem.put(BUBBLE_VISIBLE, true);
 			oldItem.put(BUBBLE_POS, (curPos==-1?curPosInViewport:curPos));
		} catch (Exception e) { 
			e.printStackTrace();
		}
 		bubbleInfo.put(""+index, oldItem);
  		
 		// Only new bubbles advance the cursor: to whichever is lower, the avatar bottom or
 		// downPos, plus a nameFontSize gap. Auto scroll starts when the view is above the new
 		// bottom.
 		if (curPos == -1) {
 	 		curPosInViewport = (downPos < headIcon.y + headIconWidth ? headIcon.y + headIconWidth:downPos)+nameFontSize; 
 	 		autoSlide = viewport.oy > height - curPosInViewport; 		
 		}
  		
		// Layout "1" lines up from the left edge, "3" mirrors it from the right, and any other
		// layout centres the bubble.
		if  ("1".equals(layout)) { 
	 		headIcon.x = blankW; 
	 		textName.x = headIcon.x + headIconWidth + blankW+triangleWidth;
	 		msgL.x =  headIcon.x + headIconWidth + blankW; 
			if  (type == 1) { 
		 		content.x = msgL.x + triangleWidth + blankCommonFontLandscape;
			} else if (type == 3) {
		 		content.x = msgL.x + triangleWidth + blankCommonFontLandscape;
			} else { 
		 		content.x = msgL.x + triangleWidth; 
			}
	 		
		} else if ("3".equals(layout)) {
	 		headIcon.x = width - headIconWidth-blankW;
	 		textName.x = headIcon.x - textName.width - blankW-triangleWidth;
	 		msgL.x = headIcon.x - msgL.width - blankW;
			if  (type == 1) { 
		 		content.x = msgL.x + blankCommonFontLandscape;
			} else if (type == 3) {
		 		content.x = headIcon.x - (int)(content.width * content.zoomX) - blankW-triangleWidth - blankCommonFontLandscape;
			} else { 
		 		content.x = headIcon.x - (int)(content.width * content.zoomX) - blankW-triangleWidth;
			}
		} else {
	 		msgL.x = (width - msgL.width) / 2; 
	 		content.x = msgL.x+blankMiddleFontLandscape; 
		}
		
 		msgL.visible = true;
 		headIcon.visible = true;
 		content.visible = true;
 		textName.visible = true;
 		
 		headIcon.tag = "face";
 		textName.tag = "textName";
 		
 		// Blocks long-press paging in canGoNext until update has counted this down to 0.
 		speedWaitTime = 5;
	}
	
	// 能否翻页
	public boolean canGoNext() {
		if (imageView != null || imageViewBG != null) {
			return false;
		}
		
 		if (XInput.OnTouchLong && !XInput.getTouchObj().hasMoved()
 				&& viewport.oy <= height - curPosInViewport && speedWaitTime <= 0) {
			return true;
 		}
		
		if (!XVal.isTV) {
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

	public void dispose() {
		// Resets the append cursor to the top margin that setField uses.
		curPosInViewport = nameFontSize;
 	   	autoSlide = false;
 	   	curVisible = false;
 	   	curVoiceIndex = -1;
 	   	
 	   	if (imageView != null) {
 	   		imageView.dispose();
 	   		imageView = null;
 	   	}
 	   	
 	    if (imageViewBG != null) {
 	    	imageViewBG.dispose();
 	    	imageViewBG = null;
 	    }
 	   	
 	   if (msgList != null) {
 		   msgList.clear();
 	   }

 	   if (bubbleInfo != null) { 
 		   bubbleInfo.clear();
 	   } 

 	   if (viewport != null) {
 		   if (viewport.list != null && viewport.list.size()>0) {
 			   // The loop ends only if each sprite's dispose removes it from viewport.list.
 			   while (viewport.list.size() > 0) {
 	 			viewport.list.get(0).dispose();
 			   }
 		   }
 		   
 	 	   viewport.dispose();
 		   viewport = null;
 	   }
 	}

	public int getLevel() {
		// Inverse of setLevelZ: a levelZ of 1250 gives 5.
		return (levelZ-1200)/10;
	}

	@Override
	public boolean onUpDateKeyBoard() {
		return false;
	}

	/**
	 * Three size tiers, for width under 300, under 400, and the rest. Bubbles that already exist
	 * are not laid out again.
	 */
	public void setField(int x, int y, int w, int h) {
		posX = x;
		posY = y;
		width = w;
		height = h;
		
  		if (width < 300) {
			faceSize = 32;
			blankW = 5;
			msgBGZoom = 0.5f;
			triangleWidth = 5;
			nameLineSpace = 4;
			nameFontOff = 2;
			blankCommonFontLandscape = 10; 
			blankCommonFontPortrait = 8; 
			lineSpaceCommon = 4;
			blankMiddleFontLandscape = 8; 
			blankMiddleFontPortrait = 4;  
			lineSpaceMiddle = 2;
			nameFontSize = 12;
			messageFontSize = 16;
  		} else if (width < 400) {
			faceSize = 48;
			blankW = 8;
			msgBGZoom = 0.8f;
			triangleWidth = 8;
			nameLineSpace = 6;
			nameFontOff = 3;
			blankCommonFontLandscape = 16; 
			blankCommonFontPortrait = 12; 
			lineSpaceCommon = 6;
			blankMiddleFontLandscape = 12; 
			blankMiddleFontPortrait = 6;  
			lineSpaceMiddle = 4;
			nameFontSize = 16;
			messageFontSize = 20;
		} else { 
			faceSize = 64;
			blankW = 10;
			msgBGZoom = 1.0f;
			triangleWidth = 10;
			nameLineSpace = 8;
			nameFontOff = 4;
			blankCommonFontLandscape = 16; 
			blankCommonFontPortrait = 16; 
			lineSpaceCommon = 8;
			blankMiddleFontLandscape = 16; 
			blankMiddleFontPortrait = 8;  
			lineSpaceMiddle = 6;
			nameFontSize = 18;
			messageFontSize = 24;
		}
  		
  		curPosInViewport = nameFontSize;
	}

	public void setLevelZ(int level) {
		levelZ = level * 10 + 1200;
		
		if (viewport != null) {
			viewport.setZ(levelZ + 1);
		}
	}

	/**
	 * Always tears down first, so showing again rebuilds every bubble from the start; false only
	 * tears down.
	 */
	public void setVisible(boolean b) {
		dispose();
		curVisible = b;
		
		if (b) { 
			viewport = new XViewport(posX, posY, width, height);
		    viewport.setZ(levelZ+1);     
		    
			if (XGameValue.data.chatMsgInfo != null && XGameValue.data.chatMsgInfo.has(ID)) {
				for (int i=0; i < XGameValue.data.chatMsgInfo.optJSONArray(ID).length(); i++) {
					addBubble(i);
				}
				
 				setFocusToBottom();
			}
		}
		 
	}

	/**
	 * Order matters. An open image takes the whole frame, and a tap on its dim layer closes it. A
	 * drag frame then returns before any tap handling, and the first tapped message wins.
	 */
	public void update() { 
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
		
		updateSpeedIcon();
		
		if (XInput.OnTouchLong && !XInput.getTouchObj().hasMoved() && !autoSlide) {
			if (viewport.oy > height - curPosInViewport) {
				autoSlide = true;
			}
		}
			
		if (updateMove()) return;		
		if (speedWaitTime>0) speedWaitTime--;
 		
 		if (msgList != null) {
	 		for (int i=0; i<msgList.size(); i++) {
	 			if (isClickMsg(msgList.get(i))) {  
					proceedMessage(i, (String[])msgList.get(i).tag);
	 				return;
	 			}
	 		}
 		}
	}
 	 
	// 更新移动
	public boolean updateMove()  {
		if (viewport == null) return false;
		// checkMessageVisible reporting true freezes scrolling unless auto scroll is running.
		if (!autoSlide && checkMessageVisible()) {
			return false; // 弹出弹窗时不更新
		}
				
		if (autoSlide){ // 自动滑屏
			viewport.oy -= 10;
			if (viewport.oy < height - curPosInViewport) {
				viewport.oy = height - curPosInViewport;
				autoSlide = false;
			}
			
			if (saveMemory) {
				optimizeSpriteNumInViewport();
			}
		}
		
		if (height < curPosInViewport && XInput.getTouchObj().hasMoved() && viewport != null &&viewport.IsIn()) {
			if (saveMemory) {
				optimizeSpriteNumInViewport();
			}
			
 			// TouchDY 300 and TouchY 280 give 20, so oy drops by 20 and later messages come up. oy
 			// is clamped between 0 and height - curPosInViewport, and TouchDY is reset so the next
 			// frame measures only new movement.
 			int y_diff = (int)(XInput.TouchDY - XInput.TouchY);
 			viewport.oy -= y_diff;
 			if (viewport.oy > 0) viewport.oy  = 0;
 			if (viewport.oy < height - curPosInViewport) viewport.oy  = height - curPosInViewport;
 			
 			XInput.TouchDY = XInput.TouchY;
 			autoSlide = false; 
 			return true;
 		}
 		return false;
	}


}
