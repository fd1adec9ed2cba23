/*
 * Callbacks through which a liveness screen receives the result of each model request, added to
 * the shared operations of the base view. The sign-in callbacks also take a flag that lets the
 * screen tell an initial load from a later one.
 */
package main.opalyer.business.liveness.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.liveness.data.LivenessConfig;
import main.opalyer.business.liveness.data.LivenessReward;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.liveness.data.LivenessValueBean;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.business.liveness.data.SignInfoBean;
import main.opalyer.business.liveness.data.SignInfoGameList;

public interface ILivenessView extends IBaseView {

    void onGetLivenessConfig(LivenessConfig livenessConfig);

    void onGetLivenessReward(LivenessReward livenessReward);

    void onGetLivenessTask(List<LivenessTaskBean> list);

    void onGetLivenessValue(LivenessValueBean bean);

    void onGetCurrentOrange(OrangeBean bean);
    /**
     * 签到信息
     * @param result
     */
    void onGetSignInfoSucess(SignInfoBean result, boolean isFirst);
    /**用户签到**/
    void onSignInFinish( DResult result);

    /**开启限时游戏请求完成**/
    public void onStartFreeGameFinish( DResult result);

    /**
     * firstPage is the flag the caller passed when it made the request, forwarded unchanged.
     */
    public void onGetSignInfoGameListSucess(SignInfoGameList result, boolean firstPage);
}
