/*
 * Carries a count and a list of role entries (name and id) that Gson parses from JSON and Android
 * passes between components as a Parcelable. writeToParcel writes the count and then the list as a
 * Parcelable array, and the Parcel constructor reads them back in that order. Each ListBean does
 * the same for its two strings. Changing the order on one side without the other breaks reading.
 */
package main.opalyer.business.gamedetail.record.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import main.opalyer.Data.DataBase;

public class DDubModData extends DataBase implements Parcelable {
    public static final Creator<DDubModData> CREATOR = new Creator<DDubModData>() {
        @Override
        public DDubModData createFromParcel(Parcel source) {
            return new DDubModData(source);
        }

        @Override
        public DDubModData[] newArray(int size) {
            return new DDubModData[size];
        }
    };
    /**
     * count : 2
     * list : [{"role_name":"路人","role_id":"152346-1-10"},{"role_name":"路人","role_id":"152346-1-10"}]
     */

    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private List<ListBean> list;


    /**
     * Reads in the same order writeToParcel writes: the int count first, then the array.
     */
    protected DDubModData(Parcel in) {
        count = in.readInt();
        Parcelable[] data = in.readParcelableArray(ListBean.class.getClassLoader());
        // The untyped Parcelable array is copied into a ListBean array of the same length, so
        // toArray fills targets in place; for example, 2 entries give a ListBean[2]. Wrapping the
        // result in Arrays.asList gives a fixed-size list, on which add or remove throws
        // UnsupportedOperationException.
        ListBean[] targets = new ListBean[data.length];
        list = Arrays.asList(Arrays.asList(data).toArray(targets));

    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        // list must be non-null here. Each element is written through ListBean.writeToParcel with
        // the same flags.
        dest.writeParcelableArray(list.toArray(new ListBean[list.size()]), flags);
    }

    public static class ListBean extends DataBase implements Parcelable {
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
        /**
         * role_name : 路人
         * role_id : 152346-1-10
         */

        @SerializedName("role_name")
        private String roleName;
        /**
         * Written and read with writeString/readString, so the id stays a String both ways.
         */
        @SerializedName("role_id")
        private String roleId;
        /**
         * Reads roleName before roleId, matching the order in writeToParcel below.
         */
        protected ListBean(Parcel in) {
            roleName = in.readString();
            roleId = in.readString();
        }

        @Override
        public void check() {
            super.check();
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roleName);
            dest.writeString(roleId);
        }
    }
}
