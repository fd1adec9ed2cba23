/*
 * Runs the save/load slot screen against cloud saves. initMore points DSaveFile.cloudUrl at the
 * logged-in user's folder, loads cached cloud data from disk if none is in memory, and starts a
 * background thread that syncs slot info with the server. When that thread finishes it sets the
 * volatile downOver flag, and the next update() redraws every slot button with its thumbnail,
 * date, map name and limit-free badge. cmdLoad and cmdSave check limit-free status and slot
 * permissions before touching data. When they refuse, a confirm dialog sends the player to the
 * flower recharge page or to sharing.
 */
package engine.game.scene;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import engine.game.Cloud.OperationCloud;
import engine.game.data.DSaveFile;
import engine.game.gamemodel.LimitFree;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.data.DText;

import java.io.File;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.business.share.newingameshare.InGameShare;

import org.json.JSONObject;

public class XSFileCloud extends XSFile {
	/**
	 * Set by the thread in cloudSaveHandle and read and cleared by update(). Being volatile makes
	 * the thread's write visible to the loop.
	 */
	private volatile boolean downOver;
	public static final int NONE = 11, OLD = 12, NEW = 13, OK = 14,
			NEWSAVE = 15, OLDSAVE = 16;
	/**
	 * While limitFreeTips is non-null, update() handles only a click on it, so the tip blocks all
	 * other input until it is dismissed.
	 */
	private XSprite limitFreeTipsShade;
	private XSprite limitFreeTips;

	/**
	 * Bulid below unpacks this two-element array in the same order: title flag, then save flag.
	 */
	public XSFileCloud(boolean fTitle, boolean isSave) {
		super(new boolean[] { fTitle, isSave });
	}

	/**
	 * Draws the badge at the same picX/picY as the thumbnail, so it sits on top of it. If the
	 * image fails to load, nothing is drawn.
	 */
	private void DrawLimitFree(XButton button) {
		Bitmap bmm = XBitmap.ABitmap("system/cloud/cloud_Limit_free.png");
		if (bmm != null) {
			Canvas draw = new Canvas(button.getSprite().getBitmap());

			draw.drawBitmap(bmm, data.picX, data.picY, new Paint());
			bmm.recycle();
			button.getSprite().updateBitmap();
		}
	}

	/**
	 * Always loads with the cloud flag set to true. isCloud only decides whether the cloud
	 * interface's delete is then called for the slot.
	 */
	public static void Load(int saveIndex, boolean isCloud) {
		DSaveFile.LoadData(saveIndex, true);
		if (isCloud) {
			OperationCloud.getIntenface().delete(saveIndex);
		}
	}

	/**
	 * Captures the scene into the shared XGameValue.saveBitmap and writes the thumbnail under
	 * cloudUrl. The bitmap is kept until after UpLoadSave, then recycled and nulled so the next
	 * capture starts fresh.
	 */
	public static void Save(int saveIndex) {
		XGameValue.saveBitmap = XGameValue.MakeScene();
		DSaveFile.SaveData(saveIndex, true);
		if (XGameValue.saveBitmap != null) {
			OBitmap.saveBmp(
					DSaveFile.cloudUrl + "save_pic" + saveIndex + ".jpg0cloud",
					XGameValue.saveBitmap, Bitmap.CompressFormat.JPEG, true);
			XSModFile.saveFile(7, saveIndex);
		}
		OperationCloud.getIntenface().UpLoadSave();
		if (XGameValue.saveBitmap != null) {
			if (!XGameValue.saveBitmap.isRecycled())
				XGameValue.saveBitmap.recycle();
		}
		XGameValue.saveBitmap = null;
	}


	@Override
	public void initMore() {
		// Set only while cloudUrl is empty. Later paths are prefixed with it; for example, uid 42
		// gives "42/save_pic3.jpg0cloud".
		if (MyApplication.userData.login.isLogin && TextUtils.isEmpty(DSaveFile.cloudUrl)) {
			DSaveFile.cloudUrl = MyApplication.userData.login.uid + "/";
		}
		if (isCloud && MyApplication.userData.login.isLogin && !OperationCloud.getIntenface().hasCloudSave()) {
			OperationCloud.getIntenface().readDisk();
		}

		// Cleared before the thread starts, so update() refreshes only after this download
		// finishes.
		downOver = false;
		cloudSaveHandle();
	}


	private void upDateForSave(int saveIndex) {
		OperationCloud.getIntenface().upWebSave(saveIndex);
	}


