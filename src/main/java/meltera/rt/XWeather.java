/*
 * Animates a full-screen weather layer of MAX elements that all share one texture chosen by type:
 * storm streaks, rain streaks or snowflakes. The constructor draws each texture into a small
 * bitmap, uploads it, registers it by name and scatters the elements at random screen positions.
 * It then registers itself with XVal.xgMain.sb. Each draw moves every element by the type's step,
 * respawns any that left the screen and draws each with its own opacity, while update does
 * nothing. dispose deletes the named textures and resets type to 0.
 */
package meltera.rt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import meltera.root.shape.TextureInfo;
import meltera.root.shape.TextureUtil;
import meltera.root.shape.ToolsUtil;
import meltera.root.shape.XPlane;

import java.nio.FloatBuffer;

/**
 * 天气效果
 */
public class XWeather extends XPlane {
	/**
	 * Number of weather elements; it sizes the position and opacity arrays and the draw loop.
	 */
	final int MAX = 30;
    final int STORM_WIDTH = 34, STORM_HEIGHT = 64;
    final int RAIN_WIDTH = 1, RAIN_HEIGHT = 28;
	final int SNOW_SIZE = 6;

	private FloatBuffer coordinateBuffer;
	
	/**
	 * 0:无天气
	 * 1:风暴
	 * 2:暴雨
	 * 3:暴雪
	 */
	private int type;

	private int[] elementPosX, elementPosY;	// 每个天气元素的坐标
	private float[] elementOpacity;	// 每个天气元素的透明度
	private int stormTextureID, rainTextureID, snowTextureID;
	
	public XWeather() {
		type = 0;	// 无天气
		initStorm();	// 创建风暴贴图
		initRain();	// 创建暴雨贴图
		initSnow();	// 创建暴雪贴图
		// 贴图坐标
		float[] tmp = new float[] { 
                0, 0,
                1, 0,
                1, 1,
                0, 1
		};
		// Texture coordinates spanning the whole texture, shared by every element quad.
		coordinateBuffer = ToolsUtil.getInstance().formatFloatData(tmp, false);
		
		elementPosX = new int[MAX];
		elementPosY = new int[MAX];
		// 天气元素的透明度
		elementOpacity = new float[MAX];
		
		for (int i=0; i<MAX; ++i) {
			// 随机生成天气元素的坐标
			initElement(i);
		}
		
		// Registered at z 0 with type 0, so nothing is drawn until a weather type is set.
		XVal.xgMain.sb.add(this);
		setZ(0);
	}
	
	// 随机生成天气元素的坐标
	private void initElement(int id) {
		// A respawned element can appear anywhere on screen, not only at an edge, and its opacity
		// is reset to full.
		elementPosX[id] = (int)(Math.random()*XVal.SWidth);
		elementPosY[id] = (int)(Math.random()*XVal.SHeight);
		elementOpacity[id] = 1.0f;
	}
	
