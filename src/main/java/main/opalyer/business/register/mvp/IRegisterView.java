/*
 * View contract the register presenter drives: user actions plus success callbacks.
 */
package main.opalyer.business.register.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IRegisterView extends IBaseView
{
    void getIdCode();
    void onGetIdCodeSuccess();
    void startRegister();
    void onRegisterSuccess();
    void toUserService();
}
