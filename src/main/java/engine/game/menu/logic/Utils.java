/*
 * Holds request parameter keys and values for the API, the request timeout, and a check for
 * whether any network is up.
 */
package engine.game.menu.logic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    public static final String FAV_GAME           = "fav_game";
    public static final String GET_FOLLOW_STATUS  = "get_follow_status";
    public static final String FAV_TYPE           = "fav_type";
    public static final String TYPE               = "type";
    public static final String TARGET_UID         = "target_uid";
    public static final String SCORE_PRAISE_POST  = "score_praise_post";
    public static final String REGISTER           = "register";
    public static final String USERNAME           = "username";
    public static final String PASSWORD           = "password";
    public static final String EMAIL              = "email";
    public static final String GAME_INFO          = "game_info";
    /**
     * Passed to setTimeout by LGamePrice for the praise request.
     */
    public static final int    TIME_OUT           = 5000;
    public static final String GINDEX_KEY         = "gindex";

    /**
     * Returns true as soon as any reported network is connected or connecting. A missing
     * ConnectivityManager, a null network array, an empty array or any Throwable raised along the
     * way all give false.
     */
    public static boolean isNetAvailable(Context mContext) {
        boolean isConnected = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return false;
            }
            NetworkInfo[] nis = connManager.getAllNetworkInfo();
            if (nis == null) {
                return false;
            }
            // The break stops at the first live network, so a later disconnected entry cannot
            // reset the result to false.
            for (NetworkInfo ni : nis) {
                if (ni.isConnectedOrConnecting()) {
                    isConnected = true;
                    break;
                } else {
                    isConnected = false;
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return isConnected;
    }
}
