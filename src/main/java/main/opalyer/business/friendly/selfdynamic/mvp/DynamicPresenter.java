/*
 * Connects SelfDynamicFragment to DynamicModel. getDynamicData runs the model's fetch on an IO
 * thread and delivers the result on the Android main thread. The view must be attached to receive
 * anything, and once detachView sets isOnDestroy every later result is dropped. A null list
 * reaches the view as the network-abnormal message.
 */
package main.opalyer.business.friendly.selfdynamic.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.selfdynamic.SelfDynamicFragment;
import main.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DynamicPresenter extends BasePresenter<SelfDynamicFragment> {

    private DynamicModel mModel;

    public DynamicPresenter() {
        mModel = new DynamicModel();
    }

    @Override
    public void attachView(SelfDynamicFragment mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // isOnDestroy is inherited state that the subscriber below checks. Setting it keeps a
        // request still in flight from touching a fragment that is gone.
        isOnDestroy = true;
    }

    @Override
    public SelfDynamicFragment getMvpView() {
        return super.getMvpView();
    }

    public void getDynamicData(int page, String uid) {
        // The empty string only starts the chain. subscribeOn makes the map body, and so the
        // model's network call, run on Schedulers.io.
        Observable.just("")
                .map(new Func1<String, List<SelfDynamicBean>>() {
                    @Override
                    public List<SelfDynamicBean> call(String s) {
                        if (mModel != null) {
                            // page and uid are captured from the method arguments, so each call
                            // fetches exactly the requested page.
                            return mModel.getDynamicData(page, uid);
                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SelfDynamicBean>>() {
                    @Override
                    public void call(List<SelfDynamicBean> datas) {
                        // Both checks are needed: the flag covers detachment and getMvpView covers
                        // a view that was never attached.
                        if (!isOnDestroy && getMvpView() != null) {
                            if (datas != null) {
                                getMvpView().onGetDynamicData(datas);
                            } else {
                                // The text is resolved against the fragment's activity, which is
                                // expected to be present while the view is attached.
                                getMvpView().onGetDynamicDataFail(OrgUtils.getString(getMvpView().getActivity(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

}
