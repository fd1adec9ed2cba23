/*
 * Describes one badge entry that Gson fills from JSON and that Android can pass as a Parcelable.
 * Nineteen fields arrive by their @SerializedName keys. The Parcel constructor and writeToParcel
 * copy those same nineteen in one fixed order, so both must change together. GameSynopsisBadge
 * rebuilds entries through CREATOR, and check and displayAll only defer to DataBase.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

@SuppressWarnings("unused")
public class GameBadgeList extends DataBase implements Parcelable {

    /**
     * Parcelable readers look up this static field by reflection to rebuild instances, so it must
     * stay public static final and keep the name CREATOR.
     */
    public static final Creator<GameBadgeList> CREATOR = new Creator<GameBadgeList>() {
        @Override
        public GameBadgeList createFromParcel(Parcel in) {
            return new GameBadgeList(in);
        }

        @Override
        public GameBadgeList[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new GameBadgeList[size];
        }
    };

    /**
     * Every field is public as well as having accessors, so other code may read or write it
     * directly; Gson sets each one from the key in its annotation.
     */
    @SerializedName("bid")
    public String bid;

    @SerializedName("b_type")
    public String bType;

    @SerializedName("is_show")
    public String isShow;

    @SerializedName("receive_type")
    public String receiveType;

    @SerializedName("receive_stime")
    public String receiveStime;

    @SerializedName("receive_etime")
    public String receiveEtime;

    @SerializedName("org_encode_sub_array_key")
    public String orgEncodeSubArrayKey;

    @SerializedName("id")
    public String id;

    @SerializedName("b_level")
    public String bLevel;

    @SerializedName("b_name")
    public String bName;

    @SerializedName("small_pic")
    public String smallPic;

    @SerializedName("big_pic")
    public String bigPic;

    @SerializedName("b_condition")
    public String bCondition;

    @SerializedName("condition_desc")
    public String conditionDesc;

    @SerializedName("description")
    public String description;

    /**
     * These three ints are the only non-string slots in the parcel layout, written with writeInt
     * and read with readInt.
     */
    @SerializedName("receive_status")
    public int receiveStatus;

    @SerializedName("condition_value")
    public int conditionValue;

    @SerializedName("flower")
    public int flower;

    @SerializedName("use_receive_date")
    public String useReceiveDate = "";

    /**
     * Reads fields in exactly the order writeToParcel writes them: fifteen strings from bid to
     * description, then three ints, then useReceiveDate. A parcel is an untyped stream, so moving
     * or inserting one line here without the matching change there misaligns every later field.
     */
    protected GameBadgeList(Parcel in) {
        bid = in.readString();
        bType = in.readString();
        isShow = in.readString();
        receiveType = in.readString();
        receiveStime = in.readString();
        receiveEtime = in.readString();
        orgEncodeSubArrayKey = in.readString();
        id = in.readString();
        bLevel = in.readString();
        bName = in.readString();
        smallPic = in.readString();
        bigPic = in.readString();
        bCondition = in.readString();
        conditionDesc = in.readString();
        description = in.readString();
        // After the fifteenth string the stream switches to ints, so this readInt must meet the
        // writeInt at the same position.
        receiveStatus = in.readInt();
        conditionValue = in.readInt();
        flower = in.readInt();
        useReceiveDate = in.readString();
    }

    /**
     * Defers entirely to DataBase; no badge-specific checking happens here.
     */
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen values in the constructor's read order and ignores flags. Null strings are
     * allowed, since Parcel.writeString records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(bType);
        dest.writeString(isShow);
        dest.writeString(receiveType);
        dest.writeString(receiveStime);
        dest.writeString(receiveEtime);
        dest.writeString(orgEncodeSubArrayKey);
        dest.writeString(id);
        dest.writeString(bLevel);
        dest.writeString(bName);
        dest.writeString(smallPic);
        dest.writeString(bigPic);
        dest.writeString(bCondition);
        dest.writeString(conditionDesc);
        dest.writeString(description);
        dest.writeInt(receiveStatus);
        dest.writeInt(conditionValue);
        dest.writeInt(flower);
        // Written last to match the last read; a new field has to be appended after it on both
        // sides to keep the layout aligned.
        dest.writeString(useReceiveDate);
    }


    /**
     * The getters and setters below cover every field except useReceiveDate, which is reached only
     * through its public field.
     */
    public String getBid() {
        return bid;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public int getConditionValue() {
        return conditionValue;
    }

    public String getDescription() {
        return description;
    }

    public int getFlower() {
        return flower;
    }

    public String getId() {
        return id;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getOrgEncodeSubArrayKey() {
        return orgEncodeSubArrayKey;
    }

    public String getReceiveEtime() {
        return receiveEtime;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiveStime() {
        return receiveStime;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public String getSmallPic() {
        return smallPic;
    }

    /**
     * The lower-case b after get follows the field name bCondition; the other b-prefixed accessors
     * use the same pattern.
     */
    public String getbCondition() {
        return bCondition;
    }

    public String getbLevel() {
        return bLevel;
    }

    public String getbName() {
        return bName;
    }

    public String getbType() {
        return bType;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    public void setConditionValue(int conditionValue) {
        this.conditionValue = conditionValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setOrgEncodeSubArrayKey(String orgEncodeSubArrayKey) {
        this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
    }

    public void setReceiveEtime(String receiveEtime) {
        this.receiveEtime = receiveEtime;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveStime(String receiveStime) {
        this.receiveStime = receiveStime;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setbCondition(String bCondition) {
        this.bCondition = bCondition;
    }

    public void setbLevel(String bLevel) {
        this.bLevel = bLevel;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    public void setbType(String bType) {
        this.bType = bType;
    }
}
