/*
 * Collects share constants and two string helpers. Platform name strings, integer channel codes
 * stored by the server, request keys and result codes are plain fields. getShareUrl normalizes a
 * share image address, and Rep rewrites an encoded string so that ForloveShare can put a user's
 * encoded uid into a share link's sflag parameter.
 */
package main.opalyer.business.share.data;

import android.text.TextUtils;

public class ShareConstant {



    //---------------------------分享参数---------------------------
    public static final String SHARE_WECHAT        = "wechat";
    public static final String SHARE_WEIBO         = "weibo";
    public static final String SHARE_QQ            = "qq";
    public static final String SHARE_MOMENTS       = "moments";
    public static final String SHARE_Q_ZOZE        = "qzone";
    /**-----------------------服务器存储渠道----------------------------*/
    public static final int WEICHAR_FRIEND   = 0;           //微信好友
    public static final int WEICHAR_CIRCLE   = 1;           //微信朋友圈
    public static final int QQ_FRIEND        = 2;           //QQ好友
    public static final int WEIBO            = 4;           //新浪微博
    public static final int QQ_ZOZE          = 5;           //QQ空间
    public static final int COPY_MES         = 6;           //复制链接
    public static final int SHARE_FRESH      = 7;           //分享成功刷新页面
    public static final int SHARE_OPEN       = 8;           //仅用于统计数据(qq,微信,新浪,qq空间)
    public static final int SHARE_MINIWX     = 9;           //分享微信小程序

    public static final String KEY_CHANNEL = "channel_share";
    public static final String KEY_SHARE_TYPE = "share_type";
    public static final String KEY_CHARACTER_ID = "character_id";
    public static final String VALUE_GAME_FORLOVE = "12";
    public static final String VALUE_WEB_FORLOVE = "22";

    //---------------------------主域名---------------------------
    public static final String BathUrlNormal = "http://m.66rpg.com/game/";
    //---------------------------图片url---------------------------
    public static final String imgUrl = "http://c2.cgyouxi.com/website/orange/img/common/index/logo.png";
    public static final String SHARE_CHANNEL = "share_channel";//要传给C的分享平台
    public static final String SHARE_PLATFORM = "platform";//要传给C的分享渠道 APP或者H5
    public static final int SHARE_SUCCESS = 1;
    public static final int SHARE_FAIL = 2;
    public static final int SHARE_CANCEL = 3;

    //---------------------分享新的参数---------------------------
    public static final String SHARE_PAGER_WORK = "share_msg_id";
    public static final String ACTION_GET_SHARE_MSG_INFO = "get_share_msg_info";

    public static final String SELECT_SHARE = "ADetailShare";

    /**
     * 处理一些请求url
     */
    public static String getShareUrl(String pic, boolean isCharacterOrGame) {
        // For an empty or null pic, game and character shares fall back to the default logo in
        // imgUrl and other shares get an empty string.
        if (TextUtils.isEmpty(pic)) {
            if (isCharacterOrGame) {
                return imgUrl;
            } else {
                return "";
            }
        }
        // An address that already contains the !n marker is returned unchanged, so calling this
        // twice never appends the suffix a second time.
        if (pic.indexOf("!n") != -1) {
            return pic;
        }
        // Only addresses on the image host checked here get the suffix, and any other address is
        // returned as is. Example: "…/a.jpg" on that host becomes "…/a.jpg!n600".
        if (pic.indexOf("pic.cgyouxi.com") == -1) {
            return pic;
        }
        pic = pic + "!n600";
        return pic;
    }

    /**
     * Swaps every '+' for '-', every '/' for '_' and every '=' for '!'. The patterns are regexes,
     * which is why they are escaped. Example: "ab+/c=" becomes "ab-_c!".
     */
    public static String Rep(String s) {
        String res = s.replaceAll("\\+", "-");
        res = res.replaceAll("\\/", "_");
        res = res.replaceAll("\\=", "\\!");
        return res;
    }

    public static final String KEY_GINDEX = "gindex";

}
