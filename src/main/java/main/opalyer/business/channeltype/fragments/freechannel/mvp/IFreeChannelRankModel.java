package main.opalyer.business.channeltype.fragments.freechannel.mvp;

import java.util.List;

import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResGameData;

/**
 * Data source for the free-channel rank screen; the presenter treats a null return from any of
 * these methods as a failure.
 */
public interface IFreeChannelRankModel {
    ResGameData getChannelDataInfo(int titleType,String choseType,String rankType,int page,String tid);
    ResGameData getChannelDataInfoNew(int rankId,String type,String tid,int page);
    List<TagBean> getTagInfo(String tid);
}
