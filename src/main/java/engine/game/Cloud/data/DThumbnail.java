/*
 * Thumbnail data of a save frame, with a helper that decodes the Base64 screenshot text into a
 * Bitmap.
 */
package engine.game.Cloud.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class DThumbnail {
	/**
	*base64编码的图片
	*/
	public String base64 = "";
	/**
	 * 需要纯Base64数据
	 */
	public String screenshot = "";
	/**
	 * 云端图片路径
	 */
	public String cloudImageUrl = "";
	
	// 将Base64截图解码为图片
	public Bitmap getScreenshot() {
		// Stays null when screenshot is null or empty, or when BitmapFactory cannot decode the
		// bytes.
		Bitmap bitmap = null;
		if (screenshot != null && screenshot.length() > 0) {
			byte[] buffer = Base64.decode(screenshot, Base64.DEFAULT);
			if (buffer == null) return null;
			bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
		}
		return bitmap;
	}
}
