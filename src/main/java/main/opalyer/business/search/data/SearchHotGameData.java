/*
 * Gson model for the hot-search reply: the "search_list" array becomes a list of SearchListBean
 * entries, each a game id and name, read and written through getters and setters because the
 * fields are private.
 */
package main.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * 热门搜索结果
 */

public class SearchHotGameData extends DataBase{

    @SerializedName("search_list")
    private List<SearchListBean> searchList;

    public List<SearchListBean> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<SearchListBean> searchList) {
        this.searchList = searchList;
    }

    public static class SearchListBean extends DataBase{
        /**
         * Here gindex is a String, unlike the int gindex in GamesData, so the same key is kept as
         * text.
         */
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }
    }
}
