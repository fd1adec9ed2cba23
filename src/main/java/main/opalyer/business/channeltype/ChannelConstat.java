/*
 * Checks whether a numeric tag id appears in the rank id lists held by a RankTidData, either the
 * totals list alone or each of four lists as separate flags.
 */
package main.opalyer.business.channeltype;

import android.text.TextUtils;

import java.util.List;

import main.opalyer.business.channeltype.fragments.channelrank.data.RankTidData;


public class ChannelConstat {

    /**
     * Parses tid and compares it with each entry by value after unboxing. A non-numeric tid, a
     * null list or a null entry throws inside the try and yields false.
     */
    private static boolean contains(List<Integer> tidList, String tid) {

        try {
            int mTid = Integer.valueOf(tid);
            int size = tidList.size();
            for (int i = 0; i < size; i++) {
                if (tidList.get(i) == mTid) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }


    /**
     * True only when tid appears in the totals list; an empty tid or missing data gives false.
     */
    public static boolean getIshowRank(RankTidData rankTidData, String tid) {

        try {
            if (TextUtils.isEmpty(tid)) {
                return false;
            }
            if (rankTidData == null) {
                return false;
            }
            if (rankTidData.totals == null) {
                return false;
            }
            if (contains(rankTidData.totals, tid)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Flags in order: totals, newcompletes, roles, peaks. Example: tid "12" found in totals and
     * peaks gives {true, false, false, true}. An empty tid or null data gives all false, and a
     * null list leaves its own flag false.
     */
    public static boolean[] getRankTypes(RankTidData rankTidData, String tid) {

        boolean[] rankStatus = new boolean[4];

        if (TextUtils.isEmpty(tid)) {
            return rankStatus;
        }

        if (rankTidData == null) {
            return rankStatus;
        }

        if (contains(rankTidData.totals, tid)) {
            rankStatus[0] = true;
        }

        if (contains(rankTidData.newcompletes, tid)) {
            rankStatus[1] = true;
        }

        if (contains(rankTidData.roles, tid)) {
            rankStatus[2] = true;
        }

        if (contains(rankTidData.peaks, tid)) {
            rankStatus[3] = true;
        }
        return rankStatus;
    }

}
