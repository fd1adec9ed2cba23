/*
 * Runs the role vote fetch for the vote activity: getRoleRank moves the model's blocking request
 * to an IO thread and hands the result back on the main thread. A non-null result goes to
 * onGetRoleSuccess and a null one to a network-error message. Nothing is delivered once detachView
 * has run.
 */
package main.opalyer.business.gamedetail.gamevote.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;
import main.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VotePresenter extends BasePresenter<VoteActivity> {
    private VoteModel mVoteModel;

    public VotePresenter() {
        mVoteModel = new VoteModel();
    }

    @Override
    public void attachView(VoteActivity view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after detaching so that a fetch still in flight drops its result instead of touching
        // a destroyed activity.
        isOnDestroy = true;
    }

    @Override
    public VoteActivity getMvpView() {
        return super.getMvpView();
    }

    public void getRoleRank(final int gindex) {
        // just("") only supplies a single emission to trigger the map; the string itself is
        // ignored.
        Observable.just("").map(new Func1<String, RoleVoteBean>() {
            @Override
            public RoleVoteBean call(String s) {
                if (mVoteModel != null) {
                    return mVoteModel.getRoleRank(gindex);
                }

                return null;
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<RoleVoteBean>() {
            @Override
            public void call(RoleVoteBean roleVoteBean) {
                // Checked on the main thread at delivery time, since the activity may have closed
                // while the request ran.
                if (!isOnDestroy && getMvpView() != null) {
                    if (roleVoteBean != null) {
                        getMvpView().onGetRoleSuccess(roleVoteBean);
                    } else {
                        getMvpView().showMsg(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                    }
                }
            }
        });
    }
}
