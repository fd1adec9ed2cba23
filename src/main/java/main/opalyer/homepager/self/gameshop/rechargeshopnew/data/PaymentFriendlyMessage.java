/*
 * Gson model of a user profile: uid, nick name, avatar and two integer levels read from level and
 * user_level. Each getter and setter reads or writes its field unchanged.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class PaymentFriendlyMessage extends DataBase {

    @SerializedName("level")
    private int level;
    @SerializedName("uid")
    private String uid;
    @SerializedName("user_level")
    private int userLevel;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nick_name")
    private String nickName;

    /**
     * Only delegates to DataBase.check and adds no checks of its own for these fields.
     */
    @Override
    public void check() {
        super.check();
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

}
