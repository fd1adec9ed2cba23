/*
 * Aggregates the sections of a page: advertisement lists, tags, several game lists, classic and
 * complete blocks, albums, catalog entries, blocks from channel hall data types, and a refresh
 * count. Fields with @SerializedName keys share most of those keys with TempFirstData,
 * TempSecondData and TempFouthData. sAd is keyed s_id here but s_ad in TempFirstData.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.homepager.first.newchannelhall.data.AdvInsertData;
import main.opalyer.homepager.first.newchannelhall.data.EditorPushData;
import main.opalyer.homepager.first.newchannelhall.data.ForLoveData;
import main.opalyer.homepager.first.newchannelhall.data.HotGameData;
import main.opalyer.homepager.first.newchannelhall.data.ImportantData;
import main.opalyer.homepager.first.newchannelhall.data.MXGameBean;
import main.opalyer.homepager.first.newchannelhall.data.NewL7Data;

public class NiceChoiceData {
    //封装当前显示的频道数据
    private List<ChannelEncapsulationData> mEncapsulationDataList = new ArrayList<>();
    @SerializedName("s_id")
    public List<SAdData> sAd = new ArrayList<>();
    @SerializedName("tags")
    public List<TagData> tags = new ArrayList<>();
    @SerializedName("editor_fav")
    public List<GameFData> editorFav = new ArrayList<>();
    @SerializedName("editor_complete")
    public List<GameFData> editorComplete = new ArrayList<>();
    @SerializedName("editor_tid")
    public EditorTidData editorTid = new EditorTidData();
    @SerializedName("welfare_ad")
    public WelgareAd welgareAd = new WelgareAd();
    @SerializedName("orange_shop")
    public OrangeShopData orangeShop = new OrangeShopData();
    @SerializedName("classic")
    public ClassicData classicData = new ClassicData();
    /**
     * completeData reuses ClassicData, so it also has overFlag, a CondtionData and setBottom.
     */
    @SerializedName("complete")
    public ClassicData completeData = new ClassicData();
    @SerializedName("a_ad")
    public List<SAdData> aAd = new ArrayList<>();
    @SerializedName("album_list")
    public List<AlbumData> albumList = new ArrayList<>();
    public List<CataLogData> cataLogDataList = new ArrayList<>();
    public EditorPushData editorPushData = new EditorPushData();
    /**
     * These channel hall blocks have no initializer and start null, unlike the lists and sections
     * above, so readers must check them before use.
     */
    public ForLoveData forloveAdv;
    //热门推荐的数据
    public HotGameData hotGameData;
    //重大栏目的数据
    public ImportantData importantData;
    public MXGameBean insertDataMX;
    //插入到顶部的广告
    public AdvInsertData insertDataHead;
    //插入到中部的广告
    public AdvInsertData insertDataCenter;
    //插入到底部的广告
    public AdvInsertData insertDataBtm;
    //最佳游戏的数据
    public NewL7Data bestGameData;
    //推荐
    public ClassicData recommendData = new ClassicData();
    //刷新次数
    public int count;

}
