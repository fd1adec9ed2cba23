/*
 * Holds the account's email, phone and security-question bind flags, filled by Gson from the
 * server's snake_case keys after AccountSafeModel.getBindStatus parses the response, and passed to
 * the view through onGetBindStatusSuccess.
 */
package main.opalyer.business.accountsafe.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import main.opalyer.Data.DataBase;

/**
 *
 * @brief 账号安全绑定信息
 */
public class DBindStatus extends DataBase implements Serializable {
    @SerializedName("email_bind")
    public int emailBind; //是否已绑定过邮箱 1—是 0—否
    @SerializedName("email_re_bind")
    public int emailReBind;  //邮箱一周后是否可重新绑定:1-是，0-否
    @SerializedName("mobile_bind")
    public int mobileBind;   //是否手机绑定
    @SerializedName("mobile_re_bind")
    public int mobileReBind;  //手机一周后是否可重新绑定:1-是，0-否
    @SerializedName("que_bind")
    public int queBind;  //是否密保问题绑定
    @SerializedName("que_re_bind")
    public int queReBind;   //密保问题一周后是否可重新设置:1-是，0-否

    /**
     * Only defers to DataBase; the model calls check once, right after parsing.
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
