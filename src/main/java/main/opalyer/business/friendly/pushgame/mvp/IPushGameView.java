/*
 * Callbacks for the push-game screen: each of the two requests reports either a result or a
 * failure message, and loadData starts fetching.
 */
package main.opalyer.business.friendly.pushgame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.pushgame.data.PushGameBean;

public interface IPushGameView extends IBaseView {

    void loadData();

    void getFavStatus(int status);

    void getFavStatusFail(String msg);

    void getPushGamesData(PushGameBean bean);

    void getPushGamesDataFail(String msg);

}
