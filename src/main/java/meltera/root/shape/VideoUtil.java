/*
 * Plays one video through MediaPlayer into an external OpenGL texture and draws it as a
 * screen-space quad that can slide to a new rectangle over several frames and react to taps. init
 * must run first: it builds the shader program, the external texture, the SurfaceTexture/Surface
 * pair and the player, and installs listeners that form the playback chain prepare → seek to
 * startTime → start, with completion either looping back, closing or doing nothing. setVideoInfo
 * should precede playVideo because onPrepared reads startTime. Each frame the caller runs update
 * for movement and touch, then drawVideo on the GL thread.
 */
package meltera.root.shape;

import android.graphics.SurfaceTexture;
import android.graphics.SurfaceTexture.OnFrameAvailableListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import meltera.rt.XInput;
import meltera.rt.XTouchObj;
import meltera.rt.XVal;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * 视频工具类
 */
public class VideoUtil {
	// #region 字段
	private static VideoUtil instance;// 视频工具单例
	// #region 视频显示
	private MediaPlayer videoPlayer;// 视频播放器
	private SurfaceTexture surfaceTexture;// 表面纹理
	private Surface surface;// 表面
	/**
	 * -1 means no texture is held; release deletes only ids of zero or more.
	 */
	private int externalTextureId;// 外部纹理ID
	// #endregion
	// #region 顶点与UV纹理
	private final short[] VERTEX_INDEX = new short[] { 0, 1, 2, 2, 0, 3 };// 顶点索引
	/**
	 * Pairs with the vertex order right-top, left-top, left-bottom, right-bottom built in
	 * calculateVertex, so texture row v=0 lands at the top of the quad.
	 */
	private final float[] UV_TEX_VERTEX = new float[] { 1f, 0f, 0f, 0f, 0f, 1f, 1f, 1f };// UV纹理坐标
	private FloatBuffer mUvTexVertexBuffer;// UV纹理顶点缓冲
	private ShortBuffer mVertexIndexBuffer;// 顶点索引缓冲
	private FloatBuffer mVertexBuffer;// 顶点缓冲
	private int x, y, width, height;// 位置X、位置Y、实际宽度、实际高度
	/**
	 * Target rectangle of a move; setVideoInfo sets it equal to the current rectangle so no
	 * pending snap occurs.
	 */
	private int endX, endY, endWidth, endHeight;// 结束X、结束Y、结束宽度、结束高度
	private float difX, difY, difWidth, difHeight;// X位置差异、Y位置差异、宽度差异、高度差异
	/**
	 * Float accumulators for a move, so per-frame steps smaller than one pixel are not lost to int
	 * truncation.
	 */
	private float tempX, tempY, tempWidth, tempHeight;// 临时X、临时Y、临时宽度、临时高度
	// #endregion
	// #region 着色器
	private int program;// 着色器程序
	private int mPositionHandle;// 顶点处理器
	private int mTexCoordHandle;// 纹理坐标处理器
	private int mTexSamplerHandle;// 纹理采样器
	private final String VERTEX_SHADER = "attribute vec4 vPosition;attribute vec2 a_texCoord;varying vec2 v_texCoord;void main() { gl_Position = vPosition; v_texCoord = a_texCoord;}";// 顶点着色器
	private final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;varying vec2 v_texCoord;uniform samplerExternalOES s_texture;void main() { gl_FragColor = texture2D( s_texture, v_texCoord );}";// 片元着色器
	// #endregion
	private boolean visible;// 是否显示,外部交互
	/**
	 * Becomes true only when a seek completes and playback starts; stop and auto-close clear it.
	 */
	private boolean needShow;// 是否需要显示,内部交互
	/**
	 * Set by the SurfaceTexture listener and cleared only by stop, auto-close and init, so it
	 * means at least one frame has arrived since the video last stopped.
	 */
	private boolean frameAvailable;// 帧是否已经更新
	private boolean finish;// 是否播放完毕
	// #region 视频配置信息
	private String path;// 路径
	/**
	 * In seconds: every use multiplies it by 1000 to get the milliseconds MediaPlayer expects.
	 */
	private int startTime;// 视频从startTime播放
	private int clickType;// 视频点击类型<br>1=暂停与恢复;2=关闭
	private boolean loop;// 循环播放
	private boolean autoClose;// 自动关闭
	private int moveFrames;// 移动帧数
	/**
	 * -1 means no pause position is recorded, which makes a tap in clickType 1 stop instead of
	 * resume.
	 */
	private int curPausePos;// 当前暂停位置
	// #endregion
	// #endregion

