/*
 * View contract for the channel rank screen, adding delivery of the assembled ALlRankChannelData
 * to the base message and loading-dialog calls.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.first.ranklist.channelranklist.data.ALlRankChannelData;

public interface IRankChannelView extends IBaseView {
    @Override
    void showMsg(String value);
    @Override
    void showLoadingDialog();
    @Override
    void cancelLoadingDialog();
    /**
     * RankChannelPresenter calls this on the main thread.
     */
    void loadDataSuccess(ALlRankChannelData allRankChannelData);
}
