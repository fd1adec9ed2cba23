/*
 * One game entry kept as six Strings, bound by Gson from snake_case keys. writeToParcel and the
 * Parcel constructor move the six fields in the same fixed order, so an instance can travel
 * between Android components through CREATOR.
 */
package main.opalyer.homepager.first.hall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * 编辑推荐收藏的游戏数据
 */

public class EditorFavData extends DataBase implements Parcelable
{
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("gname")
    public String gname;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("author_uname")
    public String authorUname;
    /**
     * Arrives as text such as "35", so parse it before any arithmetic.
     */
    @SerializedName("flower")
    public String flower;
    @SerializedName("release_word_sum")
    public String releaseWordSum;

    /**
     * Must read in the order writeToParcel writes; a mismatch silently moves values into the wrong
     * fields.
     */
    public EditorFavData(Parcel in)
    {
        this.gindex = in.readString();
        this.gname = in.readString();
        this.realThumb = in.readString();
        this.authorUname = in.readString();
        this.flower = in.readString();
        this.releaseWordSum = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(gindex);
        dest.writeString(gname);
        dest.writeString(realThumb);
        dest.writeString(authorUname);
        dest.writeString(flower);
        dest.writeString(releaseWordSum);
    }

    public static final Creator<EditorFavData> CREATOR = new Creator<EditorFavData>()
    {
        @Override
        public EditorFavData createFromParcel(Parcel source)
        {
            return new EditorFavData(source);
        }

        @Override
        public EditorFavData[] newArray(int size)
        {
            return new EditorFavData[size];
        }
    };
}
