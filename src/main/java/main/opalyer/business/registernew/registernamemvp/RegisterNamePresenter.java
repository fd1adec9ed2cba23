/*
 * Runs the nickname request on RxJava's IO scheduler and handles its result on the Android main
 * thread, turning it into view calls. A null result means the request threw and shows a network
 * message. An unsuccessful result shows the server message and closes the loading dialog.
 */
package main.opalyer.business.registernew.registernamemvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterNamePresenter extends BasePresenter {
    private final String TAG = "RegisterPresenter";
    private IRegisterNameModel mModel;

    public RegisterNamePresenter() {
        mModel = new RegisterNameModel();
    }

    public void setNickName(final String nickName) {

        Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                return mModel.setNickName(nickName);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult dResult) {
                // Skips all view work once the presenter is destroyed or has no view, so no
                // callback reaches a screen that is gone.
                if (isOnDestroy||getMvpView()==null) {
                    return;
                }
                if (dResult != null) {
                    // On success the loading dialog is not cancelled here; control passes to the
                    // view's success callback.
                    if (dResult.isSuccess()) {
                        //设置成功
                        ((IRegisterNameView) getMvpView()).onRegisterSetNickNameSuccess();
                    } else {
                        //设置失败
                        getMvpView().showMsg(dResult.getMsg());
                        getMvpView().cancelLoadingDialog();
                        // Status -15 also triggers the view's failure callback; any other failure
                        // status stops after the message and the dialog close.
                        if(dResult.getStatus()==-15){
                            ((IRegisterNameView) getMvpView()).onRegisterSetNickNameFail();
                        }
                    }
                } else {
                    //网络异常
                    getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                    getMvpView().cancelLoadingDialog();
                }
            }
        });

    }
}
