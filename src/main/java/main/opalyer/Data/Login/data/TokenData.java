/*
 * Carries login token fields as public values on a DataBase subclass. Counters and uid default to
 * 0 and skey to an empty string, so they stay set when a key is absent, while tips and token start
 * null.
 */
package main.opalyer.Data.Login.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class TokenData  extends DataBase{

    public int addflower = 0;
    @SerializedName("bind_type")
    public int bindType = 0;
    public int combo = 0;
    public int hpAdd = 0;
    public String skey = "";
    public int uid = 0;
    public String tips;
    public String token;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
