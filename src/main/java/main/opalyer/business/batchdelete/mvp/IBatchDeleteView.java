/*
 * Declares the calls the batch-delete presenter needs from its screen: loading dialog control,
 * refresh and messages.
 */
package main.opalyer.business.batchdelete.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IBatchDeleteView  extends IBaseView{
    @Override
    void cancelLoadingDialog();
    void refresh();
    @Override
    void showLoadingDialog();
    @Override
    void showMsg(String msg);
}
