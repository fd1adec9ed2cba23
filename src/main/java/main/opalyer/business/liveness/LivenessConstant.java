/*
 * Holds request paths, parameter keys and request-type codes for the liveness and sign-in
 * features, plus a helper that formats a number of remaining seconds as a countdown string.
 */
package main.opalyer.business.liveness;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

/**
 * @describe 常量类
 */
public class LivenessConstant {

    public static final String ACTION_GETSIGNINFO               = "user/v2/user/get_sign_info_get";
    public static final String ACTION_SIGNINAWARD_GAMELIST      = "user/v2/user/sign_in_award_game_list_get";          //送游戏列表
    public static final String ACTION_MY_EXCHANGE_RECORD        = "user/v2/user/my_exchange_record";
    public static final String TASK_TYPE                        = "task_type";
    public static final String ACTION_SET_SIGNIN                = "user/v2/user/set_sign_in_get";
    public static final String ACTION_SET_LIMIT_FREE            = "user/v2/user/sign_in_limit_game";

    public static final String KEY_INTEGRAL                     = "integral";
    public static final String KEY_MARK                         = "mark";
    public static final String KEY_LIMIT_TIME                   = "limit_time";

    public static final int TASK_REQUEST                        = 0;
    public static final int REWAR_REQUEST                       = 1;
    public static final int LIVENESS_REQUEST                    = 2;
    public static final int CONFIG_REQUEST                      = 3;
    public static final int ORANGE_REQUEST                      = 4;

    public static String getSurplusTime(long time) {

        StringBuilder builder = new StringBuilder();

        // time is treated as seconds: 86400 per day and 3600 per hour. For 90061 this gives day 1
        // and a remainder of 3661, so hour 1, minute 1 and second 1.
        int day     = (int) (time / (60 * 60 * 24));
        int hour    = (int) ((time % (60 * 60 * 24)) % (60 * 60 * 24) / (60 * 60));

        int minute  = (int) (((time % (60 * 60 * 24)) % (60 * 60 * 24)) % (60 * 60)) / 60;
        int second  = (int) ((((time % (60 * 60 * 24)) % (60 * 60 * 24)) % (60 * 60)) % 60);

        // The day label comes from string resources and is followed by two spaces.
        if (day > 0) {
            builder.append(day).append(OrgUtils.getString(R.string.discount_day)).append("  ");
        }

        // Each unit is padded to two digits. The hour part is left out entirely when both day and
        // hour are zero, so 125 prints as 02:05, while 86400 prints as the day label followed by
        // 00:00:00.
        if (hour >= 10) {
            builder.append(hour).append(":");
        } else if (hour > 0) {
            builder.append("0").append(hour).append(":");
        } else if(day > 0){
            builder.append("00").append(":");
        }

        // Minutes and seconds are always written, even when they are zero.
        if (minute >= 10) {
            builder.append(minute).append(":");
        } else if (minute > 0) {
            builder.append("0").append(minute).append(":");
        } else {
            builder.append("00").append(":");
        }

        if (second >= 10) {
            builder.append(second);
        } else if (second > 0) {
            builder.append("0").append(second);
        } else {
            builder.append("00");
        }

        return builder.toString();
    }

}
