/*
 * Holds one role entry: Gson fills it from the server's JSON, and Android passes it between
 * components as a Parcelable. Fields with @SerializedName map to snake_case keys. The fields from
 * indexCv onward have no annotation, so Gson by default matches them by their Java names. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, including
 * the three nested Parcelable types. A second public constructor builds a love-card entry locally,
 * setting every server-only field to an empty or zero value.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * Describe:最佳男主角信息
 */
public class BastManInfo extends DataBase implements Parcelable {
    @SerializedName("bestman_copy")
    public String bestmanCopy;
    @SerializedName("role_id")
    public String roleId;
    @SerializedName("role_nick")
    public String roleNick;
    @SerializedName("role_img_url")
    public String roleImgUrl;
    /**
     * Starts as "" so that a reply without remark leaves it non-null; the Parcel constructor
     * overwrites it with whatever was written, which may be null.
     */
    @SerializedName("remark")
    public String remark = "";
    @SerializedName("vote_total")
    public String voteTotal;
    @SerializedName("month_bestman")
    public int monthBestman;
    @SerializedName("bestman_num")
    public int bestmanNum;
    @SerializedName("vote_month")
    public int voteMonth;
    @SerializedName("isPlaying")
    public boolean isPlaying = false;
    /**
     * Written with writeTypedList and rebuilt through RoleMusiBean.CREATOR; a null list comes back
     * as null after the round trip.
     */
    @SerializedName("role_music")
    public List<RoleMusiBean> roleMusicList;
    @SerializedName("match_info")
    public MatchInfoBean matchInfo;
    @SerializedName("celebrity_info")
    public celebrityInfo celebrityInfo;

    @SerializedName("page")
    public int page;


    public int indexCv = 0;

    public String roleImgBack = "";
    public boolean isLoveCard = false;

    /**
     * Starts empty rather than null, and the love-card constructor also swaps a null argument for
     * an empty list.
     */
    public List<String> forLoveCardList = new ArrayList<>();
    public String painter = "";
    public String designer = "";
    /**
     * A long, so it is parcelled with writeLong and readLong, unlike the int counters.
     */
    public long totalLuckyNum = 0l;
    /**
     * Defaults to 1; the love-card constructor never assigns it, so entries it builds keep 1.
     */
    public int characterStatus = 1;
    public String shareImgUrl = "";

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Parcelable.Creator<BastManInfo> CREATOR = new Parcelable.Creator<BastManInfo>() {
        @Override
        public BastManInfo createFromParcel(Parcel in) {
            return new BastManInfo(in);
        }

        @Override
        public BastManInfo[] newArray(int size) {
            return new BastManInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side but not the other shifts every later read. Booleans come back from a byte,
     * where any non-zero value means true.
     */
    protected BastManInfo(Parcel in) {
        this.bestmanCopy = in.readString();
        this.roleId = in.readString();
        this.roleNick = in.readString();
        this.roleImgUrl = in.readString();
        this.remark = in.readString();
        this.voteTotal = in.readString();
        this.monthBestman = in.readInt();
        this.bestmanNum = in.readInt();
        this.voteMonth = in.readInt();
        this.isPlaying = in.readByte() != 0;
        this.roleMusicList = in.createTypedArrayList(RoleMusiBean.CREATOR);
        // The class loader lets readParcelable find each nested type's CREATOR.
        this.matchInfo = in.readParcelable(MatchInfoBean.class.getClassLoader());
        this.celebrityInfo = in.readParcelable(celebrityInfo.class.getClassLoader());
        this.indexCv = in.readInt();
        this.page = in.readInt();


        this.roleImgBack = in.readString();
        this.isLoveCard = in.readByte() != 0;
        this.forLoveCardList = in.createStringArrayList();
        this.painter = in.readString();
        this.designer = in.readString();
        this.totalLuckyNum = in.readLong();
        this.characterStatus = in.readInt();
        this.shareImgUrl = in.readString();
    }

    /**
     * Builds a love-card entry from locally known values. isLoveCard is true, page is 1, remark
     * and bestmanCopy are "", and the counters are 0. The music list and the nested objects are
     * created empty, so later code can read them without null checks. For example, passing
     * forLoveCardList as null yields an empty ArrayList.
     */
    public BastManInfo(String roleId, String roleNick, String roleImgUrl, String roleImgBack, String voteTotal, List<String> forLoveCardList, String painter, String designer, long totalLuckyNum) {
        this.roleId = roleId;
        this.roleNick = roleNick;
        this.roleImgUrl = roleImgUrl;
        this.remark = "";
        this.voteTotal = voteTotal;
        this.roleImgBack = roleImgBack;
        this.forLoveCardList = forLoveCardList;
        this.painter = painter;
        this.designer = designer;
        this.totalLuckyNum = totalLuckyNum;
        if (this.forLoveCardList == null) {
            this.forLoveCardList = new ArrayList<>();
        }

        this.bestmanCopy = "";

        this.monthBestman = 0;
        this.bestmanNum = 0;
        this.voteMonth = 0;
        this.isPlaying = false;
        this.roleMusicList = new ArrayList<>();
        this.matchInfo = new MatchInfoBean("", "");
        this.celebrityInfo = new celebrityInfo("", 0);
        this.indexCv = 0;
        this.page = 1;

        this.isLoveCard = true;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bestmanCopy);
        dest.writeString(this.roleId);
        dest.writeString(this.roleNick);
        dest.writeString(this.roleImgUrl);
        dest.writeString(this.remark);
        dest.writeString(this.voteTotal);
        dest.writeInt(this.monthBestman);
        dest.writeInt(this.bestmanNum);
        dest.writeInt(this.voteMonth);
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.roleMusicList);
        dest.writeParcelable(this.matchInfo, flags);
        dest.writeParcelable(this.celebrityInfo, flags);
        dest.writeInt(this.indexCv);
        dest.writeInt(this.page);


        dest.writeString(this.roleImgBack);
        dest.writeByte(this.isLoveCard ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.forLoveCardList);
        dest.writeString(this.painter);
        dest.writeString(this.designer);
        dest.writeLong(this.totalLuckyNum);
        dest.writeInt(this.characterStatus);
        dest.writeString(this.shareImgUrl);
    }

