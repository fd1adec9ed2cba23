/*
 * Turns a pipe-separated list of alignment names, such as "center_vertical|left", into one Android
 * Gravity bit mask by OR-ing together the flag for each recognised name. The public string fields
 * hold the accepted names. getGraviry compares each token against them exactly, so matching is
 * case-sensitive and a token with surrounding spaces is not recognised.
 */
package main.opalyer.cmscontrol;

import android.text.TextUtils;
import android.view.Gravity;

/**
 * @description: 对齐方向对应int 工具
 */
public class OgGravity {

    /**
     * These names are public and not final, so reassigning one changes which token getGraviry
     * accepts for that flag.
     */
    public static String TOP_STR = "top";
    public static String BOTTOM_STR = "bottom";
    public static String LEFT_STR = "left";
    public static String RIGHT_STR = "right";
    public static String CENTER_VERTICAL_STR = "center_vertical";
    public static String FILL_VERTICAL_STR = "fill_vertical";
    public static String CENTER_HORIZONTAL_STR = "center_horizontal";
    public static String FILL_HORIZONTAL_STR = "fill_horizontal";
    public static String CENTER_STR = "center";
    public static String FILL_STR = "fill";
    public static String CLIP_VERTICAL_STR = "clip_vertical";
    public static String CLIP_HORIZONTAL_STR = "clip_horizontal";
    /**
     * @description: string 转换gravity
     */
    static int getGraviry(String gravityStr) {
        // Null or empty input yields NO_GRAVITY (0), the same value returned when no token matches
        // any name.
        if(TextUtils.isEmpty(gravityStr)) return Gravity.NO_GRAVITY;
        int result = Gravity.NO_GRAVITY;
        try {
            // The pipe is escaped because split takes a regular expression. An empty token, as in
            // "top||left", matches no name and adds nothing.
            String[]graviryNanes = gravityStr.split("\\|");
            // Each name only ORs in bits, so the order of names in the input does not change the
            // result, and repeating a name has no further effect.
            for(String gravityName:graviryNanes) {
                if (TextUtils.equals(TOP_STR, gravityName)) {
                    result = result | Gravity.TOP;
                }else if(TextUtils.equals(BOTTOM_STR, gravityName)){
                    result = result | Gravity.BOTTOM;
                }else if(TextUtils.equals(LEFT_STR, gravityName)){
                    // left and right map to the layout-direction-relative START and END, so in a
                    // right-to-left layout "left" aligns to the right edge.
                    result = result | Gravity.START;
                }else if(TextUtils.equals(RIGHT_STR, gravityName)){
                    result = result | Gravity.END;
                }else if(TextUtils.equals(CENTER_VERTICAL_STR, gravityName)){
                    result = result | Gravity.CENTER_VERTICAL;
                }else if(TextUtils.equals(FILL_VERTICAL_STR, gravityName)){
                    result = result | Gravity.FILL_VERTICAL;
                }else if(TextUtils.equals(CENTER_HORIZONTAL_STR, gravityName)){
                    result = result | Gravity.CENTER_HORIZONTAL;
                }else if(TextUtils.equals(FILL_HORIZONTAL_STR, gravityName)){
                    result = result | Gravity.FILL_HORIZONTAL;
                }else if(TextUtils.equals(CENTER_STR, gravityName)){
                    // Combined names accumulate: "center_vertical|left" gives CENTER_VERTICAL |
                    // START, and "center|top" gives CENTER | TOP.
                    result = result | Gravity.CENTER;
                }else if(TextUtils.equals(FILL_STR, gravityName)){
                    result = result | Gravity.FILL;
                }else if(TextUtils.equals(CLIP_VERTICAL_STR, gravityName)){
                    result = result | Gravity.CLIP_VERTICAL;
                }else if(TextUtils.equals(CLIP_HORIZONTAL_STR, gravityName)){
                    result = result | Gravity.CLIP_HORIZONTAL;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
