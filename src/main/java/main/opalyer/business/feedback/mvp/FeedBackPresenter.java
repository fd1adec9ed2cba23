/*
 * Runs the feedback call from FeedBackModel on an RxJava io thread and handles its result on the
 * Android main thread, so the request never runs on the UI thread. A null result becomes the
 * net_error message, a successful one goes to onSuggestSuccess, and a failed one shows the
 * server's message. Each view call is skipped once isOnDestroy is set.
 */
package main.opalyer.business.feedback.mvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * presenter层
 */
public class FeedBackPresenter extends BasePresenter {
    public static final String TAG = "FeedBackPresenter";
    private IFeedBackModel mModel;

    public FeedBackPresenter(){
        mModel = new FeedBackModel();
    }

    public void suggest(final String msg){
        // The emitted string is only a trigger: map ignores it, calls the model, and yields null
        // when no model is set.
        Observable.just("suggest").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                DResult dResult = null;
                if(mModel != null){
                    dResult = mModel.suggest(msg);
                }
                return dResult;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if(dResult != null){
                            if(dResult.isSuccess()){
                                // The attached view must implement IFeedBackView for this cast to
                                // hold.
                                if(!isOnDestroy){
                                    ((IFeedBackView) getMvpView()).onSuggestSuccess(dResult.getMsg());
                                }
                            } else {
                                if(!isOnDestroy){
                                    getMvpView().showMsg(dResult.getMsg());
                                }
                            }
                        } else {
                            if(!isOnDestroy){
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });

    }
}
