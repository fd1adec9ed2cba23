/*
 * Callbacks for the profile screen: the loaded user info, the commit outcome with its server
 * message, the credit status together with a flag, and the raw result of cancelling an
 * application.
 */
package main.opalyer.business.selfprofile.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.selfprofile.data.UserCreditStatus;

public interface IPresonalProfileView extends IBaseView {

    /**
     * 获取个人资料
     */
    void onGetPersonalProfile(UserInfoBean bean);

    /**
     * 获取提交信息结果
     */
    void OnGetCommitResult(boolean isSus, String msg);


    /**
     * 获取用户状态
     */
    void OnGetUserStatusResult(UserCreditStatus creditStatus,boolean isCreditSocial);


    /**
     * 取消申请结果
     */
    void OnCancelApplyResult(DResult result);

}
