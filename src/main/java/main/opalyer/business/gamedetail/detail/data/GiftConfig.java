/*
 * Parcelable gift settings: two ratios and two GiftBean lists, one for flower gifts and one for
 * point gifts.
 */
package main.opalyer.business.gamedetail.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class GiftConfig extends DataBase implements Parcelable {

    public int flower_ratio;
    public int point_ratio;
    public List<GiftBean> flower_gift;
    public List<GiftBean> point_gift;

    public GiftConfig() {
    }

    /**
     * Reads the two ratios, then the two lists, in the same order writeToParcel writes them. Each
     * list starts empty and readList fills it, using GiftBean's class loader so its entries can be
     * rebuilt as GiftBean objects.
     */
    protected GiftConfig(Parcel in) {
        flower_ratio = in.readInt();
        point_ratio = in.readInt();

        flower_gift = new ArrayList<GiftBean>();
        in.readList(flower_gift, GiftBean.class.getClassLoader());

        point_gift = new ArrayList<GiftBean>();
        in.readList(point_gift, GiftBean.class.getClassLoader());
    }

    public static final Creator<GiftConfig> CREATOR = new Creator<GiftConfig>() {
        @Override
        public GiftConfig createFromParcel(Parcel in) {
            return new GiftConfig(in);
        }

        @Override
        public GiftConfig[] newArray(int size) {
            return new GiftConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flower_ratio);
        dest.writeInt(point_ratio);
        dest.writeList(flower_gift);
        dest.writeList(point_gift);
    }
}
