package main.opalyer.business.feedback.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import main.opalyer.Data.DataBase;

/**
 * One feedback message of the feedback form. BeString turns it into the text sent as the msg of
 * action=suggest.
 */
public class DFeedBack extends DataBase {
    @SerializedName("uid")
    public String userID = "";
    @SerializedName("game_name")
    public String gameName = "";
    @SerializedName("contact")
    public String DerviceModel = "";
    @SerializedName("store_reward")
    public String storeReward = "0";
    @SerializedName("story")
    public String story = "";
    @SerializedName("suggest")
    public String suggest = "";
    @SerializedName("log")
    public String logString = "";

    /**
     * The message as one JSON text, with the app's version name (from context) added as "ver".
     */
    public String BeString(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", userID);
            json.put("game_name", gameName);
            json.put("contact", DerviceModel);
            json.put("store_reward", storeReward);
            json.put("story", story);
            json.put("suggest", suggest);
            json.put("log", logString);
            String ver = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                ver = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            json.put("ver", ver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
