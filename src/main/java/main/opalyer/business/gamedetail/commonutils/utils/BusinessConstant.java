/*
 * Holds the string constants shared by the game detail code: action names sent to the server,
 * request parameter keys, a few values for those keys, and path fragments of differing forms. All
 * are compile-time constants except ACTION_INVEST_HAVE_MARK, which is computed once when the class
 * is first loaded. Several keys share one value under different names, so they are interchangeable
 * when building a request.
 */
package main.opalyer.business.gamedetail.commonutils.utils;

import main.opalyer.MyApplication;

/**
 * description：常量串
*/
public class BusinessConstant {


    /**
     * In most entries the value is the lower-case form of the constant's name. Where the two
     * differ, the value is what gets sent, so match on the value and not on the name.
     */
    public static final String USER_GAME_RUNTIME = "user_game_runtime";

    public static final String GET_FRIEND_USER_BADGE_LIST = "get_friend_user_badge_list";//查看用户徽章
    public static final String GET_FRIEND_ADORN_BADGE_LIST = "get_friend_adorn_badge_list";//未关注查看徽章
    /**
     * The value sent is fav_uid_list, which is worded differently from the constant's name.
     */
    public static final String GET_UID_LIST = "fav_uid_list";//获取用户关注列表
    public static final String USER_GIVE_GAME_FLOWER_RANK = "user_give_game_flower_rank";//送花人榜单
    public static final String GET_FOLLOW_STATUS = "get_follow_status";//获取用户关注状态
    public static final String GET_FOLLOW_STATUS_BY_GINDEX = "get_follow_status_by_gindex";//根据游戏id获取用户关注状态
    public static final String CREATE_FOLLOW = "create_follow";//用户收藏
    public static final String DELETE_FOLLOW = "delete_follow";//用户取消收藏
    public static final String SEND_FLOWER = "send_flower";//送花

    public static final String PAY_FOR_GAME = "pay_for_game";//付费游戏购买(详情页)

    public static final String GAME_FLOWER_BY_ME = "game_flower_by_me";//获取游戏是我'当月'鲜花榜的信息
    public static final String GET_USER_MAKE_GAMELIST = "get_user_make_gamelist";//(个人边框)用户制作游戏列表
    /**
     * Built in the static initializer from MyApplication.webConfig.apiApart. webConfig must
     * therefore be set before this class is first used, and later changes to apiApart do not show
     * up here.
     */
    public static final String ACTION_INVEST_HAVE_MARK = MyApplication.webConfig.apiApart + "game/v2/gameinfo/invest_have_mark";//游戏是否有问卷调查 bid gindex

    public static final String GET_USER_FAV_USERLIST = "get_user_fav_userlist";//(个人)获取收藏列表
    public static final String GET_NEW_USERINFO_BY_UID = "get_new_userinfo_by_uid"; //根据uid获取用户基本信息

    public static final String GET_PLAY_GAMEINFO = "get_play_gameinfo";   //(云玩)获取专属游戏信息
    public static final String GET_USER_TO_GAME_ACTION = "get_user_to_game_action";//(云玩)个人游戏数据

    public static final String GET_RELATED_GAME_LIST = "get_related_game_list";//相关游戏--游戏id
    /**
     * The value is show_task_list, not a game list action name.
     */
    public static final String SHOW_GAME_LIST = "show_task_list";                 //投票，回复投票,获取游戏列表
    public static final String SHOW_VOTE = "show_vote";                        //获取投票弹幕
    public static final String TASK_ASYNC_VOTE = "task_async_vote";            //提交投票任务
    public static final String ASYNC_VOTE = "async_vote";             //投票，回复投票
    public static final String GET_PLAY_OF_LATE_GAME = "get_play_of_late_game";//获取云玩最近产生行为的游戏
    public static final String GET_USER_RUNTIME_COUNT = "get_user_runtime_count";//获取用户游戏运行时间总计
    public static final String GET_USER_FEED_ACTION = "get_user_feed_action";//获取用户二级行为
    public static final String GET_USER_TO_GAME_BADGE = "get_user_to_game_badge";//获取游戏成就列表 (金牌，银牌，铜牌)
    public static final String RECEIVE_GAME_BADGE = "receive_game_badge";         //领取游戏徽章
    public static final String GAME_BADGE_LIST = "game_badge_list"; //获取游戏奖牌信息

    public static final String GET_GAME_QUALITY = "get_game_quality";//获取游戏质量
    public static final String SCORE_PRAISE_POST = "score_praise_post";//游戏质量点赞

    /**
     * Generic parameter keys. KEY_TYPE, KEY_MOD_TYPE and TYPE below all hold "type".
     */
    public static final String KEY_WID = "wid";
    public static final String BID = "bid";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PLATFORM = "platform";
    public static final String VERSION = "version";                   //版本号
    public static final String ACTION = "action";

    public static final String KEY_GUID = "guid";


