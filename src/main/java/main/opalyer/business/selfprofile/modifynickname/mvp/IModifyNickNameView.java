/*
 * Callbacks for a nickname screen: a count lookup reports either the loaded data or a failure, and
 * a submission reports a boolean result.
 */
package main.opalyer.business.selfprofile.modifynickname.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.selfprofile.data.ModifyCountData;

public interface IModifyNickNameView extends IBaseView {


    /**
     * 获取修改次数成功
     */
    void OnGetModifyCountSucess(ModifyCountData data);

    /**
     * 获取修改次数失败
     */
    void OnGetModifyCountFail();

    /**
     * 获取提交修改用户名结果
     */
    void OnGetModifyResult(boolean data);

}
