/*
 * Declares the blocking profile calls: fetching a user's info by uid, submitting the edited
 * profile list, querying the user's credit status, and cancelling an application by id.
 */
package main.opalyer.business.selfprofile.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.selfprofile.data.SelfProfileBean;
import main.opalyer.business.selfprofile.data.UserCreditStatus;

public interface IPersonalProfileModel {

    /**
     * 获取个人资料
     */
    UserInfoBean getProflie(String uid);

    /**
     * 提交个人信息
     */
    DResult getCommitProfile(List<SelfProfileBean> list);


    /**
     * 查询用户状态
     */
    UserCreditStatus getUserStatus();

    /**
     * 取消申请
     */
    DResult cancelApply(int id);
}
