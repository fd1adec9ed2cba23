/*
 * Drives the settings screen. Each public action wraps a model call or a cache operation in an
 * RxJava Observable that does the work on the io scheduler and delivers the result on the Android
 * main thread. Results reach the attached SettingsActivity only while the inherited isOnDestroy
 * flag is false, so a closed screen is never touched. One model instance is created in the
 * constructor and shared by every action. clearCache chains into getCache, so the displayed size
 * is refreshed after clearing.
 */
package main.opalyer.business.settings.mvp;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.AppCache;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.settings.SettingsActivity;
import main.opalyer.business.settings.data.DUnnamedInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingsPresenter extends BasePresenter<SettingsActivity> {

    private final String TAG = "SettingsPresenter";

    private boolean cacheShow = false;

    private ISettingsModel mModel;

    public SettingsPresenter() {
        mModel = new SettingsModel();
    }

    @Override
    public void attachView(SettingsActivity mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public SettingsActivity getMvpView() {
        return super.getMvpView();
    }

    /**
     * 检查游客帐号--on io thread
     */
    public void checkUnnamedUser() {
        // Observable.just("") only supplies a trigger value; the map step performs the blocking
        // request, and it runs on an io thread because of subscribeOn(Schedulers.io()).
        Observable.just("").map(new Func1<String, DUnnamedInfo>() {
            @Override
            public DUnnamedInfo call(String s) {
                return mModel.checkUnnamedUser();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DUnnamedInfo>() {
                    @Override
                    public void call(DUnnamedInfo info) {
                        // Only a non-null result, meaning the request and the parsing both
                        // succeeded, is handed to the view.
                        if (info != null) {
                            if (!isOnDestroy) {
                                getMvpView().onCheckUnnamedUserSuccess(info);
                            }
                        } else {
                            if (!isOnDestroy) {

                            }
                        }
                    }
                });
    }

    /**
     * 退出登录--on io thread
     */
    public void doLogout() {


        // The Boolean is checked for null as well as true, so only a confirmed logout calls
        // onLogoutSuccess; any other result shows the net_error message.
        Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return mModel.doLogout();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            if (!isOnDestroy) {
                                getMvpView().onLogoutSuccess();
                            }
                        } else {
                            if (!isOnDestroy){
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

    /***
     * 清除缓存
     */
    public void clearCache() {

        // The map step returns null only to satisfy Func1; the subscriber ignores the value it
        // receives.
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                AppCache.clearAppCache();
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (!isOnDestroy) {
                            cacheShow = true;
                            // The in-memory image cache is cleared here on the main thread, after
                            // the disk cache was cleared on io; getCache then reads the new size
                            // for display.
                            ImageLoad.cleanMemory(getMvpView());
                            getMvpView().showMsg(OrgUtils.getString(R.string.clean_memory_success));
                            getCache();
                        }
                    }
                });

    }

    /***
     * 获取缓存
     */
    public void getCache() {

        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String unit) {
                        return AppCache.getCacheSize();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String cacheSize) {
                        // The size text is cut two characters after its first dot, and then a unit
                        // is added. For example, "12.3456MB" becomes "12.34MB", and text without
                        // "MB", such as "345.6789", becomes "345.67B".
                        if (cacheSize != null) {
                            if (!isOnDestroy) {
                                cacheShow = true;
                                StringBuffer buffer = new StringBuffer();
                                if (cacheSize.contains("MB")) {
                                    buffer.append(cacheSize.substring(0, cacheSize.indexOf(".") + 3));
                                    buffer.append("MB");

                                } else {
                                    buffer.append(cacheSize.substring(0, cacheSize.indexOf(".") + 3));
                                    buffer.append("B");
                                }
                                getMvpView().setCache(buffer.toString());
                            }
                        }
                    }
                });
    }


}
