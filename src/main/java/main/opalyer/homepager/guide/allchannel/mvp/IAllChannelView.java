/*
 * Callbacks the presenter makes on the main thread, at most one of the two per load request.
 */
package main.opalyer.homepager.guide.allchannel.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.guide.allchannel.data.AllChannelData;

public interface IAllChannelView extends IBaseView {

    void onGetChannelInfoSuccess(AllChannelData data);

    void onGetChannelInfoFail();
}
