/*
 * Holds the URL suffixes that ask the image server for size variants. getImageSize picks MaxSize,
 * SmallSize and AD_PAD_SIZE once from the screen width; ImageLoad reads them when building URLs,
 * so it must run first.
 */
package main.opalyer.ResLoad;

import android.content.Context;

import main.opalyer.rbrs.utils.ScreenUtils;

public class ImageSize {
    private static  String TAG = "ImageSize";

    public static final String S600 = "!n600";                 //超过600的就进行裁剪缩放，小于600的不作改变
    public static final String S900 = "!n900";                 //规范化要求最大就是这个，作为商城里面一般的游戏封面图的规定大小
    public static final String s300 = "!n300";                 //要求英雄榜、布局管理装备排行的结构里面的图片显示用这个
    public static final String USER_BIG_HEAD = "&size=big";            //要求个人资料用的大图
    public static final String GIF_SMALL = "!small";
    public static final String GIF_SUPER_SMALL = "!115x65";
    public static final String AD_PHONE_SIZE = "!1080x1920";             //通常广告位专用，手机 1080 * 1920
    public static final String AD_PAD_LARGE_SIZE = "!1536x2048";         //通常广告位专用，平板 1536 * 2048
    public static final String AD_PAD_SMALL_SIZE = "!768x1024";          //通常广告位专用，平板 768 * 1024
    /**
     * Assigned only when the screen is at least 1080 wide; otherwise it stays null.
     */
    public static  String AD_PAD_SIZE;

    public static  String SmallSize;
    public static  String MaxSize;

    /**
     * Example: width 1200 gives "!n900", "!n300" and the 768x1024 pad suffix; width 1600 gives the
     * 1536x2048 pad suffix; width 800 gives "!n600" and "!n300", leaving AD_PAD_SIZE unchanged;
     * width 480 gives "!n300" for both sizes.
     */
    public static void getImageSize(Context context){
        int screend = ScreenUtils.getScreenWidth(context);

        if (screend >= 1080){
            MaxSize = S900;
            SmallSize = s300;

            if (screend < 1536){
                AD_PAD_SIZE = AD_PAD_SMALL_SIZE;
            }
            else{
                AD_PAD_SIZE = AD_PAD_LARGE_SIZE;
            }
        }
        else if (screend >= 720){
            MaxSize = S600;
            SmallSize = s300;
        }
        else {
            MaxSize = s300;
            SmallSize = s300;
        }
    }


}
