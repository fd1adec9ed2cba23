package main.opalyer.homepager.advertising.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The start-up ad (ad/v2/ad/get_box_ad_info). sdate and edate bound the days it may show (epoch
 * seconds), stime is how many seconds it stays, linktype says what acurl opens: "2" a game page,
 * "3" the outside browser, anything else a web page in the app. gif is not sent: HomeAdvModel
 * sets it from the image address.
 */
public class DAdvSummary extends DataBase {

    @SerializedName("unid")
    private String unid;
    @SerializedName("aname")
    private String aname;
    @SerializedName("acurl")
    private String acurl;
    @SerializedName("img")
    private String img;
    @SerializedName("stime")
    private String stime;
    @SerializedName("sdate")
    private String sdate;
    @SerializedName("edate")
    private String edate;
    @SerializedName("linktype")
    private String linktype;
    private transient boolean gif;

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getAcurl() {
        return acurl;
    }

    public void setAcurl(String acurl) {
        this.acurl = acurl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(Boolean gif) {
        this.gif = gif != null && gif;
    }
}
