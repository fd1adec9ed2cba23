/*
 * Request parameter names, the role-mod list action name and a request code, plus integer codes
 * for list item position and for the load-more footer state, with the string resource ids shown
 * for those states.
 */
package main.opalyer.business.dubmodlist.data;

import com.yzw.kk.R;

public class DubRoleModConstant {
    public static final String GINDEXVER = "gindex_ver";
    public static final String PAGE = "page";
    public static final String LIMIT = "limit";
    public static final String KEY_RID = "rid";
    public static final String ACTION_GET_ROLE_MOD_LIST = "get_role_mod_list";
    public static final int DUBROLEMOD_CODE=54;

    //state
    public static final int NOMARL_ITEM = 0;
    public static final int FIRST_ITEM = -1;
    public static final int LAST_ITEM = 1;
    /**
     * The S_LOAD_ values are Android string resource ids, not text, so they must be resolved
     * through resources before display.
     */
    public static final int S_LOAD_MORE = R.string.record_detail_load_more;
    public static final int S_LOAD_ING = R.string.loading_text;
    public static final int S_LOAD_BUTTOM = R.string.no_more_load;
    public static final int S_LOAD_NET_FAILE = R.string.network_abnormal;

    /**
     * The load-state codes are consecutive small integers from 0 to 4, separate from the resource
     * ids above.
     */
    public static final int LOAD_MORE = 0;
    public static final int LOAD_ING = 1;
    public static final int LOAD_BUTTOM = 2;
    public static final int LOAD_ONE_PAGE =3;
    public static final int LOAD_NET_FAILE =4;

}
