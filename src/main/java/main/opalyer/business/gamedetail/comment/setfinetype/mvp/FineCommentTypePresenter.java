/*
 * Runs the category request on an IO thread and hands the result to the dialog on the main thread.
 * setFineCommType wraps the blocking model call in an Observable. The subscriber drops the result
 * if the presenter is destroyed or the view is detached; otherwise it sends a non-null result to
 * setFineCommTypeSucess and a null one to setFineCommTypeFail.
 */
package main.opalyer.business.gamedetail.comment.setfinetype.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.comment.setfinetype.FineCommentType;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FineCommentTypePresenter extends BasePresenter<FineCommentType> {

    private IFineCommentTypeModel mModel;

    public FineCommentTypePresenter() {
        mModel = new FineCommentTypeModel();
    }

    @Override
    public void attachView(FineCommentType fineCommentType) {
        super.attachView(fineCommentType);
    }

    public void setFineCommType(final int gindex, final int cid, final int status,final int type) {
        // just("") only starts the chain; its value is ignored by map.
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String content) {
                        return mModel.setFineCommType(gindex, cid, status,type);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        // This guard keeps a late reply from reaching the view after the presenter
                        // is destroyed or the view is gone.
                        if (!isOnDestroy && getMvpView() != null) {
                            if (dResult != null) {
                                getMvpView().setFineCommTypeSucess(dResult);
                            }else{
                                getMvpView().setFineCommTypeFail();
                            }
                        }
                    }
                });

    }


}
