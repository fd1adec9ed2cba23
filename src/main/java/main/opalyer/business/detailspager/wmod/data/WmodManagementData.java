/*
 * Holds a mod's size, name and cast list, mapped by Gson from the size, mod_name and cv_list JSON
 * fields. As a Parcelable, the object can travel between Android components. Each CvListBean entry
 * pairs a role name and id with the auer_name value. Entries are parcelled the same way, nested
 * inside the outer parcel's typed list.
 */
package main.opalyer.business.detailspager.wmod.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class WmodManagementData extends DataBase implements Parcelable {

    @SerializedName("size")
    private String size;
    @SerializedName("mod_name")
    private String modName;
    @SerializedName("cv_list")
    private List<CvListBean> cvList;

    /**
     * Reads fields in exactly the order writeToParcel writes them: string, string, then a typed
     * list. Changing one order without the other corrupts every field after the change.
     */
    protected WmodManagementData(Parcel in) {
        size = in.readString();
        modName = in.readString();
        cvList = in.createTypedArrayList(CvListBean.CREATOR);
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field by name to rebuild instances.
     */
    public static final Creator<WmodManagementData> CREATOR = new Creator<WmodManagementData>() {
        @Override
        public WmodManagementData createFromParcel(Parcel in) {
            return new WmodManagementData(in);
        }

        @Override
        public WmodManagementData[] newArray(int size) {
            return new WmodManagementData[size];
        }
    };

    public List<CvListBean> getCvList() {
        return cvList;
    }

    public String getModName() {
        return modName;
    }

    public String getSize() {
        return size;
    }

    public void setCvList(List<CvListBean> cvList) {
        this.cvList = cvList;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(size);
        dest.writeString(modName);
        // writeTypedList records a null list in a form that createTypedArrayList reads back as
        // null, so a missing cast list survives the round trip.
        dest.writeTypedList(cvList);
    }

    public static class CvListBean extends DataBase implements Parcelable {

        @SerializedName("role_name")
        private String roleName;
        @SerializedName("role_id")
        private int roleId;
        @SerializedName("auer_name")
        private String auerName;

        /**
         * The order must match writeToParcel below: string, int, string. An absent roleId from
         * JSON arrives here as 0.
         */
        protected CvListBean(Parcel in) {
            roleName = in.readString();
            roleId = in.readInt();
            auerName = in.readString();
        }

        public static final Creator<CvListBean> CREATOR = new Creator<CvListBean>() {
            @Override
            public CvListBean createFromParcel(Parcel in) {
                return new CvListBean(in);
            }

            @Override
            public CvListBean[] newArray(int size) {
                return new CvListBean[size];
            }
        };

        public String getAuerName() {
            return auerName;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setAuerName(String auerName) {
            this.auerName = auerName;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roleName);
            dest.writeInt(roleId);
            dest.writeString(auerName);
        }
    }
}
