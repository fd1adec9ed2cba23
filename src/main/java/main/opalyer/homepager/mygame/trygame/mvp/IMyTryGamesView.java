/*
 * Declares the two callbacks the presenter uses, on the main thread, to hand over a fetched
 * try-game list or report a failed fetch.
 */
package main.opalyer.homepager.mygame.trygame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.mygame.trygame.data.TryGameData;

public interface IMyTryGamesView extends IBaseView {
    /**
     * 获取信息成功
     *
     * @param tryGameData
     */
    void onGetDataSucess(TryGameData tryGameData);

    /**
     * 获取信息失败
     *
     */
    void onGetDataFail();

}
