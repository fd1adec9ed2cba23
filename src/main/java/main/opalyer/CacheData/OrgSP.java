/*
 * Reads and writes string values in a single preference store whose name is USER_INFO_KEY, reached
 * through SPUtils on the application context. The static strings are entry names that callers pass
 * as the key argument; neither method limits which key is used. Each call builds a fresh SPUtils,
 * so no handle is kept between calls and no setup call is needed first.
 */
package main.opalyer.CacheData;

import main.opalyer.MyApplication;
import main.opalyer.rbrs.utils.SPUtils;

public class OrgSP
{
    public static final String USER_INFO_KEY_LOCAL = "org_reader_user_info_local";
    public static final String USER_INFO_KEY_DEBUG = "org_reader_user_info_debug";
    public static final String USER_INFO_KEY_TEST  = "org_reader_user_info_test";

    /**
     * Not final, and both methods read it on every call, so assigning a new name sends all later
     * reads and writes to a different store.
     */
    public static String USER_INFO_KEY = "org_reader_user_info";
    public static String USER_SETTING_KEY = "org_box_setting";
    public static String USER_INFO_KEY_TOKEN = "token";
    public static String USER_INFO_KEY_SKEY = "skey";
    public static String USER_INFO_KEY_DEVICE = "device";
    public static String USER_INFO_KEY_ONEID = "oneId";
    public static String USER_INFO_KEY_UID = "uid";
    public static String USER_INFO_KEY_USERNAME = "userName";
    public static String USER_INFO_KEY_PW = "password";
    public static String NICK_NAME_KEY = "nickName";
    public static String USER_INFO_KEY_ISlOGIN = "isLogin";
    public static String USER_INFO_KEY_USERGROUP = "userGroup";
    public static String USER_GAME_HARD_MODEL = "user_game_hard_model";
    public static String GUIDE_KEY = "guide";
    public static String MASK_GUIDE_KEY = "mask_guide";
    public static String ACTIVE_DATA = "active_data";
    public static String ACTIVE_DAY = "active_day";
    public static String ACTIVE_CANCEL = "active_cancel";
    public static String ACTIVE_TIP_IS_FRIST = "is_frist";
    public static String HALL_NOTICE_SIGN = "hall_notice_id";
    public static String HALL_NOTICE_ACTIVE_CLOSE = "active_close";

    public static void writeSPString(String key, String value)
    {
        SPUtils spUtils = new SPUtils(MyApplication.AppContext, USER_INFO_KEY);
        spUtils.putString(key, value);
        // The put and the commit act on the same local SPUtils instance, so they must stay
        // together in this method.
        spUtils.commit();
    }

    public static String readSPString(String key, String defValue)
    {
        SPUtils spUtils = new SPUtils(MyApplication.AppContext, USER_INFO_KEY);
        return spUtils.getString(key, defValue);
    }
}
