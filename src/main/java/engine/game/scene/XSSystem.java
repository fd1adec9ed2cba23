/*
 * Runs a settings screen whose buttons, paired checks and volume bars change auto-run and audio
 * volume, by touch or, on TV, by key focus. Init builds every sprite from the Setting data and
 * fixes positions that later code relies on: buttons[0] is close and buttons[1] is title, and bars
 * holds exactly three slots (BGM, SE, voice) with null for a hidden bar. Each frame update polls
 * the buttons, then the checks, bars, back key, focus highlight and TV keys. CmdClose disposes the
 * controls and nulls the arrays before switching XVal.scene, so the update methods test those
 * fields for null.
 */
package engine.game.scene;

import android.graphics.Bitmap;

import engine.game.canvas.CMessage;
import engine.game.data.DButtonIndex;
import engine.game.data.DSetting;
import engine.game.data.DTitle;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.OAudio;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XCheck;
import meltera.rt.XInput;
import meltera.rt.XScrollbar;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import java.util.ArrayList;
import java.util.List;

public class XSSystem extends SBase implements IKeyBoardEvent {
	private DSetting data;
	private XButton[] buttons;
	private List<XCheck> checks;
	private List<XScrollbar> bars;
	private XSprite backImage;
	private boolean isTittle;
	private XSprite tempTitle;
	// 当前选择
	private int selectType = 0;
	/**
	 * Seven focus tags in a fixed order; selectType indexes them, and updateSelect and
	 * onUpDateKeyBoard map positions 0 to 6 to controls by this order.
	 */
	private String tags[];
	// 当前的对象
	private XSprite select;

	public XSSystem(boolean tittle) {
		super(tittle);
	}

	/**
	 * The argument must be a Boolean, or the cast and unboxing throw; it chooses the title
	 * background over message fading and the scene CmdClose returns to.
	 */
	@Override
	public void Bulid(Object canvas) {
		isTittle = (Boolean) canvas;
	}

	public void CmdAutoOff() {
		XGameValue.system.autoRun = false;
	}

	public void CmdAutoOn() {
		XGameValue.system.autoRun = true;
	}

	/**
	 * One bar sets both the BGM and the BGS volume, and each is passed through
	 * OAudio.GetCurrentVoice with its own base before being applied; the early return avoids the
	 * null slot kept for a hidden bar.
	 */
	public void CmdBGM() {
		if (!data.ShowBGM)
			return;
		XGameValue.system.BgmV = bars.get(0).value;
		XGameValue.system.BgsV = bars.get(0).value;
		OAudio.SetBgmVolumeGame(OAudio.GetCurrentVoice(XGameValue.system.BgmV,
				OAudio.tBgmV));
		OAudio.SetBGSVolumeGame(OAudio.GetCurrentVoice(XGameValue.system.BgsV,
				OAudio.tBgsV));
	}

	/**
	 * Disposal runs before the next scene is chosen: the title scene if this was opened from the
	 * title, otherwise the CUI at CUIFromIndex unless that is -1, otherwise the game scene.
	 */
	public void CmdClose() {
		dispose();
		GameTimeStatistics.NewInstance().addTimeIncrement(
				getClass().getName() + "CmdBack");
		XGameValue.data.System.SEClick.Play();
		if (isTittle) {
			XVal.scene = new XSTitle(false);
		} else if (XGameValue.CUIFromIndex != -1) {
			XGameValue.createCUI(XGameValue.CUIFromIndex);
		} else {
			XVal.scene = new XSGame();
		}
	}

	/**
	 * Uses bar slot 1 and applies its value directly, with no conversion, unlike CmdBGM.
	 */
	public void CmdSe() {
		if (!data.ShowSE)
			return;
		OAudio.SetSeVolumeGame(bars.get(1).value);
		XGameValue.system.SeV = bars.get(1).value;
	}

	public void CmdTitle() {
		XGameValue.backToMainMenu();
	}

