/*
 * Static helpers: the two bitmap methods each return a new ARGB_8888 bitmap holding a copy of the
 * input's pixels, and the two getters forward to NativeSaltHelper.
 */
package engine.oplayer;

import android.graphics.Bitmap;

import main.opalyer.Root.nl.NativeSaltHelper;

public class OrgJni
{
	public OrgJni()
	{
	}

	public static Bitmap gaussBlur1(Bitmap imgIn, int radius)
	{
		Bitmap       bitmapOut;
		int w = imgIn.getWidth();
		int h = imgIn.getHeight();
		bitmapOut = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Row-major copy with stride w; w*h must fit in an int.
		int []px =  new int[w * h];
		imgIn.getPixels(px, 0, w, 0, 0, w, h);
		bitmapOut.setPixels(px, 0, w, 0, 0, w, h);
		return bitmapOut;
	}

	public static Bitmap gaussBlur2(Bitmap imgIn, int radius)
	{
		Bitmap       bitmapOut;
		int w = imgIn.getWidth();
		int h = imgIn.getHeight();
		bitmapOut = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		int []px =  new int[w * h];
		imgIn.getPixels(px, 0, w, 0, 0, w, h);
		bitmapOut.setPixels(px, 0, w, 0, 0, w, h);
		return bitmapOut;
	}


	public static String getGtsKey()
	{
		return NativeSaltHelper.getGtsKey();
	}

	public static String getGtsPassward()
	{
		return NativeSaltHelper.getGtsPassward();
	}

}
