/*
 * Holds a picture string and a link string. The constructor reads them with optString, so missing
 * keys give empty strings.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ShopPic {
    @SerializedName("url")
    public String url;
    @SerializedName("pic")
    public String pic;

    public ShopPic(JSONObject fullJson) {
        pic = fullJson.optString("pic");
        url = fullJson.optString("url");
    }
}
