/*
 * Gson model for the catalog-games response, shaped as an object whose list field holds a fine
 * array of game entries. Fields are matched by their SerializedName strings, so renaming a Java
 * field keeps parsing intact but changing one of those strings does not. The check and displayAll
 * overrides at every level only delegate to DataBase. A missing key leaves the field at its Java
 * default: null for strings and lists, 0 for the counts.
 */
package main.opalyer.business.recommendgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DCatalogGames extends DataBase {

    /**
     * Null when the response has no list key; the presenter treats that as a network error.
     */
    @SerializedName("list")
    private ListBean list;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean extends DataBase {
        /**
         * Null if the key is absent; the presenter forwards it to the view as is.
         */
        @SerializedName("fine")
        private List<FineBean> fine;

        @Override
        public void check() {
            super.check();
        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        public List<FineBean> getFine() {
            return fine;
        }

        public void setFine(List<FineBean> fine) {
            this.fine = fine;
        }

        /**
         * One game entry as bound to a row by the adapter: gindex and gname go to the click
         * callback, real_thumb feeds the image loader, and the three int counts become the stat
         * lines.
         */
        public static class FineBean extends DataBase {

            @SerializedName("gindex")
            private String gindex;
            @SerializedName("gname")
            private String gname;
            /**
             * The counts are ints, so a JSON value beyond int range makes Gson throw, which the
             * model turns into a null result.
             */
            @SerializedName("word_sum")
            private int wordSum;
            @SerializedName("play_times")
            private int playTimes;
            @SerializedName("fv_times")
            private int fvTimes;
            @SerializedName("real_thumb")
            private String realThumb;
            @SerializedName("org_encode_sub_array_key")
            private String orgEncodeSubArrayKey;

            @Override
            public void check() {
                super.check();
            }

            @Override
            protected void displayAll() {
                super.displayAll();
            }

            public String getGindex() {
                return gindex;
            }

            public void setGindex(String gindex) {
                this.gindex = gindex;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public int getWordSum() {
                return wordSum;
            }

            public void setWordSum(int wordSum) {
                this.wordSum = wordSum;
            }

            public int getPlayTimes() {
                return playTimes;
            }

            public void setPlayTimes(int playTimes) {
                this.playTimes = playTimes;
            }

            public int getFvTimes() {
                return fvTimes;
            }

            public void setFvTimes(int fvTimes) {
                this.fvTimes = fvTimes;
            }

            public String getRealThumb() {
                return realThumb;
            }

            public void setRealThumb(String realThumb) {
                this.realThumb = realThumb;
            }

            public String getOrgEncodeSubArrayKey() {
                return orgEncodeSubArrayKey;
            }

            public void setOrgEncodeSubArrayKey(String orgEncodeSubArrayKey) {
                this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
            }
        }
    }
}
