/*
 * Shows a scrolling grid of music tracks over the title or the game and plays the track that is
 * picked. Init builds the background, close button and one viewport button per track, then fades
 * them in; update blocks input while a fade counts down and afterwards tries dragging, clicks, TV
 * keys and back, in that order. Closing either switches straight to the title or fades out, and
 * dispose then picks the next scene and restores the music that played before.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import engine.game.canvas.CMessage;
import engine.game.data.DBGM;
import engine.game.data.DButton;
import engine.game.data.DTitle;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.OAudio;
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

import java.util.List;

public class XSBGM extends SBase implements IKeyBoardEvent {
	private boolean IsTittle;
	private DBGM data;
	private DButton[] button;
	private XSprite backImage;
	private XColor teShadowColor;
	private XSprite tempTitle;
	private XButton close;
	private XButton[] buttons;
	private Bitmap[] bmps;
	private XViewport viewport;
	private int textYype;
	/**
	 * Furthest scroll distance; viewport.oy is kept within -endPos..0 by both dragging and key
	 * scrolling.
	 */
	private int endPos;
	boolean isExit;
	private int maxRow;
	/**
	 * When set, dispose goes to the collection scene whatever the mode.
	 */
	private boolean needGotoCollection;
	/**
	 * Indices of unlocked tracks; tracks absent from it show noName and ignore clicks.
	 */
	private List<Integer> dataIndex;

	/**
	 * Bulid must read the array in this same order: mode, data, collection flag, index list.
	 */
	public XSBGM(boolean IsTittle, DBGM data, List<Integer> dataIndex, boolean needGotoCollection) {
		super(new Object[]{IsTittle, data, needGotoCollection, dataIndex});

	}

	@Override
	public void Bulid(Object bulid) {
		Object[] bulids = (Object[]) bulid;
		IsTittle = (Boolean) bulids[0];
		data = (DBGM) bulids[1];
		needGotoCollection = (boolean) bulids[2];
		dataIndex = (List<Integer>) bulids[3];
	}

	private String originBGMName;

	@Override
	public void Init() {
		// Remembered so dispose can tell whether a different track was started and switch back.
		originBGMName = OAudio.PlayBGM;
		XGameValue.data.System.SEClick.Play();
		textYype = XGameValue.data.System.textYype;
		teShadowColor = XGameValue.data.System.teShadowColor;
		// Over the title, the title image is redrawn behind this scene at z 5999; in game, the
		// message boxes fade out instead.
		if (IsTittle) {
			DTitle data = XGameValue.data.System.Title;
			tempTitle = new XSprite(OBitmap.LoadBitamp("Graphics/Background/" + data.titleImage));
			tempTitle.setZ(5999);
		} else {
			for (CMessage msg : XGameValue.canvas.message) {
				msg.MsgboxFadeOut();
			}
		}
		if (this.data.backImage.name.length() > 0) {
			backImage = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + this.data.backImage));
		} else {
			backImage = new XSprite(XBitmap.CBitmap(1, 1));
		}
		backImage.setZ(6000);
		button = XGameValue.data.System.Buttons;
		close = new XButton(OBitmap.LoadBitamp("Graphics/Button/" + button[this.data.closeButton.index].image01.name), OBitmap.LoadBitamp("Graphics/Button/" + button[this.data.closeButton.index].image02.name), "", null, false, true, textYype, teShadowColor);
		close.setZ(6004);
		close.setX(this.data.closeButton.x);
		close.setY(this.data.closeButton.y);
		close.tag = "cmdBack";
		// Both button images are loaded once and shared by every track button.
		bmps = new Bitmap[]{OBitmap.LoadBitamp("Graphics/Button/" + button[this.data.selectButton.index].image01.name), OBitmap.LoadBitamp("Graphics/Button/" + button[this.data.selectButton.index].image02.name)};
		viewport = new XViewport(this.data.viewport.x, this.data.viewport.y, this.data.viewport.width, this.data.viewport.height);
		viewport.setZ(6002);
		try {
			buttons = new XButton[this.data.bgmList.length];
			for (int i = 0; i < buttons.length; i++) {
				buttons[i] = SetButton(i);
			}
			// Rows are a ceiling division; 7 tracks in 3 columns give (7 + 2) / 3 = 3 rows, and
			// endPos = 2 * spanRow + button height.
			maxRow = (buttons.length + this.data.column - 1) / this.data.column;
			endPos = (maxRow - 1) * this.data.spanRow +
						buttons[0].height();
			// An empty track list makes buttons[0] throw here, which the catch swallows, so the
			// fade-in is skipped.
			FadeScene(0, 1.0f, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public XButton SetButton(int i) {
		XButton button = new XButton(bmps[0], bmps[1], "", viewport, true, false, textYype, teShadowColor);
		// Buttons fill rows left to right; with 3 columns, track 4 sits at column 1, row 1.
		int x = (i % this.data.column) * this.data.spanCol;
		int y = (i / this.data.column) * this.data.spanRow;
		button.setX(x);
		button.setY(y);
		button.tag = i;
		String name;
		if(dataIndex.indexOf(i) >= 0){
			// 已解锁
			name = this.data.bgmList[i].name;
		}else{
			// 未解锁
			name = this.data.noName;
		}
		DText text = new DText(name, this.data.nx, this.data.ny, XGameValue.data.System.FontUiColor);
		button.buttonText.addText(text);
		// On TV the first track starts focused so the arrow keys have a button to move from.
		if(XVal.isTV && i == 0)
			button.isMoved = true;
		return button;
	}

	public void CmdClick(int index) {
		GameTimeStatistics.NewInstance().addTimeIncrement(this.getClass().getName());
		// Clicks on locked tracks return before any music starts.
		if(dataIndex.indexOf(index) < 0) {
			// 未解锁，返回
			return;
		}
		OAudio.StartBGM("Audio/BGM/" + data.bgmList[index].bgmPath, 80);
	}

	public void CmdClose() {
		GameTimeStatistics.NewInstance().addTimeIncrement(this.getClass().getName());
		// Over the title the title scene is set first, but dispose can still replace it with the
		// collection scene.
		if (IsTittle) {
			XVal.scene = new XSTitle(false);
			dispose();
		} else {
			FadeScene(1, 0, true);
		}

	}

	public void FadeScene(float opacity, float opacity_to, boolean isExit) {
		// update ignores input while wait counts down from 5 to 0, and at 0 disposes when isExit
		// is set.
		wait = 5;
		backImage.opacity = opacity;
		backImage.fadeTo(opacity_to, wait);
		close.setOpactiy(opacity);
		close.setFade(opacity_to, wait);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setOpactiy(opacity);
			buttons[i].setFade(opacity_to, wait);
		}
		this.isExit = isExit;
	}

	@Override
	public void dispose() {
		// Scene priority: collection if requested, else in game the custom UI it came from or the
		// game; over the title the scene set by CmdClose stays.
		if (needGotoCollection) {
			// 返回收集界面
			XVal.scene = new XSCollection(IsTittle);
		} else if (!IsTittle) {
			if (XGameValue.CUIFromIndex != -1) {
				XGameValue.createCUI(XGameValue.CUIFromIndex);
			} else
				XVal.scene = new XSGame();
		}
		if (IsTittle) {
			tempTitle.dispose();
		}
		backImage.dispose();
		close.dispose();
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].dispose();
		}
		buttons = null;
		// Only a changed track is handled: playType 1 restarts the old one at once, 3 restarts it
		// once the current one ends, other values keep the chosen track.
		if(!OAudio.PlayBGM.equals(originBGMName)){
			if(data.playType == 1){
				OAudio.StopBGM();
				OAudio.StartBGM(originBGMName, 80);
			}else if(data.playType == 3){
				OAudio.setBGMCompleteListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						OAudio.StartBGM(originBGMName, 80);
					}
				});
			}
		}
	}

	@Override
	public boolean onUpDateKeyBoard() {
		if(!XVal.isTV)
			return false;

		// Enter plays the focused track; with no focused button it falls through to the later
		// checks.
		if(XInput.OnTouchEnterKey) {
			XInput.clearAllKey();
			for(XButton b : buttons) {
				try {
					if(b != null && b.isMoved) {
						CmdClick((int) b.tag);
						return true;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if(XInput.OnTouchLeftKey) {

			XInput.clearAllKey();
			for(int i = 0; i < buttons.length; i++) {
				try {
					if(buttons[i] != null && buttons[i].isMoved) {
						// Focus wraps: with 5 buttons, Left on index 0 starts at -1, steps to -2
						// and wraps to 4; Right on 4 starts at 5, steps to 6 and wraps to 0.
						int index = i - 1;
						// 向前查找上一个有效按钮，越界时从末尾继续
						while (index < 0 || index >= buttons.length || buttons[index] == null) {
							if (--index < 0) {
								index = buttons.length - 1;
							}
						}
						buttons[index].isMoved = true;
						buttons[i].isMoved = false;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

            return true;
        }

        if(XInput.OnTouchRightKey) {
            XInput.clearAllKey();
			for(int i = 0; i < buttons.length; i++) {
				try {
					if(buttons[i] != null && buttons[i].isMoved) {
						int index = i + 1;
						// 向后查找下一个有效按钮，越界时从开头继续
						while (index < 0 || index >= buttons.length || buttons[index] == null) {
							if (++index >= buttons.length) {
								index = 0;
							}
						}
						buttons[index].isMoved = true;
						buttons[i].isMoved = false;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        }

        if(XInput.OnTouchUpKey) {
            XInput.clearAllKey();
			int moveEndPos = 0;
			// Up scrolls 50 toward the top; from oy -30 the target +20 is not below 0, so it
			// clamps to 0.
			if(viewport.oy + 50 < 0)
				moveEndPos = viewport.oy + 50;
			viewport.ShiftingTo(viewport.ox, moveEndPos, 10);
            return true;
        }

        if(XInput.OnTouchDownKey) {
            XInput.clearAllKey();
			int moveEndPos;
			// Down clamps at the bottom; with endPos 300 and oy -280, -330 is past -300, so the
			// target is -300.
			if (viewport.oy - 50 <= endPos * -1)
				moveEndPos = endPos * -1;
			else
				moveEndPos = viewport.oy - 50;

			viewport.ShiftingTo(viewport.ox, moveEndPos, 10);
            return true;
        }

		return false;
	}

	int wait;

	@Override
	public void update() {
		if (wait >= 0) {
			if (isExit) {
				if (wait == 0) {
					dispose();
				}
			}
			wait--;
		} else {
			if (updateMove())
				return;
			if (updateButton())
				return;
			if(onUpDateKeyBoard())
				return;
			updateKey();

		}

	}

	public boolean updateButton() {
		try {
			if (close.isClick()) {
				XGameValue.data.System.SEClick.Play();
				CmdClose();
				return true;
			}
			for (int i = 0; i < buttons.length; i++) {
			    boolean isClick = false;
				buttons[i].update(); // dispatch update signal to child-layer.
				if (buttons[i].isClick()) {
					// 单击模式直接触发
                    if(!XGameValue.IsButtonTwice) {
						XGameValue.data.System.SEClick.Play();
						CmdClick((int) buttons[i].tag);
                        return true;
                    } else {
                        // 双击模式，判断当前是否聚焦
                        if (buttons[i].isMoved) {
                            isClick = true;
                        } else {
                            // Double-tap mode: the first tap focuses this track and unfocuses the
                            // others; only a tap on the focused track plays it.
                            buttons[i].isMoved = true;
							for(XButton b: buttons) {
								if(b != buttons[i]) {
									b.isMoved = false;
								}
							}
                        }
                    }

					if(isClick) {
						XGameValue.data.System.SEClick.Play();
						CmdClick((int) buttons[i].tag);
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void updateKey() {
		if (XInput.BackButton) {
			XInput.BackButton = false;
			CmdClose();
		}
	}

	public boolean updateMove() {
		if (XInput.OnTouchMove) {
			if (viewport.IsIn()) {
				int _delta_y = 0;
				// Scrolls by the finger movement since the last frame scaled by SZoomF; moving up
				// 20 at zoom 1.5 lowers oy by 30, then the value is clamped.
				viewport.oy = (int) (viewport.oy - (XInput.TouchDY - XInput.TouchY) * XVal.SZoomF);
				if (viewport.oy > 0) {
					viewport.oy = _delta_y;
				} else if (viewport.oy < endPos * -1) {
					viewport.oy = -endPos;
				}

				// Storing the current Y makes the next frame use only the new movement.
				XInput.TouchDY = XInput.TouchY;
				return true;
			}
		}
		return false;
	}

}
