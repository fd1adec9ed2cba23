/*
 * Holds one game entry of six String fields and two int counts, filled by Gson from the annotated
 * keys or rebuilt from an Android Parcel. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR is how the Parcel framework reaches that
 * constructor.
 */
package main.opalyer.business.channeltype.fragments.channelfine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class GameBean extends DataBase implements Parcelable {

    /**
     * gindex :
     * gname :
     * real_thumb :
     * fv_times :
     * author_uid :
     * author_uname :
     * flower : 0
     * release_word_sum : 0
     */

    @SerializedName("gindex")
    private String gindex;
    @SerializedName("gname")
    private String gname;
    @SerializedName("real_thumb")
    private String realThumb;
    @SerializedName("fv_times")
    private String fvTimes;
    @SerializedName("author_uid")
    private String authorUid;
    @SerializedName("author_uname")
    private String authorUname;
    /**
     * int, so a missing flower reads 0; Gson throws on a non-numeric value here, as it does for
     * release_word_sum.
     */
    @SerializedName("flower")
    private int flower;
    @SerializedName("release_word_sum")
    private int releaseWordSum;

    /**
     * Reads six strings then two ints to mirror writeToParcel; changing one side alone shifts
     * values into the wrong fields, e.g. swapping gname and realThumb only here would put the
     * thumbnail text in gname.
     */
    public GameBean(Parcel in) {
        gindex = in.readString();
        gname = in.readString();
        realThumb = in.readString();
        fvTimes = in.readString();
        authorUid = in.readString();
        authorUname = in.readString();
        flower = in.readInt();
        releaseWordSum = in.readInt();
    }

    /**
     * Android finds this static field by reflection when reading a Parcelable, as
     * readParcelableArray in DChannelArticleFour does.
     */
    public static final Creator<GameBean> CREATOR = new Creator<GameBean>() {
        @Override
        public GameBean createFromParcel(Parcel in) {
            return new GameBean(in);
        }

        @Override
        public GameBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new GameBean[size];
        }
    };

    public String getGindex() {
        return gindex;
    }

    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getRealThumb() {
        return realThumb;
    }

    public void setRealThumb(String realThumb) {
        this.realThumb = realThumb;
    }

    public String getFvTimes() {
        return fvTimes;
    }

    public void setFvTimes(String fvTimes) {
        this.fvTimes = fvTimes;
    }

    public String getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(String authorUid) {
        this.authorUid = authorUid;
    }

    public String getAuthorUname() {
        return authorUname;
    }

    public void setAuthorUname(String authorUname) {
        this.authorUname = authorUname;
    }

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public int getReleaseWordSum() {
        return releaseWordSum;
    }

    public void setReleaseWordSum(int releaseWordSum) {
        this.releaseWordSum = releaseWordSum;
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * Needed because the Parcel constructor removes the implicit one; Gson uses it when building
     * entries from JSON.
     */
    public GameBean() {
    }

    @Override
    public int describeContents() {
        // 0 because the bean writes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records null and the matching readString returns
        // null.
        dest.writeString(gindex);
        dest.writeString(gname);
        dest.writeString(realThumb);
        dest.writeString(fvTimes);
        dest.writeString(authorUid);
        dest.writeString(authorUname);
        dest.writeInt(flower);
        dest.writeInt(releaseWordSum);
    }
}