	public void CmdVoice() {
		if (!data.ShowVoice)
			return;
		OAudio.SetVoiceVolumeGame(bars.get(2).value);
		XGameValue.system.VoiceV = bars.get(2).value;
	}

	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();
		// The focus sprite and tags exist only on TV; elsewhere they stay null, which updateSelect
		// and dispose check.
		if (XVal.isTV) {
			tags = new String[] { "win", "auto", "bgm", "se", "voice", "title",
					"close" };
			// Copying with the mutable flag gives the sprite its own ARGB_8888 bitmap instead of
			// the asset one.
			select = new XSprite(OBitmap.LoadBitmapAssets(XVal.context
					.getResources(), "system/select.png").copy(
					Bitmap.Config.ARGB_8888, true));
			select.tag = tags[selectType];
			// Z 6200 puts the focus frame between the background (6000) and the controls (6500).
			select.setZ(6200);
		}
		if (isTittle) {
			DTitle title = XGameValue.data.System.Title;
			tempTitle = new XSprite(OBitmap.LoadBitamp("Graphics/Background/"
					+ title.titleImage));
			tempTitle.setZ(5999);
		} else {
			// Message boxes fade out while this screen is open, and dispose fades them back in.
			for (CMessage msg : XGameValue.canvas.message) {
				msg.MsgboxFadeOut();
			}
		}
		data = XGameValue.data.System.Setting;
		// With no configured image a 1×1 bitmap is used, so backImage is never null when dispose
		// runs.
		if (data.BackImage.name.length() > 0) {
			backImage = new XSprite(OBitmap.LoadBitamp("Graphics/UI/"
					+ data.BackImage));
		} else {
			// 1 * 1
			backImage = new XSprite(XBitmap.CBitmap(1, 1));
		}
		backImage.setZ(6000);
		buttons = new XButton[] { SetButton(data.CloseButton, "cmdClose"),
				SetButton(data.TitleButton, "cmdTitle") };
		checks = new ArrayList<XCheck>();
		// Checks are added in order auto on, auto off, full, window, so the full pair sits at 2
		// and 3 only when both pairs are shown; the auto pair starts selected to match autoRun.
		if (data.ShowAuto) {
			checks.add(SetCheck(data.AutoOn, "cmdAutoOn",
					XGameValue.system.autoRun));
			checks.add(SetCheck(data.AutoOFF, "cmdAutoOff",
					!XGameValue.system.autoRun));
		}
		if (data.ShowFull) {
			checks.add(SetCheck(data.FullButton, "cmdFull", true));
			checks.add(SetCheck(data.WinButton, "cmdWin", false));
		}
		// Each volume slot gets either a bar or null, so the indices 0, 1 and 2 never shift.
		bars = new ArrayList<XScrollbar>();
		if (data.ShowBGM) {
			bars.add(SetBar("" + data.BarNone, "" + data.BarMove, "cmdBGM",
					XGameValue.system.BgmV, data.BGMX, data.BGMY));
		} else {
			bars.add(null);
		}
		if (data.ShowSE) {
			bars.add(SetBar("" + data.BarNone, "" + data.BarMove, "cmdSE",
					XGameValue.system.SeV, data.SEX, data.SEY));
		} else {
			bars.add(null);
		}
		if (data.ShowVoice) {
			bars.add(SetBar("" + data.BarNone, "" + data.BarMove, "cmdVoice",
					XGameValue.system.VoiceV, data.VoiceX, data.VoiceY));
		} else {
			bars.add(null);
		}
		SetOtherCheck();
	}

	public XScrollbar SetBar(String noneImage, String moveImage, String tag,
			int value, int x, int y) {
		XScrollbar scrollbar = new XScrollbar(OBitmap
				.LoadBitamp("Graphics/UI/" + noneImage), OBitmap
				.LoadBitamp("Graphics/UI/" + moveImage), value, 100);
		scrollbar.setX(x);
		scrollbar.setY(y);
		scrollbar.SetVisible(true);
		scrollbar.setZ(6500);
		scrollbar.tag = tag;
		return scrollbar;
	}

	/**
	 * Both images come from the System.Buttons entry at index.index, and the control is placed at
	 * the index's x and y.
	 */
	public XButton SetButton(DButtonIndex index, String tag) {
		XButton button = new XButton(OBitmap
				.LoadBitamp("Graphics/Button/"
						+ XGameValue.data.System.Buttons[index.index].image01),
				OBitmap.LoadBitamp("Graphics/Button/"
						+ XGameValue.data.System.Buttons[index.index].image02),
				"", null, false, true, XGameValue.data.System.textYype,
				XGameValue.data.System.teShadowColor);
		button.setX(index.x);
		button.setY(index.y);
		button.setVisible(true);
		button.setZ(6500);
		button.tag = tag;
		return button;
	}

	public XCheck SetCheck(DButtonIndex index, String tag, boolean selected) {
		XCheck check = new XCheck(OBitmap
				.LoadBitamp("Graphics/Button/"
						+ XGameValue.data.System.Buttons[index.index].image01),
				OBitmap.LoadBitamp("Graphics/Button/"
						+ XGameValue.data.System.Buttons[index.index].image02),
				selected);
		check.setX(index.x);
		check.setY(index.y);
		check.setVisible(true);
		check.setZ(6500);
		check.tag = tag;
		return check;
	}

	/**
	 * The full pair is added last, so it is read from the end of the list; with auto hidden that
	 * is indices 0 and 1.
	 */
	public void SetOtherCheck() {
		// 有2个既
		if (data.ShowAuto) {
			checks.get(0).setOtherCheck(checks.get(1));
			checks.get(1).setOtherCheck(checks.get(0));
		}
		if (data.ShowFull) {
			checks.get(checks.size() - 2).setOtherCheck(checks.get(checks.size() - 1));
			checks.get(checks.size() - 1).setOtherCheck(checks.get(checks.size() - 2));
		}
	}

	/**
	 * The arrays are nulled so the update methods stop polling once the scene closes partway
	 * through a frame.
	 */
	@Override
	public void dispose() {
		if (isTittle) {
			tempTitle.dispose();
		} else {
			for (CMessage msg : XGameValue.canvas.message) {
				msg.MsgboxFadeIn();
			}
		}
		backImage.dispose();
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].dispose();
		}
		buttons = null;
		for (int i = 0; i < checks.size(); i++) {
			checks.get(i).dispose();
		}
		checks = null;
		for (int i = 0; i < bars.size(); i++) {
			if (bars.get(i) != null)
				bars.get(i).dispose();
		}
		bars = null;
		if (select != null) {
			select.dispose();
			select = null;
		}
	}

	/**
	 * Focus moves down and up through the seven tags with wrap-around (6 + 1 gives 0, 0 − 1 gives
	 * 6), Enter acts only on title (5) and close (6), and Left and Right do the same thing on the
	 * check pairs but step a bar in opposite directions.
	 */
	@Override
	public boolean onUpDateKeyBoard() {
		if (!XVal.isTV)
			return false;
		if (XInput.OnTouchDownKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			selectType++;
			if (selectType > 6)
				selectType = 0;
			select.tag = tags[selectType];
			updateSelect();
			return true;
		} else if (XInput.OnTouchUpKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			selectType--;
			if (selectType < 0)
				selectType = 6;
			select.tag = tags[selectType];
			updateSelect();
		} else if (XInput.OnTouchEnterKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			if (selectType == 5)
				CmdTitle();
			else if (selectType == 6) {
				CmdClose();
			}
		} else if (XInput.OnTouchLeftKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			// Focus "win" toggles the full/window pair by clicking whichever one is not selected;
			// its tags match neither name test, so no command runs.
			if (selectType == 0) {
				if (data.ShowFull && data.ShowAuto) {
					String name = "";
					if (checks.get(2).isSelected()) {
						checks.get(3).clickBox();
						name = checks.get(3).tag;
					} else {
						checks.get(2).clickBox();
						name = checks.get(2).tag;
					}
					if (name.equals("cmdAutoOff")) {
						CmdAutoOff();
					} else if (name.equals("cmdAutoOn"))
						CmdAutoOn();
				}
			} else if (selectType == 1) {
				// For example, with auto on selected, checks[1] (cmdAutoOff) is clicked and
				// CmdAutoOff clears autoRun.
				if (data.ShowAuto) {
					String name = "";
					if (checks.get(0).isSelected()) {
						checks.get(1).clickBox();
						name = checks.get(1).tag;
					} else {
						checks.get(0).clickBox();
						name = checks.get(0).tag;
					}
					if (name.equals("cmdAutoOff")) {
						CmdAutoOff();
					} else
						CmdAutoOn();
				}
			} else if (selectType == 2 && bars.get(0) != null) {
				// BGM
				bars.get(0).updateValue();
				bars.get(0).value -= 3;
				CmdBGM();
			} else if (selectType == 3 && bars.get(1) != null) {
				// SE
				bars.get(1).updateValue();
				bars.get(1).value -= 3;
				CmdSe();
			} else if (selectType == 4 && bars.get(2) != null) {
				// Voice
				bars.get(2).updateValue();
				bars.get(2).value -= 3;
				CmdVoice();
			}
		} else if (XInput.OnTouchRightKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			if (selectType == 0) {
				if (data.ShowFull && data.ShowAuto) {
					String name = "";
					if (checks.get(2).isSelected()) {
						checks.get(3).clickBox();
						name = checks.get(3).tag;
					} else {
						checks.get(2).clickBox();
						name = checks.get(2).tag;
					}
					if (name.equals("cmdAutoOff")) {
						CmdAutoOff();
					} else if (name.equals("cmdAutoOn"))
						CmdAutoOn();
				}
			} else if (selectType == 1) {
				if (data.ShowAuto) {
					String name = "";
					if (checks.get(0).isSelected()) {
						checks.get(1).clickBox();
						name = checks.get(1).tag;
					} else {
						checks.get(0).clickBox();
						name = checks.get(0).tag;
					}
					if (name.equals("cmdAutoOff")) {
						CmdAutoOff();
					} else
						CmdAutoOn();
				}
			} else if (selectType == 2 && bars.get(0) != null) {
				// BGM
				bars.get(0).updateValue();
				bars.get(0).value += 3;
				CmdBGM();
			} else if (selectType == 3 && bars.get(1) != null) {
				// SE
				bars.get(1).updateValue();
				bars.get(1).value += 3;
				CmdSe();
			} else if (selectType == 4 && bars.get(2) != null) {
				// Voice
				bars.get(2).updateValue();
				bars.get(2).value += 3;
				CmdVoice();
			}
		}
		return false;
	}

	@Override
	public void update() {
		// A clicked button may have disposed the scene, so nothing else runs in that frame.
		if (updateButton())
			return;
		updateCheck();
		updateBar();
		updateKey();
		updateSelect();
		onUpDateKeyBoard();
	}

	/**
	 * A bar's value is re-read and applied only while a touch is moving, and the command is chosen
	 * by the bar's tag.
	 */
	public void updateBar() {
		if (bars == null)
			return;
		for (int i = 0; i < bars.size(); i++) {
			if (bars.get(i) != null) {
				bars.get(i).update();
				if (XInput.OnTouchMove) {
					bars.get(i).updateValue();
					if (bars.get(i).tag.equals("cmdBGM"))
						CmdBGM();
					else if (bars.get(i).tag.equals("cmdSE"))
						CmdSe();
					else if (bars.get(i).tag.equals("cmdVoice"))
						CmdVoice();
				}
			}
		}
	}

	public boolean updateButton() {
		if (buttons == null)
			return false;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].update();
				if (buttons[i].isClick()) {
					GameTimeStatistics.NewInstance().addTimeIncrement(
							getClass().getName() + buttons[i].tag);
					if (buttons[i].tag.equals("cmdClose"))
						CmdClose();
					else if (buttons[i].tag.equals("cmdTitle"))
						CmdTitle();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A command runs only when a check that was not selected becomes selected in this frame; the
	 * full and window tags play the click and log time but call no command.
	 */
	public void updateCheck() {
		if (checks == null)
			return;
		for (int i = 0; i < checks.size(); i++) {
			if (!checks.get(i).isSelected()) {
				if (checks.get(i).checkCurrentSelected()) {
					XGameValue.data.System.SEClick.Play();
					GameTimeStatistics.NewInstance().addTimeIncrement(
							getClass().getName() + checks.get(i).tag);
					if (checks.get(i).tag.equals("cmdAutoOn"))
						CmdAutoOn();
					else if (checks.get(i).tag.equals("cmdAutoOff"))
						CmdAutoOff();
				}
			}
			checks.get(i).update();
		}
	}

	/**
	 * Moves the focus frame to the configured position of the focused control and scales it to
	 * cover that control; for a check pair the width spans from the first check's left edge to the
	 * second one's right edge, for example x 100 and 300 with width 80 gives 280, and a 40-wide
	 * frame gets nx 7. Any exception, such as a null bar slot, is printed and ignored.
	 */
	private void updateSelect() {
		try {
			if (tags == null || select == null || select.tag == null)
				return;
			float nx = 0.0f;
			float ny = 0.0f;
			if (select.tag.equals(tags[0])) {
				select.x = data.FullButton.x;
				select.y = data.FullButton.y;
				nx = 1.0f * checks.get(2).getWidth();
				nx = (nx + checks.get(3).getX() - checks.get(2).getX())
						/ (select.width * 1.0f);
				ny = checks.get(2).getHeight() * 1.0f
						/ (select.height * 1.0f);
				select.scaleTo(nx, ny, 5);
			} else if (select.tag.equals(tags[1])) {
				select.x = data.AutoOn.x;
				select.y = data.AutoOn.y;
				nx = 1.0f * checks.get(0).getWidth();
				nx = (nx + checks.get(1).getX() - checks.get(0).getX())
						/ (select.width * 1.0f);
				ny = checks.get(0).getHeight() * 1.0f
						/ (select.height * 1.0f);
				select.scaleTo(nx, ny, 5);
			} else if (select.tag.equals(tags[2])) {
				select.x = data.BGMX;
				select.y = data.BGMY;
				nx = bars.get(0).width() * 1.0f
						/ (select.width * 1.0f);
				ny = bars.get(0).height() * 1.0f
						/ (select.height * 1.0f);
				select.scaleTo(nx, ny, 5);
			} else if (select.tag.equals(tags[3])) {
				select.x = data.SEX;
				select.y = data.SEY;
				nx = bars.get(1).width() * 1.0f
						/ (select.width * 1.0f);
				ny = bars.get(1).height() * 1.0f
						/ (select.height * 1.0f);
				select.scaleTo(nx, ny, 5);
			} else if (select.tag.equals(tags[4])) {
				select.x = data.VoiceX;
				select.y = data.VoiceY;
				nx = bars.get(2).width() * 1.0f
						/ (select.width * 1.0f);
				ny = bars.get(2).height() * 1.0f
						/ (select.height * 1.0f);
				select.scaleTo(nx, ny, 5);
			} else if (select.tag.equals(tags[5])) {
				select.x = data.TitleButton.x;
				select.y = data.TitleButton.y;
				nx = buttons[1].width() * 1.0f
						/ (select.width * 1.0f);
				ny = buttons[1].height() * 1.0f
						/ (select.height * 1.0f);
				select.scaleTo(nx, ny, 5);
			} else if (select.tag.equals(tags[6])) {
				select.x = data.CloseButton.x;
				select.y = data.CloseButton.y;
				nx = buttons[0].width() * 1.0f
						/ (select.width * 1.0f);
				ny = buttons[0].height() * 1.0f
						/ (select.height * 1.0f);
				select.scaleTo(nx, ny, 5);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void updateKey() {
		// The hardware back flag is cleared before closing so it isn't handled again.
		if (XInput.BackButton) {
			XInput.BackButton = false;
			CmdClose();
		}
	}
}
