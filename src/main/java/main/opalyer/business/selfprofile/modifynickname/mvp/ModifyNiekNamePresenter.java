/*
 * Runs the nickname model calls on an RxJava io thread and delivers their results to the attached
 * pager on the Android main thread. Each request starts from Observable.just("") only to get a
 * one-shot stream, and its map step does the blocking request. Results that arrive after
 * detachView are dropped, because detachView sets the inherited isOnDestroy flag and every
 * subscriber checks that flag along with a non-null view. A null model result is handled as a
 * failure.
 */
package main.opalyer.business.selfprofile.modifynickname.mvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.selfprofile.data.ModifyCountData;
import main.opalyer.business.selfprofile.modifynickname.ModifyNickNamePager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyNiekNamePresenter extends BasePresenter<ModifyNickNamePager> {

    /**
     * Created once in the constructor and shared by both requests; the model class holds no fields
     * of its own.
     */
    private ModifyNickNameModel mModel;

    public ModifyNiekNamePresenter() {
        this.mModel = new ModifyNickNameModel();
    }

    @Override
    public void attachView(ModifyNickNamePager view) {
        super.attachView(view);
    }

    @Override
    public ModifyNickNamePager getMvpView() {
        return super.getMvpView();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after the base detach so a subscriber that fires later skips the view.
        isOnDestroy = true;
    }

    /**
     * 获取用户昵称修改次数
     */
    public void getModifyNickNameCount() {
        Observable.just("")
                .map(new Func1<String, ModifyCountData>() {
                    @Override
                    public ModifyCountData call(String s) {
                        return mModel.getModifyNickNameCount();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ModifyCountData>() {
                    @Override
                    public void call(ModifyCountData data) {
                        // Null data means the request failed or threw, so the view gets the fail
                        // callback instead of the success one.
                        if (!isOnDestroy && getMvpView() != null) {
                            if (data != null) {
                                getMvpView().OnGetModifyCountSucess(data);
                            } else {
                                getMvpView().OnGetModifyCountFail();
                            }
                        }
                    }
                });
    }

    /**
     * 提交用户修改昵称
     */
    public void getModifyNickNameResult(final String newNickName, final String newNickNameAgain, final String modifyId) {
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.getModifyNickName(newNickName, newNickNameAgain, modifyId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (result != null) {
                                // OnGetModifyResult is only reached with true; when the server
                                // reports failure, its message is shown and the loading dialog is
                                // closed instead.
                                if (result.isSuccess()) {
                                    getMvpView().OnGetModifyResult(result.isSuccess());
                                } else {
                                    getMvpView().showMsg(result.getMsg());
                                    getMvpView().cancelLoadingDialog();
                                }
                            } else {
                                // A null result comes from an exception in the model and is
                                // reported as a generic network error; the loading dialog is
                                // closed here too.
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                                getMvpView().cancelLoadingDialog();
                            }
                        }
                    }
                });
    }

}
