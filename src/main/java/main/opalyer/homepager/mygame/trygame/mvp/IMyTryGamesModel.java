/*
 * Declares how the presenter asks for the try-game list; a null result means the fetch failed.
 */
package main.opalyer.homepager.mygame.trygame.mvp;

import main.opalyer.homepager.mygame.trygame.data.TryGameData;

public interface IMyTryGamesModel {
    /**
     * 获取试玩游戏列表
     *
     * @return 试玩游戏数据，失败时为null
     */
    TryGameData getTryGameData();

}
