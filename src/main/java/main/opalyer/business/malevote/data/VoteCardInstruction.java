package main.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The explanation of the best-man vote ranks, shown from the rank's help icon
 * (bestman_vote_rank_mark).
 */
public class VoteCardInstruction extends DataBase {
    @SerializedName("mark")
    private String mark;

    public String getMark() {
        return mark;
    }
}
