/*
 * Turns links, game ids and user actions into Android Intents and launches the matching screens.
 * openUrl(Context, String, boolean) matches a link in a fixed order (game path, channel path,
 * friend path, then query parameters such as box) and returns a short tag naming the route it
 * took. The five- and six-argument openUrl overloads send numeric game links to the game detail
 * screen, mini-program links to ToSmallWX and everything else to BaseWebActivity with a
 * TranBundleData extra. Many routes finish in the static starters at the bottom, which copy an
 * optional Bundle into the Intent. Login state read from MyApplication.userData decides whether
 * account and charge links open directly or lead to login.
 */
package main.opalyer.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velnelia.opalyer.wxapi.ToSmallWX;
import com.yzw.kk.R;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.login.LoginActivity;
import main.opalyer.business.malevote.MaleVoteActivity;
import main.opalyer.homepager.first.nicechioce.data.CataLogContant;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

public class ActivityControl {

    public static final String KEY_WORD = "key_word";

    public static final String KEY_INPUT_WORD = "key_input_word";

    public static final String IS_SELF_JUMP = "is_self_jump";

    public static final String IS_NEED_TOOLBAR = "is_need_toolbar";

    public static final String IS_NEED_SHARE = "is_need_share";

    //存放链接跳转类型
    public static final String NAME = "name";

    /**
     * Link-type codes; within this class only URL_TYPE_2 is used, as the type given to each
     * TranBundleData built for the web screen.
     */
    public static final int GAME_TYPE_1 = 1;
    public static final int URL_TYPE_2 = 2;
    public static final int NOACTION_TYPE_3 = 3;
    public static final int CHANNEL_TYPE = 4;
    public static final int CATEGORY_TYPE = 5;
    public static final int RANKING_TYPE = 6;
    public static final int COLLECTION_TYPE = 7;
    public static final int TRYGAME_TYPE = 8;
    public static final int OUTWEB_TYPE = 9;
    public static final int OPEN_SEVEN = 10;
    public static final int OPEN_SELFINFO = 11;

    public static final int GAME_CACHE_CODE = 0;

    //ACTIVITY放值需要的KEY
    public static final String CONTENT_KEY = "url";
    public static final String TITLE_KEY = "title";
    public static final String SOURCE_KEY = "source";
    public static final String IS_SHORT_SHORY_JUMP = "isFromShortStory";

    public static final String PAY_PARAMS = "pay_params";
    public static final String PAY_TITLE = "pay_title";
    public static final String ISFORLOVE = "isForLove";
    public static final String IS_LAND = "island";
    public static final String IMAGE_URL = "image_url";
    /**
     * Bundle key for the serialized TranBundleData sent to BaseWebActivity; IMAGE_URL and
     * ISFORLOVE travel in the same Bundle.
     */
    public static final String EXTRA_BUNDLE = "extra_bundle";
    public static final String PLACE = "place";

    //跳转链接
    public static final String CG_DOMAIN_NAME = "66rpg.com";
    /**
     * Each path is joined to CG_DOMAIN_NAME to give the markers openUrl(Context, String, boolean)
     * looks for, e.g. "66rpg.com" + "/game/" = "66rpg.com/game/".
     */
    public static final String CG_GAME_NAME = "/game/";
    public static final String CG_CHANNEL_NAME = "/list/tag/tid/";
    public static final String CG_FRIENDLY_NAME = "/friend/";
    /**
     * Query values that openUrl(Context, String, boolean) can match: real_name, login,
     * charge_center, mianfei, fuli and fenlei against box, and confession against item; a box
     * value with no branch there opens as a plain web link.
     */
    public static final String CG_REAL_NAME_NAME = "real_name";
    public static final String CG_LOGIN_NAME = "login";
    public static final String CG_FENLEI_NAME = "fenlei";
    public static final String CG_FLOWER_NAME = "flower";
    public static final String CG_TICKETS_NAME = "tickets";
    public static final String CG_DETAIL_NAME = "detail";
    public static final String CG_COMMENT_NAME = "comment";
    public static final String CG_CHARGE_CENTER_NAME = "charge_center";
    public static final String CG_FULI_NAME = "fuli";
    public static final String CG_MIANFEI_NAME = "mianfei";
    public static final String CG_CONFESSION_NAME = "confession";
    public static final String CG_BASKET_NAME = "basket";
    public static final String CG_OTHERS_NAME = "others";


