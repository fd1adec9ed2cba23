/*
 * Helpers for display text, numbers and resources. Marker words such as the constants below are
 * found in a string and either replaced with a localized label plus a colon or covered by an icon
 * span. Count strings and numbers are shortened into 万 (ten-thousand) units under several rounding
 * rules. Resources, colors and pixel sizes are read through a passed Context or through
 * MyApplication.AppContext, and an empty, zero or null value comes back when that context is null.
 * isAppHost compares a URL's host with the hosts of the page, the config base URL and the loaded
 * web config. All members are static, and the class keeps no mutable state.
 */
package main.opalyer.Root;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.VerticalImageSpan;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;

public class OrgUtils {
    /**
     * Marker words searched for inside display text. getDrawText maps each one to a label resource
     * and getDrawid maps it to an icon. Matching is by plain substring, so FLOWER also matches
     * inside the text of SEND_FLOWERS.
     */
    public static final String FLOWER = "flower";
    public static final String WORD_NUM = "word_num";
    public static final String FV_TIMES = "fv_times";
    public static final String POPU = "popu";
    public static final String UPDATE_TIME = "update_time";
    public static final String SIZE = "size";
    public static final String STORE = "tv_icon_store";
    public static final String UPDATE = "tv_icon_update";
    public static final String SEND_FLOWERS = "send_flowers";
    public static final String AUTHOR_NAME = "author_name";
    public static final String LAT_TIME = "lat_time";
    public static final String SAVE_COUNT = "save_count";
    public static final String ACTION_TIME = "action_time";
    public static final String DOAN_ICON = "down_icon";
    public static final String COUNTDOWN = "countdown";
    public static final String PLAY_TIME = "play_time";

    /**
     * 转换文本
     */
    private static int getDrawText(String flower) {
        // Maps a marker to its label string resource by exact equality. LAT_TIME, SAVE_COUNT and
        // any unknown marker all map to tv_text_null. A null marker throws NullPointerException at
        // the first equals.
        int text;
        if (flower.equals(FLOWER)) {
            text = R.string.tv_text_flowers;
        } else if (flower.equals(WORD_NUM)) {
            text = R.string.tv_text_word_num;
        } else if (flower.equals(POPU)) {
            text = R.string.tv_text_word_pop;
        } else if (flower.equals(SIZE)) {
            text = R.string.down_game_size;
        } else if (flower.equals(STORE)) {
            text = R.string.tv_text_store;
        } else if (flower.equals(UPDATE)) {
            text = R.string.tv_text_update;
        } else if (flower.equals(FV_TIMES)) {
            text = R.string.tv_text_fav;
        } else if (flower.equals(AUTHOR_NAME)) {
            text = R.string.tv_text_author;
        } else if (flower.equals(LAT_TIME)) {
            text = R.string.tv_text_null;
        } else if (flower.equals(SAVE_COUNT)) {
            text = R.string.tv_text_null;
        } else if (flower.equals(DOAN_ICON)) {
            text = R.string.down_arrow;
        } else if (flower.equals(ACTION_TIME)) {
            text = R.string.action_time;
        } else if (flower.equals(UPDATE_TIME)) {
            text = R.string.update_time;
        } else if (flower.equals(PLAY_TIME)) {
            text = R.string.play_time;
        } else if (flower.equals(SEND_FLOWERS)) {
            text = R.string.send_flower_num;
        } else if (flower.equals(COUNTDOWN)) {
            text = R.string.tv_text_countdown;
        } else {
            text = R.string.tv_text_null;
        }
        return text;
    }

    /**
     * 获取图标资源
     */
    private static int getDrawid(String flower) {
        // Maps a marker to its icon resource. It covers fewer markers than getDrawText, so
        // COUNTDOWN, PLAY_TIME, ACTION_TIME, UPDATE_TIME, SEND_FLOWERS and unknown markers all get
        // tv_icon_default.
        int id;
        if (flower.equals(FLOWER)) {
            id = R.drawable.tv_icon_flower;
        } else if (flower.equals(WORD_NUM)) {
            id = R.drawable.tv_icon_word_num;
        } else if (flower.equals(POPU)) {
            id = R.drawable.tv_icon_word_pop;
        } else if (flower.equals(SIZE)) {
            id = R.drawable.tv_icon_size;
        } else if (flower.equals(STORE)) {
            id = R.drawable.tv_icon_store;
        } else if (flower.equals(UPDATE)) {
            id = R.drawable.tv_icon_update;
        } else if (flower.equals(FV_TIMES)) {
            id = R.drawable.tv_icon_fav;
        } else if (flower.equals(AUTHOR_NAME)) {
            id = R.drawable.tv_icon_author;
        } else if (flower.equals(LAT_TIME)) {
            id = R.drawable.tc_icon_ol;
        } else if (flower.equals(SAVE_COUNT)) {
            id = R.drawable.tc_icon_save_count;
        } else if (flower.equals(DOAN_ICON)) {
            id = R.drawable.down;
        } else {
            id = R.drawable.tv_icon_default;
        }
        return id;
    }

