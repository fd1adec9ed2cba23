/*
 * Runs the account requests against apiBaseNew and the device-side copy of the session, writing
 * every result into the DLogin passed in rather than keeping state of its own. Reads build an
 * action-plus-token map, send it through get, and take fields from the answer data; the two
 * sign-ins instead sign a JSON "auth" object through postSign and take the new token, skey and uid
 * from the answer. The token that tokeninit or a sign-in stores on the DLogin is the one every
 * later read sends, so a fresh session needs tokeninit before the reads, as getAppUserInfo does.
 * readCache, writeCache and resetLoginData move the same session fields to and from one
 * preferences file as strings.
 */
package main.opalyer.Data.Login;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CacheData.OrgSP;
import main.opalyer.Data.Login.data.FavGindex;
import main.opalyer.Data.Login.data.TokenData;
import main.opalyer.Data.Login.data.UserInfoData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.homepager.self.userhp.data.LoginRewardBean;
import main.opalyer.rbrs.utils.DeviceUtils;
import main.opalyer.rbrs.utils.SPUtils;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONObject;

/**
 * The account calls on apiBaseNew (?action=...). Reads are GETs with the token; the two sign-ins
 * are signed POSTs whose "auth" field carries the credentials, as the other sign-in calls do. The
 * session is cached in the OrgSP.USER_INFO_KEY preferences.
 */
public class LoginModel implements ImpLogin {

    private static final String TAG = "LoginModel";

    /**
     * Each value is sent as the "action" parameter; the two sign-in actions also go inside the
     * signed auth object.
     */
    public static final String ACTION_TOKEN_INIT = "token_init";
    public static final String ACTION_GET_USER_INFO = "get_user_info";
    public static final String ACTION_GET_FAV_GINDEXS = "get_fav_gindexs";
    public static final String ACTION_GET_BUYBASKET = "get_buybasket";
    public static final String ACTION_GET_LOGIN_REWARD = "get_login_reward";
    public static final String ACTION_USER_LOGIN = "user_login";
    public static final String ACTION_USER_THIRD_LOGIN = "user_third_login";
    public static final String ACTION_USER_LOGOUT = "user_logout";

    /**
     * Every read starts from the action and the DLogin's current token; callers add any extra keys
     * such as skey or uid to the returned map.
     */
    private HashMap<String, String> getParam(String action, DLogin login) {
        HashMap<String, String> param = new HashMap<>();
        param.put("action", action);
        param.put("token", login.token);
        return param;
    }