	/**
	 * ReadHead returns null for a slot without data, and the button is then left as it is. info[0]
	 * feeds the date text and info[1] the map-name text.
	 */
	private void setButtonInfo(XButton button, int saveIndex) {
		String[] info;
		info = DSaveFile.ReadHead(saveIndex, isCloud);
		/** 显示存档信息 **/
		if (info != null) {
			if (data.showMinPic) {
				File file;
				if (isCloud) {
					file = new File(XSModFile.isModGameAndModFile() + DSaveFile.cloudUrl +"save_pic" + saveIndex + ".jpg0cloud");
				} else {
					file = new File(XSModFile.isModGameAndModFile() + "save_pic" + saveIndex + ".jpg0");
				}

				if (file.exists()) {
					Bitmap bmm;
					Canvas draw = new Canvas(button.getSprite().getBitmap());
					if (!isCloud) {
						bmm = OBitmap
								.LoadBitampAllPath(XSModFile.isModGameAndModFile()+"save_pic" + saveIndex
										+ ".jpg", null);
					}else {
						bmm = OBitmap.LoadBitampAllPath(file.getPath());
					}
					if (bmm != null) {
						draw.drawBitmap(bmm, data.picX, data.picY, new Paint());
						bmm.recycle();
						button.getSprite().updateBitmap();
					}
				}
				// The badge needs both a server header marking the slot IsFreeLimit == 1 and a
				// positive price/flower difference for the game.
				if(OperationCloud.getIntenface().GameClouds.get(saveIndex)!=null && OperationCloud.getIntenface().GameClouds.get(saveIndex).Header!=null
						&& OperationCloud.getIntenface().GameClouds.get(saveIndex).Header.IsFreeLimit == 1) {
					if(XGameValue.data.getDiffGamePriceAndFlower()>0){
						DrawLimitFree(button);
					}
				}
			}
			// Clearing first keeps repeated refreshes from stacking duplicate text.
			button.buttonText.clear();
			if (data.showDate) {
				button.buttonText.addText(new DText(info[0], data.dateX,
						data.dateY, XGameValue.data.System.FontUiColor));
			}
			if (data.showMapName) {
				button.buttonText.addText(new DText(info[1], data.nameX,
						data.nameY, XGameValue.data.System.FontUiColor));
			}
		}
	}

	/**
	 * Local screens return at once. Cloud slots are redrawn from the freshly downloaded data, and
	 * the back and draw2 layers are pushed again.
	 */
	private void updateControl(int saveIndex) {
		if (!isCloud) {
			return;
		}

		XButton button = buttons[saveIndex];
		button.draw2.clearBitmap();
		setButtonInfo(button, saveIndex);
		button.update();
		if(button.back!=null){
			button.back.updateBitmap();
		}
		if(button.draw2!=null) {
			button.draw2.updateBitmap();
		}
	}


	@Override
	public void Bulid(Object st) {
		boolean[] b = (boolean[]) st;
		FTitle = b[0];
		IsSave = b[1];
		// Forced to true whatever the flags say, so this screen always reads and writes cloud
		// slots.
		isCloud = true;
	}

	@Override
	protected void updateSwitchCloudButton() {
		if (localSwitchButton != null) {
			localSwitchButton.update();
			if (localSwitchButton.isClick()) {
				// While limit-free is active, a save screen with a positive flower difference
				// shows the cloud-only tip instead of switching. Otherwise the switch happens
				// through isExitOtherSave on the next update().
				if(LimitFree.getInstance().checkCurInLimitFree() && XGameValue.data.getDiffGamePriceAndFlower() > 0 && IsSave){
					showTips();
				}else {
					isExitOtherSave = true;
				}
			}
		}
	}

	@Override
	public void Init() {
		super.Init();
	}

	@Override
	public XButton SetButton(int ix, Bitmap back, Bitmap back2) {
		XButton button;
		button = new XButton(back, back2, "", viewport, true, false, textYype,
				teShadowColor);

		// Lays the slots out row by row. With 3 columns, ix 4 lands at x = spanCol and y =
		// spanRow.
		button.setX((ix % data.column) * data.spanCol);
		button.setY((ix / data.column) * data.spanRow);

		button.setVisible(true);
		button.tag = "Click";
		button.index = ix;
		setButtonInfo(button, ix);
		return button;
	}

