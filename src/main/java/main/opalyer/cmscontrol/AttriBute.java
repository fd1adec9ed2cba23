/*
 * Static helpers that turn the string attributes of CMS layout descriptions into Android values:
 * colours, gravity, orientation, resource ids looked up by name, typefaces, sizes and ids. Most
 * parsers fall back to a neutral value instead of throwing: transparent, horizontal, the
 * transparent image, or 0. Styles and typefaces are cached in static fields shared by all callers,
 * and destroyStyle drops the style cache.
 */
package main.opalyer.cmscontrol;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.yzw.kk.R;

import java.lang.reflect.Field;
import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.cmscontrol.style.Style;
import main.opalyer.rbrs.utils.ScreenUtils;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

public class AttriBute {

    /**
     * Screen width in pixels, fetched on the first getWH call; -1 means it is not yet known.
     */
    static int swidth = -1;

    public static String MATCH_PARENT = "match_parent";
    public static String WRAP_PARENT = "wrap_content";
    public static String COLOR_TRAN = "#00000000";
    public static String HORIZONTAL_STR = "horizontal";
    public static String VERTICAL_STR = "vertical";
    public static int divideLayoutItemKey = 1;
    public static HashMap<String, Typeface> hashMap;

    private static Style style;

    public static Style.childStyle getStyle(String fileName, String style1) {
        if (style == null)
            style = new Style();

        // Looks in the cache first. On a miss it reads the XML file and tries the lookup once
        // more, giving null if the style is still absent.
        Style.childStyle childStyle = style.getStyle(style1);

        if (childStyle != null) {
            return childStyle;
        } else {
            style.readXml(fileName, style1);
            Style.childStyle childStyle1 = style.getStyle(style1);
            if (childStyle1 != null)
                return childStyle1;
        }
        return null;
    }

    public static void destroyStyle() {
        style = null;
    }

    @ColorInt
    public static int getColor(String attr) {
        try {
            // "#FF0000" parses to opaque red. Empty or unparsable input such as "red1" falls back
            // to transparent.
            if (!TextUtils.isEmpty(attr))
                return Color.parseColor(attr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.parseColor(COLOR_TRAN);
    }

    public static int getGravity(String attr) {
       return OgGravity.getGraviry(attr);
    }

    public static int getOrientation(String attr) {
        // null or any unknown string yields HORIZONTAL.
        if (TextUtils.equals(HORIZONTAL_STR, attr))
            return HORIZONTAL;
        if (TextUtils.equals(VERTICAL_STR, attr))
            return VERTICAL;
        return HORIZONTAL;
    }

    @DrawableRes
    public static int getImageSrc(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return R.mipmap.transparent;
        }
        int id = -1;
        if (!TextUtils.isEmpty(attr)) {
            // Looks for a field with this name among mipmap resources first, then among drawables.
            // A name found in neither gives the transparent image.
            id = getResId(attr, com.velnelia.opalyer.R.mipmap.class);
        }
        if (id == -1) {
            id = getResId(attr, com.velnelia.opalyer.R.drawable.class);
        }
        if (id == -1) {
            return R.mipmap.transparent;
        }
        return id;
    }

    @DrawableRes
    public static int getDrawableResId(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return R.mipmap.transparent;
        }
        // Unlike getImageSrc, a name not found among drawables returns -1 rather than the
        // transparent image.
        return getResId(attr, com.velnelia.opalyer.R.drawable.class);
    }

    public static final String WORD = "${字}";

    public static final String BACK = "${>}";

