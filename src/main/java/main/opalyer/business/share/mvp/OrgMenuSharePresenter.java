/*
 * Uses the same threading pattern as ForLoveSharePresenter, applied to OrgMenuShareModel: each
 * method maps a one-item Observable through a blocking model call on the io scheduler and delivers
 * the result on the main thread. The base presenter is untyped, so every callback casts
 * getMvpView() to IOrgMenuShareView, and the attached view must implement that interface. Null
 * results never reach the view, and a failed share surfaces only as a message.
 */
package main.opalyer.business.share.mvp;

import android.text.TextUtils;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.share.data.DGameShare;
import main.opalyer.business.share.data.ShareGameRewardData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrgMenuSharePresenter extends BasePresenter {
    public static final String TAG = "OrgMenuSharePresenter";

    private IOrgMenuShareModel mModel;

    /**
     * The model is created here and never replaced, so the mModel null checks never fail in this
     * class.
     */
    public OrgMenuSharePresenter() {
        mModel = new OrgMenuShareModel();
    }

    /**
     * 获取分享奖励配置
     */
    public void getAllShareAwardConf(){
        // The string passed to just is only a label; the map step ignores it.
        Observable.just("all_share_award_conf")
                .map(new Func1<String, ShareGameRewardData>() {
                    @Override
                    public ShareGameRewardData call(String s) {
                        if (mModel!=null) {
                            return mModel.getAllShareAwardConf();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShareGameRewardData>() {
                    @Override
                    public void call(ShareGameRewardData result) {
                        // Null results from failed requests are dropped here, so the view is never
                        // told that loading the configuration failed.
                        if (result!=null && !isOnDestroy && getMvpView()!=null) {
                            ((IOrgMenuShareView) getMvpView()).onGetAllShareAwardConfSuccess(result);
                        }
                    }
                });
    }

    /**
     * 获取二级分享配置
     */
    public void shareAwardConf(final String gindex){
        Observable.just("share_award_conf")
                .map(new Func1<String, DGameShare>() {
                    @Override
                    public DGameShare call(String s) {
                        if (mModel!=null) {
                            return mModel.shareAwardConf(gindex);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DGameShare>() {
                    @Override
                    public void call(DGameShare result) {
                        if (!isOnDestroy && getMvpView()!=null && result!=null) {
                            ((IOrgMenuShareView) getMvpView()).onGetShareAwardConfSuccess(result);
                        }
                    }
                });
    }

    /**
     * 分享游戏
     */
    public void shareGame(final String gindex,final String channel,final String pagerId){
        // Through OrgMenuShareModel.shareGame, pagerId is sent to the server as share_msg_id and
        // gindex as gindex.
        Observable.just("share_game")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        if (mModel!=null) {
                            return mModel.shareGame(gindex,channel,pagerId);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        // Returns early when the presenter is destroyed, no view is attached, or
                        // the request threw and left a null result.
                        if (isOnDestroy || getMvpView()==null || result == null) {
                            return;
                        }
                        // Success calls the view. A failure with a non-empty message shows it
                        // through showMsg, and a failure with an empty message gives no feedback
                        // at all.
                        if (result.isSuccess()) {
                            ((IOrgMenuShareView) getMvpView()).onShareGameSuccess();
                        } else if (!TextUtils.isEmpty(result.getMsg())) {
                            getMvpView().showMsg(result.getMsg());
                        }
                    }
                });
    }
}
