/*
 * Configures Glide on top of the OkHttp integration module. It sets a 250 MB disk cache in an
 * external-storage folder, and a memory cache and bitmap pool each sized at 5% of available
 * memory, limited to between 10 and 50 MB. The default decode format is chosen from total RAM.
 */
package main.opalyer.ResLoad;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.utils.ConstUtils;
import main.opalyer.rbrs.utils.ConvertUtils;
import main.opalyer.rbrs.utils.DeviceUtils;
import main.opalyer.rbrs.utils.PhoneUtils;

public class MyGlideModule extends OkHttpGlideModule {
    /**
     * Evaluated once, when the class loads.
     */
    public static final String diskPath = Environment.getExternalStorageDirectory() + "/storyReader/cache/";
    private int diskSize = 250 * 1024 * 1024;
    /**
     * Only a starting value; applyOptions always replaces it before it is used.
     */
    private int memorySize = (int) (Runtime.getRuntime().maxMemory() / 10);

    public MyGlideModule() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Keeps the parent module's OkHttp setup before the overrides below.
        super.applyOptions(context, builder);

        // The factory runs lazily when Glide first needs the disk cache; mkdirs creates the folder
        // if it is missing.
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                File file = new File(diskPath);
                file.mkdirs();
                return DiskLruCacheWrapper.get(file, diskSize);
            }
        });
        OLog.d("MyGlideModule","maxMemory:"+ConvertUtils.byte2Size(Runtime.getRuntime().maxMemory(), ConstUtils.MemoryUnit.MB));
        try {
            // The 10 and 50 MB bounds treat the value as bytes. Example: 600 MB available gives 30
            // MB; 2048 MB gives about 102 MB, capped at 50; 100 MB gives 5 MB, raised to 10. Any
            // exception falls back to 20 MB.
            memorySize = (int) ((DeviceUtils.getAvaMem(context) * 0.05f));
            memorySize = memorySize > 50*1024*1024? 50*1024*1024:memorySize;
            memorySize = memorySize < 10 * 1024 * 1024? 10 * 1024 * 1024: memorySize;
            OLog.d("MyGlideModule","memorySize:"+ConvertUtils.byte2Size(memorySize, ConstUtils.MemoryUnit.MB));
        }
        catch (Exception e){
            e.printStackTrace();
            memorySize = 20 * 1024 * 1024;
        }

        builder.setMemoryCache(new LruResourceCache(memorySize));
        // The bitmap pool gets the same byte budget as the memory cache, so the two together may
        // hold twice memorySize.
        builder.setBitmapPool(new LruBitmapPool(memorySize));

        // Above the threshold, bitmaps decode as ARGB_8888 (4 bytes per pixel, with alpha).
        // Otherwise they decode as RGB_565 (2 bytes per pixel, no alpha), halving bitmap memory.
        if (PhoneUtils.getTotalRam() > 2){
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        }
        else{
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        }

    }
}
