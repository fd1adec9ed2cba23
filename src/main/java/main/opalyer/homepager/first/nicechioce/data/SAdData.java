/*
 * Gson-mapped ad entry with id, name, introduction, link, mobile image, tag and color strings,
 * plus an is_gindex boolean. Each string starts as "" so absent keys read as empty; toString
 * prints all eight fields.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class SAdData extends DataBase {

    @SerializedName("ad_id")
    public String adID = "";
    @SerializedName("advert_name")
    public String advertname = "";
    @SerializedName("advert_introduce")
    public String advertintroduce = "";
    @SerializedName("link_url")
    public String linkurl = "";
    @SerializedName("mobile_img_url")
    public String mobileImgUrl = "";
    @SerializedName("is_gindex")
    public boolean isGindex;
    @SerializedName("tag")
    public String tag = "";
    @SerializedName("ad_color")
    public String adColor = "";

    @Override
    public String toString() {
        // The first five strings are wrapped in single quotes, while isGindex, tag and adColor are
        // printed bare, e.g. tag=hot.
        return "SAdData{" +
                "adID='" + adID + '\'' +
                ", advertname='" + advertname + '\'' +
                ", advertintroduce='" + advertintroduce + '\'' +
                ", linkurl='" + linkurl + '\'' +
                ", mobileImgUrl='" + mobileImgUrl + '\'' +
                ", isGindex=" + isGindex +
                ", tag=" + tag +
                ", adColor=" + adColor +
                '}';
    }
}
