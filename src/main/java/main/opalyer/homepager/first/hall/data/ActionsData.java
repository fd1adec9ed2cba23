/*
 * A Parcelable record of one activity entry as sent by the server, with every field kept as a
 * String. Gson fills it by SerializedName keys. To pass an entry between Android components,
 * writeToParcel writes the ten strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package main.opalyer.homepager.first.hall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class ActionsData extends DataBase implements Parcelable
{
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("act_id")
    public String actId;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("act_dsp_name")
    public String actDspName;
    @SerializedName("add_date")
    public String addDate;
    @SerializedName("act_img_url")
    public String actImgUrl;
    @SerializedName("status")
    public String status;
    @SerializedName("act_type")
    public String actType;//活动类型 1、指定url 2、内部链接 3、游戏子菜单 4、分类导航
    @SerializedName("act_link_url")
    public String actLinkUrl;//链接url  注意：游戏子菜单，该字段为该游戏子菜单的game_index。

    /**
     * Reads in exactly writeToParcel's order; adding, removing or reordering a field in one method
     * without the other shifts every later value into the wrong field.
     */
    public ActionsData(Parcel in)
    {
        this.endDate = in.readString();
        this.addTime = in.readString();
        this.actId = in.readString();
        this.startDate = in.readString();
        this.actDspName = in.readString();
        this.addDate = in.readString();
        this.actImgUrl = in.readString();
        this.status = in.readString();
        this.actType = in.readString();
        this.actLinkUrl = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(endDate);
        dest.writeString(addTime);
        dest.writeString(actId);
        dest.writeString(startDate);
        dest.writeString(actDspName);
        dest.writeString(addDate);
        dest.writeString(actImgUrl);
        dest.writeString(status);
        dest.writeString(actType);
        dest.writeString(actLinkUrl);

    }

    /**
     * Parcelable requires this exact name, and Android finds it by reflection when unparceling.
     */
    public static final Creator<ActionsData> CREATOR = new Creator<ActionsData>()
    {
        @Override
        public ActionsData createFromParcel(Parcel source)
        {
            return new ActionsData(source);
        }

        @Override
        public ActionsData[] newArray(int size)
        {
            return new ActionsData[size];
        }
    };
}
