package main.opalyer.rbrs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap loading and saving for the app's own pages, on absolute paths. Decoding and scaling are
 * the engine's (engine.rbrs.OBitmap); saving here writes to the path as given, without the
 * engine's mod-game prefix.
 */
public class OBitmap {

    /**
     * Returns null if the bytes cannot be decoded.
     */
    public static Bitmap LoadBitmap(byte[] bytes) {
        return engine.rbrs.OBitmap.LoadBitmap(bytes);
    }

    /**
     * Decodes a drawable resource; null on failure.
     */
    public static Bitmap LoadBitmap(Resources res, int resId) {
        try {
            return BitmapFactory.decodeResource(res, resId);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads an image from an absolute path; null when the file is absent or cannot be decoded.
     */
    public static Bitmap LoadBitampAllPath(String path) {
        return engine.rbrs.OBitmap.LoadBitampAllPath(path);
    }

    /**
     * Loads an image scaled down by a power of two so that it is still at least reqWidth x
     * reqHeight (used for avatar thumbnails). Null when the file is absent or cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromFd(String path, int reqWidth, int reqHeight) {
        try {
            if (path == null || !new File(path).exists()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int inSampleSize = 1;
            if (reqWidth > 0 && reqHeight > 0) {
                while (options.outWidth / (inSampleSize * 2) >= reqWidth
                        && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scales to exactly XpixelW x XpixelH.
     */
    public static Bitmap zomm(Bitmap RawimageBitmap, int XpixelW, int XpixelH) {
        return engine.rbrs.OBitmap.zomm(RawimageBitmap, XpixelW, XpixelH, false);
    }

    /**
     * Writes bitmap to the absolute path mPath (quality 100), creating missing parent
     * directories and replacing an existing file. A null bitmap writes nothing.
     */
    public static void saveALLPathBmp(String mPath, Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null || mPath == null) {
            return;
        }
        FileOutputStream fos = null;
        try {
            File imageFile = new File(mPath);
            File parent = imageFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            fos = new FileOutputStream(imageFile);
            bitmap.compress(format, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * As the three-argument form; the flag, like writeToMemory in engine.rbrs.OBitmap.saveBmp,
     * changes nothing in what is written.
     */
    public static void saveALLPathBmp(String mPath, Bitmap bitmap, Bitmap.CompressFormat format, boolean writeToMemory) {
        saveALLPathBmp(mPath, bitmap, format);
    }

    /**
     * Writes bitmap to the absolute path mPath.
     */
    public static void saveBmp(String mPath, Bitmap bitmap, Bitmap.CompressFormat format) {
        saveALLPathBmp(mPath, bitmap, format);
    }
}
