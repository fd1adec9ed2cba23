/*
 * Holds one role's voting tallies from a JSON object. It always keeps the red-side counts, and it
 * keeps the black-side totals and percentages only when allowBlack is "1". Strings are read with
 * optString and numbers with optInt and optDouble, so absent keys give an empty string, 0 or NaN
 * rather than an exception.
 */
package main.opalyer.business.gamedetail.gamevote.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

public class RoleBean extends DataBase {
    @SerializedName("role_id")
    public String roleId;
    @SerializedName("red_integrals")
    public String redIntegrals;
    @SerializedName("red_flowers")
    public String redFlowers;
    @SerializedName("red_integral_tickets")
    public String redIntegralTickets;
    @SerializedName("role_name")
    public String roleName;
    @SerializedName("role_remark")
    public String roleRemark;
    @SerializedName("black_integrals")
    public String blackIntegrals;
    @SerializedName("black_flowers")
    public String blackFlowers;
    @SerializedName("black_integral_tickets")
    public String blackIntegralTickets;
    @SerializedName("red_total")
    public int redTotal;
    @SerializedName("red_total_flowers")
    public String redTotalFlowers;
    @SerializedName("role_total")
    public int roleTotal;
    @SerializedName("red_integral_percent")
    public double redIntegralPercent;
    @SerializedName("red_flower_percent")
    public double redFlowerPercent;
    /**
     * This constructor does not read role_order, the two unit keys or the two vote counts, so
     * these fields keep their defaults of null or 0 when the bean is built this way.
     */
    @SerializedName("role_order")
    public String roleOrder;
    @SerializedName("black_total")
    public int blackTotal;
    @SerializedName("black_total_flowers")
    public String blackTotalFlowers;
    @SerializedName("black_integral_percent")
    public double blackIntegralPercent;
    @SerializedName("black_flower_percent")
    public double blackFlowerPercent;
    @SerializedName("red_integrals_unit")
    public String redIntegralsUnit;
    @SerializedName("red_flowers_unit")
    public String redFlowersUnit;
    @SerializedName("black_votes_num")
    public int blackVotesNum;
    @SerializedName("red_votes_num")
    public int redVotesNum;

    /**
     * allowBlack must not be null, since equals is called on it; RoleVoteBean passes its optString
     * value, which is at worst an empty string.
     */
    public RoleBean(JSONObject jsonObject,String allowBlack) {
        roleId = jsonObject.optString("role_id");
        redIntegrals = jsonObject.optString("red_integrals");
        redFlowers = jsonObject.optString("red_flowers");
        redIntegralTickets = jsonObject.optString("red_integral_tickets");
        roleName = jsonObject.optString("role_name");
        roleRemark = jsonObject.optString("role_remark");
        blackIntegrals = jsonObject.optString("black_integrals");
        blackFlowers = jsonObject.optString("black_flowers");
        blackIntegralTickets = jsonObject.optString("black_integral_tickets");
        redTotal = jsonObject.optInt("red_total");
        redTotalFlowers = jsonObject.optString("red_total_flowers");
        roleTotal = jsonObject.optInt("role_total");
        // optDouble gives NaN for a missing or non-numeric percent, so a missing percent reaches
        // callers as NaN, not 0.
        redIntegralPercent = jsonObject.optDouble("red_integral_percent");
        redFlowerPercent = jsonObject.optDouble("red_flower_percent");
        // With any value other than "1", blackTotal stays 0, the two black percentages stay 0.0
        // and blackTotalFlowers stays null. blackIntegrals, blackFlowers and blackIntegralTickets
        // above are still read.
        if(allowBlack.equals("1")){
            blackTotal = jsonObject.optInt("black_total");
            blackTotalFlowers = jsonObject.optString("black_total_flowers");
            blackIntegralPercent = jsonObject.optDouble("black_integral_percent");
            blackFlowerPercent = jsonObject.optDouble("black_flower_percent");
        }
    }

    @Override
    public void check() {
        super.check();
    }
}
