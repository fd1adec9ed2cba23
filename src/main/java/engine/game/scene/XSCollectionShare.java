/*
 * Draws a share overlay over a background picture. Init loads the picture, a translucent bottom
 * bar and two rounded buttons drawn in code, cancel and share, sized by screen orientation and
 * width. update polls the buttons each frame: cancel sets the finish flag, and share opens a share
 * dialog on the Android UI thread whose finish callback writes the same flag. Callers read the
 * flag through isShareFinish, which also turns true once any of the four sprites or buttons is
 * null, as after dispose.
 */
package engine.game.scene;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import main.opalyer.business.share.cgshare.CGShareNew;

public class XSCollectionShare extends SBase implements IKeyBoardEvent {

	private String picPath;
	private String message;

	private XSprite curCG;
	private XSprite shareBG;
	private XButton cancel;
	private XButton share;

	/**
	 * Written by the game loop in update and by the share dialog's callback on the UI thread.
	 */
	private boolean shareFinish;

	final int SHARE_Z = 10000;

	public XSCollectionShare(String picPath, String message) {
		super(new String[] { picPath, message });
	}

	private void gotoShare() {
		((Activity) XVal.context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String bitMapUrl = "Graphics/Background/" + picPath;
				String message = XSCollectionShare.this.message;
				((OrgPlayerActivity) XVal.context).cgShare = new CGShareNew(
						XVal.context, bitMapUrl, XGameValue.GameName,
						XGameValue.GameGindex, message, 2);
				((OrgPlayerActivity) XVal.context).cgShare.showDialog();
				((OrgPlayerActivity) XVal.context).cgShare
						.SetOnFinish(new CGShareNew.OnShareFinish() {

							@Override
							public void OnFinish(boolean isFinish) {
								// Copies the dialog's result into the flag polled by the caller.
								shareFinish = isFinish;
							}
						});
			}
		});

	}

	@Override
	public void Bulid(Object obj) {
		// Expects the two-element array built by the constructor: picture path first, then
		// message.
		String[] data = (String[]) obj;
		picPath = data[0];
		message = data[1];
	}

	@Override
	public void Init() {

		shareFinish = false;

		int fontSize = 0;
		int but_TextMarginBottom = 0;
		int lingspace = 0;
		int but_renderSideLength = 0;
		int but_imageWidth = 0;
		int renderBarHeight = 0;

		// Landscape at width 1280 scales sizes by 1.4. Other landscape widths and all portrait
		// screens use fixed sizes, and portrait only narrows the gap between the buttons to 30.
		if (XVal.GWidth > XVal.GHeight) {
			if (XVal.GWidth == 1280) {
				fontSize = (int) (22 * 1.4f);
				but_TextMarginBottom = (int) (40 * 1.4f);
				lingspace = (int) (128 * 1f);
				but_renderSideLength = 92;
				but_imageWidth = (int) (200 * 1.4f);
				renderBarHeight = (int) (200 * 1f);

			} else {
				fontSize = 23;
				but_TextMarginBottom = 42;
				lingspace = 96;
				but_renderSideLength = 69;
				but_imageWidth = 210;
				renderBarHeight = 150;
			}

		} else {
			fontSize = 23;
			but_TextMarginBottom = 42;
			lingspace = 30;
			but_renderSideLength = 69;
			but_imageWidth = 210;
			renderBarHeight = 150;
		}

		Bitmap curCGBitmap = OBitmap.LoadBitamp("Graphics/Background/"
				+ picPath);
		curCG = new XSprite(curCGBitmap);
		curCG.setZ(SHARE_Z);

		// The bar bitmap is a 2-pixel light line above translucent black, placed so its top sits
		// renderBarHeight above the screen bottom.
		shareBG = new XSprite(XBitmap.CBitmap(XVal.GWidth, renderBarHeight + 2));
		shareBG.drawRect(new Rect(0, 0, XVal.GWidth, 2), new XColor(255, 255,
				255, 166));
		shareBG.drawRect(new Rect(0, 2, XVal.GWidth, renderBarHeight),
				new XColor(0, 0, 0, 166));
		shareBG.y = XVal.GHeight - renderBarHeight;
		shareBG.setZ(SHARE_Z + 1);

		Paint p = new Paint();
		p.setTextSize(fontSize);
		int offsetHeightFont = XGameValue.font.getFontHeight(fontSize);

		int offsetWidthFont = XGameValue.font.GetStringWidth("取消",
				fontSize);

		// -------------- 取消按钮 ------
		Bitmap bmCancel01 = OBitmap.createColorBitmap(but_imageWidth,
				but_renderSideLength, 0xFFECECEC);
		bmCancel01 = OBitmap.getRoundCorner(bmCancel01, 6);
		Bitmap bmCancel02 = OBitmap.createColorBitmap(but_imageWidth,
				but_renderSideLength, 0xFFCDCDCD);
		bmCancel02 = OBitmap.getRoundCorner(bmCancel02, 6);

		p.setColor(new XColor(66, 66, 66).CColor());
		Canvas c = new Canvas(bmCancel01);
		// Centres the label: x = (width - text width) / 2 and baseline = fontSize + (height - font
		// height) / 2. At 1280 wide, fontSize is 30 and the height is 92.
		c.drawText(
				"取消",
				(but_imageWidth - offsetWidthFont) / 2,
				fontSize + (but_renderSideLength - offsetHeightFont) / 2,
				p);

		c = new Canvas(bmCancel02);
		c.drawText(
				"取消",
				(but_imageWidth - offsetWidthFont) / 2,
				fontSize + (but_renderSideLength - offsetHeightFont) / 2,
				p);
		cancel = new XButton(bmCancel01, bmCancel02, "", null, false, true, 0,
				null);
		// Centres the pair with the gap between them. At 1280 wide, (1280 - 2*280 - 128) / 2 =
		// 296, so share starts at 296 + 280 + 128 = 704 and ends 296 from the right edge.
		cancel.setX((XVal.GWidth - but_imageWidth * 2 - lingspace) / 2);
		cancel.setY(XVal.GHeight - but_TextMarginBottom - but_renderSideLength);
		cancel.setZ(SHARE_Z + 2);

		// The share label is measured with the Paint rather than the game font.
		offsetWidthFont = (int) p.measureText("分享");
		// -------------- 分享按钮 ----------------------
		Bitmap bmShare01 = OBitmap.createColorBitmap(but_imageWidth,
				but_renderSideLength, 0xFFFEAD28);
		bmShare01 = OBitmap.getRoundCorner(bmShare01, 6);

		Bitmap bmShare02 = OBitmap.createColorBitmap(but_imageWidth,
				but_renderSideLength, 0xFFEF9500);
		bmShare02 = OBitmap.getRoundCorner(bmShare02, 6);

		p.setColor(new XColor(255, 255, 255).CColor());
		c = new Canvas(bmShare01);
		c.drawText(
				"分享",
				(but_imageWidth - offsetWidthFont) / 2,
				fontSize + (but_renderSideLength - offsetHeightFont) / 2,
				p);

		c = new Canvas(bmShare02);
		c.drawText(
				"分享",
				(but_imageWidth - offsetWidthFont) / 2,
				fontSize + (but_renderSideLength - offsetHeightFont) / 2,
				p);
		share = new XButton(bmShare01, bmShare02, "", null, false, true, 0,
				null);
		share.setX(cancel.getX() + but_imageWidth + lingspace);
		share.setY(XVal.GHeight - but_TextMarginBottom - but_renderSideLength);
		share.setZ(SHARE_Z + 2);

	}

	@Override
	public void dispose() {
		if (curCG != null) {
			curCG.dispose();
			curCG = null;
		}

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

	public boolean isShareFinish() {
		return shareFinish;
	}

	@Override
	public boolean onUpDateKeyBoard() {
		return false;
	}

	@Override
	public void update() {
		// Buttons are polled only while both sprites exist.
		if (curCG != null && shareBG != null) {
			if (cancel != null) {
				cancel.update();
				if (cancel.isClick()) {
					shareFinish = true;
				}
			}
			if (share != null) {
				share.update();
				if (share.isClick()) {
					gotoShare();
				}
			}
		}
		if (curCG == null || shareBG == null || cancel == null || share == null) {
			shareFinish = true;
		}
	}

}
