/*
 * Connects RecentFragment to VisitorModel: each public method runs one model call on an RxJava io
 * thread and hands its result to the fragment on the Android main thread. Results are dropped when
 * the presenter is marked destroyed or has no attached view, so a reply that arrives after the
 * screen goes away is ignored.
 */
package main.opalyer.business.gamedetail.flowerrank.visitor.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.flowerrank.visitor.RecentFragment;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VisitorPresenter extends BasePresenter<RecentFragment> {
    private VisitorModel mModel;

    public VisitorPresenter() {
        super();
        mModel = new VisitorModel();
    }

    @Override
    public void attachView(RecentFragment mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public RecentFragment getMvpView() {
        return super.getMvpView();
    }

    public void getVisitorData(final int gindex){
        // Observable.just("") only starts the chain; its value is ignored, and the map step does
        // the blocking request.
        Observable.just("").map(new Func1<String, List<VisitorBean>>() {
            @Override
            public List<VisitorBean> call(String s) {
                List<VisitorBean> visitorBeanList = null;
                if(mModel!=null){
                    visitorBeanList = mModel.getVisitorData(gindex);
                }
                return visitorBeanList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<VisitorBean>>() {
            @Override
            public void call(List<VisitorBean> visitorBeen) {
                if(isOnDestroy||getMvpView()==null){
                    return;
                }
                // The model returns null for any failure, which becomes the network_abnormal
                // message; an empty list still counts as success.
                if (visitorBeen != null ) {
                    getMvpView().onGetVisitorData(visitorBeen);
                } else {
                    getMvpView().onGetVisitorDataFail(OrgUtils.getString(R.string.network_abnormal));
                }
            }
        });
    }

    /**
     * The model sets typeAttention on these same beans during the request; the view receives only
     * 1 or 0, while the new states sit in the beans.
     */
    public void getVisitorStatus(final List<VisitorBean> datas){
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                if(mModel!=null){
                    return mModel.getVisitorStatus(datas);
                }
                return 0;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if(isOnDestroy||getMvpView()==null){
                    return;
                }
                getMvpView().onGetVisitorAt(integer);
            }
        });
    }

    /**
     * type 1 follows and any other value unfollows; the view gets 11, 22 or -999 as produced by
     * VisitorModel.getAttention.
     */
    public void getPayAttention(final int targetUid,final int type){
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                if(mModel!=null){
                    return mModel.getAttention(targetUid,type);
                }
                return -999;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (isOnDestroy||getMvpView()==null){
                    return;
                }
                getMvpView().onAddAttention(integer);
            }
        });
    }
}
