/*
 * Holds request keys, ranking type codes and a season flag used by the ranking pages, plus two
 * helpers that style a sort-header TextView. check always shows an orange tinted arrow pointing up
 * or down. checkChannel shows an orange down arrow when isDown is true, and a transparent image
 * with grey text otherwise. Both keep the current text when txt is null or empty.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

public class CommonConstant {

    /**
     * Parameter names for ranking requests; TIME takes TIME_WEEK or TIME_MONTH, each a day count
     * as a string.
     */
    public static final String PAGE="page";
    public static final String LIMIT="limit";
    public static final String TIME="time";
    public static final String TIME_WEEK="7";
    public static final String TIME_MONTH="30";
    public static final String KRY_TYPE="type";
    public static final String KRY_RANK="rank";

    public static final int COMPREHENSIVE_TYPE_1=1;

    public static final int POPUPAR_TYPE_2=2;

    public static final int ROLE_TYPE_3=3;

    public static final int INVESTOR_TYPE_4=4;

    public static final int PEAK_TYPE_5=5;

    /**
     * Some channel codes share values: CHANNEL_CLASSIC_TYPE and CHANNEL_RANK_SHARE_TYPE_6 are both
     * 6, CHANNEL_L2_TYPE and CHANNEL_WEEK_PRAISE_8 are both 8, and CHANNEL_L3_TYPE and
     * CHANNEL_COMMENTARY_HEAT_7 are both 7.
     */
    public static final int CHANNEL_RANK_FLOWER_TYPE_1     = 1;
    public static final int CHANNEL_RANK_PEAK_TYPE_5       = 5;
    public static final int CHANNEL_RANK_SHARE_TYPE_6      = 6;
    public static final int CHANNEL_COMMENTARY_HEAT_7      = 7;
    public static final int CHANNEL_WEEK_PRAISE_8          = 8;
    public static final int CHANNEL_CLASSIC_TYPE           = 6;
    public static final int CHANNEL_L1_TYPE                = 9;
    public static final int CHANNEL_L2_TYPE                = 8;
    public static final int CHANNEL_L3_TYPE                = 7;
    /**
     * Mutable static state shared across the process; it starts empty and nothing in this class
     * assigns it.
     */
    public static String seasonUrl = "";
    public static final String CHOSE_TYPE = "chose_type";
    /**
     * Returns only the season field and does no date check of its own.
     */
    public static boolean isDate23To26()
    {
        return season;
    }
    public static boolean season = false;

    /**
     * 优步赢
     */
    public static final int FLOWER_TYPE_1=1;

    /**
     * 优步人气
     */
    public static final int COMPLETE_TYPE_2=2;

    /**
     * 更新时间
     */
    public static final int UPTIME_TYPE_3=13;


    public static final String TITLE_TYPE = "title_type";

    /**
     * 优步赢类型
     */
    public static final String RANK_TYPE="rank_type";

    /**
     * 最大10条
     */
    public static final int MAX_LIMIT=10;

    /**
     * 新优步赢类型
     */
    public static final int RANK_TYPE_NEW=16;

    /**
     * Marks tv as the active sort column, with orange text and an orange arrow on its right that
     * points down when isDown is true and up otherwise.
     */
    public static void check(TextView tv,String txt,boolean isDown,Rect bounds){

       Context context= tv.getContext();

        Drawable drawable;
        if(isDown){
            drawable= context.getResources().getDrawable(R.mipmap.down);
        }else {
            drawable= context.getResources().getDrawable(R.mipmap.up);
        }
        // Without bounds the arrow is 8 dp wide and 12 dp tall, starting at the left edge. Bounds
        // must be set because setCompoundDrawables draws the drawable using its own bounds.
        if(bounds==null){
            drawable.setBounds(OrgUtils.dpToPx(0,context), 0, OrgUtils.dpToPx(8,context),OrgUtils.dpToPx(12,context));
        }else {
            drawable.setBounds(bounds);
        }

        // Tints the arrow the same orange as the text.
        Drawable obj= OrgUtils.tintDrawable(drawable, ColorStateList.
                valueOf(OrgUtils.getColor(R.color.color_orange_F66F0C)));

        tv.setCompoundDrawables(null,null, obj ,null);
        tv.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
        // A null or empty txt leaves the current text in place.
        if(!TextUtils.isEmpty(txt)){
            tv.setText(txt);
        }
    }

    /**
     * Unlike check, the not-down state uses a transparent image and grey text, so the column reads
     * as inactive while keeping the same space.
     */
    public static void checkChannel(TextView tv,String txt,boolean isDown,Rect bounds){

        Context context= tv.getContext();

        // Zero padding places the icon directly against the text.
        tv.setCompoundDrawablePadding(OrgUtils.dpToPx(0,context));

        Drawable drawable;
        if(isDown){
            drawable= context.getResources().getDrawable(R.drawable.down);
        }else {
            drawable= context.getResources().getDrawable(R.mipmap.transparent);
        }
        if(bounds==null){
            // The default bounds are 12 by 12 dp, wider than the 8 dp arrow in check.
            drawable.setBounds(OrgUtils.dpToPx(0,context), 0, OrgUtils.dpToPx(12,context),OrgUtils.dpToPx(12,context));
        }else {
            drawable.setBounds(bounds);
        }

        tv.setCompoundDrawables(null,null, drawable ,null);
        if(isDown){
            tv.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
        }else {
            tv.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
        }

        if(!TextUtils.isEmpty(txt)){
            tv.setText(txt);
        }
    }
}
