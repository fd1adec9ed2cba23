/*
 * Runs each model call on RxJava's IO scheduler and delivers its result on the Android main
 * thread, where the status code picks the view callback. A null result, from a thrown request or a
 * failed login setup, shows the generic network error. Each view call is skipped once isOnDestroy
 * is set.
 */
package main.opalyer.business.registernew.registernewmvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterNewPresenter extends BasePresenter {
    private final String TAG = "RegisterPresenter";
    private IRegisterNewModel mModel;

    public RegisterNewPresenter() {
        mModel = new RegisterNewModel();
    }

    /**
     * Status 1 reports the code as sent, -30 opens the rate-limit dialog with the server message,
     * and any other status shows the server message.
     */
    public void getIdCode(final String ver_addr, final String model) {

        Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                return mModel.getIdCode(ver_addr, model);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult dResult) {
                if (dResult != null) {
                    if (dResult.getStatus() == 1) {//获取验证码成功
                        if (!isOnDestroy) {
                            ((IRegisterNewView) getMvpView()).onGetIdCodeSuccess();
                        }
                    } else if (dResult.getStatus() == -30) {//频率限制
                        if (!isOnDestroy) {
                            ((IRegisterNewView) getMvpView()).onShowMsgLimitDialog(dResult.getMsg());
                        }
                    } else {
                        if (!isOnDestroy) {
                            // Both branches show the same server message, so status 0 is handled
                            // like every other unknown status.
                            if (dResult.getStatus() == 0) {
                                getMvpView().showMsg(dResult.getMsg());
                            } else {
                                getMvpView().showMsg(dResult.getMsg());
                            }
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
     * For example, a model result with status 1 calls onRegisterSuccess, status 0 with message
     * text shows that text, and null shows net_error.
     */
    public void startRegister(final String username, final String verify) {
        Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                return mModel.startRegister(username, verify);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult dResult) {
                // Only isOnDestroy is checked before using the view, and no loading dialog is
                // cancelled in this presenter.
                if (dResult != null) {

                    if (dResult.getStatus() == 1) {//注册成功
                        if (!isOnDestroy) {
                            ((IRegisterNewView) getMvpView()).onRegisterSuccess();
                        }
                    } else {
                        if (!isOnDestroy) {
                            getMvpView().showMsg(dResult.getMsg());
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
