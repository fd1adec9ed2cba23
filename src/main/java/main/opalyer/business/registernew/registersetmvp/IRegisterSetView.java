/*
 * View contract the presenter notifies once the registration password has been set.
 */
package main.opalyer.business.registernew.registersetmvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IRegisterSetView extends IBaseView {

    /**
     * 设置密码成功
     */
    void onRegisterSetPasswordSuccess();
}
