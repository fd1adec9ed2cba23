/*
 * Sends the two blocking network requests behind registration: requesting a verification code and
 * creating the account. Each request packs an action name, the inputs and a seconds timestamp into
 * JSON, signs it with UrlParam.EncrySign, sends it as the form field "auth", and passes the
 * token-derived value list from UrlParam to setExpress. Both public methods block and return null
 * when any exception occurs, so callers must run them off the main thread. After a successful
 * registration, startRegister also logs the new account in and fills the shared
 * MyApplication.userData login state; if that fails, it logs out and returns null.
 */
package main.opalyer.business.register.mvp;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.ADTDStatistical;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONObject;

public class RegisterModel implements IRegisterModel
{
    /***
     * 获取验证码参数加密后的值
     * @param verAddr  注册地址，手机号或邮箱号
     * @param model  注册模式，手机或者邮箱，使用mobile或者email
     * @param time  当前10位时间戳
     */
    private String getIdCodeParams(String verAddr,String model,long time)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // This action string matches the action given to getBaseUrlInfo in getIdCode; both
            // sides use the same literal.
            jsonObject.put("action", "user_get_indentity");
            jsonObject.put("model", model);
            jsonObject.put("ver_addr", verAddr);
            // The r field is derived from the same seconds value used for the token list, so the
            // payload and that list carry one timestamp.
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when JSON building or signing throws; the request is then still sent with an
        // empty auth field.
        return "";
    }

    /***
     * 注册参数加密后的值
     * @param ver_addr  注册地址，手机号或邮件
     * @param nickname  昵称
     * @param password   密码
     * @param repassword    重复密码
     * @param verify     验证码
     * @param time      10位时间戳
     */
    private String getRegisterParams(String ver_addr,String nickname, String password, String repassword, String verify, long time)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "real_name_system_register");
            jsonObject.put("nick_name", nickname);
            jsonObject.put("password", password);
            jsonObject.put("re_password", repassword);
            jsonObject.put("username", ver_addr);
            jsonObject.put("verify", verify);
            jsonObject.put("device","android");
            // Device code and device id come from the global login object, so it must be populated
            // before registration is called.
            jsonObject.put("device_code", MyApplication.userData.login.device);
            jsonObject.put("device_id",MyApplication.userData.login.oneId);//设备id
            jsonObject.put("r", UrlParam.getMiS(time));

            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /***
     * 获取验证码
     * @param verAddr 注册地址，手机号或邮箱号
     * @param model   注册模式，手机或者邮箱，使用mobile或者email
     */
    @Override
    public DResult getIdCode(String verAddr, String model)
    {
        DResult dResult = null;
        // The code request goes to the apiBaseNew address with no path appended, unlike
        // registration, which appends its own path.
        String requestUrl = MyApplication.webConfig.apiBaseNew;
        long currentMills = TimeUtils.getCurTimeMills();
        // Integer division truncates rather than rounds, so a reading ending in 4999 ms loses the
        // 999 ms; the same value is reused for the token list and the payload.
        long tenLenData = currentMills / 1000;
        String action = "user_get_indentity";

        // Code requests use getBaseUrlInfo, while registration uses getBaseUrlInfoLogin, which
        // also receives oneId.
        List<DParamValue> getTokens = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", action, tenLenData);
        HashMap<String, String> params = new HashMap<>();
        String resultParams = getIdCodeParams(verAddr,model,tenLenData);
        params.put("auth", resultParams);
        try
        {
            // Synchronous call; if it throws, dResult stays null and the caller treats the request
            // as a network failure.
            dResult = new DefaultHttp().createPostEncrypt().url(requestUrl).setExpress(UrlParam.getHashValues(getTokens)).setParam(params).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    /***
     * 注册
     * @param ver_addr 注册地址，手机号或邮箱号
     * @param nickname  昵称
     * @param password   密码
     * @param repassword   重复密码
     * @param verify   验证码
     */
    @Override
    public DResult startRegister(String ver_addr,String nickname, String password, String repassword,String verify)
    {
        DResult dResult = null;
        // The registration endpoint is apiApart plus a fixed path whose last segment equals the
        // action string.
        String requestUrl = MyApplication.webConfig.apiApart + "user/v2/ssoext/real_name_system_register";
        long currentMills = TimeUtils.getCurTimeMills();
        //秒级时间戳
        long tenLenData = currentMills / 1000;
        String action = "real_name_system_register";
        //设置请求头地址
        List<DParamValue> getTokens = UrlParam.getBaseUrlInfoLogin(MyApplication.userData.login.token,"", action, tenLenData,MyApplication.userData.login.oneId);
        //参数
        HashMap<String,String> params = new HashMap<>();
        String resultParams = getRegisterParams(ver_addr,nickname,password,repassword,verify,tenLenData);
        params.put("auth",resultParams);

        try
        {
            dResult = new DefaultHttp().createPostEncrypt().url(requestUrl).setExpress(UrlParam.getHashValues(getTokens)).setParam(params).getResultSyn();
            // Status 1 means the server created the account; any other status is returned as is,
            // so its message can be shown.
            if (dResult.getStatus() == 1)//注册成功
            {
                // Automatic login reuses the address, plain password and code just submitted, with
                // a fresh DResult to hold its result.
                boolean isAutoSuccess = MyApplication.userData.login.loginRealName(MyApplication.userData.login,ver_addr, password, new DResult<>(),verify,"");//进行自动登录
                if (isAutoSuccess)
                {
                    // The user profile is fetched only after login succeeds; both steps must
                    // succeed before any login state is written.
                    boolean result = MyApplication.userData.login.getAppUserInfo();
                    if (result)
                    {
                        if (MyApplication.userData.login.FavGame != null) {
                            // Clears favourites that may still be held from an earlier account.
                            MyApplication.userData.login.FavGame.clear();
                        }

                        MyApplication.userData.login.isLogin = true;
                        MyApplication.userData.login.userName = ver_addr;
                        // Only the MD5 hex digest of the password is kept in the login state.
                        MyApplication.userData.login.passWord = EncryptUtils.encryptMD5ToString(password);
                        MyApplication.userData.login.isRealName = true;
                        MyApplication.userData.isRealName = true;
                        // Written after all the flags are set, so the cache holds the complete
                        // logged-in state.
                        MyApplication.userData.login.writeCache();

                        ADTDStatistical.onRegister(MyApplication.userData.login.uid);
                    }else
                    {
                        // Logs out and returns null, so the presenter shows the network error even
                        // though the server already created the account.
                        MyApplication.userData.login.loginExit();
                        dResult = null;
                    }
                }else
                {
                    // Same path when the automatic login itself fails.
                    MyApplication.userData.login.loginExit();
                    dResult = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }


}
