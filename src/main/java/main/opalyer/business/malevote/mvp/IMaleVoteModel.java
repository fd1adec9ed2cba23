/*
 * Declares the network operations behind the voting screen. Each method fetches or submits one
 * piece of data for a role or gindex and returns the parsed object. In MaleVoteModel, a null
 * return stands for a failed request.
 */
package main.opalyer.business.malevote.mvp;

import main.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import main.opalyer.business.gamedetail.detail.data.BestManListFromRankBang;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;
import main.opalyer.business.malevote.data.CardData;
import main.opalyer.business.malevote.data.DScoreCountDown;
import main.opalyer.business.malevote.data.RankListData;
import main.opalyer.business.malevote.data.VoteCardInstruction;

/**
 *
 * 打榜 model 接口
 */

public interface IMaleVoteModel {
    //获取评分莓币倒计时
    DScoreCountDown getScoreCountdown(String role_id);

    //累计榜
    RankListData getTotalVoteRank(String role_id);

    //周榜
    RankListData getWeeklyVoteRank(String role_id);

    //投票
    CardData starVote(String role_id, String vote_tyoe, int coin_num, String role_words);

    VoteCardInstruction getCardIntroduction();//获取图标说明

    GiftConfig getGiftConfig();//礼物配置

    /**
     * Fetches one page of roles for the given gindex. The page number is sent to the server as a
     * string.
     */
    BastManList getRoleList(String gindex, int page);

    BestManListFromRankBang getRoleFromRoleBang(String gindex, String role_id);
}
