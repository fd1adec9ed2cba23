/*
 * A gallery scene for CG images. Init builds a scrolling grid of cell buttons inside a viewport,
 * one per gallery entry; entries whose index is in dataIndex get a thumbnail and the others get a
 * placeholder. Each update first runs the fade countdown, then tries the back key, drag scrolling,
 * grid clicks, TV-remote keys and the share bar in turn, stopping at the first that consumes
 * input. Clicking an unlocked entry opens a full-size sprite; tapping that sprite shows a share
 * bar, and its share button opens a dialog whose finish callback sets a flag the next update uses
 * to close everything. Bulid must run before Init, and Init before update.
 */
package engine.game.scene;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import engine.game.canvas.CMessage;
import engine.game.data.DButton;
import engine.game.data.DCG;
import engine.game.data.DTitle;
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
import meltera.rt.XViewport;

import weldavan.game.scene.SBase;

import java.util.List;

import main.opalyer.business.share.cgshare.CGShareNew;

public class XSCG extends SBase implements IKeyBoardEvent {
	private XSprite backImage;
	private XButton close;
	XButton share, cancel;
	private boolean IsTittle, needGotoCollection;
	/**
	 * max is the number of gallery entries, maxRow the number of grid rows, and endPos how far (in
	 * pixels) the viewport may scroll down; viewport.oy stays within -endPos and 0.
	 */
	private int max, maxRow, endPos;
	private Bitmap[] bmps;
	private XButton[] buttons;
	/**
	 * wait counts update frames left in the current fade; when isExit is set and wait reaches 0,
	 * update calls dispose.
	 */
	boolean isExit;
	int wait;
	private DCG data;
	private DButton[] button;
	private XViewport viewport;
	private XSprite cgBrowse;
	/**
	 * Set from the share dialog's finish callback on the UI thread and read by update on the next
	 * frame.
	 */
	private boolean needReleaseShare;
	private XColor teShadowColor;
	private int textYype;
	/**
	 * Indices of unlocked entries; membership is tested with indexOf, so order does not matter.
	 */
	private List<Integer> dataIndex;
	XSprite shareBG;
	String shareMSG;
	String shareIMGPath;

	/**
	 * The full-size image sits above the gallery layers (5999 to 6004); the share bar uses +1 and
	 * its buttons +2.
	 */
	final int CG_BROWSER_Z = 8000;
	private XSprite tempTitle;

	/**
	 * The arguments are packed in a different order from the parameters (needGotoCollection third,
	 * dataIndex fourth); Bulid must read them in this packed order.
	 */
	public XSCG(boolean IsTittle_, DCG data_, List<Integer> dataIndex, boolean needGotoCollection_) {
		super(new Object[] { IsTittle_, data_, needGotoCollection_, dataIndex });
	}

	@Override
	public void Bulid(Object _obj) {
		Object[] obj = (Object[]) _obj;
		IsTittle = (Boolean) obj[0];
		data = (DCG) obj[1];
		needGotoCollection = (Boolean) obj[2];
		dataIndex = (List<Integer>) obj[3];
	}

	/**
	 * In title mode the title scene is set before dispose runs, so when needGotoCollection is also
	 * set, dispose replaces it with the collection scene. In game mode the scene fades out with
	 * isExit true, and update disposes after the fade.
	 */
	public void CmdClose() {
		GameTimeStatistics.NewInstance().addTimeIncrement(
				getClass().getName());
		if (IsTittle) {
			XVal.scene = new XSTitle(false);
			this.dispose();
		} else {
			this.FadeScene(1f, 0f, true);
		}
	}

	public void CmdClick(int index) {
		GameTimeStatistics.NewInstance().addTimeIncrement(getClass().getName());
		// Only unlocked entries with a non-empty image name open; any earlier full-size sprite is
		// disposed first, so at most one exists.
		if (dataIndex.indexOf(index) > -1) {
			if (data.cgList[index].cgPath.name.length() > 0) {
				shareIMGPath = "Graphics/Background/"
						+ data.cgList[index].cgPath.name;
				shareMSG = data.cgList[index].message;
				disposeCGBrowser();
				cgBrowse = new XSprite(OBitmap.LoadBitamp(shareIMGPath));
				cgBrowse.setZ(CG_BROWSER_Z);
			}
		}
	}

