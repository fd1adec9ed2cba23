/*
 * Runs the save/load slot screen. Init reads the slot layout from the system save data and builds
 * a grid of slot buttons inside a scrollable viewport, plus a background, a close button and the
 * cloud/local switch buttons, then fades them in. On every frame, update checks in order the guide
 * tips, an open confirm dialog, a pending switch, the fade countdown, drag scrolling, button
 * clicks and TV keys, and the first of these that applies ends that frame's work. A slot click
 * saves, with a scene snapshot as its thumbnail, or loads, and then the screen fades out. dispose
 * releases everything and picks the next scene from operationSuccess, needGotoScreen, isSaveType
 * and the CUI index captured in Init.
 */
package engine.game.scene;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import engine.game.Cloud.OperationCloud;
import engine.game.canvas.CMessage;
import engine.game.data.DButton;
import engine.game.data.DSaveData;
import engine.game.data.DSaveFile;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import meltera.rt.XViewport;

import weldavan.game.data.DText;
import weldavan.game.scene.SBase;

import java.io.File;
import java.net.URLDecoder;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.homepager.self.gameshop.toappmarket.ToMarketDialog;
import main.opalyer.homepager.self.gameshop.toappmarket.mvp.AppMarketStatus;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONObject;

public class XSFile extends SBase implements IKeyBoardEvent {

	/**
	 * Passes data straight to SBase; Bulid casts it to boolean[], so it must be a boolean array of
	 * at least two entries.
	 */
	public XSFile(Object data) {
		super(data);
	}

	/**
	 * Set when the player asks to switch to the other save store; update turns it into a fade-out
	 * with isSaveType set.
	 */
	protected boolean isExitOtherSave;
	/**
	 * Once true, dispose opens the other store's screen instead of returning to the game.
	 */
	protected boolean isSaveType;

	protected DSaveData data;
	protected XButton[] buttons;
	private XButton closeButton;
	private XSprite back;
	protected XViewport viewport;
	/**
	 * True when opened from the title screen: back goes straight to XSTitle, tempTitle exists, and
	 * message boxes are left alone.
	 */
	protected boolean FTitle;
	/**
	 * Chooses what a slot click does: save when true, load when false.
	 */
	protected boolean IsSave;
	/**
	 * Frames left in the current fade; while positive, update only counts down.
	 */
	protected int wait;
	protected XSprite firstTip;
	/**
	 * Passed to every DSaveFile call to pick the store; Bulid sets it false, and dispose uses it
	 * to decide which screen a switch opens.
	 */
	protected boolean isCloud;
	public XButton cloudSwitchButton;
	public XButton localSwitchButton;
	private XSTopTip tip;
	/**
	 * Guide page shown: 0 is the local guide, 1 the cloud guide, and anything past 1 closes it.
	 */
	private int curFirstTipIndex;
	private XSprite tempTitle;
	protected int textYype;
	public XColor teShadowColor;
	private XSprite cloudTip;
	/**
	 * Captured in Init from XGameValue.CUIFromIndex; -1 makes dispose return to XSGame rather than
	 * recreate a CUI.
	 */
	private int CUIIndex;
	/**
	 * Largest scroll distance in pixels; viewport.oy is kept between -endPos and 0.
	 */
	private int endPos;

	/**
	 * When false, dispose opens no follow-up scene unless operationSuccess is set.
	 */
	private boolean needGotoScreen;

	/**
	 * Packs the flags in the order Bulid unpacks them: title flag first, save flag second.
	 */
	public XSFile(boolean fTitle, boolean isSave) {
		super(new boolean[] { fTitle, isSave });
	}

	@Override
	public void Bulid(Object data) {

		boolean[] value = (boolean[]) data;
		FTitle = value[0];
		IsSave = value[1];
		isCloud = false;

	}

	protected boolean isExit;

	/**
	 * From the title, the title scene is installed here and dispose runs at once. Otherwise a
	 * five-frame fade-out starts, and update calls dispose when wait reaches 0.
	 */
	public void CmdBack() {
		if (XGameValue.statistics != null) {
			XGameValue.statistics.addTimeIncrement(this.getClass().getName()
					+ "CmdBack");
		}
		if (FTitle)
		{

			XVal.scene = new XSTitle(false);
			// Must come before dispose so that dispose's scene choice does not replace the XSTitle
			// set just above.
			setNeedGotoScreen(false);
			this.dispose();
		} else {
			FadeScene(1F, 0F, true);
		}
	}

