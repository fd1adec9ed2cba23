/*
 * View callbacks the nickname presenter calls after a nickname request succeeds or fails.
 */
package main.opalyer.business.registernew.registernamemvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IRegisterNameView extends IBaseView {
    void onRegisterSetNickNameSuccess();
    void  onRegisterSetNickNameFail();
}
