/*
 * Loads a user's badges for MyBadgeFragment. getMyBadgeData runs MyBadgeModel on the RxJava IO
 * scheduler and delivers the outcome on the Android main thread. A non-null bean goes to
 * onGetMyBadge. Null, which the model returns on any failure, becomes onGetMyBadgeFail with the
 * network_abnormal string. detachView sets isOnDestroy, so a reply that arrives after detach is
 * dropped.
 */
package main.opalyer.business.friendly.mybadge.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.mybadge.MyBadgeFragment;
import main.opalyer.business.friendly.mybadge.data.MyBadgeBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyBadgePresenter extends BasePresenter<MyBadgeFragment> {
    private MyBadgeModel mModel =new MyBadgeModel();
    @Override
    public void attachView(MyBadgeFragment iBaseView) {
        super.attachView(iBaseView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after detach so results still in flight are ignored by the subscriber in
        // getMyBadgeData.
        isOnDestroy =true;
    }

    @Override
    public MyBadgeFragment getMvpView() {
        return super.getMvpView();
    }

    public void getMyBadgeData(final String uid){
        // just("") only starts the chain; the map does the blocking model call, and subscribeOn
        // moves it onto the IO scheduler.
        Observable.just("").map(new Func1<String, MyBadgeBean>() {
            @Override
            public MyBadgeBean call(String s) {
                MyBadgeBean myBadgeBean =null;
                if (mModel!=null){
                    myBadgeBean = mModel.getMyBadgeData(uid);
                }

                return myBadgeBean;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyBadgeBean>() {
                    @Override
                    public void call(MyBadgeBean myBadgeBean) {
                        // Nothing is delivered after detachView or while no view is attached.
                        if (!isOnDestroy){
                            if (getMvpView()!=null){
                                if (myBadgeBean!=null) {
                                    getMvpView().onGetMyBadge(myBadgeBean);
                                }else {
                                    getMvpView().onGetMyBadgeFail(OrgUtils.getString(getMvpView().getActivity(), R.string.network_abnormal));
                                }
                            }
                        }
                    }
                });

    }
}
