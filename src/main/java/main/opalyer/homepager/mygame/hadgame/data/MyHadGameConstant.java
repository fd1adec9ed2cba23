/*
 * Holds request parameter names; MyHadGameModel sends the page number under KEY_PAGE.
 */
package main.opalyer.homepager.mygame.hadgame.data;

public class MyHadGameConstant {
    public static String KEY_PAGE = "page";
    public static String KEY_TYPE = "type";
}
