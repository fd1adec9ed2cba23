/*
 * Loads a page of joined works for a view. The model's call runs on the io scheduler, and the
 * result is delivered on the Android main thread. detachView raises the shared isOnDestroy flag,
 * and the callback checks it so that a result arriving after the view is gone is dropped.
 */
package main.opalyer.business.friendly.joinwork.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.joinwork.JoinWorkPager;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JoinWorkPresenter extends BasePresenter<JoinWorkPager> {

    private JoinWorkModel mWorkModel = new JoinWorkModel();

    @Override
    public void attachView(JoinWorkPager view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after detaching so that loads still in flight stop touching the view.
        isOnDestroy = true;
    }


    /**
     * 参加的作品，在后台线程加载后回调到界面
     *
     * @param uid
     * @param pager
     */
    public void getJoinWorkData(final String uid,final int pager) {
        // just("") only starts the chain; map ignores its value.
        Observable.just("")
                .map(new Func1<String, JoinWorkBean>() {
                    @Override
                    public JoinWorkBean call(String s) {
                        if (mWorkModel != null)
                            return mWorkModel.getJoinWorkResult(uid,pager);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JoinWorkBean>() {
                    @Override
                    public void call(JoinWorkBean bean) {
                        // A null bean means the model failed, so the user sees the
                        // network_abnormal message instead of data.
                        if (!isOnDestroy &&getMvpView()!=null) {
                            if (bean!=null) {
                                getMvpView().onGetJoinWorkData(bean);
                            } else {
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }


    @Override
    public JoinWorkPager getMvpView() {
        return super.getMvpView();
    }
}
