/*
 * Declares the two blocking calls for nickname changes: reading how many renames remain, and
 * submitting the new name twice together with a change id.
 */
package main.opalyer.business.selfprofile.modifynickname.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.selfprofile.data.ModifyCountData;

public interface IModifyNickNameModel {

    /**
     * 获取修改用户昵称次数
     */
    ModifyCountData getModifyNickNameCount();

    /**
     * 提交修改用户名
     */
    DResult getModifyNickName(String newNickName, String newNickNameAgain, String modifyId);
}
