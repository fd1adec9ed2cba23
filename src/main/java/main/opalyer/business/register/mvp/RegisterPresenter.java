/*
 * Bridges the register screen and the blocking model: each request runs on the RxJava io
 * scheduler, and its DResult is delivered on the Android main thread, where it is mapped to a view
 * callback. Observable.just("") emits one item only to trigger the map, which performs the
 * blocking model call. Every branch checks the inherited isOnDestroy flag before touching the
 * view, because the screen may close while a request is still running. The subscription returned
 * by subscribe is not stored, so each request runs to completion once started.
 */
package main.opalyer.business.register.mvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter
{
    private final String TAG = "RegisterPresenter";
    /**
     * Held through the interface; the constructor always supplies a RegisterModel.
     */
    private IRegisterModel mModel;

    public RegisterPresenter()
    {
        mModel = new RegisterModel();
    }

    /***
     * 获取验证码
     * @param verAddr  验证地址，手机号或邮箱号
     * @param model  注册模式，mobile 或者  email
     */
    public void getIdCode(final String verAddr, final String model)
    {
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                       // Runs on an io thread because of subscribeOn below; the observeOn call
                       // then moves the result back to the main thread.
                       return mModel.getIdCode(verAddr,model);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult)
                    {
                        // A null result means the request threw inside the model, so it is
                        // reported as a network error.
                        if (dResult != null)
                        {
                            if (dResult.getStatus() == 1)//获取验证码成功
                            {
                                // Skips the callback when the screen has already been destroyed
                                // while the request was running.
                                if (!isOnDestroy)
                                {
                                    ((IRegisterView) getMvpView()).onGetIdCodeSuccess();
                                }
                            }else if (!isOnDestroy) {//获取验证码失败
                                // Status 0 is shown as the prompt to enter a phone number; any
                                // other status that is not 1 shows the server's own message.
                                if (dResult.getStatus() == 0) {
                                    getMvpView().showMsg(OrgUtils.getString(R.string.bind_input_phone_number));
                                } else {
                                    getMvpView().showMsg(dResult.getMsg());
                                }
                            }
                        } else if (!isOnDestroy) {
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        }
                    }
                });
    }

    /***
     * 注册
     * @param username  用户名
     * @param nickname   昵称
     * @param pwd   密码
     * @param pwdAgain   重复密码
     * @param verify   验证码
     */
    public void startRegister(final String username, final String nickname, final String pwd, final String pwdAgain, final String verify)
    {
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                       // On success the model has already logged the new account in and saved it
                       // before this returns.
                       return mModel.startRegister(username,nickname,pwd,pwdAgain,verify);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult)
                    {
                        if (dResult != null)
                        {
                            if (dResult.getStatus() == 1)//注册成功
                            {
                                if (!isOnDestroy)
                                {
                                    ((IRegisterView) getMvpView()).onRegisterSuccess();
                                }
                            }else if (!isOnDestroy) {//注册失败
                                    // On failure the server message is passed to showMsg, which
                                    // also closes the activity's spinner.
                                    getMvpView().showMsg(dResult.getMsg());
                            }
                        } else if (!isOnDestroy) {
                            // Null covers both request exceptions and a failed automatic login
                            // after the account was created.
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        }
                    }
                });
    }
}