    /**
     * One music item of the role, mapped from mic_url and cv_name and parcelled as those two
     * strings in that order.
     */
    public static class RoleMusiBean extends DataBase implements Parcelable {
        @SerializedName("mic_url")
        private String roleMusic;
        @SerializedName("cv_name")
        private String cvName;

        public String getCvName() {
            return cvName;
        }

        public String getRoleMusic() {
            return roleMusic;
        }

        public void setCvName(String cvName) {
            this.cvName = cvName;
        }

        public void setRoleMusic(String roleMusic) {
            this.roleMusic = roleMusic;
        }

        public static final Creator<RoleMusiBean> CREATOR = new Creator<RoleMusiBean>() {
            @Override
            public RoleMusiBean createFromParcel(Parcel in) {
                return new RoleMusiBean(in);
            }

            @Override
            public RoleMusiBean[] newArray(int size) {
                return new RoleMusiBean[size];
            }
        };

        protected RoleMusiBean(Parcel in) {
            roleMusic = in.readString();
            cvName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roleMusic);
            dest.writeString(cvName);
        }

        /**
         * Delegates to DataBase.check and adds no checks of its own.
         */
        @Override
        public void check() {
            super.check();
        }
    }

    /**
     * Mapped from the url and title keys and parcelled as url then title; the love-card
     * constructor creates it with both set to "".
     */
    public static class MatchInfoBean extends DataBase implements Parcelable {
        @SerializedName("url")
        private String url;
        @SerializedName("title")
        private String title;

        protected MatchInfoBean(Parcel in) {
            url = in.readString();
            title = in.readString();
        }

        public MatchInfoBean(String url, String title) {
            this.url = url;
            this.title = title;
        }

        public static final Creator<MatchInfoBean> CREATOR = new Creator<MatchInfoBean>() {
            @Override
            public MatchInfoBean createFromParcel(Parcel in) {
                return new MatchInfoBean(in);
            }

            @Override
            public MatchInfoBean[] newArray(int size) {
                return new MatchInfoBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(title);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Mapped from match_issue and is_previous, keeping the int exactly as sent. It is parcelled as
     * the string then the int, and the love-card constructor builds it as ("", 0).
     */
    public static class celebrityInfo extends DataBase implements Parcelable {
        @SerializedName("match_issue")
        private String matchIssue;

        @SerializedName("is_previous")
        private int isPrevious;

        public int getIsPrevious() {
            return isPrevious;
        }

        public void setIsPrevious(int isPrevious) {
            this.isPrevious = isPrevious;
        }

        public String getMatchIssue() {
            return matchIssue;
        }

        public void setMatchIssue(String matchIssue) {
            this.matchIssue = matchIssue;
        }

        public static final Creator<celebrityInfo> CREATOR = new Creator<celebrityInfo>() {
            @Override
            public celebrityInfo createFromParcel(Parcel in) {
                return new celebrityInfo(in);
            }

            @Override
            public celebrityInfo[] newArray(int size) {
                return new celebrityInfo[size];
            }
        };

        protected celebrityInfo(Parcel in) {
            matchIssue = in.readString();
            isPrevious = in.readInt();
        }

        public celebrityInfo(String matchIssue, int isPrevious) {
            this.matchIssue = matchIssue;
            this.isPrevious = isPrevious;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(matchIssue);
            dest.writeInt(isPrevious);
        }
    }
}
