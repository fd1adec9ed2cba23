/*
 * Gson model of an advert reply: a status, a msg and a list of adverts. Unlike the other models
 * here, it does not extend DataBase.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailAdverBean{

    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public int status;
    @SerializedName("data")
    public List<AdverBean> data;


    public static class AdverBean {

        @SerializedName("modify")
        public boolean modify;
        /**
         * startTime and endTime stay strings exactly as sent; nothing here parses or compares
         * them.
         */
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("is_gindex")
        public boolean isGindex;
        @SerializedName("imgLink")
        public String imgLink;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("adLink")
        public String adLink;
        @SerializedName("activeLink")
        public String activeLink;
        @SerializedName("adName")
        public String adName;
    }
}
