/*
 * Holds one BMFont character: its resource index, page, size and a texture-coordinate buffer that
 * this constructor leaves null.
 */
package weldavan.game.data;

import java.nio.FloatBuffer;

/// BMFont字体的单个字符数据类
public class FontData
{
	/// 资源位置
	public short index;
	
	/// 页ID(合并资源时使用)
	public byte page;
	
	/// 宽
	public byte width;
	
	/// 高度
	public byte height;
	
	public FloatBuffer coordinateBuffer;		//float型的，长度为8的坐标缓冲区，用于指定文件在的图片中的哪个区域
	
    /// 初始化字符数据
    public FontData(short texX, byte texY, byte texWidth, byte texHeight)
    {
        // Zero or negative sizes become 1; since these are bytes, values above 127 arrive negative
        // and also become 1.
        width = texWidth <= 0 ? (byte)1 : texWidth;
        height = texHeight <= 0 ? (byte)1 : texHeight;

        index = texX;
        page = texY;
    }
}
