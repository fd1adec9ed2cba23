/*
 * Singleton wrapper around Glide. It maps an integer image category to a placeholder resource and
 * to a size suffix appended to the URL, then loads the result into an ImageView. getRequesrUrl
 * reads the static suffixes in ImageSize, so ImageSize.getImageSize must run first; otherwise Java
 * string concatenation appends the text "null". Most loaders return early on a null URL or a
 * destroyed Activity, and every loader catches and prints exceptions. Blur and GIF loaders, cache
 * clearing and pause/resume of requests complete the class.
 */
package main.opalyer.ResLoad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.yzw.kk.R;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;

public class ImageLoad {
    public static final int GAME_COVER = 1;                 //游戏封面,带有去水印成功的游戏列表,供gridview等显示
    public static final int BADGE_COVER = 2;                //用户勋章
    public static final int USER_HEAD_COVER = 3;            //用户头像
    public static final int ROLE_CARD = 4;                  //角色卡牌
    public static final int GIFT_COVER = 5;                 //赠送礼物用的图片,包括男性礼物,女性礼物
    public static final int AD_COVER = 6;                   //游戏广告
    public static final int SHOP_AD_COVER = 7;             //玩家社区用户热门帖子等图片模块
    public static final int S_AD_COVER = 8;                 //s类型广告
    public static final int A_AD_COVER = 9;                 //A类型广告
    public static final int FREE_AD_COVER = 10;             //免费专区
    public static final int ALBUM_COVER = 11;               //专辑封面
    public static final int CATALOG = 12;                   //目录图
    public static final int SMALL_ICON_COVER = 13;          //小图标    商城使用
    public static final int DETAIL_AD = 14;                 //详情页通栏广告
    public static final int PENDANT_TITLE = 15;             //挂件称号
    /**
     * getPlaceholderId has no case for this value or for SHOP_AD_COVER, so both get placeholder id
     * 0.
     */
    public static final int GAME_COVER_NO_PLACEHOLDER = 0;  //画风没有占位图

    private static ImageLoad instance = null;
    private String TAG = "ImageLoad";

    /**
     * Unlike double-checked locking, every call takes the class lock, which keeps the lazy
     * creation simple at the cost of locking each time.
     */
    public static ImageLoad getInstance() {
        synchronized (ImageLoad.class) {
            if (instance == null) {
                instance = new ImageLoad();
            }
        }

        return instance;
    }

    private ImageLoad(){
    }

    /**
     * Runs Glide's disk clear on the calling thread; Glide rejects clearDiskCache on the main
     * thread, so callers there should use clearDiskCache instead.
     */
    public static void cleanDiskCache(Context context){
        Glide.get(context).clearDiskCache();
    }

    /**
     * Glide's clearMemory is meant for the main thread, the opposite of the disk clear.
     */
    public static void cleanMemory(Context context){
        Glide.get(context).clearMemory();
    }

    /**
     * Runs the disk clear on a new thread, so it is safe to call from the UI thread; it returns
     * before the clear finishes.
     */
    public static void clearDiskCache(final Context context) {
         new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * 设置默认的占位图
     */
    private int getPlaceholderId(int type) {
        int id = 0;
        switch (type) {
            case GAME_COVER:
                id = R.mipmap.game_default;
                break;
            case BADGE_COVER:
                id = R.mipmap.badge_default;
                break;
            case USER_HEAD_COVER:
                id = R.mipmap.default_face;
                break;
            case ROLE_CARD:
                id = R.mipmap.no_card_holder;
                break;
            case GIFT_COVER:
                id = R.mipmap.male_vote_gift;
                break;
            case AD_COVER:
                id = R.mipmap.transparent;
                break;
            case S_AD_COVER:
                id = R.mipmap.default_s_adver;
                break;
            case A_AD_COVER:
                id = R.mipmap.default_a_adver;
                break;
            case FREE_AD_COVER:
                id = R.mipmap.default_free;
                break;
            case ALBUM_COVER:
                id = R.mipmap.default_album_cover;
                break;
            case CATALOG:
                id = R.mipmap.default_catalog;
                break;
            case SMALL_ICON_COVER:
                id = R.mipmap.shop_small_icon;
                break;
            case DETAIL_AD:
                id = R.mipmap.detail_ad;
                break;
            case PENDANT_TITLE:
                id = R.mipmap.transparent;
                break;

        }
        return id;
    }

    /**
     * 返回此activity/fragment是否已经销毁
     */
    private boolean isDestroy(Context context){

        if (context == null){
            return true;
        }

        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) {
                    OLog.e(TAG,"context has destory");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the other overloads, there is no null-URL or destroyed-context check. A null url
     * makes getRequesrUrl throw NullPointerException, which the catch logs. Both listener
     * callbacks return false, so Glide still applies the resource or error itself.
     */
    public void loadImage(Context context, int type, String url, ImageView imageView,
                          boolean isMax) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(getPlaceholderId(type))
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            Glide.with(context)
                    .load(getRequesrUrl(type, url, isMax))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .into(imageView);

        }
        catch (Exception e){
            e.printStackTrace();
            OLog.e(TAG,"E:"+e.toString());
        }

    }

