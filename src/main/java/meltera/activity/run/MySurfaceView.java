/*
 * Connects an Android GL view to MyRender through shared XVal and XInput statics. The constructor
 * stores the activity, design size and start scene class, sets up the renderer and zeroes the
 * screen size, so MyRender skips every frame until surfaceCreated has measured the view and
 * computed the zoom and offsets. Touch and key callbacks set flags in XInput, which the renderer
 * reads on its next frame. Detaching the view releases the renderer's textures.
 */
package meltera.activity.run;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import meltera.rt.XInput;
import meltera.rt.XVal;

public class MySurfaceView extends GLSurfaceView {

	// clears the back button flag shortly after a key is released
	Handler handlerbackupHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			XInput.BackButton = false;
		}
	};

	private MyRender render;

	public MySurfaceView(Activity context, int gWidth, int gHeight, Class<?> startScene) {

		super(context);

		// GLSurfaceView needs the client version set before setRenderer, or an ES 2 context is not
		// requested.
		this.setEGLContextClientVersion(2);

		// base
		XVal.context = context;
		XVal.GWidth = gWidth;
		XVal.GHeight = gHeight;

		// start
		XVal.startScene = startScene;

		// setup render
		render = new MyRender();
		this.setRenderer(render);

		// set onListener
		this.setFocusableInTouchMode(true);
		this.setFocusable(true);

		// Zero marks the size as not yet measured; it makes surfaceCreated measure and makes
		// MyRender's onDrawFrame return early.
		XVal.SWidth = 0;
		XVal.SHeight = 0;
	}

	/**
	 * Fits the design size inside the screen with one uniform scale and centres it. For example,
	 * design 1280x720 on 1920x1200 gives sx 1.5, sy 1.667, SZoom 1.5, SceneDX 0 and SceneDY
	 * (1200-1080)/2 = 60.
	 */
	private void initParam() {

		float sx = XVal.SWidth * 1f / XVal.GWidth;
		float sy = XVal.SHeight * 1f / XVal.GHeight;

		XVal.SZoom = ((sx < sy) ? sx : sy);
		XVal.SZoomF = 1f / XVal.SZoom;

		// The cast comes before the division, so an odd gap is halved by integer division and
		// rounds down.
		XVal.SceneDX = (int) (XVal.SWidth - XVal.GWidth * XVal.SZoom) / 2;
		XVal.SceneDY = (int) (XVal.SHeight - XVal.GHeight * XVal.SZoom) / 2;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		render.releaseTexture();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Default clears all three flags and returns false, so other keys go on to the system.
		// Home and Back are consumed; Menu is not.
		switch (keyCode) {
		default:
			XInput.HomeButton = false;
			XInput.MenuButton = false;
			XInput.BackButton = false;
			break;

		case KeyEvent.KEYCODE_MENU:
			XInput.HomeButton = false;
			XInput.MenuButton = true;
			XInput.BackButton = false;
			break;
		case KeyEvent.KEYCODE_HOME:
			XInput.HomeButton = true;
			XInput.MenuButton = false;
			XInput.BackButton = false;
			return true;
		case KeyEvent.KEYCODE_BACK:
			XInput.HomeButton = false;
			XInput.MenuButton = false;
			XInput.BackButton = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back stays set for 50 ms after any key release, so the render thread has time to see it
		// before the handler clears it.
		handlerbackupHandler.sendMessageDelayed(handlerbackupHandler.obtainMessage(), 50);

		XInput.HomeButton = false;
		XInput.MenuButton = false;

		// tv
		if (XVal.isTV) {
			// up down left right
			switch (keyCode) {
			// These raw codes set a flag and return at once, so the second switch is never reached
			// for them.
			case 66:
			case 23:
				XInput.OnTouchEnterKey = true;
				return false;
			case 21:
				XInput.OnTouchLeftKey = true;
				return false;
			case 22:
				XInput.OnTouchRightKey = true;
				return false;
			case 19:
				XInput.OnTouchUpKey = true;
				return false;
			case 20:
				XInput.OnTouchDownKey = true;
				return false;
			}

			// keys
			switch (keyCode) {
			case 7:
				XInput.OnTouchKey_0 = true;
				break;

			case 8:
				XInput.OnTouchKey_1 = true;
				break;

			case 9:
				XInput.OnTouchKey_2 = true;
				break;

			case 10:
				XInput.OnTouchKey_3 = true;
				break;

			case KeyEvent.KEYCODE_SETTINGS:// 176
			case 16:
				XInput.OnTouchSetting = true;
				break;

			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:// 90
			case 15:
				XInput.OnTouch_FAST_FORWARD = true;
				break;

			case KeyEvent.KEYCODE_MEDIA_REWIND:// 89
			case 14:
				XInput.OnTouch_REWIND = true;
				break;

			case KeyEvent.KEYCODE_MEDIA_NEXT:// 87
			case 13:
				XInput.OnTouchNEXT = true;
				break;

			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:// 88
			case 12:
				XInput.OnTouchPREVIOUS = true;
				break;

			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:// 85
			case 11:
				XInput.OnTouchPlayPause = true;
				break;
			}
		}

		// Always returns false, so key releases are not consumed.
		return false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		// getAction is compared whole, so pointer actions of a second finger fall through to the
		// last branch.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			XInput.OnTouchDown = true;
			XInput.OnTouchUp = false;
			XInput.TouchX = event.getX();
			XInput.TouchY = event.getY();
			// TouchDX and TouchDY keep where the press began, while TouchX and TouchY follow later
			// moves.
			XInput.TouchDX = XInput.TouchX;
			XInput.TouchDY = XInput.TouchY;
			XInput.setTouchState(1);

			XInput.getTouchObj().setOriginalPos(event.getX(), event.getY());
			XInput.getTouchObj().setCurrentPos(event.getX(), event.getY());
		}

		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			XInput.OnTouchMove = true;
			XInput.TouchX = event.getX();
			XInput.TouchY = event.getY();
			XInput.setTouchState(2);

			XInput.getTouchObj().setCurrentPos(event.getX(), event.getY());
		}

		else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Resets the long-press frame counter, so the next press has to be held for the full
			// time again.
			render.downTime = 0;
			XInput.OnTouchUp = true;
			XInput.OnTouchMove = false;
			XInput.OnTouchDown = false;
			XInput.OnTouchLong = false;
			XInput.setTouchState(3);
		}

		else {
			// Any other action, such as a cancel, clears all touch flags and returns false.
			render.downTime = 0;
			XInput.OnTouchUp = false;
			XInput.OnTouchMove = false;
			XInput.OnTouchDown = false;
			XInput.OnTouchLong = false;
			XInput.setTouchState(0);
			return false;
		}

		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		// take the screen size once and compute the scaling
		if (XVal.SWidth == 0 || XVal.SHeight == 0) {
			XVal.SWidth = this.getWidth();
			XVal.SHeight = this.getHeight();
			initParam();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
	}

}