	/**
	 * 构造方法
	 */
	private VideoUtil() {
		visible = true;
		externalTextureId = -1;
		curPausePos = -1;
	}

	/**
	 * 计算顶点位置
	 */
	private void calculateVertex() {
		// The converted values go unchanged to gl_Position through the vertex shader, so they are
		// clip-space positions.
		float leftPos = ToolsUtil.getInstance().convertCoordinateX(x);
		float rightPos = ToolsUtil.getInstance().convertCoordinateX(x + width);
		float topPos = ToolsUtil.getInstance().convertCoordinateY(y);
		float bottomPos = ToolsUtil.getInstance().convertCoordinateY(
				y + height);
		float[] vertex = new float[] { rightPos, topPos, leftPos, topPos,
				leftPos, bottomPos, rightPos, bottomPos };
		mVertexBuffer = ToolsUtil.getInstance().formatFloatData(vertex, true);
	}

	/**
	 * 获取实例 <br>返回视频工具
	 * @return 视频工具 
	 */
	public static VideoUtil getInstance() {
		// Created lazily on first call; every caller shares the one player and texture.
		if (instance == null) {
			instance = new VideoUtil();
		}
		return instance;
	}

	/**
	 * 视频是否被点击
	 * @return 视频是否被点击
	 */
	private boolean isClick() {
		XTouchObj touchObj = XInput.getTouchObj();
		// Only a touch whose state is 3 is examined; any other state is never a click.
		if (touchObj.getState() == 3) {
			boolean downPointIn = isTouchPointIn(touchObj.getOriginalX(),
					touchObj.getOriginalY());// 按下点是否在视频范围内
			boolean upPointIn = isTouchPointIn(touchObj.getCurrentX(),
					touchObj.getCurrentY());// 抬起点是否在视频范围内
			boolean click;
			if (downPointIn && upPointIn) {
				click = true;
			} else {
				click = false;
			}
			// The touch is consumed whenever both points are inside, even if it then turns out to
			// be a drag, so drags over the video do not reach other handlers.
			if (click) {// 可以点击
				XInput.clearTouchState();// 已经处理,清空触摸状态
				if (touchObj.hasMoved()) {// 移动过分辨为滑动
					click = false;
				}
			}
			return click;
		}
		return false;
	}

