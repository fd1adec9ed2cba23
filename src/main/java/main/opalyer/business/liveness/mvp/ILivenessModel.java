/*
 * Declares the synchronous data operations behind the liveness and sign-in screen. It covers
 * fetching the activity configuration, task list, activity value and reward claims, reading the
 * orange balance, sign-in state and award games, signing in, starting a time-limited game, and
 * paging exchange records. Each method blocks until it returns a parsed bean or a raw DResult, so
 * callers must run it off the main thread.
 */
package main.opalyer.business.liveness.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.liveness.data.ExchangeRecordInfo;
import main.opalyer.business.liveness.data.LivenessConfig;
import main.opalyer.business.liveness.data.LivenessReward;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.liveness.data.LivenessValueBean;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.business.liveness.data.SignInfoBean;
import main.opalyer.business.liveness.data.SignInfoGameList;

public interface ILivenessModel {

    LivenessConfig getLivenessConfig();

    LivenessReward getLivenessReward(int task_type);

    /**
     * 获取活跃值接口
     */
    LivenessValueBean getLivenessValue();

    List<LivenessTaskBean> getLivenessTask();

    OrangeBean getOrangeNum();
    /**
     * 获取签到信息
     */
    SignInfoBean getSignInfo();
    /**
     * 获取签到游戏列表
     */
    SignInfoGameList getSignInfoGameList();
    /**
     * 签到
     */
    DResult toSignIn();
    /**
     * 请求开启签到限时游戏
     * @param gindex  游戏id
     */
    public DResult toStartFreeGame(int gindex, int mark, int integralLock , int limitTime);
    /***
     * 兑换记录
     */
    public ExchangeRecordInfo exchanegeGameList(int page);
}