	@Override
	public void cmdLoad(int saveIndex){
		//迷题限免状态不可用
		if(OperationCloud.getIntenface().GameClouds.get(saveIndex)!=null && OperationCloud.getIntenface().GameClouds.get(saveIndex).Header!=null
				&& OperationCloud.getIntenface().GameClouds.get(saveIndex).Header.IsFreeLimit == 1
				&& !LimitFree.getInstance().checkCurInLimitFree()){
			// A limit-free slot loaded after limit-free has ended is refused unless
			// canReadAllIndex allows reading every slot.
			if (!OperationCloud.getIntenface().canReadAllIndex()) {//没开启读取全部档
				showLimitFreeFrame();
				return;
			}
		}
		// 1 means success. On a cloud screen, -1 shows an error toast, and any other value fails
		// silently.
		int key = DSaveFile.LoadData(saveIndex, isCloud);
		if (key == 1) {
			if (MyApplication.userData.login.isLogin) {
				/** 限免迷题开关关闭时 且服务端为限免存档时 复活数据需要覆盖到本地档 **/
				if(!LimitFree.getInstance().checkCurInLimitFree() && OperationCloud.getIntenface().GameClouds != null && OperationCloud.getIntenface().GameClouds.get(saveIndex) != null
						&& OperationCloud.getIntenface().GameClouds.get(saveIndex).Header!=null
						&& OperationCloud.getIntenface().GameClouds.get(saveIndex).Header.IsFreeLimit == 1){
					// A result of 2 saves the current extra vars locally. A negative result first
					// reloads extra vars from slot 0 and then saves them. In both cases
					// saveDiskForLimteChange persists the change.
					int isSucc = OperationCloud.getIntenface().DownLoadSaveExInfo(101);
					if(isSucc == 2) {
						DSaveFile.SaveIVarsEx(true);
					}else if (isSucc<0){
						DSaveFile.LoadVarsEx(0);
						DSaveFile.SaveIVarsEx(true);
					}
					OperationCloud.getIntenface().saveDiskForLimteChange();
				}else {
					// Skipped once isDownVarExFirst is set.
					if (!OperationCloud.getIntenface().isDownVarExFirst) {
						OperationCloud.getIntenface().DownLoadSaveExInfo(0);//下载扩展复活数据
					}
				}
			}
			operationSuccess = true;
			FadeScene(1, 0, true);

			// The load counter is persisted through SaveSaveHis after each successful load.
			OperationCloud.getIntenface().readCloudNum++;
			DSaveFile.SaveSaveHis(OperationCloud.getIntenface().readCloudNum);
		} else if (isCloud) {
			if (key == -1) {
				((Activity) XVal.context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						OrgToast.show(XVal.context, "读档产生异常，建议退出作品后联网再试");
					}
				});
			}

		}

	}

	@Override
	public void cmdSave(int saveIndex) {

		// Saving into a slot with no GameClouds entry, while cloud saves exist and limit-free is
		// off, needs canSaveAllIndex; otherwise the send-flower page opens.
		if(!LimitFree.getInstance().checkCurInLimitFree() && OperationCloud.getIntenface().hasCloudSave() && OperationCloud.getIntenface().GameClouds.get(saveIndex)==null) {
			if(!OperationCloud.getIntenface().canSaveAllIndex()) {//没开启覆盖全部档
				showSendFlowerPage();
				return;
			}
		}

		// Follows the same order as Save, but uploads only this slot through upWebSave. It then
		// redraws the button, leaves the screen and updates the extra-data timestamps.
		XGameValue.saveBitmap = XGameValue.MakeScene();
		DSaveFile.SaveData(saveIndex, isCloud);
		operationSuccess = true;
		if (XGameValue.saveBitmap != null) {
			OBitmap.saveBmp(DSaveFile.cloudUrl + "save_pic" + saveIndex + ".jpg0cloud",
					XGameValue.saveBitmap, Bitmap.CompressFormat.JPEG, true);
			upDateForSave(saveIndex);
			XSModFile.saveFile(7, saveIndex);
		}
		updateButtonDraw(saveIndex);
		if (XGameValue.saveBitmap != null) {
			if (!XGameValue.saveBitmap.isRecycled())
				XGameValue.saveBitmap.recycle();
		}
		XGameValue.saveBitmap = null;
		CmdBack();
		OperationCloud.getIntenface().updateExTimeNow();
		OperationCloud.getIntenface().updateEx(1);
	}

	@Override
	public void update() {
		// Overlays are checked from the top down and each returns early, so only the topmost one
		// receives input in a frame.
		if(updateFirstTip()){
			return;
		}
		if(updateCloudSaveTip()){
			return;
		}
		if(limitFreeTips != null){
			if(limitFreeTips.isClick()){
				closeTips();
			}
			return;
		}
		if (confirmInGame != null) {
			confirmInGame.update();
			if (needCloseConfirm) {
				closeConfirm();
			}
			return;
		}
		if (isExitOtherSave) {
			isSaveType = true;
			FadeScene(1, 0, true);
			isExitOtherSave = false;
		}
		// Counts down frames; if the screen is exiting, dispose runs when the count reaches 0.
		if (wait > 0) {
			wait--;
			if (isExit && wait == 0) {
				dispose();
			}
			return;
		}

		// Runs once per completed download because the flag is cleared right after all buttons are
		// refreshed.
		if(downOver){
			for (int i = 0; i < buttons.length; i++) {
				updateControl(i);
			}
			downOver = false;

		}

		if (updateMove()) {
			return;
		}
		updateButton();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Also releases any limit-free tip sprites, which super.dispose has no field for.
		closeTips();
	}

	/**
	 * Nulling the fields is what stops update() from blocking on limitFreeTips.
	 */
	private void closeTips(){
		if(limitFreeTipsShade != null){
			limitFreeTipsShade.dispose();
			limitFreeTipsShade = null;
		}
		if(limitFreeTips != null){
			limitFreeTips.dispose();
			limitFreeTips = null;
		}
	}
	/** 限免中且需补送鲜花时 切换本地存档前弹出只能使用云存档的提示 **/
	private void showTips(){
		// A full-screen shade at alpha 153/255 sits at Z 6009, just under the tip at 6010. The tip
		// is centered, so a 200-wide tip on a 640-wide shade gets x = 220.
		limitFreeTipsShade = new XSprite(XVal.GWidth, XVal.GHeight, new XColor(0,0,0,153));
		limitFreeTipsShade.setZ(6009);
		limitFreeTipsShade.visible = true;
		limitFreeTips = new XSprite(XBitmap.ABitmap("system/cloud/onlySaveCloud.png"));
		limitFreeTips.x = (limitFreeTipsShade.width -limitFreeTips.width)/2;
		limitFreeTips.y = (limitFreeTipsShade.height -limitFreeTips.height)/2;
		limitFreeTips.setZ(6010);
		limitFreeTips.visible = true;

	}

	/** 存档位下载多线程 **/
	private void cloudSaveHandle(){
		// Network work runs off the game loop. The upload follows only when DownLoadSaveInfo
		// returns true, but downOver is set either way so the buttons still refresh after a
		// failure.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (OperationCloud.getIntenface().DownLoadSaveInfo()) {
					OperationCloud.getIntenface().UpLoadSaveInfo(OperationCloud.getIntenface().UpLoadSave(), -1);
				}
				downOver = true;
			}
		}).start();
	}
	/** 限免结束后读取限免存档时 提示补送鲜花 **/
	private void showLimitFreeFrame(){
		// This local data hides the inherited layout field. A JSON failure is only logged, and the
		// dialog is still built from the keys that were put.
		JSONObject data = new JSONObject();
		try {
			String content = "作品限免已结束，限免存档需要|n补送 "+XGameValue.data.getDiffGamePriceAndFlower()+" 朵鲜花才能继续使用。";
			data.put(XSConfirmInGame.CONFIRM_WIDTH, 345);
			data.put(XSConfirmInGame.CONFIRM_HEIGHT, 220);
			data.put(XSConfirmInGame.TITLE_HEIGHT,50);
			data.put(XSConfirmInGame.BUTTON_WIDTH,120);
			data.put(XSConfirmInGame.BUTTON_HEIGHT,36);
			data.put(XSConfirmInGame.BUTTON_SPACE,35);
			data.put(XSConfirmInGame.BUTTON_POS_Y,20);
			data.put(XSConfirmInGame.TEXT_TOP_SPACE,32);
			data.put(XSConfirmInGame.RADIUS,6);
			data.put(XSConfirmInGame.TITLE_FONT_SIZE,24);
			data.put(XSConfirmInGame.TEXT_FONT_SIZE,18);
			data.put(XSConfirmInGame.BUTTON_FONT_SIZE,18);

			data.put(XSConfirmInGame.TITLE,"档位提示");
			data.put(XSConfirmInGame.CONTENT,content);
			data.put(XSConfirmInGame.LINE_SPACE,8);
			data.put(XSConfirmInGame.BUTTON_INFO,"取消||送花;;1||0");
			data.put(XSConfirmInGame.SHOW_SHADOW, true);
			data.put(XSConfirmInGame.NEED_ADJUST_PORTRAIT, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reset before the new dialog. The click callback sets it, and update() then closes the
		// dialog.
		needCloseConfirm = false;
		confirmInGame = new XSConfirmInGame(data);
		confirmInGame.setButtonClick(new XSConfirmInGame.ConfirmButtonClick() {
			@Override
			public void onClick(int buttonIndex) {
				// Button 1 opens recharge with the missing flower count preset.
				if(buttonIndex == 1){
					openSendFlower(XGameValue.data.getDiffGamePriceAndFlower());
				}
				needCloseConfirm = true;

			}
		});

	}
	/** 存档位不足 提示送花或分享 **/
	private void showSendFlowerPage(){
		JSONObject data = new JSONObject();
		int confirmWidth = 290,confirmheight = 343,btnWidth = 216,btnHeight = 38,btnSpace = 24, textSpace = 38,btnPosY = 30,lineSpace = 10;
		// Portrait keeps the defaults; landscape uses a wider, shorter box with narrower buttons.
		if(XVal.GHeight > XVal.GWidth){

			confirmWidth = 290;confirmheight = 343; btnWidth = 216; btnPosY = 30;
		}else{
			confirmWidth = 420;confirmheight = 280; btnWidth = 170; btnPosY = 29;
			btnSpace = 20;
		}
		String content = "您现在只有一个存档位|n|C[255,172,28]送花|C[44,44,44]后可以开启所有存档位|n"
				+"|C[255,172,28]分享|C[44,44,44]可得野花|I[system/cloud/wild_flower.png,6]";
		try {
			data.put(XSConfirmInGame.CONFIRM_WIDTH, confirmWidth);
			data.put(XSConfirmInGame.CONFIRM_HEIGHT, confirmheight);
			data.put(XSConfirmInGame.TITLE_HEIGHT,50);
			data.put(XSConfirmInGame.BUTTON_WIDTH,btnWidth);
			data.put(XSConfirmInGame.BUTTON_HEIGHT,btnHeight);
			data.put(XSConfirmInGame.BUTTON_SPACE,btnSpace);
			data.put(XSConfirmInGame.BUTTON_POS_Y,btnPosY);
			data.put(XSConfirmInGame.TEXT_TOP_SPACE,textSpace);
			data.put(XSConfirmInGame.RADIUS,8);
			data.put(XSConfirmInGame.TITLE_FONT_SIZE,24);
			data.put(XSConfirmInGame.TEXT_FONT_SIZE,18);
			data.put(XSConfirmInGame.BUTTON_FONT_SIZE,18);

			data.put(XSConfirmInGame.TITLE,"档位提示");
			data.put(XSConfirmInGame.CONTENT,content);
			data.put(XSConfirmInGame.LINE_SPACE,lineSpace);
			data.put(XSConfirmInGame.BUTTON_INFO,"送花||分享;;0||0");
			data.put(XSConfirmInGame.SHOW_CLOSE,true);
			data.put(XSConfirmInGame.SHOW_SHADOW, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		needCloseConfirm = false;
		confirmInGame = new XSConfirmInGame(data);
		confirmInGame.setButtonClick(new XSConfirmInGame.ConfirmButtonClick() {
			@Override
			public void onClick(int buttonIndex) {
				// Button 0 opens recharge with no preset count, and button 1 opens sharing.
				if(buttonIndex == 0){
					openSendFlower(0);
				}else if(buttonIndex == 1){
					openShare();
				}
				needCloseConfirm = true;
			}
		});

	}
	/**
	 * Passes the preset as JSON to the activity's recharge page. The cast needs XVal.context to be
	 * an OrgPlayerActivity.
	 */
	private void openSendFlower(int defaultFlowers){
		JSONObject data = new JSONObject();
		try {
			data.put("defaultFlowers", defaultFlowers);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((OrgPlayerActivity) XVal.context).openRechargePage("flower", 7, data);
	}

	/***
	 * 分享游戏
	 */
	private void openShare(){

		((Activity)XVal.context).runOnUiThread(new Runnable() {
			// Built on the UI thread and stored in the activity's menuShare.
			@Override
			public void run() {
				((OrgPlayerActivity) XVal.context).menuShare = new InGameShare(
						XVal.context, XGameValue.GameGindex, XGameValue.GameName, OrgPlayerActivity.gamePath);
				((OrgPlayerActivity) XVal.context).menuShare.showDialog();
			}
		});

	}


}
