/*
 * Contract for fetching one page of the user's played-game history in a given sort type, returning
 * null on failure.
 */
package main.opalyer.homepager.mygame.browsegame.mvp;

import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;

public interface IMyBrowseGameModel {
    MyBrowseGameData loadData(int page, String type);
}
