/*
 * Carries the report-reason catalogue. Gson maps a "list" object that holds four arrays of {id,
 * msg} entries, and the same tree can be written to an Android Parcel and rebuilt from it.
 * GameReportListData parcels its single ListBean, ListBean parcels its four lists as typed lists,
 * and each WmodReportSeasonBean parcels id, msg and a local checked flag. At every level reading
 * must follow the exact order of writing, so a field added to one side needs the same position on
 * the other.
 */
package main.opalyer.business.gamedetail.report.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class GameReportListData extends DataBase implements Parcelable {


    /**
     * list : {"game_report_season":[{"id":0,"msg":""}],"wmod_report_season":[{"id":0,"msg":""}],"comment_report_season":[{"id":0,"msg":""}],"badge_report_season":[{"id":0,"msg":""}]}
     */
    @SerializedName("list")
    private ListBean list;

    /**
     * Reads list back using ListBean's class loader. A null list written by writeToParcel comes
     * back as null.
     */
    protected GameReportListData(Parcel in) {
        list = in.readParcelable(ListBean.class.getClassLoader());
    }

    /**
     * Android rebuilds this object from a Parcel through this field, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<GameReportListData> CREATOR = new Creator<GameReportListData>() {
        @Override
        public GameReportListData createFromParcel(Parcel in) {
            return new GameReportListData(in);
        }

        @Override
        public GameReportListData[] newArray(int size) {
            return new GameReportListData[size];
        }
    };

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the ListBean's data (or only a null
        // marker). That name is what lets readParcelable in the constructor find ListBean.CREATOR.
        dest.writeParcelable(list, flags);
    }

    public static class ListBean extends DataBase implements Parcelable{
        /**
         * game_report_season : [{"id":0,"msg":""}]
         * wmod_report_season : [{"id":0,"msg":""}]
         * comment_report_season : [{"id":0,"msg":""}]
         * badge_report_season : [{"id":0,"msg":""}]
         */

        @SerializedName("game_report_season")
        private List<WmodReportSeasonBean> gameReportSeason;
        /**
         * All four arrays share one entry type, so only their JSON key and their parcel position
         * tell them apart.
         */
        @SerializedName("badge_report_season")
        private List<WmodReportSeasonBean> badgeReportSeason;
        @SerializedName("wmod_report_season")
        private List<WmodReportSeasonBean> wmodReportSeason;
        @SerializedName("comment_report_season")
        private List<WmodReportSeasonBean> commentReportSeason;

        /**
         * Lists are read in the order game, badge, wmod, comment, matching writeToParcel. Because
         * every list has the same element type, swapping two reads would silently hand one
         * category's entries to another.
         */
        protected ListBean(Parcel in) {
            gameReportSeason = in.createTypedArrayList(WmodReportSeasonBean.CREATOR);
            badgeReportSeason = in.createTypedArrayList(WmodReportSeasonBean.CREATOR);
            wmodReportSeason = in.createTypedArrayList(WmodReportSeasonBean.CREATOR);
            commentReportSeason = in.createTypedArrayList(WmodReportSeasonBean.CREATOR);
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

        public List<WmodReportSeasonBean> getBadgeReportSeason() {
            return badgeReportSeason;
        }

        public List<WmodReportSeasonBean> getCommentReportSeason() {
            return commentReportSeason;
        }

        public List<WmodReportSeasonBean> getGameReportSeason() {
            return gameReportSeason;
        }

        public List<WmodReportSeasonBean> getWmodReportSeason() {
            return wmodReportSeason;
        }

        public void setBadgeReportSeason(List<WmodReportSeasonBean> badgeReportSeason) {
            this.badgeReportSeason = badgeReportSeason;
        }

        public void setCommentReportSeason(List<WmodReportSeasonBean> commentReportSeason) {
            this.commentReportSeason = commentReportSeason;
        }

        public void setGameReportSeason(List<WmodReportSeasonBean> gameReportSeason) {
            this.gameReportSeason = gameReportSeason;
        }

        public void setWmodReportSeason(List<WmodReportSeasonBean> wmodReportSeason) {
            this.wmodReportSeason = wmodReportSeason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList stores a length, or a null marker, and then each entry through its
            // own writeToParcel. An absent list therefore survives the round trip as null rather
            // than as an empty list.
            dest.writeTypedList(gameReportSeason);
            dest.writeTypedList(badgeReportSeason);
            dest.writeTypedList(wmodReportSeason);
            dest.writeTypedList(commentReportSeason);
        }

        /**
         * One selectable reason. id and msg come from the JSON keys in the sample above, while
         * isChecked has no key there and starts false. It holds selection state that also travels
         * through the parcel.
         */
        public static class WmodReportSeasonBean extends DataBase implements Parcelable
        {
            /**
             * id : 0
             * msg :
             */

            private boolean isChecked = false;
            @SerializedName("id")
            private int id;
            @SerializedName("msg")
            private String msg;


            /**
             * Reads id, then msg, then the checked flag as a byte, mirroring writeToParcel. Any
             * nonzero byte counts as checked.
             */
            protected WmodReportSeasonBean(Parcel in) {
                id = in.readInt();
                msg = in.readString();
                isChecked = in.readByte() != 0;
            }

            public static final Creator<WmodReportSeasonBean> CREATOR = new Creator<WmodReportSeasonBean>() {
                @Override
                public WmodReportSeasonBean createFromParcel(Parcel in) {
                    return new WmodReportSeasonBean(in);
                }

                @Override
                public WmodReportSeasonBean[] newArray(int size) {
                    return new WmodReportSeasonBean[size];
                }
            };

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public int getId() {
                return id;
            }

            public String getMsg() {
                return msg;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(msg);
                // The boolean goes into the parcel as byte 1 or 0, which the constructor turns
                // back into true or false.
                dest.writeByte((byte) (isChecked ? 1 : 0));
            }
        }
    }
}
