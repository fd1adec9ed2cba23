/*
 * Runs the blocking model calls on the io scheduler and hands their results to
 * `CommentReplyActivity` on the main thread. `detachView` sets `isOnDestroy`, and both subscribers
 * drop their results when it is set or the view is gone. This keeps a late network reply from
 * touching a closed screen.
 */
package main.opalyer.business.gamedetail.sendcomment.mvp;

import android.text.TextUtils;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendCommentPresenter extends BasePresenter<CommentReplyActivity> {

    private SendCommentModel mModel = new SendCommentModel();

    @Override
    public void attachView(CommentReplyActivity mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        this.isOnDestroy = true;
    }

    @Override
    public CommentReplyActivity getMvpView() {
        return super.getMvpView();
    }

    /**
     * Maps the bean to a view callback. Null means a network error. Status 22 means the limit; it
     * is checked before `> 0` because 22 is positive. Any other positive status is success, and
     * -102 asks for real-name setup. Any other status shows the server message, or the "same
     * comment" string when the message is empty.
     */
    public void getReplyResult(final int gindex,final String parentCid, final String content, final String device_type, final String monthlyCode) {
        Observable
                .just("")
                .map(new Func1<String, SendCommentBean>() {
                    @Override
                    public SendCommentBean call(String s) {
                        return mModel != null ? mModel.sendComment(gindex,parentCid, content, device_type,monthlyCode) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendCommentBean>() {
                    @Override
                    public void call(SendCommentBean sendCommentBean) {
                        if(isOnDestroy || getMvpView() == null){
                            return;
                        }
                        if(sendCommentBean != null){
                            if(sendCommentBean.status == 22){
                                getMvpView().onFailToLimit();
                            }else if (sendCommentBean.status > 0) {
                                getMvpView().onGetRestoreRusult(sendCommentBean);
                            }else if(sendCommentBean.status == -102){
                                getMvpView().onFailToSetRealName();
                            }else if(TextUtils.isEmpty(sendCommentBean.msg)){
                                getMvpView().onGetRestoreRusultFail(OrgUtils.getString(R.string.send_the_same_comment));
                            }else {
                                getMvpView().onGetRestoreRusultFail(sendCommentBean.msg);
                            }
                        }else {
                            getMvpView().onGetRestoreRusultFail(OrgUtils.getString(R.string.network_abnormal));
                        }
                    }
                });
    }

    /**
     * Status 1 lets the caller go on. Statuses -2 and -3 show the server message in a dialog, and
     * other statuses do nothing. Null, from an exception or no result, reports a network error
     * through the comment fail callback.
     */
    public void checkAccount(){
        Observable
                .just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel != null ? mModel.checkAccount() : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult sendCommentBean) {
                        if(isOnDestroy || getMvpView() == null){
                            return;
                        }
                        if(sendCommentBean != null){

                            if (sendCommentBean.getStatus() == 1) {
                                getMvpView().checkAccountNormal();
                            }else if (sendCommentBean.getStatus() == -2) {
                                getMvpView().showCustomDialog(sendCommentBean.getMsg());
                            }else if(sendCommentBean.getStatus() == -3){
                                getMvpView().showCustomDialog(sendCommentBean.getMsg());
                            }
                        }else {
                            getMvpView().onGetRestoreRusultFail(OrgUtils.getString(R.string.network_abnormal));
                        }
                    }
                });
    }
}
