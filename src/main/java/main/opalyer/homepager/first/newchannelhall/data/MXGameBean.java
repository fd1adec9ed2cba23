/*
 * Holds a titled group of games parsed by Gson: title, subtitle and a gamedata list of
 * GamedataBean entries. MxGameAdapter takes a list of this entry type and reads gamename,
 * authorUname, imgLink and gamehref from each entry to fill and open a card.
 */
package main.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class MXGameBean extends DataBase{

    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("title")
    private String title;

    /**
     * Null when the JSON lacks gamedata; MxGameAdapter calls size() on the list it is given, so a
     * null list must not reach it.
     */
    @SerializedName("gamedata")
    private List<GamedataBean> gamedata;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public List<GamedataBean> getGamedata() {
        return gamedata;
    }

    public void setGamedata(List<GamedataBean> gamedata) {
        this.gamedata = gamedata;
    }

    public static class GamedataBean extends DataBase {
        @SerializedName("gamename")
        private String gamename;
        @SerializedName("author_uname")
        private String authorUname;
        @SerializedName("imgLink")
        private String imgLink;
        /**
         * Passed by MxGameAdapter into the TranBundleData that opens the web page on a cover tap.
         */
        @SerializedName("gamehref")
        private String gamehref;
        /**
         * Parsed along with the others, but MxGameAdapter does not read it.
         */
        @SerializedName("gindex")
        private String gindex;

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getAuthorUname() {
            return authorUname;
        }

        public void setAuthorUname(String authorUname) {
            this.authorUname = authorUname;
        }

        public String getImgLink() {
            return imgLink;
        }

        public void setImgLink(String imgLink) {
            this.imgLink = imgLink;
        }

        public String getGamehref() {
            return gamehref;
        }

        public void setGamehref(String gamehref) {
            this.gamehref = gamehref;
        }

        public String getGindex() {
            return gindex;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }
    }
}
