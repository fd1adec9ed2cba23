/*
 * Holds one message of a comment dialog. Gson annotations map the server's field names, but the
 * shown constructor builds the object from a JSONObject. It fills only parentCid, time, uid,
 * uname, avatar and formatContent, and every other field keeps its default.
 */
package main.opalyer.business.gamedetail.checkdialog.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

public class DialogContent extends DataBase
{
    @SerializedName("cid")
    public String cid;
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("content")
    public String content;
    @SerializedName("time")
    public String time;
    @SerializedName("status")
    public String status;
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("praise_times")
    public String praiseTimes;
    @SerializedName("trample_times")
    public String trampleTimes;
    @SerializedName("add_day")
    public String addDay;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("platform")
    public String platform;
    @SerializedName("fine_time")
    public String fineTime;
    @SerializedName("uid")
    public int uid;
    @SerializedName("uname")
    public String uname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("comment")
    public String comment;
    public String formatContent;
    public int parentCid;

    public DialogContent(JSONObject jo)
    {
        // optString gives an empty string for a missing key, so the contains checks below do not
        // see null.
        String content = jo.optString("content");
        this.parentCid = jo.optInt("parentCid");
        this.time = jo.optString("time");
        this.uid = jo.optInt("uid");
        this.uname = jo.optString("uname");
        this.avatar = jo.optString("avatar");


        // HTML breaks become newlines so a TextView shows separate lines. For example,
        // "hi<br/>there<br>ok" becomes "hi\nthere\nok". Text with none of the three tags is kept
        // as it is.
        if (content.contains("<br/>") || content.contains("<br />") || content.contains("<br>"))
        {
            this.formatContent = content.replaceAll("<br/>", "\n")
                    .replaceAll("<br>", "\n")
                    .replaceAll("<br />", "\n");
        } else
        {
            this.formatContent = content;
        }
    }

    @Override
    public void check()
    {
        super.check();
    }
}
