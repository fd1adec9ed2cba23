package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 * The star (celebrity) work a game is licensed from (startBookInfoBean of the game info). Same
 * keys as NewGameDetailBean.StarBookInfoBean.
 */
public class DetailsStartBookInfoBean extends DataBase {
    @SerializedName("star_name")
    public String starName;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("description")
    public String description;
    @SerializedName("pic_url")
    public String picUrl;

    /**
     * A null json (no startBookInfoBean in the game info) throws, and the caller leaves the field
     * null.
     */
    public DetailsStartBookInfoBean(JSONObject json) {
        starName = json.optString("star_name");
        companyName = json.optString("company_name");
        description = json.optString("description");
        picUrl = json.optString("pic_url");
    }
}
