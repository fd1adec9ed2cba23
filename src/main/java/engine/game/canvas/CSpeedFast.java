/*
 * Shows a long-press fast-forward indicator. While a touch is held in an XSGame scene, update()
 * keeps a circular progress sprite and a "快进" label centred on the finger. It shows them after
 * XVal.FPS frames of holding, then fills the circle clockwise over the next XVal.FPS frames.
 * Init() must run first to build the shader paint and the sprites. Any frame without such a touch
 * goes through setVisible(false), which resets both counters and clears the drawing.
 */
package engine.game.canvas;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import engine.game.scene.XSGame;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

//长按快进的进度显示
public class CSpeedFast extends SBase {

	private Bitmap circleProcess;

	private XSprite text;
	private XSprite speedFastPro;
	private Paint paint;
	private int downTime;
	private int curFrame;
	private int width, height;

	/**
	 * The sweep grows linearly with curFrame. With FPS 60 and curFrame 30 the angle is 180, so
	 * half the shader image shows as a wedge that starts at 12 o'clock (-90) and runs clockwise.
	 */
	private void updateSpeedProcess() {
		float angle = 1.0f * 360 * curFrame / XVal.FPS;
		speedFastPro.clearBitmap();
		Canvas canvas = new Canvas(speedFastPro.getBitmap());
		canvas.drawArc(new RectF(0, 0, width, height), -90.0f, angle, true, paint);

		speedFastPro.updateBitmap();
	}

	@Override
	public void Init() {
		downTime = 0;
		curFrame = 0;
		XVal.FastTimes = 2.0f;

		circleProcess = XBitmap.ABitmap("system/speedfast/full_process.png");
		// Filling the arc with this shader paints the matching part of the full progress image
		// instead of a flat colour.
		BitmapShader bs = new BitmapShader(circleProcess, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(bs);
		paint.setStyle(Paint.Style.FILL);
		width = circleProcess.getWidth();
		height = circleProcess.getHeight();
		speedFastPro = new XSprite(XBitmap.CBitmap(width, height));
		speedFastPro.setZ(9000);
		/** 显示快进字样 */
		int text_height = 36;
		text = new XSprite(XBitmap.CBitmap(width, text_height));
		int text_size = 24;
		text.drawText("快进", (width - XGameValue.font.GetStringWidth("快进", text_size)) / 2, 0, new XColor(0, 0, 0), text_size, 2, new XColor(255, 255, 255));
		text.setZ(9001);
		setVisible(false);
	}

	@Override
	public void dispose() {
		if (text != null) {
			text.dispose();
			text = null;
		}
		if (speedFastPro != null) {
			speedFastPro.dispose();
			speedFastPro = null;
		}
		if (circleProcess != null) {
			if (!circleProcess.isRecycled()) {
				circleProcess.recycle();
			}
			circleProcess = null;
		}
	}

	public void setVisible(boolean vis) {
		if (!vis) {
			downTime = 0;
			curFrame = 0;
		}
		if (speedFastPro != null) {
			// The XOR makes a change only on a real transition, so the bitmap is cleared once when
			// hiding, not on every frame while the touch is released.
			if (speedFastPro.visible ^ vis) {
				speedFastPro.visible = vis;
				if (!vis) {
					speedFastPro.clearBitmap();
					speedFastPro.updateBitmap();
				}
			}
		}
		if (text != null) {
			if (text.visible ^ vis) {
				text.visible = vis;
			}
		}
	}

	@Override
	public void update() {
		//更新快进
		if (XInput.OnTouchDown && XVal.scene instanceof XSGame) {
			int tx = (int) (XInput.getTouchXInView() * XVal.SZoomF) - width / 2;
			int ty = (int) (XInput.getTouchYInView() * XVal.SZoomF) - height / 2;
			speedFastPro.x = tx;
			speedFastPro.y = ty;
			text.x = tx;
			// Places the label above the circle with a 24 pixel gap.
			text.y = ty - text.height - 24;
			downTime++;
			// Reaching exactly FPS shows the indicator once. Later frames advance curFrame, which
			// is clamped at FPS so the circle stays full.
			if (downTime == XVal.FPS) {
				this.setVisible(true);
				GameTimeStatistics.NewInstance().addTimeIncrement(getClass().getName());
			} else if (downTime > XVal.FPS) {
				curFrame++;
				if (curFrame <= XVal.FPS) {
					updateSpeedProcess();
				} else {
					curFrame = XVal.FPS;
				}
			}
		} else {
			this.setVisible(false);
		}
	}

}
