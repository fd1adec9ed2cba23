package main.opalyer.splash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yzw.kk.R;

import java.io.File;

import engine.GameFlowers.GameRache;

import main.opalyer.Data.AppUtilityData;
import main.opalyer.Data.DBox;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.LheadView;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.SendFlower;
import main.opalyer.business.ChannelCust.mvp.ChannelCustModel;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.homepager.advertising.data.DAdvSummary;
import main.opalyer.homepager.advertising.mvp.HomeAdvPresenter;
import main.opalyer.splash.firstin.data.GirlLableBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Start-up of the app. initBox builds the local state at once (environment, folders, user data),
 * then off the main thread reads the download lists, fetches the config and the session, and
 * ends with one call on the view: startPlayMovie with the newcomer guide on the first start,
 * else startAdv with the cached ad (the view goes on to the main screen when either is missing).
 * The next start's ad is fetched after that.
 */
public class SplashPresenter extends BasePresenter<ISplashView> {

    private static final String TAG = "SplashPresenter";
    private Handler handler;
    private HomeAdvPresenter homeAdvPresenter;
    private SplashModel splashModel;

    public SplashPresenter() {
        handler = new Handler(Looper.getMainLooper());
        homeAdvPresenter = new HomeAdvPresenter();
        splashModel = new SplashModel() {
            @Override
            public void getUserInfoFinish() {
                // On the worker thread, the session is ready: pick what the splash shows next.
                final boolean isFirst = MyApplication.userData.isFirst;
                final Object next = isFirst ? getGuideLable() : homeAdvPresenter.getAdvCache();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showNext(isFirst, next);
                    }
                });
            }
        };
    }

    @Override
    public void attachView(ISplashView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public ISplashView getMvpView() {
        return super.getMvpView();
    }

    /**
     * Runs on the main thread; what must exist before the splash screen goes on is made here.
     * No cached session token means the app runs for the first time (userData.isFirst).
     */
    private void initLocalData() {
        try {
            MyApplication.appDevEnvironment.getEnvironment(MyApplication.AppContext);
            File file = new File(OrgConfigPath.PathBase);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.userData = new AppUtilityData();
        MyApplication.userData.isFirst = TextUtils.isEmpty(MyApplication.userData.login.token);
        try {
            DBox.Read();
            GameRache.MakerDir();
            SendFlower.MakerDir();
            LheadView.MakeDirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initBox() {
        initLocalData();
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        try {
                            if (DownManager.NewInstance().getDownOverDatas().size() == 0) {
                                DownManager.NewInstance().readDownOverList();
                                DownManager.NewInstance().readDowningList();
                            }
                            if (DownWmodManager.NewInstance().getGroupDataslist().isEmpty()) {
                                DownWmodManager.NewInstance().readWmodOverData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        boolean isConfig = splashModel.getConfig();
                        OLog.d(TAG, "config loaded " + isConfig);
                        // Ends in getUserInfoFinish, which passes the next step to the view.
                        splashModel.getUserInfo();
                        return isConfig;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isConfig) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isOnDestroy && getMvpView() != null) {
                                    getMvpView().startBox(null);
                                }
                            }
                        });
                    }
                });
    }

    private void showNext(boolean isFirst, Object next) {
        if (isOnDestroy || getMvpView() == null) {
            return;
        }
        if (isFirst) {
            OLog.d(TAG, "startPlayMovie");
            getMvpView().startPlayMovie((GirlLableBean) next);
        } else {
            OLog.d(TAG, "startAdv " + (next != null));
            // The ad view reads the cached picture while it is made, so the fetch below may
            // replace the cache afterwards.
            getMvpView().startAdv((DAdvSummary) next, homeAdvPresenter);
        }
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        homeAdvPresenter.getAdvMessage();
                        return s;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends the tags chosen in the newcomer guide (a JSON array of tids) as the user's channels,
     * then calls onChannelCustFinish; a failure is shown but does not stop the start.
     */
    public void getChannelSet(String tids) {
        Observable.just(tids)
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String tidList) {
                        return new ChannelCustModel().updateChannelCust(tidList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        if (result == null) {
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        } else if (!result.isSuccess()) {
                            getMvpView().showMsg(result.getMsg());
                        }
                        getMvpView().onChannelCustFinish();
                    }
                });
    }
}
