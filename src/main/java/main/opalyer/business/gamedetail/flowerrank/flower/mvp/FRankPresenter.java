/*
 * Runs the ranking model off the main thread and hands its results to the attached pager. Each
 * request wraps a single model call in an Observable that is subscribed on the I/O scheduler and
 * observed on the Android main thread. Each result is dropped if the view was destroyed or
 * detached by then. The type field chooses weekly or all-time data for every later ranking
 * request.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.flowerrank.flower.FlowerRankPager;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FRankPresenter extends BasePresenter<FlowerRankPager> {

    private FRankModel mModel;
    /**
     * Read inside the background call, so setType must come before getRankData to take effect.
     */
    private int  type = 0;// 排行种类 0 全部 1只一周

    public FRankPresenter() {
        mModel = new FRankModel();
    }

    @Override
    public void attachView(FlowerRankPager pager) {
        super.attachView(pager);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public FlowerRankPager getMvpView() {
        return super.getMvpView();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取排行榜数据
     */
    public void getRankData(final int gindex, final int authoruid){
        // The empty string only starts the chain; the map step does the blocking network work on
        // the I/O thread.
        Observable.just("").map(new Func1<String,List<FlowerRankBean>>() {
            @Override
            public List<FlowerRankBean> call(String s) {
                if (null != mModel) {
                    return mModel.getFlowerRankData(gindex,authoruid,type);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<FlowerRankBean>>() {
            @Override
            public void call(List<FlowerRankBean> data) {
                if (isOnDestroy || getMvpView() == null) {
                    //Activity已销毁 或者 弱引用为null
                } else {
                    // Null from the model covers both network and server failure, so both show the
                    // same message, while an empty list still reaches the view.
                    if(data != null){
                        getMvpView().onGetFlowerRankData(data);
                    }else{
                        getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                    }

                }
            }
        });
    }

    /**
     * 获取自己的排行名次
     */
    public void getOwnRank(final int gindex){
        Observable.just("").map(new Func1<String,Integer>() {
            @Override
            public Integer call(String s) {
                if (null != mModel) {
                    return mModel.getOwnRankNum(gindex);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer data) {
                if (isOnDestroy || getMvpView() == null) {
                    //Activity已销毁 或者 弱引用为null
                } else {
                    // The model reports failure as -1, so only positive ranks reach the view; 0 is
                    // ignored too.
                    if(data > 0){
                        getMvpView().onGetOwnRank(data);
                    }
                }
            }
        });
    }

}
