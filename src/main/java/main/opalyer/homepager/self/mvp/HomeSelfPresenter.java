/*
 * Drives the user's own page: each load method wraps one IHomeSelfModel call in an RxJava
 * Observable that does the work on Schedulers.io() and hands the result to the attached
 * IHomeSelfView on the Android main thread. Null or failed results are dropped, and most
 * deliveries are also skipped once isOnDestroy is set. checkRealDialogStatus instead keeps a date
 * file so that the real-name prompt is offered at most once per calendar day. refreshSelfInfo runs
 * on the upload thread pool, posts its view update through a main-looper Handler, and is kept to
 * one pending run by the isRefreh flag; detachView clears that Handler's queue.
 */
package main.opalyer.homepager.self.mvp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.settings.data.DUnnamedInfo;
import main.opalyer.homepager.self.data.DMyBadgeList;
import main.opalyer.homepager.self.data.DNewInfo;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.NetworkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeSelfPresenter extends BasePresenter {


    private String TAG = "HomeGuidePresenter";

    /**
     * True while a refresh task is queued or runs on the upload pool. refreshSelfInfo returns early while it is
     * set.
     */
    public boolean isRefreh = false;

    /**
     * Name of the file under OrgConfigPath.PathBase that keeps the date of the last real-name
     * prompt check as a "yyyy-MM-dd" string.
     */
    private String realNameDialogTimeFile = "dialogtime";

    private IHomeSelfModel mModel = null;

    /**
     * Bound to the main looper in the constructor so the refresh task can post its view update
     * back to the UI thread; detachView clears its queue.
     */
    private Handler handler = null;

    public HomeSelfPresenter() {
        mModel = new HomeSelfModel();
        handler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void attachView(IBaseView iBaseView)
    {
        super.attachView(iBaseView);
    }

    /**
     * Decides on an IO thread whether the real-name prompt may be shown today, then on the main
     * thread asks the view to show it with an empty path. The stored date is overwritten with
     * today's before the comparison, so only the first check of a day can return true.
     */
    public void checkRealDialogStatus(){
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
                            // Only the date part is kept, so two checks on the same day compare
                            // equal.
                            String nowTime = sdf.format(new Date());
                            boolean isCanShow = true;
                            String strFile = OrgConfigPath.PathBase + realNameDialogTimeFile;
                            File file = new File(strFile);
                            String readStrTime = "";
                            if(file.exists()){
                                OWRFile owrFile = new OWRFile(strFile);
                                readStrTime = owrFile.read_string();
                            }else {
                                // A missing file means there was no earlier check; the parent
                                // directory is created so the write below can succeed.
                                File parent = file.getParentFile();
                                if (parent != null) {
                                    parent.mkdirs();
                                }
                            }

                            ArrayList<Byte> arrayList = new ArrayList<>();
                            OWRFile.writeString(nowTime,arrayList);
                            OWRFile.writeFile(strFile, arrayList);

                            // With no stored date the prompt is allowed. Otherwise both strings
                            // parse to midnight of their day: a stored date of yesterday gives an
                            // earlier time than today and allows the prompt, while today's date
                            // gives equal times and blocks it.
                            if(!TextUtils.isEmpty(readStrTime)){
                                isCanShow = false;
                                Date startTime = sdf.parse(nowTime);
                                Date endTime = sdf.parse(readStrTime);

                                if(startTime.getTime() > endTime.getTime()){
                                    isCanShow = true;
                                }
                            }

                            return isCanShow;

                        }catch (Exception e){
                            e.printStackTrace();
                            // Any read, write or parse failure hides the prompt rather than
                            // showing it.
                            return false;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isShow) {
                        if(!isOnDestroy)
                        {
                            if(getMvpView() != null && isShow)
                            {
                                ((IHomeSelfView)getMvpView()).showRealNameGif("");
                            }
                        }
                    }
                });

    }

    /**
     * Forwards a non-null unnamed-user result while the presenter is not destroyed. There is no
     * view null check here, so the surrounding try absorbs a call on a missing view.
     */
    public void checkUnnamedUser()
    {
        Observable.just("")
                .map(new Func1<String, DUnnamedInfo>() {
                    @Override
                    public DUnnamedInfo call(String s) {
                        return mModel.checkUnnamedUser();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DUnnamedInfo>() {
                    @Override
                    public void call(DUnnamedInfo unnamedInfo) {
                        try {
                            if(unnamedInfo != null && !isOnDestroy)
                            {
                                ((IHomeSelfView)getMvpView()).checkUnnamedUserSuccess(unnamedInfo);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Besides the base detach, drops any refresh update still queued on the handler so it never
     * runs after the view is gone.
     */
    @Override
    public void detachView()
    {
        super.detachView();

        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Loads worn badges off the main thread and forwards only a non-null result while the
     * presenter is not destroyed; a null from the model, or a missing model, is silently ignored.
     */
    public void getAdornBadgeList(){
        Observable.just("get_adorn_badge_list")
                .map(new Func1<String, DAdornBadge>() {
                    @Override
                    public DAdornBadge call(String s) {

                        if(mModel != null){
                            return mModel.getAdornBadgeList();
                        }

                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DAdornBadge>() {
                    @Override
                    public void call(DAdornBadge dAdornBadgeList) {
                        if(dAdornBadgeList != null)
                        {
                            if(!isOnDestroy){
                                ((IHomeSelfView)getMvpView()).onGetAdornBadgeListSuccess(dAdornBadgeList);
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern for the first-charge welfare data, which also requires an attached view.
     */
    public void getChargeWelfareData() {
        Observable.just("")
                .map(new Func1<String, FirstChargeData>() {
                    @Override
                    public FirstChargeData call(String s) {
                        if (mModel != null)
                            return mModel.getChargeWelfareData();
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FirstChargeData>() {
                    @Override
                    public void call(FirstChargeData chargeWelfareData) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (chargeWelfareData != null) {
                                ((IHomeSelfView) getMvpView()).onGetChargeWelfareData(chargeWelfareData);
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern for the liveness task list; an empty list is still forwarded, and only null is
     * dropped.
     */
    public void getLivenessTask() {
        Observable.just("")
                .map(new Func1<String, List<LivenessTaskBean>>() {
                    @Override
                    public List<LivenessTaskBean> call(String s) {
                        if (mModel != null)
                            return mModel.getLivenessTask();
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LivenessTaskBean>>() {
                    @Override
                    public void call(List<LivenessTaskBean> applist) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (applist != null) {
                                ((IHomeSelfView) getMvpView()).onGetLivenessTask(applist);
                            }
                        }
                    }
                });
    }

    /**
     * Runs the real-name status check. The model updates userData.isWxLogin on the IO thread
     * before the status reaches the view, and -1 (no model, no reply or an error) is never
     * forwarded.
     */
    public void getUserIsRealName() {
        Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        if (mModel != null)
                            return mModel.getIsRealName();
                        return -1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                               @Override
                               public void call(Integer status) {
                                   if (!isOnDestroy && getMvpView() != null) {
                                           if (status >= 0) {
                                               ((IHomeSelfView) getMvpView()).onGetUserIsRealName(status);
                                       }
                                   }
                               }
                });
    }

    /**
     * Loads the badge list and, still on the IO thread, copies its userExp into login.tatolmoney
     * before the view receives the list.
     */
    public void onGetMyBadgeList(){
        Observable.just("")
                .map(new Func1<String, DMyBadgeList>() {
                    @Override
                    public DMyBadgeList call(String s) {

                        if(mModel != null){
                            DMyBadgeList dMyBadgeList = mModel.onGetMyBadgeList();
                            if(dMyBadgeList != null){
                                try{
                                    MyApplication.userData.login.tatolmoney = dMyBadgeList.userExp;
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            return dMyBadgeList;
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DMyBadgeList>() {
                    @Override
                    public void call(DMyBadgeList dMyBadgeList) {
                        if(!isOnDestroy){
                            if(dMyBadgeList != null){
                                ((IHomeSelfView)getMvpView()).onGetMyBadgeListSuccess(dMyBadgeList);
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the other loaders, it does not look at isOnDestroy; it only requires a non-null
     * result and an attached view.
     */
    public void onGetNewInfo(){
        Observable.just("")
                .map(new Func1<String, DNewInfo>() {
                    @Override
                    public DNewInfo call(String s) {

                        if(mModel != null){
                            return mModel.onGetNewInfo();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DNewInfo>() {
                    @Override
                    public void call(DNewInfo dNewInfo) {

                        if(dNewInfo != null){
                            if(getMvpView() != null){
                                ((IHomeSelfView)getMvpView()).onGetNewInfoSuccess(dNewInfo);
                            }
                        }

                    }
                });
    }

    /**
     * Reloads the user's profile on the upload thread pool, then asks the view to refresh on the
     * main thread. Calls return silently when the network is unavailable or not connected, or
     * while an earlier refresh is still pending.
     */
    public void refreshSelfInfo() {
        try {
            if (!NetworkUtils.isAvailable(MyApplication.AppContext)) {
                //无网络状态下
                return;
            }
            if (!NetworkUtils.isConnected(MyApplication.AppContext)) {
                //没有网络或者网络异常
                return;
            }

            if(isRefreh)
            {
                return;
            }
            // Set before queueing, so a second call that arrives before the task starts is
            // rejected by the check above.
            isRefreh = true;
            UpLoadThreadPool.NewInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    isRefreh = true;
                    if (mModel != null) {
                        mModel.refreshSelfInfo();
                    }
                    // Cleared on the pool thread right after the model call and again in the
                    // posted runnable, so the flag is released even if detachView later removes
                    // the post.
                    isRefreh = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                isRefreh = false;
                                // The profile reload has already run at this point; only the view
                                // update is skipped once the presenter is destroyed.
                                if (isOnDestroy) {
                                    return;
                                }
                                if (getMvpView() != null) {
                                    ((IHomeSelfView) getMvpView()).refreshSelfInfo();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isRefreh = false;
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Reset if queueing throws, so one failed attempt does not block every later refresh.
            isRefreh = false;
        }


    }
}
