/*
 * Callbacks the presenter uses to drive the binding screen: code-request results, the bind
 * outcome, and a message when the number is bound elsewhere.
 */
package main.opalyer.business.bindsecurity.anonymity.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IAnonymityView extends IBaseView {

    void onGetCodeSuccess();

    void onGetCodeFail();

    // 获取验证码
    void onGetCode();

    void putAndBind();

    void onBindSuccess();

    void onBindFile(String msg);

    void popBandMessage(String phoneNumber,String code,String imgStr,String pwd,String againPwd,int type ,String msg);
}
