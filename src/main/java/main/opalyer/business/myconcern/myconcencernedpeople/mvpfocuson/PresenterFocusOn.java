/*
 * Coordinates the follow screen. Each public method marks the attached view as loading, runs one
 * blocking model call on the RxJava io scheduler, and delivers the result on the Android main
 * thread. Callbacks are skipped once detachView has set isOnDestroy or no view is attached.
 * Because every method calls getMvpView() before starting, attachView must have run first. The
 * model is created once in the constructor and shared by all requests.
 */
package main.opalyer.business.myconcern.myconcencernedpeople.mvpfocuson;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.myconcern.myconcencernedpeople.ConcernWithPeople;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FollowMeData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.RelationShipData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PresenterFocusOn extends BasePresenter<ConcernWithPeople> {

    private IModelFocusOn mModel;
    public PresenterFocusOn() {
        super();
        mModel = new ModelFocusOn();
    }

    @Override
    public void attachView(ConcernWithPeople mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Requests already in flight still finish on the io thread. This flag makes their
        // main-thread callbacks return early instead of touching a closed view.
        isOnDestroy = true;
    }

    /**
     * The loading dialog appears only for a later page with showLoading set. For example,
     * isFirst=false with showLoading=true shows it, while isFirst=true never shows it here.
     */
    public void  getFocusonData(final int page, final boolean isFirst,boolean showLoading) {
        if (!isFirst&&showLoading) {
            getMvpView().showLoadingDialog();
        }
        getMvpView().isLoading = true;
        // Observable.just emits a single placeholder item, so the map step runs exactly once, on
        // the io thread chosen by subscribeOn.
        Observable.just("")
                .map(new Func1<String, FocusData>() {
                    @Override
                    public FocusData call(String id) {
                        // If the model is absent, null is returned, which the subscriber treats
                        // the same as a failed request.
                        if (mModel != null) {
                            return mModel.ongetFocusonData(page);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusData>() {
                    @Override
                    public void call(FocusData data) {

                        // This check comes before any view access because the request may finish
                        // after the screen was closed.
                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        getMvpView().isLoading = false;
                        // A null FocusData covers a failed result, an exception inside the model,
                        // and a missing model alike.
                        if(data!=null) {
                            getMvpView().onGetDataSucess(data, isFirst);
                        }else{
                            getMvpView().onGetDataFail(isFirst);
                        }
                    }
                });
    }


    /**
     * Same flow as getFocusonData, but for the follower list, reporting through the FollowMe
     * callbacks.
     */
    public void  getFollowMeData(final int page, final boolean isFirst,boolean showLoading) {
        if (!isFirst&&showLoading) {
            getMvpView().showLoadingDialog();
        }
        getMvpView().isLoading = true;
        Observable.just("")
                .map(new Func1<String, FollowMeData>() {
                    @Override
                    public FollowMeData call(String id) {
                        if (mModel != null) {
                            return mModel.ongetFollowMeData(page);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowMeData>() {
                    @Override
                    public void call(FollowMeData data) {

                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        getMvpView().isLoading = false;
                         if(data!=null) {
                        getMvpView().onGetFollowMEDataSucess(data, isFirst);
                        }else{
                        getMvpView().onGetFollowMEDataFail(isFirst);
                        }
                    }
                });
    }

    /**
     * No loading dialog is shown here. A null result clears isLoading but triggers no callback, so
     * the view hears nothing about a failed lookup.
     */
    public void getRelationship(final String targetId,final int position){
        getMvpView().isLoading = true;
        Observable.just("")
                .map(new Func1<String, RelationShipData>() {
                    @Override
                    public RelationShipData call(String id) {
                        if (mModel != null) {
                            // position is not used by the request itself; it is echoed back to
                            // onGetRelationshipSucess so the view knows which row the status
                            // belongs to.
                            return mModel.loadRelationShip(position,targetId);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RelationShipData>() {
                    @Override
                    public void call(RelationShipData data) {

                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        getMvpView().isLoading = false;
                        if(data!=null) {
                            getMvpView().onGetRelationshipSucess(data,position);
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog unconditionally, then follows uid on the io thread. position is
     * carried through to onAddFollowMeSucess to identify the affected row.
     */
    public void setAddFollowMeOn(final int position,final String uid){
        getMvpView().showLoadingDialog();
        getMvpView().isLoading = true;

        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String id) {
                        if (mModel != null) {
                            return mModel.loadAddAttention(position,uid);
                        }
                        // Returning false rather than null keeps the Boolean non-null, so unboxing
                        // it in the subscriber cannot fail.
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSucess) {

                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        getMvpView().isLoading = false;
                        // true only when the server reported success; every other outcome,
                        // exceptions included, goes to onAddFollowMeFail.
                        if(isSucess) {
                            getMvpView().onAddFollowMeSucess(position);
                        }else{
                            getMvpView().onAddFollowMeFail();
                        }
                    }
                });
    }
    /**
     * Counterpart of setAddFollowMeOn for unfollowing. It uses the delete_follow request and the
     * onDeletFocus callbacks, with the same dialog, loading flag and destroy check.
     */
    public void setDeleteFocusOn(final int position,final String uid){
        getMvpView().showLoadingDialog();
        getMvpView().isLoading = true;
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String id) {
                        if (mModel != null) {
                            return mModel.loadDeleteAttention(position,uid);
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSucess) {

                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        getMvpView().isLoading = false;
                        // The row position reaches the view only on success; onDeletFocusFail
                        // takes no argument, so the view cannot tell which row failed.
                        if(isSucess) {
                            getMvpView().onDeletFocusSucess(position);
                        }else{
                            getMvpView().onDeletFocusFail();
                        }
                    }
                });
    }
}
