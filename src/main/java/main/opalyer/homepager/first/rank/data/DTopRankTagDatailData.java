/*
 * Gson model for one game's stats and tag list, wrapped under a "data" key. The counts arrive as
 * strings. Each count getter parses its value and formats it for display: values of ten thousand
 * or more become one-decimal units of 万, smaller values come back unchanged, and null becomes "0".
 * The tag list and the key field are returned raw.
 */
package main.opalyer.homepager.first.rank.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DTopRankTagDatailData extends DataBase {

    /**
     * data : {"praise_sum":"25","fv_times":"145","comment_count":"0","flower":"86","play_times":"367","release_word_sum":"38097","game_tag_info":[{"ttheme":"12","tid":"12","tname":"更新中","gindex":"15149952"},{"ttheme":"2","tid":"871","tname":"友情向","gindex":"15149952"},{"ttheme":"1","tid":"28","tname":"后宫","gindex":"15149952"},{"ttheme":"1","tid":"259","tname":"耽美","gindex":"15149952"},{"ttheme":"5","tid":"871","tname":"友情向","gindex":"15149952"}],"org_encode_sub_array_key":"2"}
     */

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends DataBase {
        /**
         * praise_sum : 25
         * fv_times : 145
         * comment_count : 0
         * flower : 86
         * play_times : 367
         * release_word_sum : 38097
         * game_tag_info : [{"ttheme":"12","tid":"12","tname":"更新中","gindex":"15149952"},{"ttheme":"2","tid":"871","tname":"友情向","gindex":"15149952"},{"ttheme":"1","tid":"28","tname":"后宫","gindex":"15149952"},{"ttheme":"1","tid":"259","tname":"耽美","gindex":"15149952"},{"ttheme":"5","tid":"871","tname":"友情向","gindex":"15149952"}]
         * org_encode_sub_array_key : 2
         */

        @SerializedName("praise_sum")
        private String praiseSum;
        @SerializedName("fv_times")
        private String fvTimes;
        @SerializedName("comment_count")
        private String commentCount;
        @SerializedName("flower")
        private String flower;
        @SerializedName("play_times")
        private String playTimes;
        @SerializedName("release_word_sum")
        private String releaseWordSum;
        @SerializedName("org_encode_sub_array_key")
        private String orgEncodeSubArrayKey;
        /**
         * As the sample shows, the same tid can appear more than once with different ttheme values
         * (871 appears with 2 and 5). The list is kept as received, without removing duplicates.
         */
        @SerializedName("game_tag_info")
        private List<GameTagInfoBean> gameTagInfo;

        /**
         * Integer division truncates before dividing by 10.0. For 38097: 38097/1000 = 38, then
         * 3.8, giving "3.8万". For exactly 10000 the result is "1.0万". Below the threshold the
         * parsed int is printed back, so "0025" becomes "25". An empty string, non-digits or a
         * value beyond int range makes parseInt throw NumberFormatException, which is not caught
         * here.
         */
        public String getPraiseSum() {
            if (praiseSum!=null){
                int num=Integer.parseInt(praiseSum);
                if (num>=10000){
                    num=num/1000;
                    return ((double)num)/10+"万";
                }else {
                    return num+"";
                }
            }else {
                return "0";
            }
        }

        /**
         * The setter stores the raw string. Passing in a value already formatted, such as "3.8万",
         * would make the getter throw.
         */
        public void setPraiseSum(String praiseSum) {
            this.praiseSum = praiseSum;
        }

        /**
         * This uses the same formatting as getPraiseSum; the sample's 145 comes back as "145".
         */
        public String getFvTimes() {
            if (fvTimes!=null){
                int num=Integer.parseInt(fvTimes);
                if (num>=10000){
                    num=num/1000;
                    return ((double)num)/10+"万";
                }else {
                    return num+"";
                }
            }else {
                return "0";
            }
        }

        public void setFvTimes(String fvTimes) {
            this.fvTimes = fvTimes;
        }

        /**
         * This uses the same formatting; a comment_count of "0" returns "0", the same text a null
         * field gives.
         */
        public String getCommentCount() {
            if (commentCount!=null){
                int num=Integer.parseInt(commentCount);
                if (num>=10000){
                    num=num/1000;
                    return ((double)num)/10+"万";
                }else {
                    return num+"";
                }
            }else {
                return "0";
            }
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * This uses the same formatting. Here flower is a String, whereas DFirstRankData maps it
         * to an int.
         */
        public String getFlower() {
            if (flower!=null){
                int num=Integer.parseInt(flower);
                if (num>=10000){
                    num=num/1000;
                    return ((double)num)/10+"万";
                }else {
                    return num+"";
                }
            }else {
                return "0";
            }
        }

        public void setFlower(String flower) {
            this.flower = flower;
        }

        /**
         * This uses the same formatting; 367 stays "367", while 123456 gives 123, then "12.3万".
         */
        public String getPlayTimes() {
            if (playTimes!=null){
                int num=Integer.parseInt(playTimes);
                if (num>=10000){
                    num=num/1000;
                    return ((double)num)/10+"万";
                }else {
                    return num+"";
                }
            }else {
                return "0";
            }
        }

        public void setPlayTimes(String playTimes) {
            this.playTimes = playTimes;
        }

        /**
         * This uses the same formatting; the sample's 38097 words are shown as "3.8万".
         */
        public String getReleaseWordSum() {
            if (releaseWordSum!=null){
                int num=Integer.parseInt(releaseWordSum);
                if (num>=10000){
                    num=num/1000;
                    return ((double)num)/10+"万";
                }else {
                    return num+"";
                }
            }else {
                return "0";
            }
        }

        public void setReleaseWordSum(String releaseWordSum) {
            this.releaseWordSum = releaseWordSum;
        }

        public String getOrgEncodeSubArrayKey() {
            return orgEncodeSubArrayKey;
        }

        public void setOrgEncodeSubArrayKey(String orgEncodeSubArrayKey) {
            this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
        }

        public List<GameTagInfoBean> getGameTagInfo() {
            return gameTagInfo;
        }

        public void setGameTagInfo(List<GameTagInfoBean> gameTagInfo) {
            this.gameTagInfo = gameTagInfo;
        }

        /**
         * One tag entry, with all four values kept as strings. Each entry repeats the owning
         * game's gindex.
         */
        public static class GameTagInfoBean extends DataBase {
            /**
             * ttheme : 12
             * tid : 12
             * tname : 更新中
             * gindex : 15149952
             */

            @SerializedName("ttheme")
            private String ttheme;
            @SerializedName("tid")
            private String tid;
            @SerializedName("tname")
            private String tname;
            @SerializedName("gindex")
            private String gindex;

            public String getTtheme() {
                return ttheme;
            }

            public void setTtheme(String ttheme) {
                this.ttheme = ttheme;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getTname() {
                return tname;
            }

            public void setTname(String tname) {
                this.tname = tname;
            }

            public String getGindex() {
                return gindex;
            }

            public void setGindex(String gindex) {
                this.gindex = gindex;
            }

            @Override
            public void check() {
                super.check();

            }

            @Override
            protected void displayAll() {
                super.displayAll();
            }
        }

        /**
         * This defers to DataBase.check; neither the counts nor the tag list are validated here.
         */
        @Override
        public void check() {
            super.check();

        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }
    }
    @Override
    public void check() {
        super.check();

    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
