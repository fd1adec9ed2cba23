/*
 * Presenter tied to a ChannelRankBang view through BasePresenter; each instance creates and holds
 * its own ChannelModel.
 */
package main.opalyer.business.channeltype.fragments.channelrank.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.channeltype.fragments.channelrank.ChannelRankBang;

public class ChannelRankPresenter extends BasePresenter<ChannelRankBang>{

    private ChannelModel mModel ;

    public ChannelRankPresenter() {
        mModel = new ChannelModel();
    }
}
