/*
 * Declares the login data operations callers can request: session id lookup, captcha image and
 * verification-code fetches, the find-password URL, account and quick logins, third-party login,
 * and binding a third-party account.
 */
package main.opalyer.business.loginnew.mvp;

import android.graphics.Bitmap;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

public interface ILoginNewModel {
    String getSid(String account) ;
    Bitmap userGetCode(String cookie, String sid);
    DResult getIdCode(String account, String code);
    String getFindPasswordUrl();
    DResult quickLogin(String account,String password) ;
    boolean quickBindingLogin(String account, String password, DThirdUserInfo thirdUserInfo,int type);
    boolean login(String account,String password,DResult clearResult, String code, String sidKey);
    boolean thirdLogin(DThirdUserInfo thirdUserInfo, DResult clearResult);
}
