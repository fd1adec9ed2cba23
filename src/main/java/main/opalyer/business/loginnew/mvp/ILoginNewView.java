/*
 * Callbacks the login view implements to receive results: captcha bitmap, code success, session
 * id, find-password URL, login and quick-login outcomes, limit messages and binding failure.
 */
package main.opalyer.business.loginnew.mvp;

import android.graphics.Bitmap;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface ILoginNewView extends IBaseView {

    void onUserGetCodeSuccess(Bitmap bitmap);

    void onGetIdCodeSuccess();

    void onShowMsgLimitDialog(String msg);

    void onLoginSuccess(int autoId);
    void onQuickLoginSuccess(int autoId,boolean isMustInputCode);

    void onLoginFail();

    void onGetSidSuccess(String sid);

    void onQuickBindingFail();

    void onGetFindPasswordUrlSuccess(String url);
}
