/*
 * Runs a flower-currency item shop scene frame by frame and leaves the layout and item drawing to
 * subclasses through empty hook methods. Network work runs on the UI thread or on worker threads.
 * Its callbacks only set flags such as needRefreshFlower, needRefreshItem, needReleaseLoading,
 * needShowNetworkError, needGetItems and needCloseShop. update() reads and clears these flags on
 * the game loop, so a network result reaches the screen only through that method. Buying goes
 * through the host activity's login and recharge pages, and their callbacks start new fetches.
 * Shop item attributes can also change game variables.
 */
package engine.game.scene;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;

import engine.game.Cloud.OperationCloud;
import engine.game.data.DButton;
import engine.game.data.DShopItemAttributeInfo;
import engine.game.gamemodel.LimitFree;
import engine.game.menu.logic.LGameMall;
import engine.game.menu.logic.LoadDataBase;
import engine.oplayer.GameTimeStatistics;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;

import org.json.JSONObject;

/**
 * The keyboard hook returns false, so the scene handles no keyboard events of its own.
 */
public class XSShop extends SBase implements IKeyBoardEvent{
	public static final int ITEM_TYPE_CHAPTER=1;
	public static final int ITEM_TYPE_VAR=2;
	public static final int ITEM_TYPE_TOTAL=3;
	public static final int STATUS_ON_SALE=1;
	public static final int STATUS_OFF_SALE=2;
	private XSNetworkError networkError;
	protected int itemCount;
	protected int curPurchaseIndex;
	protected XSprite background;
	protected XSprite[] itemBG;//底图（放置道具图标、文字、按钮）
	protected XSprite rightImg;//右侧人物
	protected XButton close;//关闭按钮
	protected int purchaseCount;//购买的数量
	protected XSprite[] itemPriceText;//价格
	protected XButton[] itemPurchase;//购买按钮
	protected XSprite itemDetailBG;
	protected XSprite itemDetailTotalPrice;//购买总价的图片
	protected XSprite[] itemStatus;//购买后的状态
	protected XSprite restFlowerText;//剩余鲜花的数量文字
	protected Bitmap flowerIcon;//鲜花图标
	protected DButton[] button;
	protected int textType;
	protected XColor teShadowColor;
	private int needShowNetworkError;//是否要显示网络异常（-1:不显示;1:重试;其他:好的）
	private XSConfirmInGame banFlowerConfirm;
	private boolean  isBanFlowerShown;
	private boolean needCloseBanFlower;
	private XSLoadingInGame loading;
	/**
	 * These flags are written by network and dialog callbacks and then read and reset in update().
	 * Each one acts as a one-shot request for the next frame.
	 */
	private boolean needReleaseLoading,isConfirmShown,needGetItems,needRefreshItem,needRefreshFlower,needCloseShop;
	private XSMallPurchaseFail purchaseFail;
	private boolean isResultShown;
	private XSprite limitFreeTip,limitFreeClose;
	private String failMessage;

	final String FLOWER_REST="剩余鲜花:",TOTAL_PRICE="总价:";
	/**
	 * Base depth for this scene's overlays. The limited-free tip uses Z+25 and its close icon uses
	 * Z+26, so the icon draws above the tip.
	 */
	final int Z=6000;

