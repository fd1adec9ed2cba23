/*
 * Shared constants for the self-profile screens: string codes for label display states, keys for
 * packing profile commits and nickname extras, the leave-page request code and a rename-info API
 * path.
 */
package main.opalyer.business.selfprofile;

/**
 * @function 自我简写
 */

public class ProfileConstant {

    public static final String PERSONAL_LABEL_IS_SHOW = "1";//展示标签的展示状态
    public static final String PERSONAL_LABEL_NO_SHOW = "0";//标签不展示
    public static final String PERSONAL_LABEL_IS_SECRET = "2";//标签隐藏

    //自我简写打包参数前缀
    public static final String KEY_ID = "id";//标签ID
    public static final String KEY_CID = "cid";
    public static final String KEY_COMMIT_PROFILE = "all_profile";//自我简写所有参数
    public static final String KEY_NICK_NAME = "new_nick_name";//新昵称
    public static final String KEY_NICK_NAME_AGAIN = "new_nick_name_again";
    public static final String KEY_MODIFY_NICK_NAME = "modify_nick_name";//昵称

    /**
     * Matched in PersonalProfilePager.onActivityResult to trigger a status-only refresh.
     */
    public static final int INTENT_LEAVE_CODE = 2068;//请假条页面请求码

    public static final String ACTION_MODIFYCOUNT = "user/v1/user/get_rename_info";



}
