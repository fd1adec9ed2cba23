package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 * The book a game is adapted from (bookInfoBean of the game info): title, author and the partner
 * who holds the copyright. Same keys as NewGameDetailBean.BookInfoBean.
 */
public class DetailsBookInfoBean extends DataBase {
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("author")
    public String author;
    @SerializedName("partner_name")
    public String partnerName;
    @SerializedName("pic_url")
    public String picUrl;

    /**
     * A null json (no bookInfoBean in the game info) throws, and the caller leaves the field null.
     */
    public DetailsBookInfoBean(JSONObject json) {
        name = json.optString("name");
        description = json.optString("description");
        author = json.optString("author");
        partnerName = json.optString("partner_name");
        picUrl = json.optString("pic_url");
    }
}
