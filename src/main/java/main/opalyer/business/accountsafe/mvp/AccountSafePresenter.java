/*
 * Runs each model request on an RxJava io thread and delivers the result on the Android main
 * thread to the attached view. Observable.just("") only triggers the chain; map does the blocking
 * call. A null result is shown as the net_error message. The isOnDestroy flag keeps callbacks from
 * reaching a view that was already torn down.
 */
package main.opalyer.business.accountsafe.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.accountsafe.data.DBindStatus;
import main.opalyer.business.accountsafe.data.DUserSecurityInfo;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AccountSafePresenter extends BasePresenter {
    private final String TAG="AccountSafePresenter";
    /**
     * Created in the constructor; every request goes through this model.
     */
    private IAccountSafeModel mModel;
    public AccountSafePresenter(){
        this.mModel=new AccountSafeModel();
    }

    /**
     * On success this hands the bind flags to onGetBindStatusSuccess. The cast requires the
     * attached view to implement IAccountSafeView.
     */
    public void getBindStatus(){
        Observable.just("")
                .map(new Func1<String, DBindStatus>() {
                    @Override
                    public DBindStatus call(String s) {
                        return mModel.getBindStatus();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DBindStatus>() {
                    @Override
                    public void call(DBindStatus dBindStatus) {
                        if (dBindStatus!=null){
                            if (!isOnDestroy){
                                ((IAccountSafeView) getMvpView()).onGetBindStatusSuccess(dBindStatus);
                            }
                        }else {
                            if (!isOnDestroy){
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getBindStatus; a null from the model means the request failed or could not be
     * parsed.
     */
    public void getUserSecurityInfo(){
        Observable.just("")
                .map(new Func1<String, DUserSecurityInfo>() {
                    @Override
                    public DUserSecurityInfo call(String s) {
                        return mModel.getUserSecurityInfo();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DUserSecurityInfo>() {
                    @Override
                    public void call(DUserSecurityInfo dUserSecurityInfo) {
                        if (dUserSecurityInfo!=null){
                            if (!isOnDestroy){
                                ((IAccountSafeView) getMvpView()).onGetUserSecurityInfoSuccess(dUserSecurityInfo);
                            }
                        }else {
                            if (!isOnDestroy){
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

    /**
     * Delivers the model's answer through onNeedVertify: true means verification is needed, and
     * false means the server reported a positive rest_time.
     */
    public void onIsNeedVertify(){
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return mModel.onIsNeedVertify();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean!=null){
                            if (!isOnDestroy){
                                ((IAccountSafeView) getMvpView()).onNeedVertify(aBoolean);
                            }
                        }else {
                            if (!isOnDestroy){
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }
}
