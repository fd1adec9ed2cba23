/*
 * Callbacks the presenter calls on the main thread with either a loaded page or a failure.
 */
package main.opalyer.homepager.guide.findgame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.guide.findgame.data.FindGameData;

public interface IFindGameView extends IBaseView {
    void onGetFindGameInfoSuccess(FindGameData findGameData);
    void onGetFindGameInfoFail();
}
