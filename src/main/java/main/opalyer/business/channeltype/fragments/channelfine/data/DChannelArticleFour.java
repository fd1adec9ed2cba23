/*
 * Holds a list object whose new key carries game entries, which Gson fills from JSON and which
 * ListBean can also write to and rebuild from an Android Parcel as one Parcelable array of
 * GameBean.
 */
package main.opalyer.business.channeltype.fragments.channelfine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import main.opalyer.Data.DataBase;

public class DChannelArticleFour extends DataBase {

    /**
     * list : {"new":[{"author_uid":"","author_uname":"","flower":0,"fv_times":"","gindex":"","gname":"","real_thumb":"","release_word_sum":0}]}
     */

    private ListBean list;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {
        /**
         * Java cannot name a field new, so the annotation maps that JSON key onto this field.
         */
        @SerializedName("new")
        private List<GameBean> newX;


        /**
         * Declared because the Parcel constructor removes the implicit default one; Gson and plain
         * callers use this.
         */
        public ListBean() {
            super();

        }

        public ListBean(Parcel in) {
            // The class loader lets the Parcel resolve GameBean for each stored element.
            Parcelable[] parcelables = in.readParcelableArray(GameBean.class.getClassLoader());
            // Copying into a GameBean array throws ArrayStoreException if an element is another
            // type; the resulting list is fixed-size, so add and remove on it throw
            // UnsupportedOperationException.
            newX = Arrays.asList(Arrays.asList(parcelables).toArray(new GameBean[parcelables.length]));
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

        public List<GameBean> getNewX() {
            return newX;
        }

        public void setNewX(List<GameBean> newX) {
            this.newX = newX;
        }


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // newX must be non-null here; each element writes its own fields through
            // GameBean.writeToParcel.
            dest.writeParcelableArray(newX.toArray(new GameBean[newX.size()]), flags);
        }
    }
}
