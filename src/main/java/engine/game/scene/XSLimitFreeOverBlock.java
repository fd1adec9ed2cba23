/*
 * Blocking scene shown when the timed free play has run out. It shows a scaled background, a
 * blinking clock, a countdown drawn from a digit strip, and purchase, save and quit buttons. Each
 * update call polls LimitFree's countdown: at zero the game exits. While a purchase dialog is
 * open, only that dialog is updated. Once getDiffGamePriceAndFlower() reaches zero, the scene
 * switches back to XSGame. Init must run before update, which dereferences cartoonFont and
 * countDown without checks. Layout constants are in background-bitmap pixels and are scaled by
 * totalZoomX/totalZoomY.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import engine.game.gamemodel.LimitFree;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import org.json.JSONObject;

/**
 * 限时免费，时间到
 * 
 */
public class XSLimitFreeOverBlock extends SBase implements IKeyBoardEvent {
	/**
	 * Last countdown value that was drawn. It starts at 0, so the first update with positive time
	 * builds the countdown bitmap.
	 */
	int lastCountDown;
	XSprite background;
	XSprite clock;
	XSprite countDown;
	XButton btnSave;
	XButton btnPurchase;
	XButton btnQuit;

	private int textType;// 字体风格
	private XColor teShadowColor;

	/**
	 * A strip of 11 equal-width glyphs. getCartoonCharacter maps '1'..'9' to slots 0..8, '0' to
	 * slot 9, and any other character to slot 10.
	 */
	private Bitmap cartoonFont;// 卡通字体，只包括数字和点（分隔符“:”）
	/**
	 * Base draw layer: the background sits at Z, the clock and countdown at Z+1, and the buttons
	 * at Z+2 so they stay on top.
	 */
	final int Z = 9000;

	/**
	 * Screen size divided by background bitmap size; every background-pixel position below is
	 * multiplied by these.
	 */
	private float totalZoomX,totalZoomY;

	private int clockWaitFrame;// 闪动帧间隔
	private int curClockFrame;// 当前时钟帧
	final int CLOCK_FRAME_DURATION = 10;// 时钟闪动的间隔

	private XSConfirmInGame purchaseConfirm;
	/**
	 * Set by the dialog's click callback; update disposes the dialog only after
	 * purchaseConfirm.update() has returned.
	 */
	private boolean needClosePurchaseConfirm;
	
