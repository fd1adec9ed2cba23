/*
 * Plain data holder of seven public string fields. They are filled one by one after the
 * no-argument constructor or all at once by the seven-argument one. check and displayAll only
 * defer to the DataBase parent, and toString prints every field.
 */
package main.opalyer.business.loginnew.thirdlogin.data;

import main.opalyer.Data.DataBase;

public class DThirdUserInfo  extends DataBase {

    /**
     * Every field starts as an empty string, so an object built with the no-argument constructor
     * has no null fields until something assigns one.
     */
    public String nickName="";

    public String openId = "";

    public String headPath = "";

    public String platPormName="";

    public String token = "";

    public String platPormType = "";

    public String unionid = "";


    public DThirdUserInfo(){

    }

    /**
     * Arguments are stored as given, nulls included, replacing the empty defaults; the order is
     * nickName, openId, headPath, platPormName, token, platPormType, unionid.
     */
    public DThirdUserInfo(String nickName , String openId , String headPath , String platPormName , String token , String platPormType , String unionid){
        this.nickName = nickName;
        this.openId = openId;
        this.headPath = headPath;
        this.platPormName = platPormName;
        this.token = token;
        this.platPormType = platPormType;
        this.unionid = unionid;
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public String toString() {
        // Prints platPormType before token, which is not the constructor's argument order.
        return "DThirdUserInfo{" +
                "nickName='" + nickName + '\'' +
                ", openId='" + openId + '\'' +
                ", headPath='" + headPath + '\'' +
                ", platPormName='" + platPormName + '\'' +
                ", platPormType='" + platPormType + '\'' +
                ", token='" + token + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
