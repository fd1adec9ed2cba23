/*
 * Gathers the constants shared by the follow and fan list code, from literal keys and action names
 * to load-state, result, type and list-position codes, plus two null-safe checks on a
 * RelationShipData. The S_ fields hold Android string resource ids, not text, so they must be
 * resolved through resources before display.
 */
package main.opalyer.business.myconcern.myconcencernedpeople.data;

import com.yzw.kk.R;

public class FocusConstant {

    public final static String KEY_TATGETUID = "target_uid";

    public final static String KEY_PAGE = "page";

    public final static String ACTIONFOCUSON = "user_follow_list";

    public final static String ACTIONFOLLOWME = "user_fan_list";

    public final static String ACTIONADDFOLLOW = "create_follow";

    public final static String ACTIONDELETEFOLLOW = "delete_follow";

    public final static int LOAD_MORE = 0;

    public final static int LOAD_ING = 1;

    public final static int LOAD_BUTTOM = 2;

    public final static int S_LOAD_MORE = R.string.record_detail_load_more;

    public final static int S_LOAD_ING = R.string.loading;

    public final static int S_LOAD_BUTTOM = R.string.no_more_load;

    public final static int LOAD_ONE_PAGE = 3;

    public final static int FEILED_CODE = 0;

    public final static int SUCCESS_CODE = 1;

    public final static int NET_ERROR_CODE = -1;

    public final static int TYPEFOCUSON = 1;

    public final static int TYPEFOLLOWME = 2;

    public final static int LOAD_NET_FAILE = 4;

    public final static int S_LOAD_NET_FAILE = R.string.net_not_good;

    public final static int FIRST_ITEM = 2;

    public final static int LAST_ITEM = 1;

    public final static int NOMARL_ITEM = 0;

    public final static int RESULTCODEDynamic = 9;

    public final static int RESULTCODEFOCUSON = 10;

    public final static int RESULTCODEFOLLOWME = 11;


    /**
     * True only for a non-null record whose self status is 1, 2 or 3; null, 0 or any other value
     * gives false.
     */
    public static boolean isFocusOn(RelationShipData data) {
        return data != null && (data.getSelf_status() == 1 || data.getSelf_status() == 2 || data.getSelf_status() == 3);
    }


    /**
     * Same test on the target status instead, so a record with target 2 and self 0 passes here but
     * fails isFocusOn.
     */
    public static boolean isFollowmE(RelationShipData data) {
        return data != null && (data.getTarget_status() == 1 || data.getTarget_status() == 2 || data.getTarget_status() == 3);
    }


}
