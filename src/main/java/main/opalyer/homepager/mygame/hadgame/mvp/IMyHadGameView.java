/*
 * Presenter callbacks on the main thread: success with non-null data, otherwise failure.
 */
package main.opalyer.homepager.mygame.hadgame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.mygame.hadgame.data.MyHadGameData;

public interface IMyHadGameView extends IBaseView  {
    void onGetDataSucess(MyHadGameData data);
    void onGetDataFail();
}
