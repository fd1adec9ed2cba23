package meltera.activity.run;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import meltera.root.shape.DebugFPS;
import meltera.root.shape.TextureUtil;
import meltera.root.shape.VideoUtil;
import meltera.rt.XAudio;
import meltera.rt.XGMain;
import meltera.rt.XInput;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRender implements GLSurfaceView.Renderer {

	public int downTime = 0;

	private DebugFPS debugFPS;

	public MyRender() {

		XVal.xgMain = new XGMain();

		XVal.canRun = true;
	}

	private void globalDraw() {
		if (!XVal.canRun)
			return;

		// clean screen
		GLES20.glClearColor(0, 0, 0, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		// draw
		XVal.xgMain.update();

		// draw videos
		VideoUtil.getInstance().drawVideo();

		// draw fps
		if (XVal.debugShowFPS && debugFPS != null) {
			debugFPS.drawFPS();
		}
	}

	private void globalUpdate() {
		if (!XVal.canRun)
			return;

		// video update
		VideoUtil.getInstance().update();

		if (XVal.manualUpdate != null)
			XVal.manualUpdate.update();

		if (XVal.scene != null)
			XVal.scene.update();

		if (!XVal.isTV) {
			// check long-touch
			if (XInput.OnTouchDown)
				downTime++;
			else
				downTime = 0;
			// Counts frames, so with FPS 60 and FastTimes 1 a touch held for 60 frames becomes
			// long; the counter starts again from zero on the first frame without a touch down.
			if (downTime >= XVal.FPS * 1f * XVal.FastTimes) {
				XInput.OnTouchLong = true;
			}
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!XVal.canRun)
			return;
		// Nothing runs until a scene exists; if creating it failed, every frame is skipped.
		if (XVal.scene == null)
			return;
		// The screen size stays zero until the view measures it in surfaceCreated, and the zoom
		// math needs it.
		if (XVal.SWidth <= 0 || XVal.SHeight <= 0)
			return;

		// update all input
		XInput.updateTouch();
		// update audio
		XAudio.update();

		// debug fps update
		if (XVal.canRun) {
			if (XVal.debugShowFPS && debugFPS != null)
				debugFPS.update();
		}

		// global update
		globalUpdate();

		// draw
		globalDraw();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0, 0, 0, 255);

		// first init
		TextureUtil.getInstance().init();
		VideoUtil.getInstance().init();

		// create new debug
		if (XVal.debugShowFPS && debugFPS == null) {
			debugFPS = new DebugFPS();
		}

		// create new scene
		try {
			// startScene must be an SBase with a no-argument constructor; on failure scene stays
			// null.
			XVal.scene = (SBase) XVal.startScene.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void releaseTexture() {

		// release
		XVal.xgMain.release();
		TextureUtil.getInstance().release();
		VideoUtil.getInstance().release();
	}

}