	/**
	 * 触摸点是否在视频范围内
	 * @param touchX 触摸点X
	 * @param touchY 触摸点Y
	 * @return 触摸点是否在视频范围内
	 */
	private boolean isTouchPointIn(float touchX, float touchY) {
		// Both bounds scale with SZoom and are offset by SceneDX/SceneDY; the comparisons are
		// strict, so a touch exactly on an edge is outside.
		int showWidth = (int) (x * XVal.SZoom);// 显示X位置
		int showHeight = (int) (y * XVal.SZoom);// 显示Y位置
		if (touchX - XVal.SceneDX > showWidth
				&& touchX - XVal.SceneDX < showWidth + width * XVal.SZoom
				&& touchY - XVal.SceneDY > showHeight
				&& touchY - XVal.SceneDY < showHeight + height * XVal.SZoom) {// 处于视频范围内
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 更新移动
	 */
	private void updateMove() {
		// Decrements before stepping, so a move of N frames applies N-1 steps and then snaps: x
		// 0→100 over 4 frames gives 25, 50, 75, then 100.
		if (moveFrames > 0) {// 移动帧数
			moveFrames--;
		}
		if (moveFrames > 0) {// 移动中
			tempX += difX;
			tempY += difY;
			tempWidth += difWidth;
			tempHeight += difHeight;
			x = (int) tempX;
			y = (int) tempY;
			width = (int) tempWidth;
			height = (int) tempHeight;
			calculateVertex();// 计算顶点位置
		} else {
			// Covers the final frame of a move and moves of 0 or negative frames, placing the
			// rectangle exactly on the target despite float rounding.
			if (x != endX || y != endY || width != endWidth
					|| height != endHeight) {// 停止在临时位置
				x = endX;
				y = endY;
				width = endWidth;
				height = endHeight;
				calculateVertex();// 计算顶点位置
			}
		}
	}

	/**
	 * 绘制视频
	 */
	public void drawVideo() {
		// Latches the newest decoded frame before the visibility checks, so a hidden video still
		// keeps its texture current; requires init to have created surfaceTexture.
		surfaceTexture.updateTexImage();
		if (!visible) {// 不显示
			return;
		}
		if (!needShow) {// 不绘制
			return;
		}
		if (!frameAvailable) {// 帧未更新
			return;
		}
		GLES20.glUseProgram(program);// 启用指定的程序对象作为当前渲染状态的一部分
		GLES20.glEnableVertexAttribArray(mPositionHandle);// 启用通用顶点属性数组
		GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT,
				false, 0, mVertexBuffer);// 定义一个通用顶点属性的数组
		GLES20.glEnableVertexAttribArray(mTexCoordHandle);// 启用通用顶点属性数组
		GLES20.glVertexAttribPointer(mTexCoordHandle, 2, GLES20.GL_FLOAT,
				false, 0, mUvTexVertexBuffer);// 定义一个通用顶点属性的数组
		// Six indices draw the quad as two triangles sharing vertices 0 and 2.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, VERTEX_INDEX.length,
				GLES20.GL_UNSIGNED_SHORT, mVertexIndexBuffer);// 渲染图元
	}

	/**
	 * 获取当前信息
	 * @return x、y、宽度、高度、开始时间、类型、循环、自动关闭
	 */
	public int[] getCurrentInfo() {
		int[] info = new int[8];
		// During a move the destination rectangle is reported, so a caller saving this state
		// restores the end position rather than a midpoint.
		if (moveFrames <= 0) {
			info[0] = x;
			info[1] = y;
			info[2] = width;
			info[3] = height;
		} else {
			info[0] = endX;
			info[1] = endY;
			info[2] = endWidth;
			info[3] = endHeight;
		}
		info[4] = startTime;
		info[5] = clickType;
		info[6] = (loop == false) ? 0 : 1;
		info[7] = (autoClose == false) ? 0 : 1;
		return info;
	}

	/**
	 * 获取当前路径
	 * @return 当前路径
	 */
	public String getCurrentPath() {
		return path;
	}

