/*
 * Callbacks the presenter uses to report whether saving channel choices succeeded.
 */
package main.opalyer.business.ChannelCust.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IChannelCustView extends IBaseView {

    void onChannelCustSuccess();

    void onChannelCustFail();


}
