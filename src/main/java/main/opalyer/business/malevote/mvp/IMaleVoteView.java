/*
 * Lists the callbacks the presenter invokes on the main thread with each request's outcome, mostly
 * in success and failure pairs. It also declares no-argument methods such as starVote and
 * getRoleList, which the implementing screen provides.
 */
package main.opalyer.business.malevote.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;
import main.opalyer.business.malevote.data.CardData;
import main.opalyer.business.malevote.data.DScoreCountDown;
import main.opalyer.business.malevote.data.RankBean;
import main.opalyer.business.malevote.data.VoteCardInstruction;

/**
 *
 * 画榜view
 */

public interface IMaleVoteView extends IBaseView {

    void voteSucess(CardData data);

    void voteFail(String msg);

    void getTotalVoteRankFail();

    void getWeeklyVoteRankFail();

    void getTotalVoteRankSuccess(List<RankBean> data);

    void getWeeklyVoteRankSuccess(List<RankBean> data);

    /**
     * viewId carries back the type passed to the presenter's getScoreCountdown, so the view can
     * tell which request finished.
     */
    void getScoreCountdownSuccess(DScoreCountDown countDown, int viewId);

    void getScoreCountdownFail(int viewId);

    void starVote();//投票

    void getTotalVoteRank();

    void getWeeklyVoteRank();

    void getScoreCountdown();//获取评分莓币(累计动画倒计时)

    void updataVoice();

    void getCardIntroductionSuccess(VoteCardInstruction instruction);

    void getCardIntroductionFail();

    void getGiftConfig();

    void getGiftConfigSuccess(GiftConfig config);

    /**
     * Failure counterpart of getGiftConfigSuccess.
     */
    void getGiftConfigFile();

    void getRoleList();//获取角色列表

    void onGetRoleListSuccess(List<BastManInfo> list);

    void onGetRoleListFail();

    void setIsHideSendFlower(boolean isHideRes);
}