	/**
	 * 获取当前视频播放进度
	 * @return 当前视频播放进度
	 */
	public int getCurrentPosition() {
		if (videoPlayer != null) {
			return videoPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	/**
	 * 初始化
	 */
	public void init() {
		// Frees any previous texture, surface and player, so init can be called again without
		// holding two sets.
		release();
		 program = GLES20.glCreateProgram();
		int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
		int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
		ToolsUtil.getInstance().buildProgram(program, vertexShader,
				VERTEX_SHADER, fragmentShader, FRAGMENT_SHADER);
		// 保存程序顶点位置,纹理补充,纹理采样的ID,用于数据准备使用
		mPositionHandle = GLES20.glGetAttribLocation(program, "vPosition");
		mTexCoordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
		mTexSamplerHandle = GLES20.glGetUniformLocation(program, "s_texture");
		// 创建外部纹理
		externalTextureId = TextureUtil.getInstance().createTexture();
		// 激活活动纹理单元
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		// 绑定命名的纹理到一个纹理目标
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
				externalTextureId);
		// 设置缩小与放大过滤方式
		GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
				GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// 侧裁剪
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
				GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
				GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glUniform1i(mTexSamplerHandle, 0);// 采样器使用纹理单元0
		// Frames the player decodes into surface become the content of externalTextureId after
		// each updateTexImage.
		surfaceTexture = new SurfaceTexture(externalTextureId);
		surfaceTexture
				.setOnFrameAvailableListener(new OnFrameAvailableListener() {
					@Override
					public void onFrameAvailable(SurfaceTexture arg0) {
						frameAvailable = true;
					}
				});
		surface = new Surface(surfaceTexture);
		videoPlayer = new MediaPlayer();
		videoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		videoPlayer.setSurface(surface);
		videoPlayer.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				int seekTo = startTime * 1000;
				// A start past the end plays from 0: startTime 90 gives 90000 ms, and with a
				// duration of 60000 ms the seek goes to 0. The duration check skips this when it
				// is not known.
				if (mediaPlayer.getDuration() > 0 && seekTo >= mediaPlayer.getDuration()) {// 位置不小于时长
					seekTo = 0;
				}
				mediaPlayer.seekTo(seekTo);
			}
		});
		videoPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mediaPlayer) {
				// Every seek completion restarts playback, so resume and loop both rely on seeking
				// to start again.
				mediaPlayer.start();
				needShow = true;
			}
		});
		videoPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// With autoClose false and loop false the player simply stays at its end with the
				// last frame still shown.
				if (autoClose == false) {
					if (loop == true) {
						mediaPlayer.seekTo(startTime * 1000);
					}
				} else {
					mediaPlayer.reset();// 关闭视频
					needShow = false;
					frameAvailable = false;
					curPausePos = -1;
					finish = true;
				}
			}
		});
		// Direct buffer in native order with position rewound to 0, as glDrawElements reads from
		// the current position.
		mVertexIndexBuffer = ByteBuffer
				.allocateDirect(VERTEX_INDEX.length * 2)
				.order(ByteOrder.nativeOrder()).asShortBuffer()
				.put(VERTEX_INDEX);
		mVertexIndexBuffer.position(0);
		mUvTexVertexBuffer = ToolsUtil.getInstance().formatFloatData(
				UV_TEX_VERTEX, true);
		// Defaults: nothing shown, finished, full-screen rectangle, tap closes, auto-close on.
		needShow = false;
		frameAvailable = false;
		curPausePos = -1;
		finish = true;
		x = 0;
		y = 0;
		width = XVal.GWidth;
		height = XVal.GHeight;
		startTime = 0;
		clickType = 2;
		loop = false;
		autoClose = true;
		moveFrames = 0;
		calculateVertex();
	}

	/**
	 * 是否播放完毕
	 * @return 是否播放完毕
	 */
	public boolean isFinish() {
		return finish;
	}

	/**
	 * 是否正在播放
	 * @return 是否正在播放
	 */
	public boolean isPlaying() {
		if (videoPlayer != null) {
			return videoPlayer.isPlaying();
		} else {
			return false;
		}
	}

	/**
	 * 移动到指定位置
	 * @param x X
	 * @param y Y
	 * @param width 宽度
	 * @param height 高度
	 * @param frames 帧数
	 */
	public void moveTo(int x, int y, int width, int height, int frames) {
		moveFrames = frames;
		endX = x;
		endY = y;
		endWidth = width;
		endHeight = height;
		// Float division, so frames of 0 gives infinite or NaN steps; updateMove never applies
		// them because it snaps straight to the end when moveFrames is not positive.
		difX = (endX - this.x) * 1f / moveFrames;
		difY = (endY - this.y) * 1f / moveFrames;
		difWidth = (endWidth - this.width) * 1f / moveFrames;
		difHeight = (endHeight - this.height) * 1f / moveFrames;
		tempX = this.x;
		tempY = this.y;
		tempWidth = this.width;
		tempHeight = this.height;
	}

	/**
	 * 暂停视频
	 */
	public void pauseVideo() {
		if (isPlaying()) {
			curPausePos = videoPlayer.getCurrentPosition();
			videoPlayer.pause();
		}
	}

	/**
	 * 播放视频
	 * @param fd 文件描述抽象
	 */
	public void playVideo(FileDescriptor fd) {
		if (fd != null) {
			try {
				finish = false;
				// reset lets setDataSource be called on a player that already played; the
				// synchronous prepare then fires onPrepared, which seeks and starts playback.
				videoPlayer.reset();// 设置开始加载数据后无效状态
				videoPlayer.setDataSource(fd);// 为指定的抽象文件描述设置要播放的数据源
				// Looping is handled in the completion listener by seeking to startTime instead of
				// 0.
				videoPlayer.setLooping(false);// 设置是否循环播放
				videoPlayer.prepare();// 同步方式准备播放
			} catch (Exception e) {
				e.printStackTrace();
				finish = true;
			}
		}
	}

	/**
	 * 释放
	 */
	public void release() {
		if (surfaceTexture != null) {
			surfaceTexture.release();
			surfaceTexture = null;
		}
		if (surface != null) {
			surface.release();
			surface = null;
		}
		if (videoPlayer != null) {
			videoPlayer.release();
			videoPlayer = null;
		}
		if (externalTextureId >= 0) {// 释放外部纹理
			externalTextureId = TextureUtil.getInstance().deleteTexture(
					externalTextureId);
		}
	}

	/**
	 * 恢复视频
	 */
	public void resumeVideo() {
		seekTo(curPausePos);
		curPausePos = -1;
	}

	/**
	 * 移至指定位置播放
	 * @param position 位置
	 */
	public void seekTo(int position) {
		if (videoPlayer != null) {
			// Out-of-range positions fall back to the start time: resumeVideo with curPausePos -1
			// seeks to startTime*1000.
			if (position >= videoPlayer.getDuration() || position < 0) {
				position = startTime * 1000;
			}
			videoPlayer.seekTo(position);
		}
	}

	/**
	 * 设置视频信息
	 * @param path 路径
	 * @param x X
	 * @param y Y
	 * @param width 宽度
	 * @param height 高度
	 * @param startTime 开始时间
	 * @param clickType 视频点击类型<br>1=暂停或恢复;2=关闭
	 * @param loop 循环播放 
	 * @param autoClose 自动关闭
	 */
	public void setVideoInfo(String path, int x, int y, int width, int height,
			int startTime, int clickType, boolean loop, boolean autoClose) {
		this.path = path;
		this.x = x;
		endX = x;
		this.y = y;
		endY = y;
		this.width = width;
		endWidth = width;
		this.height = height;
		endHeight = height;
		this.startTime = startTime;
		// Negative start times clamp to 0.
		if (this.startTime < 0) {
			this.startTime = 0;
		}
		this.clickType = clickType;
		this.loop = loop;
		// Auto-close is kept only for non-looping videos, so loop and autoClose are never both
		// true.
		if (autoClose == true && this.loop == false) {
			this.autoClose = true;
		} else {
			this.autoClose = false;
		}
		calculateVertex();
	}

	/**
	 * 设置是否显示
	 * @param visible 是否显示
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * 停止视频
	 */
	public void stopVideo() {
		// Only a playing player is reset; a paused one keeps its data and just loses the display
		// flags.
		if (isPlaying()) {
			videoPlayer.reset();// 关闭视频
		}
		needShow = false;
		frameAvailable = false;
		curPausePos = -1;
		finish = true;
	}

	/**
	 * 更新视频
	 */
	public void update() {
		if (visible == false) {// 不更新
			return;
		}
		if (needShow == false) {// 不更新
			return;
		}
		if (frameAvailable == false) {// 帧未更新
			return;
		}
		updateMove();
		// Type 2 stops on tap; type 1 pauses when playing, resumes when a pause position exists,
		// and otherwise stops.
		if (clickType == 2 || clickType == 1) {// 可以点击
			if (isClick() == true) {
				if (clickType == 2) {
					stopVideo();
				} else if (clickType == 1) {
					if (isPlaying() == false) {
						if (curPausePos >= 0) {
							resumeVideo();
						} else {
							stopVideo();
						}
					} else {
						pauseVideo();
					}
				}
			}
		}
	}
}
