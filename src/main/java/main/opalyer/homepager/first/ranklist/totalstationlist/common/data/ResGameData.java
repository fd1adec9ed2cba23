/*
 * Wraps one page of game ranking rows together with the last-page flag, as parsed from a game
 * ranking reply.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResGameData {
    @SerializedName("is_end")
    public boolean isEnd;     //是否最后一页
    @SerializedName("games")
    public List<RankGameData> games = new ArrayList<>();
}
