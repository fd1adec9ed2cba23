/*
 * Holds state for two parallel feeds, editor and all, each with its own ChannelScreenCondition,
 * game list and over flag, plus a CustomData and a sort type.
 */
package main.opalyer.homepager.first.nicechioce.data;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.homepager.first.hall.data.CustomData;

/**
 * 封装频道数据
 */
public class ChannelEncapsulationData {
    /**
     * Both over flags start at 0 and share their names with ChannelChildData's editorOverFlag and
     * allOverFlag.
     */
    public int editorOverFlag = 0;
    public int allOverFlag = 0;
    //封装编辑推荐频道数据的条件
    public ChannelScreenCondition editorCondition = new ChannelScreenCondition();
    //封装全部频道数据的条件
    public ChannelScreenCondition allCondition = new ChannelScreenCondition();
    //编辑推荐的频道数据
    public List<GameFData> editorDataList = new ArrayList<>();
    //全部频道的频道数据
    public List<GameFData> allDataList = new ArrayList<>();
    //封装自定义的频道数据
    public CustomData customData;
    //默认为全部排序
    public int sortType = 0;
}
