/*
 * Runs each profile model call on an RxJava io thread and hands its result to the attached
 * PersonalProfilePager on the main thread. Every request starts from Observable.just(""), so the
 * blocking call runs once inside map. detachView sets the inherited isOnDestroy flag after the
 * base detach, and each subscriber skips the view when that flag is set or the view is null. Fetch
 * and commit turn a null result into a network error message, while status and cancel pass their
 * results on unchanged, null included.
 */
package main.opalyer.business.selfprofile.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.selfprofile.PersonalProfilePager;
import main.opalyer.business.selfprofile.data.SelfProfileBean;
import main.opalyer.business.selfprofile.data.UserCreditStatus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonlProfilePresenter extends BasePresenter<PersonalProfilePager> {

    /**
     * Assigned only in the constructor and used by all four requests.
     */
    private PersonalProfileModel mProfileModel;

    public PersonlProfilePresenter() {
        mProfileModel = new PersonalProfileModel();
    }

    @Override
    public void attachView(PersonalProfilePager view) {
        super.attachView(view);
    }

    @Override
    public PersonalProfilePager getMvpView() {
        return super.getMvpView();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set on detach so results that arrive later are dropped instead of reaching a detached
        // view.
        isOnDestroy = true;
    }

    /**
     * 获取个人资料
     */
    public void getPersonalProflie(final String uid) {
        Observable.just("")
                .map(new Func1<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(String s) {
                        if (mProfileModel != null) {
                            return mProfileModel.getProflie(uid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoBean>() {
                    @Override
                    public void call(UserInfoBean bean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // A bean without userInfo counts as a failure, the same as a null
                            // bean.
                            if (bean != null && bean.userInfo != null) {
                                getMvpView().onGetPersonalProfile(bean);
                            } else {
                                getMvpView().showMsg(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    /**
     * 提交个人资料
     */
    public void getCommitResult(final List<SelfProfileBean> data) {
        Observable.just("")
                .map(new Func1<String,DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mProfileModel.getCommitProfile(data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (result != null) {
                                // The success flag and server message go to the view unchanged;
                                // only a null result, meaning an exception in the model, becomes
                                // the network error message.
                                getMvpView().OnGetCommitResult(result.isSuccess(), result.getMsg());
                            }else{
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }


    /**
     * 查询用户状态
     */
    public void getUserStatus(final boolean isFirst) {
        Observable.just("")
                .map(new Func1<String, UserCreditStatus>() {
                    @Override
                    public UserCreditStatus call(String s) {
                        return mProfileModel.getUserStatus();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCreditStatus>() {
                    @Override
                    public void call(UserCreditStatus creditStatus) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // creditStatus may be null after a failed request; the view receives
                            // it anyway, with isFirst as the second argument.
                            getMvpView().OnGetUserStatusResult(creditStatus, isFirst);
                        }
                    }
                });

    }

    /**
     * 取消申请
     */
    public void cancelApply(final int id) {
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mProfileModel.cancelApply(id);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // dResult is also null when the user's author level is below 2, since
                            // the model then sends nothing; the view receives that null as is.
                            getMvpView().OnCancelApplyResult(dResult);
                        }
                    }
                });
    }
}