    /**
     * Routes a link in three ways: a url containing "game/" opens game detail when its last path
     * segment passes isChangeNmber and the web screen otherwise; failing that, a key parameter
     * equal to the mini-program value plus a non-empty miniWxId opens the WeChat mini program;
     * anything else opens BaseWebActivity. An empty url does nothing, and any exception is printed
     * and swallowed, so a failed launch is silent.
     */
    public static void openUrl(Context context,
                               String title, String gameName, String url, String imageUrl) {
        //打开单个游戏则跳转游戏详情，其他都打开 BaseWebActivity 的webView只打开链接 不做其他动作
        try {
            Bundle bundle = null;

            if (!TextUtils.isEmpty(url)) {
                String key = SizeUtils.getValueByName(url, CataLogContant.VALUE_KEY);
                String miniWxId = SizeUtils.getValueByName(url, CataLogContant.VALUE_MINIWXID);
                String miniWxPath = SizeUtils.getValueByName(url, CataLogContant.VALUE_MINIWXPATH);
                //如果是游戏跳转游戏详情
                if (url.contains("game/")) {
                    // Takes the text after the last slash, e.g. ".../game/12345" gives "12345",
                    // which is parsed and stored back under gindex as "12345"; a link ending in a
                    // slash gives "" and goes to the web screen if isChangeNmber rejects it.
                    String gindex = url.substring(url.lastIndexOf("/") + 1);
                    if (SynopsisUtils.isChangeNmber(gindex)) {
                        int gid = Integer.parseInt(gindex);
                        bundle = new Bundle();
                        bundle.putString("gindex", gid + "");
                        bundle.putString("gName", gameName);
                        ActivityControl.startActivity(context, DetailRevisionNewPager.class, bundle);
                    } else {
                        TranBundleData tranBundleData =
                                new TranBundleData(URL_TYPE_2, url, title);
                        bundle = new Bundle();
                        bundle.putSerializable(ActivityControl.EXTRA_BUNDLE, tranBundleData);
                        bundle.putString(ActivityControl.IMAGE_URL, imageUrl);
                        ActivityControl.startActivity(context, BaseWebActivity.class, bundle);
                    }
                } else if (key.equals(CataLogContant.VALUE_MINIWX) && !TextUtils.isEmpty(miniWxId)) {
                    ToSmallWX toSmallWX = new ToSmallWX(context);
                    //微信开小程序
                    if (TextUtils.isEmpty(miniWxPath)) {
                        toSmallWX.openSmallWX(miniWxId, "");
                    } else {
                        toSmallWX.openSmallWX(miniWxId, miniWxPath);
                    }
                } else {
                    TranBundleData tranBundleData =
                            new TranBundleData(URL_TYPE_2, url, title);
                    bundle = new Bundle();
                    bundle.putSerializable(ActivityControl.EXTRA_BUNDLE, tranBundleData);
                    bundle.putString(ActivityControl.IMAGE_URL, imageUrl);
                    ActivityControl.startActivity(context, BaseWebActivity.class, bundle);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing and error handling as the five-argument openUrl, except that the final web
     * branch also stores isForLove under ISFORLOVE; the non-numeric game branch and the
     * mini-program branch do not pass it on.
     */
    public static void openUrl(Context context,
                               String title, String gameName, String url, String imageUrl, boolean isForLove) {
        //打开单个游戏则跳转游戏详情，其他都打开 BaseWebActivity 的webView只打开链接 不做其他动作
        try {
            Bundle bundle = null;
            if (!TextUtils.isEmpty(url)) {
                //如果是游戏跳转游戏详情
                String key = SizeUtils.getValueByName(url, CataLogContant.VALUE_KEY);
                String miniWxId = SizeUtils.getValueByName(url, CataLogContant.VALUE_MINIWXID);
                String miniWxPath = SizeUtils.getValueByName(url, CataLogContant.VALUE_MINIWXPATH);
                if (url.contains("game/")) {
                    String gindex = url.substring(url.lastIndexOf("/") + 1);
                    if (SynopsisUtils.isChangeNmber(gindex)) {
                        int gid = Integer.parseInt(gindex);
                        bundle = new Bundle();
                        bundle.putString("gindex", gid + "");
                        bundle.putString("gName", gameName);
                        ActivityControl.startActivity(context, DetailRevisionNewPager.class, bundle);
                    } else {
                        TranBundleData tranBundleData =
                                new TranBundleData(URL_TYPE_2, url, title);
                        bundle = new Bundle();
                        bundle.putSerializable(ActivityControl.EXTRA_BUNDLE, tranBundleData);
                        bundle.putString(ActivityControl.IMAGE_URL, imageUrl);
                        ActivityControl.startActivity(context, BaseWebActivity.class, bundle);
                    }
                } else if (key.equals(CataLogContant.VALUE_MINIWX) && !TextUtils.isEmpty(miniWxId)) {
                    ToSmallWX toSmallWX = new ToSmallWX(context);
                    //微信开小程序
                    if (TextUtils.isEmpty(miniWxPath)) {
                        toSmallWX.openSmallWX(miniWxId, "");
                    } else {
                        toSmallWX.openSmallWX(miniWxId, miniWxPath);
                    }
                } else {
                    TranBundleData tranBundleData =
                            new TranBundleData(URL_TYPE_2, url, title);
                    bundle = new Bundle();
                    bundle.putSerializable(ActivityControl.EXTRA_BUNDLE, tranBundleData);
                    bundle.putString(ActivityControl.IMAGE_URL, imageUrl);
                    bundle.putBoolean(ISFORLOVE, isForLove);
                    ActivityControl.startActivity(context, BaseWebActivity.class, bundle);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes like openUrl but with no mini-program branch, and opens each screen for a result
     * under the given request code. context must be an Activity: any other Context makes the cast
     * throw ClassCastException, which the catch prints, so nothing opens.
     */
    public static void openUrlForReusult(Context context,
                                         String title, String gameName, String url, String imageUrl, int request) {
        //打开单个游戏则跳转游戏详情，其他都打开 BaseWebActivity 的webView只打开链接 不做其他动作
        try {
            Bundle bundle = null;
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("game/")) {
                    String gindex = url.substring(url.lastIndexOf("/") + 1);
                    if (SynopsisUtils.isChangeNmber(gindex)) {
                        int gid = Integer.parseInt(gindex);
                        bundle = new Bundle();
                        bundle.putString("gindex", gid + "");
                        bundle.putString("gName", gameName);
                        ActivityControl.startActivityForResult((Activity) context, DetailRevisionNewPager.class, bundle, request);
                    } else {
                        TranBundleData tranBundleData =
                                new TranBundleData(URL_TYPE_2, url, title);
                        bundle = new Bundle();
                        bundle.putSerializable(ActivityControl.EXTRA_BUNDLE, tranBundleData);
                        bundle.putString(ActivityControl.IMAGE_URL, imageUrl);
                        ActivityControl.startActivityForResult((Activity) context, BaseWebActivity.class, bundle, request);
                    }
                } else {
                    TranBundleData tranBundleData =
                            new TranBundleData(URL_TYPE_2, url, title);
                    bundle = new Bundle();
                    bundle.putSerializable(ActivityControl.EXTRA_BUNDLE, tranBundleData);
                    bundle.putString(ActivityControl.IMAGE_URL, imageUrl);
                    ActivityControl.startActivityForResult((Activity) context, BaseWebActivity.class, bundle, request);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches a link and returns a tag for the route taken: "gindex", "roleid", "tid", "user",
     * "safe", "login", "shop", "smallWX" or "url"; it returns "" when url is empty, context is
     * null, or a game link carries no id. Only the title lookup is wrapped in a try, so exceptions
     * from the helpers called below reach the caller.
     */
    public static String openUrl(Context context, String url, boolean isInApp) {
        //该方法只用来做跳转用
        if (TextUtils.isEmpty(url))
            return "";
        if (context == null)
            return "";
        String title = "";
        // The current Activity title becomes the source passed to openGame; for a non-Activity
        // context the cast throws and title stays empty.
        try {
            title = ((Activity) context).getTitle().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 让Url跳转
        //如果是游戏跳转游戏详情
        String cgGame = CG_DOMAIN_NAME + CG_GAME_NAME;
        // Path patterns are tested before any query parameter, so e.g.
        // "66rpg.com/game/123?box=login" opens game 123 rather than the login screen.
        if (url.contains(cgGame)) {
            String gid = StringUtils.getNumInString(url, cgGame);
            if (!TextUtils.isEmpty(gid)) {
                Map<String, String> map = UrlParam.URLRequest(url);
                String tab = map.get("tab");
                String item = map.get("item");
                // item=confession diverts to the vote page with the roleid parameter, e.g.
                // ".../game/123?item=confession&roleid=7" opens it with gid "123" and roleId "7".
                if (!TextUtils.isEmpty(item) && TextUtils.equals(item, CG_CONFESSION_NAME)) {
                    String roleId = map.get("roleid");
                    ActivityControl.openMaleVotePage(context, gid, roleId);
                    return "roleid";
                } else {
                    // gName is "" rather than null so the null check in openGame passes; tab and
                    // item are forwarded to the detail screen.
                    openGame(context, "", gid, title, tab, item);
                    return "gindex";
                }

            } else {
                return "";
            }
        }

        //如果是频道：调ChannelTypeActivity
        String cgChannel = CG_DOMAIN_NAME + CG_CHANNEL_NAME;
        if (url.contains(cgChannel)) {
            Map<String, String> map = UrlParam.URLRequest(url);
            String tid = StringUtils.getNumInString(url, cgChannel);
            if (!TextUtils.isEmpty(tid)) {
                String tName = map.get("tname");
                ActivityControl.openTid(context, tid, tName);
            }
            // Returns "tid" even when no id was found and nothing opened, unlike the game branch,
            // which returns "" in that case.
            return "tid";
        }

        //如果是朋友，跳转FriendlyActivity
        String cgFriendly = CG_DOMAIN_NAME + CG_FRIENDLY_NAME;
        if (url.contains(cgFriendly)) {
            String gid = StringUtils.getNumInString(url, cgFriendly);
            if (!TextUtils.isEmpty(gid)) {
                // Integer.valueOf throws NumberFormatException for an id beyond int range, and
                // with no catch here it reaches the caller.
                ActivityControl.openFriendly(context, Integer.valueOf(gid), "");
            }
            return "user";
        }


        //其他有参数的加载
        Map<String, String> map = UrlParam.URLRequest(url);
        // A null parameter map leaves nothing to dispatch on, so the link opens in the web screen.
        if (map == null) {
            openUrl(context, "", "", url, "");
            return "url";
        }

        String box =
                map.get("box");
        String miniWxId =
                map.get(CataLogContant.VALUE_MINIWXID);
        String miniWxPath =
                map.get(CataLogContant.VALUE_MINIWXPATH);
        // Without a box parameter the link is likewise treated as a plain web link.
        if (TextUtils.isEmpty(box)) {
            openUrl(context, "", "", url, "");
            return "url";
        }

        //实名认证    调账号安全Activity
        if (TextUtils.equals(box, CG_REAL_NAME_NAME)) {
            openAccountSafe(context);
            return "safe";
        }

        //点击登录    调登录Activity
        if (TextUtils.equals(box, CG_LOGIN_NAME)) {
            openlogin(context);
            return "login";
        }

        // 充值中心
        if (TextUtils.equals(box, ActivityControl.CG_CHARGE_CENTER_NAME)) {
            String tab = map.get("tab");
            ActivityControl.openChargeCenter(context, tab);
            return "shop";
        }   //打开小程序
        else if (TextUtils.equals(box, CataLogContant.VALUE_MINIWX)
                && !TextUtils.isEmpty(miniWxId)) {
            // Reached only when box equals the mini-program value and miniWxId is non-empty; a
            // matching box with an empty id falls through to the checks below.
            ToSmallWX toSmallWX = new ToSmallWX(context);
            //微信开小程序
            if (TextUtils.isEmpty(miniWxPath)) {
                toSmallWX.openSmallWX(miniWxId, "");
            } else {
                toSmallWX.openSmallWX(miniWxId, miniWxPath);
            }
            return "smallWX";
        }

        //应用内打开时直接加载网页
        if (isInApp) {
            // This runs before the mianfei, fuli and fenlei check, so those box values still open
            // the web screen when isInApp is true.
            openUrl(context, "", "", url, "");
            return "url";
        }

        //免费游戏，福利游戏，分类：不做跳转
        if (TextUtils.equals(box, CG_MIANFEI_NAME)
                || TextUtils.equals(box, CG_FULI_NAME)
                || TextUtils.equals(box, CG_FENLEI_NAME)) {
            return "url";
        }

        // Any box value without its own branch, including the mini-program value with an empty id,
        // ends here as a web link.
        openUrl(context, "", "", url, "");
        return "url";
    }

    /**
     * Logged-in users go to account safety, others to login. MyApplication.userData and its login
     * are dereferenced without the null checks that openChargeCenter makes.
     */
    private static void openAccountSafe(Context context) {
        if (context == null)
            return;
        if (MyApplication.userData.login.isLogin) {
            Intent intent = new Intent();
            intent.setClass(context, AccountSafeActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Returns silently when user data, its login or context is null. A logged-in user opens the
     * recharge shop with tab as an extra; otherwise a confirm dialog appears whose positive button
     * opens login and whose negative button only closes it. Showing an AlertDialog needs an
     * Activity context.
     */
    private static void openChargeCenter(final Context context, String tab) {
        if (MyApplication.userData == null)
            return;

        if (MyApplication.userData.login == null)
            return;
        if (context == null)
            return;
        OLog.d("ActivityControl", String.format("tab%s", tab));
        if (MyApplication.userData.login.isLogin) {
            Intent intent = new Intent();
            intent.setClass(context, RechargeShopActivity.class);
            intent.putExtra("tab", tab);
            context.startActivity(intent);


        } else {
            // 未登录时提示登录
            AlertDialog.Builder custom = new AlertDialog.Builder(context, 5);
            custom.setTitle(R.string.app_name).setMessage(R.string.vote_to_login_tip).setPositiveButton(R.string.home_self_yes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton(R.string.home_self_no, null).show();
        }
    }

    /**
     * Opens login unconditionally, without the login-state check used by openAccountSafe.
     */
    private static void openlogin(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens game detail only when gindex is non-empty, all digits and not zero, and gName is not
     * null; e.g. "0", "12a" or a null gName do nothing. The id is parsed and turned back into a
     * string, so "007" is sent as "7", and a digit string beyond int range such as "3000000000"
     * makes Integer.valueOf throw.
     */
    public static void openGame(Context context, String gName, String gindex, String source) {
        // 打开游戏详情
        if (TextUtils.isEmpty(gindex))
            return;

        if (TextUtils.isDigitsOnly(gindex)) {
            int gameId = Integer.valueOf(gindex);
            if (gameId != 0) {
                if (gName != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gindex", gameId + "");
                    bundle.putString("gName", gName);
                    bundle.putString(ActivityControl.SOURCE_KEY, source);
                    ActivityControl.startActivity(context, DetailRevisionNewPager.class, bundle);
                }
            }
        }
    }

    /**
     * Applies the same checks as openGame(Context, String, String, String) and adds roleId, which
     * may be null, to the detail screen's bundle.
     */
    public static void openGameToRole(Context context, String gName, String gindex, String roleId, String source) {
        // 打开角色
        if (TextUtils.isEmpty(gindex))
            return;

        if (TextUtils.isDigitsOnly(gindex)) {
            int gameId = Integer.valueOf(gindex);
            if (gameId != 0) {
                if (gName != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gindex", gameId + "");
                    bundle.putString("gName", gName);
                    bundle.putString("roleId", roleId);
                    bundle.putString(ActivityControl.SOURCE_KEY, source);
                    ActivityControl.startActivity(context, DetailRevisionNewPager.class, bundle);
                }
            }
        }
    }

    /**
     * Same checks as the other openGame overloads, but sends no source and starts the detail
     * screen for a result with requestCode.
     */
    public static void openGame(Activity activity, String gName, String gindex, int requestCode) {
        // 打开游戏详情
        if (TextUtils.isEmpty(gindex))
            return;

        if (TextUtils.isDigitsOnly(gindex)) {
            int gameId = Integer.valueOf(gindex);
            if (gameId != 0) {
                if (gName != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gindex", gameId + "");
                    bundle.putString("gName", gName);
                    ActivityControl.startActivityForResult(activity, DetailRevisionNewPager.class, bundle, requestCode);
                }
            }
        }
    }

    /**
     * Used by openUrl(Context, String, boolean) for game links; same checks as the public
     * openGame, with tab and item logged and then added to the bundle.
     */
    private static void openGame(Context context, String gName, String gindex, String source, String tab, String item) {
        // 打开游戏详情
        if (TextUtils.isEmpty(gindex))
            return;
        OLog.d("ActivityControl", String.format("tab%s", tab));
        OLog.d("ActivityControl", String.format("item%s", item));
        if (TextUtils.isDigitsOnly(gindex)) {
            int gameId = Integer.valueOf(gindex);
            if (gameId != 0) {
                if (gName != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gindex", gameId + "");
                    bundle.putString("gName", gName);
                    bundle.putString("tab", tab);
                    bundle.putString("item", item);
                    bundle.putString(ActivityControl.SOURCE_KEY, source);
                    ActivityControl.startActivity(context, DetailRevisionNewPager.class, bundle);
                }
            }
        }
    }

    /**
     * Records an analytics event named after the channel, then opens the channel screen with tid
     * and tName. Unlike startActivity, no FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void openTid(Context context, String tid, String tName) {
        //点击首页类别选择的时候，传入频道ID（tid)，频道名称(tName)，打开频道分类详情
        TCAgentData.onEvent(context, "导航-标签：" + tName);
        Intent intent = new Intent(context, ChannelTypeActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("tName", tName);
        context.startActivity(intent);
    }

    /**
     * Same as openTid above, with an extra isFinish flag for the channel screen.
     */
    public static void openTid(Context context, String tid, String tName, boolean isFinish) {
        //点击首页类别选择的时候，传入频道ID（tid)，频道名称(tName)，打开频道分类详情
        TCAgentData.onEvent(context, "导航-标签：" + tName);
        Intent intent = new Intent(context, ChannelTypeActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("tName", tName);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    /**
     * Private helper for friend links; the int uid is sent as a string extra, e.g. 42 becomes
     * "42".
     */
    private static void openFriendly(Context context, int uid, String userName) {
        //点击朋友详情，传入用户id，用户名称
        Intent intent = new Intent(context, FriendlyActivity.class);
        intent.putExtra("uid", uid + "");
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    /**
     * String uid variant started through ActivityCompat with no options; a null uid is sent as the
     * string "null" because of the + "" concatenation.
     */
    public static void openFriendly(Context context, String uid, String userName) {
        //点击朋友详情，传入用户id，用户名称
        Intent intent = new Intent(context, FriendlyActivity.class);
        intent.putExtra("uid", uid + "");
        intent.putExtra("userName", userName);
        ActivityCompat.startActivity(context, intent, null);
    }

    /**
     * A non-empty roleId sets isFromRole true; otherwise isFromRole is false and isFromCms true.
     * Both ids are concatenated with "", so a null roleId arrives as the string "null" while an
     * empty one stays "". A null context returns without action.
     */
    public static void openMaleVotePage(Context context, String gid, String roleId) {
        // 跳转到男主投票
        if (context == null)
            return;
        Intent it = new Intent(context, MaleVoteActivity.class);

        if (!TextUtils.isEmpty(roleId)) {
            it.putExtra("isFromRole", true);
        } else {
            it.putExtra("isFromRole", false);
            it.putExtra("isFromCms", true);
        }

        it.putExtra("roleId", "" + roleId);
        it.putExtra("gindex", "" + gid);
        ActivityCompat.startActivity(context, it, null);
    }

    /**
     * Always marks the launch as isFromRole, with no roleId check and no null check on context,
     * unlike openMaleVotePage.
     */
    public static void openRoleInfo(Context context, String gid, String roleId) {
        // 跳转到人物
        Intent it = new Intent(context, MaleVoteActivity.class);
        it.putExtra("isFromRole", true);
        it.putExtra("roleId", "" + roleId);
        it.putExtra("gindex", "" + gid);
        ActivityCompat.startActivity(context, it, null);
    }

    /**
     * Final step for most routes above: bundle extras are copied only when bundle is not null, and
     * FLAG_ACTIVITY_NEW_TASK is always added.
     */
    public static void startActivity(Context context, Class<?> cls,
                                     Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK; the result returns to the given Activity's onActivityResult
     * under requestCode.
     */
    public static void startActivityForResult(Activity context, Class<?> cls,
                                              Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the Intent from the Fragment's context and starts it through the Fragment, so the
     * result goes to the Fragment's onActivityResult; getContext() is null while the Fragment is
     * detached.
     */
    public static void startActivityForResult(Fragment context, Class<?> cls,
                                              Bundle bundle, int requestCode) {
        Intent intent = new Intent(context.getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same steps as startActivity: optional extras, then FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startNormalActivity(Context context, Class<?> cls,
                                           Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike the other starters, it does not check bundle for null before putExtras.
     */
    public static void startActivityFromReceiver(Context context, Class<?> cls,
                                                 Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Copies each map entry as a String extra; a null map just starts the screen with no extras,
     * and no FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void startActivityParam(Context context, Class<?> cls,
                                          HashMap<String, String> param) {
        Intent intent = new Intent(context, cls);
        if (param != null) {
            for (String key : param.keySet()) {
                intent.putExtra(key, param.get(key));
            }
        }
        context.startActivity(intent);
    }

}
