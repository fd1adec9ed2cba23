/*
 * Holds the nickname-change quota from the server: Gson fills the four fields from the JSON keys
 * in each @SerializedName, and the nickname page reads them to decide whether to show the
 * remaining change count and the expiry days.
 */
package main.opalyer.business.selfprofile.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class ModifyCountData extends DataBase{

    @SerializedName("count")
    private int count;
    @SerializedName("id")
    private int id;
    @SerializedName("expiry_day")
    private int expiryDay;
    /**
     * The nickname page treats the string "0" here as no quota in effect and hides its count row.
     */
    @SerializedName("nick_name_set")
    private String nickNameSet;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public int getExpiryDay() {
        return expiryDay;
    }

    public String getNickNameSet() {
        return nickNameSet;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setExpiryDay(int expiryDay) {
        this.expiryDay = expiryDay;
    }

    public void setNickNameSet(String nickNameSet) {
        this.nickNameSet = nickNameSet;
    }
}
