/*
 * Runs each model call on the io scheduler, delivers the result on the Android main thread, and
 * passes it to the view unless isOnDestroy is set. getAppList also reworks the server data: it
 * converts the untyped DResult data to DAppList through a Gson round trip and marks each app by
 * whether user_info holds an entry for its id. getScore and getSoftwareInPhone hand the model's
 * result on as it is. The view is reached by casting getMvpView to ISoftwareWallView, so the
 * attached view must implement that interface.
 */
package main.opalyer.business.softwarewall.mvp;

import com.google.gson.Gson;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.softwarewall.data.DAppList;
import main.opalyer.business.softwarewall.data.SoftwareInfo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SoftwareWallPresenter extends BasePresenter {
    public static final String TAG = "SoftwareWallPresenter";
    private ISoftwareWallModel mModel;

    public SoftwareWallPresenter() {
        mModel = new SoftwareWallModel();
    }

    public void getAppList(final int platform, final int page, final int pageSize) {

        // The emitted string only starts the chain; the model call itself runs inside map on the
        // io thread.
        Observable.just("soft_wall_app_list").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {

                if (mModel != null) {
                    return mModel.getAppList(platform, page, pageSize);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        Gson gson;
                        DAppList appList = null;

                        if (dResult != null) {
                            gson = new Gson();
                            // The data is serialized back to JSON and read as DAppList because
                            // DResult holds it untyped; check is then run on the parsed list.
                            appList = gson.fromJson(gson.toJson(dResult.getData()), DAppList.class);
                            if (appList != null) {
                                appList.check();
                            }

                            // 解析 user_info 字段,判断各软件是否已领取积分
                            if (dResult.isSuccess()) {
                                try {
                                    String data = gson.toJson(dResult.getData());
                                    JSONObject jsonOb = new JSONObject(data).optJSONObject("user_info");

                                    if (appList != null && appList.appInfo != null) {
                                        for (int i = 0; i < appList.appInfo.size(); i++) {
                                            try{
                                                // optString gives "" for a missing key, so
                                                // isGetScore becomes true only when user_info has a
                                                // non-empty value under the app id. For example,
                                                // {"12":"1"} marks app 12 and leaves app 13 false.
                                                // If user_info is absent, jsonOb is null and each
                                                // lookup throws NullPointerException, which is
                                                // caught so that app stays false.
                                                String tmp = jsonOb.optString("" + String.valueOf(appList.appInfo.get(i).appId));
                                                appList.appInfo.get(i).isGetScore = !("".equals(tmp) || !(tmp != null));
                                            }catch (NullPointerException e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // A null response or a body that parses to null leads to onGetAppListFail.
                        if (appList != null) {
                            if (!isOnDestroy) {
                                ((ISoftwareWallView) getMvpView()).onGetAppListSuccess(appList);
                            }
                        } else {
                            if (!isOnDestroy) {
                                ((ISoftwareWallView) getMvpView()).onGetAppListFail();
                            }
                        }

                    }
                });
    }

    public void getScore(final String app_integral, final String appId){
        Observable.just("software_integral_grant")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // The model returns false on any failure, so this single value chooses
                        // between the success and fail callbacks.
                        return mModel.getScore(app_integral, appId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            if(!isOnDestroy){
                                ((ISoftwareWallView) getMvpView()).onGetScoreSuccess();
                            }
                        }else{
                            if(!isOnDestroy){
                                ((ISoftwareWallView) getMvpView()).onGetScoreFail();
                            }
                        }


                    }
                });
    }

    public void getSoftwareInPhone() {
        Observable.just("")
                .map(new Func1<String, List<SoftwareInfo>>() {
                    @Override
                    public List<SoftwareInfo> call(String s) {
                        if (mModel != null) {
                            return mModel.getSoftwareInPhone();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SoftwareInfo>>() {
                    @Override
                    public void call(List<SoftwareInfo> taskmangers) {
                        // A null list arises only when mModel is null, and then no callback runs.
                        if (taskmangers != null) {
                            if (!isOnDestroy) {
                                ((ISoftwareWallView) getMvpView()).onGetSoftwareInPhoneSuccess(taskmangers);
                            }
                        }
                    }
                });
    }
}
