/*
 * Parcelable gift entry with a name, price, picture string and picture id, so a gift can be passed
 * inside a Parcel.
 */
package main.opalyer.business.gamedetail.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import main.opalyer.Data.DataBase;

public class GiftBean extends DataBase implements Parcelable {

    public String gift_name;
    public int price;
    public String pic;
    public int picId;

    public GiftBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (string, int, string, int); changing one
     * method without the other shifts every later field.
     */
    protected GiftBean(Parcel in) {
        gift_name = in.readString();
        price = in.readInt();
        pic = in.readString();
        picId = in.readInt();
    }

    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel in) {
            return new GiftBean(in);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gift_name);
        dest.writeInt(price);
        dest.writeString(pic);
        dest.writeInt(picId);
    }
}
