/*
 * Wraps the badge_list array so Gson can fill it and Android can parcel it, handing each entry to
 * GameBadgeList's own parcel code.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class GameSynopsisBadge extends DataBase implements Parcelable {

    public static final Creator<GameSynopsisBadge> CREATOR = new Creator<GameSynopsisBadge>() {
        @Override
        public GameSynopsisBadge createFromParcel(Parcel source) {
            return new GameSynopsisBadge(source);
        }

        @Override
        public GameSynopsisBadge[] newArray(int size) {
            return new GameSynopsisBadge[size];
        }
    };

    @SerializedName("badge_list")
    public List<GameBadgeList> badgeList;

    protected GameSynopsisBadge(Parcel in) {
        // writeTypedList stores a count and then each element, and createTypedArrayList reverses
        // that with the CREATOR; a null list is written as -1 and comes back null.
        this.badgeList = in.createTypedArrayList(GameBadgeList.CREATOR);
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.badgeList);
    }

}
