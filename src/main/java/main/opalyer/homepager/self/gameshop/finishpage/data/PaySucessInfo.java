/*
 * Carries the payment-success summary between Android components as a Parcelable. Each GiftInfo
 * writes its title, image path and image resource id. The outer object writes its two strings and
 * then both lists as typed lists of GiftInfo. Reading uses the same order, so writeToParcel and
 * the Parcel constructor must stay field-for-field in step.
 */
package main.opalyer.homepager.self.gameshop.finishpage.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.data
 * @ClassName:PaySucessInfo
 * @all:封装支付成功后的信息,title:主标题内容;
 * Content:点券详情
 * giftInfoList:赠送信息列表
 * giftInfoImgPath:礼包图片地址
 * giftInfoImgID:自带的图片资源ID
 * addInfoList:增值信息列表
 */

public class PaySucessInfo extends DataBase implements Parcelable {
    public String title;
    public String Content;
    public List<GiftInfo> giftInfoList;
    public List<GiftInfo> addInfoList;

    public PaySucessInfo() {
        this.title = "";
        this.Content = "";
        this.giftInfoList = new ArrayList<>();
        this.addInfoList = new ArrayList<>();
    }

    public static class GiftInfo extends DataBase implements Parcelable {
        public String giftInfoTitle;
        public String giftInfoImgPath;
        /**
         * Starts at -1 in the default constructor; the Parcel round trip keeps whatever value was
         * set.
         */
        public int giftInfoImgID ;

        public GiftInfo() {
            giftInfoTitle = "";
            giftInfoImgPath = "";
            giftInfoImgID  = -1;
        }

        /**
         * Reads the three fields in the order writeToParcel wrote them; swapping the two
         * readString calls would silently exchange title and path.
         */
        protected GiftInfo(Parcel in) {
            giftInfoTitle =  in.readString();
            giftInfoImgPath =  in.readString();
            giftInfoImgID =  in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(giftInfoTitle);
            parcel.writeString(giftInfoImgPath);
            parcel.writeInt(giftInfoImgID);
        }

        public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
            @Override
            public GiftInfo createFromParcel(Parcel parcel) {
                return new GiftInfo(parcel);
            }

            @Override
            public GiftInfo[] newArray(int i) {
                return new GiftInfo[i];
            }
        };
    }

    /**
     * Private, so instances from a Parcel come only through CREATOR. The lists are rebuilt by
     * GiftInfo.CREATOR to match writeTypedList in writeToParcel, and a list written as null comes
     * back null.
     */
    private PaySucessInfo(Parcel in) {
        title = in.readString();
        Content = in.readString();
        giftInfoList = in.createTypedArrayList(GiftInfo.CREATOR);
        addInfoList = in.createTypedArrayList(GiftInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(Content);
        parcel.writeTypedList(giftInfoList);
        parcel.writeTypedList(addInfoList);
    }

    public static final Creator<PaySucessInfo> CREATOR = new Creator<PaySucessInfo>() {
        @Override
        public PaySucessInfo createFromParcel(Parcel parcel) {
            return new PaySucessInfo(parcel);
        }

        @Override
        public PaySucessInfo[] newArray(int i) {
            return new PaySucessInfo[i];
        }
    };
}