    /**
     * Decodes at the fixed override size (for example 200 by 100) with no fade-in. RESOURCE
     * caching keeps only the transformed result on disk.
     */
    public void loadImage(Context context, int type, String url, ImageView imageView,
                          boolean isMax, int width, int height) {
        if (url == null) {
            return;
        }

        try {
            if (isDestroy(context)) {
                return;
            }
            Glide.with(context)
                    .load(getRequesrUrl(type, url, isMax))
                    .apply(new RequestOptions()
                            .placeholder(getPlaceholderId(type))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(width, height))
                    .into(imageView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as the sized overload above, but shows errorId when the load fails.
     */
    public void loadImage(Context context, int type, String url, ImageView imageView,
                          boolean isMax, int width, int height,int errorId) {
        if (url == null) {
            return;
        }

        try {
            if (isDestroy(context)) {
                return;
            }
            Glide.with(context)
                    .load(getRequesrUrl(type, url, isMax))
                    .apply(new RequestOptions()
                            .placeholder(getPlaceholderId(type))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(errorId)
                            .override(width, height))
                    .into(imageView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 不使用内存缓存
     */
    public void loadImageSkipMem(Context context, int type, String url, ImageView imageView,
                                 boolean isMax){

        if (url == null) {
            return;
        }
        try {
            if (isDestroy(context)) {
                return;
            }

            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(getPlaceholderId(type))
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(context)
                    .load(getRequesrUrl(type, url, isMax))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
            OLog.e(TAG,"E:"+e.toString());
        }
    }

    /**
     * The parameter order (int radius, boolean isMax) tells this overload apart from the
     * boolean/boolean one. No placeholder is set, and the corners are drawn by GlideRoundTransform
     * using radius.
     */
    public void loadImage(Context context, int type, String url, ImageView imageView,
                          int radius, boolean isMax) {
        if (url == null) {
            return;
        }

        try {
            if (isDestroy(context)) {
                return;
            }
            Glide.with(context)
                    .load(getRequesrUrl(type, url, isMax))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .transform(new GlideRoundTransform(context, radius)))
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否圆形图片
     */
    public void loadImage(Context context, int type, String url, ImageView imageView,
                          boolean isCircle, boolean isMax) {
        if (url == null) {
            return;
        }
        try {
            if (isDestroy(context)) {
                return;
            }
            if (isCircle) {
                Glide.with(context)
                        .load(getRequesrUrl(type, url, isMax))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            } else {
                loadImage(context, type, url, imageView, isMax);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a local file path as a GIF. A null path makes the File constructor throw, and the
     * catch handles it. There is no destroyed-context check.
     */
    public void loadGifView(Context context, String path, ImageView imageView) {
        try {

            Glide.with(context)
                    .asGif()
                    .load(new File(path))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadGifView, but the GIF comes from a resource id instead of a file.
     */
    public void loadGifViewID(Context context, int resdId, ImageView imageView) {
        try {

            Glide.with(context)
                    .asGif()
                    .load(resdId)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the string as given, with no size suffix, blurs it with radius 23 and sampling 4
     * (downscaled fourfold before blurring), and cross-fades in over 500 ms.
     */
    public void displayGaussian(Context context, String p_srcFile, ImageView view) {

        try {
            if (isDestroy(context)) {
                return;
            }

            Glide.with(context)
                    .load(p_srcFile)
                    .apply(new RequestOptions()
                            .transform(new BlurTransformation(23, 4)))
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自己定义背景模糊度
     */
    public void displayGaussianCustom(Context context, String p_srcFile, ImageView view,int blurRadius,int blurSampling) {
        try {

            if (isDestroy(context)) {
                return;
            }

            Glide.with(context)
                    .load(p_srcFile)
                    .apply(new RequestOptions().error(R.drawable.stackblur_default).placeholder(R.drawable.stackblur_default).transform(new BlurTransformation(blurRadius,blurSampling)))
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed radius 25 and sampling 4, with the same stackblur_default placeholder and error image.
     */
    public void displayGaussianLight(Context context, String p_srcFile, ImageView view) {
        try {
            if (isDestroy(context)) {
                return;
            }

            Glide.with(context)
                    .load(p_srcFile)
                    .apply(new RequestOptions().error(R.drawable.stackblur_default).placeholder(R.drawable.stackblur_default).transform(new BlurTransformation(25,4)))
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same blur as displayGaussianLight, but transparent_back is shown while loading and on error.
     */
    public void displayGaussianLightTransparent(Context context, String p_srcFile, ImageView view) {
        try {
            if (isDestroy(context)) {
                return;
            }

            Glide.with(context)
                    .load(p_srcFile)
                    .apply(new RequestOptions().error(R.drawable.transparent_back).placeholder(R.drawable.transparent_back).transform(new BlurTransformation(25,4)))
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(view);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }



    /**
     * A URL that already contains "!n" is returned unchanged, since S600, S900 and s300 all
     * contain it; this stops a second suffix being added. Example: GAME_COVER, isMax true,
     * 1080-wide screen turns "a.jpg" into "a.jpg!n900", while "a.jpg!n300" stays as is. An
     * unlisted type returns "". AD_COVER reads MyApplication.userData, so a null userData throws
     * to the caller. AD_PAD_SIZE is set only on screens 1080 or wider, so "null" is appended
     * otherwise.
     */
    public String getRequesrUrl(int type, String url, boolean isMax) {

        if (url.indexOf("!n") != -1) {
            return url;
        }
        String finalUrl = "";
        switch (type) {
            case GAME_COVER:
            case ROLE_CARD:
            case GIFT_COVER:
            case S_AD_COVER:
            case A_AD_COVER:
            case FREE_AD_COVER:
            case ALBUM_COVER:
            case CATALOG:
            case PENDANT_TITLE:
            case GAME_COVER_NO_PLACEHOLDER:
                if (isMax) {
                    finalUrl = url + ImageSize.MaxSize;
                } else {
                    finalUrl = url + ImageSize.SmallSize;
                }
                break;
            case AD_COVER:
                if (MyApplication.userData.isNormalPad){
                    finalUrl = url + ImageSize.AD_PAD_SIZE;
                }
                else {
                    finalUrl = url + ImageSize.AD_PHONE_SIZE;
                }
                break;
            case BADGE_COVER:
                if (isMax) {
                    finalUrl = url + ImageSize.GIF_SMALL;
                } else {
                    finalUrl = url + ImageSize.GIF_SUPER_SMALL;
                }
                break;
            case SHOP_AD_COVER:
            case SMALL_ICON_COVER:
            case DETAIL_AD:

                finalUrl = url;
                break;
            case USER_HEAD_COVER:
                finalUrl = url + ImageSize.USER_BIG_HEAD;
                break;

        }
        OLog.d(TAG,"finalUrl:"+finalUrl);
        return finalUrl;
    }

    /**
     * Pauses requests of the RequestManager for this context; they stay paused until
     * resumeRequests is called with the same context.
     */
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
