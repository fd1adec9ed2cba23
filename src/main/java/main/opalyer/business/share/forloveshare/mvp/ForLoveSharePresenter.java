/*
 * Runs each ForLoveShareModel call on an RxJava io thread and delivers the result to the attached
 * IForLoveShareView on the Android main thread. Each public method builds a one-item Observable
 * whose value is ignored, maps it through the blocking model call, and subscribes with no error
 * handler. Results, including null, reach the view only while the presenter is not destroyed and a
 * view is attached; otherwise they are dropped.
 */
package main.opalyer.business.share.forloveshare.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.share.forloveshare.data.ForLoveRewardBean;
import main.opalyer.business.share.forloveshare.data.ForLoveUserShareNumBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForLoveSharePresenter extends BasePresenter<IForLoveShareView> {
    public static final String TAG = "ForLoveSharePresenter";

    /**
     * Set once in the constructor and never reassigned in this class, so the null checks in the
     * map steps always pass here.
     */
    private IForLoveShareModel mModel;

    public ForLoveSharePresenter() {
        mModel = new ForLoveShareModel();
    }


    /**
     * 获取分享奖励配置
     */
    public void getAllShareAwardConf(final String roleId) {
        // Observable.just only starts the chain; the map step discards the empty string.
        Observable.just("")
                .map(new Func1<String, ForLoveRewardBean>() {
                    @Override
                    public ForLoveRewardBean call(String s) {
                        // The map runs on the io thread chosen by subscribeOn, so the blocking
                        // network call stays off the main thread.
                        if (mModel!=null) {
                            return mModel.getAllShareAwardConf(roleId);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForLoveRewardBean>() {
                    @Override
                    public void call(ForLoveRewardBean result) {
                        // Unlike OrgMenuSharePresenter, this does not filter out null, so the view
                        // callback must handle a null result from a failed request.
                        if (!isOnDestroy && getMvpView()!=null ) {
                            getMvpView().onGetAllShareAwardConfSuccess(result);
                        }
                    }
                });

    }

    /**
     * 获取用户分享所返回的数量
     */
    public void shareAwardConf(final String roleID) {
        Observable.just("")
                .map(new Func1<String, ForLoveUserShareNumBean>() {
                    @Override
                    public ForLoveUserShareNumBean call(String s) {
                        if (mModel!=null) {
                            return mModel.shareAwardConf(roleID);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForLoveUserShareNumBean>() {
                    @Override
                    public void call(ForLoveUserShareNumBean result) {
                        if (!isOnDestroy && getMvpView()!=null) {
                            getMvpView().onGetShareAwardConfSuccess(result);
                        }
                    }
                });


    }

    /**
     * 分享
     */
    public void shareGame(final String roleId, final String typeShare, final String gindex, final int position) {
        // position is not sent to the server; it is only carried through the closure and passed
        // back in onShareGameSuccess.
        Observable.just("")
                .map(new Func1<String, ForLoveUserShareNumBean>() {
                    @Override
                    public ForLoveUserShareNumBean call(String s) {
                        if (mModel!=null) {
                            return mModel.shareGame(roleId,typeShare,gindex);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForLoveUserShareNumBean>() {
                    @Override
                    public void call(ForLoveUserShareNumBean result) {
                        if (!isOnDestroy && getMvpView()!=null ) {
                            getMvpView().onShareGameSuccess(result,position);
                        }
                    }
                });

    }
}
