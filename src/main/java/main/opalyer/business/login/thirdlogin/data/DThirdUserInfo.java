/*
 * Holds the profile and credentials from a third-party login and can be passed between Android
 * components as a Parcelable. All seven fields start as empty strings, but the seven-argument
 * constructor stores whatever it is given, including null. writeToParcel writes the fields in a
 * fixed order and the Parcel constructor reads them back in that same order, so the two must
 * always change together. check and displayAll only defer to DataBase.
 */
package main.opalyer.business.login.thirdlogin.data;

import android.os.Parcel;
import android.os.Parcelable;

import main.opalyer.Data.DataBase;

public class DThirdUserInfo extends DataBase implements Parcelable {
    public String nickName = "";
    public String openId = "";
    public String headPath = "";
    public String platPormName = "";
    public String platPormType = "";
    public String token = "";
    public String unionid = "";

    public DThirdUserInfo() {
    }

    /**
     * Only CREATOR calls this. Each readString must match the position of its writeString in
     * writeToParcel, or the values land in the wrong fields.
     */
    protected DThirdUserInfo(Parcel in) {
        this.nickName = in.readString();
        this.openId = in.readString();
        this.headPath = in.readString();
        this.platPormName = in.readString();
        this.platPormType = in.readString();
        this.token = in.readString();
        this.unionid = in.readString();
    }

    /**
     * Parameter order differs from field order: token comes before platPormType. ThirdLogin's
     * calls depend on this order.
     */
    public DThirdUserInfo(String nickName, String openId, String headPath, String platPormName, String token, String platPormType, String unionid) {
        this.nickName = nickName;
        this.openId = openId;
        this.headPath = headPath;
        this.platPormName = platPormName;
        this.token = token;
        this.platPormType = platPormType;
        this.unionid = unionid;
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public String toString() {
        return "DThirdUserInfo{" +
                "nickName='" + nickName + '\'' +
                ", openId='" + openId + '\'' +
                ", headPath='" + headPath + '\'' +
                ", platPormName='" + platPormName + '\'' +
                ", platPormType='" + platPormType + '\'' +
                ", token='" + token + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.openId);
        dest.writeString(this.headPath);
        dest.writeString(this.platPormName);
        dest.writeString(this.platPormType);
        dest.writeString(this.token);
        dest.writeString(this.unionid);
    }

    /**
     * Android uses this to rebuild instances from a parcel. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<DThirdUserInfo> CREATOR = new Parcelable.Creator<DThirdUserInfo>() {
        @Override
        public DThirdUserInfo createFromParcel(Parcel source) {
            return new DThirdUserInfo(source);
        }

        @Override
        public DThirdUserInfo[] newArray(int size) {
            return new DThirdUserInfo[size];
        }
    };
}
