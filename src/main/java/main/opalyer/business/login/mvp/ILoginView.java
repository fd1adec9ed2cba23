/*
 * Callbacks the login screen implements so the presenter can report each model outcome, passing
 * values such as the sid, URL or image on success.
 */
package main.opalyer.business.login.mvp;

import android.graphics.Bitmap;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface ILoginView extends IBaseView {
    void onQuickBindingFail();

    void onLoginFail();

    void onLoginSuccess(int type);

    void onGetSidSuccess(String sid);

    void onGetFindPasswordUrlSuccess(String url);

    void onUserGetCodeSuccess(Bitmap bitmap);

    void onLogoutSuccess();
}
