/*
 * Callbacks the presenter uses to report a loaded history page or a failed load, on top of the
 * base view's loading dialog.
 */
package main.opalyer.homepager.mygame.browsegame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;

public interface IMyBrowseGameView extends IBaseView {
    void onGetDataSucess(MyBrowseGameData data);
    void onGetDataFail();
}
