/*
 * Declares the blocking data calls the channel-type presenter makes, one per server request, each
 * keyed by a channel tid except the token-only rank-tid and sort-all loads. Implementations signal
 * failure by returning null, which the presenter treats as its error case.
 */
package main.opalyer.business.channeltype.mvp;

import java.util.List;

import main.opalyer.business.channeltype.data.ChannelRankTag;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;
import main.opalyer.business.channeltype.data.DSecondTplTagGame;
import main.opalyer.business.channeltype.data.DSortAll;
import main.opalyer.business.channeltype.data.DTagTplType;
import main.opalyer.business.channeltype.data.ShareInfoChannel;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelrank.data.RankTidData;
import main.opalyer.business.channeltype.fragments.cmschannel.data.CmsModuleUrl;

public interface IChannelTypeModel {

    RankTidData LoadTid();

    DAutoMonthlyIndex getAutoMonthlyIndex(String tid);

    ChannelRankTag getChannelRankTagData(String tid);

    CmsModuleUrl getCmsDownUrl(String tid);

    DTagTplType getDTagTplType(String tid);

    DDiligentUpdatas getDiligentUpdata(String tid);

    /**
     * Returns new categories before old ones, each marked through isOld.
     */
    List<TagBean> getFreeChannelRankTagData(String tid);

    /**
     * In ChannelTypeModel, isLevelTpl equal to 2 selects the level-layout request and page is sent
     * as text.
     */
    DSecondTplTagGame getSecondTplTagGame(int page,String tid,String tpl_id,String screen,int  isLevelTpl);

    ShareInfoChannel getShareInfo(String tid);

    DSortAll getSortAll();

}
