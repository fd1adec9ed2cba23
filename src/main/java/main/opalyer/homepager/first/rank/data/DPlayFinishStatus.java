/*
 * Gson model with one nested object, "senior", holding an int rank_senior. That value reads 0 when
 * the key is absent, while senior itself stays null if its object is missing.
 */
package main.opalyer.homepager.first.rank.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class DPlayFinishStatus extends DataBase {


    /**
     * senior : {"rank_senior":1}
     */

    @SerializedName("senior")
    private SeniorBean senior;

    public SeniorBean getSenior() {
        return senior;
    }

    public void setSenior(SeniorBean senior) {
        this.senior = senior;
    }

    public static class SeniorBean extends DataBase {
        /**
         * rank_senior : 1
         */

        @SerializedName("rank_senior")
        private int rankSenior;

        public int getRankSenior() {
            return rankSenior;
        }

        public void setRankSenior(int rankSenior) {
            this.rankSenior = rankSenior;
        }
    }
}