	// 暴雨
	private void initRain() {
		// A solid 1x28 streak. The bitmap is recycled once uploaded, because only the texture id
		// and the map entry are used afterwards.
		Bitmap mBitmap = Bitmap.createBitmap(RAIN_WIDTH,
                RAIN_HEIGHT, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(mBitmap);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(-6900516);
		canvas.drawRect(new Rect(0, 0,
                RAIN_WIDTH, RAIN_HEIGHT), paint);
		rainTextureID = TextureUtil.getInstance().loadTexture(mBitmap);
		TextureUtil.getInstance().addTextureMap("_system_rain",
                new TextureInfo(rainTextureID,
                        RAIN_WIDTH, RAIN_HEIGHT));
		mBitmap.recycle();
	}
	
	// 暴雪
	private void initSnow() {
		Bitmap mBitmap = Bitmap.createBitmap(SNOW_SIZE, SNOW_SIZE, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(mBitmap);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		// -2130706433 = 80ffffff
		paint.setColor(-2130706433);
        // ----
        // ====
		canvas.drawRect(new Rect(0, 1, SNOW_SIZE, 4), paint);
		// ||||
		canvas.drawRect(new Rect(1, 0, 4, SNOW_SIZE), paint);
		paint.setColor(-1);
		canvas.drawRect(new Rect(2, 2, 3, 3), paint);
		
		snowTextureID = TextureUtil.getInstance().loadTexture(mBitmap);
		TextureUtil.getInstance().addTextureMap("_system_snow",
                new TextureInfo(snowTextureID, SNOW_SIZE, SNOW_SIZE));
		mBitmap.recycle();
	}
	
	// 风暴
	private void initStorm() {
		Bitmap mBitmap = Bitmap.createBitmap(STORM_WIDTH, STORM_HEIGHT,
                Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(mBitmap);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		// -2130706433 = 80ffffff
		paint.setColor(-2130706433);
		// Draws three parallel diagonals from bottom-left to top-right, with the middle one in a
		// second color.
		canvas.drawLine(0.0f, STORM_HEIGHT,
                STORM_WIDTH-3, 0.0f, paint);
		canvas.drawLine(2.0f, STORM_HEIGHT,
                STORM_WIDTH-1, 0.0f, paint);
		paint.setColor(-1);
		canvas.drawLine(1.0f, STORM_HEIGHT,
                STORM_WIDTH-2, 0.0f, paint);
		
		stormTextureID = TextureUtil.getInstance().loadTexture(mBitmap);
		TextureUtil.getInstance().addTextureMap("_system_storm",
                new TextureInfo(stormTextureID,
                        STORM_WIDTH, STORM_HEIGHT));
		mBitmap.recycle();
	}
	
	/**
	 * 更新图片在屏幕上的位置
	 * @param id	index
	 * @param width	元素宽度
	 * @param height	元素高度
     * @return	顶点坐标缓冲区
	 */
	private FloatBuffer updateElementVertex(int id, int width, int height) {
		// 不同类型天气，有不同偏移
		switch (type) {
			case 1:
				elementPosX[id] -= 8;
				elementPosY[id] += 16;
				break;
			case 2:
				elementPosY[id] += 16;
				break;
			case 3:
				elementPosX[id] -= 2;
				elementPosY[id] += 8;
				break;
		}
		
		boolean outOpacity = (elementOpacity[id]<0.25);
		boolean outLeft = (elementPosX[id]+width<0);
		boolean outRight = (elementPosX[id]>XVal.SWidth);
		boolean outTop = (elementPosY[id]+height<0);
		boolean outBottom = (elementPosY[id]>XVal.SHeight);
		
		// 超出屏幕，出现新的天气元素
		if (outOpacity || outLeft || outRight || outTop || outBottom) {
			initElement(id);
		}
		
		float vX = ToolsUtil.getInstance().convertCoordinateX(elementPosX[id]);
		float vX2 = ToolsUtil.getInstance().convertCoordinateX(elementPosX[id]+width);
		float vY = ToolsUtil.getInstance().convertCoordinateY(elementPosY[id]);
		float vY2 = ToolsUtil.getInstance().convertCoordinateY(elementPosY[id]+height);
		
		float[] vertices = new float[] { vX, vY, vX2, vY, vX2, vY2, vX, vY2 };
		return ToolsUtil.getInstance().formatFloatData(vertices, true);
	}

	@Override
	public void dispose() {
		// Textures are deleted by the names registered in the init methods. Resetting type to 0
		// makes draw do nothing afterwards.
		XVal.xgMain.sb.Remove(this);
		TextureUtil.getInstance().deleteTexture("_system_storm");
		TextureUtil.getInstance().deleteTexture("_system_rain");
		TextureUtil.getInstance().deleteTexture("_system_snow");

		type = 0;
		stormTextureID = rainTextureID = snowTextureID = -1;
		elementPosX = null;
		elementPosY = null;
		elementOpacity = null;
	}

	@Override
	public void draw() {
		if (type != 0) {
			int texID = stormTextureID;
			// Storm size and texture are the defaults, so type 1 and any unlisted nonzero type
			// draw storm streaks. Unlisted types get no movement step in updateElementVertex.
			int width = STORM_WIDTH, height = STORM_HEIGHT;

			switch (type) {
				case 2: {
					texID = rainTextureID;
					width = RAIN_WIDTH;
					height = RAIN_HEIGHT;
				}
					break;
				case 3: {
					texID = snowTextureID;
					width = SNOW_SIZE;
					height = SNOW_SIZE;
				}
					break;
                default:
                    break;
			}

			for (int i=0;i<MAX;++i) {
				FloatBuffer vb = updateElementVertex(i, width, height);
				TextureUtil.getInstance().drawTexture(texID,
                        vb, coordinateBuffer, elementOpacity[i]);
			}
		}
	}

	@Override
	public void update() {
		// 位置在绘制时更新
	}

	public int getWeatherType() {
		return type;
	}
	
	public void setWeatherType(int t) {
		// Any value is stored. Setting 0 stops drawing, and the element positions are kept for
		// when weather resumes.
		type = t;
	}

	public void setZ(int z) {
		this.z = z;
		XVal.xgMain.sb.set_zs();
	}

}
