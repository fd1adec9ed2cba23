/*
 * Contract for the login work a presenter delegates: binding a phone to a third-party account,
 * logging in by password or by third party, fetching the image verification code and its session
 * id, getting the password-recovery URL, and logging out.
 */
package main.opalyer.business.login.mvp;

import android.graphics.Bitmap;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

public interface ILoginModel {
    //快速绑定
    boolean quickBinding(String phone, String code, DThirdUserInfo info, int type);

    //快速绑定登录
    boolean quickBindingLogin(String phone, String code, DThirdUserInfo info, int type);

    //第三方登录
    boolean thirdLogin(DThirdUserInfo info,DResult result);

    //手机号登录
    boolean login(String userName, String passWord, DResult ret, String perfix, String code);

    //查找密码连接
    String getFindPasswordUrl();

    //获取sid
    String getSid(String userName);

    //获取图片
    Bitmap userGetCode(String userName, String sid);

    //退出
    boolean logout();
}
