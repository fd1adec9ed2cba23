/*
 * Callbacks that deliver investor-ranking results to a view. InvstorPresenter calls methods with
 * these names on its InvestorPager on the Android main thread, once each background request
 * finishes.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestGameListData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestQuarterData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestTipData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorRankData;

public interface IInvstorView extends IBaseView{
    /**
     * InvstorPresenter passes its isFresh argument here, and investorRankData is null when the
     * request failed.
     */
    void onGetInvestorData(InvestorRankData investorRankData , boolean isLoadMore);

    void onGetInvestQuarterData(InvestQuarterData investQuarterData);

    void onGetInvestTips(InvestTipData investTipData);

    /**
     * success is 1 when follow states were filled in and 0 otherwise, and size is the length of
     * the list that was queried.
     */
    void onGetRelation(int success , int size);

    /**
     * position is passed back unchanged from the call that asked for the games.
     */
    void onGetMoreInvestGame(InvestGameListData investGameListData , int position);

    /**
     * success is 11 after a follow, 22 after an unfollow, or -999 on failure, and type repeats the
     * requested action.
     */
    void onGetAAttentiuon(int success , int position , int type );
}
