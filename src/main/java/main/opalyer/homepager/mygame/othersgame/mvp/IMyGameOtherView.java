/*
 * Declares the list screen's view contract: the base message and loading-dialog calls, plus
 * loadmore and refresh hooks.
 */
package main.opalyer.homepager.mygame.othersgame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IMyGameOtherView extends IBaseView {
    @Override
    public void showMsg(String msg);

    @Override
    public void showLoadingDialog();

    @Override
    public void cancelLoadingDialog();

    public void loadmore();

    public void refresh();
}
