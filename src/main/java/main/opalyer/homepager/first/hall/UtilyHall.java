/*
 * Shared constants for the home hall: small integer type codes, parameter keys, and action-name
 * strings of the same form AlbumModel sends under "action". Several codes share a value.
 * NEWS_TYPE_0 and FLOWERS_TYPE_0 are both 0, and REC_TYPE_2, CLASSICAL_TYPE_2 and BOTTOM_TYPE_2
 * are all 2, so one switch can't use more than one of them as case labels.
 */
package main.opalyer.homepager.first.hall;

/**
 * Home Hall
 */

public class UtilyHall
{
    // 最新游戏  最新更新  编辑推荐
    public static final int NEWS_TYPE_0= 0;
    public static final int NOMORAL_TYPE_1=1;
    public static final int REC_TYPE_2 = 2;
    public static final int RANDOM_TYPE_3 = 3;
    public static final int WEND_TYPE_4 = 4;
    public static final int MORE_TYPE_5 = 5;
    public static final int FLOWERS_TYPE_0=0;
    public static final int CLASSICAL_TYPE_2 = 2;
    public static final int BOTTOM_TYPE_2 = 2;
    public static final int PUSH_TYPE_1=1;
    /**
     * Equals PUSH_TYPE_1 and NOMORAL_TYPE_1, so the value 1 alone does not say which meaning
     * applies.
     */
    public static final int NEWEST_TYPE_1=1;


    public static final String CHANGE = "change";
    public static final String SHUFFLE = "shuffle";
    public static final String IS_RAND = "is_rand";
    public static final String TYPE = "type";
    public static final String UPDATE = "update";
    public static final String FLOWER = "flower";


    public static final String GET_HOME_HALL_ONE           = "get_home_hall_one";// home hall button
    public static final String CHANGE_EDITOR_REC_LIST      = "change_editor_rec_list";// editor push
    public static final String GET_NFRC_GAMES_SE           = "get_nfrc_games_se";//get new game
    public static final String GET_INDEX_GAME_DETAILS_SE   = "get_index_game_details_se";//get leaderboard
    public static final String GET_INDEX_CLASSIC_GAME      = "get_index_classic_game";//get classical game
    public static final String MAIN_CATALOG                = "main_catalog";//自定义类别
    public static final String GET_USER_CUSTOM_TAG_LIST    = "get_user_custom_tag_list";//获取用户自定义榜单和默认可自定义列表
    public static final String TID_KEY                     = "tid";//自定义标签

}
