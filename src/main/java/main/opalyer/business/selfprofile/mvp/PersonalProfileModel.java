/*
 * Builds and sends the profile requests synchronously with the logged-in user's token and returns
 * parsed results or null. Profile and credit-status responses have their data converted through
 * Gson into beans, and check() is called on each; commit and cancel return the raw DResult.
 * setHashMap maps a positional list of SelfProfileBean entries onto request keys, so a commit
 * depends on the list order. Every method catches exceptions and returns null instead, which the
 * presenter shows as a network problem or passes on unchanged.
 */
package main.opalyer.business.selfprofile.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.NetWork.OrgOkhttp.WebFac.ImpOrgWebBase;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.selfprofile.data.SelfProfileBean;
import main.opalyer.business.selfprofile.data.UserCreditStatus;

public class PersonalProfileModel implements IPersonalProfileModel {


    /**
     * 将个人信息填入请求参数
     */
    private void setHashMap(List<SelfProfileBean> list, HashMap<String, String> hashMap) {

        SelfProfileBean cBean;
        for (int i = 1; i < list.size(); i++) {
            cBean = list.get(i);

            switch (i) {
                case 1:
                    // profileMsg must hold at least eight characters, split 4/2/2; for example
                    // 12345678 gives 1234, 56 and 78. A shorter value throws, and getCommitProfile
                    // then returns null.
                    hashMap.put("birth_y", cBean.profileMsg.substring(0, 4));
                    hashMap.put("birth_m", cBean.profileMsg.substring(4, 6));
                    hashMap.put("birth_d", cBean.profileMsg.substring(6, 8));
                    hashMap.put("birth_state", cBean.laberState);
                    break;
                case 2:
                    // Sex is sent without a matching state key.
                    hashMap.put("sex", cBean.profileMsg);
                    break;
                case 3:
                    hashMap.put("post_bar", cBean.profileMsg);
                    hashMap.put("post_bar_state", cBean.laberState);
                    break;
                case 4:
                    hashMap.put("seat_of", cBean.profileMsg);
                    hashMap.put("seat_of_state", cBean.laberState);
                    break;
                case 5:
                    hashMap.put("qq", cBean.profileMsg);
                    hashMap.put("qq_state", cBean.laberState);
                    break;
                case 6:
                    hashMap.put("qq_group", cBean.profileMsg);
                    hashMap.put("qq_group_state", cBean.laberState);
                    break;
                case 7:
                    hashMap.put("micro_blog_id", cBean.profileMsg);
                    hashMap.put("micro_blog_id_state", cBean.laberState);
                    break;
                case 8:
                    hashMap.put("we_chat", cBean.profileMsg);
                    hashMap.put("we_chat_state", cBean.laberState);
                    break;
                case 9:
                    // Only the state is sent for login time; profileMsg is not read at this
                    // position.
                    hashMap.put("login_time_state", cBean.laberState);
                    break;
            }
        }
    }


    @Override
    public DResult cancelApply(int id) {
        DResult    dResult = null;
        ImpOrgWebBase defaultHttp;
        try {
            // The request is sent only when author is set and parses to 2 or more. Otherwise null
            // is returned without a request; for example, author "1" yields null. A non-numeric
            // author throws NumberFormatException, which is caught below.
            if (MyApplication.userData.login.author != null) {
                if (Integer.valueOf(MyApplication.userData.login.author) >= 2) {

                    HashMap<String, String> hashMap = new HashMap<>();

                    hashMap.put("uid", MyApplication.userData.login.uid);
                    // The int id is sent as its decimal string.
                    hashMap.put("id", id + "");
                    hashMap.put("token", MyApplication.userData.login.token);
                    defaultHttp = new DefaultHttp().createGet();
                    dResult = defaultHttp.url(MyApplication.webConfig.apiApart + "user/v2/user/del_author_leaving_note").setParam(hashMap).getResultSyn();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    @Override
    public DResult getCommitProfile(List<SelfProfileBean> list) {
        DResult dResult = null;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "all_profile");
            // The action key goes in first, then the profile fields, then the token, all in the
            // same map.
            setHashMap(list, hashMap);
            hashMap.put("token", MyApplication.userData.login.token);
            ImpOrgWebBase defaultHttp = new DefaultHttp().createGet();
            dResult = defaultHttp.url(MyApplication.webConfig.apiBaseNew).setParam(hashMap).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    @Override
    public UserInfoBean getProflie(String uid) {
        DResult dResult = null;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "get_new_userinfo_by_uid");
            hashMap.put("uid", uid + "");
            hashMap.put("token", MyApplication.userData.login.token);
            ImpOrgWebBase defaultHttp = new DefaultHttp().createGet();
            dResult = defaultHttp.url(MyApplication.webConfig.apiBaseNew)
                    .setParam(hashMap)
                    .getResultSyn();

            // A null response returns null directly, before isSuccess is reached.
            if (dResult == null) {
                return null;
            }

            UserInfoBean bean;
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                String s = gson.toJson(dResult.getData());
                // The data is serialised and parsed again to map it onto UserInfoBean; a response
                // that reports failure also yields null.
                bean = gson.fromJson(s, UserInfoBean.class);
                if (bean != null) {
                    bean.check();
                }
                return bean;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public UserCreditStatus getUserStatus() {
        DResult dResult = null;
        UserCreditStatus creditStatus = null;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", MyApplication.userData.login.uid);
            hashMap.put("token", MyApplication.userData.login.token);
            ImpOrgWebBase defaultHttp = new DefaultHttp().createGet();
            dResult = defaultHttp.url(MyApplication.webConfig.apiApart+"user/v2/user/get_author_leaving_note")
                    .setParam(hashMap).getResultSyn();
            // A null dResult throws here and is caught below, so creditStatus stays null.
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                String s = gson.toJson(dResult.getData());
                creditStatus = gson.fromJson(s, UserCreditStatus.class);
                if (creditStatus != null) {
                    creditStatus.check();
                }

            } else {
                creditStatus = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return creditStatus;
    }
}
