/*
 * Runs each comment-screen action through CommentModel on an RxJava IO thread and reports the
 * outcome to the attached ICommentView on the Android main thread. Every method uses the same
 * chain: Observable.just("") is mapped to a blocking model call, subscribeOn(Schedulers.io())
 * moves that call off the UI thread, and observeOn(AndroidSchedulers.mainThread()) delivers the
 * result. Before touching the view, each subscriber checks the isOnDestroy flag inherited from
 * BasePresenter, which detachView sets, so results that arrive after detach are dropped. A null or
 * unsuccessful result becomes a message or a failure callback.
 */
package main.opalyer.business.gamedetail.comment.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentPresenter extends BasePresenter<ICommentView> {

    /**
     * Created once in the constructor and shared by every request this presenter starts.
     */
    private CommentModel mModel;
    /**
     * 0 selects the full comment list and any other value selects fine comments. The field is read
     * when getCommentData's map runs on the IO thread, so setType must be called before the
     * request.
     */
    private int type = 0;

    public CommentPresenter() {
        mModel = new CommentModel();
    }

    @Override
    public void attachView(ICommentView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after super.detachView(). The subscribers test this flag so a response that arrives
        // later does not call into the view.
        isOnDestroy = true;
    }

    public void getCommentData(final int gindex, final int page, final int limit, final int chooseFineType) {
        Observable.just("")
                .map(new Func1<String, List<CommentBean>>() {
                    @Override
                    public List<CommentBean> call(String s) {

                        if (mModel != null) {
                            // Passes the current type field; the model returns null for any
                            // failure, and that null is passed through here unchanged.
                            List<CommentBean> list = mModel.getCommentData(type, gindex, page, limit, chooseFineType);
                            if (null != list) {
                                return list;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CommentBean>>() {
                    @Override
                    public void call(List<CommentBean> commentBeen) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // Only null counts as failure; an empty list still goes to
                            // onGetCommentData.
                            if (null != commentBeen) {
                                getMvpView().onGetCommentData(commentBeen);
                            } else {
                                getMvpView().onGetCommentDataFail(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });


    }

    public void setType(int type) {
        this.type = type;
    }

    public void delete(final int cid, final int gindex) {
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.delete(cid, gindex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (result != null) {
                                // Only status 1 counts as deleted; any other status shows the
                                // server's own message.
                                if (result.getStatus() == 1) {
                                    getMvpView().onGetDelete();
                                } else {
                                    getMvpView().showMsg(result.getMsg());
                                }
                            } else {
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void addPrise(final int cid, final int gindex, final int isSale, final int pos){
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.addPrise(cid, gindex, isSale);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if(!isOnDestroy && null != getMvpView()){
                            if( null != dResult){
                                // Only status 1 counts as success, and pos is handed back
                                // unchanged with the result.
                                if(dResult.getStatus() == 1){
                                    getMvpView().onAddpriseSucess(dResult, pos);
                                }else {
                                    getMvpView().showMsg(dResult.getMsg());
                                }
                            }else {
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }

                        }
                    }
                });
    }

    /**
     * The type parameter shadows the field, so the comment type sent here is this argument, not
     * the value given to setType.
     */
    public void pullBlack(final int cid, final int gindex, final int uid, final int type, final String typeId){
        Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        return mModel.pullBlack(cid, gindex, uid, type, typeId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if(!isOnDestroy && null != getMvpView()){
                            // A positive status counts as success and is passed on. A status of 0,
                            // which the model also returns when the request throws, or a negative
                            // status shows the network-error text.
                            if(integer > 0){
                                getMvpView().onGetPullBlcak(integer);
                            }else {
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void getFineCommentType(final int gindex){
        Observable.just("")
                .map(new Func1<String, FineCommentTypeData>() {
                    @Override
                    public FineCommentTypeData call(String s) {
                        return mModel.getFineCommentType(gindex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FineCommentTypeData>() {
                    @Override
                    public void call(FineCommentTypeData fineCommentTypeData) {
                        if(!isOnDestroy && null != getMvpView()){
                            // Any failure, including a failed status, arrives as null and triggers
                            // getFineCommentTypeFail with no message.
                            if(null != fineCommentTypeData){
                                getMvpView().getFineCommentTypeSucess(fineCommentTypeData);
                            }else {
                                getMvpView().getFineCommentTypeFail();
                            }
                        }
                    }
                });
    }

    public void addFine(final int cid, final int gindex, final String fineCommentType
            , final boolean isAddFine){

        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.addFine(cid, gindex, fineCommentType, isAddFine);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if(!isOnDestroy && null != getMvpView()){
                            if(null != dResult){
                                // This method uses isSuccess rather than status 1, and a failed
                                // result goes to onGetAddFineFail with the server message instead
                                // of to showMsg.
                                if(dResult.isSuccess()){
                                    getMvpView().onGetAddFine();
                                }else {
                                    getMvpView().onGetAddFineFail(dResult.getMsg());
                                }
                            }else {
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }

                        }
                    }
                });
    }

    @Override
    public ICommentView getMvpView() {
        // Returns the base presenter's view, typed as ICommentView so the subscribers can call the
        // comment callbacks.
        return super.getMvpView();
    }
}
