/*
 * Gson fills the editor_fav list, and the same list travels through a Parcel. writeToParcel writes
 * it as a typed list and the Parcel constructor reads it back with EditorFavData.CREATOR, so both
 * sides must keep this single field in step.
 */
package main.opalyer.homepager.first.hall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * The editor-recommended games, passed whole to EditorRecGameActivity as the "editorFavs" extra.
 */
public class EditorFavList extends DataBase implements Parcelable {
    @SerializedName("editor_fav")
    public List<EditorFavData> editorFavDatas = new ArrayList<>();

    public EditorFavList() {
    }

    /**
     * createTypedArrayList returns null if a null list was written, and that null replaces the
     * empty default.
     */
    protected EditorFavList(Parcel in) {
        this.editorFavDatas = in.createTypedArrayList(EditorFavData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.editorFavDatas);
    }

    public static final Creator<EditorFavList> CREATOR = new Creator<EditorFavList>() {
        @Override
        public EditorFavList createFromParcel(Parcel source) {
            return new EditorFavList(source);
        }

        @Override
        public EditorFavList[] newArray(int size) {
            return new EditorFavList[size];
        }
    };
}
