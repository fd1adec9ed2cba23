/*
 * View callbacks for the my-games screen: loading dialog control and message display.
 */
package main.opalyer.homepager.mygame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IHomeMyGameIView extends IBaseView {
    void cancelLoadingDialog();
    void showLoadingDialog();
    void showMsg(String msg);
}