    public static String getIconFont(String attr){
        try {
            if (TextUtils.isEmpty(attr))
                return attr;
            // Only one placeholder kind is replaced. A string containing both gets only WORD
            // substituted, at every occurrence.
            if (attr.contains(WORD)) {
                attr = attr.replace(WORD, OrgUtils.getString(R.string.cms_word));
            } else if (attr.contains(BACK)) {
                attr = attr.replace(BACK, OrgUtils.getString(R.string.cms_right));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return attr;
    }

    public static int getResId(String attr, Class<?> cls) {
        int id = -1;
        try {
            // Reads the static int field named attr from the resource class by reflection. Any
            // failure, such as no such field, returns -1.
            Field field = cls.getDeclaredField(attr);
            id = field.getInt(field);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static Typeface getTypeFace(String url){

        if (hashMap == null) {
            hashMap = new HashMap<String, Typeface>();
        }
        // Each asset path is loaded once and reused. The map is static, so typefaces stay for the
        // life of the process.
        if (hashMap.get(url) == null) {
            hashMap.put(url, Typeface.createFromAsset(MyApplication.AppContext.getAssets(), url));
        }
        return hashMap.get(url);
    }

    /**
     * 将布局关键字或dp值转换为像素
     */
    public static int getPixelSize(String attr) {
        try {
            if (TextUtils.equals(MATCH_PARENT, attr)) {
                return ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (TextUtils.equals(WRAP_PARENT, attr)) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (TextUtils.isEmpty(attr))
                return 0;

            // "16" becomes 16 dp in pixels. "-4", "1.5" or "16dp" fail isDigitsOnly and give 0,
            // and a digit string too long for int is caught, also giving 0.
            if (!TextUtils.isDigitsOnly(attr))
                return 0;
            int a = Integer.valueOf(attr);
            return OrgUtils.dpToPx(a);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getWeightDistance(String attr,String weightValues) {
        try {
            long time = System.currentTimeMillis();
            // Here match_parent means a share of the screen width taken from weightValues, not the
            // MATCH_PARENT constant.
            if (TextUtils.equals(MATCH_PARENT, attr)) {
                return getWH(weightValues);
            }
            if (TextUtils.equals(WRAP_PARENT, attr)) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Accepts decimals and negatives, so "1.5" becomes 1.5 dp in pixels. Any other text
            // reaches the timing log and returns 0.
            if (!TextUtils.isEmpty(attr) && isNumber(attr)) {
                return OrgUtils.dpToPx(Float.valueOf(attr).floatValue());
            }
            OLog.d("time","time_in:"+(System.currentTimeMillis()-time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isNumber(String str) {
        // Matches "12", "-3", "2." and ".5", but not "-" or "1e3".
        String reg = "-?([0-9]+\\.?[0-9]*|\\.[0-9]+)";
        return str.matches(reg);
    }

    private static int getWH(String weightValues){
        try {
            if(swidth<=-1)
                swidth = ScreenUtils.getScreenWidth(MyApplication.AppContext);
            if(TextUtils.isEmpty(weightValues))
                return 0;
            // With a screen width of 1080, "0.5" gives 540 and "0.5,10" gives 540 plus 10 dp in
            // pixels. Parts after the second are ignored, and a part that is not a float is
            // caught, giving 0.
            String[] va = weightValues.split(",");

            if(va.length>=1) {
                if(va.length==1){
                    return (int)(swidth* Float.valueOf(va[0]));
                }else
                return (int) (swidth * Float.valueOf(va[0]) + OrgUtils.dpToPx(Float.valueOf(va[1])));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public static int getDistance(String attr) {
        try {
            if (TextUtils.equals(MATCH_PARENT, attr)) {
                return ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (TextUtils.equals(WRAP_PARENT, attr)) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (TextUtils.isEmpty(attr))
                return 0;

            if (!TextUtils.isDigitsOnly(attr))
                return 0;
            // Parses the same way as getPixelSize, but returns the number as it is, without dp
            // conversion.
            return Integer.valueOf(attr);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getId(String attr) {
        try {
            if (TextUtils.isEmpty(attr))
                return 0;
            // Non-digit text, including any negative number, gives 0.
            if (!TextUtils.isDigitsOnly(attr))
                return 0;
            return Integer.valueOf(attr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
