/*
 * Asks the server, with a blocking call, whether the game's peripheral activation is active for
 * the current user and game, and reduces the answer to a boolean.
 */
package engine.rbrs;

import android.util.Log;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import org.json.JSONObject;

public class XServerPeriphery {

    /***
     * 检测游戏周边是否已经激活
     */
    public static boolean getServerPeriphery(){
        String url = MyApplication.webConfig.apiBaseNew;
        // Every path below assigns this value, so the initial true is never what gets returned.
        boolean list = true;
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "get_user_code_state");
        param.put("token", MyApplication.userData.login.token);
        param.put("gindex", XGameValue.GameGindex+"");
        try {
            // Makes an encrypted POST carrying the action, token and game index and blocks the
            // calling thread until the body arrives.
            String ret = new DefaultHttp().createPostEncrypt().url(url).setParam(param)
                    .setExpress(UrlParam.getHashValues(UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "", System.currentTimeMillis() / 1000)))
                    .getResultSynBeString();
            JSONObject value = new JSONObject(ret);
            // Only a status of exactly 1 counts as active; any other status means not active.
            if( value.getInt("status") == 1 )
            {
                list = true;
            }
            else{
                list = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("WEB", "周边激活码验证失败" + e.toString());
            list = false;
        }
        return list;
    }
}
