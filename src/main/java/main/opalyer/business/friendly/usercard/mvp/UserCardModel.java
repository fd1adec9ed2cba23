/*
 * Sends a GET with the uid and the logged-in token, then turns the result data into a
 * UserCardBean. Any failure yields null, which the presenter reports as ongetUserCardInfoFail; it
 * is called on Schedulers.io().
 */
package main.opalyer.business.friendly.usercard.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.friendly.usercard.data.UserCardBean;

public class UserCardModel implements IUserCardModel {
    @Override
    public UserCardBean getUserCardInfo(String uid) {
        // Stays null unless the call succeeds and Gson produces a bean.
        UserCardBean resultinfo=null;
        try {
            HashMap param = new HashMap<>();
            param.put("uid",uid);

            param.put("token",MyApplication.userData.login.token);

            DefaultHttp mhttp = new DefaultHttp();
            DResult result = mhttp.createGet()
                    .url(MyApplication.webConfig.apiApart+"bestman/bestman/v1/role/get_all_user_by_card")
                    .setParam(param).getResultSyn();

            if (result.isSuccess()) {
                Gson gson=new Gson();
                // getData() is re-serialized to JSON and parsed again, turning whatever structure
                // it holds into the typed bean.
                String json = gson.toJson(result.getData());
                resultinfo=gson.fromJson(json,UserCardBean.class);
                if (resultinfo != null) {

                    resultinfo.check();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return resultinfo;
    }
}
