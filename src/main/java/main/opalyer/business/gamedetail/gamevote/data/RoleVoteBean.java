/*
 * Holds one game's role vote: its settings, status and totals read from a JSON object, plus a
 * RoleBean for each entry of role_data. The vote's allow_black value is handed to every RoleBean,
 * so black-side tallies are parsed only when it is "1". Missing keys give empty strings, 0 or
 * false through the opt getters.
 */
package main.opalyer.business.gamedetail.gamevote.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoleVoteBean extends DataBase {
    @SerializedName("author_id")
    public String authorId;
    @SerializedName("type")
    public String type;
    @SerializedName("intro")
    public String intro;
    @SerializedName("allow_integral")
    public String allowIntegral;
    @SerializedName("min_integral")
    public String minIntegral;
    @SerializedName("min_flower")
    public String minFlower;
    @SerializedName("allow_black")
    public String allowBlack;
    @SerializedName("black_name")
    public String blackName;
    @SerializedName("red_name")
    public String redName;
    @SerializedName("vote_status")
    public String voteStatus;
    @SerializedName("lock_order")
    public String lockOrder;
    @SerializedName("integral_coinid")
    public int integralCoinid;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("refuce_report")
    public String refuceReport;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("vote_id")
    public String voteId;
    @SerializedName("red_role_total")
    public int redRoleTotal;
    @SerializedName("black_role_total")
    public int blackRoleTotal;
    @SerializedName("total")
    public int total;
    @SerializedName("already_end")
    public boolean alreadyEnd;
    @SerializedName("end_day")
    public String endDay;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("flower_coinid")
    public int flowerCoinid;
    /**
     * Starts empty and is filled only by the constructor, in role_data order.
     */
    public List<RoleBean> roleBeanList=new ArrayList<>();
    @SerializedName("start_date")
    public String startDate;

    /**
     * Only the keys read here are set; type, integral_coinid, flower_coinid, create_time,
     * refuce_report, update_time and start_date keep their defaults of null or 0 when the bean is
     * built this way.
     */
    public RoleVoteBean(JSONObject jsonObject) {
        authorId =jsonObject.optString("author_id");
        intro =jsonObject.optString("intro");
        allowIntegral =jsonObject.optString("allow_integral");
        minIntegral =jsonObject.optString("min_integral");
        minFlower =jsonObject.optString("min_flower");
        // Read before role_data is parsed, because each RoleBean needs it to decide on the
        // black-side fields.
        allowBlack =jsonObject.optString("allow_black");
        blackName =jsonObject.optString("black_name");
        redName =jsonObject.optString("red_name");
        voteStatus =jsonObject.optString("vote_status");
        lockOrder =jsonObject.optString("lock_order");
        endTime=jsonObject.optString("end_time");
        voteId =jsonObject.optString("vote_id");
        redRoleTotal =jsonObject.optInt("red_role_total");
        blackRoleTotal =jsonObject.optInt("black_role_total");
        total=jsonObject.optInt("total");
        alreadyEnd=jsonObject.optBoolean("already_end");
        endDay=jsonObject.optString("end_day");
       // A missing role_data leaves array null, and the list then stays empty.
       JSONArray array=jsonObject.optJSONArray("role_data");
        for (int i=0;array!=null&&i<array.length();i++){
            // optJSONObject yields null for an entry that is not an object, and RoleBean then
            // fails on it, so every role_data entry is expected to be an object.
            RoleBean roleBean=new RoleBean(array.optJSONObject(i),allowBlack);
            roleBeanList.add(roleBean);
        }
    }

    @Override
    public void check() {
        super.check();
    }
}