	/**
	 * Inserts "_S" before the last extension, e.g. "bg/a.png" becomes "bg/a_S.png"; an empty path
	 * gives "", and a path with no dot makes substring throw.
	 */
	public String MakerBrowseImagePath(String path) {
		if (path.length() <= 0)
			return "";
		String extends_ = path.substring(path.lastIndexOf("."));
		return path.substring(0, path.lastIndexOf(".")) + "_S" + extends_;
	}

	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();
		textYype = XGameValue.data.System.textYype;
		teShadowColor = XGameValue.data.System.teShadowColor;
		
		needReleaseShare = false;
		// Title mode draws the title image at z 5999, just under the gallery background; game mode
		// fades out the message boxes instead.
		if (IsTittle) {
			DTitle title = XGameValue.data.System.Title;

			tempTitle = new XSprite(OBitmap.LoadBitamp("Graphics/Background/"
					+ title.titleImage));
			tempTitle.setZ(5999);
		} else {
			for (CMessage message : XGameValue.canvas.message) {
				message.MsgboxFadeOut();
			}
		}

		button = XGameValue.data.System.Buttons;

		// With no background name a 1x1 bitmap is used, so backImage is never null for FadeScene
		// and dispose.
		if (data.backimage.name.length() > 0)
			backImage = new XSprite(OBitmap.LoadBitamp("Graphics/UI/"
					+ data.backimage));
		else
			backImage = new XSprite(XBitmap.CBitmap(1, 1));

		backImage.setZ(6000);
		close = new XButton(
				OBitmap.LoadBitamp("Graphics/Button/"
						+ button[data.closeButton.index].image01.name),
				OBitmap.LoadBitamp("Graphics/Button/"
						+ button[data.closeButton.index].image02.name), "",
				null, false, true, textYype, teShadowColor);

		close.setZ(6000 + 4);
		close.setX(data.closeButton.x);
		close.setY(data.closeButton.y);
		close.tag = "cmdBack";

		// The viewport (z 6002) sits between the background and the close button (6004); grid
		// cells are created inside it and scroll with its oy.
		viewport = new XViewport(data.viewport.x, data.viewport.y,
				data.viewport.width, data.viewport.height);
		viewport.setZ(6000 + 2);