    public static Drawable getAssets(Context context, @DrawableRes int drawableId) {
        // Returns null instead of throwing when no context is given.
        if (context == null) {
            return null;
        }
        return context.getResources().getDrawable(drawableId);
    }


    public static String getIconText(String s,
                                     Context mContext,
                                     String flower,
                                     int width, int height) {
        String text = s;
        // Only the first occurrence is replaced, because replaceFirst is used. The marker is read
        // as a regular expression, which matches literally for these constants because they hold
        // only letters and underscores.
        if (s.indexOf(flower)>=0) {
            text = mContext.getResources().getString(getDrawText(flower));
            if(!text.equals("")){
            // COUNTDOWN gets a colon and two spaces, and other markers get a colon and one space.
            // For example, "size 12M" with SIZE becomes the size label followed by ":  12M". An
            // empty label skips this step, so the marker is simply deleted from the string.
            if(flower.equals(COUNTDOWN)){
                text = mContext.getResources().getString(getDrawText(flower))+":  ";
            }else
            {
                text = mContext.getResources().getString(getDrawText(flower))+": ";
            }
          }
            text = s.replaceFirst(flower, text);
        }
        return text;
    }

    public static SpannableStringBuilder getSpanBuilder(String text,
                                                        Context mContext,
                                                        String flower,
                                                        int width, int height) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The marker characters stay in the builder, and the span draws the icon over that range,
        // on the first occurrence only. Text without the marker is returned unchanged.
        if (text.indexOf(flower)>=0) {
            Drawable drawable = mContext.getResources().getDrawable(getDrawid(flower));
            // setBounds fixes the icon's drawn size at width by height pixels.
            drawable.setBounds(0, 0, width, height);
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span
            // outside it.
            builder.setSpan(span, text.indexOf(flower),
                    text.indexOf(flower) + flower.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
    public static SpannableStringBuilder getSpanBuilder(String text,
                                                        Context mContext,
                                                        String[] flower,
                                                        int width, int height) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Each marker is handled as in the single-marker overload, each on its own first
        // occurrence. If one marker lies inside another, for example FLOWER inside SEND_FLOWERS,
        // spans are set on overlapping ranges.
        for(String flower_s:flower){
            if (text.indexOf(flower_s)>=0) {
                Drawable drawable = mContext.getResources().getDrawable(getDrawid(flower_s));
                drawable.setBounds(0, 0, width, height);
                VerticalImageSpan span = new VerticalImageSpan(drawable);
                builder.setSpan(span, text.indexOf(flower_s),
                        text.indexOf(flower_s) + flower_s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }
    /**
     * 用指定图片替换文本中的标记
     * @param text
     * @param flower
     * @param mContext
     * @param id
     * @param width
     * @param height
     * @return
     */
    public static SpannableStringBuilder getSpanBuilder(String text,String flower,Context mContext,int id,
                                                        int width, int height) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The icon comes from the caller's id rather than getDrawid. It is loaded and sized
            // before the marker check, so the resource must exist even when the marker is absent.
            Drawable drawable = mContext.getResources().getDrawable(id);
            drawable.setBounds(0, 0, width, height);
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            if (text.indexOf(flower) >= 0) {
                builder.setSpan(span, text.indexOf(flower),
                        text.indexOf(flower) + flower.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        return builder;
    }

    /**
     * 转换w单位
     *
     * @param num
     * @return
     */
    public static String numToString(String num) {
        String numStr = "";

        try {
            // Parses the input as a float, then truncates toward zero, so "12345.9" becomes 12345.
            // Values from 10000 to 99999 keep one truncated decimal (12345 gives 1.2万), and from
            // 100000 up only whole 万 are shown (156789 gives 15万). Input that does not parse gives
            // 未知个数.
            int numint = (int) Float.valueOf(num).floatValue();
            if (numint < 10000) {
                numStr = String.valueOf(numint);
            } else if (numint < 100000) {
                int bai = numint / 10000;
                int wei = (numint % 10000) / 1000;
                numStr = bai + "." + wei + "万";
            } else {
                numStr = numint / 10000 + "万";
            }

        } catch (Exception e) {
            e.printStackTrace();
            numStr = "未知个数";
        }

        return numStr;
    }

    public static String getString(@StringRes int r_id) {
        // Returns an empty string instead of throwing while the application context is unset.
        return MyApplication.AppContext == null ? "" : MyApplication.AppContext.getString(r_id);
    }

    public static String getString(Context context, @StringRes int r_id) {
        return context == null ? "" : context.getString(r_id);
    }

    /**
     * 获取颜色
     *
     * @param r_id
     * @return
     */
    public static int getColor(@ColorRes int r_id) {
        // Returns 0 when no application context is set; as a color int, 0 is fully transparent.
        return MyApplication.AppContext == null ? 0 : ContextCompat.getColor(MyApplication.AppContext, r_id);
    }

    public static int getColor(Context context, @ColorRes int r_id) {
        // Reads through Resources.getColor directly, unlike the ContextCompat path above.
        return context == null ? 0 : context.getResources().getColor(r_id);
    }

    /**
     * 获取drawable
     *
     * @param r_id
     * @return
     */
    public static Drawable getDrawable(@DrawableRes int r_id) {
        // Returns null when no application context is set.
        return MyApplication.AppContext == null ? null : MyApplication.AppContext.getResources().getDrawable(r_id);
    }

    /**
     * 获取字符串数组
     *
     * @param r_id
     * @return
     */
    public static String[] getArrayString(@ArrayRes int r_id) {
        // Returns null when no application context is set, so callers must check before iterating.
        return MyApplication.AppContext == null ? null : MyApplication.AppContext.getResources().getStringArray(r_id);
    }

    /**
     * dp转换成px
     *
     * @param dpValue
     * @return
     */
    public static int dpToPx(final float dpValue) {
        // Adds 0.5 before the int cast so positive results round to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 px. The result is 0 without an
        // application context.
        return MyApplication.AppContext == null ? 0 :
                (int) (dpValue * MyApplication.AppContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(final float dpValue, Context context) {
        // Uses the same rounding as above but with the given context.
        return context == null ? 0 :
                (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取dimens
     *
     * @param id
     * @return
     */
    public static float getDimens(@DimenRes int id) {
        // getDimension returns the value already scaled to pixels, as a float.
        return MyApplication.AppContext == null ? 0 : MyApplication.AppContext.getResources().getDimension(id);
    }

    /**
     * 转换w单位
     *
     * @param num
     * @return
     */
    public static String numToStringTwo(String num) {
        String numStr = "";

        try {
            // Long.valueOf rejects decimals, so "1.5" falls to the catch and is returned
            // unchanged. Values below 10000 are returned as is.
            long numint = Long.valueOf(num);
            if (numint < 10000) {
                return String.valueOf(numint);
            } else {
                // Keeps two truncated decimals from the thousands and hundreds digits, so 12345
                // gives 1.23万 and 30500 gives 3.05万. When both digits are zero the decimals are
                // dropped, so 30050 gives 3万.
                long bai = numint / 10000;
                long wei = (numint % 10000) / 1000;
                long lingwei=numint%1000/100;
                if(wei==0&&lingwei==0){
                    numStr = bai + "万";
                }else {
                    numStr = bai + "." + wei + lingwei + "万";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            numStr = num;
        }

        return numStr;
    }
    /**
     * 转换w单位
     *
     * @param num
     * @return
     */
    public static String numToStringOne(String num) {
        String numStr = "";

        try {
            // Parses as a float and truncates, as numToString does.
            int numint = (int) Float.valueOf(num).floatValue();
            if (numint < 10000) {
                numStr = String.valueOf(numint);
            } else {
                int bai = numint / 10000;
                int wei = (numint % 10000) / 1000;
                int xiaoshu=(numint%1000)/100;
                // Rounds half up on the hundreds digit to one decimal, so 12560 gives 1.3万. A
                // carry from 9 moves into the integer part, so 19950 gives 2.0万. The decimal is
                // always shown, so 30000 gives 3.0万.
                if(xiaoshu>=5){
                if(wei==9){
                    bai=bai+1;
                    wei=0;
                }else {
                    wei=wei+1;
                }
                }
                numStr = bai + "." + wei+"万";
            }

        } catch (Exception e) {
            e.printStackTrace();
            numStr = "未知个数";
        }

        return numStr;
    }

    /**
     * 转换w单位(个数为int类型)
     *
     * @param numStr
     * @return
     */
    public static String numToStringFour(int numStr) {
        String numString = "";
        try {
            // Same rounding as numToStringOne but on an int with no parsing; for example, 45678
            // gives 4.6万.
            int num = numStr ;
            if (num < 10000) {
                numString = String.valueOf(num);
            } else  {
                int bai = num / 10000;
                int wei = (num % 10000) / 1000;
                int xiaoshu=(num%1000)/100;
                if(xiaoshu>=5){
                    if(wei==9){
                        bai=bai+1;
                        wei=0;
                    }else {
                        wei=wei+1;
                    }
                }
                numString = bai + "." + wei + "万";

            }
        } catch (Exception e) {
            e.printStackTrace();
            numString = "未知个数";
        }

        return numString;
    }
    /**
     * 转换w单位
     *
     * @param num
     * @return
     */
    public static String numToString(int num) {
        String numStr = "";

        try {
            // Same truncating rule as the String overload: 99999 gives 9.9万 and 100000 gives 10万.
            if (num < 10000) {
                numStr = String.valueOf(num);
            } else if (num < 100000) {
                int bai = num / 10000;
                int wei = (num % 10000) / 1000;
                numStr = bai + "." + wei + "万";
            } else {
                numStr = num / 10000 + "万";
            }

        } catch (Exception e) {
            e.printStackTrace();
            numStr = "未知个数";
        }

        return numStr;
    }

    /**
     * 精确到千与百的数据转换
     *
     * @param num
     * @return
     */
    public static String numToStringLong(long num) {
        String numStr = "";
        try {
            // Same two-digit truncation as numToStringTwo on a long: 12345 gives 1.23万 and 20000
            // gives 2万. Negative values are below 10000, so they print unchanged.
            if (num < 10000) {
                numStr = String.valueOf(num);
            } else  {
                long bai = num / 10000;
                long wei = (num % 10000) / 1000;
                long lingwei=num%1000/100;
               if(wei==0&&lingwei==0){
                   numStr = bai + "万";
               }else {
                   numStr = bai + "." + wei + lingwei + "万";
               }
            }
        } catch (Exception e) {
            e.printStackTrace();
            numStr = num + "";
        }
        return numStr;
    }

    /**
     * Whether the address is on one of the app's own hosts: that of the page the screen itself
     * opened (pageUrl, may be null), of the config call, or of a base URL the config names. A web
     * view with the org_box bridge loads only such addresses; others go to the system's browser.
     */
    public static boolean isAppHost(String url, String pageUrl) {
        try {
            String host = Uri.parse(url).getHost();
            // A URL with no host, such as a relative path or an opaque form like mailto:, is
            // refused.
            if (host == null) {
                return false;
            }
            // Without a loaded web config, only the page URL and the config base URL count.
            String[] own = MyApplication.webConfig == null ? new String[]{pageUrl, OrgConfigPath.orgBaseUrl}
                    : new String[]{pageUrl, OrgConfigPath.orgBaseUrl, MyApplication.webConfig.apiBase,
                    MyApplication.webConfig.apiBaseNew, MyApplication.webConfig.wwwUrl,
                    MyApplication.webConfig.urlH5, MyApplication.webConfig.cDomainName};
            for (String ownUrl : own) {
                // Only hosts are compared, ignoring case, so scheme, port and path do not matter,
                // and a subdomain does not match its parent domain. Null entries are skipped.
                if (ownUrl != null && host.equalsIgnoreCase(Uri.parse(ownUrl).getHost())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any parse failure is logged and treated as not an app host.
            e.printStackTrace();
        }
        return false;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Wrapping lets the tint work through DrawableCompat. mutate gives the drawable its own
        // state, so the tint does not spread to other drawables loaded from the same resource.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
}
