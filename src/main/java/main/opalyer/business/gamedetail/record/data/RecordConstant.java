/*
 * Collects shared constants for the record screens: paging states with their prompt string
 * resources, RecyclerView row types, server action names and request parameter keys.
 * DubbingChooseGroupAdapter uses FIRST_ITEM and NOMARL_ITEM as view types and LAST_ITEM as its
 * starting selection.
 */
package main.opalyer.business.gamedetail.record.data;

import com.yzw.kk.R;

public class RecordConstant {


    public static final String KEY_GROUPNAME = "group_name";

    /**
     * 页码
     */
    public static final int LOAD_MORE = 0;
    public static final int LOAD_ING = 1;
    public static final int LOAD_BUTTOM = 2;
    /**
     * Each paging state except LOAD_ONE_PAGE has an S_ prompt with the same suffix.
     */
    public static final int LOAD_ONE_PAGE = 3;
    public static final int LOAD_NET_FAILE = 4;
    /**
     * 页码提示
     */
    public static final int S_LOAD_MORE = R.string.record_detail_load_more;
    public static final int S_LOAD_ING = R.string.loading_text;
    public static final int S_LOAD_BUTTOM = R.string.no_more_load;
    public static final int S_LOAD_NET_FAILE = R.string.network_abnormal;

    public static final int FIRST_ITEM = -1;
    public static final int NOMARL_ITEM = 0;
    /**
     * Equals 1, the adapter position of the second header row, which is why the adapter highlights
     * that row first.
     */
    public static final int LAST_ITEM = 1;



    public static final String ACTION_GET_RECORD_GROUP_ACTION = "get_game_group_list";
    public static final String ACTION_GET_USER_GROUP_LIST = "get_user_group_list";//获取用户配音群组列表
    public static final String ACTION_GET_GAME_ROLE_LIST = "get_game_role_list";//获取游戏中所有角色
    public static final String ACTION_GET_MOD_ROLE_LIST = "get_mod_role_list";//获取当前用户制作 的角色列表
    public static final String ACTION_SET_USER_PLAY_GROUP = "set_user_play_group";//更改当前用户 配音群组别名
    public static final String ACTION_CREAT_GROUP = "create_group";//创建群组
    public static final String ACTION_CREAT_GROUP_CONFIG = "create_group_config";//下载创建群组配置文件
    public static final String ACTION_GET_WMOD_ROLE_RAND_AUDIO = "get_wmod_role_rand_audio";//获取对应标记角色的音效
    public static final String KEY_WID = "wid";
    public static final String KEY_ROLEID = "roleid";
    public static final String KEY_GUID = "guid";
    public static final String KEY_TYPE = "type";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_DATA = "data";
    public static final int RecordChoose_CODE = 51;

    public static final String KEY_GAME_VER = "game_ver";
    /**
     * Repeats KEY_GROUP_ID's value "group_id", so either name builds the same key.
     */
    public static final String KEY_GROUPID = "group_id";
    public static final String GINDEXVER = "gindex_ver";

    public static final String PAGE = "page";
    public static final String LIMIT = "limit";



}
