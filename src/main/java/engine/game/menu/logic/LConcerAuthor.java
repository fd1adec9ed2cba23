/*
 * Queries or changes whether the logged-in user follows another user. LoadDataThread picks the
 * server action from isCall, sends an asynchronous GET to the newer API base, and passes the raw
 * response, or an empty string on any failure, to the finish callback installed by setOnFinish.
 * Nothing is sent and no callback fires when no user is logged in.
 */
package engine.game.menu.logic;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;

public class LConcerAuthor extends LoadDataBase{
    public static final int CODE_GET_STATUS = 1;
    public static final int CODE_CONCERN = 2;
    public static final int CODE_CALCEL_CONCERN = 3;

    @Override
    public void LoadDataThread(int targetUid, int isCall, int page) {
        if(MyApplication.userData.login != null) {
            if(isCall == CODE_GET_STATUS){
                try{
                    OrgHasnMap param = new OrgHasnMap()
                            .put("action","get_follow_status")
                            .put("target_uid",String.valueOf(targetUid))
                            .put("token",MyApplication.userData.login.token);
                    // The status query sends only the action, the target uid and the token. It
                    // does not send the platform field that the changing request adds.
                    new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param.getHashMap())
                            .setTimeout(Utils.TIME_OUT).executeGetS(new OrgWebOnListener<String>(){
                        @Override
                        public void onFailed(String msg) {
                            if (finish!=null) finish.OnFinish("");
                        }

                        @Override
                        public void onSuccess(String data) {
                            if (finish!=null) finish.OnFinish(data);
                        }
                    });
                }catch (Exception e){
                    // Exceptions thrown while building or dispatching the request are reported the
                    // same way as a failed response: an empty string.
                    e.printStackTrace();
                    if (finish!=null) finish.OnFinish("");
                }
            }else{
                // Only CODE_CONCERN creates a follow. Every other non-status value, including
                // CODE_CALCEL_CONCERN and unknown codes, sends delete_follow.
                String action = isCall == CODE_CONCERN?"create_follow":"delete_follow";
                try{
                    OrgHasnMap param = new OrgHasnMap()
                            .put("action",action)
                            .put("target_uid",String.valueOf(targetUid))
                            .put("platform","2")
                            .put("token",MyApplication.userData.login.token);
                    new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param.getHashMap())
                            .setTimeout(Utils.TIME_OUT).executeGetS(new OrgWebOnListener<String>(){
                        @Override
                        public void onFailed(String msg) {
                            if (finish!=null) finish.OnFinish("");
                        }

                        @Override
                        public void onSuccess(String data) {
                            if (finish!=null) finish.OnFinish(data);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    if (finish!=null) finish.OnFinish("");
                }
            }
        }
    }

    @Override
    public void setOnFinish(FinishEvent finish) {
        this.finish = finish;
    }

}
