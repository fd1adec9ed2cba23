/*
 * Shows a modal lock dialog over the game: a dimmed full-screen backdrop, a panel with an icon, a
 * wrapped message that can change color, and up to three buttons. The constructor packs its
 * arguments into a String array that Bulid parses back by index. Init builds and lays out every
 * sprite from those fields, and update polls the buttons each frame to open the save screen,
 * report a status through statusCallBack, switch to a shop scene or go back to the main menu.
 * dispose frees the sprites and sets the released flag that checkReleased returns.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;

public class XSStoryLockBlock extends XSBlock {
	/**
	 * The type picks the icon and the middle button's label, colors and action.
	 */
	public static final int TYPE_STORY_LOCK = 0;			//关卡锁
	public static final int TYPE_HP_LOCK_LACK = 1;			//体力不足
	public static final int TYPE_HP_LOCK_CONFIRM = 2;		//确认体力
	
	private String itemID;
	/**
	 * Button count: above 0 builds save, above 1 builds btnMiddle, above 2 builds gotoShop.
	 */
	private int buttonNum;
	private int type;
	private String message;
	/**
	 * Font size used both to measure text for wrapping and to draw it, so the wrapped widths match
	 * the drawn widths.
	 */
	private int msgSize;
	
	private XSprite shadow,viewBG;
	private XSprite icon;
	private XSprite textSprite;
	private XButton save,btnMiddle,gotoShop;
	private XSprite close;
	
	private boolean needClose;
	/**
	 * Set only by dispose; update does nothing once viewBG has been cleared there.
	 */
	private boolean isReleased;
	/**
	 * Base depth for the sprites: shadow at +0, panel at +1, icon and text at +2, buttons and
	 * close at +3, so they stack in that order.
	 */
	final int zLevel = 5800; 
	
	/**
	 * Result of getShowTextInfo: the widest row, the index of the last row (not the row count),
	 * the text runs in order, and each row's width indexed by row.
	 */
	class ShowTextInfo{
		int maxWidthOneRow;
		int line;
		List<TextInfo> msgInfo;
		List<Integer>	rowWidth;
		public ShowTextInfo(int maxW, int line, List<TextInfo> in, List<Integer> rw){
			this.maxWidthOneRow = maxW;
			this.line = line;
			this.msgInfo = in;
			this.rowWidth = rw;
		}
	}
	/**
	 * One run of text drawn in a single color on row lineNum.
	 */
	class TextInfo{
		String text;
		XColor color;
		int lineNum;
		public TextInfo(String t, XColor c, int l){
			this.text = t;
			this.color = c;
			this.lineNum = l;
		}
	}
	
	/**
	 * The four values must stay in this order, because Bulid reads them back by index 0 to 3.
	 */
	public XSStoryLockBlock(String itemID, int button, String msg, int type) {
		super(new String[]{itemID, button + "", msg, type + ""});
	}

	@Override
	public void Bulid(Object in) {
		// Input that is not a four-element String array leaves the fields unchanged, and a
		// non-numeric count or type makes parseInt throw NumberFormatException.
		if (in instanceof String[]) {
			String[] str = (String[]) in;
			if (str.length != 4) {
				return;
			}
			itemID = str[0];
			buttonNum = Integer.parseInt(str[1]);
			message = str[2];
			type = Integer.parseInt(str[3]);
		}
	}

	
	/**
	 * Builds every sprite from the parsed fields, so Bulid must have run first; menuState 2 marks
	 * the dialog as open and dispose sets it back to 1.
	 */
	@Override
	public void Init() {
		if(XGameValue.canvas.speedFast != null){
			XGameValue.canvas.speedFast.setVisible(false);
		}
		
		needClose = false;
		isReleased = false;
		menuState = 2;
		msgSize = 18;
		int yRate = 9;//y轴坐标逐差
		int margin = 32;	//边界缩进
		int buttonW = 45;
		int buttonH = 222;
		int button_y = 32;	//按钮下边界缩进
		int icon_y = -40;	//图标纵向偏移
		float resizeN = 1.0f;
		String bg = "system/shop/block_bg_vertical.png";
		// At width 1280 all sizes scale by resizeN (4/3) and the panel image is used at full size;
		// at other widths the panel is shrunk to 0.75.
		if(XVal.GWidth == 1280){
			msgSize = 24;
			yRate = 12;
			resizeN = 1.3333334f;
		}
		
		// In landscape the buttons sit in one row. buttonH is passed as the bitmap width and
		// buttonW as its height, and rows of three use shorter buttons; for example, with two
		// buttons at width 1280 that gives (int)(186*1.3333334)=248 by (int)(46*1.3333334)=61.
		if(XVal.GWidth > XVal.GHeight){
			button_y = (int)(resizeN * 36);
			icon_y = (int)(resizeN * (-26));
			buttonW = (int)(46 * resizeN);
			buttonH = (int)((buttonNum > 2 ? 138 : 186) * resizeN);
			margin = 0;
			bg = "system/shop/block_bg.png";
		}
		
		//灰幕
		Bitmap black = OBitmap.createColorBitmap(XVal.GWidth, XVal.GHeight, 0x80000000);
		shadow = new XSprite(black);
		shadow.setZ(zLevel);
		Bitmap bgSrc = XBitmap.ABitmap(bg);
		Bitmap bgBMP = XVal.GWidth == 1280 ? bgSrc : OBitmap.getZoomBitmap(bgSrc, 0.75f, false);
		viewBG = new XSprite(bgBMP);
		viewBG.x = (XVal.GWidth - viewBG.width)/2;
		viewBG.y = (XVal.GHeight - viewBG.height)/2;
		viewBG.setZ(zLevel + 1);
		
		//x button
		int closeGap = (int)(24 * resizeN);
		float closeSize = 18 * resizeN;
		Bitmap closeSrc = XBitmap.ABitmap("system/shop/close.png");
		// Scaled so the close icon is 18*resizeN pixels wide.
		Bitmap closeBMP = OBitmap.getZoomBitmap(closeSrc, closeSize/closeSrc.getWidth(), false);
		close = new XSprite(closeBMP);
		close.x = viewBG.x + viewBG.width - closeGap - close.width;
		close.y = viewBG.y + closeGap;
		close.setZ(zLevel+3);
		
		Bitmap icon_src = XBitmap.ABitmap((type == TYPE_STORY_LOCK) ? "system/shop/story_lock.png" : "system/shop/HP_lock.png");
		// Scaled to 120*resizeN pixels wide; the negative icon_y lifts it above the panel's top
		// edge.
		icon = new XSprite(OBitmap.getZoomBitmap(icon_src, 120f*resizeN/icon_src.getWidth(), false));
		icon.x = (XVal.GWidth - icon.width)/2;
		icon.y = viewBG.y + icon_y;
		icon.setZ(zLevel + 2);
		
		Paint p = new Paint();
		p.setTextSize(msgSize);
		p.setColor(new XColor(255, 255, 255).CColor());
		// Labels are centered by measured width horizontally and by (buttonW-textH)/2 + msgSize as
		// the baseline vertically.
		int textH = XGameValue.font.getFontHeight(msgSize);
		
		if(buttonNum > 0){
			Bitmap upSaveBMP = OBitmap.createColorBitmap(buttonH, buttonW, 0xFFFFAC28);
			upSaveBMP = OBitmap.getRoundCorner(upSaveBMP, buttonW/2);
			
			String saveWord = "存档";
			Bitmap downSaveBMP = OBitmap.createColorBitmap(buttonH, buttonW, 0xFFEA9F29);
			downSaveBMP = OBitmap.getRoundCorner(downSaveBMP, buttonW/2);
			
			int saveW = (int)p.measureText(saveWord);
			new Canvas(upSaveBMP).drawText(saveWord, (buttonH - saveW)/2, (buttonW-textH)/2 + msgSize, p);
			new Canvas(downSaveBMP).drawText(saveWord, (buttonH - saveW)/2, (buttonW-textH)/2 + msgSize, p);
			save = new XButton(upSaveBMP, downSaveBMP, "", null, false, true, 0, null);
			save.setZ(zLevel + 3);
		}
		
		// Spacing between buttons in the landscape row: 30 with two buttons and 18 with three.
		int buttonGap = 0;//按钮间隙
		if(buttonNum > 1){
			int upColor = 0xFFFF6600;
			int downColor = 0xFFEA6605;
			String btnMidWord = "购买";
			// The confirm type uses a different label, and the lack type keeps the label but uses
			// grey instead of orange.
			if(type == TYPE_HP_LOCK_CONFIRM){
				btnMidWord = "继续";
			}else if(type == TYPE_HP_LOCK_LACK){
				upColor = 0xFF555975;
				downColor = 0xFF494C63;
			}
			
			Bitmap upSaveBMP = OBitmap.createColorBitmap(buttonH, buttonW, upColor);
			upSaveBMP = OBitmap.getRoundCorner(upSaveBMP, buttonW/2);
			Bitmap downSaveBMP = OBitmap.createColorBitmap(buttonH, buttonW, downColor);
			downSaveBMP = OBitmap.getRoundCorner(downSaveBMP, buttonW/2);
			int midBtnW = (int) p.measureText(btnMidWord);
			new Canvas(upSaveBMP).drawText(btnMidWord, (buttonH - midBtnW)/2, (buttonW-textH)/2 + msgSize, p);
			new Canvas(downSaveBMP).drawText(btnMidWord, (buttonH - midBtnW)/2, (buttonW-textH)/2 + msgSize, p);
			btnMiddle = new XButton(upSaveBMP, downSaveBMP, "", null, false, true, 0, null);
			btnMiddle.setZ(zLevel + 3);
			buttonGap = 30;
		}
		
		if(buttonNum > 2){
			Bitmap upSaveBMP = OBitmap.createColorBitmap(buttonH, buttonW, 0xFF555975);
			upSaveBMP = OBitmap.getRoundCorner(upSaveBMP, buttonW/2);
			
			String view = "购买";
			Bitmap downSaveBMP = OBitmap.createColorBitmap(buttonH, buttonW, 0xFF494C63);
			downSaveBMP = OBitmap.getRoundCorner(downSaveBMP, buttonW/2);
			
			int saveW = (int)p.measureText(view);
			new Canvas(upSaveBMP).drawText(view, (buttonH - saveW)/2, (buttonW-textH)/2 + msgSize, p);
			new Canvas(downSaveBMP).drawText(view, (buttonH - saveW)/2, (buttonW-textH)/2 + msgSize, p);
			gotoShop = new XButton(upSaveBMP, downSaveBMP, "", null, false, true, 0, null);
			gotoShop.setZ(zLevel + 3);
			buttonGap = 18;
		}
		
		
		// The row is centered on its total width. For example, two 248-wide buttons with a gap of
		// 30 give a total of 526, so save starts at (1280-526)/2=377 and btnMiddle starts at 655.
		if(XVal.GWidth > XVal.GHeight){
			save.setY(viewBG.y + viewBG.height - button_y - buttonW);
			int fourButton = save.width() + (btnMiddle != null ? btnMiddle.width() + buttonGap : 0);
			int sixButton = fourButton + (gotoShop != null ? (gotoShop.width() + buttonGap) : 0);
			save.setX((XVal.GWidth - sixButton)/2);
			if(btnMiddle != null){
				btnMiddle.setX(save.getX() + save.width() + buttonGap);
				btnMiddle.setY(save.getY());
			}
			if(gotoShop != null){
				gotoShop.setX((buttonGap + btnMiddle.getX() + btnMiddle.width()));
				gotoShop.setY(save.getY());
			}
		}else{
			// In portrait the buttons are stacked and centered, with 14-pixel gaps. save always
			// takes the top of three slots and gotoShop the bottom slot, which sits button_y above
			// the panel's bottom.
			save.setX((XVal.GWidth - save.width())/2);
			save.setY(viewBG.y + viewBG.height - button_y - 14 - 14 - buttonW*3);
			if(btnMiddle != null){
				btnMiddle.setX(save.getX());
				btnMiddle.setY(viewBG.y + viewBG.height - button_y - 14 - buttonW*2);
			}
			if(gotoShop != null){
				gotoShop.setX(save.getX());
				gotoShop.setY(viewBG.y + viewBG.height - button_y - buttonW);
			}
		}
		
		// Margin is 0 in landscape, but there no width wrapping happens; only |n breaks rows.
		ShowTextInfo sti = getShowTextInfo(viewBG.width - margin*2);
		
		//文字贴图
		textSprite = new XSprite(XBitmap.CBitmap(sti.maxWidthOneRow, sti.line *(yRate + textH) + textH));
		textSprite.x = (XVal.GWidth - textSprite.width)/2;
		// Centers the text block between the icon's bottom and the top of the save button.
		textSprite.y = (save.getY() + icon.y + icon.height - textSprite.height)/2;
		textSprite.setZ(zLevel+2);
		
		//绘制文字到贴图中
		int nowRow = 0;
		int w = 0;
		
		if(XVal.GWidth > XVal.GHeight){
			// Landscape rows are centered by their stored width, and portrait rows start at x 0.
			w = (sti.maxWidthOneRow - sti.rowWidth.get(nowRow))/2;	//第一行的w处理
		}
		for(int i = 0; i < sti.msgInfo.size(); i++){
			TextInfo ti = sti.msgInfo.get(i);
			
			// Runs arrive in row order, and each new row's first run has a lineNum one greater
			// than the row before, so stepping nowRow by one keeps it in step with rowWidth.
			if(ti.lineNum > nowRow) {
				nowRow++;
				if(XVal.GWidth > XVal.GHeight){
					w = (sti.maxWidthOneRow - sti.rowWidth.get(nowRow))/2;
				}else{
					w = 0;
				}
			} 
			textSprite.drawText(ti.text, w , ti.lineNum*(textH+yRate), ti.color, msgSize, 0, null);
			// Moves past this run so the next run on the same row continues after it.
			w += XGameValue.font.GetStringWidth(ti.text, msgSize);
		}
	}

	/**
	 * Splits the message into single-color runs on numbered rows and records each row's width,
	 * wrapping at the given length only in portrait.
	 */
	private ShowTextInfo getShowTextInfo(int length){
		//解析换行与调色标签，竖屏时按宽度分行
		XColor color = new XColor(0, 0, 0);
		String s = analysisName(message);
		int maxWidthOneRow = 0;				//最大宽度
		int nowWidthOneRow = 0;				//当前一行宽度
		int nowPlace = 0;					//当前行号
		List<TextInfo> msgInfo = new ArrayList<TextInfo>();	//msg按序存储
		List<Integer> lineList = new ArrayList<Integer>();	//每行宽度
		String textGot = "";				//一组字符
		
		for(int i = 0 ; i < s.length(); i++){
			char c = s.charAt(i);
			// U+E000 is the marker analysisName puts in place of "|n". It closes the current line and
			// stores that line's width.
			if(c == '\uE000'){ //换行 |n
				//记录当前字符串长度
				TextInfo ti = new TextInfo(textGot, color, nowPlace);
				msgInfo.add(ti);
				textGot = "";
				nowWidthOneRow += XGameValue.font.GetStringWidth(ti.text, msgSize);
				lineList.add(nowWidthOneRow);
				if(nowWidthOneRow > maxWidthOneRow){	//处理该行的最大长度问题
					maxWidthOneRow = nowWidthOneRow;
				}
				nowWidthOneRow = 0;
				nowPlace++;
				continue;
			}else if(c == '\uE002'){	//调色 |C[1]
				// Only a tag that has a closing ']' is used: the run before it is closed in the
				// old color, the text inside the brackets becomes the new color, and i jumps to
				// the ']'. Without a ']' only the marker character is dropped.
				int iColorCode = s.indexOf(']', i);
				if(iColorCode != -1 && iColorCode > i){
					TextInfo ti = new TextInfo(textGot, color, nowPlace);
					msgInfo.add(ti);
					textGot = "";
					nowWidthOneRow += XGameValue.font.GetStringWidth(ti.text, msgSize);
					color = new XColor(s.substring(++i, iColorCode));	//截取字符代表的颜色，i不要
					i = iColorCode;		//i移动到]处, 在后续循环时+1
				}
				continue;
			}
			// Landscape keeps each row whole until the next line break.
			if(XVal.GWidth > XVal.GHeight){
				textGot += c;
			}else{
				//左括号后紧随的数字与括号一起处理
				String textGetOne = c + "";				//一个新字符
				// An opening bracket takes the next character with it, plus any digits after that,
				// as one unit, so "(12" is never split across rows.
				if(c == '(' || c == '（'){
					char next = s.charAt(i + 1);
					textGetOne += next;
					if(isNumber(next)){
						for(int t = ++i + 1; t < s.length(); t++){
							char digit = s.charAt(t);
							if(!isNumber(digit)){
								i = t - 1;
								break;
							}
							textGetOne += digit;
							i = t;
						}
					}else{
						i++;
					}
				}
				// Wraps when adding the unit would pass the width limit, except that a closing
				// bracket never starts a new row. The unit then opens the new row.
				if(!textGetOne.equals(")") && !textGetOne.equals("）")
						&& XGameValue.font.GetStringWidth(textGot + textGetOne, msgSize) + nowWidthOneRow > length){
					TextInfo ti = new TextInfo(textGot, color, nowPlace);
					msgInfo.add(ti);
					textGot = textGetOne;
					nowPlace++;
					nowWidthOneRow += XGameValue.font.GetStringWidth(ti.text, msgSize);
					if(nowWidthOneRow > maxWidthOneRow){	//处理该行的最大长度问题
						maxWidthOneRow = nowWidthOneRow;
					}
					lineList.add(nowWidthOneRow);
					nowWidthOneRow = 0;
				}else{
					textGot += textGetOne;
				}
			}
		}
		
		//剩下的字符组合为text添加到INFO
		if(textGot.length() > 0 || lineList.size() <= nowPlace){
			TextInfo ti = new TextInfo(textGot, color, nowPlace);
			msgInfo.add(ti);	//加入剩下的
			nowWidthOneRow += XGameValue.font.GetStringWidth(ti.text, msgSize);	//该行长度 = 原始长度 + 剩余部分长度
			lineList.add(nowWidthOneRow);
			if(nowWidthOneRow > maxWidthOneRow){	//处理该行的最大长度问题
				maxWidthOneRow = nowWidthOneRow;
			}
		}
		
		return new ShowTextInfo(maxWidthOneRow, nowPlace, msgInfo, lineList);
	}
	
	/*
	 * 将换行(|n)及变色(|C[)代码标签替换为单个标记字符。
	 */
	private String analysisName(String str){
		String resultStr = new String(str);
		
		// "|C[" must become U+E002 here, because getShowTextInfo finds color tags only through this
		// character.
		resultStr = resultStr.replaceAll("\\|C\\[", String.valueOf('\uE002'));	//变色标签
		resultStr = resultStr.replaceAll("\\|n", String.valueOf('\uE000'));	//换行标签
		
		return resultStr;
	}
	
	/**
	 * Matches only ASCII digits; full-width digits do not count.
	 */
	private boolean isNumber(char c){
		if('0' <= c && c <= '9'){
			return true;
		}
		return false;
	}
	
	/**
	 * Opens the advanced shop when shopAdvance is set and the mall otherwise, then reports status
	 * 4 and closes the dialog.
	 */
	private void gotoMall(){
		if(XGameValue.data.shopAdvance != null){
			XVal.scene = new XSAdvancedShop();
		}else{
			XVal.scene = new XSMall();
		}
		if(statusCallBack != null)
			statusCallBack.setStatus(4);
		dispose();
	}
	
	private void gotoPurchase(){
		if(statusCallBack != null){
			// The status tells the caller whether the user is logged in: 9 if logged in, 8 if not.
			int status = MyApplication.userData.login.isLogin ? 9 : 8;
			statusCallBack.setStatus(status);
		}
		dispose();
	}
	
	/**
	 * Replaces the scene without disposing the dialog.
	 */
	private void gotoSave(){
		XVal.scene = XSFileSave.saveOrLoad(false, true);
	}
	
	@Override
	public boolean checkReleased() {
		return isReleased;
	}

	@Override
	public boolean onUpDateKeyBoard() {
		return false;
	}

	/**
	 * Releases every sprite and button and drops the callback; the null checks let it run more
	 * than once.
	 */
	@Override
	public void dispose() {
		isReleased = true;
		needClose = false;
		menuState = 1;
		
		if(shadow != null){
			shadow.dispose();
			shadow = null;
		}
		
		if(viewBG != null){
			viewBG.dispose();
			viewBG = null;
		}
		
		if(icon != null){
			icon.dispose();
			icon = null;
		}
		
		if(textSprite != null){
			textSprite.dispose();
			textSprite = null;
		}
		
		if(save != null){
			save.dispose();
			save = null;
		}
		
		if(btnMiddle != null){
			btnMiddle.dispose();
			btnMiddle = null;
		}
		
		if(gotoShop != null){
			gotoShop.dispose();
			gotoShop = null;
		}
		
		if(close != null){
			close.dispose();
			close = null;
		}
		
		if(statusCallBack != null){
			statusCallBack = null;
		}
	}

	/**
	 * Buttons are checked in order each frame: save, then the middle button, then the shop button.
	 * Once dispose has cleared viewBG the whole body is skipped.
	 */
	@Override
	public void update() {
		if(viewBG != null){
			if(needClose){
				dispose();
				return;
			}
			if(save != null){
				save.update();
				if(save.isClick()){
					gotoSave();
				}
			}
			if(btnMiddle != null){
				btnMiddle.update();
				if(btnMiddle.isClick()){
					if(type == TYPE_STORY_LOCK){
						//关卡锁回调
						gotoPurchase();		//type = 0
					}else if(type == TYPE_HP_LOCK_CONFIRM){
						// The confirm type closes the dialog only when a callback exists to
						// receive status 3.
						if(statusCallBack != null){
							statusCallBack.setStatus(3);
							dispose();
						}
					}else {
						//体力不足，跳转商店
						gotoMall();		//type = 1
					}
				}
			}
			if(gotoShop != null){
				gotoShop.update();
				if(gotoShop.isClick()){
					gotoMall();
				}
			}
			
			// The back key or the close icon returns to the main menu, and clearing BackButton
			// keeps one press from being handled again.
			if (XInput.BackButton || (close != null && close.isClick())) {
				XInput.BackButton = false;
				XGameValue.backToMainMenu();
			}
		}
	}
}
