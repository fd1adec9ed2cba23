/*
 * Draws strings from a bitmap font whose glyphs sit in grids on one or more texture pages. init
 * uploads each page as a texture keyed by page index and gives every FontData a UV rectangle from
 * its cell index; draw then looks up each character, selects its page texture into curTextureID
 * and draws one quad per glyph, advancing x by glyph width. draw does nothing until init has
 * stored at least one page.
 */
package meltera.root.shape;

import android.graphics.Bitmap;

import meltera.rt.XColor;

import weldavan.game.data.FontData;

import java.nio.FloatBuffer;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * 字体
 */
public class XFont {
	// #region 字段
	private int curTextureID;// 当前的纹理ID
	/**
	 * Page sizes in pixels, indexed by page; a null or recycled page leaves 0.
	 */
	private int[] textureTotalWidth;// 纹理总宽
	private int[] textureTotalHeight;// 纹理总高
	private int characterHeight;// 字符高度
	private Hashtable<String, FontData> fontInfoHash;// 字体信息哈希
	/**
	 * Page index to texture id; -1 marks a page whose bitmap was missing, and its glyphs are
	 * skipped when drawn.
	 */
	private Hashtable<Integer, Integer> textureHash;// 纹理哈希
	// #endregion

	/**
	 * 构造方法<br>初始化纹理哈希
	 * @param fontInfoHash 字体信息哈希
	 */
	public XFont(Hashtable<String, FontData> fontInfoHash) {
		this.fontInfoHash = fontInfoHash;
		textureHash = new Hashtable<Integer, Integer>();
		curTextureID = -1;
	}

	/**
	 * 绘制字体
	 * @param character FontData
	 * @param x X
	 * @param y Y
	 * @param color XColor 为空时当白色处理
	 */
	private void drawFont(FontData character, int x, int y, XColor color) {
		// Vertex order top-left, top-right, bottom-right, bottom-left matches the UV order built
		// in init; a new buffer is allocated for every glyph drawn.
		if (character.index >= 0 && character.coordinateBuffer != null) {
			float startX = ToolsUtil.getInstance().convertCoordinateX(x);
			float endX = ToolsUtil.getInstance().convertCoordinateX(x
					+ character.width);
			float startY = ToolsUtil.getInstance().convertCoordinateY(y);
			float endY = ToolsUtil.getInstance().convertCoordinateY(y
					+ character.height);
			FloatBuffer myVertexBuffer = ToolsUtil.getInstance()
					.formatFloatData(new float[] { startX, startY, endX, startY,
							endX, endY, startX, endY }, true);
			if (color != null) {
				TextureUtil
						.getInstance()
						.drawFont(curTextureID, myVertexBuffer,
								character.coordinateBuffer, color.CColor());
			} else {
				TextureUtil.getInstance().drawTexture(curTextureID,
						myVertexBuffer, character.coordinateBuffer, 1f);
			}
		}
	}

	/**
	 * 根据页面查找纹理ID
	 * @param page 页面
	 * @return 纹理ID,不存在时为-1
	 */
	private int findTextureIDByPage(int page) {
		if (textureHash.containsKey(page)) {
			return textureHash.get(page);
		} else {
			return -1;
		}
	}

	/**
	 * 绘制字串
	 * @param str 字串
	 * @param x X
	 * @param y Y
	 * @param color XColor 为空时当白色处理
	 */
	public void draw(String str, int x, int y, XColor color) {
		if (textureHash == null || textureHash.size() <= 0) {
			return;
		}
		for (int i = 0; i < str.length(); i++) {
			String charStr = "" + str.charAt(i);
			FontData fontData = fontInfoHash.get(charStr);
			if (fontData != null) {
				// drawFont reads curTextureID, so it must be set here before each glyph is drawn.
				curTextureID = findTextureIDByPage(fontData.page);
				if (curTextureID >= 0) {
					drawFont(fontData, x, y, color);
					x += fontData.width;
				}
			}
		}
	}

	/**
	 * 获取字体字符高度
	 * @return 字体字符高度
	 */
	public int getFontCharHeight() {
		return characterHeight;
	}

	/**
	 * 获得字串宽度
	 * @param str 字串
	 * @return 字串宽度
	 */
	public int getStringWidth(String str) {
		// Counts every glyph found in fontInfoHash, whereas draw advances only for glyphs whose
		// page has a texture, so the two can differ.
		int width = 0;
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				FontData fontData = fontInfoHash.get("" + str.charAt(i));
				if (fontData != null) {
					width += fontData.width;
				}
			}
		}
		return width;
	}

	/**
	 * 初始化<br>根据字符单元格的宽度和高度来生成UV映射坐标
	 * @param fontPage Bitmap[]
	 * @param fontRow 字符单元格宽度
	 * @param fontLine 字符单元格高度
	 */
	public void init(Bitmap[] fontPage, int fontRow, int fontLine) {
		if (fontPage != null) {
			textureTotalWidth = new int[fontPage.length];
			textureTotalHeight = new int[fontPage.length];
			for (int i = 0; i < fontPage.length; i++) {
				int textureID = -1;
				// The bitmaps are recycled and their array slots nulled, so the caller must not
				// use them after init.
				if (fontPage[i] != null && fontPage[i].isRecycled() != true) {
					textureTotalWidth[i] = fontPage[i].getWidth();
					textureTotalHeight[i] = fontPage[i].getHeight();
					textureID = TextureUtil.getInstance().loadTexture(
							fontPage[i]);// 获取纹理ID
					fontPage[i].recycle();// 回收
					fontPage[i] = null;
				}
				textureHash.put(i, textureID);// 加入纹理哈希
			}
			Iterator<String> keys = fontInfoHash.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				FontData character = fontInfoHash.get(key);
				// Tracked over all glyphs, including ones skipped below for an out-of-range index.
				if (character.height > characterHeight) {
					characterHeight = character.height;// 更新字符高度
				}
				int characterColunms = textureTotalWidth[character.page]
						/ fontRow;
				int characterRows = textureTotalHeight[character.page]
						/ fontLine;
				// Also stops the division below when the page is narrower than one cell: zero
				// columns make every index out of range.
				if (character.index >= characterColunms * characterRows) {// 索引超出范围
					continue;
				}
				int line = character.index / characterColunms;
				int rows = character.index % characterColunms;
				float LeftPos = rows
						* fontRow
						* 1f
						/ textureTotalWidth[character.page];// 左侧位置
				float TopPos = line * fontLine * 1f
						/ textureTotalHeight[character.page];// 顶部位置
				float RightPos = (rows * fontRow + character.width)
						* 1f
						/ textureTotalWidth[character.page];// 右侧位置
				float BottomPos = (line * fontLine + character.height)
						* 1f
						/ textureTotalHeight[character.page];// 底部位置
				float[] coordinate = new float[] { LeftPos, TopPos, RightPos,
						TopPos, RightPos, BottomPos, LeftPos, BottomPos };// UV映射坐标
				character.coordinateBuffer = ToolsUtil.getInstance()
						.formatFloatData(coordinate, false);
			}
		}
	}
}
