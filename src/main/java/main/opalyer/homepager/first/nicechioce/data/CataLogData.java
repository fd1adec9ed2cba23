/*
 * Gson-mapped catalog entry holding an id, a name, an icon string and a URL, all strings behind
 * plain getters and setters. ChannelTenList carries a list of these under cat_log, and
 * TempFirstData and NiceChoiceData also keep lists of them.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class CataLogData extends DataBase {
    @SerializedName("tid")
    private String tid;
    @SerializedName("tname")
    private String tname;
    @SerializedName("ticon")
    private String ticon;
    @SerializedName("url")
    private String url;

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

    public String getTicon() {
        return ticon;
    }

    public void setTicon(String ticon) {
        this.ticon = ticon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