	/**
	 * Blocked while XGameValue.logic is in collection mode; a top tip is shown instead and nothing
	 * is saved or loaded.
	 */
	public void CmdClick(int Index) {
		if (XGameValue.logic != null && XGameValue.logic.inCollection) {
			showTip();
			return;
		}

		if (XGameValue.statistics != null) {
			XGameValue.statistics.addTimeIncrement(this.getClass().getName()
					+ IsSave);
		}
		if (IsSave)
		{
			cmdSave(Index);

		} else
		{
			cmdLoad(Index);

		}
	}

	/**
	 * Every element jumps to opacity start and fades to end over five frames. For example,
	 * FadeScene(1, 0, true) sets wait to 5, and on the fifth update wait hits 0 and dispose runs.
	 * With exit false the countdown simply ends.
	 */
	public void FadeScene(float start, float end, boolean exit) {
		int time = 5;
		wait = time;
		for (int j = 0; j < buttons.length; j++) {
			buttons[j].setOpactiy(start);
			buttons[j].setFade(end, time);

		}
		closeButton.setOpactiy(start);
		closeButton.setFade(end, time);
		back.opacity = start;
		back.fadeTo(end, time);

		if (tip != null) {
			tip.fadeTo(end, time);
		}

		isExit = exit;

	}

	@Override
	public void Init() {

		if (XGameValue.canvas.menu != null) {
			XGameValue.canvas.menu.setVisible(false);
		}
		if (XGameValue.canvas.orgMenu != null) {
			XGameValue.canvas.orgMenu.setVisible(false);
		}
		if (XGameValue.canvas != null) {
			XGameValue.canvas.Update();
		}
		isSaveType = false;
		XGameValue.data.System.SEClick.Play();
		DButton button;

		textYype = XGameValue.data.System.textYype;
		teShadowColor = XGameValue.data.System.teShadowColor;

		// Saved now because dispose needs it after the scene has run.
		CUIIndex = XGameValue.CUIFromIndex;

		needGotoScreen = true;

		data = XGameValue.data.System.SaveData;

		// Must be allocated before initMore, which passes buttons.length to signSave.
		buttons = new XButton[data.max];
		initMore();

		if (FTitle) {
			tempTitle = new XSprite(OBitmap.LoadBitamp("Graphics/Background/"
					+ XGameValue.data.System.Title.titleImage));
			// Drawn just under the back sprite (z 6000), so the title art shows behind the slot
			// panel.
			tempTitle.setZ(5999);
		}

		if (data.backImage.IsNil() == false) {
			back = new XSprite(OBitmap.LoadBitamp("Graphics/UI/"
					+ data.backImage));

		} else {

			// A 1x1 placeholder keeps back non-null, because FadeScene and dispose use it without
			// checking.
			back = new XSprite(XBitmap.CBitmap(1, 1));
		}
		back.setZ(6000);

		button = XGameValue.data.System.Buttons[data.closeButton.index];

		closeButton = new XButton(OBitmap.LoadBitamp("Graphics/Button/"
				+ button.image01), OBitmap.LoadBitamp("Graphics/Button/"
				+ button.image02), "", null, false, true, textYype,teShadowColor);
		closeButton.setZ(6003);
		closeButton.setX(data.closeButton.x);
		closeButton.setY(data.closeButton.y);

		closeButton.setVisible(true);
		closeButton.tag = "Back";
		// -1 keeps the close button apart from slot indexes, which start at 0.
		closeButton.index = -1;

		viewport = new XViewport(data.viewport.x, data.viewport.y,
				data.viewport.width, data.viewport.height);
		viewport.setZ(6002);
		button = XGameValue.data.System.Buttons[data.backButton.index];
		// One pair of normal and pressed images is loaded once and passed to every slot.
		Bitmap b01 = OBitmap.LoadBitamp("Graphics/Button/" + button.image01);
		Bitmap b02 = OBitmap.LoadBitamp("Graphics/Button/" + button.image02);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = SetButton(i, b01, b02);

		}

		FadeScene(0F, 1F, false);

		// Rows are the ceiling of slots divided by columns. For example, 10 slots in 3 columns
		// give 4 rows; with spanRow 120 and a viewport height of 300, endPos = 480 - 300 = 180. If
		// the content fits, it is clamped to 0.
		endPos = (buttons.length / data.column + (buttons.length % data.column == 0 ? 0
				: 1))
				* data.spanRow - viewport.height;
		if (endPos < 0)
			endPos = 0;
		
		setCloudSwitchButton();
		
