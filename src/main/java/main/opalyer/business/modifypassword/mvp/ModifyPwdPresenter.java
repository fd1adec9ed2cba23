/*
 * Runs the password change on an RxJava IO thread and delivers the status code to the view on the
 * main thread. Observable.just emits one placeholder value only to start the chain. On success the
 * map step also refreshes the whole login state before returning, so the view is told only after
 * that work is done.
 */
package main.opalyer.business.modifypassword.mvp;

import main.opalyer.MyApplication;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyPwdPresenter extends BasePresenter {
    public static final String TAG = "ModifyPwdPresenter";
    private IModifyPwdModel mModel;
    public ModifyPwdPresenter() {
        mModel = new ModifyPwdModel();
    }

    public void modifyPassword(final String oldPwd, final String newPwd, final String newPwdAgain) {
        Observable.just("modify_password")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        // This call blocks on the network, which is why the chain subscribes on
                        // Schedulers.io().
                        int result = mModel.modifyPassword(oldPwd, newPwd, newPwdAgain);
                        // Status 1 is treated as success. The login is then torn down and rebuilt:
                        // exit, token reset, user info, favourites, and the cache is written last.
                        if(result == 1){
                            try {
                                // Waits one second on the IO thread before re-login. An interrupt
                                // only prints the trace and the steps continue.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            MyApplication.userData.login.loginExit();
                            MyApplication.userData.login.tokeninit();
                            MyApplication.userData.login.getUserInfo();
                            MyApplication.userData.login.getFavGameGindexs();
                            MyApplication.userData.login.writeCache();
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Drops the result once the presenter is destroyed, so the detached view
                        // is never called.
                        if(isOnDestroy){
                            return;
                        }
                        ((IModifyPwdView) getMvpView()).onModifyPasswordOver(integer);
                    }
                });
    }
}
