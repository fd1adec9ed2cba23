/*
 * Holds the hard_word list of game entries parsed by Gson, and makes both the wrapper and each
 * entry Parcelable so they can travel in a Parcel. The wrapper writes its list as a parcelable
 * array and rebuilds a list from that array when read. Each ListBean writes seven strings in a
 * fixed order, and its Parcel constructor reads them back in the same order. Reordering either
 * side alone would put values into the wrong fields.
 */
package main.opalyer.business.channeltype.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import main.opalyer.Data.DataBase;

public class DDiligentUpdatas  extends DataBase implements Parcelable{

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DDiligentUpdatas> CREATOR = new Creator<DDiligentUpdatas>() {
        @Override
        public DDiligentUpdatas createFromParcel(Parcel in) {
            return new DDiligentUpdatas(in);
        }

        @Override
        public DDiligentUpdatas[] newArray(int size) {
            return new DDiligentUpdatas[size];
        }
    };

    @SerializedName("hard_word")
    private List<ListBean> hardWord;

    /**
     * Reads the array written by writeToParcel, using ListBean's class loader so its CREATOR can
     * be found. The elements are copied into a ListBean array of the same length and wrapped with
     * Arrays.asList. For example, 3 entries give an array of length 3 and a list of size 3. That
     * list is fixed-size: add or remove throws UnsupportedOperationException, so replace it
     * through setList instead.
     */
    protected DDiligentUpdatas(Parcel in) {
        Parcelable[] temp = in.readParcelableArray(ListBean.class.getClassLoader());
        List<Parcelable> t = Arrays.asList(temp);
        int size  = temp.length;
        hardWord = Arrays.asList(t.toArray(new ListBean[size]));
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Named getList and setList, but they read and write the hardWord field mapped from hard_word.
     */
    public List<ListBean> getList() {
        return hardWord;
    }

    public void setList(List<ListBean> list) {
        this.hardWord = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // hardWord must not be null here, since size() dereferences it. An empty list writes an
        // empty array, which is read back as an empty list.
        int size = hardWord.size();
        ListBean[] temp = hardWord.toArray(new ListBean[size]);
        dest.writeParcelableArray(temp,flags);
    }


    public static class ListBean extends DataBase implements Parcelable{
        @SerializedName("check_level")
        private String checkLevel;
        @SerializedName("gname")
        private String gname;
        @SerializedName("author_uid")
        private String authorUid;
        @SerializedName("author_uname")
        private String authorUname;
        @SerializedName("real_thumb")
        private String realThumb;
        @SerializedName("org_encode_sub_array_key")
        private String orgEncodeSubArrayKey;
        @SerializedName("gindex")
        private String gindex;

        /**
         * The read order is check_level, gindex, gname, author_uid, author_uname, real_thumb,
         * org_encode_sub_array_key. It must stay the same as the write order in writeToParcel.
         */
        protected ListBean(Parcel in) {
            setCheck_level(in.readString());
            setGindex(in.readString());
            setGname(in.readString());
            setAuthor_uid(in.readString());
            setAuthor_uname(in.readString());
            setReal_thumb(in.readString());
            setOrg_encode_sub_array_key(in.readString());
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public void check() {
            super.check();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAuthor_uid() {
            return authorUid;
        }

        public String getAuthor_uname() {
            return authorUname;
        }

        public String getCheck_level() {
            return checkLevel;
        }

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getOrg_encode_sub_array_key() {
            return orgEncodeSubArrayKey;
        }

        public String getReal_thumb() {
            return realThumb;
        }

        public void setAuthor_uid(String authorUid) {
            this.authorUid = authorUid;
        }

        public void setAuthor_uname(String authorUname) {
            this.authorUname = authorUname;
        }

        public void setCheck_level(String checkLevel) {
            this.checkLevel = checkLevel;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setOrg_encode_sub_array_key(String orgEncodeSubArrayKey) {
            this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
        }

        public void setReal_thumb(String realThumb) {
            this.realThumb = realThumb;
        }


        /**
         * Parcel's writeString accepts null and readString returns it, so null fields come back as
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(getCheck_level());
            dest.writeString(getGindex());
            dest.writeString(getGname());
            dest.writeString(getAuthor_uid());
            dest.writeString(getAuthor_uname());
            dest.writeString(getReal_thumb());
            dest.writeString(getOrg_encode_sub_array_key());
        }
    }
}
