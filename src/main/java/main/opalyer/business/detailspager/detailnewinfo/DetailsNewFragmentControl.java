/*
 * Static helpers and constants for the game introduction screen: a share-image path, a login
 * request code, four load-state codes, a countdown formatter, and a helper that puts a tinted
 * arrow icon on a TextView. No instance state is kept; every member is static.
 */
package main.opalyer.business.detailspager.detailnewinfo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Root.OrgUtils;

/**
 * Describe:
 * 游戏介绍逻辑
 */

public class DetailsNewFragmentControl {

    /**
     * 分享截图
     */
    public static String SharePath = OrgConfigPath.PathBase + "share/share.png0";
        /*
    登录请求得到的返回
     */
    public static int CODE_REQQUEST_LOGIN = 17;
    /*
    第一次刷新界面
     */
    public static int LOADINT_FIRST = 1;
    /*
    下拉刷新界面
     */
    public static int LOADINT_REFRESH = 2;
    /*
    登录过后刷新界面
     */
    public static int LOADINT_LOGIN = 3;
    /*
    刷新结束
     */
    public static int LOADINT_FINISH = 4;

    /**
     * Splits a second count into days, hours, minutes and seconds and renders them as a countdown.
     * Example: 90061 s is 1 day, 1 h, 1 min and 1 s, so the output is "1", the localized day
     * label, two spaces, then 01:01:01. Minutes and seconds always print as two digits.
     */
    public static String getSurplusTime(long totalSeconds) {
        StringBuilder builder = new StringBuilder();
        int day = (int) (totalSeconds / (60 * 60 * 24));
        int hours = (int) (totalSeconds % (60 * 60 * 24) / (60 * 60));
        int minutes = (int) (totalSeconds % (60 * 60 * 24) % (60 * 60) / 60);
        int second = (int) (totalSeconds % (60 * 60 * 24) % (60 * 60) % 60);
        if (day > 0) {
            builder.append(day).append(OrgUtils.getString( R.string.discount_day) + "  ");
        }
        if (hours >= 10) {
            builder.append(hours).append(":");
        } else if (hours > 0) {
            builder.append("0").append(hours).append(":");
        } else {
            if (day > 0) {
                builder.append("00").append(":");
            }
        }
        if (minutes >= 10) {
            builder.append(minutes).append(":");
        } else if (minutes > 0) {
            builder.append("0").append(minutes).append(":");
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

    /**
     * Loads the right_nc drawable, tints it grey, sizes it to 11 dp square and sets it as the
     * right compound drawable; setBounds is required because setCompoundDrawables uses the
     * drawable's bounds as given. Any exception is printed and the TextView keeps its earlier
     * drawables.
     */
    public static void setIconSize(TextView textView) {
        try {
            Context context = textView.getContext();
            Drawable rightIcon = context.getResources().getDrawable(R.mipmap.right_nc);
            if ( rightIcon == null ){
                return;
            }
            rightIcon = OrgUtils.tintDrawable(rightIcon, ColorStateList.valueOf(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9)));
            rightIcon.setBounds(0, 0, OrgUtils.dpToPx(11,context), OrgUtils.dpToPx(11,context));
            textView.setCompoundDrawables(null, null, rightIcon, null);
        }catch ( Exception e ){
            e.printStackTrace();
        }
    }

}
