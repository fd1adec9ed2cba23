/*
 * Holds the detail data of one game as read from JSON with Gson. The SerializedName annotations
 * tie each field to a response key, and nested classes model the book, star-book and rebate
 * sub-objects plus a record item. Gson writes the private fields directly, so the getters and
 * setters play no part in parsing; they only serve code that reads or edits the bean afterwards.
 * Every shown accessor reads or assigns its field with no check, so a key missing from the JSON
 * surfaces as null, zero or false.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.business.friendly.home.data.InfoContent;

public class NewGameDetailBean extends DataBase {

    /**
     * No annotation here, so Gson matches this field by its own name, as it does rebate and flower
     * below, unless the Gson instance sets a naming policy. Renaming any of these three changes
     * which key they read.
     */
    private String description;
    /**
     * Kept as a String, so Gson expects a JSON string, or a scalar it can turn into text, under
     * the records key. An array or object under that key makes the parse throw rather than fill
     * RecordsBean items.
     */
    @SerializedName("records")
    private String records;
    private RebateBean rebate;
    private int flower;
    @SerializedName("thumb_list")
    private List<String> thumbList;
    @SerializedName("gindex")
    private int gindex;
    @SerializedName("guid")
    private String guid;
    /**
     * The JSON key name lands in gname, and the key title lands in realThumb on the next field.
     * The annotation, not the field name, drives the mapping, so renaming these Java fields leaves
     * parsing unchanged.
     */
    @SerializedName("name")
    private String gname;
    @SerializedName("title")
    private String realThumb;
    /**
     * Stored as long so that values past the int limit of 2147483647 still parse. A value of
     * 3000000000 fits here but would make an int field throw.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("version")
    private int curVersion;
    /**
     * The key is matched character for character as written, d_verison. Any other spelling from
     * the server leaves this field at 0.
     */
    @SerializedName("d_verison")
    private int dVrison;
    @SerializedName("invest")
    private int invest;
    @SerializedName("update_time")
    private long updateTime;
    @SerializedName("classic_flag")
    private String classicLlag;/*是否经典游戏标记签，包括内容,为NULL表示不是*/
    @SerializedName("fv_times")
    private int fvTimes;
    @SerializedName("share_times")
    private int shareTimes;
    /**
     * Gson reads JSON true or false into this and the other boolean fields, and also accepts the
     * strings "true" and "false". A numeric 1 or 0 makes the parse fail instead of mapping to a
     * boolean.
     */
    @SerializedName("check_res")
    private boolean checkRes;
    @SerializedName("autopromo_level")
    private int autopromoLevel;
    @SerializedName("is_favorite")
    private boolean isFavorite;
    /**
     * The entergame key feeds getPlayTimes. Likewise word_num feeds getReleaseWordSum and
     * author_type feeds getWarningline, so those getters return the values of these differently
     * named keys.
     */
    @SerializedName("entergame")
    private int playTimes;
    @SerializedName("wild_flower_sum")
    private int wildFlowerSum;
    @SerializedName("word_num")
    private int releaseWordSum;
    @SerializedName("complete_flag")
    private int completeFlag;   /*是否完结标记*/
    @SerializedName("author_uid")
    private int authorUid;
    @SerializedName("author_name")
    private String authorUname;
    /**
     * score is a float while the counters beside it are int. A decimal such as 4.5 parses here,
     * whereas the same 4.5 under score_num or any other int key would fail.
     */
    @SerializedName("score")
    private float score;
    @SerializedName("score_num")
    private int scoreNum;
    @SerializedName("book_info")
    private BookInfoBean bookInfo;
    @SerializedName("hot_description")
    private String hotDescription;
    @SerializedName("price")
    private int price;
    @SerializedName("flower_unlock")
    private int flowerunlock;
    @SerializedName("flower_unlock_num")
    private int flowerUnlockNum;
    @SerializedName("buy_time")
    private int buyTime;
    @SerializedName("ending_info")
    private String endingInfo;
    @SerializedName("check_level")
    private int checkLevel;
    @SerializedName("author_level")
    private String authorLevel;
    @SerializedName("debug")
    private boolean debug;
    @SerializedName("author_type")
    private int warningline;
    @SerializedName("author_warning")
    private String authorWarning;
    /**
     * The element type comes from InfoContent in the friendly home package, so each log entry must
     * match that class's shape, and any change there also changes how this list parses.
     */
    @SerializedName("author_score_log")
    private List<InfoContent.DataBean> authorScoreLog;
    @SerializedName("author_score")
    private int authorScore;
    @SerializedName("star_book_info")
    private StarBookInfoBean starBookInfo;
    @SerializedName("disclaimer")
    private String disclaimer;
    @SerializedName("market_version")
    private int marketVersion;
    /**
     * Java forbids new as a field name, so the JSON key new is bound to newF through the
     * annotation.
     */
    @SerializedName("new")
    private int newF;
    @SerializedName("open_vote")
    private int openVote;
    @SerializedName("status")
    private String status;
    /**
     * These three public fields carry no annotation. Gson still maps them by their exact names
     * upDataInfo, datamsg and dataStatus, and other code can assign them directly without setters.
     */
    public UpGameSummary upDataInfo;
    public String datamsg ;
    public int dataStatus;

    public String getAuthorLevel() {
        return authorLevel;
    }

    public void setAuthorLevel(String authorLevel) {
        this.authorLevel = authorLevel;
    }

    public int getAuthorScore() {
        return authorScore;
    }

    public void setAuthorScore(int authorScore) {
        this.authorScore = authorScore;
    }

    public List<InfoContent.DataBean> getAuthorScoreLog() {
        return authorScoreLog;
    }

    public void setAuthorScoreLog(List<InfoContent.DataBean> authorScoreLog) {
        this.authorScoreLog = authorScoreLog;
    }

    public int getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(int authorUid) {
        this.authorUid = authorUid;
    }

    public String getAuthorUname() {
        return authorUname;
    }

    public void setAuthorUname(String authorUname) {
        this.authorUname = authorUname;
    }

    public String getAuthorWarning() {
        return authorWarning;
    }

    public void setAuthorWarning(String authorWarning) {
        this.authorWarning = authorWarning;
    }

    public int getAutopromoLevel() {
        return autopromoLevel;
    }

    public void setAutopromoLevel(int autopromoLevel) {
        this.autopromoLevel = autopromoLevel;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public boolean isCheckRes() {
        return checkRes;
    }

    public void setCheckRes(boolean checkRes) {
        this.checkRes = checkRes;
    }

    public String getClassicLlag() {
        return classicLlag;
    }

    public void setClassicLlag(String classicLlag) {
        this.classicLlag = classicLlag;
    }

    public int getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(int completeFlag) {
        this.completeFlag = completeFlag;
    }

    public int getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(int curVersion) {
        this.curVersion = curVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndingInfo() {
        return endingInfo;
    }

    public void setEndingInfo(String endingInfo) {
        this.endingInfo = endingInfo;
    }

    /**
     * Named isFavorite to pair with setFavorite. Gson ignores both methods, so the is_favorite key
     * reaches the field only through its annotation.
     */
    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public int getGindex() {
        return gindex;
    }

    public void setGindex(int gindex) {
        this.gindex = gindex;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getInvest() {
        return invest;
    }

    public void setInvest(int invest) {
        this.invest = invest;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public String getRealThumb() {
        return realThumb;
    }

    public void setRealThumb(String realThumb) {
        this.realThumb = realThumb;
    }

    public RebateBean getRebate() {
        return rebate;
    }

    public void setRebate(RebateBean rebate) {
        this.rebate = rebate;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public int getReleaseWordSum() {
        return releaseWordSum;
    }

    public void setReleaseWordSum(int releaseWordSum) {
        this.releaseWordSum = releaseWordSum;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public StarBookInfoBean getStarBookInfo() {
        return starBookInfo;
    }

    public void setStarBookInfo(StarBookInfoBean starBookInfo) {
        this.starBookInfo = starBookInfo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean. It is
     * null when thumb_list is absent.
     */
    public List<String> getThumbList() {
        return thumbList;
    }

    public void setThumbList(List<String> thumbList) {
        this.thumbList = thumbList;
    }

    public int getWarningline() {
        return warningline;
    }

    public void setWarningline(int warningline) {
        this.warningline = warningline;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWildFlowerSum() {
        return wildFlowerSum;
    }

    public void setWildFlowerSum(int wildFlowerSum) {
        this.wildFlowerSum = wildFlowerSum;
    }

    /**
     * Static nested, so Gson can build it without an enclosing NewGameDetailBean instance. It
     * fills starBookInfo from the star_book_info object.
     */
    public static class StarBookInfoBean extends DataBase{

        @SerializedName("star_name")
        private String starName;
        @SerializedName("company_name")
        private String companyName;
        /**
         * A String here, although the outer gindex is an int. Gson reads a JSON number such as 123
         * as the text "123", so either a number or a string parses, and any numeric use needs an
         * explicit parse.
         */
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("star_id")
        private String starId;
        @SerializedName("description")
        private String description;
        @SerializedName("company_id")
        private String companyId;
        @SerializedName("pic_url")
        private String pic_url;

        public String getStarName() {
            return starName;
        }

        public void setStarName(String starName) {
            this.starName = starName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getGindex() {
            return gindex;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public String getStarId() {
            return starId;
        }

        public void setStarId(String starId) {
            this.starId = starId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }

    /**
     * Fills bookInfo from the book_info object. Its name and description keys are scoped to that
     * object, so they never clash with the outer bean's name or description.
     */
    public static class BookInfoBean extends DataBase {
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        @SerializedName("author")
        private String author;
        @SerializedName("partner_id")
        private String partnerId;
        @SerializedName("partner_name")
        private String partnerName;
        /**
         * The pic_url key lands in piUrl and is exposed as getPiUrl, while StarBookInfoBean keeps
         * the same key under a field named pic_url.
         */
        @SerializedName("pic_url")
        private String piUrl;
        @SerializedName("url")
        private String url;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public String getPiUrl() {
            return piUrl;
        }

        public void setPiUrl(String piUrl) {
            this.piUrl = piUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Fills the unannotated rebate field, so it is read from a JSON object whose key is exactly
     * rebate. All three values, the date included, stay raw strings, so no date parsing happens
     * here.
     */
    public static class RebateBean extends DataBase {

        @SerializedName("rebate_copy")
        private String rebateCopy;
        @SerializedName("rebate_date")
        private String rebateDate;
        @SerializedName("rebate_title")
        private String rebateTitle;

        public String getRebateCopy() {
            return rebateCopy;
        }

        public void setRebateCopy(String rebateCopy) {
            this.rebateCopy = rebateCopy;
        }

        public String getRebateDate() {
            return rebateDate;
        }

        public void setRebateDate(String rebateDate) {
            this.rebateDate = rebateDate;
        }

        public String getRebateTitle() {
            return rebateTitle;
        }

        public void setRebateTitle(String rebateTitle) {
            this.rebateTitle = rebateTitle;
        }
    }

    /**
     * Holds id, content and update_time as strings, with id and content matched by field name.
     * UpGameBean in this package declares its own nested RecordsBean, so outside code must write
     * NewGameDetailBean.RecordsBean to pick this one.
     */
    public static class RecordsBean extends DataBase  {

        private String id;
        private String content;
        @SerializedName("update_time")
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
