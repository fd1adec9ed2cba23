/*
 * Screening-panel view contract: the base view's loading and message callbacks plus hooks for when
 * the panel is shown, hidden, or its state changes.
 */
package main.opalyer.business.channeltype.fragments.channelall207.ScreenTag.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IChannelScreenView extends IBaseView {
    @Override
    void cancelLoadingDialog();

    @Override
    void showMsg(String msg);

    @Override
    void showLoadingDialog();

    /**
     * 当展示出来
     */
    void showView();


    /**
     * 当隐藏
     */
    void hideView();


    /**
     * 改变状态
     */
    void changeStatus();
}
