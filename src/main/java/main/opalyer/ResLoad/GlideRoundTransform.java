/*
 * Builds a rounded-corner copy of each image Glide loads. transform crops to the requested size,
 * paints the crop through a shader into a rounded rectangle and returns the intermediate crop to
 * Glide's bitmap pool. equals, hashCode and updateDiskCacheKey key Glide's memory and disk caches
 * on the class ID and the radius, so requests with equal radius share cached results.
 */
package main.opalyer.ResLoad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to the target size and rounds its corners by
 * radius pixels (callers convert from dp). It crops itself because a transform() set after
 * centerCrop() replaces it.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Fed into the disk cache key, so changing this text makes earlier cached results stop
     * matching.
     */
    private static final String ID = "main.opalyer.ResLoad.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Corner radius in pixels.
     */
    private final float radius;

    public GlideRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // When the source already has the target size, centerCrop can hand back toTransform
        // itself.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        // Alpha is kept so the corners outside the rounded rectangle stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, cropped.getWidth(), cropped.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Detaches the canvas from result before result is returned.
        canvas.setBitmap(null);
        // Only a crop made here goes back to the pool; toTransform is not owned by this method.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Must agree with hashCode: an equal radius gives an equal hash.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as its four big-endian float bytes, after the ID.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
