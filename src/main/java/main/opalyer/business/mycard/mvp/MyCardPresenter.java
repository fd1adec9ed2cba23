/*
 * Runs the card model's requests on an IO thread and delivers their outcomes to the card fragment
 * on the main thread, clearing its isLoading flag first. Each request is a one-item Observable
 * whose map step does the network call. The subscriber drops the result once detachView has set
 * isOnDestroy or the view is gone. A null card list is reported as failure. A wear change reports
 * success with the caller's list position and wear value, or failure with a message. updata posts
 * a voice refresh to the main looper, and detachView removes any such pending posts.
 */
package main.opalyer.business.mycard.mvp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.mycard.MyCardFragment;
import main.opalyer.business.mycard.data.MyCardData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyCardPresenter extends BasePresenter<MyCardFragment> {
    private IMyCardModel mModel = new MyCardModel();
    /**
     * Main-thread handler used only by updata; its queue is cleared on detach.
     */
    private Handler handler=new Handler(Looper.getMainLooper());
    @Override
    public void attachView(MyCardFragment mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Marks the presenter as finished so subscriber callbacks that arrive later skip the view.
        isOnDestroy = true;
        handler.removeCallbacksAndMessages(null);
    }
    public void getMyCardDatas(final int page,final int cardLevel) {
        // The empty string only starts the chain; map performs the blocking fetch on the thread
        // chosen by subscribeOn.
        Observable.just("").map(new Func1<String, MyCardData>() {
            @Override
            public MyCardData call(String s) {
                if (mModel != null) {
                    return mModel.getCardDatas(page,cardLevel);
                } else {
                    return null;
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyCardData>() {
                    @Override
                    public void call(MyCardData myCardData) {
                        // Results arriving after detach are discarded so a destroyed fragment is
                        // not touched.
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().isLoading = false;
                            if (myCardData != null) {
                                getMvpView().onGetCardDataSucess(myCardData);
                            } else {
                                getMvpView().onGetCardDataFail();
                            }
                        }
                    }
                });
    }
    /**
     * postion is not sent to the server; it is echoed back to the view on success to identify the
     * card to update.
     */
    public void operationUserCard(final int role_id, final int wear,final int postion) {
        Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                if (mModel != null) {
                    return mModel.operationUserCard(role_id,wear);
                } else {
                    return null;
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().isLoading = false;
                            if (result != null && result.isSuccess()) {
                                getMvpView().onGetOperationUserCardSucess(postion,wear);
                            } else {
                                // A non-empty server message wins, otherwise net_error is shown;
                                // e.g. a null result and a result with an empty message both show
                                // net_error.
                                String msg = OrgUtils.getString(R.string.net_error);
                                if (result != null) {
                                    if (!TextUtils.isEmpty(result.getMsg())) {
                                        msg = result.getMsg();
                                    }
                                }
                                getMvpView().onGetOperationUserCardFail(msg);
                            }
                        }
                    }
                });
    }
    /**
     * Posts to the main looper so updataVoice runs on the UI thread whatever thread calls this.
     */
    public void  updata(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                getMvpView().updataVoice();
            }
        });
    }
}
