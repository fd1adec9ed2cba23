/*
 * Shows a full-screen guide image that fades in, and returns to the game scene when back or down
 * is pressed or, on TV, when enter or key 4 is pressed. The back button is set up hidden, with
 * isMoved set true, so the TV key check in updateKey always leads to cmdClose.
 */
package engine.game.scene;

import android.graphics.Bitmap;

import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

public class XSTVGuide extends SBase {
	private XSprite mainzeBack;
	private XButton back;

	private void cmdClose() {
		// 清理
		dispose();
		XVal.scene = new XSGame();
	}

	private void updateKey() {
		if (!XVal.isTV)
			return;
		if (XInput.OnTouchEnterKey || XInput.OnTouchKey_4) {
			XInput.clearAllKey();
			if (back.isMoved)
				cmdClose();
		}
	}

	@Override
	public void Init() {
		// A 1×1 white sprite whose bitmap is replaced by a mutable copy of the guide image.
		mainzeBack = new XSprite(1, 1, new XColor(255, 255, 255));
		mainzeBack.setBitmap(OBitmap.LoadBitmapAssets(XVal.context
				.getResources(), "system/game_start.jpg").copy(
				Bitmap.Config.ARGB_8888, true));
		mainzeBack.setZ(10000);
		mainzeBack.x = 0;
		mainzeBack.y = 0;
		mainzeBack.opacity = 0;
		mainzeBack.fadeTo(1.0f, 30);
		// Scale factors stretch the image to the screen, for example a 1280-wide screen over a
		// 640-wide image gives 2.0.
		float nx = 1.0f * XVal.GWidth / (mainzeBack.width * 1.0f);
		float ny = 1.0f * XVal.GHeight / (mainzeBack.height * 1.0f);
		mainzeBack.scaleTo(nx, ny, 1);
		back = new XButton(OBitmap.LoadBitmapAssets(XVal.context.getResources(),
				"system/back_f.png"), OBitmap.LoadBitmapAssets(XVal.context
				.getResources(), "system/back_b.png"), "", null, false, false,
				XGameValue.data.System.textYype,
				XGameValue.data.System.teShadowColor);
		// The button sits 50 pixels from the right edge, with its top 1.5 button heights above the
		// bottom.
		back.setX(XVal.GWidth - back.width() - 50);
		back.setY((int) (XVal.GHeight - back.height() * 1.5));
		back.setZ(10001);
		back.isMoved = true;
		back.setVisible(false);
	}

	@Override
	public void dispose() {
		if (mainzeBack != null) {
			mainzeBack.dispose();
			mainzeBack = null;
		}
		if (back != null) {
			back.dispose();
			back = null;
		}
	}

	@Override
	public void update() {
		// Back and down close the guide on any device, before the TV-only key check in updateKey.
		if (XInput.BackButton || XInput.OnTouchDownKey) {
			XInput.BackButton = false;
			XInput.clearAllKey();
			cmdClose();
		}
		updateKey();
	}
}
