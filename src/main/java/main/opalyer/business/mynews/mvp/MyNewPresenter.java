/*
 * Marks all notices read. onMarkReadListen runs MyNewModel.onMarkRead on an io thread through
 * RxJava. Back on the main thread, it reports success, the server message or a network-error
 * string to the view, then closes the loading dialog. isOnDestroy, set in detachView, makes that
 * callback skip the view once it is detached.
 */
package main.opalyer.business.mynews.mvp;

import android.text.TextUtils;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyNewPresenter extends BasePresenter<IMyNewView> {
    private IMyNewModel mModel = new MyNewModel();

    @Override
    public void attachView(IMyNewView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // This is set after super.detachView so a request still in flight does not touch the view
        // when it finishes.
        isOnDestroy = true;
    }

    /**
     * 全部评论已读
     */
    public void onMarkReadListen() {
        // The emitted string only starts the chain; map ignores its value.
        Observable.just("multi_read_notice")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        if (mModel!=null){
                            return mModel.onMarkRead();
                        }
                        // Downstream, a null result is shown as the generic network error.
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                // Exceptions thrown by the view are caught here and only printed.
                try {
                    if (!isOnDestroy){
                        if (result == null) {
                            getMvpView().showMsg(OrgUtils.getString(com.yzw.kk.R.string.net_error));
                        } else {
                            if (result.isSuccess()) {
                                getMvpView().onMarkReadSucess();
                            } else if (!TextUtils.isEmpty(result.getMsg())) {
                                getMvpView().showMsg(result.getMsg());
                            } else {
                                getMvpView().showMsg(OrgUtils.getString(com.yzw.kk.R.string.net_error));
                            }
                        }
                        // The dialog is cancelled after every outcome, but only while the view is
                        // still attached.
                        getMvpView().cancelLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
