/*
 * Sends the nickname change as a blocking GET to the new API base, with the action, a register
 * type and the current session token as query parameters.
 */
package main.opalyer.business.registernew.registernamemvp;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

public class RegisterNameModel implements IRegisterNameModel {

    @Override
    public DResult setNickName(String nickName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "modify_nick_name");
            map.put("new_nick_name", nickName);
            map.put("type", "register");
            // The token is read from the shared login state at call time.
            map.put("token", MyApplication.userData.login.token);
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception lands here as null, which the presenter reports as a network error.
        return  null;
    }
}
