/*
 * Builds a fixed ALlRankChannelData in memory without any I/O: seven image entries followed by
 * fifteen small entries. RankChannelPresenter calls loadData on a background thread and runs check
 * on the result before passing it to the view.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.mvp;

import main.opalyer.homepager.first.ranklist.channelranklist.data.ALlRankChannelData;
import main.opalyer.homepager.first.ranklist.channelranklist.data.RankChannelData;
import main.opalyer.homepager.first.ranklist.channelranklist.data.RankChannelLittleData;

public class RankChannelModel {
    /**
     * Every call creates a new object with new lists, so a caller can change the result without
     * affecting later calls.
     */
    public ALlRankChannelData loadData(){
        ALlRankChannelData allRankChannelData = new ALlRankChannelData();

        // Each entry's cId is the value RankChannelAdapter passes to OnClickEvent when that item
        // is tapped, and list order is display order.
        allRankChannelData.rankChannelDatas.add(new RankChannelData("http://pic.images.example/orange/upload/201710/33044361_37466269d90432e7c81011b19f444802.png","5","古风"));
        allRankChannelData.rankChannelDatas.add(new RankChannelData("http://pic.images.example/orange/upload/201710/33044361_0856d7932d035af2c2cf3a05df316acb.png","7","明星"));
        allRankChannelData.rankChannelDatas.add(new RankChannelData("http://pic.images.example/orange/upload/201708/15841049_bb46b313508f92a18a70af286bd3696e.png","15","现代"));
        // This entry and the three after it are identical, so the adapter shows four separate
        // items that all report cId "241" when tapped.
        allRankChannelData.rankChannelDatas.add(new RankChannelData("http://pic.images.example/orange/upload/201710/33044361_dd8b9c2af42ef79003233f35fe0f6ba0.png","241","架空"));
        allRankChannelData.rankChannelDatas.add(new RankChannelData("http://pic.images.example/orange/upload/201710/33044361_dd8b9c2af42ef79003233f35fe0f6ba0.png","241","架空"));
        allRankChannelData.rankChannelDatas.add(new RankChannelData("http://pic.images.example/orange/upload/201710/33044361_dd8b9c2af42ef79003233f35fe0f6ba0.png","241","架空"));
        allRankChannelData.rankChannelDatas.add(new RankChannelData("http://pic.images.example/orange/upload/201710/33044361_dd8b9c2af42ef79003233f35fe0f6ba0.png","241","架空"));


        // Every small entry uses cId "1", so the id cannot tell these entries apart. Only CName
        // differs, and some names are long enough that the text item must cope with long text.
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1", "宫斗宅得到的所多多撒多付地方第三方史蒂夫阿斯蒂芬阿萨德发"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","甜宠"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","橙莱坞"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","第二人称"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","升官发财纳妾大家好，才是真的啊都是的放大阿萨"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","生存与"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","快意人生"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","娱乐圈"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","易水潇潇"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","六趣"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","橙光"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","好莱坞"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","人生"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","灰度"));
        allRankChannelData.rankChannelLittleDatas.add(new RankChannelLittleData("1","ABC"));
        return allRankChannelData;
    }
}
