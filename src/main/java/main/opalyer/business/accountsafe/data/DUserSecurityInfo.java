/*
 * Carries the account's email, phone and security-question values with their status codes, parsed
 * by Gson in AccountSafeModel.getUserSecurityInfo and passed to the view through
 * onGetUserSecurityInfoSuccess.
 */
package main.opalyer.business.accountsafe.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import main.opalyer.Data.DataBase;

/**
 *
 * @brief 账号安全详情信息字段
 */
public class DUserSecurityInfo extends DataBase implements Serializable {

    @SerializedName("email")
    public String email;
    @SerializedName("email_status")
    public int emailStatus; //邮箱状态:1-未验证，2-已验证，3-验证中
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("mobile_status")
    public int mobileStatus;//手机状态:1-未绑定，2-已绑定，3-绑定中
    @SerializedName("uid")
    public String uid;
    @SerializedName("userquestion")
    public String userquestion;
    @SerializedName("userquestion_status")
    public int userquestionStatus; //密保问题状态:1-未设置，2-已设置
    @SerializedName("ver_email")
    public String verEmail; //未验证的邮箱
    @SerializedName("ver_mobile")
    public String verMobile;

    /**
     * Only defers to DataBase.check; the model calls it once after parsing, and only when Gson
     * returned a non-null object.
     */
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
