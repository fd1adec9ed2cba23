/*
 * Declares the blocking data calls ForLovePresenter makes for the voting screen: voting, weekly
 * and total rankings, the gift table, a ticket check before voting, and character and card
 * details.
 */
package main.opalyer.business.forlove.mvp;

import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.forlove.data.ForLoveRankData;
import main.opalyer.business.forlove.data.LoveVoteData;
import main.opalyer.business.forlove.data.PopInfoData;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;

public interface IForLoveModel {
        LoveVoteData starVote(final String role_id, final int vote_type, final int voteNum, final String comment, final String gindex);

        ForLoveRankData getWeeklyVoteRank(final String role_id, final String gindex);
        ForLoveRankData getTotalVoteRank(final String role_id, final String gindex);
        GiftConfig getGiftConfig();

        /**
         * Returns a refusal message, or an empty string when no objection was found.
         */
        String getVoteMessage(int voteCount, String role_id);

        BastManInfo getForLoveInfo(String gindex, String role_id);
        PopInfoData getCardInfo(String cid);
}
