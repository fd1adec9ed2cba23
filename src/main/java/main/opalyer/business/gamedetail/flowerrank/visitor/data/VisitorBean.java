/*
 * Holds one visitor record of a game, built either from separate values or from a JSON object, and
 * derives two display strings from the visit timestamp: an hour:minute clock time and a value from
 * VisitorUtils.getVisitorAcess.
 */
package main.opalyer.business.gamedetail.flowerrank.visitor.data;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

import main.opalyer.Data.DataBase;
import main.opalyer.business.gamedetail.flowerrank.visitor.VisitorUtils;

import org.json.JSONObject;

public class VisitorBean extends DataBase {
    /**
     * Clock time of the visit, filled by timeChange; stays empty when visitTime cannot be parsed.
     */
    public String time = "";
    @SerializedName("gindex")
    public int gindex;
    @SerializedName("userId")
    public String userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("visitTime")
    public String visitTime;
    @SerializedName("userImg")
    public String userImg;
    public String date="";
    /**
     * Overwritten per visitor by VisitorModel.getVisitorStatus with the type string the server
     * returns.
     */
    public String typeAttention = "101";


    public VisitorBean(int gindex, String userId, String userName, String visitTime, String userImg) {
        this.gindex = gindex;
        this.userId = userId;
        this.userName = userName;
        this.visitTime = visitTime;
        this.userImg = userImg;
        this.time = timeChange(visitTime);
        this.date = VisitorUtils.getVisitorAcess(visitTime);
    }

    public VisitorBean(JSONObject jsonObject) {
        this.gindex = jsonObject.optInt("gindex");
        this.userId = jsonObject.optString("userId");
        this.userName = jsonObject.optString("userName");
        this.visitTime = jsonObject.optString("visitTime");
        this.userImg = jsonObject.optString("userImg");
        time = timeChange(visitTime);
        this.date = VisitorUtils.getVisitorAcess(visitTime);
    }


    private String timeChange(String Time) {
        String timeChange = "";
        try {
            // visitTime is taken as seconds and suffixed with "000" to get milliseconds, e.g.
            // "1600000000" becomes 1600000000000; a null or non-numeric value throws here, and the
            // result stays empty.
            long ltime = Long.valueOf(Time+"000");
            SimpleDateFormat originalFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            timeChange = originalFormat.format(ltime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeChange;
    }

    @Override
    public void check() {
        super.check();
    }
}
