/*
 * View contract the storage presenter calls back on: storage figures through finish, plus
 * progress, loading-dialog and message methods shared with IBaseView.
 */
package main.opalyer.splash.gameResPath.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IGameResPathVIew extends IBaseView {
    void finish(int cur_1, int cur_2, String des_1, String des_2);


    /**
     * 显示对话框界面进度
     *
     * @param p
     * @param msg
     */
    void showDialogProgress(int p, String msg);

    @Override
    void showLoadingDialog();

    @Override
    void cancelLoadingDialog();

    @Override
    void showMsg(String msg);
}
