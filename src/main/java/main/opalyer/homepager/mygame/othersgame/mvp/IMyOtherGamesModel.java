/*
 * Declares the two blocking page fetches, one per list kind. MyOtherGamesModel returns null from
 * either when a page cannot be loaded.
 */
package main.opalyer.homepager.mygame.othersgame.mvp;

import main.opalyer.homepager.mygame.othersgame.data.TempData;
import main.opalyer.homepager.mygame.othersgame.data.TempDataPaid;

public interface IMyOtherGamesModel {

    public TempData getGameData(int page, String action);

    public TempDataPaid getGameDataPaid(int page, String action);
}
