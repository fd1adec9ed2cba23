/*
 * Fragment callbacks driven by the presenter: advance, request a code, handle a sent code, verify.
 */
package main.opalyer.business.bindsecurity.fragments.identity.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

/**
 * Description : 账号安全-身份验证View
 */
public interface IIdentityVerifyView extends IBaseView {
    void next();

    void getIdCode();

    void onGetIdCodeSuccess();

    void startVertify();
}
