/*
 * Callbacks through which ChannelTypePresenter delivers channel-type results, always on the main
 * thread and only while the screen is not destroyed. Loads that can fail have a Success and Fail
 * pair, and empty rank-tag results lead to onGetCmsUrl instead of their own callback.
 */
package main.opalyer.business.channeltype.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.channeltype.data.ChannelRankTag;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;
import main.opalyer.business.channeltype.data.DSecondTplTagGame;
import main.opalyer.business.channeltype.data.DSortAll;
import main.opalyer.business.channeltype.data.DTagTplType;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelrank.data.RankTidData;
import main.opalyer.business.channeltype.fragments.cmschannel.data.CmsModuleUrl;

public interface IChannelTypeView extends IBaseView{

    /**
     * Called only with a non-null result; a failed load produces no callback.
     */
    void loadTidFiinsh(RankTidData rankTidData);

    void onGetAutoMonthlyIndexSuccess(DAutoMonthlyIndex dAutoMonthlyIndex);

    void onGetAutoMonthlyIndexFail();

    void onGetChannelRankTag(ChannelRankTag channelRankTag);

    /**
     * May receive null when the CMS URL request fails; also reached as the fallback of both
     * rank-tag loads.
     */
    void onGetCmsUrl(CmsModuleUrl cmsUrl);

    void onGetTagTplTypeSuccess(DTagTplType dTagTplType);

    void onGetDiligentUpdataSuccess(DDiligentUpdatas dDiligentUpdatas);

    void onGetDiligentUpdataFail();

    void onGetSecondTplTagGameSuccess(DSecondTplTagGame dSecondTplTagGame);

    /**
     * Called right after the network-error message has been shown.
     */
    void onGetSecondTplTagGameFail();


    /**
     * Called only for status 1; other statuses show the server message instead.
     */
    void onGetSortAllSuccess(DSortAll dSortAll);
}
