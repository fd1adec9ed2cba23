/*
 * Runs each model call on an RxJava IO thread and delivers its DResult to the attached view on the
 * Android main thread. Status 1 counts as success; any other status shows the server's message,
 * and a null result shows the net_error string. Every view call is skipped once isOnDestroy is
 * set. The two verify methods close the loading dialog before branching on the result. The code
 * request leaves the dialog alone and, on success, calls onGetIdCodeSuccess.
 */
package main.opalyer.business.bindsecurity.fragments.identity.mvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description : 账号安全-身份验证Presenter
 */
public class IdentityVerifyPresenter extends BasePresenter {

    private final String TAG = "IdentityVerifyPresenter";

    /**
     * Set once in the constructor to an IdentityVerifyModel.
     */
    private IIdentityVerifyModel mModel;

    public IdentityVerifyPresenter() {
        mModel = new IdentityVerifyModel();
    }


    /**
     * 获取验证码
     */
    public void getuserIndentity(final String ver_addr, final String model, final String used) {
        // just emits one placeholder value only to start the chain; the map step then runs the
        // blocking request on the IO scheduler chosen by subscribeOn.
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.getuserIndentity(ver_addr, model, used);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult mDResult) {
                        // A null result means the model caught an exception, and it is reported as
                        // net_error.
                        if (mDResult != null) {
                            if (mDResult.getStatus() == 1) {
                                if (!isOnDestroy) {
                                    ((IIdentityVerifyView) getMvpView()).onGetIdCodeSuccess();
                                }
                            } else {
                                if (!isOnDestroy) {
                                    getMvpView().showMsg(mDResult.getMsg());
                                }
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }


    /**
     * 验证身份
     */
    public void vertifyOther(final String model, final String ver_addr, final String code, final String ver_uid, final String u_issue, final String u_answer, final String used) {
        // Confirms a received code; the fragment passes empty issue and answer values and usage
        // ver_binding.
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.vertifyOther(model, ver_addr, code, ver_uid, u_issue, u_answer, used);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult mDResult) {
                        // The dialog is cancelled before the result is checked, so it closes on
                        // success, failure and null alike.
                        if (!isOnDestroy) {
                            getMvpView().cancelLoadingDialog();
                        }
                        if (mDResult != null) {
                            // Status 1 moves the host activity to its next step through the view's
                            // next().
                            if (mDResult.getStatus() == 1) {
                                if (!isOnDestroy) {
                                    ((IIdentityVerifyView) getMvpView()).next();
                                }
                            } else {
                                if (!isOnDestroy) {
                                    getMvpView().showMsg(mDResult.getMsg());
                                }
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }


    /**
     * 验证密码
     */
    public void vertifyPassword(final String pwd, final String uid) {
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.vertifyPassword(pwd, uid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult mDResult) {
                        // Same handling as vertifyOther: the dialog is closed first, status 1
                        // moves on, and anything else shows a message.
                        if (!isOnDestroy) {
                            getMvpView().cancelLoadingDialog();
                        }
                        if (mDResult != null) {
                            if (mDResult.getStatus() == 1) {
                                if (!isOnDestroy) {
                                    ((IIdentityVerifyView) getMvpView()).next();
                                }
                            } else {
                                if (!isOnDestroy) {
                                    getMvpView().showMsg(mDResult.getMsg());
                                }
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }
}
