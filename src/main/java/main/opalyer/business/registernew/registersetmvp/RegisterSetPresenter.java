/*
 * Runs the password request off the main thread and routes its outcome back to the registration
 * view. setPassword wraps the model call in an Observable, does the work on the IO scheduler and
 * delivers the DResult on the Android main thread. Status 1 calls onRegisterSetPasswordSuccess,
 * any other status shows the server message, and a null result shows the network error string.
 * Every branch checks isOnDestroy first, so a destroyed screen is not touched.
 */
package main.opalyer.business.registernew.registersetmvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterSetPresenter extends BasePresenter{
    private final String TAG ="RegisterPresenter";
    private IRegisterSetModel mModel;
    
    public RegisterSetPresenter(){
        mModel =new RegisterSetModel();
    }
    
    /**
     * 设置密码
     */
    public void setPassword(final String password){
        // The empty string only triggers map; the password comes from the captured method
        // parameter.
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel.setPassword(password);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        if(dResult!=null){
                            if(dResult.getStatus()==1){
                                // The attached view must implement IRegisterSetView, because it is
                                // cast here.
                                if(!isOnDestroy){
                                    ((IRegisterSetView) getMvpView()).onRegisterSetPasswordSuccess();
                                }
                            }else {
                               if(!isOnDestroy){
                                   getMvpView().showMsg(dResult.getMsg());
                               }
                            }
                        }else {
                            if(!isOnDestroy){
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }
}
