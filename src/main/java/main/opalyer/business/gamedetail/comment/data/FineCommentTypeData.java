/*
 * Holds the list of fine-comment types (type id, pid, name, count), mapped by Gson keys and passed
 * between Android components as a Parcelable. The outer object writes the list with writeTypedList
 * and rebuilds it with createTypedArrayList through the nested CREATOR. Each FineTypeListBean
 * writes its four fields in a fixed order, and its Parcel constructor reads them back in that same
 * order.
 */
package main.opalyer.business.gamedetail.comment.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class FineCommentTypeData extends DataBase implements Parcelable {

    @SerializedName("fine_type_list")
    private List<FineTypeListBean> fineTypeList;

    protected FineCommentTypeData(Parcel in) {
        // A null list is written as a count of -1, and createTypedArrayList then returns null, so
        // a null list survives the round trip as null.
        this.fineTypeList = in.createTypedArrayList(FineTypeListBean.CREATOR);
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<FineCommentTypeData> CREATOR = new Creator<FineCommentTypeData>() {
        @Override
        public FineCommentTypeData createFromParcel(Parcel source) {
            return new FineCommentTypeData(source);
        }

        @Override
        public FineCommentTypeData[] newArray(int size) {
            return new FineCommentTypeData[size];
        }
    };

    /**
     * Returns the held list itself, so changes made by a caller show up in this object.
     */
    public List<FineTypeListBean> getFineTypeList() {
        return fineTypeList;
    }

    public void setFineTypeList(List<FineTypeListBean> fineTypeList) {
        this.fineTypeList = fineTypeList;
    }

    public static class FineTypeListBean extends DataBase implements Parcelable {

        @SerializedName("type_id")
        private int typeId;
        @SerializedName("pid")
        private int pid;
        @SerializedName("type_name")
        private String typeName;
        @SerializedName("count")
        private int count;

        /**
         * The read order pid, typeId, typeName, count must match writeToParcel. Because pid and
         * typeId are both ints, swapping them would silently mix them up instead of failing.
         */
        protected FineTypeListBean(Parcel in) {
            pid = in.readInt();
            typeId = in.readInt();
            typeName = in.readString();
            count = in.readInt();
        }

        public static final Creator<FineTypeListBean> CREATOR = new Creator<FineTypeListBean>() {
            @Override
            public FineTypeListBean createFromParcel(Parcel in) {
                return new FineTypeListBean(in);
            }

            @Override
            public FineTypeListBean[] newArray(int size) {
                return new FineTypeListBean[size];
            }
        };

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pid);
            dest.writeInt(typeId);
            dest.writeString(typeName);
            dest.writeInt(count);

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fineTypeList);
    }
}
