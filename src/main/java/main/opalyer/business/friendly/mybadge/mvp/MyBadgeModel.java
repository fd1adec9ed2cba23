/*
 * Fetches a user's badge list with one GET request and turns the response into a MyBadgeBean. The
 * response data is turned back into JSON text with Gson and parsed again with org.json.
 * badge_count becomes count. The arrays under badge_list.game with keys "1", "2" and "3" become
 * the gold, silver and copper lists, and badge_list.system becomes the system list; each element
 * is built with the TotalBadgeBean JSON constructor and then checked. Any exception or
 * unsuccessful result gives null, which MyBadgePresenter reports as a network error. The presenter
 * calls this on the RxJava IO scheduler.
 */
package main.opalyer.business.friendly.mybadge.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.friendly.mybadge.data.MyBadgeBean;
import main.opalyer.business.friendly.mybadge.data.TotalBadgeBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBadgeModel implements IMyBadgeModel{
    @Override
    public MyBadgeBean getMyBadgeData(String uid) {
        MyBadgeBean myBadgeBean =new MyBadgeBean();
        try {
            HashMap<String,String> params =new HashMap<>();
            params.put("action","get_friend_user_badge_list");
            // String concatenation turns a null uid into the text "null" instead of throwing.
            params.put("uid",""+uid);
            // If there is no login data, the exception is caught and null is returned.
            params.put("token", MyApplication.userData.login.token);
            DefaultHttp http =new DefaultHttp();

            // The result is the return value of getResultSyn, and the call sits inside the try, so
            // any exception it throws also ends in null.
            DResult result = http.createGet().url(MyApplication.webConfig.apiBaseNew).
                    setParam(params).getResultSyn();
            //数据为空
            if (result==null || !result.isSuccess()){
                return null;
            }

            //数据获取正常
            if (result.isSuccess()){
                Gson gson =new Gson();
                // getData is not typed here, so it goes through Gson text into a JSONObject; if
                // the data is not a JSON object, the constructor throws and the method returns
                // null.
                String json = gson.toJson(result.getData());
                JSONObject object =new JSONObject(json);
                //总对象
                myBadgeBean.count = object.optInt("badge_count");
                // If "badge_list" is missing, the next line throws and null is returned.
                JSONObject badgeObject = object.optJSONObject("badge_list");
                //1.填充badge_list里面的game
                JSONObject gameObject = badgeObject.optJSONObject("game");
                // Without a game section the gold, silver and copper lists stay null, not empty.
                if (gameObject!=null) {

                    //填充金牌列表
                    JSONArray firstArray = gameObject.optJSONArray("1");
                    // A present but empty array still sets an empty list, unlike the system array
                    // below.
                    if (firstArray != null) {
                        List<TotalBadgeBean> firstBadges = new ArrayList<>();
                        for (int i = 0; i < firstArray.length(); i++) {
                            // An element that is not an object gives null here, the TotalBadgeBean
                            // constructor then throws, and the whole result becomes null.
                            JSONObject firstObject = firstArray.optJSONObject(i);
                            TotalBadgeBean totalBadgeBean = new TotalBadgeBean(firstObject);
                            totalBadgeBean.check();
                            firstBadges.add(totalBadgeBean);
                        }
                        myBadgeBean.setGoldBeages(firstBadges);
                    }
                    //填充银牌列表
                    JSONArray secondArray =gameObject.optJSONArray("2");
                    if (secondArray!=null){
                        List<TotalBadgeBean> secondBadgeS =new ArrayList<>();
                        for (int i=0;i<secondArray.length();i++){
                            JSONObject secondObject = secondArray.optJSONObject(i);
                            TotalBadgeBean totalBadgeBean =new TotalBadgeBean(secondObject);
                            totalBadgeBean.check();
                            secondBadgeS.add(totalBadgeBean);
                        }
                        myBadgeBean.setSilverBadges(secondBadgeS);
                    }
                    //填充铜牌列表
                    JSONArray thirdArray = gameObject.optJSONArray("3");
                    if (thirdArray!=null){
                        List<TotalBadgeBean> thirdBadgeBeans = new ArrayList<>();
                        for (int i=0;i<thirdArray.length();i++){
                            JSONObject thirObject = thirdArray.optJSONObject(i);
                            TotalBadgeBean totalBadgeBean =new TotalBadgeBean(thirObject);
                            totalBadgeBean.check();
                            thirdBadgeBeans.add(totalBadgeBean);
                        }
                        myBadgeBean.setCopperBadges(thirdBadgeBeans);
                    }
                }

                //填充系统勋章
                JSONArray systemArray = badgeObject.optJSONArray("system");
                // An empty system array is skipped like a missing one, so systemBadges stays null
                // in both cases.
                if (systemArray!=null&&systemArray.length()!=0){
                    List<TotalBadgeBean> systemBeans =new ArrayList<>();
                    for (int i=0;i<systemArray.length();i++){
                        JSONObject systemObjct = systemArray.optJSONObject(i);
                        TotalBadgeBean totalBadgeBean =new TotalBadgeBean(systemObjct);
                        totalBadgeBean.check();
                        systemBeans.add(totalBadgeBean);
                    }
                    myBadgeBean.setSystemBadges(systemBeans);
                }
            }


        }catch (Exception e){
            // Parse errors and network errors take the same path, so the caller can't tell them
            // apart.
            e.printStackTrace();
            return null;
        }
        return myBadgeBean;
    }
}
