/*
 * Screen actions and callbacks for requesting a code, registering, showing rate-limit messages and
 * toUserService.
 */
package main.opalyer.business.registernew.registernewmvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IRegisterNewView extends IBaseView {

    void getIdCode();

    void startRegister();

    void toUserService();

    void onShowMsgLimitDialog(String msg);

    void onGetIdCodeSuccess();

    void onRegisterSuccess();
}
