/*
 * Holds the filter and paging state of one rank list and turns it into strings. The state covers
 * the list type, an optional channel tid, the page, flower and popular label indexes, week and
 * month flags, played and finished filters, and the selected year and period in the peak or
 * investor time data. Callers set the public fields and then read getTypeS, getRankType, getTime,
 * getPage and getChoseType. Peak data goes in through setdTopRankCircleData, followed by initTime,
 * which sorts it and selects the first entry. Investor data goes in through setInvestPeakData,
 * followed by initInvestQuarter and getInvestInfo, which reverses each quarter list only once per
 * data set.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.popwinscreen;

import android.text.TextUtils;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.YearTime;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestQuarterData;

public class ScreenContdion {
    public int chooseNewRank = 1;
    /**
     * getCurStringNewrank returns the first new-rank label when this is 2 and the second label for
     * any other value.
     */
    public int chooseNewRankType = 2;
    /**
     * The predicates below read the codes as 1 comprehensive, 2 complete, 3 role, 4 investor, 5
     * peak, 6–9 classic/lv and 16 new rank.
     */
    public int type;
    public int page;
    /**
     * A null or empty tid makes this a non-channel list, as isChannel shows.
     */
    private String tid;

    /**
     * Indexes totalScr when rankType is 1. getTime sends it as flowerType + 1, so 0 becomes "1".
     */
    public int flowerType;

    /**
     * Indexes totalScr when rankType is 2. getTime sends it as popularType - 2, so 3 becomes "1".
     */
    public int popularType;

    public boolean curWeek;
    public boolean curMonth;
    /**
     * The constructor sets this to 1, 2 or 8. getCurString returns "" for 8.
     */
    private int rankType;
    /**
     * Indexes the date or quarter list of the entry at yearSelect, in whichever data list the
     * current type uses.
     */
    public int dateSelect;
    public int yearSelect;

    public boolean noPlayed;
    public boolean haveFinish;
    private List<InvestQuarterData.DataBean> investPeakData;
    /**
     * Reset by setInvestPeakData and set by getInvestInfo, so a quarter list is never reversed
     * twice.
     */
    private boolean investQuarterReversed;

    public List<DTopRankCircleData.DataBean> rankPeakTimeData;


    public void addPage() {
        page++;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ScreenContdion(int type, String tid) {
        this.type = type;
        this.tid = tid;
        // A non-channel list gets 1. A channel list gets 2 for types 6–7, 8 for types 8–9, and 1
        // otherwise. For example, type 8 with tid "12" gives 8.
        if (!isChannel()) {
            rankType = 1;
        } else {
            if (isClassicAndLv3()) {
                rankType = 2;
            } else {
                if (isLv2AndLv1()) {
                    rankType = 8;
                } else {
                    rankType = 1;
                }
            }
        }
        page = 1;
        // With curWeek true by default, a role list's getTime returns "7" until a caller changes
        // the flags.
        curWeek = true;
        totalScr = OrgUtils.getArrayString(R.array.home_first_flower_screen_rank_str);
        totalScrNew = OrgUtils.getArrayString(R.array.home_new_screen_rank_str);
    }


    public boolean isClassicAndLv() {
        return type == 6 || type == 7 || type == 8 || type == 9;
    }

    public boolean isClassicAndLv3() {
        return type == 6 || type == 7;
    }

    public boolean isLv2AndLv1() {
        return type == 8 || type == 9;
    }

    /**
     * Only a non-empty tid counts as a channel, and the catch can only lead to false.
     */
    public boolean isChannel() {
        try {
            return !TextUtils.isEmpty(tid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isNewRank() {
        return type == 16;
    }

    public boolean isRole() {
        return type == 3;
    }

    public boolean isComplete() {
        return type == 2;
    }

    public boolean isComprehensive() {
        return type == 1;
    }

    public boolean isPeak() {
        return type == 5;
    }

    public void setdTopRankCircleData(List<DTopRankCircleData.DataBean> dTopRankCircleData) {

        // Stores the caller's list itself, so initTime sorts that same list in place.
        rankPeakTimeData = dTopRankCircleData;

    }

    /**
     * Sorts newest year first, then calls getArrayDate on each entry. Next it selects the first
     * year and, if that year has dates, its first date. With an empty list, or a first year with
     * no dates, the earlier selections are left as they were.
     */
    public void initTime() {
        if (rankPeakTimeData == null) return;

        Collections.sort(rankPeakTimeData, new SortYear());

        for (DTopRankCircleData.DataBean aRankPeakTimeData : rankPeakTimeData) {
            aRankPeakTimeData.getArrayDate();
        }

        try {
            if (rankPeakTimeData.size() >= 1) {
                yearSelect = 0;
                if (rankPeakTimeData.get(yearSelect).date.size() >= 1) {
                    dateSelect = 0;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public boolean isInvestor() {
        return type == 4;
    }

    public String[] getPopurScr() {
        return totalScr;
    }

    public String[] getPopurScrNewRank() {
        return totalScrNew;
    }



    private String[] totalScr;
    private String[] totalScrNew;

    /**
     * When the index is out of range the exception is logged and "" is returned.
     */
    public String getCurString() {
        try {
            if (rankType == 1) return totalScr[flowerType];
            if (rankType == 2) return totalScr[popularType];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public String getCurStringNewrank() {
        try {
            if (chooseNewRankType == 2) return totalScrNew[0];
            return totalScrNew[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A peak time joins the year and the selected date number, so year 2018 with date 12 gives
     * "201812". Investor time works the same way with the quarter. Role time gives "7" if curWeek
     * is set, "30" if curMonth is set, and "" if neither is. Comprehensive and complete lists give
     * a value only when they are not channels. Every other case returns "".
     */
    public String getTime() {
        if (!isComprehensive() && !isComplete()) {

            if (isPeak()) {

                try {
                    return rankPeakTimeData.get(yearSelect).getYear() + String.valueOf(rankPeakTimeData.get(yearSelect).date.get(dateSelect)) + "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            } else {
                if (isRole()) {
                    if (curWeek) return "7";
                    if (curMonth) return "30";
                } else {
                    if (isInvestor()) {
                        try {
                            return investPeakData.get(yearSelect).getYear() + String.valueOf(investPeakData.get(yearSelect).getQutar().get(dateSelect)) + "";
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                }
            }
        } else {
            if (!isChannel()) {
                if (rankType == 1) {
                    return String.valueOf(flowerType + 1);
                } else {
                    return String.valueOf(popularType - 2);
                }
            }
        }
        return "";
    }

    public String getTypeS() {
        return String.valueOf(type);
    }

    /**
     * A channel list sends rankType for comprehensive, complete and classic/lv types, and "5" for
     * peak. A non-channel list sends it only for comprehensive and complete. Everything else
     * returns "".
     */
    public String getRankType() {
        if (isChannel()) {
            if (isComprehensive() || isComplete() || isClassicAndLv()) {
                return String.valueOf(rankType);
            }
            if (isPeak()) {
                return String.valueOf(5);
            }
        } else {
            if (isComprehensive() || isComplete()) {
                return String.valueOf(rankType);
            }
        }

        return "";
    }

    // Sorts by year, newest first
    public static class SortYear implements Comparator<DTopRankCircleData.DataBean> {
        @Override
        public int compare(DTopRankCircleData.DataBean acount, DTopRankCircleData.DataBean t1) {
            int flag = 0;
            try {
                flag = t1.getYear() - acount.getYear();
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
            return flag;
        }
    }

    public String getPage() {
        return String.valueOf(page);
    }

    public void resetPage() {
        page = 1;
    }

    /**
     * Returns null, not an empty list, when there is no data. Entries keep the list's current
     * order, which is newest first after initTime.
     */
    public List<YearTime> getShowInfo() {
        if (rankPeakTimeData == null || rankPeakTimeData.size() == 0) return null;

        List<YearTime> yearTimes = new ArrayList<>();
        for (int i = 0; i < rankPeakTimeData.size(); i++) {
            YearTime yearTime = new YearTime(rankPeakTimeData.get(i).getYear(),
                    rankPeakTimeData.get(i).getStart(), rankPeakTimeData.get(i).getEnd());
            yearTimes.add(yearTime);
        }
        return yearTimes;

    }

    /**
     * Builds a label from the year, the year, No_ and week strings, and the selected date. It
     * falls back to "" when the data is missing or an index is out of range.
     */
    public String getPeakTimes() {
        try {
            return rankPeakTimeData.get(yearSelect).getYear() + OrgUtils.getString(R.string.year) + OrgUtils.getString(R.string.No_) + String.valueOf(rankPeakTimeData.get(yearSelect).date.get(dateSelect)) + OrgUtils.getString(R.string.week);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setInvestPeakData(List<InvestQuarterData.DataBean> investPeakData) {

        // Clearing the flag lets the next getInvestInfo reverse the new quarter lists.
        this.investPeakData = investPeakData;
        investQuarterReversed = false;
    }

    /**
     * Works like initTime, but it does not sort and does not catch an exception from a null
     * quarter list.
     */
    public void initInvestQuarter() {
        if (investPeakData == null) return;
        if (investPeakData.size() >= 1) {
            yearSelect = 0;
            if (investPeakData.get(yearSelect).getQutar().size() >= 1) {
                dateSelect = 0;
            }
        }
    }

    /**
     * Returns null when there is no data. The flag is set only after the loop, so the next calls
     * return the already-reversed lists unchanged.
     */
    public List<YearTime> getInvestInfo() {
        if (investPeakData == null || investPeakData.size() == 0) return null;
        List<YearTime> yearTimes = new ArrayList<>();

        for (int i = 0; i < investPeakData.size(); i++) {
            // Reverses each quarter list in place once per data set. dateSelect
            // in getInvestQuarterTime indexes the reversed list.
            if (!investQuarterReversed) Collections.reverse(investPeakData.get(i).getQutar());
            YearTime yearTime = new YearTime(investPeakData.get(i).getYear(), investPeakData.get(i).getQutar());
            yearTimes.add(yearTime);

        }
        investQuarterReversed = true;
        return yearTimes;
    }

    /**
     * Same format as getPeakTimes, but with the quarter string and the quarter list. After
     * getInvestInfo, dateSelect indexes the reversed list.
     */
    public String getInvestQuarterTime() {
        try {

            return investPeakData.get(yearSelect).getYear() + OrgUtils.getString(R.string.year) + OrgUtils.getString(R.string.No_) + String.valueOf(investPeakData.get(yearSelect).getQutar().get(dateSelect)) + OrgUtils.getString(R.string.quarter);


        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * For comprehensive and classic/lv lists the filters combine into one code: noPlayed adds 1
     * and haveFinish adds 2, so both set gives "3". Complete lists use only noPlayed, and every
     * other type returns "".
     */
    public String getChoseType() {

        if (isComprehensive() || isClassicAndLv()) {
            if (!noPlayed && !haveFinish) {
                return "0";
            } else if (!noPlayed && haveFinish) {
                return "2";

            } else if (noPlayed && !haveFinish) {
                return "1";
            } else {
                return "3";
            }
        }
        if (isComplete()) {
            if (noPlayed) {
                return "1";
            } else {
                return "0";
            }
        }
        return "";
    }
}
