/*
 * Gson maps one page of role mods, a total count plus a list of entries, into these types, and
 * both types are also Parcelable so they can be passed between Android components. Each
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor reads them
 * back in exactly that order. Any field added to either type has to go into both methods at the
 * same position, or every later field is read from the wrong bytes.
 */
package main.opalyer.business.dubmodlist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DubRoleModData extends DataBase implements Parcelable {

    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Only delegates to the inherited check, so entries in the list get no checking here.
     */
    @Override
    public void check() {
        super.check();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Reads count first and then the list, mirroring writeToParcel. A list written as null comes
     * back as null, not as an empty list.
     */
    protected DubRoleModData(Parcel in) {
        count = in.readInt();
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild the object from a parcel and to size typed arrays.
     */
    public static final Creator<DubRoleModData> CREATOR = new Creator<DubRoleModData>() {
        @Override
        public DubRoleModData createFromParcel(Parcel in) {
            return new DubRoleModData(in);
        }

        @Override
        public DubRoleModData[] newArray(int size) {
            return new DubRoleModData[size];
        }
    };



    /**
     * A single mod entry in the page. Its JSON keys are given by the SerializedName annotations,
     * while the accessors use underscore names that echo those keys.
     */
    public static class ListBean  extends DataBase implements Parcelable {

        @SerializedName("wmod_name")
        private String wmodName;
        @SerializedName("author_uid")
        private String authorUid;
        @SerializedName("wmod_id")
        private String wmodId;
        @SerializedName("use_type")
        private String useType;
        @SerializedName("buy_flower")
        private String buyFlower;
        @SerializedName("wmod_status")
        private String wmodStatus;
        @SerializedName("rolestr")
        private String rolestr;
        @SerializedName("percent")
        private int percent;
        /**
         * The JSON key audioUserName is stored in the field authorinfo, so the JSON name and the
         * Java name differ here.
         */
        @SerializedName("audioUserName")
        private String authorinfo;
        @SerializedName("is_own")
        private int isOwn;

        /**
         * A public flag with no SerializedName, so Gson binds it under its own field name. It
         * defaults to false and is carried through the parcel as one byte.
         */
        public boolean isChoose = false;

        public String getWmod_name() {
            return wmodName;
        }

        public void setWmod_name(String wmodName) {
            this.wmodName = wmodName;
        }

        public String getAuthor_uid() {
            return authorUid;
        }

        public void setAuthor_uid(String authorUid) {
            this.authorUid = authorUid;
        }

        public String getWmod_id() {
            return wmodId;
        }

        public void setWmod_id(String wmodId) {
            this.wmodId = wmodId;
        }

        public String getUse_type() {
            return useType;
        }

        public void setUse_type(String useType) {
            this.useType = useType;
        }

        public String getBuy_flower() {
            return buyFlower;
        }

        public void setBuy_flower(String buyFlower) {
            this.buyFlower = buyFlower;
        }

        public String getWmod_status() {
            return wmodStatus;
        }

        public void setWmod_status(String wmodStatus) {
            this.wmodStatus = wmodStatus;
        }

        public String getRolestr() {
            return rolestr;
        }

        public void setRolestr(String rolestr) {
            this.rolestr = rolestr;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getAuthorinfo() {
            return authorinfo;
        }

        public void setAuthorinfo(String authorinfo) {
            this.authorinfo = authorinfo;
        }

        public int getIs_own() {
            return isOwn;
        }

        public void setIs_own(int isOwn) {
            this.isOwn = isOwn;
        }

        /**
         * The order is the same as in writeToParcel: seven strings with the int percent after
         * rolestr, then authorinfo, isOwn and the isChoose byte.
         */
        protected ListBean(Parcel in) {
            wmodName = in.readString();
            authorUid = in.readString();
            wmodId = in.readString();
            useType = in.readString();
            buyFlower = in.readString();
            wmodStatus = in.readString();
            rolestr = in.readString();
            percent = in.readInt();
            authorinfo = in.readString();
            isOwn = in.readInt();
            // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel
            // writes.
            isChoose = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(wmodName);
            dest.writeString(authorUid);
            dest.writeString(wmodId);
            dest.writeString(useType);
            dest.writeString(buyFlower);
            dest.writeString(wmodStatus);
            dest.writeString(rolestr);
            dest.writeInt(percent);
            dest.writeString(authorinfo);
            dest.writeInt(isOwn);
            // The boolean is stored as a byte, 1 for true and 0 for false.
            dest.writeByte((byte) (isChoose ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>()
        {
            @Override
            public ListBean createFromParcel(Parcel in)
            {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size)
            {
                return new ListBean[size];
            }
        };
    }
}
