/*
 * Holds the onboarding tag data that arrives as JSON with a male_user and a women_user section,
 * each carrying guide text and a list of selectable tags. The whole tree can also be passed
 * through Android Parcels. Gson fills the fields through the SerializedName keys. For parceling,
 * each class's writeToParcel and its Parcel constructor must handle the fields in the same order,
 * and the nested CREATOR objects rebuild the child objects. TagInfoBean adds an isChoose selection
 * flag that has no SerializedName key and travels in the parcel as a single byte.
 */
package main.opalyer.splash.firstin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class GirlLableBean extends DataBase implements Parcelable {

    /**
     * Either section may be null when the JSON lacks it; writeParcelable and readParcelable carry
     * a null through unchanged.
     */
    @SerializedName("male_user")
    private MaleUserBean maleUser;
    @SerializedName("women_user")
    private WomenUserBean womenUser;

    /**
     * Reads the two sections in the same order writeToParcel writes them. The nested classes'
     * class loaders are passed so the Parcel can instantiate them by the class name it stored.
     */
    protected GirlLableBean(Parcel in) {
        maleUser = in.readParcelable(MaleUserBean.class.getClassLoader());
        womenUser = in.readParcelable(WomenUserBean.class.getClassLoader());
    }

    /**
     * Used by the Parcel framework to rebuild instances, for example when this object is read back
     * from an Intent extra.
     */
    public static final Creator<GirlLableBean> CREATOR = new Creator<GirlLableBean>() {
        @Override
        public GirlLableBean createFromParcel(Parcel in) {
            return new GirlLableBean(in);
        }

        @Override
        public GirlLableBean[] newArray(int size) {
            return new GirlLableBean[size];
        }
    };

    public MaleUserBean getMaleUser() {
        return maleUser;
    }

    public WomenUserBean getWomenUser() {
        return womenUser;
    }

    public void setMaleUser(MaleUserBean maleUser) {
        this.maleUser = maleUser;
    }

    public void setWomenUser(WomenUserBean womenUser) {
        this.womenUser = womenUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: the male section first, then the female
     * section.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.maleUser, flags);
        dest.writeParcelable(this.womenUser, flags);
    }

    /**
     * Section for male users: a title, two guide messages and the tag list.
     */
    public static class MaleUserBean extends DataBase implements Parcelable {
        @SerializedName("guide_msg")
        private String guideMsg;
        @SerializedName("guide_msg1")
        private String guideMsg1;
        @SerializedName("guide_title")
        private String guideTitle;
        @SerializedName("tag_info")
        private List<TagInfoBean> tagInfo;

        /**
         * Reads three strings and then the tag list, mirroring writeToParcel; createTypedArrayList
         * returns null when a null list was written.
         */
        protected MaleUserBean(Parcel in) {
            guideMsg = in.readString();
            guideMsg1 = in.readString();
            guideTitle = in.readString();
            tagInfo = in.createTypedArrayList(TagInfoBean.CREATOR);
        }

        public static final Creator<MaleUserBean> CREATOR = new Creator<MaleUserBean>() {
            @Override
            public MaleUserBean createFromParcel(Parcel in) {
                return new MaleUserBean(in);
            }

            @Override
            public MaleUserBean[] newArray(int size) {
                return new MaleUserBean[size];
            }
        };

        public String getGuideMsg() {
            return guideMsg;
        }

        public String getGuideMsg1() {
            return guideMsg1;
        }

        public String getGuideTitle() {
            return guideTitle;
        }

        public List<TagInfoBean> getTagInfo() {
            return tagInfo;
        }

        public void setGuideMsg(String guideMsg) {
            this.guideMsg = guideMsg;
        }

        public void setGuideMsg1(String guideMsg1) {
            this.guideMsg1 = guideMsg1;
        }

        public void setGuideTitle(String guideTitle) {
            this.guideTitle = guideTitle;
        }

        public void setTagInfo(List<TagInfoBean> tagInfo) {
            this.tagInfo = tagInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here defines the layout the constructor above reads, so any new field
         * must be added at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.guideMsg);
            dest.writeString(this.guideMsg1);
            dest.writeString(this.guideTitle);
            dest.writeTypedList(this.tagInfo);
        }
    }

    /**
     * One selectable tag: a numeric id, a name and a description from JSON, plus isChoose, which
     * records whether the user picked it.
     */
    public static class TagInfoBean extends DataBase implements Parcelable {
        @SerializedName("tid")
        private int tid;
        @SerializedName("tname")
        private String tname;
        @SerializedName("tdesc")
        private String tdesc;
        /**
         * Starts false for each new object and is kept across parcels by the byte that
         * writeToParcel writes.
         */
        private boolean isChoose = false;

        protected TagInfoBean(Parcel in) {
            tid = in.readInt();
            tname = in.readString();
            tdesc = in.readString();
            // Any non-zero byte reads as true; writeToParcel writes only 1 for true and 0 for
            // false.
            isChoose = in.readByte() != 0;
        }

        public static final Creator<TagInfoBean> CREATOR = new Creator<TagInfoBean>() {
            @Override
            public TagInfoBean createFromParcel(Parcel in) {
                return new TagInfoBean(in);
            }

            @Override
            public TagInfoBean[] newArray(int size) {
                return new TagInfoBean[size];
            }
        };

        public int getTid() {
            return tid;
        }

        public String getTname() {
            return tname;
        }

        public String getTdesc() {
            return tdesc;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public void setTdesc(String tdesc) {
            this.tdesc = tdesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.tid);
            dest.writeString(this.tname);
            dest.writeString(this.tdesc);
            dest.writeByte((byte) (this.isChoose ? 1 : 0));
        }
    }

    /**
     * Section for female users, with a single guide message and its own tag list; it shares
     * TagInfoBean with the male section.
     */
    public static class WomenUserBean extends DataBase implements Parcelable {

        @SerializedName("guide_msg")
        private String guideMsg;

        @SerializedName("tag_info")
        private List<TagInfoBean> tagInfo;

        /**
         * Reads the message and then the tag list, matching the order in writeToParcel.
         */
        protected WomenUserBean(Parcel in) {
            guideMsg = in.readString();
            tagInfo = in.createTypedArrayList(TagInfoBean.CREATOR);
        }

        public static final Creator<WomenUserBean> CREATOR = new Creator<WomenUserBean>() {
            @Override
            public WomenUserBean createFromParcel(Parcel in) {
                return new WomenUserBean(in);
            }

            @Override
            public WomenUserBean[] newArray(int size) {
                return new WomenUserBean[size];
            }
        };

        public String getGuideMsg() {
            return guideMsg;
        }

        public List<TagInfoBean> getTagInfo() {
            return tagInfo;
        }

        public void setGuideMsg(String guideMsg) {
            this.guideMsg = guideMsg;
        }

        public void setTagInfo(List<TagInfoBean> tagInfo) {
            this.tagInfo = tagInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.guideMsg);
            dest.writeTypedList(this.tagInfo);
        }
    }
}
