/*
 * Sends the nickname requests synchronously over HTTP GET with the logged-in user's token, so the
 * presenter runs these methods on an io thread. Submission returns the raw DResult, while the
 * count lookup turns the response data into a ModifyCountData. Both methods print any exception
 * and return null, which callers treat as a network failure.
 */
package main.opalyer.business.selfprofile.modifynickname.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.NetWork.OrgOkhttp.WebFac.ImpOrgWebBase;
import main.opalyer.business.selfprofile.data.ModifyCountData;

public class ModifyNickNameModel implements IModifyNickNameModel {

    @Override
    public DResult getModifyNickName(String newNickName, String newNickNameAgain, String modifyId) {
        DResult dResult = null;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action","modify_nick_name");
            hashMap.put("new_nick_name", newNickName);
            hashMap.put("new_nick_name_again", newNickNameAgain);
            // The change id is sent to the server under the key cid.
            hashMap.put("cid", modifyId);
            hashMap.put("token", MyApplication.userData.login.token);
            ImpOrgWebBase defaultHttp = new DefaultHttp().createGet();
            // Blocks until the response arrives; any exception while building or sending the
            // request leaves dResult null.
            dResult = defaultHttp.url(MyApplication.webConfig.apiBaseNew)
                    .setParam(hashMap).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    @Override
    public ModifyCountData getModifyNickNameCount() {
        DResult dResult = null;
        ModifyCountData countData=null;

        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", MyApplication.userData.login.token);
            ImpOrgWebBase defaultHttp = new DefaultHttp().createGet();
            // The count endpoint is under apiApart rather than apiBaseNew, and the token is its
            // only parameter.
            dResult = defaultHttp.url(MyApplication.webConfig.apiApart+"user/v1/user/get_rename_info")
                    .setParam(hashMap).getResultSyn();
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // The data object is written back to JSON and parsed again so Gson can map it onto
                // ModifyCountData; check() then runs on the parsed object before it is returned.
                String s = gson.toJson(dResult.getData());
                countData = gson.fromJson(s, ModifyCountData.class);
                if (countData != null) {
                    countData.check();
                }
            } else {
                countData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countData;
    }
}