	@Override
	public void Init() {
		textType=XGameValue.data.System.textYype;
		teShadowColor=XGameValue.data.System.teShadowColor;
		cartoonFont=XBitmap.ABitmap("system/limitFree/number.png");
		clockWaitFrame=0;
		curClockFrame=1;
		clock=new XSprite(XBitmap.ABitmap("system/limitFree/clock"+curClockFrame+".png"));
		clock.setZ(Z+1);
		clock.visible =true;
		// Width of five glyphs, used to stretch the countdown to 436 background pixels. For
		// example, a 550 px strip gives sw 50 and w 250, so with totalZoomX 1.5, zoomX =
		// 436*1.5/250 ≈ 2.62.
		int w = cartoonFont.getWidth()/11*5;
		// A 1x1 placeholder, replaced in update on the first countdown change.
		countDown = new XSprite(XBitmap.CBitmap(1,1));
		countDown.setZ(Z+1);
		countDown.visible =true;
		// Only strictly wider screens get the landscape layout; square screens use the portrait
		// assets.
		if(XVal.GWidth > XVal.GHeight)
		{
			background = new XSprite(XBitmap.ABitmap("system/limitFree/BG.png"));
			background.setZ(Z);
			background.visible =true;
			totalZoomX = 1.0f*XVal.GWidth / background.width;
			totalZoomY = 1.0f*XVal.GHeight / background.height;
			
			clock.x = (int)(96*totalZoomX);
			clock.y = (int)(65*totalZoomY);
			
			// Countdown is right-aligned, 216 background pixels in from the right edge.
			countDown.x = (int)((background.width - 436 - 216)*totalZoomX);
			countDown.y = (int)(150 * totalZoomY);
			countDown.zoomX = 436f*totalZoomX/w;
			countDown.zoomY = 120f*totalZoomY/cartoonFont.getHeight();

			btnSave = new XButton(XBitmap.ABitmap("system/limitFree/save.png"),
					XBitmap.ABitmap("system/limitFree/save_hover.png"), "", null,
					false, true,textType,teShadowColor);
			btnSave.setZ(Z + 2);
			btnSave.setVisible(true);

			btnPurchase = new XButton(
					XBitmap.ABitmap("system/limitFree/purchase.png"),
					XBitmap.ABitmap("system/limitFree/purchase_hover.png"), "", null,
					false, true,textType,teShadowColor);
			btnPurchase.setZ(Z + 2);
			btnPurchase.setVisible(true);

			btnQuit = new XButton(
					XBitmap.ABitmap("system/limitFree/quit.png"),
					XBitmap.ABitmap("system/limitFree/quit_hover.png"), "", null,
					false, true,textType,teShadowColor);
			btnQuit.setZ(Z + 2);
			btnQuit.setVisible(true);
			
			// Buttons form one row, in the order purchase, save, quit, with 56 px gaps, centred
			// within the background width. Their bottom sits 80 px above the background's bottom.
			// For example, background width 1280 with 200 px buttons gives wtotal 712 and basex
			// 284, so x = 284, 540, 796 before scaling.
			int basey=(int)((background.height-56-24-btnSave.height())*totalZoomY);
			int wtotal=btnSave.width()+56*2+btnPurchase.width()+btnQuit.width();
			int basex=(background.width-wtotal)/2;
			btnPurchase.setX((int)(basex*totalZoomX));
			btnSave.setX((int)((basex+btnPurchase.width()+56)*totalZoomX));
			btnQuit.setX((int)((basex+btnPurchase.width()+56+btnSave.width()+56)*totalZoomX));
	
			btnPurchase.setY(basey);
			btnSave.setY(basey);
			btnQuit.setY(basey);
		}
		else
		{
			background = new XSprite(XBitmap.ABitmap("system/limitFree/BG_vertical.png"));
			background.setZ(Z);
			background.visible =true;
			totalZoomX = 1.0f*XVal.GWidth / background.width;
			totalZoomY = 1.0f*XVal.GHeight / background.height;
			
			clock.x = (int)(98*totalZoomX);
			clock.y = (int)(46*totalZoomY);

			// Countdown is centred horizontally and placed 32 px below the clock's bottom edge.
			countDown.x = (int)(((background.width-436)/2)*totalZoomX);
			countDown.y = (int)((46+clock.height+32)*totalZoomY);
			countDown.zoomX = 436f*totalZoomX/w;
			countDown.zoomY = 120f*totalZoomY/cartoonFont.getHeight();

			btnSave = new XButton(
					XBitmap.ABitmap("system/limitFree/save_vertical.png"),XBitmap.ABitmap(
							"system/limitFree/save_vertical_hover.png"), "", null, false,
					true,textType,teShadowColor);
			// Centred on the screen using the scaled button width, so this x is already in screen
			// pixels.
			btnSave.setX((XVal.GWidth - (int)(btnSave.width()*totalZoomX))/2);
			btnSave.setZ(Z + 2);
			btnSave.setVisible(true);

			btnPurchase = new XButton(
					XBitmap.ABitmap("system/limitFree/purchase_vertical.png"),XBitmap.ABitmap(
							"system/limitFree/purchase_vertical_hover.png"), "", null, false,
					true,textType,teShadowColor);
			btnPurchase.setX((XVal.GWidth - (int)(btnPurchase.width()*totalZoomX))/2);
			btnPurchase.setZ(Z + 2);
			btnPurchase.setVisible(true);

			btnQuit = new XButton(
					XBitmap.ABitmap("system/limitFree/quit_vertical.png"),XBitmap.ABitmap(
							"system/limitFree/quit_vertical_hover.png"), "", null, false,
					true,textType,teShadowColor);
			btnQuit.setX((XVal.GWidth - (int)(btnQuit.width()*totalZoomX))/2);
			btnQuit.setZ(Z + 2);
			btnQuit.setVisible(true);
			
			// Despite the name, this is the stack height: three button heights plus two 24 px
			// gaps. basey leaves 90 px below the stack, whose order is purchase, save, quit from
			// top to bottom.
			int wtotal=btnSave.height()+24*2+btnPurchase.height()+btnQuit.height();
			int basey=background.height-wtotal-180/2;
			
			btnPurchase.setY((int)(basey*totalZoomY));
			btnSave.setY((int)((basey+24+btnPurchase.height())*totalZoomY));
			btnQuit.setY((int)((basey+24+btnSave.height()+24+btnPurchase.height())*totalZoomY));
		}
		// Scaling is applied after both branches, so both layouts share the same zoom factors.
		background.zoomX = totalZoomX;
		background.zoomY = totalZoomY;
		
		clock.zoomX = totalZoomX;
		clock.zoomY = totalZoomY;
		
		btnSave.setCale(totalZoomX,totalZoomY,1);
		btnPurchase.setCale(totalZoomX,totalZoomY,1);
		btnQuit.setCale(totalZoomX,totalZoomY,1);
	}

