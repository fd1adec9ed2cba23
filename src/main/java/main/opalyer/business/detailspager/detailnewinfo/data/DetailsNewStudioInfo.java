package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 * One member of a game's studio (game/v1/gameinfo/get_game_studio_info): the user, the avatar,
 * the level and the member's role in the studio.
 */
public class DetailsNewStudioInfo extends DataBase {
    @SerializedName("uid")
    public String uid;
    @SerializedName("uname")
    public String uname;
    @SerializedName("user_img")
    public String userImg;
    @SerializedName("user_level")
    public String user_level;
    @SerializedName("role")
    public String role;

    /**
     * Absent keys give "".
     */
    public DetailsNewStudioInfo(JSONObject json) {
        uid = json.optString("uid");
        uname = json.optString("uname");
        userImg = json.optString("user_img");
        user_level = json.optString("user_level");
        role = json.optString("role");
    }

    @Override
    public void check() {
        super.check();
    }
}