	@Override
	public void Init(){
		button=XGameValue.data.System.Buttons;
		textType=XGameValue.data.System.textYype;
		teShadowColor=XGameValue.data.System.teShadowColor;
		needGetItems=true;
		needRefreshItem=false;
		needReleaseLoading=false;
		needShowNetworkError=-1;
		needCloseShop=false;
		isConfirmShown=false;
		isResultShown=false;
		isBanFlowerShown=false;
		needCloseBanFlower=false;
		purchaseCount=1;
		initLayout();
		loading=new XSLoadingInGame();
		loading.setVisible(true);
		getUserFlower();
		setItemsView();
		// The limited-free tip is built only when the current work is free.
		if(LimitFree.getInstance().isCurFree()){
			showLimitFreeTip();
		}
	}
	/**
	 * Only raises the flag. While it is set, update() calls itemDetailBG.isClick(), so
	 * itemDetailBG must already exist before this is called.
	 */
	protected void showItemDetail(){
		isConfirmShown=true;
	}
	//根据底图坐标，设置按钮位置
	public void setItemsView(){}
	//由于父类的Init中会调用此方法，所以在子类进行设置
	public void initLayout(){}
	public void disposeLayout(){}
	private void disposeRestFlowerText(){
		if(restFlowerText!=null){
			restFlowerText.dispose();
		}
	}
	//设置显示剩余鲜花的文字
	public void setRestFlowerText(){}
	/**
	 * Disposes the old text sprite before the subclass builds a new one.
	 */
	private void refreshRestFlowerText(){
		disposeRestFlowerText();
		setRestFlowerText();
	}
	/*处理道具相关方法：
	 * setItemsView()
	 * dispose()
	 * getItemPrice(int index)
	 * updateItemPrice(int index)
	 * updateItemButtonStatus(int index)
	 * refreshItemStatus()
	 * popupItemDetail()
	 * updateItems()
	 */
	public void disposeItemsView(){}
	//得到道具价格
	public int getItemPrice(int index){
		// The base shop has no prices. Subclasses return the real value.
		return -1;
	}
	//更新价格文字
	public void updateItemPrice(int index){
	}
	//根据道具的状态，更新按钮
	public void updateItemButtonStatus(int index){
	}
	//刷新所有道具的状态
	private void refreshItemStatus(){
		// Loops over itemCount rather than itemBG.length, so subclasses must keep itemCount in
		// step with the items they actually draw.
		for(int i=0;i<itemCount;i++){
			updateItemPrice(i);
			updateItemButtonStatus(i);
		}
	}
	//处理确认框按钮
	public void updateItemDetailButton(){
	}
	//展示道具状态的弹框
	public void popupItemDetail(){
	}
	//更新所有道具
	private void updateItems(){
		// Every background clicked this frame sets curPurchaseIndex and opens its detail. If
		// several report a click, the last index wins.
		if(itemBG!=null){
			for(int i=0;i<itemBG.length;i++){
				if(itemBG[i]!=null&&itemBG[i].isClick()){
					curPurchaseIndex=i;
					popupItemDetail();
				}
			}
		}
	}
	/**
	 * The literal "success" opens the subclass success popup. Any other string is shown as the
	 * failure text. A null result throws here.
	 */
	protected void popupResult(String result){
		isResultShown=true;
		if(result.equals("success")){
			//购买成功后的提示框，根据需求实现
			popupPurchaseSuccess();
		}else {
			//购买失败
			purchaseFail=new XSMallPurchaseFail(result, false);
		}
	}
	public void popupPurchaseSuccess(){}
	public boolean checkPurchaseSuccess(){
		return false;
	}
	public void closePurchaseSuccess(){
		//关闭购买成功提示框
	}
	//处理按钮
	public void updateButton(){}
	public void proceedPurchase(){
		//调用道具购买接口
	}
	/**
	 * Clears the flag first, then releases the sprites. Subclasses free their own extra detail
	 * parts in the hook.
	 */
	private void closePopupConfirm(){
		isConfirmShown=false;
		if(itemDetailBG!=null){
			itemDetailBG.dispose();
			itemDetailBG=null;
		}
		if(itemDetailTotalPrice!=null){
			itemDetailTotalPrice.dispose();
			itemDetailTotalPrice=null;
		}
		disposeItemDetailOthers();
	}
	private void closeResult(){
		isResultShown=false;
		if(purchaseFail!=null){
			purchaseFail.dispose();
			purchaseFail=null;
		}
		closePurchaseSuccess();
	}
	public void disposeItemDetailOthers(){}
	/**
	 * Closes on the back key, a click on the close button, or a needCloseShop request. It clears
	 * both input flags so the next scene does not see the same press. It returns true only after
	 * this scene is disposed and has been replaced, which lets update() stop.
	 */
	private boolean updateClose( ){
		if(close==null){
			return false;
		}
		boolean isClose=false;
		close.update();
		if(XInput.BackButton||close.isClick()||needCloseShop){
			XInput.BackButton=false;
			XInput.OnTouchDown=false;
			isClose=true;
			dispose();
			System.gc();
			GameTimeStatistics.NewInstance().addTimeIncrement(getClass().getName()+".close");
			// A CUIFromIndex other than -1 returns to that custom UI. Otherwise play goes back to
			// a new game scene.
			if(XGameValue.CUIFromIndex!=-1){//本地游戏
				XGameValue.createCUI(XGameValue.CUIFromIndex);
			}else{
				XVal.scene=new XSGame();
			}
		}
		return isClose;
	}
	/**
	 * While an error popup is alive it gets the frame. Otherwise a pending request shows one
	 * popup, where 1 means retry mode, and the request is reset to -1 so it fires only once.
	 */
	private void updateNetworkError(){
		if((networkError!=null)&&(!networkError.checkReleased())){
			networkError.update();
		}else if(needShowNetworkError!=-1){
			showNetworkError(needShowNetworkError==1);
			needShowNetworkError=-1;
		}
	}
	private void closeLoading(){
		if(loading!=null){
			loading.dispose();
			loading=null;
		}
	}
	private void closeNetworkError(){
		if(networkError!=null){
			networkError.dispose();
			networkError=null;
		}
	}
	/**
	 * Keeps two error popups from stacking. In retry mode, the button asks update() to fetch again
	 * and closing the popup asks to close the shop. The plain OK mode has no callbacks.
	 */
	private void showNetworkError(final boolean showRetry){
		if((networkError!=null)&&(!networkError.checkReleased())){
			return ;
		}
		String button="好的";
		if(showRetry){
			button="重试";
		}
		networkError=new XSNetworkError("网络异常","请检查或打开网络后重试", button, false);
		if(showRetry){
			networkError.setStatusCallBack(new XSBlock.StatusCallBack() {
				@Override
				public void setStatus(int isClick) {
					needGetItems = true;
				}
			});
			networkError.setCloseCallBack(new XSBlock.CloseCallBack() {
				@Override
				public void onClose() {
					needCloseShop = true;
				}
			});
		}
	}

