/*
 * Contract for the blocking page fetch; a null return signals failure.
 */
package main.opalyer.homepager.guide.findgame.mvp;

import main.opalyer.homepager.guide.findgame.data.FindGameData;

public interface IFindGameModel {
    FindGameData getFindGameInfo(int pageIndex);
}
