/*
 * Runs each InvstorModel request on an RxJava io thread and delivers the result to the attached
 * InvestorPager on the Android main thread. Every request starts from Observable.just(""), which
 * serves only as a trigger. The map step makes the blocking model call, and the subscriber checks
 * that the view still exists and is not destroyed before forwarding the result. The isLoading flag
 * is shared by the rank-page and extra-game requests, so while one of them is running, a new call
 * to either is ignored. The returned subscriptions are not kept.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.InvestorCondition;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.InvestorPager;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestGameListData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestQuarterData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestTipData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorRankData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InvstorPresenter extends BasePresenter<InvestorPager> {
    private InvstorModel mInvstorModel = new InvstorModel();
    /**
     * Set on the io thread when a rank or extra-game request starts, and cleared on the main
     * thread when its result arrives.
     */
    private boolean isLoading = false;

    @Override
    public void attachView(InvestorPager iBaseView) {
        super.attachView(iBaseView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Dismisses the loading dialog and passes the tip data to the view. The data is null when the
     * model returned nothing.
     */
    public void getInvestTip(){
        Observable.just("")
                .map(new Func1<String, InvestTipData>() {
                    @Override
                    public InvestTipData call(String s) {
                        if(mInvstorModel != null){
                            return mInvstorModel.getInvestTip();
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InvestTipData>() {
                    @Override
                    public void call(InvestTipData investTipData) {
                        try {
                            if (!isOnDestroy && getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                                getMvpView().onGetInvestTips(investTipData);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The model writes follow states into these same objects, so the caller's list has already
     * been updated when onGetRelation runs.
     */
    public void getInvestorRelation(final List<InvestorCondition> datas){
        Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        if(mInvstorModel != null){
                            return mInvstorModel.getInvestorRelation(datas);
                        }
                        return 0;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer isSuccess) {
                        if(!isOnDestroy && getMvpView() != null){
                            try {
                                // Passes datas.size() along with the 1/0 result, so the view knows
                                // how many entries the lookup covered.
                                getMvpView().onGetRelation(isSuccess,datas.size());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public void getInvstorMoreGame(final int targetUid , final String quarterName , final int page , final int position){
        // A call dropped here gets no callback at all, not even an error message.
        if(isLoading){
            return;
        }
        Observable.just("")
                .map(new Func1<String, InvestGameListData>() {
                    @Override
                    public InvestGameListData call(String s) {
                        isLoading = true;
                        if(mInvstorModel != null){
                            return mInvstorModel.getInvstorMoreGame(targetUid,quarterName,page);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InvestGameListData>() {
                    @Override
                    public void call(InvestGameListData investGameListData) {
                        // Cleared before the view checks, so a destroyed view does not leave later
                        // requests blocked.
                        isLoading = false;
                        try {
                            if(!isOnDestroy() && getMvpView() != null){
                                if (investGameListData != null) {
                                    getMvpView().onGetMoreInvestGame(investGameListData,position);
                                } else {
                                    // A null result, from a failed request or an exception in the
                                    // model, is shown as the generic network-error string instead
                                    // of being forwarded.
                                    getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getInvstorRankData(final String titleType , final String time ,
                                   final int page ,final boolean isFresh , boolean showDialog){
        // Returns before showing any dialog, so an ignored refresh leaves the screen unchanged.
        if(isLoading){
            return;
        }
        if(showDialog){
            getMvpView().showLoadingDialog();
        }

        Observable.just("")
                .map(new Func1<String, InvestorRankData>() {
                    @Override
                    public InvestorRankData call(String s) {
                        isLoading = true;
                        if(mInvstorModel != null){
                            return mInvstorModel.getInvstorRankData(titleType,time,page);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InvestorRankData>() {
                    @Override
                    public void call(InvestorRankData investorRankData) {
                        isLoading = false;
                        try {
                            getMvpView().showLoadingDialog();
                            if (!isOnDestroy() && getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                                // A null investorRankData is forwarded as it is, so the view
                                // handles the failure case itself, unlike the extra-game path.
                                getMvpView().onGetInvestorData(investorRankData,isFresh);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public InvestorPager getMvpView() {
        return super.getMvpView();
    }

    /**
     * Type 1 follows and any other value unfollows. If the model is missing, the view receives
     * -999, the same as a failed request.
     */
    public void getPayAttention(final int targetUid , final int position , final int type){
        Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        if (mInvstorModel != null){
                            return mInvstorModel.getAttention(targetUid,type);
                        }
                        return -999;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer state) {
                        if(!isOnDestroy && getMvpView() != null){
                            try {
                                // position and type are passed back so the view can update the row
                                // that started the request.
                                getMvpView().onGetAAttentiuon(state,position,type);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Dismisses the loading dialog and delivers the quarter list, which is null if the request
     * failed.
     */
    public void getQuarterData(){
        Observable.just("")
                .map(new Func1<String, InvestQuarterData>() {
                    @Override
                    public InvestQuarterData call(String s) {
                        if(mInvstorModel != null){
                            return mInvstorModel.getQuarterData();
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InvestQuarterData>() {
                    @Override
                    public void call(InvestQuarterData investQuarterData) {
                        try {
                            if (!isOnDestroy && getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                                getMvpView().onGetInvestQuarterData(investQuarterData);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
