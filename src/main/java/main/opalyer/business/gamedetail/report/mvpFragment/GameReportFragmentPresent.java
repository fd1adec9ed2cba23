/*
 * Runs the model's two blocking calls on an io thread and hands their results to the attached
 * GameReportFragment on the main thread. Each call starts from a single dummy emission that map
 * turns into the network call, so it runs exactly once per subscription. Results that arrive after
 * detachView are dropped through the isOnDestroy flag, which is shared with the base presenter.
 */
package main.opalyer.business.gamedetail.report.mvpFragment;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.report.data.GameReportDubRoleList;
import main.opalyer.business.gamedetail.report.ui.GameReportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GameReportFragmentPresent extends BasePresenter<GameReportFragment> {
    /**
     * Assigned only in the constructor, so the null checks in the map functions pass once the
     * presenter is built.
     */
    private IGameReportFragementModel mModel;

    public GameReportFragmentPresent() {
        mModel = new GameReportFragementModel();
    }

    @Override
    public void attachView(GameReportFragment mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after the base detach. A subscriber that fires later sees the flag and skips the
        // view, even if a request is still running.
        isOnDestroy = true;
    }

    /**
     * A null list, from a failed request or an exception in the model, goes to onGetDubRoleFail.
     * Any non-null list goes to onGetDubRoleSuccess.
     */
    public void getDubRolesList(final String gindex, final int page, final String groupId) {
        // just("") emits one placeholder value. Its content is ignored and only serves to trigger
        // map on the io scheduler chosen by subscribeOn.
        Observable.just("")
                .map(new Func1<String, GameReportDubRoleList>() {
                    @Override
                    public GameReportDubRoleList call(String s) {
                        if (mModel != null) {
                            return mModel.getDubRolesList(gindex, page, groupId);
                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameReportDubRoleList>() {
                    @Override
                    public void call(GameReportDubRoleList dubRoleList) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (dubRoleList != null) {
                                getMvpView().onGetDubRoleSuccess(dubRoleList);
                            } else {
                                getMvpView().onGetDubRoleFail();
                            }
                        }
                    }
                });
    }

    /**
     * There are three outcomes. A successful result passes the server message to
     * onSendReportSucess, and a non-success result passes the server message to onSendReportFail.
     */
    public void sendReportMsg(final String gindex, final String report_reason, final String report_comment, final String bid, final String wid,
                              final String roleid, final String type){
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        if (mModel != null) {
                            return mModel.sendReportMsg(gindex, report_reason, report_comment, bid, wid, roleid, type);
                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (dResult != null) {
                                if(dResult.isSuccess()){
                                    getMvpView().onSendReportSucess(dResult.getMsg());
                                }else{
                                    getMvpView().onSendReportFail(dResult.getMsg());
                                }
                            } else {
                                getMvpView().onSendReportFail(OrgUtils.getString(R.string.pay_for_game_fail));
                            }
                        }
                    }
                });
    }
}
