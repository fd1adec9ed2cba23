/*
 * View contract for the download queue: full and last-item refresh plus the base view's loading
 * and message dialogs.
 */
package main.opalyer.business.downningQueue.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IDownQueueView extends IBaseView {
    /**
     * The presenter calls this about once a second while the screen is attached.
     */
    void refreshLastItem();
    void refresh();
    @Override
    void showLoadingDialog();
    @Override
    void showMsg(String msg);
    @Override
    void cancelLoadingDialog();
}
