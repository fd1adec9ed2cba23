/*
 * Maps the top-level JSON of the recharge advert response through Gson's SerializedName keys.
 * PayFinishPageModel reads data, and for the recommended-game request also adtitle. The channel
 * fields are only carried along, and plain getters and setters expose each field.
 */
package main.opalyer.homepager.self.gameshop.finishpage.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.data
 * @ClassName:PaySucessGameBese
 * @all:第一层数据
 */
public class PaySucessGameBese extends DataBase {

    /**
     * adtitle : 充值成功页推荐位
     * channelid : 0
     * channelname : 0
     * chnnetype : 0
     * data : [{"adimg":"xxxxxxxxxxxx","adlink":"xxxxxxxxxxxx","adname":"xxxxxxxxxxxx","adsort":"xxxxxxxxxxxx","adtype":"xxxxxxxxxxxx","classic_flag":"xxxxxxxxxxxx","complete_flag":"xxxxxxxxxxxx","gindex":"xxxxxxxxxxxx","if_new":"xxxxxxxxxxxx","if_update":"xxxxxxxxxxxx","is_editor_love":"xxxxxxxxxxxx"}]
     */

    @SerializedName("adtitle")
    private String adtitle;
    @SerializedName("channelid")
    private String channelid;
    @SerializedName("channelname")
    private String channelname;
    /**
     * Unlike the other channel fields, chnnetype is an int, so a non-numeric value in the JSON
     * makes Gson fail the whole parse.
     */
    @SerializedName("chnnetype")
    private int chnnetype;
    /**
     * Stays null when the response has no data key; the model checks for null and empty before
     * using it.
     */
    @SerializedName("data")
    private List<PaySucessGameInfo> data;

    public String getAdtitle() {
        return adtitle;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getChannelname() {
        return channelname;
    }

    public int getChnnetype() {
        return chnnetype;
    }

    public List<PaySucessGameInfo> getData() {
        return data;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public void setChnnetype(int chnnetype) {
        this.chnnetype = chnnetype;
    }

    public void setData(List<PaySucessGameInfo> data) {
        this.data = data;
    }
}
