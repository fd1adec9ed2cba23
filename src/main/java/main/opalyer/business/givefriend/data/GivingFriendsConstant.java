/*
 * Constants for the giving-friends screens: load-state codes with matching string resources, share
 * image addresses, row-kind codes and the relative path of the order-list request.
 */
package main.opalyer.business.givefriend.data;

import com.yzw.kk.R;

/**
 * @des 送朋友需要用到的常量
 */
public class GivingFriendsConstant {
    public static final int LOAD_MORE=0;
    public static final int LOAD_ING=1;
    public static final int LOAD_BUTTOM=2;
    public static final int LOAD_ONE_PAGE=3;
    public static final int LOAD_NET_FAILE=4;

    /**
     * Text resources pair with the state codes by name; LOAD_ONE_PAGE has none.
     */
    public static final int S_LOAD_MORE=R.string.record_detail_load_more;
    public static final int S_LOAD_ING=R.string.loading;
    public static final int S_LOAD_BUTTOM=R.string.load_btm;
    public static final int S_LOAD_NET_FAILE=R.string.net_not_good;

    public static final String BASKET_SHARE_IMG_URL="http://pic.sample-host.example/upload/share_basket.png";
    public static final String TICKET_SHARE_IMG_URL="http://pic.sample-host.example/upload/share_ticket.jpg";

    /**
     * Row kinds: 1 marks the last item, 0 any other.
     */
    public static final int LAST_ITEM=1;
    public static final int NOMARL_ITEM=0;

    //订单列表
    public static final String GIVINGFRIEND_ORDER_LIST="Mobilepay/v1/love/get_all_order_list";
}
