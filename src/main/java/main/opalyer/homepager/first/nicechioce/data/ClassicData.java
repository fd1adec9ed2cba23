/*
 * Gson-mapped game list page with an over flag and tid, plus a CondtionData for paging state and
 * recommendation text that Gson does not fill by key.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

/*精品数据*/
public class ClassicData extends DataBase {
    //1表示没有更多数据了
    @SerializedName("over_flag")
    public int overFlag = 0;
    @SerializedName("game_list")
    public List<GameFData> gameList = new ArrayList<>();
    @SerializedName("tid")
    public int tid;
    //在精品里面获取条件请求数据
    public CondtionData condtionData = new CondtionData();
    //推荐的精品数据
    public String recommendMessage = "";
    public String recommendTitle = "";

    //设置游戏是否还有数据
    public void setBottom() {
        // overFlag 1 sets isBottom true; 0 or any other value sets it false, and a null
        // condtionData is skipped.
        if (condtionData != null) {
            condtionData.isBottom = overFlag == 1;
        }

    }

}
