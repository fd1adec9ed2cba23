/*
 * Runs each CommentModel request on the RxJava io scheduler and passes the outcome to the attached
 * ICommentView on the Android main thread. Every public action uses the same pipeline: one dummy
 * emission is mapped to the blocking model call, and the subscriber checks isOnDestroy and the
 * view before sending success, a server message or a network-error string. detachView sets
 * isOnDestroy, and results that arrive after that are dropped. type chooses which comment list
 * getCommentData requests, and setType can change it.
 */
package main.opalyer.business.detailspager.comments.mvp;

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
    private CommentModel mModel;
    /**
     * The default of 1 makes getCommentData send fine_comments_game until setType(0) is called.
     */
    private int type = 1;

    public CommentPresenter() {
        mModel = new CommentModel();
    }

    public void addFine(final int cid, final int gindex, final String content, final boolean isAddFine) {
        // just("") only starts the chain. The map step makes the blocking call on an io thread.
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return CommentPresenter.this.mModel.addFine(cid, gindex, content, isAddFine);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult data) {
                        // This check runs on the main thread and skips any result that arrives
                        // after detachView or while no view is attached.
                        if (!CommentPresenter.this.isOnDestroy && CommentPresenter.this.getMvpView() != null) {
                            if (data != null) {
                                // addFine decides success with isSuccess, while praise and delete
                                // compare getStatus to 1.
                                if (data.isSuccess()) {
                                    CommentPresenter.this.getMvpView().onGetAddFine();
                                } else {
                                    CommentPresenter.this.getMvpView().onGetAddFineFail(data.getMsg());
                                }
                            } else {
                                // A null result means the request failed or threw inside the
                                // model.
                                CommentPresenter.this.getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    /**
     * pos is never sent. It comes back with the result so the view can update that row.
     */
    public void addPrise(final int cid, final int gindex, final int method, final int pos) {
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return CommentPresenter.this.mModel.addPrise(cid, gindex, method);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult data) {
                        if (!CommentPresenter.this.isOnDestroy && CommentPresenter.this.getMvpView() != null) {
                            if (data != null) {
                                // Status 1 counts as success. Any other status shows the server's
                                // message.
                                if (data.getStatus() == 1) {
                                    CommentPresenter.this.getMvpView().onAddpriseSucess(data, pos);
                                } else {
                                    CommentPresenter.this.getMvpView().showMsg(data.getMsg());
                                }
                            } else {
                                CommentPresenter.this.getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    @Override
    public void attachView(ICommentView view) {
        super.attachView(view);
    }

    public void delete(final int cid, final int gindex) {
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return CommentPresenter.this.mModel.delete(cid, gindex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult data) {
                        if (!CommentPresenter.this.isOnDestroy && CommentPresenter.this.getMvpView() != null) {
                            if (data != null) {
                                // Only status 1 tells the view that the delete succeeded. Other
                                // statuses show the server's message.
                                if (data.getStatus() == 1) {
                                    CommentPresenter.this.getMvpView().onGetDelete();
                                } else {
                                    CommentPresenter.this.getMvpView().showMsg(data.getMsg());
                                }
                            } else {
                                CommentPresenter.this.getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Subscribers check this flag before touching the view, so requests still in flight end
        // quietly.
        this.isOnDestroy = true;
    }

    public void getCommentData(final int gindex, final int page, final int limit, final int chooseFineType) {
        Observable.just("")
                .map(new Func1<String, List<CommentBean>>() {
                    @Override
                    public List<CommentBean> call(String s) {
                        List<CommentBean> commentBeen;
                        // type is read on the io thread when the request runs, not when
                        // getCommentData was called.
                        if (CommentPresenter.this.mModel != null && (commentBeen = CommentPresenter.this.mModel.getCommentData(CommentPresenter.this.type,gindex, page, limit, chooseFineType)) != null) {
                            return commentBeen;
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CommentBean>>() {
                    @Override
                    public void call(List<CommentBean> data) {
                        if (!CommentPresenter.this.isOnDestroy && CommentPresenter.this.getMvpView() != null) {
                            if (data != null) {
                                CommentPresenter.this.getMvpView().onGetCommentData(data);
                            } else {
                                // A null list covers both a failed request and a parse error, and
                                // both show the same network message.
                                CommentPresenter.this.getMvpView().onGetCommentDataFail(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void getFineCommentType(final int gindex) {
        Observable.just("")
                .map(new Func1<String, FineCommentTypeData>() {
                    @Override
                    public FineCommentTypeData call(String s) {
                        return CommentPresenter.this.mModel.getFineCommentType(gindex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FineCommentTypeData>() {
                    @Override
                    public void call(FineCommentTypeData data) {
                        if (!CommentPresenter.this.isOnDestroy && CommentPresenter.this.getMvpView() != null) {
                            if (data != null) {
                                // A null result covers a failed status, a thrown exception and a
                                // Gson result of null.
                                CommentPresenter.this.getMvpView().getFineCommentTypeSucess(data);
                            } else {
                                CommentPresenter.this.getMvpView().getFineCommentTypeFail();
                            }
                        }
                    }
                });
    }

    @Override
    public ICommentView getMvpView() {
        return super.getMvpView();
    }

    public void pullBlack(final int cid, final int gindex, final int uid, final int isFine, final String typeId) {
        Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        return CommentPresenter.this.mModel.pullBlack(cid, gindex, uid, isFine, typeId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer data) {
                        if (!CommentPresenter.this.isOnDestroy && CommentPresenter.this.getMvpView() != null) {
                            // Any status above 0 reaches the view, not only 1. A value of 0 or
                            // below, including the model's 0 for an exception, shows the network
                            // message.
                            if (data > 0) {
                                CommentPresenter.this.getMvpView().onGetPullBlcak(data);
                            } else {
                                CommentPresenter.this.getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    /**
     * Affects only requests whose map step runs after this call.
     */
    public void setType(int type) {
        this.type = type;
    }
}
