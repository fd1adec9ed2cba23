/*
 * Groups string constants for keys and values such as box, screentype with full, sbackground with
 * transparent, and three names sharing the miniwx prefix. They are static, so every reader sees
 * the same values.
 */
package main.opalyer.homepager.first.nicechioce.data;

public class CataLogContant {

    public static String VALUE_KEY = "box";

    public static String VALUE_FENLEI = "fenlei";
    public static String VALUE_FULI = "fuli";
    public static String VALUE_MIANFEI = "mianfei";
    public static String VALUE_TOPTEN = "topten";
    public static String VALUE_TODAY_KEY = "today";
    public static String VALUE_SCREENTYPE = "screentype";
    /**
     * VALUE_SCREENTYPE_FULL and VALUE_SBACK_TRANSPARENT sit directly under VALUE_SCREENTYPE and
     * VALUE_SBACK.
     */
    public static String VALUE_SCREENTYPE_FULL = "full";
    public static String VALUE_SBACK = "sbackground";
    public static String VALUE_SBACK_TRANSPARENT = "transparent";
    public static String VALUE_CENTER = "center";
    public static String VALUE_MINIWX = "miniwx";
    public static String VALUE_MINIWXID = "miniwxid";
    public static String VALUE_MINIWXPATH = "miniwxpath";
}
