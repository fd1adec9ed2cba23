/*
 * Request path and query keys for the played-game history call, plus the three sort values the
 * model sends and the presenter compares.
 */
package main.opalyer.homepager.mygame.browsegame.data;

public class MyBrowseGameConstant {
    public static String ACTION_USER_PLAYED_GAME_HISTORY_LIST = "friend/v2/friend/user_played_game_history_list";
    public static String KEY_PAGE = "page";
    public static String KEY_TYPE = "type";

    public static String TYPE_OVERTIME = "overtime";// 最近浏览
    public static String TYPE_RUNTIME = "runtime";// 游戏时长
    public static String TYPE_FLOWER = "flower";// 鲜花数量
}
