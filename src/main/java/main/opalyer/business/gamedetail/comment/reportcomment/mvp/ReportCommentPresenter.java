/*
 * Runs the model's two requests on an RxJava io thread and delivers their results to the attached
 * view on the Android main thread. attachView has to run first because it creates the model;
 * before that, each request maps to null. detachView sets isOnDestroy, and results that arrive
 * afterwards are dropped instead of reaching the view. A null result is reported through the
 * matching fail callback.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.mvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReportCommentPresenter extends BasePresenter<IReportCommentView> {
    /**
     * Stays null until attachView runs; both requests check it before calling the model.
     */
    private IReportCommentModel mModel;
    @Override
    public void attachView(IReportCommentView mvpView) {
        super.attachView(mvpView);
        mModel = new ReportCommentModel();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after the parent detach so that callbacks still in flight see it and return early.
        isOnDestroy = true;
    }

    public void getGameReportList(){
        // just("") only starts the chain; its value is ignored, and the map step does the blocking
        // model call on the io thread.
        Observable.just("").map(new Func1<String, GameReportListData>() {
            @Override
            public GameReportListData call(String s) {
                if (mModel != null){
                    return mModel.getGameReportList();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameReportListData>() {
                    @Override
                    public void call(GameReportListData gameReportListData) {
                        // Checked on the main thread when the result arrives, because the view may
                        // have been detached while the request ran.
                        if (isOnDestroy || getMvpView() == null)
                            return;
                        if (gameReportListData != null){
                            getMvpView().onGetGameReportListSuccess(gameReportListData);
                        }else{
                            getMvpView().onGetGameReportListFail();
                        }
                    }
                });
    }
    /**
     * The parameters are final so the anonymous Func1 can capture them for the background call.
     */
    public void sendReportMsg(final String gindex, final String report_reason, final String report_comment, final String bid, final String wid, final String roleid, final String type, final String cid){
        Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                if (mModel != null){
                    return mModel.sendReportMsg(gindex,report_reason,report_comment,bid,wid,roleid,type,cid);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if (isOnDestroy || getMvpView() == null)
                            return;
                        if (dResult != null) {
                            if (dResult.isSuccess()){
                                getMvpView().onSendReportSucess(dResult.getMsg());
                            }else{
                                getMvpView().onSendReportFail(dResult.getMsg());
                            }
                        } else {
                            // A null result means the model threw or did not exist yet; the view
                            // then gets the string resource pay_for_game_fail instead of a server
                            // message.
                            getMvpView().onSendReportFail(OrgUtils.getString(R.string.pay_for_game_fail));
                        }
                    }
                });
    }
}
