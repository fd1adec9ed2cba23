/*
 * Groups the constants for the card screens: request keys, footer load states, item view types,
 * footer string resources, the detail-page request code, card type numbers and server action
 * paths.
 */
package main.opalyer.business.mycard.data;

import com.yzw.kk.R;

public class MyCardConstant {

    public static final String KEY_CARD_LEVEL = "card_level";
    public static final String KEY_WEAR = "wear";
    public static final String KEY_PAGE = "page";
    public static final String KEY_ROLEID = "role_id";
    //  loading
    public static final int LOAD_MORE = 0;
    public static final int LOAD_ING = 1;
    public static final int LOAD_BUTTOM = 2;
    public static final int LOAD_ONE_PAGE = 3;
    public static final int LOAD_NET_FAILE = 4;
    //  ItemViewType
    public static final int NOMARL_ITEM = 0;
    public static final int LAST_ITEM = 1;
    public static final int FIRST_ITEM = 2;
    //  R.string
    public static final int S_LOAD_MORE = R.string.record_detail_load_more;
    public static final int S_LOAD_ING = R.string.loading;
    public static final int S_LOAD_BUTTOM = R.string.no_more_load;
    public static final int S_LOAD_BUTTOM_REFRESH = R.string.load_btm_refresh;
    public static final int S_LOAD_NET_FAILE = R.string.net_not_good;

    /**
     * The request code that MyCardFragment uses for startActivityForResult and onActivityResult.
     */
    public static final int CODE_POP_INTENT = 4641;

    //  卡片类型
    public static final int TYPEONE = 1;
    public static final int TYPETWO = 2;
    public static final int TYPETHREE = 3;
    public static final int TYPEFOUR = 4;
    public static final int TYPEFIVE = 5;
    //  action Url
    public static final String ACTIONMYCARD = "bestman/bestman/v1/role/bestman_my_card";//我的卡片
    /**
     * Action paths for the card endpoints: the user's cards, the card operation, and the list of
     * all users by card.
     */
    public static final String ACTIONPERATION = "bestman/bestman/v1/role/operation_user_card";//操作当前用户卡片
    public static final String ACTIONGETALLCARD = "bestman/bestman/v1/role/get_all_user_by_card";//所有人的共享背包


}
