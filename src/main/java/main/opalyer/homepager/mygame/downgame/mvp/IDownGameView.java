/*
 * View operations: show a message, refresh the list or its first item, toggle update-all, and show
 * or hide loading.
 */
package main.opalyer.homepager.mygame.downgame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IDownGameView extends IBaseView {
    @Override
    void showMsg(String msg);

    void refresh();

    void showAllUpdate(boolean isDisPlay);

    void refreshFirstItem();

    @Override
    void showLoadingDialog();

    @Override
    void cancelLoadingDialog();
}
