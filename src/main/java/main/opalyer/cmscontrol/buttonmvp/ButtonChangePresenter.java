/*
 * Loads channel filter data for a tab control off the main thread and hands it to the attached
 * OgRadioButton view. getButtonSwichData runs ChannelRefreshModel.getChannelFilterData on a new
 * thread, then switches to the Android main thread. It passes the string to onGetSwichButtonData
 * only while the presenter is not destroyed and a view is attached, so a result that arrives after
 * detach or destroy is dropped.
 */
package main.opalyer.cmscontrol.buttonmvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.cmscontrol.control.OgRadioButton;
import main.opalyer.cmscontrol.mvp.ChannelRefreshModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 首页选项卡数据绑定
 */
public class ButtonChangePresenter extends BasePresenter<OgRadioButton> {

    private  ChannelRefreshModel  mRefreshModel = null;
    public ButtonChangePresenter(){
        mRefreshModel = new ChannelRefreshModel();
    }

    @Override
    public void attachView(OgRadioButton mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 获取首页选项卡中的控件数据
     */
    public void getButtonSwichData(final String baseUrl , final String tid){
        Observable.just(tid).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                // The value emitted by just() is ignored and the captured tid is used instead. A
                // null model gives a null result, which is still passed on to the view.
                return mRefreshModel!=null?mRefreshModel.getChannelFilterData(baseUrl,tid):null;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(!isOnDestroy) {
                            if(getMvpView() != null){
                                getMvpView().onGetSwichButtonData(s);
                            }
                        }
                    }
                });

    }
}
