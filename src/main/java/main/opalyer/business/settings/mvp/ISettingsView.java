/*
 * Callbacks the settings screen offers so a presenter can report the guest account check result
 * and the logout outcome, on top of the inherited base view methods.
 */
package main.opalyer.business.settings.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.settings.data.DUnnamedInfo;

public interface ISettingsView extends IBaseView {

    /**
     * 检查游客帐号
     */
    void onCheckUnnamedUser();

    /**
     * 检查游客帐号获取到回答结果
     */
    void onCheckUnnamedUserSuccess(DUnnamedInfo info);

    /**
     * 退出登录
     */
    void onLogoutSuccess();

    /**
     * 退出登录失败
     */
    void onLogoutFail();

}
