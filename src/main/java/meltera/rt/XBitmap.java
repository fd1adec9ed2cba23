package meltera.rt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.InputStream;

/**
 * Makes the engine's bitmaps. Decoded bitmaps are mutable, so sprites can draw text and
 * pictures into them.
 */
public class XBitmap {

    private static BitmapFactory.Options mutableOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    /**
     * An image of the app's assets, e.g. "system/menu_normal.png".
     * @return null when the asset is missing or can't be decoded
     */
    public static Bitmap ABitmap(String path) {
        InputStream in = null;
        try {
            in = XVal.context.getAssets().open(path);
            return BitmapFactory.decodeStream(in, null, mutableOptions());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An image from the bytes of a game package. Null bytes throw, which the loaders turn into
     * their fallback bitmap.
     * @return null when the bytes are not an image
     */
    public static Bitmap BBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length, mutableOptions());
    }

    /**
     * A blank (transparent) bitmap; sizes below 1 become 1.
     */
    public static Bitmap CBitmap(int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    /**
     * An image file on the device.
     * @return null when the file is missing or can't be decoded
     */
    public static Bitmap SDBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path, mutableOptions());
    }

    /**
     * A scaled copy, mirrored by mirrorType: 1 upside down, 2 left to right, 3 both (as the
     * sprites mirror).
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float zoomX, float zoomY, int mirrorType, boolean filter) {
        if (bitmap == null || bitmap.isRecycled() || zoomX == 0 || zoomY == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((mirrorType & 2) != 0 ? -zoomX : zoomX, (mirrorType & 1) != 0 ? -zoomY : zoomY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter);
    }

    /**
     * A copy turned clockwise by angle degrees, grown to hold the turned image. A whole turn
     * returns the bitmap itself.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        if (bitmap == null || bitmap.isRecycled() || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
