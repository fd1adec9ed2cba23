/*
 * Runs each binding request on an RxJava io thread and delivers the DResult on the Android main
 * thread to the attached IAnonymityView. A code request for model "mobile" goes through
 * getIsBandOtherID first. Status 1 continues to canGetCode with the returned data as ver_str,
 * status -212 asks the view to show a message, and any other status is dropped without notice.
 * Each subscriber returns early once isOnDestroy is set, so no view callback fires after that.
 */
package main.opalyer.business.bindsecurity.anonymity.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnonymityPresenter extends BasePresenter {
    public static final String TAG = "AnonymityPresenter";
    private IAnonymityModel mModel;

    public AnonymityPresenter() {
        mModel = new AnonymityModel();
    }

    /**
     * @param ver_addr 地址
     * @param model    模板
     */
    public void getCode(String ver_addr, String model, String used) {
        // type 1 tells getIsBandOtherID to request the code afterwards. On this path the empty
        // strings only reach popBandMessage.
        if (model.equals("mobile")) {
            getIsBandOtherID(ver_addr, model, used, 1, "", "", "");
        } else {
            canGetCode(ver_addr, model, used, "");
        }
    }

    public void canGetCode(final String ver_addr, final String model, final String used, final String ver_str) {
        // The emitted string is ignored. It only starts the chain so the model call runs inside
        // map on Schedulers.io.
        Observable.just("user_get_indentity")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.getCode(ver_addr, model, used, ver_str);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if (isOnDestroy) {
                            return;
                        }
                        // A null result, which follows a network exception, shows nothing. A
                        // failed result shows the server message.
                        if (dResult != null && dResult.isSuccess()) {
                            ((IAnonymityView) getMvpView()).onGetCodeSuccess();
                        } else if (dResult != null) {
                            getMvpView().showMsg(dResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取绑定其他ID
     *
     * @param ver_addr
     * @param model
     * @param used
     */
    public void getIsBandOtherID(final String ver_addr, final String model, final String used, final int type, final String ver_str, final String codeString, final String passWord) {
        Observable.just("user_get_indentity")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.getIsBandOtherID(ver_addr);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if (isOnDestroy) {
                            return;
                        }
                        if (dResult != null) {
                            // Status 1 with type 1 requests the code, using getData() as ver_str.
                            // Status 1 with any other type binds right away with needUpdate false.
                            if (dResult.getStatus() == 1) {
                                    if (type == 1) {
                                        canGetCode(ver_addr, model, used, dResult.getData().toString());
                                    } else {
                                        onUserBindMobile(ver_addr, ver_str, codeString, passWord, dResult.getData().toString(),false);
                                    }
                            } else if (dResult.getStatus() == -212) {
                                ((IAnonymityView) getMvpView()).popBandMessage(ver_addr, ver_str, dResult.getData().toString(), codeString, passWord, type, dResult.getMsg());
                            }
                        }
                    }
                });
    }

    public void onUserBindMobile(final String sendAddr, final String code, final String password, final String rePassword, final String ver_str,boolean needUpdate) {
        Observable.just("user_get_indentity")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.onUserBindMobile(sendAddr, code, password, rePassword, ver_str);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if (isOnDestroy) {
                            return;
                        }
                        // Unlike canGetCode, a null result still reaches the view, as onBindFile
                        // with an empty message, so the loading dialog is hidden either way.
                        if (dResult != null && dResult.isSuccess()) {
                            ((IAnonymityView) getMvpView()).onBindSuccess();
                        } else {
                            ((IAnonymityView) getMvpView()).onBindFile(dResult != null ? dResult.getMsg() : "");
                        }
                    }
                });
    }
}
