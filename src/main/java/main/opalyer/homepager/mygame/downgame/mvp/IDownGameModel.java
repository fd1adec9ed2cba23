/*
 * Contract for fetching server data about a JSON list of gindexes.
 */
package main.opalyer.homepager.mygame.downgame.mvp;

import main.opalyer.homepager.mygame.downgame.data.TempGameDataRe;

public interface IDownGameModel {
    TempGameDataRe loadLocalGameDataRe(String gindexes);
}
