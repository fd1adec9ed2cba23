/*
 * Runs the login flows against the web API and writes their results into the shared login state at
 * MyApplication.userData.login. A request method takes the current time in seconds and builds base
 * URL parameters that carry the token and action. It packs the action's own fields into a JSON
 * "auth" value signed by UrlParam.EncrySign and posts it through DefaultHttp. Where these methods
 * catch, a null result, failing status or exception becomes false or null. On success the login
 * methods load user info, set isLogin, write the cache and broadcast refresh intents; userGetCode
 * sends a sid, the value getSid reads from the server.
 */
package main.opalyer.business.login.mvp;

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
import main.opalyer.business.login.data.LoginConstant;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.RegexUtils;
import main.opalyer.rbrs.utils.TimeUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel implements ILoginModel {
    /**
     * Binds a phone number and code to the third-party account in info through the
     * user_quick_binding action. On a positive status it stores phone and code as the credentials,
     * reinitialises the token, reloads user info and favourites, marks the user logged in and
     * writes the cache.
     */
    @Override
    public boolean quickBinding(String phone, String code, DThirdUserInfo info, int type) {
        String getUrl = MyApplication.webConfig.apiBaseNew;
        // Seconds, not milliseconds; the same value goes into the base parameters and into the
        // payload's "r" field, so both carry one timestamp.
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> list = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,
                "", LoginConstant.ACTION_USER_QUICK_BINDING, time);
        HashMap<String, String> param = new HashMap<>();
        // The whole action payload travels as one signed string in "auth". getParamsBind is called
        // outside the try block, so an exception it throws leaves this method uncaught.
        param.put("auth", getParamsBind(phone, code, info, type, time));

        try {
            DResult result = new DefaultHttp()
                    .createPostEncrypt()
                    .url(getUrl)
                    .setExpress(UrlParam.getHashValues(list))
                    .setParam(param)
                    .getResultSyn();
            if (result == null) {
                return false;
            } else {
                // Any positive status counts as success here, whereas getSid accepts only exactly
                // 1.
                if (result.getStatus() > 0) {
                    MyApplication.userData.login.userName = phone;
                    MyApplication.userData.login.passWord = code;
                    MyApplication.userData.login.tokeninit();
                    MyApplication.userData.login.getUserInfo();
                    MyApplication.userData.login.getFavGameGindexs();
                    MyApplication.userData.login.isLogin = true;
                    // writeCache runs after isLogin is set, so the saved state already records the
                    // login.
                    MyApplication.userData.login.writeCache();

                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Like quickBinding, but it performs a full login: it keeps the returned skey, requires
     * getAppUserInfo to succeed, then caches the state and broadcasts refresh intents.
     */
    @Override
    public boolean quickBindingLogin(String phone, String code, DThirdUserInfo info, int type) {

        // This flow posts to apiApart with the full path written out, while the other actions post
        // to apiBaseNew and name the action only in parameters.
        String getUrl = MyApplication.webConfig.apiApart + "user/v2/ssoext/user_quick_binding_login";
        long time = TimeUtils.getCurTimeMills() / 1000;
        // getBaseUrlInfoLogin also takes oneId, the device id that getParamsBindLogin sends again
        // inside the payload as device_id.
        List<DParamValue> list = UrlParam.getBaseUrlInfoLogin(MyApplication.userData.login.token
                , "", LoginConstant.ACTION_USER_QUICK_BINDING_LOGIN, time, MyApplication.userData.login.oneId);
        HashMap<String, String> param = new HashMap<>();
        param.put("auth", getParamsBindLogin(phone, code, info, type, time));

        try {
            DResult result = new DefaultHttp()
                    .createPostEncrypt()
                    .url(getUrl)
                    .setExpress(UrlParam.getHashValues(list))
                    .setParam(param)
                    .getResultSyn();



            if (result == null) {
                return false;
            } else {
                if (result.getStatus() > 0) {


                    // Data comes back as a generic object, so it is turned into JSON text with
                    // Gson before skey is read. optString gives "" when the key is absent, and
                    // data that is not a JSON object makes the constructor throw, which the outer
                    // catch turns into false.
                    if(result.getData()!=null)
                    {
                        String jsonString = new Gson().toJson(result.getData());
                        JSONObject json_data = new JSONObject(jsonString);
                        MyApplication.userData.login.skey = json_data.optString("skey");
                    }


                    MyApplication.userData.login.userName = phone;
                    MyApplication.userData.login.passWord = code;
                    // User info must load before the user is marked logged in; if it fails,
                    // isLogin and the cache are not touched.
                    if (!MyApplication.userData.login.getAppUserInfo()) {
                        return false;
                    }
                    MyApplication.userData.login.getFavGameGindexs();
                    MyApplication.userData.login.isLogin = true;
                    MyApplication.userData.login.writeCache();

                    // Broadcast errors are caught on their own so the login still returns true.
                    // "changeTitle" carries type_welfare 1 and isneednotify true, and the second
                    // intent asks the other-games pager to refresh.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("changeTitle");
                        intent.putExtra("type_welfare", 1);
                        intent.putExtra("isneednotify", true);
                        MyApplication.AppContext.sendBroadcast(intent);
                        Intent intent2 = new Intent();
                        intent2.setAction(MyGamesOthersPager.REFRESHACTION);
                        MyApplication.AppContext.sendBroadcast(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Completes a third-party login from info and a result the caller supplies. loginThird must
     * return a positive status and getAppUserInfo must succeed. Then the nickname becomes the
     * stored user name, analytics record the login, the game counters are zeroed and the cache is
     * written before the broadcasts. Exceptions from loginThird or getAppUserInfo are not caught
     * here.
     */
    @Override
    public boolean thirdLogin(DThirdUserInfo info,DResult result) {
        int status = MyApplication.userData.login.loginThird(MyApplication.userData.login, info, result);
        if (status > 0) {
            if (MyApplication.userData.login.getAppUserInfo() == false) {
                return false;
            } else {
                MyApplication.userData.login.getFavGameGindexs();
                MyApplication.userData.login.isLogin = true;
                MyApplication.userData.login.userName = MyApplication.userData.login.nickName;
                ADTDStatistical.onLogin(MyApplication.userData.login.uid);
                MyApplication.userData.login.getBuybasket();

                //神策
                try {
                    // Analytics calls have their own try block, so a failure there does not stop
                    // the login from completing.
                    OrgSensors.login(MyApplication.AppContext, MyApplication.userData.login.uid);
                    OrgSensors.setUserProfile(MyApplication.AppContext, String.valueOf(MyApplication.userData.login.loginType));
                    OrgSensors.loginEvent(MyApplication.AppContext, String.valueOf(MyApplication.userData.login.loginType));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // All three counters are zeroed before writeCache, so the cached state holds 0 for
                // each.
                MyApplication.userData.login.countBuyedGames = 0;
                MyApplication.userData.login.countFavGames = 0;
                MyApplication.userData.login.countMyGame = 0;
                MyApplication.userData.login.writeCache();
                try {
                    Intent i = new Intent();
                    i.setAction("changeTitle");
                    i.putExtra("type_welfare", 1);
                    i.putExtra("isneednotify", true);
                    MyApplication.AppContext.sendBroadcast(i);

                    Intent i2 = new Intent();
                    i2.setAction(MyGamesOthersPager.REFRESHACTION);
                    MyApplication.AppContext.sendBroadcast(i2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Password login: loginRealName gets the user name, password, perfix, code and ret. If it
     * returns true and user info loads, the user is marked logged in, the cache is written,
     * analytics are told and the refresh intents are broadcast.
     */
    @Override
    public boolean login(String userName, String passWord, DResult ret, String perfix, String code) {
        if (MyApplication.userData.login.loginRealName(MyApplication.userData.login,
                userName,
                passWord,
                ret,
                perfix,
                code)) {
            if (MyApplication.userData.login.getAppUserInfo() == false) {
                return false;
            } else {
                MyApplication.userData.login.getFavGameGindexs();
                MyApplication.userData.login.isLogin = true;
                MyApplication.userData.login.userName = userName;
                // Only the MD5 string of the password is kept here, whereas quickBinding stores
                // code as given.
                MyApplication.userData.login.passWord = EncryptUtils.encryptMD5ToString(passWord);
                MyApplication.userData.login.writeCache();
                ADTDStatistical.onLogin(MyApplication.userData.login.uid);
                MyApplication.userData.login.getBuybasket();

                //神策
                try {
                    OrgSensors.login(MyApplication.AppContext, MyApplication.userData.login.uid);
                    // The analytics login type defaults to "0". It becomes "1" when loginType is
                    // -1 and the user name passes the simple mobile-number check, and otherwise it
                    // is the stored loginType as text. Example: loginType 9 gives "9", while
                    // loginType -1 with a name that fails the check keeps "0".
                    String loginType = "0";
                    if (MyApplication.userData.login.loginType == -1) {
                        if (RegexUtils.isMobileSimple(MyApplication.userData.login.userName)) {//手机号码登陆
                            loginType = "1";
                        }
                    } else {
                        loginType = String.valueOf(MyApplication.userData.login.loginType);
                    }
                    OrgSensors.setUserProfile(MyApplication.AppContext, loginType);
                    OrgSensors.loginEvent(MyApplication.AppContext, loginType);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    Intent i = new Intent();
                    i.setAction("changeTitle");
                    i.putExtra("type_welfare", 1);
                    i.putExtra("isneednotify", true);
                    MyApplication.AppContext.sendBroadcast(i);

                    Intent i2 = new Intent();
                    i2.setAction(MyGamesOthersPager.REFRESHACTION);
                    MyApplication.AppContext.sendBroadcast(i2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Fetches the password-recovery link with a plain GET carrying token, action and login=1, not
     * the encrypted POST. It returns the response body string unparsed, and null when nothing
     * comes back or the request throws.
     */
    @Override
    public String getFindPasswordUrl() {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("action", LoginConstant.ACTION_GET_FINDPWD_URL);
            param.put("login", "1");

            String dResult = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSynBeString();
            if (dResult == null) {
                return null;
            } else {
                return dResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the signed auth payload for the sid request from the action, UrlParam.getMiS(time)
     * under "r" and the user name. It returns "" if building or signing throws.
     */
    private String getSidParams(String userName, Long time) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", LoginConstant.ACTION_USER_GET_PIC_CODE);
            object.put("r", UrlParam.getMiS(time));
            object.put(LoginConstant.KEY_USERNAME, userName);
            return UrlParam.EncrySign(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests the session id for the image verification code. Only status exactly 1 counts, and
     * the sid is read from the data as JSON, giving "" if the key is missing and null for every
     * other outcome.
     */
    @Override
    public String getSid(String userName) {
        String getUrl = MyApplication.webConfig.apiBaseNew;
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> list = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                LoginConstant.ACTION_USER_GET_PIC_CODE, time);
        HashMap<String, String> param = new HashMap<>();
        param.put("auth", getSidParams(userName, time));
        try {
            DResult dResult = new DefaultHttp()
                    .createPostEncrypt()
                    .url(getUrl)
                    .setExpress(UrlParam.getHashValues(list))
                    .setParam(param)
                    .getResultSyn();
            if (dResult == null) {
                return null;
            } else {
                if (dResult.getStatus() == 1) {
                    // Data is turned to text with toString rather than Gson, so it must print as
                    // JSON object text. If it does not, or if data is null, the exception is
                    // caught and the method returns null.
                    String jsonString = dResult.getData().toString();
                    JSONObject json_protcol = new JSONObject(jsonString);
                    return json_protcol.optString(LoginConstant.KEY_SID);
                } else {

                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Signed auth payload for the image request with action, user name, sid and "r"; it returns ""
     * if building throws.
     */
    private String getUserGetCodeParams(String userName, String sID, Long time) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", LoginConstant.ACTION_USER_GET_CODE);
            object.put(LoginConstant.KEY_USERNAME, userName);
            object.put(LoginConstant.KEY_SID, sID);
            object.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(object.toString());

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Downloads the verification image. Unlike the other requests it also signs the query string
     * itself and puts it on the URL, then posts the encrypted auth payload and decodes the raw
     * response bytes into a Bitmap.
     */
    @Override
    public Bitmap userGetCode(String userName, String sID) {
        String getUrl = MyApplication.webConfig.apiBaseNew;
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> list = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                LoginConstant.ACTION_USER_GET_CODE, time);


        try {
            String curVersion = MyApplication.appInfo.getVersionName();

            // The query is the base entries joined by "&", with android_cur_ver and the app's
            // version name appended as the last entry.
            String hashString = getHashValues(list) + "&" + "android_cur_ver" + "=" + curVersion;

            // The query is split back into entries and sorted by parameter name, so the signature
            // does not depend on the order getBaseUrlInfo produced. The unsorted string is still
            // what goes onto the URL.
            List<DParamValue> tmplist = ValuseToHash(hashString);
            sorthash(tmplist);

            // The sign is the MD5 digest of the sorted entries joined by "&" with the fixed suffix
            // appended, and it is added as the last query parameter.
            String signString = MD5.getMessageDigest((getHashValues(tmplist) + ANDROID_MD5_END).getBytes());

            hashString += "&sign" + "=" + signString;

            String subUrl = getUrl+ "?" + hashString;

            HashMap<String, String> param = new HashMap<>();
            param.put("auth", getUserGetCodeParams(userName, sID, time));
            // The same base values go both onto the signed URL and through setExpress.
            Response okHttpResponse = new DefaultHttp()
                    .createPostEncrypt()
                    .url(subUrl)
                    .setExpress(UrlParam.getHashValues(list))
                    .setParam(param)
                    .getOkHttpResponse();
            if (okHttpResponse == null) {
                return null;
            } else {
                // A failed HTTP code closes the response and returns null without reading the
                // body.
                if (!okHttpResponse.isSuccessful()) {
                    okHttpResponse.close();
                    return null;
                }
                byte[] bytes;
                // The body is read fully and the response is closed in finally, whether or not
                // reading throws.
                try {
                    bytes = okHttpResponse.body().bytes();
                } finally {
                    okHttpResponse.close();
                }
                // decodeByteArray returns null when the bytes are not a decodable image, so a
                // non-image body also yields null.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Signed auth payload for quick binding: the token, unionid as openid, avatar path, nickname
     * and platform type as stype from info, type as btype, phone under username, code under
     * password, and "r". It returns "" on a JSONException, and info must not be null.
     */
    private String getParamsBind(String phone, String code, DThirdUserInfo info, int type, long time) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", LoginConstant.ACTION_USER_QUICK_BINDING);
            object.put("token", MyApplication.userData.login.token);
            object.put(LoginConstant.KEY_OPENID, info.unionid);
            object.put(LoginConstant.KEY_FACENAME, info.headPath);
            object.put(LoginConstant.KEY_NICKNAME, info.nickName);
            object.put(LoginConstant.KEY_STYPE, info.platPormType);
            object.put(LoginConstant.KEY_BTYPE, type);
            object.put(LoginConstant.KEY_USERNAME, phone);
            object.put(LoginConstant.KEY_PASSWORD, code);
            object.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Same fields as getParamsBind under the binding-login action, plus device_id taken from
     * oneId.
     */
    private String getParamsBindLogin(String phone, String code, DThirdUserInfo info, int type, long time) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", LoginConstant.ACTION_USER_QUICK_BINDING_LOGIN);
            object.put("token", MyApplication.userData.login.token);
            object.put(LoginConstant.KEY_OPENID, info.unionid);
            object.put(LoginConstant.KEY_FACENAME, info.headPath);
            object.put(LoginConstant.KEY_NICKNAME, info.nickName);
            object.put(LoginConstant.KEY_STYPE, info.platPormType);
            object.put(LoginConstant.KEY_BTYPE, type);
            object.put(LoginConstant.KEY_USERNAME, phone);
            object.put(LoginConstant.KEY_PASSWORD, code);

            object.put("device_id", MyApplication.userData.login.oneId);

            object.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }





    /**
     * Sorts the list in place by parameter name in natural String order, which is case-sensitive
     * with uppercase first. Collections.sort is stable, so entries with equal names keep their
     * relative order.
     */
    public static <T> void sorthash(List<DParamValue> mhashList) {
        Collections.sort(mhashList, new Comparator<DParamValue>() {
            @Override
            public int compare(DParamValue n1, DParamValue n2) {
                return n1.param.compareTo(n2.param);
            }
        });

    }



    /**
     * Splits a query-style string on "&" and wraps each piece in a DParamValue, keeping input
     * order. Example: "a=1&b=2" gives two entries built from "a=1" and "b=2". It returns null if
     * values is null or a constructor throws.
     */
    public static List<DParamValue> ValuseToHash(String values) {
        int i = 0;
        List<DParamValue> list = null;
        try {
            list = new ArrayList<DParamValue>();
            String[] valuse = values.split("&");

            if (valuse.length > 0) {
                for (i = 0; i < valuse.length; i++) {
                    DParamValue value = new DParamValue(valuse[i]);
                    list.add(value);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Fixed suffix appended to the joined sorted entries before hashing in userGetCode; changing
     * it changes every sign value.
     */
    private static final String ANDROID_MD5_END = "a_744022879dc25b40";



    /**
     * Joins each entry's getValues() with "&" in list order, with no leading or trailing
     * separator. Entries rendering "x" and "y" give "x&y", and an empty list gives "".
     */
    public static String getHashValues(List<DParamValue> params) {
        String values = "";
        int size = params.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                values += "&" + params.get(i).getValues();
            } else {
                values += params.get(i).getValues();
            }
        }
        return values;
    }



    /**
     * Logs out on the server through login.logout. Only when that returns true does it clear the
     * name and password, reset the token and user info, empty the favourites if present, mark the
     * user logged out and write the cache; otherwise local state is unchanged.
     */
    @Override
    public boolean logout() {
        if (MyApplication.userData.login.logout() == true) {
            MyApplication.userData.login.userName = "";
            MyApplication.userData.login.passWord = "";
            MyApplication.userData.login.tokeninit();
            MyApplication.userData.login.getUserInfo();
            if (MyApplication.userData.login.FavGame != null)
                MyApplication.userData.login.FavGame.clear();
            MyApplication.userData.login.isLogin = false;
            MyApplication.userData.login.writeCache();
            return true;
        } else {
            return false;
        }
    }
}
