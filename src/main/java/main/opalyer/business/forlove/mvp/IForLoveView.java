/*
 * Callbacks that ForLovePresenter calls on the main thread, at most one per request: a success or
 * fail pair for each request, and a single getVoteMessage callback for the ticket check.
 */
package main.opalyer.business.forlove.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.forlove.data.ForLoveRankData;
import main.opalyer.business.forlove.data.LoveVoteData;
import main.opalyer.business.forlove.data.PopInfoData;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;

public interface IForLoveView extends IBaseView {
    void getCardInfoAllSucess(PopInfoData bestManInfoBeanList);
    void getCardInfoAllFail();
    void getForLoveInfoSuccess(BastManInfo bestManInfoBean);
    void getForLoveInfoFail();
    /**
     * Receives only the data list, and the presenter never passes an empty one; an empty ranking
     * arrives as the fail callback.
     */
    void getWeeklyVoteRankSuccess(List<ForLoveRankData.DataBean> starRankBeanList);
    void getWeeklyVoteRankFail();
    void getTotalVoteRankSuccess(List<ForLoveRankData.DataBean> starRankBeanList);
    void getTotalVoteRankFail();
    void getGiftConfigSuccess(GiftConfig giftConfig);
    /**
     * getGiftConfigFile is the failure counterpart of getGiftConfigSuccess.
     */
    void getGiftConfigFile();
    /**
     * voteCount and type are the values sent to the presenter, not values read from starVoteBean.
     */
    void voteSucess(LoveVoteData starVoteBean, int voteCount, int type);
    void voteFail(String s);

    /**
     * message is the model's text, or an empty string when no objection was found. type and
     * position are returned exactly as they were passed in.
     */
    void getVoteMessage(String message, int type, int position);
}
