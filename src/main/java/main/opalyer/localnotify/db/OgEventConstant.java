/*
 * Pairs each event name with a string id. Notify.playGame passes PLAY_GAME_NUMBER and PLAY_GAME as
 * the first two Event constructor arguments. The ids are Strings to match Event.eventId. The last
 * three constants are request paths.
 */
package main.opalyer.localnotify.db;

/**
 * @aboutCode
 * 存放事件的常量
 */
public class OgEventConstant {

    //玩游戏的事件
    public static final String PLAY_GAME = "play_game";

    //玩游戏对应的事件ID
    public static final String PLAY_GAME_NUMBER = "1";

    /*--------------------------  事件类型 -----------------------------*/
    //游戏购买事件
    public static final String PAY_EVENT = "pay_event";

    //游戏购买事件事件id
    public static final String PAY_EVENT_NUMBER  = "4";

    /**
     * Follows the same name and id pattern as the other pairs, with NET_APART_NUMBER below as its
     * id.
     */
    public static final String NET_APART = "net_apart";

    public static final String NET_APART_NUMBER  = "8";

    //退出事件
    public static final String EXIT_BOX = "exit_box";

    //退出事件ID
    public static final String EXIT_BOX_NUMBER = "7";

    //注册事件
    public static final String REGISTER_EVENT = "register_event";

    //注册事件id
    public static final String REGISTER_EVENT_NUMBER = "5";

    //本地推送点击事件
    public static final String CLICK_NOTIFICATION = "click_notification";

    //本地推送点击事件id
    public static final String CLICK_NOTIFICATION_NUMBER = "3";

    //本地通知的相关网络请求
    public static final String KEY_LOCALPUSH_SWITCH = "push/v1/push/get_push_switch";
    /**
     * Like KEY_LOCALPUSH_SWITCH, these are relative paths with no host or leading slash.
     */
    public static final String KEY_UPDATE_DATA = "push/v1/push/get_update_data";
    public static final String KEY_DAY_NUM = "push/v1/push/get_day_num";
}
