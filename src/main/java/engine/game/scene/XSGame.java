/*
 * Runs the main in-game scene, invoked once per frame. Init sets the system and custom menus
 * visible from the game data and any pending block-screen menu state, adds the float button for
 * data version 104 or later, and arms the variable autosave. update then runs a fixed pipeline: a
 * throttled autosave, the cloud and countdown updates, and the block screen, which can stop the
 * frame. After that come keys and menus, the canvas, game logic while the canvas allows it,
 * back-button exit and audio. PostURL is a static helper that sends a statistics GET request on
 * the upload thread pool.
 */
package engine.game.scene;

import android.os.Build;
import android.text.TextUtils;

import engine.game.Cloud.OperationCloud;
import engine.game.data.DSaveFile;
import engine.game.gamemodel.LimitFree;
import engine.game.menu.XSOrgMenuMain;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OAudio;
import engine.rbrs.XGameValue;

import meltera.rt.XInput;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;

import org.json.JSONObject;

public class XSGame extends SBase implements IKeyBoardEvent {

	/**
	 * Holds the last result of canvas.Update(). When it is false, update returns before game
	 * logic, back handling and audio run for that frame.
	 */
	private boolean isWaitShift;

	/**
	 * Builds the statistics query map from global game and user state and sends it on a pool
	 * thread. Keys in param are copied in last, so they override any default field of the same
	 * name. Any exception, such as missing game data, is printed and the request is dropped.
	 */
	public static void PostURL(final int op, final JSONObject param) {

		UpLoadThreadPool.NewInstance().addTask( new Runnable() {
			@Override
			public void run() {
				try {
					String statisticsGame  =MyApplication.webConfig.statisticsGame;
					// An empty configured endpoint falls back to the built-in default address.
					if(TextUtils.isEmpty(statisticsGame)){
						statisticsGame = "http://stats.example/api/oweb_log.php";
					}


					HashMap<String, String> map = new HashMap<String, String>();
					map.put("token", "");
					map.put("op", op + "");
					map.put("mac", Build.ID);
					map.put("group_id", XGameValue.GameGroupId);
					map.put("gindex", XGameValue.GameGindex + "");
					map.put("platform", "2");
					map.put("definition", "2");
					map.put("engine", "3");
					map.put("uid", MyApplication.userData.login.uid);
					map.put("name", URLEncoder.encode(XGameValue.data.ProjectName, "UTF-8"));
					map.put("gname", XGameValue.data.ProjectName);
					map.put("guid", XGameValue.data.Headr.ProjectGuid);
					map.put("version", XGameValue.dgameData != null ? XGameValue.dgameData.market_version + "" : "");
					map.put("status", XGameValue.dgameData != null ? XGameValue.dgameData.check_level + "" : "");

					if (param != null){
						Iterator<String> iterator = param.keys();
						while (iterator.hasNext()){
							String key = iterator.next();
							map.put(key, param.optString(key));
						}
					}


					// Blocking request, which is acceptable here only because it runs on the
					// upload pool thread and not on the frame loop.
					new DefaultHttp().createGet().url(statisticsGame).setParam(map).getResultSyn();

					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A click on the custom menu button replaces the current scene; the new scene takes effect
	 * from the next frame.
	 */
	private void upDateOrgMenu() {
		if (XGameValue.canvas.orgMenu != null) {
			XGameValue.canvas.orgMenu.update();
			if (XGameValue.canvas.orgMenu.isClick()) {// 按下自定义按钮
				// 切换到自定义菜单
				XVal.scene = new XSOrgMenuMain();
			}

		}

	}

	@Override
	public void Init() {
		TCAgentData.onEvent(XVal.context, "作品界面", XGameValue.GameName);
		XGameValue.CUIFromIndex = -1;

		// Menu state 2 hides both menus and state 1 shows them again; either one is then reset to
		// 0 so it is applied once. With no block screen, both menus take their default visibility.
		if (XGameValue.canvas.blockScreen != null) {
			if (XGameValue.canvas.blockScreen.getMenuState() == 2) {
				XGameValue.canvas.menu.setVisible(false);
				XGameValue.canvas.orgMenu.setVisible(false);
				XGameValue.canvas.blockScreen.setMenuState(0);

			} else if (XGameValue.canvas.blockScreen.getMenuState() == 1) {
				XGameValue.canvas.menu.setVisible(XGameValue.data.System.ShowSystemMenu);
				XGameValue.canvas.orgMenu.setVisible(true);
				XGameValue.canvas.blockScreen.setMenuState(0);
			}
		} else {
			XGameValue.canvas.menu.setVisible(XGameValue.data.System.ShowSystemMenu);
			XGameValue.canvas.orgMenu.setVisible(true);
		}

		if(XGameValue.canvas.xFloatButton == null && XGameValue.DataVersion >= 104){
			XGameValue.canvas.xFloatButton = new XFloatButton();
		}

		LimitFree.getInstance().setMustGoBlock(true);

		// A start time of 0 makes the first pending autosave in update run at once instead of
		// waiting out the 60-second window.
		DSaveFile.lastSaveVarExStartTime = 0;

		isWaitShift = true;
	}

	@Override
	public void update() {

		// Autosaves at most once per 60 s. For example, a save at t=0 and a new request at t=30 s
		// stay pending until update runs after t=60 s; needSaveVarEx remains true until then.
		if (DSaveFile.needSaveVarEx)
		{
			if (DSaveFile.lastSaveVarExStartTime == 0 || (System.currentTimeMillis() - DSaveFile.lastSaveVarExStartTime) > 60*1000)
			{
				DSaveFile.SaveIVarsEx(true);// 自动存
				DSaveFile.needSaveVarEx = false;
				DSaveFile.lastSaveVarExStartTime = System.currentTimeMillis();
			}
		}

		OperationCloud.getIntenface().update();

		if (XGameValue.canvas != null){

			if (XGameValue.canvas.limitCountDown != null){
				XGameValue.canvas.limitCountDown.update();
			}


			// This applies the same menu-state handling as Init on every frame, so block-screen
			// changes made during play reach the menus.
			if (XGameValue.canvas.blockScreen != null) {
				if (XGameValue.canvas.blockScreen.getMenuState() == 2) {
					XGameValue.canvas.menu.setVisible(false);
					XGameValue.canvas.orgMenu.setVisible(false);
					XGameValue.canvas.blockScreen.setMenuState(0);
				} else if (XGameValue.canvas.blockScreen.getMenuState() == 1) {
					XGameValue.canvas.menu.setVisible(XGameValue.data.System.ShowSystemMenu);
					XGameValue.canvas.orgMenu.setVisible(true);
					XGameValue.canvas.blockScreen.setMenuState(0);
				}

				// 等待解锁
				if (!XGameValue.canvas.blockScreen.checkReleased()) {
					XGameValue.canvas.blockScreen.update();
					return;
				}

			}
		}

		updateKey();
		upDateOrgMenu();

		if (XGameValue.canvas != null && XGameValue.canvas.xFloatButton != null && XGameValue.DataVersion >= 104){
			XGameValue.canvas.xFloatButton.update();
		}

		if(XGameValue.canvas != null){
			// Game logic only advances on frames where the canvas reports it is free.
			isWaitShift = XGameValue.canvas.Update();

			if (!isWaitShift) {
				return;
			}
		}


		if (XGameValue.logic != null) {
			if (isWaitShift)
				XGameValue.logic.Update();
		}

		// The back button exits the game unless a custom UI is open; the flag is cleared first so
		// the exit fires once.
		if (XInput.BackButton && !XGameValue.inSCui) {
			XInput.BackButton = false;

			((OrgPlayerActivity) XVal.context).ExitGameHandel(0, "");
		}

		OAudio.Update();

		if (XVal.DEBUG) {
			((OrgPlayerActivity) XVal.context).displayBriefMemory(XVal.context);
		}

	}

	/**
	 * Opens the system menu on the menu key, a menu click or OnTouchKey_0, but only if the game
	 * enables it. Index 0 with no custom UIs, or index 10001, uses the built-in XSMenu, and any
	 * other index opens that custom UI.
	 */
	public void updateKey() {
		if (XGameValue.canvas.menu != null) {
			XGameValue.canvas.menu.update();
		}

		if ((XInput.MenuButton || XGameValue.canvas.menu.isClick() || XInput.OnTouchKey_0)
				&& XGameValue.data.System.ShowSystemMenu)
		{
			XGameValue.data.System.SEClick.Play();

			XInput.clearAllKey();

			if (XGameValue.saveBitmap != null){
				XGameValue.saveBitmap.recycle();
				XGameValue.saveBitmap = null;
			}

			if (XGameValue.data.System.MenuIndex == 0 && (XGameValue.data.System.Cuis == null|| XGameValue.data.System.Cuis.length <= 0)) {
				XVal.scene = new XSMenu();

			} else if (XGameValue.data.System.MenuIndex == 10001) {
				XVal.scene = new XSMenu();
			} else
				XGameValue.createCUI(XGameValue.data.System.MenuIndex);
		}

		if (onUpDateKeyBoard()) {
			return;
		}

	}

	@Override
	public void dispose() {
	}

	/**
	 * TV版的键盘事件
	 * */
	@Override
	public boolean onUpDateKeyBoard() {

		// Handles TV remote keys, only on TV, once text choices finish, and while this scene is
		// current. It returns true when a key was consumed.
		if (!XVal.isTV) {
			return false;
		}

		if (!XGameValue.canvas.TextChoice.IsFinish()) {
			return false;
		}

		if (!(XVal.scene instanceof XSGame)) {
			return false;
		}

		if (XInput.OnTouchDownKey) {

			if (XVal.scene instanceof XSGame) {
				XInput.clearAllKey();
				XGameValue.data.System.SEClick.Play();
				XVal.scene = new XSTVGuide();
				return true;
			}
		} else if (XInput.OnTouchLeftKey) {

			if (XVal.scene instanceof XSGame) {
				XInput.clearAllKey();
				XGameValue.data.System.SEClick.Play();
				// Left and right change AutoWaitCount in steps of 30, clamped to 0..200. The toast
				// shows the count divided by 30 with integer division, so 200 shows 6 and 20−30
				// clamps to 0 and shows 0.
				if (XGameValue.system.autoRun) {
					XGameValue.AutoWaitCount -= 30;

					if (XGameValue.AutoWaitCount <= 0) {
						XGameValue.AutoWaitCount = 0;
					}

					int speed = XGameValue.AutoWaitCount / 30;
					((OrgPlayerActivity) XVal.context).showTextToast("自动播放速度 " + speed + " 秒");
				}
				return true;
			}

		} else if (XInput.OnTouchRightKey) {
			if (XVal.scene instanceof XSGame) {

				XInput.clearAllKey();
				XGameValue.data.System.SEClick.Play();
				if (XGameValue.system.autoRun) {
					XGameValue.AutoWaitCount += 30;

					if (XGameValue.AutoWaitCount >= 200) {
						XGameValue.AutoWaitCount = 200;
					}

					int speed = XGameValue.AutoWaitCount / 30;
					((OrgPlayerActivity) XVal.context).showTextToast("自动播放速度 " + speed + " 秒");
				}

				return true;
			}
		} else if (XInput.OnTouchUpKey) {

			if (XVal.scene instanceof XSGame) {
				XInput.clearAllKey();
				XGameValue.data.System.SEClick.Play();
				// Up toggles the fast-forward flag and shows a toast with the new state.
				if (!XInput.OnTouchLong) {
					XInput.OnTouchLong = true;
					((OrgPlayerActivity) XVal.context).showTextToast("快进中...");
				}else {
					XInput.OnTouchLong = false;
					((OrgPlayerActivity) XVal.context).showTextToast("快进取消");
				}

				return true;
			}
		} else if (XInput.OnTouchSetting) {

			if (XVal.scene instanceof XSGame) {
				XInput.clearAllKey();
				XGameValue.data.System.SEClick.Play();
				XVal.scene = new XSSystem(false);
				return true;
			}
		}

		// Back exits the game but still returns false, so updateKey carries on.
		if (XInput.BackButton) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			((OrgPlayerActivity) XVal.context).ExitGame(0);
		}

		return false;
	}

}
