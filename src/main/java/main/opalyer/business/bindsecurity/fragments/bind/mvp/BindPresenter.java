/*
 * Drives the bind-security screen: each public method runs a blocking model call on an RxJava IO
 * thread and delivers the outcome to IBindView on the main thread. For a mobile target, getCode
 * first checks whether the number is already bound, and only a status 1 reply leads on to a code
 * or verify request. The data of that reply becomes the ver_str of the follow-up call. Callbacks
 * consult isOnDestroy before reporting results. canGetCode, getQuestionList and vertify cancel the
 * loading dialog.
 */
package main.opalyer.business.bindsecurity.fragments.bind.mvp;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.bindsecurity.fragments.bind.data.DQuestionList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * D:绑定安全
 * M:绑定安全
 * P:绑定安全
 */

public class BindPresenter extends BasePresenter {
    public static final String TAG = "BindPresenter";

    /**
     * One model per presenter; all network work goes through this interface.
     */
    private IBindModel mModel = new BindModel();

    /**
     * Requests a verification code; ver_str is empty for non-mobile targets and holds the data
     * from the bound check for mobile ones.
     */
    public void canGetCode(final String ver_addr, final String model, final String used, final String ver_str) {
        // The emitted string only triggers the chain; map runs the blocking request on the IO
        // scheduler set below.
        Observable.just("user_get_indentity").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                return mModel.getCode(ver_addr, model, used, ver_str);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult dResult) {
                // Once the view is destroyed, nothing is reported to it.
                if(isOnDestroy){
                    return;
                }
                getMvpView().cancelLoadingDialog();
                // A null result (request threw) goes to onGetCodeFail; a non-success reply shows
                // the server's message instead.
                if (dResult != null) {
                    if (dResult.isSuccess()) {
                        ((IBindView) getMvpView()).onGetCodeSuccess();
                    } else {
                        getMvpView().showMsg(dResult.getMsg());
                    }
                } else {
                    ((IBindView) getMvpView()).onGetCodeFail();
                }
            }
        });
    }

    /**
     * Example: model "mobile" calls getIsBandOtherID with type 1, empty code and handler type -1,
     * so a status 1 reply leads to canGetCode; any other model calls canGetCode at once with an
     * empty ver_str.
     */
    public void getCode(final String ver_addr, final String model, final String used) {
        if ("mobile".equals(model)) {
            getIsBandOtherID(ver_addr, model, used, 1, "", -1);
        } else {
            canGetCode(ver_addr, model, used, "");
        }
    }

    /**
     * Checks whether ver_addr is bound to another ID, then continues by type: 1 requests a code,
     * any other value submits code for verification with handlytype; code and handlytype are
     * unused when type is 1.
     */
    public void getIsBandOtherID(final String ver_addr, final String model, final String used, final int type, final String code, final int handlytype) {
        Observable.just("bind_account_security").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                return mModel.getIsBandOtherID(ver_addr);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult dResult) {
                if(isOnDestroy){
                    return;
                }
                // Unlike the other callbacks, this one does not cancel the loading dialog; the
                // chained canGetCode or vertify call does.
                if (dResult != null) {
                    // The unbraced inner if pairs its else with type == 1; the following else if
                    // belongs to this status check.
                    if (dResult.getStatus() == 1) // 手机号没有绑定任何其它ID
                        if (type == 1) {
                            // The reply's data becomes ver_str for the code request.
                            canGetCode(ver_addr, model, used, dResult.getData().toString());
                        } else {
                            // No forced user-info refresh here, though a handlytype of 2 still
                            // triggers one inside vertify.
                            vertify(ver_addr, code, "mobile", handlytype, dResult.getData().toString(), false);
                        }
                    else if (dResult.getStatus() == -212) { // 该手机已经绑定过了
                        ((IBindView) getMvpView()).onGetIfBindedSuccess(dResult, type);
                    } else {
                        getMvpView().showMsg(dResult.getMsg());
                    }
                } else {
                    // No response at all is reported as a network error message rather than
                    // through a fail callback.
                    getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                }
            }
        });
    }

    /**
     * Loads the security questions and hands them to the view as a list of seven strings.
     */
    public void getQuestionList(){
        Observable.just("account_security_question").map(new Func1<String, DQuestionList>() {
            @Override
            public DQuestionList call(String s) {
                return mModel.getQuestionList();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DQuestionList>() {
            @Override
            public void call(DQuestionList dQuestionList) {
                // The dialog is cancelled before the isOnDestroy checks below, unlike the other
                // callbacks.
                getMvpView().cancelLoadingDialog();
                if(dQuestionList!=null){
                    // List order follows the getters: index 0 is getValue1, index 6 is getValue7.
                    List<String>questionAnwser=new ArrayList<String>();
                    questionAnwser.add(dQuestionList.getValue1());
                    questionAnwser.add(dQuestionList.getValue2());
                    questionAnwser.add(dQuestionList.getValue3());
                    questionAnwser.add(dQuestionList.getValue4());
                    questionAnwser.add(dQuestionList.getValue5());
                    questionAnwser.add(dQuestionList.getValue6());
                    questionAnwser.add(dQuestionList.getValue7());
                    if(!isOnDestroy){
                        ((IBindView) getMvpView()).onGetQuestionListSuccess(questionAnwser);
                    }
                }else {
                    if(!isOnDestroy){
                        getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                    }
                }

            }
        });
    }


    /**
     * Submits the code to bind the account. On success, a mobile bind sets the real-name flag on
     * both login and userData. getAppUserInfo and getFavGameGindexs are called when
     * isNeedUpUserInfo is true or handler_type is 2.
     */
    public void vertify(final String send_addr, final String code, final String model, final int handler_type, final String ver_str, final boolean isNeedUpUserInfo) {
        Observable.just("bind_account_security").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                return mModel.vertify(send_addr, code, model, handler_type, ver_str);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult dResult) {
                if(isOnDestroy){
                    return;
                }
                getMvpView().cancelLoadingDialog();
                if (dResult != null) {
                    if (dResult.isSuccess()) {
                        if ("mobile".equals(model)) {
                            MyApplication.userData.login.isRealName = true;
                            MyApplication.userData.isRealName = true;
                        }
                        if (isNeedUpUserInfo || handler_type == 2) {      // 需要更新用户信息
                            MyApplication.userData.login.getAppUserInfo();
                            MyApplication.userData.login.getFavGameGindexs();
                        }
                        ((IBindView) getMvpView()).onVertifySuccess();
                    } else {
                        // The server rejected the request: show its message; a null result goes to
                        // onVertifyFail instead.
                        getMvpView().showMsg(dResult.getMsg());
                    }
                } else {
                    ((IBindView) getMvpView()).onVertifyFail();
                }
            }
        });
    }
}
