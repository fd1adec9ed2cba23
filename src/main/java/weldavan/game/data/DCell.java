/*
 * Wraps one animation frame: the bitmap is uploaded as a texture, its id and size are kept, the
 * bitmap is recycled, and duration gives how many ticks the frame lasts.
 */
package weldavan.game.data;

import android.graphics.Bitmap;

import meltera.root.shape.TextureInfo;
import meltera.root.shape.TextureUtil;

/**
 * 画图块
 *
 */
public class DCell
{
    /**
     * 
     * @param bitmap		载入为纹理后会被回收
     * @param duration
     */
    public DCell(Bitmap bitmap, int duration)
    {
        int ID = TextureUtil.getInstance().loadTexture(bitmap);
        
        //根据bitmap的大小去设置帧的大小
        int texWidth = bitmap.getWidth();
		// The size is read before the recycle below, which frees the bitmap's pixels.
		int texHeight = bitmap.getHeight();
        this.texture = new TextureInfo(ID, texWidth, texHeight);
        
    	if(bitmap != null && bitmap.isRecycled() == false)
    	{
    		bitmap.recycle();
    	}
        
        this.duration = duration;
    }


    public TextureInfo texture;
    public int duration;
}
