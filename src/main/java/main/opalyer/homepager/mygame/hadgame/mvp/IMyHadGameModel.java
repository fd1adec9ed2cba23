/*
 * Loads one page of gift games; the presenter treats null as failure.
 */
package main.opalyer.homepager.mygame.hadgame.mvp;

import main.opalyer.homepager.mygame.hadgame.data.MyHadGameData;

public interface IMyHadGameModel {
    MyHadGameData loadData(int page);
}