	@Override
	public void dispose() {
		if (background != null) {
			background.dispose();
			background = null;
		}
		if (clock != null) {
			clock.dispose();
			clock = null;
		}
		if (countDown != null) {
			countDown.dispose();
			countDown = null;
		}
		if (btnSave != null) {
			btnSave.dispose();
			btnSave = null;
		}
		if (btnPurchase != null) {
			btnPurchase.dispose();
			btnPurchase = null;
		}
		if (btnQuit != null) {
			btnQuit.dispose();
			btnQuit = null;
		}
		// Also disposes any open purchase dialog and clears its pending-close flag.
		closePurchaseConfirm();
	}

	@Override
	public boolean onUpDateKeyBoard() {
		return false;
	}

	/** 关闭打赏确认框 */
	private void closePurchaseConfirm() {
		needClosePurchaseConfirm = false;
		if (purchaseConfirm != null) {
			purchaseConfirm.dispose();
			purchaseConfirm = null;
		}
	}

	/** 获取卡通字符，只能取数字和“点” */
	private Bitmap getCartoonCharacter(char ch) {
		// For example, '3' gives index 2, and the translation by -2*sw copies strip pixels
		// 2sw..3sw into a new sw-wide bitmap. Each call allocates a new bitmap.
		int sw = cartoonFont.getWidth()/11;
		int index=0;
		if (ch=='0') {
			index=9;
		}
		else if(ch>='1' && ch<='9')
		{
			index=ch-'1';
		}
		else {
			index=10;
		}
		Bitmap bm = Bitmap.createBitmap(sw, cartoonFont.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		// 平移到对应字符的位置
		Matrix matrix = new Matrix();
		float V[] = { 1, 0, -sw * index, 0, 1, 0, 0, 0, 1 };
		matrix.setValues(V);
		try {
			c.drawBitmap(cartoonFont, matrix, new Paint());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}
	
	/**
	 * 打开花花充值页面
	 */
	private void openSendFlower(){
		JSONObject jsonValue = new JSONObject();
		try {
			// The remaining flower amount is passed as the recharge page's default.
			jsonValue.put("defaultFlowers", XGameValue.data.getDiffGamePriceAndFlower()); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		((OrgPlayerActivity)XVal.context).openRechargePage("flower", 7, jsonValue);
	}
	
	/**
	 * 显示购买提示框
	 */
	private void showPurchaseConfirm(){
		JSONObject jsonValue = new JSONObject();
		//封装配置参数
		try {
			String content = "你只需要打赏 "+XGameValue.data.getDiffGamePriceAndFlower()+" 朵鲜花，就能继续玩";
			jsonValue.put(XSConfirmInGame.CONFIRM_WIDTH, 345);
			jsonValue.put(XSConfirmInGame.CONFIRM_HEIGHT, 220);
			jsonValue.put(XSConfirmInGame.TITLE_HEIGHT, 50);
			jsonValue.put(XSConfirmInGame.BUTTON_WIDTH, 120);
			jsonValue.put(XSConfirmInGame.BUTTON_HEIGHT, 36);
			jsonValue.put(XSConfirmInGame.BUTTON_SPACE, 35);
			jsonValue.put(XSConfirmInGame.BUTTON_POS_Y, 20);
			jsonValue.put(XSConfirmInGame.TEXT_TOP_SPACE, 32);
 
			jsonValue.put(XSConfirmInGame.RADIUS, 6);
			jsonValue.put(XSConfirmInGame.TITLE_FONT_SIZE, 24);
			jsonValue.put(XSConfirmInGame.TEXT_FONT_SIZE, 18);
			jsonValue.put(XSConfirmInGame.BUTTON_FONT_SIZE, 18);
			jsonValue.put(XSConfirmInGame.TITLE, "打赏提示");
			jsonValue.put(XSConfirmInGame.CONTENT, content);
			jsonValue.put(XSConfirmInGame.LINE_SPACE, 8);
			jsonValue.put(XSConfirmInGame.BUTTON_INFO, "取消||去打赏;;1||0");
			jsonValue.put(XSConfirmInGame.SHOW_SHADOW, true);
			jsonValue.put(XSConfirmInGame.NEED_ADJUST_PORTRAIT, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reset so a flag left from an earlier dialog does not close the new one at once.
		needClosePurchaseConfirm = false;
		purchaseConfirm = new XSConfirmInGame(jsonValue);
		purchaseConfirm.setButtonClick(new XSConfirmInGame.ConfirmButtonClick() {
			@Override
			public void onClick(int buttonId) {
				// Button id 1 opens the recharge page; a click on any button marks the dialog for
				// closing on the next update.
				if(buttonId==1){//去打赏
					openSendFlower();
				}
				needClosePurchaseConfirm = true;
			}
		});
	}
	
	@Override
	public void update() {
		int countDownTime = LimitFree.getInstance().getCountDownTime();

		// 限时游戏时间到，退出游戏
		if (countDownTime <= 0) {
			dispose();
			((OrgPlayerActivity) XVal.context).ExitGame(0);
			return;
		}
		
		// While the dialog exists it is modal: buttons, countdown and clock are not updated.
		if(purchaseConfirm != null){//显示购买提示框
			purchaseConfirm.update();
			if(needClosePurchaseConfirm){
				closePurchaseConfirm();
			}
			return;
		}
		
		//无需再打赏，返回到游戏界面
		if(countDownTime > 0 && XGameValue.data.getDiffGamePriceAndFlower() <= 0) {
			dispose();
			XVal.scene = new XSGame();
		}
		if (btnSave != null) {
			btnSave.update();
			if (btnSave.isClick()) {
				dispose();
				XVal.scene = XSFileSave.saveOrLoad(false, true);
			}
		}
		if (btnPurchase != null) {
			btnPurchase.update();
			if (btnPurchase.isClick()) {
				showPurchaseConfirm();
			}
		}
		if (btnQuit != null) {
			btnQuit.update();
			if (btnQuit.isClick()) {
				dispose();
				((OrgPlayerActivity) XVal.context).ExitGame(0);
			}
		}
		
		// The bitmap is rebuilt only when the value changes, not every frame.
		if(lastCountDown != countDownTime){//时间有变动，更新倒计时
			lastCountDown = countDownTime;
			if(background != null){
				String countDownStr = LimitFree.getInstance().getFormatCountDownTime();
				// Drops the first three characters of the formatted time.
				String str = countDownStr.substring(3,countDownStr.length());

				int sw = cartoonFont.getWidth()/11;
				int strgLen=str.length();
				// Glyphs are laid side by side, i*sw apart. For example, five characters with sw
				// 50 give a 250 px bitmap, matching w in Init, so the zoom stretches it to 436
				// background pixels.
				Bitmap img = XBitmap.CBitmap(sw*strgLen,cartoonFont.getHeight()); 
				Canvas c = new Canvas(img);
				for (int i=0; i<strgLen; i++) {
					Bitmap b = getCartoonCharacter(str.charAt(i));
					c.drawBitmap(b, i*sw, 0 , new Paint());
				}
				countDown.setBitmap(img, true);
			}
		}
		
		//时钟闪动
		clockWaitFrame++;
		if(clockWaitFrame >= CLOCK_FRAME_DURATION){
			clockWaitFrame = 0;
			// Toggles 1→2→1, so each clock image stays for CLOCK_FRAME_DURATION (10) updates.
			curClockFrame = (curClockFrame & 0x1) + 1;
			if(clock != null){
				clock.setBitmap(XBitmap.ABitmap("system/limitFree/clock"+curClockFrame+".png"), true);
			}
		}
	}
}
