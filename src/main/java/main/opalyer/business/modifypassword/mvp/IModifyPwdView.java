/*
 * Callback the password-change presenter uses to hand back the result code.
 */
package main.opalyer.business.modifypassword.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IModifyPwdView extends IBaseView {
    void onModifyPasswordOver(int result);
}
