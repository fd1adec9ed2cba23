/*
 * Models a response in three levels: a list under updataData, each UpdataDataBean holding an
 * order, a timeTile label and a list of GameDataBean games, and each game carrying index, name,
 * colour, link, update title, detail and time. Gson fills every field through its SerializedName
 * key, leaving absent objects and strings null and absent ints 0.
 */
package main.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class ImportantData extends DataBase {


    /**
     * Null when the key is missing; the list order is the order in the JSON, and nothing here
     * sorts it by the order field.
     */
    @SerializedName("updataData")
    private List<UpdataDataBean> updataData;

    public List<UpdataDataBean> getUpdataData() {
        return updataData;
    }

    public void setUpdataData(List<UpdataDataBean> updataData) {
        this.updataData = updataData;
    }

    public static class UpdataDataBean extends DataBase {

        /**
         * Kept as given; no code in this class compares or sorts by it, and a missing value reads
         * as 0.
         */
        @SerializedName("order")
        private int order;
        @SerializedName("timeTile")
        private String timeTile;
        @SerializedName("gameData")
        private List<GameDataBean> gameData;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getTimeTile() {
            return timeTile;
        }

        public void setTimeTile(String timeTile) {
            this.timeTile = timeTile;
        }

        public List<GameDataBean> getGameData() {
            return gameData;
        }

        public void setGameData(List<GameDataBean> gameData) {
            this.gameData = gameData;
        }

        /**
         * Nested inside UpdataDataBean so each group owns its own games list.
         */
        public static class GameDataBean extends DataBase{

            @SerializedName("gindex")
            private String gindex;
            @SerializedName("gname")
            private String gname;
            /**
             * Stored as the raw string from the JSON; no colour parsing happens here.
             */
            @SerializedName("colorvalue")
            private String colorvalue;
            @SerializedName("linkhref")
            private String linkhref;
            @SerializedName("updatetitle")
            private String updatetitle;
            @SerializedName("updatedetail")
            private String updatedetail;
            /**
             * Held as an int, so a number outside int range in the JSON makes Gson's parse fail
             * instead of storing it.
             */
            @SerializedName("updatetime")
            private int updatetime;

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

            public String getColorvalue() {
                return colorvalue;
            }

            public void setColorvalue(String colorvalue) {
                this.colorvalue = colorvalue;
            }

            public String getLinkhref() {
                return linkhref;
            }

            public void setLinkhref(String linkhref) {
                this.linkhref = linkhref;
            }

            public String getUpdatetitle() {
                return updatetitle;
            }

            public void setUpdatetitle(String updatetitle) {
                this.updatetitle = updatetitle;
            }

            public String getUpdatedetail() {
                return updatedetail;
            }

            public void setUpdatedetail(String updatedetail) {
                this.updatedetail = updatedetail;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }
        }
    }
}
