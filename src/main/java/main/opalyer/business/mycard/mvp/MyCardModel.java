/*
 * Runs the two card requests as GET calls through getResultSyn, adding the logged-in user's token
 * to each, and returns their outcome directly to the caller. The presenter calls both methods on
 * an IO scheduler. The card-list reply is converted into a MyCardData and passed through check().
 * The wear change returns the raw DResult so the caller can read both the success flag and the
 * server message.
 */
package main.opalyer.business.mycard.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.mycard.data.MyCardData;

public class MyCardModel implements IMyCardModel {
    @Override
    public MyCardData getCardDatas(int page,int cardLevel) {
        // Stays null unless the request succeeds and parsing produces an object, so null is the
        // only failure signal; any exception, such as a null login, is caught and also yields
        // null.
        MyCardData myCardData = null;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // Numbers are sent as decimal strings, e.g. page 2 and level 3 become "2" and "3".
            hashMap.put("page", page +"");
            hashMap.put("card_level",cardLevel + "");
            hashMap.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + "bestman/bestman/v1/role/bestman_my_card").setParam(hashMap).getResultSyn();
            if (result.isSuccess()) {
                // The payload from getData is written back to JSON and parsed again, which maps it
                // onto MyCardData's fields.
                Gson gson=new Gson();
                String gsonStr=gson.toJson(result.getData());
                myCardData=gson.fromJson(gsonStr,MyCardData.class);
                if(myCardData!=null){
                    myCardData.check();
                }
                return  myCardData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myCardData;
    }

    @Override
    public DResult operationUserCard(int role_id, int wear) {
        // Stays null if an exception is thrown before a result is assigned; otherwise the result
        // is returned whether or not it reports success.
        DResult result = null;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("role_id",role_id+"");
            hashMap.put("wear",wear+"");
            hashMap.put("token", MyApplication.userData.login.token);
            result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + "bestman/bestman/v1/role/operation_user_card").setParam(hashMap).getResultSyn();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
