/*
 * Sends the system-notice requests for the logged-in user and turns their replies into notice
 * data. Each method builds a parameter map holding an action name and the token from
 * MyApplication's login data. It then issues a GET against the configured API base through
 * DefaultHttp's synchronous getResultSyn, and catches any exception by printing its trace.
 */
package main.opalyer.business.mynews.systemmessages.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.mynews.systemmessages.data.DNotice;
import main.opalyer.business.mynews.systemmessages.data.NoticesBean;

public class AllMsgModel implements  IAllMsgModel{

    @Override
    public DNotice getListNotice(int page) {
        HashMap<String,String> map=new HashMap<>();
        map.put("action","get_list_notice");
        map.put("token", MyApplication.userData.login.token);
        map.put("page",page+"");
        try {
            DResult result=new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();

            // A missing reply yields null, the same as a failure, so callers cannot tell the two
            // apart.
            if(result==null){
                return null;
            }
            // A status of 0 is accepted even when isSuccess is false.
            if(result!=null&&(result.isSuccess()||result.getStatus()==0)){
                Gson gson=new Gson();
                // The generic data object is serialized back to JSON and parsed again to convert
                // it to DNotice.
                DNotice mData= gson.fromJson(gson.toJson(result.getData()),DNotice.class);

                if(mData!=null)
                    mData.check();

                return mData;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public DResult onMarkRead(List<NoticesBean> list) {
        DResult result = null;
        HashMap<String,String> map=new HashMap<>();
        map.put("action","multi_read_notice");
        map.put("token", MyApplication.userData.login.token);

        try{
            result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map)
                    .getResultSyn();

           // Only the token is sent, not the notices. On success each passed bean's status is set
           // to 0 in place, changing the caller's objects.
           if(result!=null&&result.isSuccess()&&list!=null){

               for(NoticesBean mNoticesBean:list){

                   mNoticesBean.status=0;
               }
           }


        }catch (Exception e){
            e.printStackTrace();
        }


        // Null after an exception; an unsuccessful reply is still returned so the caller can read
        // its status.
        return result;
    }

    @Override
    public void setMessageRead(String noticeId) {
        HashMap<String,String> map=new HashMap<>();
        map.put("action","set_message_read");
        map.put("token", MyApplication.userData.login.token);
        map.put("noticeId",noticeId);
        try{
            // The reply is discarded, so a failed request goes unnoticed by the caller.
            new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