    /**
     * Any exception while building or sending the request becomes null, so callers read null as
     * "no answer": tokeninit turns it into -1 and the boolean reads into false.
     */
    private DResult get(HashMap<String, String> param) {
        try {
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serialises the Gson-parsed data back to text and wraps it in an org.json JSONObject so
     * callers can use optString and optInt. It gives null for no answer, a failed status, missing
     * data, or data that is not a JSON object, since a JSON array makes the constructor throw.
     */
    private JSONObject getDataJson(DResult result) {
        try {
            if (result != null && result.isSuccess() && result.getData() != null) {
                return new JSONObject(new Gson().toJson(result.getData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getLocalInfo(DLogin login) {
        // The cache is read first, so a cached device name and one-id win; only empty ones are
        // filled from the device.
        readCache(login);
        if (TextUtils.isEmpty(login.device)) {
            login.device = DeviceUtils.getModel();
        }
        if (TextUtils.isEmpty(login.oneId) && MyApplication.AppContext != null) {
            login.oneId = DeviceUtils.getDevicesOneId(MyApplication.AppContext);
        }
    }

    @Override
    public int tokeninit(DLogin login) {
        // The current token and skey are both sent, so the answer can renew an existing session
        // rather than start a new one.
        HashMap<String, String> param = getParam(ACTION_TOKEN_INIT, login);
        param.put("skey", login.skey);
        param.put("device_id", login.oneId);
        DResult result = get(param);
        if (result == null) {
            return -1;
        }
        if (result.isSuccess()) {
            try {
                Gson gson = new Gson();
                // The data goes through a Gson round trip to become a TokenData; check() then
                // turns missing strings into "" before the fields are copied.
                TokenData data = gson.fromJson(gson.toJson(result.getData()), TokenData.class);
                if (data != null) {
                    data.check();
                    // Token and skey change only when the answer carries a non-empty value, so an
                    // answer without them keeps the session already held.
                    if (!TextUtils.isEmpty(data.token)) {
                        login.token = data.token;
                    }
                    if (!TextUtils.isEmpty(data.skey)) {
                        login.skey = data.skey;
                    }
                    login.uid = String.valueOf(data.uid);
                    login.combo = data.combo;
                    login.addFlowers = data.addflower;
                    login.hpAdd = data.hpAdd;
                    login.tips = data.tips;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The raw status is returned even when it is not a success; getAppUserInfo treats only 1
        // as success.
        OLog.d(TAG, "tokeninit status " + result.getStatus());
        return result.getStatus();
    }

    @Override
    public boolean getUserInfo(DLogin login) {
        JSONObject json = getDataJson(get(getParam(ACTION_GET_USER_INFO, login)));
        if (json == null) {
            return false;
        }
        // uid and rest_flower are replaced only when the answer has them; every other profile
        // field is overwritten, empty values included.
        UserInfoData info = new UserInfoData(json);
        if (!TextUtils.isEmpty(info.uid)) {
            login.uid = info.uid;
        }
        login.nickName = info.uname;
        login.facePath = info.avatar;
        login.pendantImage = info.pendantImage;
        login.VipTime = info.client_vip_timeline;
        login.phoneVip = info.client_vip;
        login.author = info.author_flag;
        login.editorFlag = info.editor_flag;
        if (!TextUtils.isEmpty(info.rest_flower)) {
            login.restFlowers = info.rest_flower;
        }
        login.restRainbow = info.rest_rainbow;
        login.flowersBasketRest = info.flowerbasket_rest;
        login.flowerBasketTimeline = info.flowerbas_timeline;
        login.userHp = info.userHp;
        login.userMaxHp = info.userMaxHp;
        login.qinVipDay = info.qinVipDay;
        login.qinVipTimeline = info.qinVipTimeline;
        login.authorScore = info.authorScore;
        login.authorWarning = info.authorWarning;
        login.warningline = info.warningline;
        login.authorScoreLog = info.authorScoreLog;
        login.userGroup = info.userGroup;
        // An empty fav_list keeps the favourites already held; getFavGameGindexs, by contrast,
        // replaces them even with an empty list.
        if (!info.fav_list.isEmpty()) {
            login.FavGame = new ArrayList<>(info.fav_list);
        }
        return true;
    }

    /**
     * The model has no screen, so both forms make the same request.
     */
    @Override
    public boolean getUserInfo(DLogin login, boolean noLoadingDialog) {
        return getUserInfo(login);
    }

    @Override
    public boolean getAppUserInfo(DLogin login) {
        // The && stops after a failed tokeninit, so the profile is requested only once the status
        // is exactly 1; -1 or any other status returns false with a single request made.
        return tokeninit(login) == 1 && getUserInfo(login);
    }

    @Override
    public void getFavGameGindexs(DLogin login) {
        try {
            DResult result = get(getParam(ACTION_GET_FAV_GINDEXS, login));
            if (result == null || !result.isSuccess()) {
                return;
            }
            Gson gson = new Gson();
            FavGindex favGindex = gson.fromJson(gson.toJson(result.getData()), FavGindex.class);
            if (favGindex == null) {
                return;
            }
            favGindex.check();
            List<Integer> favGame = new ArrayList<>();
            // The favourites arrive as strings; one that is not a number is skipped rather than
            // failing the list, so ["12","x","30"] becomes [12, 30].
            for (String gindex : favGindex.getFav_list()) {
                try {
                    favGame.add(Integer.valueOf(gindex));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            login.FavGame = favGame;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getBuybasket(DLogin login) {
        HashMap<String, String> param = getParam(ACTION_GET_BUYBASKET, login);
        // This read sends the uid as well as the token, so it expects uid to be set already, for
        // example by tokeninit or getUserInfo.
        param.put("uid", login.uid);
        JSONObject json = getDataJson(get(param));
        if (json == null) {
            return false;
        }
        // A missing flowerbasket_rest or flowerbas_timeline becomes 0, a missing rest_flower keeps
        // the old value, and rest_rainbow falls back to the value already held.
        login.flowersBasketRest = json.optInt("flowerbasket_rest");
        login.flowerBasketTimeline = json.optLong("flowerbas_timeline");
        if (json.has("rest_flower")) {
            login.restFlowers = json.optString("rest_flower");
        }
        login.restRainbow = json.optInt("rest_rainbow", login.restRainbow);
        return true;
    }

    /**
     * The model has no screen, so both forms make the same request.
     */
    @Override
    public boolean getBuybasket(DLogin login, boolean noShowLoadingDialog) {
        return getBuybasket(login);
    }

    @Override
    public void getLoginReward(DLogin login) {
        try {
            // The reward answer is read as raw text and parsed whole into LoginRewardBean, not
            // through DResult, so the bean covers the full response; an empty body or a failed
            // parse leaves the previous reward in place.
            String body = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(getParam(ACTION_GET_LOGIN_REWARD, login)).getResultSynBeString();
            if (TextUtils.isEmpty(body)) {
                return;
            }
            LoginRewardBean reward = new Gson().fromJson(body, LoginRewardBean.class);
            if (reward != null) {
                login.loginRewardData = reward;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the session from a sign-in answer's data: token, skey, uid and login_type.
     */
    private void setLoginData(DLogin login, DResult result) {
        JSONObject json = getDataJson(result);
        if (json == null) {
            return;
        }
        // Each value is replaced only when the answer has a non-empty one, and login_type falls
        // back to the current type when absent.
        if (!TextUtils.isEmpty(json.optString("token"))) {
            login.token = json.optString("token");
        }
        if (!TextUtils.isEmpty(json.optString("skey"))) {
            login.skey = json.optString("skey");
        }
        if (!TextUtils.isEmpty(json.optString("uid"))) {
            login.uid = json.optString("uid");
        }
        login.loginType = json.optInt("login_type", login.loginType);
    }

    private DResult postSign(DLogin login, String action, JSONObject auth) throws Exception {
        // One timestamp in seconds feeds both the base parameters and the "r" field, so the header
        // values and the signed body come from the same instant.
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> list = UrlParam.getBaseUrlInfoLogin(login.token, "", action, time, login.oneId);
        // The caller's auth object is extended in place with the action and device fields, then
        // the whole JSON text passes through UrlParam.EncrySign as the single "auth" parameter.
        auth.put("action", action);
        auth.put("device", "android");
        auth.put("device_code", login.device);
        auth.put("device_id", login.oneId);
        auth.put("r", UrlParam.getMiS(time));
        HashMap<String, String> param = new HashMap<>();
        param.put("auth", UrlParam.EncrySign(auth.toString()));
        return new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.apiBaseNew)
                .setExpress(UrlParam.getHashValues(list)).setParam(param).getResultSyn();
    }

    /**
     * Only status and message are copied, so the caller's DResult shows the server's answer; with
     * no answer it keeps whatever it held before.
     */
    private void copyResult(DResult from, DResult to) {
        if (from != null && to != null) {
            to.setStatus(from.getStatus());
            to.setMsg(from.getMsg());
        }
    }

    @Override
    public boolean loginRealName(DLogin login, String userName, String passWord, DResult result, String verify, String sid) {
        try {
            JSONObject auth = new JSONObject();
            auth.put("username", userName);
            auth.put("password", passWord);
            auth.put("verify", verify);
            auth.put("sid", sid);
            DResult ret = postSign(login, ACTION_USER_LOGIN, auth);
            copyResult(ret, result);
            // The session is taken only when the sign-in succeeds; a refused sign-in still reports
            // its message through result.
            if (ret != null && ret.isSuccess()) {
                setLoginData(login, ret);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int loginThird(DLogin login, DThirdUserInfo dThirdUserInfo, DResult<Object> result) {
        try {
            JSONObject auth = new JSONObject();
            auth.put("openid", dThirdUserInfo.unionid);
            auth.put("facename", dThirdUserInfo.headPath);
            auth.put("nickname", dThirdUserInfo.nickName);
            auth.put("stype", dThirdUserInfo.platPormType);
            DResult ret = postSign(login, ACTION_USER_THIRD_LOGIN, auth);
            copyResult(ret, result);
            // -1 means no answer; any positive status is treated as signed in and takes the
            // session, and the status is returned so the caller can tell the cases apart.
            if (ret == null) {
                return -1;
            }
            if (ret.getStatus() > 0) {
                setLoginData(login, ret);
            }
            return ret.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * On success the account state is cleared (loginExit); the caller then takes a new token.
     */
    @Override
    public boolean logout(DLogin login) {
        DResult result = get(getParam(ACTION_USER_LOGOUT, login));
        // A failed or missing answer leaves the account state untouched and returns false.
        if (result != null && result.isSuccess()) {
            login.loginExit();
            return true;
        }
        return false;
    }

    /**
     * Returns true when a session token was cached.
     */
    @Override
    public boolean readCache(DLogin login) {
        if (MyApplication.AppContext == null) {
            return false;
        }
        SPUtils sp = new SPUtils(MyApplication.AppContext, OrgSP.USER_INFO_KEY);
        // Missing keys read as "", never null. isLogin is stored as text, and anything other than
        // "true" reads as false; a malformed userGroup becomes 0.
        login.token = sp.getString(OrgSP.USER_INFO_KEY_TOKEN, "");
        login.skey = sp.getString(OrgSP.USER_INFO_KEY_SKEY, "");
        login.device = sp.getString(OrgSP.USER_INFO_KEY_DEVICE, "");
        login.oneId = sp.getString(OrgSP.USER_INFO_KEY_ONEID, "");
        login.uid = sp.getString(OrgSP.USER_INFO_KEY_UID, "");
        login.userName = sp.getString(OrgSP.USER_INFO_KEY_USERNAME, "");
        login.passWord = sp.getString(OrgSP.USER_INFO_KEY_PW, "");
        login.nickName = sp.getString(OrgSP.NICK_NAME_KEY, "");
        login.isLogin = Boolean.parseBoolean(sp.getString(OrgSP.USER_INFO_KEY_ISlOGIN, "false"));
        try {
            login.userGroup = Integer.parseInt(sp.getString(OrgSP.USER_INFO_KEY_USERGROUP, "0"));
        } catch (NumberFormatException e) {
            login.userGroup = 0;
        }
        // The result depends on the token alone, not on the cached isLogin flag.
        return !TextUtils.isEmpty(login.token);
    }

    @Override
    public void writeCache(DLogin login) {
        if (MyApplication.AppContext == null) {
            return;
        }
        SPUtils sp = new SPUtils(MyApplication.AppContext, OrgSP.USER_INFO_KEY);
        // Every value is written as a string to match how readCache reads it, and all are saved
        // together by the single commit at the end.
        sp.putString(OrgSP.USER_INFO_KEY_TOKEN, login.token);
        sp.putString(OrgSP.USER_INFO_KEY_SKEY, login.skey);
        sp.putString(OrgSP.USER_INFO_KEY_DEVICE, login.device);
        sp.putString(OrgSP.USER_INFO_KEY_ONEID, login.oneId);
        sp.putString(OrgSP.USER_INFO_KEY_UID, login.uid);
        sp.putString(OrgSP.USER_INFO_KEY_USERNAME, login.userName);
        sp.putString(OrgSP.USER_INFO_KEY_PW, login.passWord);
        sp.putString(OrgSP.NICK_NAME_KEY, login.nickName);
        sp.putString(OrgSP.USER_INFO_KEY_ISlOGIN, String.valueOf(login.isLogin));
        sp.putString(OrgSP.USER_INFO_KEY_USERGROUP, String.valueOf(login.userGroup));
        sp.commit();
    }

    @Override
    public boolean resetLoginData() {
        if (MyApplication.AppContext == null) {
            return false;
        }
        SPUtils sp = new SPUtils(MyApplication.AppContext, OrgSP.USER_INFO_KEY);
        // Device name and one-id are not cleared, so the device identity survives sign-out while
        // the session and account fields are emptied; the commit result is returned.
        sp.putString(OrgSP.USER_INFO_KEY_TOKEN, "");
        sp.putString(OrgSP.USER_INFO_KEY_SKEY, "");
        sp.putString(OrgSP.USER_INFO_KEY_UID, "");
        sp.putString(OrgSP.USER_INFO_KEY_USERNAME, "");
        sp.putString(OrgSP.USER_INFO_KEY_PW, "");
        sp.putString(OrgSP.NICK_NAME_KEY, "");
        sp.putString(OrgSP.USER_INFO_KEY_ISlOGIN, "false");
        sp.putString(OrgSP.USER_INFO_KEY_USERGROUP, "0");
        return sp.commit();
    }
}
