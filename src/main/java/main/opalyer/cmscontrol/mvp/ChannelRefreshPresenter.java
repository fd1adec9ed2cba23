/*
 * Runs the model's blocking fetch on a new thread and delivers the JSON string to the attached
 * view on the Android main thread, tagged with the caller's type. The model is created once in the
 * constructor and reused for every request. The view is checked when the result arrives, so a
 * response that comes after detach or destroy is dropped.
 */
package main.opalyer.cmscontrol.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChannelRefreshPresenter extends BasePresenter<IChannelRefreshView>{

    private ChannelRefreshModel mChannelRefreshModel;

    public  ChannelRefreshPresenter(){
        mChannelRefreshModel=new ChannelRefreshModel();
    }

    @Override
    public void attachView(IChannelRefreshView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * type is never sent with the request; it is passed back unchanged so the view can match a
     * result to its request. Each call starts a separate thread.
     */
    public void getChannelRefreshData(final String baseUrl, final String tid, final String type){
        Observable.just(tid).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                String json = null;
                if (mChannelRefreshModel != null) {
                    json = mChannelRefreshModel.getChannelFilterData(baseUrl,tid);
                }
                return json;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Runs on the main thread at delivery time, not when the request starts.
                        if(!isOnDestroy&&getMvpView()!=null){
                            getMvpView().onGetRefreshData(s,type);
                        }
                    }
                });
    }

}
