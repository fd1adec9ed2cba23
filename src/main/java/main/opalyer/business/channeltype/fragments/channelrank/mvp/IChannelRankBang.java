/*
 * View contract that adds loading-dialog show and cancel and message display to IBaseView.
 */
package main.opalyer.business.channeltype.fragments.channelrank.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IChannelRankBang extends IBaseView {

    void cancelLoadingDialog();

    void showLoadingDialog();

    void showMsg(String msg);
}
