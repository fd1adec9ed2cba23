/*
 * Parsed from the first request's data; code, ts and payToken go back in the order request, and ts
 * is also signed.
 */
package main.opalyer.homepager.self.gameshop.ordercreate.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class EncryptParameter extends DataBase {
    @SerializedName("code")
    public String code;
    @SerializedName("ts")
    public String ts;
    @SerializedName("pay_token")
    public String payToken;


    @Override
    public void check() {
        super.check();
    }
}