	/**
	 * Requests the balance with load type 1. Only a result of "1" marks the text for refresh, and
	 * only while background is non-null, which is how a disposed scene is detected. A failure is
	 * ignored.
	 */
	private void getUserFlower(){
		needRefreshFlower=false;
		((Activity)XVal.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LGameMall gameMall=new LGameMall("");
				gameMall.LoadDataThread(XGameValue.GameGindex, 1, 0);
				gameMall.setOnFinish(new LoadDataBase.FinishEvent() {
					
					@Override
					public void OnFinish(String result) {
						if (result!=null&&result.equals("1")) {
							if(background!=null){
								needRefreshFlower=true;
							}
						}
					}
				});
			}
		});
		
	}
	/**
	 * Requests the item info with load type 3. On success it hides the loading overlay and
	 * refreshes the items on the next frame. Any other result, null included, queues the retry
	 * error popup.
	 */
	private void getItemsInfo(){
		((Activity)XVal.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LGameMall gameMall=new LGameMall("");
				gameMall.LoadDataThread(XGameValue.GameGindex, 3, 0);
				gameMall.setOnFinish(new LoadDataBase.FinishEvent() {
					
					@Override
					public void OnFinish(String result) {
						if (result!=null&&result.equals("1")) {
							if(background!=null){
								needReleaseLoading=true;
								needRefreshItem=true;
							}
						}else{
							needShowNetworkError = 1;
						}
					}
				});
			}
		});
	}
	private void closeBanFlowerConfirm(){
		isBanFlowerShown=false;
		if(banFlowerConfirm!=null){
			banFlowerConfirm.dispose();
			banFlowerConfirm=null;
		}
	}
	/**
	 * The dialog's sizes and texts are passed as a JSON description. Any button click defers the
	 * close to update() through needCloseBanFlower, and which == 1 also opens the recharge
	 * activity.
	 */
	protected void openBanFlowerConfirm(){
		isBanFlowerShown=true;
		JSONObject json=new JSONObject();
		try {
			json.put(XSConfirmInGame.CONFIRM_WIDTH, 420);
			json.put(XSConfirmInGame.CONFIRM_HEIGHT, 240);
			json.put(XSConfirmInGame.TITLE_HEIGHT, 50);
			json.put(XSConfirmInGame.TEXT_TOP_SPACE, 38);
			json.put(XSConfirmInGame.BUTTON_WIDTH, 170);
			json.put(XSConfirmInGame.BUTTON_HEIGHT, 38);
			json.put(XSConfirmInGame.BUTTON_SPACE, 20);
			json.put(XSConfirmInGame.BUTTON_POS_Y, 29);
			json.put(XSConfirmInGame.RADIUS, 8);
			json.put(XSConfirmInGame.TITLE_FONT_SIZE, 24);
			json.put(XSConfirmInGame.TEXT_FONT_SIZE, 20);
			json.put(XSConfirmInGame.BUTTON_FONT_SIZE, 18);
			json.put(XSConfirmInGame.TITLE, "购买提示");
			json.put(XSConfirmInGame.CONTENT, "此作品可免费畅玩，不用送花");
			json.put(XSConfirmInGame.BUTTON_INFO, "取消||鲜花充值;;1||0");
			json.put(XSConfirmInGame.SHOW_CLOSE, false);
			json.put(XSConfirmInGame.SHOW_SHADOW, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		banFlowerConfirm=new XSConfirmInGame(json);
		banFlowerConfirm.setButtonClick(new XSConfirmInGame.ConfirmButtonClick() {
			@Override
			public void onClick(int which) {
				needCloseBanFlower=true;
				if(which==1){
					openRecharge();
				}
			}
		});
	}
	@Override
	public void dispose() {
		if(background!=null){
			background.dispose();
			background=null;
		}
		if(rightImg!=null){
			rightImg.dispose();
			rightImg=null;
		}
		if(close!=null){
			close.dispose();
			close=null;
		}
		if(flowerIcon!=null){
			if(!flowerIcon.isRecycled()){
				flowerIcon.recycle();
			}
			flowerIcon=null;
		}
		disposeRestFlowerText();
		closeNetworkError();
		disposeItemsView();
		closeLoading();
		closeLimitFreeTip();
		closeResult();
		closePopupConfirm();
		disposeLayout();
		closeBanFlowerConfirm();
	}
	@Override
	public void update() {
		// A pending failure message takes over the whole frame: it opens the result popup and
		// skips everything else.
		if(failMessage!=null&&failMessage.length()>0){
			popupResult(failMessage);
			failMessage=null;
			return;
		}
		updateNetworkError();
		if(needGetItems){
			needGetItems=false;
			getItemsInfo();
		}
		if(needRefreshFlower){
			needRefreshFlower=false;
			refreshRestFlowerText();
		}
		if(needRefreshItem){
			needRefreshItem=false;
			refreshItemStatus();
		}
		// The close button and back key count only when no popup is open. This way the back key
		// closes the popup first and not the shop. A true result means this scene is already
		// disposed, so nothing below may run.
		if((!isConfirmShown&&!isResultShown&&!isBanFlowerShown)&&updateClose()){
			return ;
		}
		// Once the item fetch succeeds the overlay is hidden. While it is still shown, all further
		// interaction is blocked.
		if(loading!=null){
			if(needReleaseLoading){
				loading.setVisible(false);
				needReleaseLoading=false;
			}
			if (loading!=null&&loading.isShow()) {
				return;
			}
		}
		// The result popup closes on the back key, on the failure dialog's own close check, or on
		// the subclass reporting its success popup done. Closing re-reads the balance and item
		// states, because a purchase may have changed both.
		if(isResultShown){
			boolean needClose=XInput.BackButton;
			if(purchaseFail!=null){
				purchaseFail.update();
				if(!needClose){
					needClose=purchaseFail.checkNeedClose();
				}else{
					needClose=true;
				}
			}
			if(!needClose){
				if(checkPurchaseSuccess()){
					needClose=true;
				}
			}
			if(needClose){
				XInput.BackButton=false;
				closeResult();
				getUserFlower();
				needRefreshItem=true;
			}
			return;
		}
		// Tapping the detail background or pressing back dismisses the detail popup. Button
		// handling inside it belongs to the subclass.
		if(isConfirmShown){
			updateItemDetailButton();
			if(XInput.BackButton||itemDetailBG.isClick()){
				XInput.BackButton=false;
				closePopupConfirm();
			}
			return;
		}
		// The dialog is closed here and not inside its click callback, so disposal happens between
		// its updates.
		if(isBanFlowerShown){
			if(banFlowerConfirm!=null){
				banFlowerConfirm.update();
				if(XInput.BackButton){
					XInput.BackButton=false;
					needCloseBanFlower=true;
				}
				if(needCloseBanFlower){
					needCloseBanFlower=false;
					closeBanFlowerConfirm();
				}
			}
			return;
		}
		// Normal shop input is reached only when no popup or loading overlay is active.
		updateLimitFreeTip();
		updateButton();
		updateItems();
	}
	@Override
	public boolean onUpDateKeyBoard() {
		return false;
	}
	//弹出登录页面（因为按钮状态的问题）
	protected void openToLogin(){
		((OrgPlayerActivity) XVal.context).openLogin();
		 ((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
	            @Override
	            public void callBack(int isSuccess) {
	                if (MyApplication.userData.login.isLogin) {
	                    OperationCloud.getIntenface().InitForGmeLogin(null);
	                    getItemsInfo();
	                }
	            }
	        });
	}
	
	//弹出充值页面
    protected void openToSendFlower() {
        ((OrgPlayerActivity) XVal.context).openRechargePage("flower", 6, null);
        ((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
            @Override
            public void callBack(int isSuccess) {
                getUserFlower();
            }
        });

    }
    /**
     * A logged-in user goes straight to payment. Otherwise the user logs in first, and then the
     * item is checked again before any payment.
     */
    protected void openPurchase(final int ID,final String name,final int price,final Bitmap icon){
    	if(MyApplication.userData.login.isLogin){
			gotoPurchase(ID, name, price, icon);
		}else{//先登录，再购买
			((OrgPlayerActivity) XVal.context).openLogin();
			((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
	            @Override
	            public void callBack(int isSuccess) {
	                if (MyApplication.userData.login.isLogin) {
	                    OperationCloud.getIntenface().InitForGmeLogin(null);
	                    refreshAllItemsAfterLogin(ID, name, price, icon);
	                }
	            }
	        });
		}
    }
    //重新获取激活状态，并更新UI
    private void refreshAllItemsAfterLogin(final int ID,final String name,final int price,final Bitmap icon){
    	new Thread(new Runnable() {
			@Override
			public void run() {
				LGameMall.getAllItemsInfo(XGameValue.GameGindex);
				if(XGameValue.data.serverItemsInfo.optInt(""+ID)<=0){
					gotoPurchase(ID, name, price, icon);
				}else if(background!=null){//登录后，已经受权购买，恢复按钮功能
					needRefreshItem=true;
					getUserFlower();
				}
			}
		}).start();
    }
    /**
     * The icon is Base64-encoded with its newlines stripped and then recycled, so the caller's
     * bitmap can no longer be used afterwards. A null icon sends an empty imgUrl. The callback
     * value 1 applies the purchase locally and then re-reads the items and flowers.
     */
    private void gotoPurchase(int id,String name,int price,Bitmap icon){
		JSONObject jsonObj = new JSONObject();
        try {
        	String data="";
            if (icon != null) {
                data = OBitmap.convertBitmapToBase64(icon);
                icon.recycle();
            }
            jsonObj.put("imgUrl", data.replaceAll("\n", ""));
            jsonObj.put("name", name);
            jsonObj.put("price", price);
            jsonObj.put("actionID", id);
            jsonObj.put("actionNum", purchaseCount);
            jsonObj.put("gaveFlowers", XGameValue.data.availableMoney);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((OrgPlayerActivity) XVal.context).openRechargePage("mall", 1, jsonObj);
        ((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
            @Override
            public void callBack(int isSuccess) {
                if (isSuccess == 1) {
                	proceedPurchase();
                	getItemsInfo();
                	getUserFlower();
                }
            }
        });
	}
    private void openRecharge(){
        Intent intent = new Intent();
        intent.setClass(XVal.context, RechargeShopActivity.class);
        XVal.context.startActivity(intent);
    }
    
    /**
     * The message from LimitFree is used as it is. While a limited-free period is running, it gets
     * the free item names appended, or is replaced by the no-items text when there are none.
     */
    private void showLimitFreeTip(){
    	String tip=LimitFree.getInstance().getMessage();
    	if(LimitFree.getInstance().checkCurInLimitFree()){//处于限免中
			String name=getLimitFreeItemsName();
			if(name.length()<=0){
				tip="该作品中没有限免类商品。";
			}else{
				tip+=" "+name+"。";
			}
    	}
		limitFreeClose=new XSprite(XBitmap.ABitmap("system/shop/closeWhite.png"));
		limitFreeClose.setZ(Z+26);
		Paint paint=new Paint();
		paint.setTextSize(20);
		int fontSize=(int)paint.getFontSpacing();
		int width=478;
		int height=30;
		int verticalSpacing=28;
		// Portrait screens, where GWidth < GHeight, get a narrower text area (298 instead of 478)
		// and a larger bottom margin (42 instead of 30).
		if(XVal.GWidth<XVal.GHeight){
			width=298;
			height=42;
		}
		int maxWidth=0;
		List<String> list=new ArrayList<String>();
		int v=(int)paint.measureText(tip);
		// Greedy wrap, one character at a time. For example, with width 298 and each character
		// measuring 20px, 14 characters take 280 and fit, the 15th would make 300, so the line
		// breaks after 14. maxWidth keeps the widest finished line.
		if(v>width){//tip长度超过区域宽度
			String str="";
			for(int i=0;i<tip.length();i++){
				String c=""+tip.charAt(i);
				v=(int)paint.measureText(str+c);
				if(v>width){//若某行超出了区域宽度，那么不添加进去
					list.add(str);
					int tempWidth=(int)paint.measureText(str);
					if(tempWidth>maxWidth){
						maxWidth=tempWidth;
					}
					str=c;
				}else{//当前行未超出区域宽度
					str+=c;
				}
			}
			list.add(str);
			int tempWidth=(int)paint.measureText(str);
			if(tempWidth>maxWidth){
				maxWidth=tempWidth;
			}
		}else{
			list.add(tip);
			maxWidth=v;
		}
		// Worked example: a 20px close icon and 280px of text give 2*20 + 280 + 48 = 368. If the
		// font spacing were 24, three lines would give a height of 24 + 2*28 + 24 = 104.
		int bkWidth=2*limitFreeClose.width+maxWidth+24*2;
		int bkHeight=2*12+(list.size()-1)*verticalSpacing+fontSize;
		Bitmap bitmap=OBitmap.createColorBitmap(bkWidth,bkHeight, 0xE52E2F31);
		bitmap=OBitmap.getRoundCorner(bitmap, 8);
		limitFreeTip=new XSprite(bitmap);
		limitFreeTip.setZ(Z+25);
		// The tip is centred horizontally, and its bottom sits the chosen margin above the screen
		// bottom.
		limitFreeTip.x=(XVal.GWidth-limitFreeTip.width)/2;
		limitFreeTip.y=XVal.GHeight-height-limitFreeTip.height;
		for(int i=0;i<list.size();i++){
			// The line top starts at the 12px padding, shifted by half the gap between the font
			// spacing and the 20px size. Each following line is 28px lower.
			limitFreeTip.drawText(list.get(i), 24, 12-(fontSize-20)/2+i*verticalSpacing, new XColor(255,255,255), 20, 0, null);
		}
		// The icon sits one icon width in from the right edge, inside the two icon widths reserved
		// in bkWidth, and is centred vertically.
		limitFreeClose.x=limitFreeTip.x+limitFreeTip.width-2*limitFreeClose.width;
		limitFreeClose.y=limitFreeTip.y+(limitFreeTip.height-limitFreeClose.height)/2;
	}
	
	/**
	 * The tip stays on screen until its own close icon is clicked.
	 */
	private void updateLimitFreeTip(){
		if(limitFreeClose!=null){
			if(limitFreeClose.isClick()){
				closeLimitFreeTip();
			}
		}
	}
	private void closeLimitFreeTip(){
		if(limitFreeTip!=null){
			limitFreeTip.dispose();
			limitFreeTip=null;
		}
		if(limitFreeClose!=null){
			limitFreeClose.dispose();
			limitFreeClose=null;
		}
	}
	//得到处于限免中的商品描述
	public String getLimitFreeItemsName(){
		return "";
	}
	
	//遍历道具，更改变量值（0:赋值;1:加;2:减;3:乘;4:除;5:取余）
	private void addVarForItemAttribute(DShopItemAttributeInfo[] infos) {
		int length = infos != null ? infos.length : 0;
		for (int i = 0; i < length; i++) {
			int val=XGameValue.system.vars.GetVar(infos[i].pID);
			switch (infos[i].pOperation) {
			case 0:
				val=infos[i].pVar;
				break;
			case 1:
				val += infos[i].pVar;
				break;
			case 2:
				val -= infos[i].pVar;
				break;
			case 3:
				val *= infos[i].pVar;
				break;
			case 4:
				if(infos[i].pVar!=0){
					val /= infos[i].pVar;
				}else{
					val=infos[i].pVar;
				}
				break;
			case 5:
				if(infos[i].pVar!=0){
					val %= infos[i].pVar;
				}else{
					val=infos[i].pVar;
				}
				break;
			default:
				break;
			}
			XGameValue.system.vars.SetVar(infos[i].pID,val);
		}
	}
	
	/**
	 * Applies the whole attribute list num times, and does nothing when num <= 0. For example, add
	 * 5 with num 3 adds 15, while multiply by 2 with num 3 multiplies by 8.
	 */
	protected void addVarForItemAttribute(DShopItemAttributeInfo[] infos,int num) {
		for(int i=0;i<num;i++){
			addVarForItemAttribute(infos);
		}
	}
}
