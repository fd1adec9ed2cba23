/*
 * Wraps one page of role ranking rows and the last-page flag. It also carries the season rule link
 * that CommonPresenter copies into CommonConstant.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResRoleData {

    @SerializedName("bestman_match_url")
    //赛季奖励规则
    public String bestmanMatchUrl;
    @SerializedName("is_end")
    public boolean isEnd;
    @SerializedName("games")
    public List<RoleData> games = new ArrayList<>();

}
