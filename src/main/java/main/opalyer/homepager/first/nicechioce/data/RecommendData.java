/*
 * Pairs a game list with a CondtionData holding its paging and sort state.
 */
package main.opalyer.homepager.first.nicechioce.data;

import java.util.ArrayList;
import java.util.List;

public class RecommendData {
    /**
     * 封装推荐数据
     */
    public List<GameFData> gameList = new ArrayList<>();
    public CondtionData condtionData = new CondtionData();

}
