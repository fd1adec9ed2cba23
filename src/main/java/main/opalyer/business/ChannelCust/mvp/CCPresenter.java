/*
 * Keeps two editable copies of the login's channel lists and saves the chosen order. The
 * constructor copies myKindsList and kindsListAll from MyApplication.userData.login, and the
 * adapter reorders items and moves them between hasSub and hasNoSub. save() joins hasSub's tids,
 * calls the model on an io thread and handles the reply on the main thread. Only a successful
 * reply writes the edits back to the login; otherwise the shared lists keep their old content.
 */
package main.opalyer.business.ChannelCust.mvp;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.first.hall.data.CustomData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds the channel lists being edited: hasSub the user's channels in their order, hasNoSub the
 * others. Both start as copies of the login's lists, and the adapter edits them in place. save()
 * sends the user's channels (action=user_select_custom_tag, tid_list as comma-separated tids)
 * and, on success, makes the edited lists the login's own.
 */
public class CCPresenter extends BasePresenter<IChannelCustView> {

    public List<CustomData> hasSub = new ArrayList<>();
    public List<CustomData> hasNoSub = new ArrayList<>();
    private IChannelCustModel mModel = new ChannelCustModel();

    /**
     * With no logged-in user, or with a null source list, the matching copy simply stays empty.
     */
    public CCPresenter() {
        if (MyApplication.userData != null && MyApplication.userData.login != null) {
            if (MyApplication.userData.login.myKindsList != null) {
                hasSub.addAll(MyApplication.userData.login.myKindsList);
            }
            if (MyApplication.userData.login.kindsListAll != null) {
                hasNoSub.addAll(MyApplication.userData.login.kindsListAll);
            }
        }
    }

    @Override
    public void attachView(IChannelCustView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Tids are joined in hasSub order, so tids 3, 7 and 12 give "3,7,12"; an empty hasSub sends an
     * empty string.
     */
    public void save() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hasSub.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(hasSub.get(i).tid);
        }
        final String tidList = builder.toString();
        Observable.just(tidList)
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        // A null result, whether the model is missing or the request failed, is
                        // handled below as a network error.
                        return mModel != null ? mModel.updateChannelCust(s) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        // Once the view is detached the reply is dropped, and the login's lists
                        // keep their old content.
                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        if (result != null && result.isSuccess()) {
                            // The login's lists are emptied and refilled in place, so other code
                            // holding those same list objects sees the saved order.
                            MyApplication.userData.login.myKindsList.clear();
                            MyApplication.userData.login.myKindsList.addAll(hasSub);
                            MyApplication.userData.login.kindsListAll.clear();
                            MyApplication.userData.login.kindsListAll.addAll(hasNoSub);
                            getMvpView().onChannelCustSuccess();
                        } else {
                            getMvpView().showMsg(result != null ? result.getMsg() : OrgUtils.getString(R.string.net_error));
                            getMvpView().onChannelCustFail();
                        }
                    }
                });
    }
}
