/*
 * Request parameter keys and action names shared by MyFollowModel, which sends them, and
 * MyFollowPresenter, which uses the action names as the item that starts each request chain.
 */
package main.opalyer.business.myconcern.frienddynamic.data;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.data
 * 我的关注常量类
 */
public class MyFollowConstant {

    /**
     * Keys that MyFollowModel puts into the GET query next to token and action.
     */
    public static final String KEY_TARGET_UID = "target_uid";
    public static final String KEY_NEED_COSPLAY = "need_cosplay";
    public static final String KEY_EDITOR = "editor";
    public static final String KEY_IS_SHOW = "is_show";
    public static final String KEY_VERSION = "version";

    /**
     * Values of the action parameter; each one selects the server operation for one model method.
     */
    public static final String ACTION_CREATE_FOLLOW = "create_follow";
    public static final String ACTION_DELETE_FOLLOW = "delete_follow";
    public static final String ACTION_FEED_COSPLAY_LIST = "feed_cosplay_list";
    public static final String ACTION_FEED_VIEW_LIST = "feed_view_list";
    public static final String ACTION_FEED_BEST_LIST = "feed_best_list";
}
