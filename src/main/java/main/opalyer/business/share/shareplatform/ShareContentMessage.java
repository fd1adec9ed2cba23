/*
 * Requests share text and data for a game and share channel on a background thread and hands the
 * parsed ShareContentData to a listener. getContentMessage calls the API base with the
 * "get_share_msg_info" action; on a successful result the data is converted into ShareContentData
 * and its check() is run before delivery. The listener is called once per request, with null when
 * the request fails, is unsuccessful or throws.
 */
package main.opalyer.business.share.shareplatform;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.share.data.ShareContentData;

public class ShareContentMessage {
    private OnGetShareContentMessageEvent onGetShareContentMessageEvent;
    private Handler mHandler ;
    public ShareContentMessage() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The listener runs on the worker thread started here, not on the main thread, so UI work
     * inside it must be posted by the receiver.
     */
    public void getContentMessage(final int gindex, final String channel){
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                ShareContentData shareContentData = null;
                try {
                    String baseurl = MyApplication.webConfig.apiBaseNew;
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("token",MyApplication.userData.login.token);
                    map.put("channel_share",channel);
                    map.put("gindex",""+gindex);
                    map.put("action","get_share_msg_info");
                    DefaultHttp defaultHttp = new DefaultHttp();
                    // A synchronous call; a failed or unsuccessful result leaves shareContentData
                    // null.
                    DResult result = defaultHttp.createGet().url(baseurl).setParam(map).getResultSyn();
                    if (result.isSuccess()){
                        Gson gson = new Gson();
                        // The data is serialised back to JSON and parsed again so Gson can map the
                        // generic result object onto ShareContentData.
                        String json = gson.toJson(result.getData());
                        shareContentData = gson.fromJson(json,ShareContentData.class);
                        if (shareContentData!=null){
                            shareContentData.check();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called whether or not the request worked; a null argument is the failure signal.
                if (onGetShareContentMessageEvent!=null){
                    onGetShareContentMessageEvent.onGetContentMessageSucess(shareContentData);
                }
            }
        });
        // Daemon, so a pending request does not keep the process alive.
        th.setDaemon(true);
        th.start();
    }

    public interface OnGetShareContentMessageEvent {
        void onGetContentMessageSucess(ShareContentData shareContentData);
    }

    public void setOnShareContentMessageEvent(OnGetShareContentMessageEvent event){
        this.onGetShareContentMessageEvent = event;
    }
}
