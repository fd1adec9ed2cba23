/*
 * Connects the login screens to LoginModel. Each public method starts an RxJava chain from a
 * throwaway value, makes one blocking model call inside map, moves that work onto an io thread
 * with subscribeOn, and hands the outcome to the main thread with observeOn. Every subscriber asks
 * canDeliver before it touches the view. The Subscription that subscribe returns is never kept, so
 * a started call always runs to the end, and only its report is skipped. Sign-in, third-party
 * sign-in and binding all report success as onLoginSuccess(0), but each kind of failure reaches
 * its own view callback.
 */
package main.opalyer.business.login.mvp;

import android.graphics.Bitmap;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs each LoginModel call on an io thread and reports to the view on the main thread. A result
 * that arrives after detachView is dropped. The login calls fill the caller's DResult with the
 * server's status and message, which the view reads on failure.
 */
public class LoginPresenter extends BasePresenter<ILoginView> {
    /**
     * Created together with the presenter. Every chain still checks it for null and turns a
     * missing model into false or null, which then takes the failure or silent path.
     */
    private ILoginModel mModel = new LoginModel();

    @Override
    public void attachView(ILoginView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Both conditions are needed: isOnDestroy comes from BasePresenter and is set when the screen
     * is destroyed, while getMvpView becomes null once the view is detached.
     */
    private boolean canDeliver() {
        return !isOnDestroy && getMvpView() != null;
    }

    /**
     * Asks for the forgot-password page; the view gets the raw reply text.
     */
    public void getFindPasswordUrl() {
        // The empty string only starts the chain; the real work is in map. Because subscribeOn
        // comes after map, map still runs on the io thread and not on the caller's thread.
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return mModel != null ? mModel.getFindPasswordUrl() : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String content) {
                        // When the reply text is null, no callback is made at all, so the view
                        // gets neither success nor an error message from this method.
                        if (canDeliver() && content != null) {
                            getMvpView().onGetFindPasswordUrlSuccess(content);
                        }
                    }
                });
    }

    /**
     * Signs in with a third-party account; success is reported as login type 0.
     */
    public void thirdLogin(final DThirdUserInfo info, final DResult<Object> result) {
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // The model writes into result on the io thread. The view reads it only
                        // after onLoginFail arrives on the main thread, so the chain itself orders
                        // the write before the read.
                        return mModel != null && mModel.thirdLogin(info, result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (!canDeliver()) {
                            return;
                        }
                        // The && and ternary in map always produce a real Boolean, never null, so
                        // unboxing it here cannot throw.
                        if (success) {
                            getMvpView().onLoginSuccess(0);
                        } else {
                            getMvpView().onLoginFail();
                        }
                    }
                });
    }

    /**
     * Signs in with user name and password; idCode and sid are the picture code and its session
     * when the server asked for one, else empty.
     */
    public void login(final String userName, final String passWord, final DResult<Object> result, final String idCode, final String sid) {
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // idCode and sid are passed through unchanged; the presenter adds no check
                        // of whether a picture code was needed.
                        return mModel != null && mModel.login(userName, passWord, result, idCode, sid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (!canDeliver()) {
                            return;
                        }
                        if (success) {
                            getMvpView().onLoginSuccess(0);
                        } else {
                            getMvpView().onLoginFail();
                        }
                    }
                });
    }

    /**
     * Binds the third-party account: type 2 to the site account userName / pwd, type 1 as a
     * visitor.
     */
    public void quickBindingLogin(final String userName, final String pwd, final DThirdUserInfo info, final int type) {
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // type is passed as given. A failure goes to onQuickBindingFail and not to
                        // onLoginFail, which lets the view tell a failed binding from a failed
                        // sign-in.
                        return mModel != null && mModel.quickBindingLogin(userName, pwd, info, type);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (!canDeliver()) {
                            return;
                        }
                        if (success) {
                            getMvpView().onLoginSuccess(0);
                        } else {
                            getMvpView().onQuickBindingFail();
                        }
                    }
                });
    }

    /**
     * Asks for the session of a picture code. It is asked only while a code is required, so a
     * missing one is a failed request and is reported as a network error.
     */
    public void getSid(final String userName) {
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return mModel != null ? mModel.getSid(userName) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String sid) {
                        if (!canDeliver()) {
                            return;
                        }
                        // A null sid stands for any failed request here; for example, a model that
                        // returns null because of a lost connection shows net_error.
                        if (sid != null) {
                            getMvpView().onGetSidSuccess(sid);
                        } else {
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        }
                    }
                });
    }

    /**
     * Loads the picture-code image for userName and sid. Unlike getSid, a null image is dropped
     * silently and no error message is shown.
     */
    public void userGetCode(final String userName, final String sid) {
        Observable.just("")
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        return mModel != null ? mModel.userGetCode(userName, sid) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (canDeliver() && bitmap != null) {
                            getMvpView().onUserGetCodeSuccess(bitmap);
                        }
                    }
                });
    }

    public void logout() {
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // A false result covers both a failed logout and a missing model; both
                        // show the same network-error text below.
                        return mModel != null && mModel.logout();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (!canDeliver()) {
                            return;
                        }
                        if (success) {
                            getMvpView().onLogoutSuccess();
                        } else {
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        }
                    }
                });
    }
}
