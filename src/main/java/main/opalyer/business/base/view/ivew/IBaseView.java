/*
 * Callbacks a view offers its presenter: show or hide a loading dialog, and show a text message.
 */
package main.opalyer.business.base.view.ivew;

public interface IBaseView {
    void cancelLoadingDialog();
    void showLoadingDialog();
    void showMsg(String msg);
}
