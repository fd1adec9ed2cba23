/*
 * Callback interface that the H5 game player screen implements, so that H5GamePresenter can
 * control its loading dialog, show messages and start a game with or without a wmod group.
 */
package main.opalyer.business.H5GamePlayer.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.gameupdate.data.DataPawn;

public interface IH5GameView extends IBaseView {
    @Override
    void showLoadingDialog();

    @Override
    void cancelLoadingDialog();

    @Override
    void showMsg(String msg);

    void gameDataFinish(H5GamePresenter.H5PlayData data);

    void gameShow(DataPawn dataPawn);
    void gameShowGroup(DataPawn dataPawn,WmodConfig config);
}
