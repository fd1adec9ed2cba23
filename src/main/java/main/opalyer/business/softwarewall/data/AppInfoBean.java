/*
 * Holds one app entry of the software wall, read from the server's JSON by Gson, with each field
 * bound to its JSON key by SerializedName and most values kept as strings. isGetScore has no JSON
 * key and is set afterwards by SoftwareWallPresenter. getAppSize turns the text in appSize into a
 * number and caches it in size.
 */
package main.opalyer.business.softwarewall.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class AppInfoBean extends DataBase {

    @SerializedName("app_id")
    public int appId; //单个软件的id

    @SerializedName("app_name")
    public String appName;  //软件名
    public String pname;   //软件包名
    @SerializedName("summary")
    public String summary; //软件描述

    @SerializedName("size")
    private float size;

    @SerializedName(value = "app_size")
    public String appSize;//软件大小

    @SerializedName("app_integral")
    public String appIntegral;//使用后获得多少积分

    @SerializedName("access_upper_limit")
    public String accessUpperLimit;//访问上限

    @SerializedName("status")
    public String status; //单个软件的领取状态


    @SerializedName("start_time")
    public String startTime;//领取时间（开始下载）

    @SerializedName("end_time")
    public String endTime;//下载完成时间

    @SerializedName("cancel_down_time")
    public String cancelDownTime;//取消下载时间


    @SerializedName("down_time")
    public String downTime; //领取下载时间

    @SerializedName("access_time")
    public String accessTime;//访问服务器时间

    @SerializedName("open_time")
    public String openTime; //打开时间

    @SerializedName("expire_status")
    public String expireStatus; //过期状态

    @SerializedName("show_status")
    public String showStatus; //是否显示

    @SerializedName("stop_condition")
    public String stopCondition; //终止条件

    @SerializedName("app_sizefromWeb")
    public long appSizefromWeb = 0;

    @SerializedName("download_url")
    public String downloadUrl;// 下载链接


    @SerializedName("download_type")
    public int downloadType;


    @SerializedName("app_platform")
    public String appPlatform;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("app_order_id")
    public String appOrderId;//软件订单id


    /**
     * Set to true by SoftwareWallPresenter when the list's user_info object holds a non-empty
     * value for this appId; otherwise it stays false.
     */
    public boolean isGetScore = false;

    @SerializedName("downloadSize")
    public int downloadSize;
    @SerializedName("downloadState")
    public int downloadState;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }


    // 6722K   6M    6.2M    
    public float getAppSize() {

        // Upper-cases appSize and strips the unit letters, so "6722K" gives 6722.0 and "6.2MB"
        // gives 6.2. The number is returned as written, without converting between K and M, and K
        // is checked first. If neither letter appears, size is left as it was and that value is
        // returned (0 on first use).
        String tmp = appSize.toUpperCase();
        if (tmp.indexOf("K") != -1 || tmp.indexOf("KB") != -1) { //先检测是否包含K
            size = Float.valueOf(tmp.replaceAll("B", "").replaceAll("K", ""));
        } else if (tmp.indexOf("M") != -1 || tmp.indexOf("MB") != -1) { //再检测是否包含M
            size = Float.valueOf(tmp.replaceAll("B", "").replaceAll("M", ""));
        }

        return size;

    }

}
