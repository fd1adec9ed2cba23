package main.opalyer.noticetips;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks for the unread counts (getNewInfo) and answers on the main thread: the counts, or
 * getnoticeFail when there is no answer.
 */
public class NoticeTipsFirstPresenter {

    private GetNoticeCallBack callBack;

    public NoticeTipsFirstPresenter(GetNoticeCallBack callBack) {
        this.callBack = callBack;
    }

    public void getNewInfo() {
        Observable.just("get_new_info")
                .map(new Func1<String, NoticeTipsData>() {
                    @Override
                    public NoticeTipsData call(String action) {
                        try {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("action", action);
                            param.put("token", MyApplication.userData.login.token);
                            DResult result = new DefaultHttp().createGet()
                                    .url(MyApplication.webConfig.apiBaseNew)
                                    .setParam(param)
                                    .getResultSyn();
                            if (result != null && result.isSuccess()) {
                                Gson gson = new Gson();
                                NoticeTipsData data = gson.fromJson(gson.toJson(result.getData()), NoticeTipsData.class);
                                if (data != null) {
                                    data.check();
                                }
                                return data;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoticeTipsData>() {
                    @Override
                    public void call(NoticeTipsData data) {
                        if (callBack == null) {
                            return;
                        }
                        if (data == null) {
                            callBack.getnoticeFail();
                        } else {
                            callBack.getnoticeSucess(data);
                        }
                    }
                });
    }

    public interface GetNoticeCallBack {
        void getnoticeFail();

        void getnoticeSucess(NoticeTipsData data);
    }
}
