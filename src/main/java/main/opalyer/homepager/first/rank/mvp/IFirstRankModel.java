/*
 * Declares the data calls the ranking screen needs; FirstRankModel implements them and
 * FirstRankPresenter consumes them. In that implementation no call throws: failures come back as
 * null, 0 or an empty list, and the presenter has to check for these.
 */
package main.opalyer.homepager.first.rank.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.homepager.first.rank.data.DFirstRankData;
import main.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import main.opalyer.homepager.first.rank.data.DRankingPeakDate;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.rank.data.DTopRankTagDatailData;

public interface IFirstRankModel {
    DResult<DFirstRankData> getRankData(int days, int rankType, int page, int tid, String yearWeek,int choose);
    int favGame(String fav_type, String gindex);
    DPlayFinishStatus getPlayFinishStatus();
    List<String> getPlayTimeList(List<String> gindexList);
    DRankingPeakDate getRankingPeakDate(String year, String week);
    DTopRankTagDatailData getRankingPeakGindexInfo(String gindex);
    DTopRankCircleData getYearAndWeek();
}
