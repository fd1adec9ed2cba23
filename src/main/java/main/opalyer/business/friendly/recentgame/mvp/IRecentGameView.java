/*
 * Callbacks a recent-games screen gets with the fetched bean or an error message.
 */
package main.opalyer.business.friendly.recentgame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.recentgame.data.RecentGameBean;

public interface IRecentGameView extends IBaseView {

    void onGetRecentGame(RecentGameBean bean);

    void onGetRecentGameFail(String str);

    void loadData();
}
