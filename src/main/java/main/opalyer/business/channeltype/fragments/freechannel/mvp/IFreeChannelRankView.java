package main.opalyer.business.channeltype.fragments.freechannel.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResGameData;

/**
 * Callbacks the presenter invokes on the main thread, one Sucess and one Fail method for each
 * request kind, chosen by whether the model result was null.
 */
public interface IFreeChannelRankView extends IBaseView {
    void onChannelDataInfoFail();
    void onChannelDataInfoSucess(ResGameData data);
    void onGetTagInfoFail();
    void onGetTagInfoSucess(List<TagBean> data);
}
