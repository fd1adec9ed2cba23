package main.opalyer.rbrs.utils;

import android.graphics.Bitmap;

/**
 * Bitmap facts.
 */
public class ImageUtils {

    /**
     * Memory taken by the bitmap's pixels, in bits (callers compare it with MB * 1024 * 1024 * 8).
     * 0 for null.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) return 0;
        return bitmap.getByteCount() * 8;
    }
}