		initGuideTips();
		

	}

	/**
	 * Slots are laid out left to right, row by row, relative to the viewport. For example, index 4
	 * with 3 columns goes to column 1, row 1, so x = spanCol and y = spanRow.
	 */
	public XButton SetButton(int Index, Bitmap b01, Bitmap b02) {
		XButton Result = new XButton(b01, b02, "", viewport, true, false,textYype,teShadowColor);
		int PosX = (Index % data.column) * data.spanCol;
		int PosY = (Index / data.column) * data.spanRow;
		Result.setX(PosX);
		Result.setY(PosY);
		Result.setVisible(true);
		Result.tag = "Click";
		Result.index = Index;

		// A null header leaves the slot blank; otherwise text[0] is drawn as the date and text[1]
		// as the name.
		String[] text = DSaveFile.ReadHead(Index, isCloud);
		if (text != null) {
			try {
				// The -1 limit keeps empty trailing fields. If a '|' is present, only the part
				// before it is URL-decoded as UTF-8 and shown; for example, "abc|x" shows as
				// "abc". On a decode failure the raw text stays.
				String[] daminStr = text[1].split("\\|", -1);
				if (daminStr.length > 1) {
					text[1] = URLDecoder.decode(daminStr[0], "utf-8");
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

			// The thumbnail is painted straight into the button sprite's bitmap at picX/picY, and
			// updateBitmap refreshes the sprite. The loaded image is recycled right after drawing.
			if (data.showMinPic == true
					&& new File(XSModFile.isModGameAndModFile()
							+ DSaveFile.cloudUrl + "save_pic" + Index
							+ ".jpg0").exists()) {
				Canvas c = new Canvas(Result.getSprite().getBitmap());
				Bitmap bp = OBitmap.LoadBitampAllPath(XSModFile
						.isModGameAndModFile()
						+ DSaveFile.cloudUrl + "save_pic" + Index + ".jpg",
						null);
				if (bp != null) {
					c.drawBitmap(bp, data.picX, data.picY, new Paint());
					bp.recycle();
					Result.getSprite().updateBitmap();

				}
			}
			if (data.showDate == true) {
				Result.buttonText.addText(new DText(text[0], data.dateX,
						data.dateY, XGameValue.data.System.FontUiColor));
			}
			if (data.showMapName == true) {
				Result.buttonText.addText(new DText(text[1], data.nameX,
						data.nameY, XGameValue.data.System.FontUiColor));
			}
		}

		return Result;
	}

	@Override
	public void update() {
		// Runs before everything else so the top tip keeps ticking even while a modal tip or
		// dialog holds the frame.
		updateTip();
		if(updateCloudSaveTip()){
			return;
		}
		if(updateFirstTip()){
			return;
		}
		if (confirmInGame != null) {
			confirmInGame.update();
			// The dialog's click callback only sets a flag; the dialog is disposed here, after its
			// own update has returned.
			if (needCloseConfirm) {
				closeConfirm();
			}
			return;
		}
		
		// Starts the switch fade only after tips and dialogs are gone. The flag is cleared so the
		// fade is not restarted every frame.
		if (isExitOtherSave) {
			isSaveType = true;
			FadeScene(1F, 0F, true);
			isExitOtherSave = false;
		}
		if (wait > 0) {
			wait--;

			if (isExit) {
				if (wait == 0) {
					dispose();
				}

			}
			return;
		}
		
		// A drag uses up the frame, so slot clicks are not handled while the player is scrolling.
		if(updateMove()){
			return;
		}
		
		updateButton();
		if(onUpDateKeyBoard()){
			return;
		}
	

	}

	protected void updateButton() {
		updateSwitchCloudButton();
		
		closeButton.update();

		// Clearing XInput.BackButton stops the same back press from being handled again on the
		// next frame.
		if (closeButton.isClick() || XInput.BackButton) {
			XInput.BackButton = false;
			XGameValue.data.System.SEClick.Play();
			CmdBack();

		} else

		{
			
			for (XButton Button : buttons) {
				Button.update();
				if (Button.isClick()) {
					// In two-tap mode the first tap only selects a slot (isMoved) and clears the
					// others; a second tap on the selected slot saves or loads.
					if (XGameValue.IsButtonTwice) {
						if (Button.isMoved == false) {
							Button.isMoved = true;
							for (XButton button : buttons) {
								if (button != Button) {
									button.isMoved = false;
								}
							}
						} else {
							XGameValue.data.System.SEClick.Play();
							CmdClick(Button.index);
							
						}
					} else {
						XGameValue.data.System.SEClick.Play();
						CmdClick(Button.index);
					}

				}
			}
			
			

			
		}
	}
	
	
	/**
	 * Switching needs a network connection and a login. Without a login, the login screen opens,
	 * and its callback may set isExitOtherSave later.
	 */
	protected void updateSwitchCloudButton() {
		if (cloudSwitchButton != null) {
			cloudSwitchButton.update();
			if (cloudSwitchButton.isClick()) {
				if (NetworkUtils.isConnected(XVal.context)) {
					if (MyApplication.userData.login.isLogin == false) {
						openToLogin();	
						return;
					}
					isExitOtherSave = true;
				}else{
					showNoWeb();
				}
				
			}
		}
	}

	/**
	 * Looks up the slot by its stored index and redraws its text and thumbnail from the header
	 * just written. If there is no header, the slot is left as it was. The thumbnail is drawn here
	 * whether or not showMinPic is set.
	 */
	public void updateButtonDraw(int index) {
		XButton b = null;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].index == index) {
				b = buttons[i];
				break;
			}
		}
		String[] text = DSaveFile.ReadHead(index, isCloud);
		if(text == null){
			return;
		}
		// Old text is cleared so the new date and name are not added on top of it.
		b.buttonText.clear();
		if (data.showDate == true) {
			b.buttonText.addText(new DText(text[0], data.dateX, data.dateY,
					XGameValue.data.System.FontUiColor));
		}
		if (data.showMapName == true) {
			b.buttonText.addText(new DText(text[1], data.nameX, data.nameY,
					XGameValue.data.System.FontUiColor));
		}
		if (new File(XSModFile.isModGameAndModFile() + DSaveFile.cloudUrl + "save_pic"
				+ index + ".jpg0").exists()) {
			Canvas c = new Canvas(b.getSprite().getBitmap());
			Bitmap bp = OBitmap.LoadBitampAllPath(XSModFile
					.isModGameAndModFile()
					+ DSaveFile.cloudUrl + "save_pic" + index + ".jpg", null);
			if (bp != null) {
				c.drawBitmap(bp, data.picX, data.picY, new Paint());
				bp.recycle();
				b.getSprite().updateBitmap();
			}
		}
	}
	
	
	/**
	 * The finger's movement since the last frame is scaled by SZoomF and subtracted from oy, then
	 * clamped to [-endPos, 0]. For example, oy -100, TouchDY 300, TouchY 280 and zoom 1 give -120.
	 * Resetting TouchDY makes the next frame measure only new movement.
	 */
	public boolean updateMove() {
		if (XInput.OnTouchMove && viewport != null && viewport.IsIn()) {
			int temp = (int) (viewport.oy - ((XInput.TouchDY - XInput.TouchY) * (XVal.SZoomF)));
			if (temp > 0) {
				temp = 0;
			}
			if (temp < endPos * -1) {
				temp = -1 * endPos;
			}
			viewport.oy = temp;
			XInput.TouchDY = XInput.TouchY;
			return true;
		}
		return false;
	}
	
	
	protected boolean needCloseConfirm;

	/**
	 * Runs only when XVal.isTV is set. Enter activates the selected slot. Left and right move the
	 * selection to the previous or next non-null slot, wrapping at the ends. Up and down scroll by
	 * 50 pixels over 10 steps. Each handled key is cleared and ends the frame, even when no slot
	 * is selected.
	 */
	@Override
	public boolean onUpDateKeyBoard() {

		if (XVal.isTV == false) {
			return false;
		}

		if (XInput.OnTouchEnterKey) {
			XInput.clearAllKey();
			for (XButton Button : buttons) {
				if (Button != null) {
					try {
						if (Button.isMoved == true) {
							CmdClick(Button.index);
							return true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		}

		
		if (XInput.OnTouchLeftKey) {
			XInput.clearAllKey();
			for (int i = 0; i < buttons.length; i++) {
				try {
					if (buttons[i] != null) {
						if (buttons[i].isMoved == true) {
							// Steps back and wraps past 0. For example, with 5 slots and slot 0
							// selected, ml goes to -1 and then to 4. Since buttons[i] is non-null,
							// the search stops at i at the latest.
							int ml = i - 1;
							while (true) {

								if (ml >= 0 && ml < buttons.length) {
									if (buttons[ml] != null) {
										break;
									}
								}
								ml--;
								if (ml < 0) {
									ml = buttons.length - 1;
								}

							}
							buttons[ml].isMoved = true;
							buttons[i].isMoved = false;
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			return true;

		}

		if (XInput.OnTouchRightKey) {
			XInput.clearAllKey();
			for (int i = 0; i < buttons.length; i++) {
				
				try {
					if (buttons[i] != null) {
						if (buttons[i].isMoved == true) {
							int ml = i + 1;
							while (true) {
								if (ml >= 0 && ml < buttons.length) {
									if (buttons[ml] != null) {
										break;
									}
								}
								ml++;
								if (ml >= buttons.length) {
									ml = 0;
								}
							}

							buttons[ml].isMoved = true;
							buttons[i].isMoved = false;
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return true;

		}

		if (XInput.OnTouchUpKey) {
			XInput.clearAllKey();
			// Clamped at the top. For example, oy -30 would become 20, so 0 is used instead.
			int temp = viewport.oy + 50 < 0 ? viewport.oy + 50 : 0;
			viewport.ShiftingTo(viewport.ox, temp, 10);
			return true;
		}

		if (XInput.OnTouchDownKey) {
			XInput.clearAllKey();
			// Clamped at the bottom so the scroll never passes -endPos.
			int temp = viewport.oy - 50 > endPos * -1 ? viewport.oy - 50
					: endPos * -1;
			viewport.ShiftingTo(viewport.ox, temp, 10);
			return true;

		}

		return false;
	}
	
	/**
	 * Releases sprites, buttons, the viewport contents, tips, the dialog and the snapshot, then
	 * installs the next scene.
	 */
	@Override
	public void dispose() {
		if (FTitle) {
			tempTitle.dispose();
		}
		if (FTitle == false) {

			for (CMessage item : XGameValue.canvas.message) {
				item.MsgboxFadeOut();
			}

		}
		back.dispose();

		closeButton.dispose();
		for (XButton item : buttons) {
			item.dispose();
		}
		if (viewport != null) {
			if (viewport.list != null) {
				// Walks backwards because Remove shrinks the list while it is being iterated.
				for (int i = viewport.list.size() - 1; i >= 0; i--) {
					XSprite sp = (XSprite) viewport.list.get(i);
					sp.dispose();
					viewport.Remove(sp);

				}
			}

			viewport.dispose();
			viewport = null;
		}

		if (cloudSwitchButton != null) {
			cloudSwitchButton.dispose();
			cloudSwitchButton = null;
		}
		if (localSwitchButton != null) {
			localSwitchButton.dispose();
			localSwitchButton = null;
		}
		closeCloudSaveTip();
		if (XGameValue.saveBitmap != null) {
			if (XGameValue.saveBitmap.isRecycled() != true) {
				XGameValue.saveBitmap.recycle();
			}

		}
		XGameValue.saveBitmap = null;
		closeTip();
		closeFirstTip();
		closeConfirm();

		if (FTitle == false) {

			for (CMessage item : XGameValue.canvas.message) {
				item.MsgboxFadeIn();
			}

		}

		// Scene order: after a successful save or load, check the market and go to XSGame. If
		// needGotoScreen is false, do nothing. After a switch, open the other store's screen.
		// Otherwise, when not opened from the title, recreate the captured CUI, or go to XSGame
		// when there is none.
		if (operationSuccess) {
			openMarket();
			XVal.scene = new XSGame();
		} else if (needGotoScreen == false) {

		} else if (isSaveType) {
			
			if (isCloud) {
				XVal.scene = new XSFile(FTitle, IsSave);
			} else {
				XVal.scene = new XSFileCloud(FTitle, IsSave);
			}

		} else if (FTitle == false) {
			if (CUIIndex != -1) {
				if (XGameValue.canvas.menu != null) {
					XGameValue.canvas.menu
							.setVisible(XGameValue.data.System.ShowSystemMenu);
				}
				if (XGameValue.canvas.orgMenu != null) {
					XGameValue.canvas.orgMenu.setVisible(true);
				}
				XGameValue.createCUI(CUIIndex);
			} else {
				if (isSaveType) {
					XVal.scene = new XSFileCloud(FTitle, IsSave);
				} else {
					XVal.scene = new XSGame();
				}

			}
		}

	}
	
	
	/**
	 * Static save that needs no screen: writes the slot with DSaveFile's single-argument call,
	 * stores a JPEG snapshot as its thumbnail, calls XSModFile.saveFile(6, Index), and recycles
	 * the snapshot.
	 */
	public static void Save(int Index) {

		DSaveFile.SaveData(Index);
		XGameValue.saveBitmap = XGameValue.MakeScene();
		if (XGameValue.saveBitmap != null) {
			OBitmap.saveBmp(DSaveFile.cloudUrl + "save_pic" + Index + ".jpg0",
					XGameValue.saveBitmap, Bitmap.CompressFormat.JPEG, true);
		}

		XSModFile.saveFile(6, Index);
		if (XGameValue.saveBitmap != null) {
			if (XGameValue.saveBitmap.isRecycled() == true) {

			} else {
				XGameValue.saveBitmap.recycle();
				
			}
		}
		XGameValue.saveBitmap = null;
	}
	
	
	
	/**
	 * Set after a load that returns 1 and after every save; it makes dispose run openMarket and go
	 * to XSGame.
	 */
	boolean operationSuccess = false;

	/**
	 * When loading succeeds and deleteSave is set, the slot's save file and thumbnail are removed.
	 * These paths do not include cloudUrl.
	 */
	public static void Load(int Index, boolean deleteSave) {
		if (DSaveFile.LoadData(Index)) {
			if (deleteSave == true) {
				String path = XSModFile.isModGameAndModFile() + "save" + Index
						+ ".oge";
				File f = new File(path);
				if (f.exists()) {
					f.delete();

				}
				path = XSModFile.isModGameAndModFile() + "save_pic" + Index
						+ ".jpg0";
				f = new File(path);
				if (f.exists()) {
					f.delete();

				}
			}
		}

	}
	
	/**
	 * Code 1 marks success and fades out. Code -1 shows an error toast, posted to the UI thread
	 * because toasts need it. Any other code does nothing.
	 */
	public void cmdLoad(int Index) {
		int code = DSaveFile.LoadData(Index, isCloud);
		if (code == 1) {
			operationSuccess = true;
			FadeScene(1F, 0F, true);
		} else if (code == -1) {
			((Activity) XVal.context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					OrgToast.show(XVal.context, "存档异常");
				}
			});

		}
	}

	/**
	 * The snapshot is taken first, so it can be written as the thumbnail after the slot is saved.
	 * operationSuccess is set whatever SaveData returns. The thumbnail file and saveFile(6, Index)
	 * are written only when a snapshot exists.
	 */
	public void cmdSave(int Index) {
		XGameValue.saveBitmap = XGameValue.MakeScene();
		DSaveFile.SaveData(Index, isCloud);
		operationSuccess = true;
		if (XGameValue.saveBitmap != null) {
			OBitmap.saveBmp(DSaveFile.cloudUrl + "save_pic" + Index + ".jpg0",
					XGameValue.saveBitmap, Bitmap.CompressFormat.JPEG, true);
			XSModFile.saveFile(6, Index);
		}

		updateButtonDraw(Index);
		if (XGameValue.saveBitmap != null) {
			if (XGameValue.saveBitmap.isRecycled() == true) {

			} else {
				XGameValue.saveBitmap.recycle();
				
			}
		}
		XGameValue.saveBitmap = null;
		// Leaves the screen after the slot has been redrawn.
		CmdBack();

	}
	
	/**
	 * For a logged-in user, cloudUrl defaults to uid + "/" so that user's files sit in their own
	 * folder. signSave runs once, guarded by OperationCloud's sign flag.
	 */
	public void initMore() {

		if (MyApplication.userData.login.isLogin
				&& TextUtils.isEmpty(DSaveFile.cloudUrl)) {
			DSaveFile.cloudUrl = MyApplication.userData.login.uid + "/";
		}

		if (MyApplication.userData.login.isLogin && OperationCloud.getIntenface().sign == false) {
			DSaveFile.signSave(buttons.length);
			OperationCloud.getIntenface().sign = true;
		}
	}
	/**
	 * Asks for the market status in the background; when it allows a popup, the dialog is posted
	 * to the UI thread. Exceptions are printed and ignored.
	 */
	public void openMarket() {
		try {
			AppMarketStatus temp = new AppMarketStatus();
			temp.setOnGetStatusFinishEvent(new AppMarketStatus.OnGetStatusFinishEvent() {

				@Override
				public void canShowPop() {
					// The answer may come after the player has closed; then there is nothing to show it on.
					if (XVal.context == null) {
						return;
					}
					((Activity) XVal.context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							new ToMarketDialog(XVal.context).showDialog();
						}
					});

				}
			});

			temp.getMarketStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Requires XVal.context to be an OrgPlayerActivity. After a successful login on the local
	 * screen, cloud data is set up, initMore reruns with the new uid, and UpdateLoginType starts
	 * the switch.
	 */
	protected void openToLogin() {
		((OrgPlayerActivity) XVal.context).openLogin();
		((OrgPlayerActivity) XVal.context)
				.setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {

					@Override
					public void callBack(int loginStatus) {
						if (MyApplication.userData.login.isLogin
								&& isCloud == false) {
							OperationCloud.getIntenface().InitForGmeLogin(
									new OperationCloud.onGetFinish() {

										@Override
										public void onFinish() {
											if (isCloud == false) {
												initMore();
											}
											
											UpdateLoginType();
										
										}
									});

						}
					}

				});

	}

	protected void UpdateLoginType() {
		if (MyApplication.userData.login.isLogin) {
			isExitOtherSave = true;
		}

	}

	/**
	 * The first-save guide takes priority; the cloud tip is shown only in cloud mode.
	 * DSaveFile.isCloud is synced with this screen's store.
	 */
	private void initGuideTips() {
		if (XSModFile.getIsFirstSave() == false) {
			showFirstTip();
		} else if (isCloud) {
			showCloudSaveTip();
		}

		DSaveFile.isCloud = isCloud;
		saveCloudTip();
	}

	/**
	 * Creates an empty marker file in the user's folder; showCloudSaveTip skips the tip once that
	 * file exists.
	 */
	private void saveCloudTip() {

		if (MyApplication.userData.login.isLogin == false) {
			return;
		}
		String path = XSModFile.isModGameAndModFile() + DSaveFile.cloudUrl
				+ "cloudSaveTip.oge";

		File file = new File(path);
		if (file.exists() == false) {
			try {
				file.getParentFile().mkdirs();

				file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows the old-save guide only when there is no marker file and at least one slot already
	 * holds a save. Wide screens get an image named by GWidth, tall ones the vertical image, and
	 * it is stretched to fill the screen.
	 */
	private void showCloudSaveTip() {
		String path = XSModFile.isModGameAndModFile() + "cloudSaveTip.oge";
		if (MyApplication.userData.login.isLogin) {
			path = XSModFile.isModGameAndModFile() + DSaveFile.cloudUrl
					+ "cloudSaveTip.oge";
		}
		File file = new File(path);
		if (file.exists()) {
			return;
		}
		boolean saveIsExist = false;
		for (int i = 0; i < XGameValue.data.System.SaveData.max; i++) {
			if (DSaveFile.isSaveFileExist(i)) {
				saveIsExist = true;
				break;
			}
		}
		if (saveIsExist == false) {
			return;
		}

		String fileName = XVal.GWidth > XVal.GHeight ? "oldSaveGuide_"
				+ XVal.GWidth + ".png" : "oldSaveGuide_vertical.png";
		cloudTip = new XSprite(XBitmap.ABitmap("system/cloud/oldSaveGuide/"
				+ fileName));
		// Zoom factors stretch the image to the game's size; for example, a 640-wide image on a
		// 1280-wide screen gets zoomX 2.
		cloudTip.zoomX = XVal.GWidth * 1f / cloudTip.width;
		cloudTip.zoomY = XVal.GHeight * 1f / cloudTip.height;
		cloudTip.setZ(10010);
	}

	private void showFirstTip() {
		curFirstTipIndex = 0;
		String fileName = XVal.GWidth > XVal.GHeight ? "localSaveGuide_"
				+ XVal.GWidth + ".png" : "localSaveGuide_vertical.png";
		firstTip = new XSprite(XBitmap.ABitmap("system/cloud/localSaveGuide/"
				+ fileName));
		firstTip.setZ(6020);
	}

	public void setNeedGotoScreen(boolean needGotoScreen) {
		this.needGotoScreen = needGotoScreen;
	}

	private void closeCloudSaveTip() {
		if (cloudTip != null) {
			cloudTip.dispose();
			cloudTip = null;
		}

	}
	
	
	private void closeFirstTip() {
		if (firstTip != null) {
			firstTip.dispose();
			firstTip = null;
		}

	}

	private void closeTip() {
		if (tip != null) {
			tip.dispose();
			tip = null;
		}
	}

	/**
	 * While the tip is up it takes every frame; a tap or back press closes it.
	 */
	public boolean updateCloudSaveTip() {
		if (cloudTip != null) {
			if (cloudTip.isClick() || XInput.BackButton) {
				XInput.BackButton = false;
				closeCloudSaveTip();
			}
			return true;
		}
		return false;
	}

	/**
	 * A two-page guide: the first tap swaps in the cloud page, and the second closes it and
	 * records setIsFirstSave so Init skips it next time.
	 */
	public boolean updateFirstTip() {
		if (firstTip != null) {
			if (firstTip.isClick() || XInput.BackButton) {
				XInput.BackButton = false;
				curFirstTipIndex++;
				if (curFirstTipIndex > 1) {
					closeFirstTip();
					XSModFile.setIsFirstSave();
				} else {
					String fileName = XVal.GWidth > XVal.GHeight ? "cloudSaveGuide_"
							+ XVal.GWidth + ".png"
							: "cloudSaveGuide_vertical.png";
					firstTip.setBitmap(XBitmap.ABitmap("system/cloud/cloudSaveGuide/"
							+ fileName));
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * The active store's button shows its selected image with no pressed image. Both buttons sit
	 * 1.3 widths from the right edge, local at 0.3 heights down and cloud at 1.6 heights down. For
	 * example, a 100-wide button on a 1280-wide screen gets x = 1150.
	 */
	private void setCloudSwitchButton() {
		if (isCloud) {
			cloudSwitchButton = new XButton(
					XBitmap.ABitmap("system/cloud/cloud_switch_cloud_select.png"),
					null, "", null, false, false, XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);

			localSwitchButton = new XButton(
					XBitmap.ABitmap("system/cloud/cloud_switch_local_nomal.png"),
					XBitmap.ABitmap("system/cloud/cloud_switch_local_select.png"),
					"", null, false, false, XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);
		} else {

			cloudSwitchButton = new XButton(
					XBitmap.ABitmap("system/cloud/cloud_switch_cloud_nomal.png"),
					XBitmap.ABitmap("system/cloud/cloud_switch_cloud_select.png"),
					"", null, false, false, XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);

			localSwitchButton = new XButton(
					XBitmap.ABitmap("system/cloud/cloud_switch_local_select.png"),
					null, "", null, false, false, XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);
		}
		cloudSwitchButton.setX((int) (XVal.GWidth - cloudSwitchButton.width() * 1.3));
		cloudSwitchButton.setY((int) ((cloudSwitchButton.height() * 1.6)));
		cloudSwitchButton.setVisible(true);
		cloudSwitchButton.tag = "cloudSwitchButton";
		cloudSwitchButton.setZ(9999);

		localSwitchButton.setX((int) (XVal.GWidth - localSwitchButton.width() * 1.3));
		localSwitchButton.setY((int) ((localSwitchButton.height() * 0.3)));
		localSwitchButton.setVisible(true);
		localSwitchButton.tag = "localSwitchButton";
		localSwitchButton.setZ(9999);

	}

	/**
	 * Repeated blocked clicks reset the display time of the existing tip instead of stacking new
	 * ones.
	 */
	private void showTip() {
		if (tip == null) {
			tip = new XSTopTip("正在剧情鉴赏中，无法进行存读档操作", 500);
		} else {
			tip.resetShowTime();
		}

	}

	/**
	 * The reference is dropped once the tip reports it is released, so the next showTip creates a
	 * fresh one.
	 */
	private void updateTip() {
		if (tip != null) {

			tip.update();
			if (tip.isReleased()) {
				tip = null;
			}

		}

	}
	
	protected XSConfirmInGame confirmInGame;
	
	/**
	 * Builds the layout and text of a one-button network-error dialog as JSON. Its click only sets
	 * needCloseConfirm, and update then closes it; meanwhile update hands every frame to the
	 * dialog.
	 */
	private void showNoWeb() {
		JSONObject json = new JSONObject();
		try {
			json.put(XSConfirmInGame.CONFIRM_WIDTH, 345);
			json.put(XSConfirmInGame.CONFIRM_HEIGHT, 220);
			json.put(XSConfirmInGame.TITLE_HEIGHT, 50);
			json.put(XSConfirmInGame.BUTTON_WIDTH, 120);
			json.put(XSConfirmInGame.BUTTON_HEIGHT, 36);
			json.put(XSConfirmInGame.BUTTON_POS_Y, 20);
			json.put(XSConfirmInGame.TEXT_TOP_SPACE, 32);
			json.put(XSConfirmInGame.RADIUS, 6);
			json.put(XSConfirmInGame.TITLE_FONT_SIZE, 24);
			json.put(XSConfirmInGame.TEXT_FONT_SIZE, 20);
			json.put(XSConfirmInGame.BUTTON_FONT_SIZE, 18);
			
			json.put(XSConfirmInGame.TITLE, "网络提示");
			json.put(XSConfirmInGame.CONTENT, "网络异常，请检查网络设置");
			json.put(XSConfirmInGame.BUTTON_INFO, "确定;;0");
			json.put(XSConfirmInGame.SHOW_SHADOW, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		needCloseConfirm = false;
		confirmInGame = new XSConfirmInGame(json);
		confirmInGame.setButtonClick(new XSConfirmInGame.ConfirmButtonClick() {

			@Override
			public void onClick(int index) {
				
				
				needCloseConfirm = true;
			}
		});
	}
	
	/**
	 * Clears the flag even when no dialog is open, so dispose can call it unconditionally.
	 */
	protected void closeConfirm() {
		needCloseConfirm = false;
		if (confirmInGame != null) {
			confirmInGame.dispose();
			confirmInGame = null;
		}
	}
	
}
