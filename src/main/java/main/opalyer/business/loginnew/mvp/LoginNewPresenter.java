/*
 * Runs each login request of the model off the main thread and hands the outcome to the view. Each
 * public method wraps one blocking model call in Observable.just(...).map. subscribeOn(io) runs
 * that call on a background thread, and observeOn(mainThread) brings the result back to the main
 * thread. The subscriber then branches on the result (null, status code or Boolean) and calls the
 * matching view callback. Every view call is gated by isOnDestroy, so a result that arrives after
 * the view is destroyed is dropped. The sid from getSid is among the inputs that login and
 * userGetCode take.
 */
package main.opalyer.business.loginnew.mvp;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录
 */

public class LoginNewPresenter extends BasePresenter<ILoginNewView> {

    private final String TAG = "LoginPresenter";

    /**
     * The single model instance that every method in this presenter calls. Its calls block, which
     * is why each one runs inside map on the io scheduler.
     */
    private ILoginNewModel mModel = new LoginNewModel();

    /**获取快速登录的图ID*/
    public void getIdCode(final String verAddr,final String model){
        // The emitted empty string is ignored by map. It only triggers the model call once, on
        // subscription, on the io thread.
        Observable observable = Observable.just("");
        observable.map(new Func1() {
            @Override
            public DResult call(Object object) {
                return mModel.getIdCode(verAddr,model);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                // A null result from the model is treated as a network failure and shown as the
                // generic net_error text.
                if(result!=null){
                    if(result.getStatus()==1){
                        if(!isOnDestroy){
                            getMvpView().onGetIdCodeSuccess();
                        }
                    }else{
                        if(!isOnDestroy){
                            // Status 1 was handled above. Status -30 sends the server message to
                            // the limit dialog. Status 0 and every other code show the message as
                            // plain text, so those two branches act the same.
                            if(result.getStatus() == 0)
                                getMvpView().showMsg(result.getMsg());
                            else if(result.getStatus() == -30)
                                getMvpView().onShowMsgLimitDialog(result.getMsg());
                            else
                                getMvpView().showMsg(result.getMsg());
                        }
                    }


                }else{
                    if(!isOnDestroy){
                        getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                    }
                }
            }
        });
    }

    /**获取登录的Sid*/
    public void getSid(final String username){
        Observable observable = Observable.just("");
        observable.map(new Func1() {
            @Override
            public String call(Object object) {
                return mModel.getSid(username);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // A null sid means the request failed, so the view gets the net_error text instead
                // of onGetSidSuccess.
                if(s!=null){
                    if(!isOnDestroy){
                        getMvpView().onGetSidSuccess(s);
                    }
                }else{
                    if(!isOnDestroy){
                        getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                    }
                }
            }
        });
    }

    /**普通登录*/
    public void login(final String username,final String password,final DResult data,final String verify,final String sid){
        Observable observable = Observable.just("");
        observable.map(new Func1() {
            @Override
            public Boolean call(Object o) {
                return mModel.login(username,password,data,verify,sid);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Both null and false count as failure, so the view always gets exactly one of
                // onLoginSuccess or onLoginFail.
                if(aBoolean!=null&&aBoolean){
                    if(!isOnDestroy){
                        getMvpView().onLoginSuccess(2);
                    }
                }else{
                    if(!isOnDestroy){
                        getMvpView().onLoginFail();
                    }
                }
            }
        });

    }
    /**第三方登录*/
    public void thirdLogin(final DThirdUserInfo userInfo,final DResult data){
        Observable observable = Observable.just("");
        observable.map(new Func1() {
            @Override
            public Boolean call(Object o) {
                return mModel.thirdLogin(userInfo,data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // The same rule as normal login: null or false calls onLoginFail, and only true
                // reaches onLoginSuccess.
                if(aBoolean!=null&&aBoolean){
                    if(!isOnDestroy){
                        getMvpView().onLoginSuccess(2);
                    }
                }else{
                    if(!isOnDestroy){
                        getMvpView().onLoginFail();
                    }
                }
            }
        });

    }

    /**
     * 快速登录
     * */
    public void quickLogin(final String phoneNumber, final String code){
        Observable observable = Observable.just("");
        observable.map(new Func1() {
            @Override
            public DResult call(Object o) {
                return mModel.quickLogin(phoneNumber,code);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                if(result!=null){
                    if(result.getStatus() == 1){
                        if(!isOnDestroy){
                            // The loosely typed data is serialized back to JSON with Gson and
                            // parsed with JSONObject just to read is_new. optInt gives 0 when the
                            // key is missing, so a response without is_new counts as an existing
                            // user. For example, is_new 1 gives onQuickLoginSuccess(2, true),
                            // while 0 or no key gives false.
                            try{
                                Gson gson = new Gson();
                                String json = gson.toJson(result.getData());
                                JSONObject jsonObject = new JSONObject(json);
                                int is_new = jsonObject.optInt("is_new");
                                if(is_new==1)//新用户
                                    getMvpView().onQuickLoginSuccess(2,true);
                                else
                                    getMvpView().onQuickLoginSuccess(2,false);
                            }catch (JSONException e){
                                // If parsing throws, only the stack trace is printed and the view
                                // gets no callback for this login.
                                e.printStackTrace();
                            }

                        }
                    }else{
                        // Any status other than 1 shows the server message, with no special case
                        // for -30 here.
                        if(!isOnDestroy){
                            getMvpView().showMsg(result.getMsg());
                        }
                    }
                }else{
                    if(!isOnDestroy){
                        getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                    }
                }
            }
        });
    }

    /**获取修改密码的地址*/
    public void getFindPasswordUrl(){
        Observable observable = Observable.just("");
        observable.map(new Func1() {
            @Override
            public String call(Object o) {
                return mModel.getFindPasswordUrl();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // A null URL is dropped without any message to the view, unlike the other methods.
                if(s!=null){
                    if(!isOnDestroy){
                        getMvpView().onGetFindPasswordUrlSuccess(s);
                    }
                }
            }
        });

    }

    /**快速绑定登录*/
     public void quickBindingLogin(final String userName, final String password, final DThirdUserInfo userInfo, final int bType){
         // As in the other methods, map ignores the emitted string; only the subscription matters.
         Observable observable = Observable.just("user_quick_binding_login");
         observable.map(new Func1() {
             @Override
             public Boolean call(Object o) {
                 return mModel.quickBindingLogin(userName,password,userInfo,bType);
             }
         }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
             @Override
             public void call(Boolean aBoolean) {
                 // Failure here goes to onQuickBindingFail rather than onLoginFail, so the view
                 // can handle a failed binding on its own.
                 if(aBoolean!=null&&aBoolean){
                     if(!isOnDestroy){
                         getMvpView().onLoginSuccess(2);
                     }
                 }else{
                     if(!isOnDestroy){
                         getMvpView().onQuickBindingFail();
                     }
                 }
             }
         });
     }

    /**显示图像验证码*/
    public void userGetCode(final String username,final String sid){
        Observable observable = Observable.just("");
        observable.map(new Func1() {
            @Override
            public Bitmap call(Object o) {
                return mModel.userGetCode(username,sid);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                // The image verification code arrives as a Bitmap. Null means it could not be
                // fetched and is shown as net_error.
                if(bitmap!=null){
                    if(!isOnDestroy){
                        getMvpView().onUserGetCodeSuccess(bitmap);
                    }
                }else{
                    if(!isOnDestroy){
                        getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                    }
                }

            }
        });
    }
}
