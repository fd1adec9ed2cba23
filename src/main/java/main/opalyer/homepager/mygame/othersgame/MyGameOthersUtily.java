/*
 * Shared constants: numeric codes for bought, favorited and made games, and three string keys
 * named for paid, favorite and own lists.
 */
package main.opalyer.homepager.mygame.othersgame;

public class MyGameOthersUtily {
    public static final int GAME_BUY = 1;
    public static final int GAME_FAV = 2;
    public static final int GAME_MAKE = 5;
    public static final String GET_PAID_GAME = "get_paid_game";
    public static final String FAVORITE_MIN = "favorite_min";
    public static final String MINE_MIN = "mine_min";
}