		max = data.cgList.length;
		// Normal and pressed frames shared by every grid cell; they must be loaded before the
		// setButton loop reads them.
		bmps = new Bitmap[] {
				OBitmap.LoadBitamp("Graphics/Button/"
						+ button[data.backButton.index].image01.name),
				OBitmap.LoadBitamp("Graphics/Button/"
						+ button[data.backButton.index].image02.name) };
		buttons = new XButton[max];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = setButton(i);
		}
		// Ceiling division: 10 entries in 4 columns give 3 rows.
		maxRow = (max + data.column - 1) / data.column;

		// Reads buttons[0], so the gallery needs at least one entry. Example: 3 rows, spanRow 200,
		// cell height 180, viewport height 400 give (2*200)+180-400 = 180.
		endPos = (maxRow - 1) * data.spanRow + buttons[0].height()
				- this.viewport.height;
		FadeScene(0f, 1f, false);
	}

	@Override
	public void dispose() {
		// Picks the next scene: the collection if requested, otherwise in game mode the custom UI
		// it came from or the game scene; title mode keeps what CmdClose set.
		if (needGotoCollection) {
			XVal.scene = new XSCollection(IsTittle);
		} else {
			if (!IsTittle) {
				if (XGameValue.CUIFromIndex != -1)
					XGameValue.createCUI(XGameValue.CUIFromIndex);
				else
					XVal.scene = new XSGame();
			}
		}
		
		if(tempTitle != null)
			tempTitle.dispose();
		backImage.dispose();
		disposeCGBrowser();
		disposeShare();
		close.dispose();
		for (int i = 0; i < buttons.length; i++)
			buttons[i].dispose();
	}

	private void disposeCGBrowser() {
		if (cgBrowse != null) {
			cgBrowse.dispose();
			cgBrowse = null;
		}
	}

	private void disposeShare() {
		if (shareBG != null) {
			shareBG.dispose();
			shareBG = null;
		}
		if (cancel != null) {
			cancel.dispose();
			cancel = null;
		}
		if (share != null) {
			share.dispose();
			share = null;
		}
	}

	@Override
	public void update() {
		// Input is ignored while a fade is running.
		if (wait > 0) {
			wait--;
			if (isExit && wait == 0) {
				this.dispose();
			}
		} else {
			// The dialog flag is handled here on the game thread; returning skips all input for
			// this frame.
			if (needReleaseShare) {
				disposeCGBrowser();
				disposeShare();
				needReleaseShare = false;
				return;
			}
			// The order matters: each handler returns early when it consumes input, so later
			// handlers see nothing that frame.
			updateKey();
			if (updateMove())
				return;
			if (updateButton()) {
				return;
			}
			if (onUpDateKeyBoard())
				return;
			updateShare();
		}
	}

	private void updateShare() {
		// While the share bar is shown, cancel closes both the bar and the full-size image, and
		// share opens the dialog; otherwise a tap on the full-size image opens the bar.
		if(shareBG != null){
			if (cancel != null) {
				cancel.update();
				if (cancel.isClick()) {
					disposeShare();
					disposeCGBrowser();
				}
			}
			if (share != null) {
				share.update();
				if (share.isClick()) {
					gotoShare();
				}
			}
		}else {
			if (cgBrowse != null) {
				if (cgBrowse.isClick()) {
					showShare();
				}
			}
		}
	}

	public boolean updateButton() {
		// While the full-size image is open, the grid and the close button ignore taps behind it.
		if (cgBrowse != null)
			return false;
		close.update();
		if (close.isClick()) {
			XGameValue.data.System.SEClick.Play();
			CmdClose();
			return true;
		} else {
			for (int i = 0; i < buttons.length; i++) {
				buttons[i].update();
				if (buttons[i].isClick()) {

					// In two-tap mode the first tap only marks the cell as selected (isMoved) and
					// clears the others; a tap on an already selected cell opens it.
					if (!XGameValue.IsButtonTwice) {
						XGameValue.data.System.SEClick.Play();
						this.CmdClick((Integer) buttons[i].tag);
						return true;
					} else {
						if (buttons[i].isMoved) {
							XGameValue.data.System.SEClick.Play();
							this.CmdClick((Integer) buttons[i].tag);
							return true;
						} else {
							buttons[i].isMoved = true;
							for (XButton btn : buttons) {
								if (btn != buttons[i])
									btn.isMoved = false;
							}
						}
					}
				}
			}
		}
		return false;
	}

	public void updateKey() {
		if (XInput.BackButton) {
			// The flag is cleared so a single press is handled once; it closes the open image
			// first and leaves the scene only when none is open.
			XInput.BackButton = false;
			if (cgBrowse != null) {
				disposeCGBrowser();
				disposeShare();
			} else
				CmdClose();
		}
	}

	public boolean updateMove() {
		if (cgBrowse != null)
			return false;
		int i;
		// The offset moves by the finger delta scaled by SZoomF and is clamped to [-endPos, 0].
		// Example: oy -50, TouchDY 300, TouchY 260, zoom 1 give -90. Resetting TouchDY makes the
		// next frame use only new movement.
		if (XInput.OnTouchMove && viewport.IsIn()) {
			i = (int) (viewport.oy - (XInput.TouchDY - XInput.TouchY)
					* XVal.SZoomF);
			if (i < (endPos * -1))
				i = -endPos;
			if (i > 0)
				i = 0;

			viewport.oy = i;
			XInput.TouchDY = XInput.TouchY;
			return true;
		}
		return false;
	}

	public void FadeScene(float start, float end, boolean isExit_) {
		// All parts fade over the same 5 frames that update counts down.
		wait = 5;

		backImage.opacity = start;
		backImage.fadeTo(end, wait);

		close.setOpactiy(start);
		close.setFade(end, wait);

		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setOpactiy(start);
			buttons[i].setFade(end, wait);
		}
		isExit = isExit_;
	}

	public XButton setButton(int i) {
		// Missing frames become 1x1 bitmaps, so each cell always has images. Cell 5 in 4 columns
		// sits at column 1, row 1. The tag holds the index that CmdClick reads back.
		if (bmps[0] == null)
			bmps[0] = XBitmap.CBitmap(1, 1);
		if (bmps[1] == null)
			bmps[1] = XBitmap.CBitmap(1, 1);
		XButton button = new XButton(bmps[0], bmps[1], "", viewport, true,
				false, textYype, teShadowColor);

		int x = (i % data.column) * data.spanCol, y = (i / data.column)
				* data.spanRow;
		button.setX(x);
		button.setY(y);
		button.setVisible(true);
		button.tag = i;

		Bitmap bmp = null;
		// Unlocked cells get the thumbnail from getMiniCGPath; locked cells get noPic when one is
		// named; otherwise nothing is drawn.
		if (dataIndex.indexOf(i) >= 0) {
			OBitmap.LoadBitamp("Graphics/System/"
					+ MakerBrowseImagePath("" + data.cgList[i].cgPath));
			bmp = OBitmap.LoadBitamp(getMiniCGPath(i));
		} else if (data.noPic.name.length() > 0) {
			bmp = OBitmap
					.LoadBitamp("Graphics/System/" + data.noPic.name);
		}
		// The picture is drawn onto the cell's own bitmap at cgX, cgY, then recycled, and
		// updateBitmap pushes the change to the sprite.
		final Canvas canvas = new Canvas(button.getSprite().getBitmap());
		if (bmp != null) {
			canvas.drawBitmap(bmp, data.cgX, data.cgY, new Paint());
			bmp.recycle();
			button.getSprite().updateBitmap();
		}
		// On TV the first cell starts selected so the remote has a focus.
		if (XVal.isTV && i == 0)
			button.isMoved = true;
		return button;
	}

	private String getMiniCGPath(int i) {
		String cgPath = data.cgList[i].cgPath.toString();
		String result = "Graphics/System/"
				+ MakerBrowseImagePath(cgPath);
		// If storage lacks the full path, it falls back to the bare file name: "cg\a.png" first
		// tries "Graphics/System/cg\a_S.png", then "Graphics/System/a_S.png".
		if(!XGameValue.stos.checkDataAvailable(result)){
			String fileName = cgPath.replace("\\", "/");
			String[] split = fileName.split("/");
			fileName = split[split.length - 1];
			result = "Graphics/System/"
					+ MakerBrowseImagePath(fileName);
		}
		return result;
	}

	@Override
	public boolean onUpDateKeyBoard() {
		if (!XVal.isTV)
			return false;
		// Enter opens whichever cell is marked selected.
		if (XInput.OnTouchEnterKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			for (XButton btn : buttons) {
				if (btn != null) {
					try {
						if (btn.isMoved) {
							CmdClick((Integer) btn.tag);
							return true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Left moves the selection to the previous cell, wrapping from the first cell to the last;
		// right moves to the next cell, wrapping to 0.
		if (XInput.OnTouchLeftKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] != null) {
					try {
						if (buttons[i].isMoved) {
							int last = i - 1;
							while (last < 0 || last >= buttons.length
									|| buttons[last] == null) {
								last--;
								if (last < 0)
									last = buttons.length - 1;
							}
							buttons[last].isMoved = true;
							buttons[i].isMoved = false;
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return true;
		}
		// This branch does not return true, so update goes on to updateShare in the same frame.
		if (XInput.OnTouchRightKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] != null) {
					try {
						if (buttons[i].isMoved) {
							int next = i + 1;
							while (next < 0 || next >= buttons.length
									|| buttons[next] == null) {
								next++;
								if (next >= buttons.length)
									next = 0;
							}
							buttons[next].isMoved = true;
							buttons[i].isMoved = false;
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
		if (XInput.OnTouchUpKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			// Up scrolls 50 px toward the top over 10 frames, stopping at 0; down stops at
			// -endPos.
			int next = viewport.oy + 50 < 0 ? viewport.oy + 50 : 0;
			viewport.ShiftingTo(viewport.ox, next, 10);
			return true;
		}
		if (XInput.OnTouchDownKey) {
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			int next = viewport.oy - 50 <= endPos * -1 ? endPos * -1
					: viewport.oy - 50;
			viewport.ShiftingTo(viewport.ox, next, 10);
			return true;
		}
		return false;
	}

	/**
	 * Opens the share dialog for the CG being browsed.
	 */
	private void gotoShare() {
		((Activity) XVal.context).runOnUiThread(new Runnable() {

			// Runs on the UI thread because the dialog is an Android view; the callback only sets
			// a flag, and the game thread acts on it later.
			@Override
			public void run() {
				((OrgPlayerActivity) XVal.context).cgShare = new CGShareNew(
						XVal.context, shareIMGPath,
						XGameValue.GameName, XGameValue.GameGindex,shareMSG,2);
				((OrgPlayerActivity) XVal.context).cgShare.showDialog();
				((OrgPlayerActivity) XVal.context).cgShare
						.SetOnFinish(new CGShareNew.OnShareFinish() {

							@Override
							public void OnFinish(boolean isClickshare) {
								// True means the next update closes the full-size image and the
								// share bar.
								needReleaseShare = isClickshare;
							}
						});
			}
		});
	}

	/**
	 * Shows the bottom bar with the cancel and share buttons.
	 */
	private void showShare() {
		needReleaseShare = false;
		int txtSize = 23;
		int dontShare = 42;
		int spandding = 30;
		int maxheight = 69;
		int h = 150;
		int w = 210;
		// Portrait and most landscape widths use the smaller sizes (landscape only widens the
		// spacing to 96); a 1280-wide landscape screen uses larger ones.
		if (XVal.GWidth > XVal.GHeight) {
			if (XVal.GWidth == 1280) {
				txtSize = 30;
				dontShare = 56;
				spandding = 128;
				maxheight = 92;
				h = 200;
				w = 280;
			} else {
				txtSize = 23;
				dontShare = 42;
				spandding = 96;
				maxheight = 69;
				h = 150;
				w = 210;
			}
		}
		// The band is h+2 tall: a 2 px light line on top, then a translucent dark fill.
		shareBG = new XSprite(XBitmap.CBitmap(XVal.GWidth, h + 2));
		shareBG.drawRect(new Rect(0, 0, XVal.GWidth, 2),
				new XColor(255, 255, 255, 166));
		shareBG.drawRect(new Rect(0, 2, XVal.GWidth, h), new XColor(0, 0, 0,
				166));
		shareBG.y = XVal.GHeight - h;
		shareBG.setZ(CG_BROWSER_Z + 1);
		Paint paint = new Paint();
		paint.setTextSize(txtSize);
		int textheight = XGameValue.font.getFontHeight(txtSize);
		int textwidth = XGameValue.font.GetStringWidth("\u53d6\u6d88", txtSize);
		// From here h is the button height, not the band height.
		h = maxheight;
		Bitmap bmp01 = OBitmap.getRoundCorner(
				OBitmap.createColorBitmap(w, h, -1250068), 6);
		Bitmap bmp02 = OBitmap.getRoundCorner(
				OBitmap.createColorBitmap(w, h, -3289651), 6);
		paint.setColor(new XColor(66, 66, 66).CColor());
		// Text is centred: with w 210 and a text width of 46, x = 82; the baseline is the vertical
		// centre of the text plus txtSize.
		new Canvas(bmp01).drawText("\u53d6\u6d88",
				(w - textwidth) / 2, (h - textheight) / 2 + txtSize, paint);
		new Canvas(bmp02).drawText("\u53d6\u6d88",
				(w - textwidth) / 2, (h - textheight) / 2 + txtSize, paint);
		cancel = new XButton(bmp01, bmp02, "", null, false, true, 0, null);
		// The pair of buttons and their gap are centred: width 720, w 210 and spacing 30 give
		// cancel at 135 and share at 375, leaving 135 px on each side.
		cancel.setX((XVal.GWidth - w * 2 - spandding) / 2);
		// Both buttons sit dontShare pixels above the bottom of the screen.
		cancel.setY(XVal.GHeight - dontShare - h);
		cancel.setZ(CG_BROWSER_Z + 2);

		textwidth = XGameValue.font.GetStringWidth("\u5206\u4eab", txtSize);
		bmp01 = OBitmap.getRoundCorner(
				OBitmap.createColorBitmap(w, h, -86744), 6);
		bmp02 = OBitmap.getRoundCorner(
				OBitmap.createColorBitmap(w, h, -1075968), 6);
		paint.setColor(new XColor(255, 255, 255).CColor());
		new Canvas(bmp01).drawText("\u5206\u4eab",
				(w - textwidth) / 2, (h - textheight) / 2 + txtSize, paint);
		new Canvas(bmp02).drawText("\u5206\u4eab",
				(w - textwidth) / 2, (h - textheight) / 2 + txtSize, paint);
		share = new XButton(bmp01, bmp02, "", null, false, true, 0, null);
		share.setX(cancel.getX() + w + spandding);
		share.setY(XVal.GHeight - dontShare - h);
		share.setZ(CG_BROWSER_Z + 2);
	}
}
