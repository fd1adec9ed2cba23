package main.opalyer.homepager.first.nicechioce.data;

import java.util.List;

import main.opalyer.homepager.first.hall.data.CustomChannel;

/**
 * 封装频道的数据，更容易取值
 */
public class ChanneAllData {
    //全部频道数据
    public List<ChannelDataBean> channelDataList;
    //编辑推荐频道数据，为了避免第一次的时候空指针异常
    public CustomChannel customChannel = new CustomChannel();
    //全部频道数据
    public ChannelDataBean channelData = new ChannelDataBean();


}