    public static final String KEY_OBJECTTYPE = "object_type";            //哪个页面的悬浮标签
    public static final String KEY_OBJECTID = "object_id";                //关联id
    public static final String GINDEXS = "gindexs";                   //gindex 组合 如 666,999,111
    /**
     * The KEY_MOD_ keys repeat values defined elsewhere: uid equals UID, gindex equals GINDEX and
     * group_id equals GROUP_ID.
     */
    public final static String KEY_MOD_UID = "uid";
    public final static String KEY_MOD_TYPE = "type";
    public final static String KEY_MOD_GINDEX = "gindex";
    public final static String KEY_MOD_GROUPID = "group_id";
    public final static String KEY_MOD_MODID = "wmod_id";
    /**
     * Unlike its neighbours, this holds an action name rather than a parameter key.
     */
    public final static String KEY_MOD_REPORT_ACTION = "record_user_down_group";
    public static final String LIMIT = "limit";
    public static final String GAME_INFO = "game_info";
    public static final String TARGET_UID = "target_uid";

    public static final String CONTENT = "content";
    public static final String FLOWER = "flower";
    /**
     * Same value as KEY_MOD_UID, so either can be used for the uid parameter.
     */
    public static final String UID = "uid";
    public static final String R_TYPE = "r_type";

    public static final String B_LEVEL = "b_level";

    public static final String DEVICE_TYPE = "device_type";
    public static final String CID = "cid";
    public static final String PARENT_CID = "parent_cid";
    public static final String AUTHOR_ID = "author_id";
    public static final String SCORE = "score";

    public static final String GET_GAME_COMMENT_DIALOG = "get_game_comment_dialog";//游戏推荐语
    public static final String COMMENT_POST = "comment_post";//留评有奖


    public static final String GAME_FLOWER_LIST = "game_flower_list"; //鲜花列表
    public static final String GAME_HAVE_FLOWERS = "game_have_flowers"; //判断游戏是否有鲜花榜
    /**
     * The value has a get_ prefix that the constant's name lacks.
     */
    public static final String GAME_FLOWER_SEVEN_LAST = "get_game_flower_seven_last"; //预计鲜花榜信息
    /**
     * The value is visit_game_list, and the next one is set_visit_me_get.
     */
    public static final String VISIT_FLOWER_LIST = "visit_game_list";   //最近访客列表
    public static final String SET_VISITOR_ME = "set_visit_me_get";   //最近访客设置是否让我知道


    public static final String COIN_TYPE = "coin_type";
    public static final String CONSUME = "consume";

    public static final String KEY_GAME_VER = "game_ver";
    public static final String KEY_GAME_LOG_ID = "game_log_id";
    public static final String FLOWER_PLACE = "flower_place";       //送花的位置
    /**
     * Values sent under the FLOWER_PLACE key to record where a flower was sent from.
     */
    public static final String FLOWER_PLACE_GAME_DETAIL = "4";        //游戏详情
    public static final String FLOWER_PLACE_RECEIVE_BADGE = "5";      //收到徽章


    public static final String ACTION_GET_ISNEED_UPDATA = "check_game_groupupdate";    //判断当前游戏跟游戏加速是否需要更新
    /**
     * These four start with a slash and carry a full path, unlike the plain action names above.
     */
    public static final String ACTION_GET_DOWNLOAD_MARK = "/wmodapi/interapi/v3/game/get_download_mark";  //获取下载源的优先级
    public static final String ACTION_AUDIO_MANAGE = "/wmodapi/interapi/v3/game/get_audio_manage";    //获取游戏固定灵梭信息音频
    public static final String ACTION_CHECK_GAME_OFFICAL_AUDIO = "/wmodapi/interapi/v3/game/check_game_offical_audio";    //检查游戏官方音频
    public static final String ACTION_CREAT_GROUP = "/wmodapi/interapi/v3/game/create_group";    //创建灵梭


    /**
     * The bestman entries and ACTION_OFFICIAL_EVENTS are relative paths with no leading slash, and
     * they mix v1 and v2 segments.
     */
    public static final String ACTION_BESTMAN_VOST_COUNT_DOWN = "bestman/bestman/v2/vote/bestman_vost_count_down";
    public static final String ACTION_BESTMAN_RULE_CONFIG = "bestman/bestman/v1/role/bestman_rule_config";//规则设置
    public static final String ACTION_BESTMAN_ROLE_LIST = "bestman/bestman/v1/role/bestman_role_list";//最美
    public static final String ACTION_BESTMAN_ROLE_WORDS = "bestman/bestman/v1/vote/bestman_role_words";//投票接口
    public static final String ACTION_BESTMAN_GIFT_CONFIG = "bestman/bestman/v1/role/bestman_gift_config";//礼物

    public static final String ACTION_OFFICIAL_EVENTS="game/v2/gameinfo/get_act_tip";   //官方新鲜事

    /**
     * Holds the same value as NUM below.
     */
    public static final String KEY_NUM="num";

    public final static String GAME_TAGS = "get_game_tags";
    public static final String ACTION_GET_GAME_STUDIO_INFO = "get_game_studio_info";

    public static final String MONTHLYID = "monthlyid";
    public static final String NUM = "num";
    public static final String PAGE = "page";
    public static final String GROUP_ID = "group_id";
    /**
     * The value is group_ver, sent alongside GROUP_ID.
     */
    public static final String GROUP_ver = "group_ver";
    public static final String FAV_GAME = "fav_game";
    public static final String TOKEN = "token";
    public static final String RUNTIME = "runtime";
    public static final String FAV_TYPE = "fav_type";
    public static final String R_ID = "r_id";
    public static final String GINDEX = "gindex";
    public static final String TYPE = "type";
    public static final String KEY_BEHAVIOR = "behavior";
    public static final String TASK_ID = "task_id";
    public static final String VOTE_TYPE = "vote_type";
}
