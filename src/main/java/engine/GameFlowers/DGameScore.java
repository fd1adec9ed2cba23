package engine.GameFlowers;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * Praise data of a game (action=score): the user's own score (5 = praised) and the game's score
 * counts, score5 being the number of praises.
 */
public class DGameScore extends DataBase {
    @SerializedName("score_by_me")
    public int scoreByMe;

    @SerializedName("score")
    public Score score;

    @Override
    public void check() {
        super.check();
        if (score == null) {
            score = new Score();
        }
    }

    public static class Score extends DataBase {
        @SerializedName("score5")
        public int score5;
    }
}
