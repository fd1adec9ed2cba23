/*
 * Record filled by Gson from the server's update and notice response; each SerializedName gives
 * the JSON key. The notice dialog reads title, content, isNotice, activity_url, image_url and
 * confirm, while client_ver drives the version check. Flags such as isNotice are kept as strings
 * and compared as text.
 */
package main.opalyer.business.AppUpdate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class UpdateData extends DataBase {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("addTime")
    public String add_time;

    @SerializedName("isNotice")
    public String is_notice;

    /**
     * Mapped from the JSON key "source" as an int.
     */
    @SerializedName("source")
    public int soure;

    @SerializedName("pack_catalog")
    public String packCatalog;


    @SerializedName("down_url")
    public String downUrl;

    @SerializedName("current_ver_status")
    public String currentVerStatus;

    @SerializedName("update_tips")
    public List<String> updateTips;

    @SerializedName("force_switch")
    public String forceSwitch;

    @SerializedName("activity_url")
    public String activityUrl;//H5活动地址

    @SerializedName("image_url")
    public String imageUrl;//活动海报图片地址

    @SerializedName("confirm")
    public String confirm;//提交按钮

    /**
     * Compared against the running version name by Update.AppIsNeedUpdate, so it must be dotted
     * integers to compare correctly.
     */
    @SerializedName("client_ver")
    public String clientVer;
    @SerializedName("client_type")
    public String clientType;
    @SerializedName("box_size")
    public String boxSize;
    @SerializedName("tip")
    public String tip;

    @SerializedName("auto_popwin_status")
    public String autoPopwinStatus;


}
