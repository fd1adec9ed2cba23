/*
 * Model layer for the login screen. It makes the network calls for password login, the
 * picture-code (captcha) flow, SMS-code login, third-party login and quick binding. On success it
 * fills the shared MyApplication.userData.login object, writes it to cache, reports analytics and
 * sends UI refresh broadcasts. Most requests follow one pattern: UrlParam builds the base query
 * parameters from the token, an action name and a timestamp in seconds. An encrypted, signed JSON
 * string goes under "auth", and DefaultHttp posts it with getResultSyn. getSid supplies the sid
 * that userGetCode later sends, so that pair is called in order. Exceptions are printed and turned
 * into null, false or empty results.
 */
package main.opalyer.business.loginnew.mvp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.ADTDStatistical;
import main.opalyer.Root.MD5;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;
import main.opalyer.localnotify.Notify;
import main.opalyer.localnotify.db.Bean.User;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.RegexUtils;
import main.opalyer.rbrs.utils.TimeUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginNewModel implements ILoginNewModel {

    /**
     * Suffix appended to the sorted query string before MD5 hashing in userGetCode. The server's
     * check must use the same value, so changing it breaks the sign parameter.
     */
    private final static String ANDROID_MD5_END = "YOUR_MD5_SIGN_SALT";

    /**
     * Splits a query string on '&' and builds one DParamValue per piece, which the DParamValue
     * constructor parses. For example, "token=t&action=a" gives two entries. Java's split turns an
     * empty input into one empty element, so the result is a one-item list. Any exception yields
     * null.
     */
    public static List<DParamValue> ValuseToHash(String hashValue) {
        try {
            List<DParamValue> params = new ArrayList<DParamValue>();
            String valuse[] = hashValue.split("&");
            if (valuse.length > 0) {
                for (int i = 0; i < valuse.length; i++) {
                    params.add(new DParamValue(valuse[i]));
                }
                return params;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Joins each entry's getValues() with '&' and no leading separator, so two entries give
     * "token=t&action=a". An empty list gives "", and params must be non-null.
     */
    public static String getHashValues(List<DParamValue> params) {
        int count = params.size();
        String temp = "";
        for (int i = 0; i < count; i++) {
            if (i != 0) {
                temp += "&" + params.get(i).getValues();
            } else {
                temp += params.get(i).getValues();
            }
        }
        return temp;
    }

    @Override
    public String getFindPasswordUrl() {
        // Stays null when the call throws. The raw response string itself is treated as the URL.
        String url = null;
        //获取找回密码URL
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            params.put("action", "get_findpwd_url");
            params.put("login", "1");
            // Plain GET against apiBaseNew with these three query parameters. Unlike the other
            // requests here it has no auth field and no signature.
            String response = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(params).getResultSynBeString();
            if (response == null) {
                return null;
            }
            url = response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Password login. loginRealName performs the credential request using the same login object it
     * is given. Only then is the profile fetched, so a rejected login or a failed profile fetch
     * returns false without setting isLogin or writing the cache.
     */
    @Override
    public boolean login(String userName, String userPwd, DResult dResult
            , String realName, String cardId) {
        if (MyApplication.userData.login.loginRealName(
                MyApplication.userData.login,userName, userPwd,dResult,realName,cardId)) {
            if(!MyApplication.userData.login.getAppUserInfo()){
                return false;
            }
            MyApplication.userData.login
                    .getFavGameGindexs();
            // These fields are set before writeCache so the cached copy holds the logged-in state.
            // The password is stored only as an MD5 digest, never as plain text.
            MyApplication.userData.login.isLogin = true;
            MyApplication.userData.login.userName = userName;
            MyApplication.userData.login.passWord = EncryptUtils.encryptMD5ToString(userPwd);
            MyApplication.userData.login.writeCache();
            // The uid used here and below was filled in by the earlier login and profile calls.
            ADTDStatistical.onLogin(MyApplication.userData.login.uid);
            MyApplication.userData.login.getBuybasket();

            try {
                OrgSensors.login(MyApplication.AppContext, MyApplication.userData.login.uid);
                // Analytics channel: "0" by default and "1" when loginType is -1 and the username
                // passes the simple mobile-number check. Otherwise it is loginType as text, so
                // loginType 3 gives "3".
                String channel = "0";
                if (MyApplication.userData.login.loginType == -1) {
                    if (RegexUtils.isMobileSimple(MyApplication.userData.login.userName)) {
                        channel = "1";
                    }
                } else {
                    channel = String.valueOf(MyApplication.userData.login.loginType);
                }
                OrgSensors.setUserProfile(MyApplication.AppContext, channel);
                OrgSensors.loginEvent(MyApplication.AppContext, channel);
                // Writes a local user row with the fixed id 1L, so each login replaces the
                // previous row instead of adding one. The status is 1 because isLogin was just
                // set.
                Notify.insertOrReplaceUser(new User(1L, MyApplication.userData.login.uid, MyApplication.userData.login.nickName, MyApplication.userData.login.isLogin ? 1 : 0, null, null,MyApplication.userData.login.loginType));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The "changeTitle" broadcast carries type_welfare=1 and isneednotify=true, and the
            // second broadcast asks the others-games pager to refresh. A failure here is only
            // printed and does not undo the login.
            try {
                Intent intent = new Intent();
                intent.setAction("changeTitle");
                intent.putExtra("type_welfare", 1);
                intent.putExtra("isneednotify", true);
                MyApplication.AppContext.sendBroadcast(intent);

                Intent intent4 = new Intent();
                intent4.setAction(MyGamesOthersPager.REFRESHACTION);
                MyApplication.AppContext.sendBroadcast(intent4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true even if the analytics or broadcast blocks threw.
            return true;
        }
        return false;
    }

    /**
     * Requests an identity code for login. Returns the raw server result, or null if the request
     * throws.
     */
    @Override
    public DResult getIdCode(String verAddr, String model) {
        DResult webCallBack = null;
        String url = MyApplication.webConfig.apiBaseNew;
        // The same seconds timestamp feeds both the base query and the "r" field inside auth, so
        // both halves of the request carry one time.
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> params = UrlParam.getBaseUrlInfo(MyApplication.userData.login
                        .token
                , ""
                , "user_get_indentity"
                , time);
        HashMap<String, String> param = new HashMap<>();
        param.put("auth", getIdCodeParams(verAddr, model, time));
        try {
            // setExpress receives the base parameters joined into a query string, and setParam
            // carries the encrypted auth body.
            webCallBack = new DefaultHttp().createPostEncrypt().url(
                    url)
                    .setExpress(UrlParam.getHashValues(params))
                    .setParam(param)
                    .getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webCallBack;
    }

    /**
     * Builds the JSON with action, model, ver_addr, used="login" and r derived from time, then
     * encrypts and signs it through EncrySign. A JSON error returns "", which is then sent as an
     * empty auth.
     */
    private String getIdCodeParams(String verAddr, String model, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "user_get_indentity");
            jsonObject.put("model", model);
            jsonObject.put("ver_addr", verAddr);
            jsonObject.put("used", "login");
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fetches the session id needed by userGetCode. Returns null when there is no response, the
     * status is not exactly 1, or parsing fails. If the key is absent, optString gives "".
     */
    @Override
    public String getSid(String account) {
        String sId = null;
        String url = MyApplication.webConfig.apiBaseNew;
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> params = UrlParam.getBaseUrlInfo(MyApplication.userData.login
                        .token
                , ""
                , "user_get_pic_code"
                , time);
        HashMap<String, String> param = new HashMap<>();
        param.put("auth", getSidParams(account, time));
        try {
            DResult response = new DefaultHttp().createPostEncrypt().url(
                    url)
                    .setExpress(UrlParam.getHashValues(params))
                    .setParam(param)
                    .getResultSyn();
            if (response == null) {
                return sId;
            }
            if (response.getStatus() == 1) {
                // The data payload is turned into text and parsed again as JSON to read "sid".
                String s = response.getData().toString();
                JSONObject jsonObject = new JSONObject(s);
                sId = jsonObject.optString("sid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sId;
    }

    /**
     * Same auth layout as the other builders, with action, r and username, and "" on failure.
     */
    private String getSidParams(String account, Long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "user_get_pic_code");
            jsonObject.put("r", UrlParam.getMiS(time));
            jsonObject.put("username", account);
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Sorts the list in place by each entry's param field using its compareTo ordering. The type
     * parameter T is not used.
     */
    public static <T> void sorthash(List<DParamValue> toSortList) {
        Collections.sort(toSortList, new Comparator<DParamValue>() {
            @Override
            public int compare(DParamValue o1, DParamValue o2) {
                return (o1.param).compareTo(o2.param);
            }
        });
    }

    /**
     * Downloads the picture code for an account and sid and decodes it into a Bitmap. Returns null
     * if the response fails, is not successful, or cannot be decoded.
     */
    @Override
    public Bitmap userGetCode(String account, String sId) {
        Bitmap webCallBack = null;
        String url = MyApplication.webConfig.apiBaseNew;
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> params = UrlParam.getBaseUrlInfo(MyApplication.userData.login
                        .token
                , ""
                , "user_get_code"
                , time);
        try {
            // The query is the base parameters plus the app version. This unsorted string is what
            // goes into the URL.
            String hValues = getHashValues(params) + "&android_cur_ver=" + MyApplication.appInfo.getVersionName();
            // A parsed copy is sorted only to compute the signature. For example,
            // "token=t&action=a" sorts to "action=a&token=t", and sign is MD5 of that text with
            // ANDROID_MD5_END appended. The result is added as "&sign=..." to the unsorted query.
            List<DParamValue> elist = ValuseToHash(hValues);
            sorthash(elist);
            hValues = hValues + "&sign=" + MD5.getMessageDigest((getHashValues(elist) + ANDROID_MD5_END).getBytes());
            // The signed query is placed directly on the URL, while setExpress still passes the
            // unsigned base parameters.
            url = url + "?" + hValues;
            HashMap<String, String> param = new HashMap<>();
            param.put("auth", getUserGetCodeParams(account, sId, time));
            Response response = new DefaultHttp().createPostEncrypt().url(
                    url)
                    .setExpress(UrlParam.getHashValues(params))
                    .setParam(param)
                    .getOkHttpResponse();
            // On HTTP success the whole body is read as bytes. decodeByteArray returns null when
            // the bytes are not an image.
            if (response != null && response.isSuccessful()) {
                byte[] bytes = response.body().bytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            // Closes the response on the non-success path.
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webCallBack;
    }

    private String getUserGetCodeParams(String account, String sId, Long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "user_get_code");
            jsonObject.put("username", account);
            jsonObject.put("sid", sId);
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean quickBindingLogin(String account, String pwd, DThirdUserInfo thirdUserInfo, int bindingType) {
        // Uses the apiApart endpoint and getBaseUrlInfoLogin, which also takes the device oneId.
        String url = MyApplication.webConfig.apiApart + "user/v2/ssoext/user_quick_binding_login";
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> params = UrlParam.getBaseUrlInfoLogin(MyApplication.userData.login
                        .token
                , ""
                , "user_quick_binding_login"
                , time
                , MyApplication.userData.login.oneId);
        HashMap<String, String> param = new HashMap<>();
        param.put("auth", getParamsBindLogin(account, pwd, thirdUserInfo, bindingType, time));
        try {
            DResult response = new DefaultHttp().createPostEncrypt().url(
                    url)
                    .setExpress(UrlParam.getHashValues(params))
                    .setParam(param)
                    .getResultSyn();
            if (response == null) {
                return false;
            }
            // Any positive status counts as success here, while getSid and quickLogin require
            // exactly 1.
            if (response.getStatus() > 0) {
                //绑定并登陆成功
                if (response.getData() != null) {
                    Gson gson = new Gson();
                    String obj = gson.toJson(response.getData());
                    JSONObject jsonObject = new JSONObject(obj);
                    MyApplication.userData.login.skey = jsonObject.optString("skey");
                }
                // The username and hashed password are set before the profile fetch. They stay set
                // even when that fetch fails and false is returned, while isLogin and the cache
                // are left untouched.
                MyApplication.userData.login.userName = account;
                MyApplication.userData.login.passWord = EncryptUtils.encryptMD5ToString(pwd);

                if (!MyApplication.userData.login.getAppUserInfo()) {
                    return false;
                }
                MyApplication.userData.login
                        .getFavGameGindexs();

                // Unlike login and thirdLogin, this path makes no analytics calls and no
                // buy-basket request.
                MyApplication.userData.login.isLogin = true;
                MyApplication.userData.login.writeCache();
                try {
                    Intent intent = new Intent();
                    intent.setAction("changeTitle");
                    intent.putExtra("type_welfare", 1);
                    intent.putExtra("isneednotify", true);
                    MyApplication.AppContext.sendBroadcast(intent);

                    Intent intent4 = new Intent();
                    intent4.setAction(MyGamesOthersPager.REFRESHACTION);
                    MyApplication.AppContext.sendBroadcast(intent4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取绑定参数
     */
    private String getParamsBindLogin(String account, String pwd, DThirdUserInfo thirdUserInfo, int bindingType, long time) {
        // Reads thirdUserInfo without a null check, so it must be non-null. The password goes in
        // plain inside the encrypted auth, and only the cached copy is hashed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "user_quick_binding_login");
            jsonObject.put("token", MyApplication.userData.login.token);
            jsonObject.put("openid", thirdUserInfo.unionid);
            jsonObject.put("facename", thirdUserInfo.headPath);
            jsonObject.put("nickname", thirdUserInfo.nickName);
            jsonObject.put("stype", Integer.valueOf(thirdUserInfo.platPormType));
            jsonObject.put("btype", bindingType);
            jsonObject.put("username", account);
            jsonObject.put("password", pwd);
            jsonObject.put("device_id", MyApplication.userData.login.oneId);
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * SMS-code login. Returns the server result so the caller can read its status and message.
     * Returns null when data is missing or the request throws.
     */
    @Override
    public DResult quickLogin(String account, String code) {
        DResult result = null;
        String url = MyApplication.webConfig.apiApart + "user/v2/ssoext/message_login";
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> params = UrlParam.getBaseUrlInfoLogin(MyApplication.userData.login
                        .token
                , ""
                , "real_name_system_register"
                , time
                , MyApplication.userData.login.oneId);
        HashMap<String, String> param = new HashMap<>();
        param.put("auth", getQuickLoginParams(account, code, time));
        try {
            result = new DefaultHttp().createPostEncrypt().url(
                    url)
                    .setExpress(UrlParam.getHashValues(params))
                    .setParam(param)
                    .getResultSyn();

            if (result.getStatus() == 1) {
                //登录成功
                if (result.getData() != null) {
                    Gson gson = new Gson();
                    String obj = gson.toJson(result.getData());
                    JSONObject jsonObject = new JSONObject(obj);
                    MyApplication.userData.login.skey = jsonObject.optString("skey");
                    // login_type falls back to -1 when the field is absent, which the channel
                    // logic below relies on.
                    MyApplication.userData.login.loginType = jsonObject.optInt("login_type", -1);
                } else {
                    // A status of 1 with no data clears the session through loginExit and returns
                    // null.
                    MyApplication.userData.login.loginExit();

                    return null;
                }
                // If the profile fetch fails, the successful result is still returned, but isLogin
                // stays unset and nothing is cached.
                if (!MyApplication.userData.login.getAppUserInfo()) {
                    return result;
                }

                // The favorites list is cleared instead of being refetched with getFavGameGindexs.
                if (MyApplication.userData.login.FavGame != null) {
                    MyApplication.userData.login.FavGame.clear();
                }
                MyApplication.userData.login.isLogin = true;
                MyApplication.userData.login.userName = account;
                // The real-name flag is set both on the login object and on userData itself.
                MyApplication.userData.login.isRealName = true;
                MyApplication.userData.isRealName = true;

                MyApplication.userData.login.writeCache();
                // This path is reported to statistics as a registration rather than a login.
                ADTDStatistical.onRegister(MyApplication.userData.login.uid);
                try {
                    OrgSensors.login(MyApplication.AppContext, MyApplication.userData.login.uid);
                    // The channel starts at "1", so a loginType of -1 gives "1" whether or not the
                    // username looks like a mobile number.
                    String channel = "1";
                    if (MyApplication.userData.login.loginType == -1) {
                        if (RegexUtils.isMobileSimple(MyApplication.userData.login.userName)) {
                            channel = "1";
                        }
                    } else {
                        channel = String.valueOf(MyApplication.userData.login.loginType);
                    }
                    OrgSensors.setUserProfile(MyApplication.AppContext, channel);
                    OrgSensors.loginEvent(MyApplication.AppContext, channel);
                    Notify.insertOrReplaceUser(new User(1L, MyApplication.userData.login.uid, MyApplication.userData.login.nickName, MyApplication.userData.login.isLogin ? 1 : 0, null, null, MyApplication.userData.login.loginType));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Intent intent = new Intent();
                    intent.setAction("changeTitle");
                    intent.putExtra("type_welfare", 1);
                    intent.putExtra("isneednotify", true);
                    MyApplication.AppContext.sendBroadcast(intent);

                    Intent intent4 = new Intent();
                    intent4.setAction(MyGamesOthersPager.REFRESHACTION);
                    MyApplication.AppContext.sendBroadcast(intent4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 快捷登录参数
     */
    private String getQuickLoginParams(String account, String code, long time) {
        // Sends the account, the verification code, a fixed device "android", the device code and
        // the oneId device id, plus the usual r field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "message_login");
            jsonObject.put("username", account);
            jsonObject.put("verify", code);
            jsonObject.put("device", "android");
            jsonObject.put("device_code", MyApplication.userData.login.device);
            jsonObject.put("device_id", MyApplication.userData.login.oneId);
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Third-party login. loginThird fills the login object and returns a number, and only a value
     * above 0 counts as success.
     */
    @Override
    public boolean thirdLogin(DThirdUserInfo thirdUserInfo, DResult result) {
        if (MyApplication.userData.login.loginThird(MyApplication.userData.login, thirdUserInfo, result) > 0) {
            if(!MyApplication.userData.login.getAppUserInfo()){
                return false;
            }
            MyApplication.userData.login
                    .getFavGameGindexs();
            MyApplication.userData.login.isLogin = true;
            // The display name becomes the userName, and no password is stored for this login
            // type.
            MyApplication.userData.login.userName = MyApplication.userData.login.nickName;
            ADTDStatistical.onLogin(MyApplication.userData.login.uid);
            MyApplication.userData.login.getBuybasket();
            try {
                OrgSensors.login(MyApplication.AppContext, MyApplication.userData.login.uid);
                OrgSensors.setUserProfile(MyApplication.AppContext, String.valueOf(MyApplication.userData.login.loginType));
                OrgSensors.loginEvent(MyApplication.AppContext, String.valueOf(MyApplication.userData.login.loginType));
                Notify.insertOrReplaceUser(new User(1L, MyApplication.userData.login.uid, MyApplication.userData.login.nickName, MyApplication.userData.login.isLogin ? 1 : 0, null, null,MyApplication.userData.login.loginType));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bought, favorite and own-game counters are reset to 0 before caching, so cached
            // counts start fresh for this account.
            MyApplication.userData.login.countBuyedGames = 0;
            MyApplication.userData.login.countFavGames = 0;
            MyApplication.userData.login.countMyGame = 0;
            MyApplication.userData.login.writeCache();
            try {
                Intent intent = new Intent();
                intent.setAction("changeTitle");
                intent.putExtra("type_welfare", 1);
                intent.putExtra("isneednotify", true);
                MyApplication.AppContext.sendBroadcast(intent);

                Intent intent4 = new Intent();
                intent4.setAction(MyGamesOthersPager.REFRESHACTION);
                MyApplication.AppContext.sendBroadcast(intent4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true even if the analytics or broadcast blocks threw.
            return true;
        }
        return false;
    }
}
