/*
 * Holds one page of the joined-works response as Gson fills it: the total under "count" and the
 * works under "games". Only the list has a setter.
 */
package main.opalyer.business.friendly.joinwork.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JoinWorkBean {

    public int getCount() {
        return count;
    }

    public List<JoinWorkList> getGames() {
        return games;
    }

    public void setGames(List<JoinWorkList> games) {
        this.games = games;
    }


    @SerializedName("count")
    private int count;

    @SerializedName("games")
    private List<JoinWorkList> games;



}
