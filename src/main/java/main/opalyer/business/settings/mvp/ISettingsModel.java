/*
 * Declares the settings data operations: guest account check, logout, real-name lookup, and
 * reading or switching the SMS reminder. SettingsModel implements each one as a blocking call.
 */
package main.opalyer.business.settings.mvp;

import main.opalyer.business.settings.data.DMessageRemainedStatus;
import main.opalyer.business.settings.data.DUnnamedInfo;

public interface ISettingsModel {

    /**
     * 游客模式账号检查
     */
    DUnnamedInfo checkUnnamedUser();

    /**
     * 退出登录
     */
    boolean doLogout();

    /**
     * 查询是否实名
     */
    int getIsRealName();

    /**
     * 获取短信提醒信息
     */
    DMessageRemainedStatus getMessageRemainedStatus();

    /**
     * 短信提醒开关
     */
    Boolean setMessageRemainedStatus(int status);

}
