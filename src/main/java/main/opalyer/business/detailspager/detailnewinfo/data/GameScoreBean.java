package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 * The user's own rating of a game (action=score). scoreByMe is the score the user gave,
 * 5 meaning the game is praised; 0 when the user has not rated it.
 */
public class GameScoreBean extends DataBase {
    @SerializedName("score_by_me")
    public int scoreByMe;

    /**
     * A missing key leaves scoreByMe at 0.
     */
    public GameScoreBean(JSONObject json) {
        scoreByMe = json.optInt("score_by_me");
    }

    @Override
    public void check() {
        super.check();
    }
}
