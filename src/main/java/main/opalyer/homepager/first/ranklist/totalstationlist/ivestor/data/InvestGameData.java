/*
 * Gson model of one game in the investor lists, carrying its index, name, guid, thumbnail and
 * flower count.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import com.google.gson.annotations.SerializedName;

public class InvestGameData {

    /**
     * The adapter shows this through OrgUtils.numToStringFour between two string resources.
     */
    @SerializedName("flower_num")
    public int flowerNum;

    /**
     * The adapter treats 0, which is also the value left when the key is absent, as no game and
     * ignores taps on it.
     */
    @SerializedName("gindex")
    public int gindex;

    @SerializedName("gname")
    public String gname;

    @SerializedName("guid")
    public String guid;

    /**
     * Passed to ImageLoad as the source for the game's cover image.
     */
    @SerializedName("real_thumb")
    public String realThumb;

    public int getFlowerNum() {
        return flowerNum;
    }

    public void setFlowerNum(int flowerNum) {
        this.flowerNum = flowerNum;
    }

    public int getGindex() {
        return gindex;
    }

    public void setGindex(int gindex) {
        this.gindex = gindex;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getRealThumb() {
        return realThumb;
    }

    public void setRealThumb(String realThumb) {
        this.realThumb = realThumb;
    }
}
