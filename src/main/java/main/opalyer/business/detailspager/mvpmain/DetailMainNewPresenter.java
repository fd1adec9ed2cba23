/*
 * Drives the detail screen: each request method runs a DetailMainModel call on an RxJava io thread
 * and hands the result to the IDetailMainView on the Android main thread. Before touching the
 * view, each callback checks isOnDestroy and that getMvpView() is non-null, so results that arrive
 * after the screen is gone are dropped. Subscriptions are not kept, so a request that has started
 * is not cancelled. getRecordIsOpen chains into getDownConfig when the audio option is open. The
 * two Sensors methods send analytics events carrying the user's uid and the app channel.
 */
package main.opalyer.business.detailspager.mvpmain;

import android.text.TextUtils;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.mvpmain.data.OfficialEvents;
import main.opalyer.business.detailspager.wmod.data.WmodDialogMessageData;
import main.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import main.opalyer.business.detailspager.wmod.data.WmodManagementData;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.gameupdate.data.DataPawn;
import main.opalyer.business.gameupdate.mvp.PawnGameData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DetailMainNewPresenter extends BasePresenter<IDetailMainView> {

    /**
     * Set once in the constructor; if it is null, the map functions return null and the callbacks
     * take their null path.
     */
    private IDetailMainModel mModel;

    public DetailMainNewPresenter(){
        mModel = new DetailMainModel();
    }

    /**
     * Reports an event under code 10 with the given action type, carrying gid, string_value_2,
     * type_desc and the channel as utm_name; any exception is printed rather than thrown.
     */
    public void SensorsFromHotSearch(final int login_action_type, final String gid,
                                     final String string_value_2, final String type_desc){
        try {
            Map<String, String> properties = new HashMap<>();
            properties.put("string_value_2", string_value_2);
            properties.put("gid", gid);
            properties.put("type_desc", type_desc);
            properties.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            OrgSensors.doSomething(10, login_action_type, MyApplication.userData.login.uid,
                    null, properties);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Works like SensorsFromHotSearch but uses code 9 and sends string_value_3 in place of
     * type_desc.
     */
    public void SensorsUpdata(final int login_action_type, final String string_value_2, final String string_value_3,
                              final String gid) {
        try {
            Map<String, String> properties = new HashMap<>();
            properties.put("string_value_2", string_value_2);
            properties.put("string_value_3", string_value_3);
            properties.put("gid", gid);
            properties.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            OrgSensors.doSomething(9,login_action_type, MyApplication.userData.login.uid,
                    null, properties);
        }catch (Exception e){e.printStackTrace();}
    }

    public void getDownConfig(final int gindex, final int wId, final String guid, final int gVer, final boolean isFromDown){
        // Observable.just("") supplies a single dummy item, so map runs the blocking model call
        // exactly once on the subscribeOn scheduler.
        Observable<GroupData> observable = Observable.just("").map(new Func1<String, GroupData>() {
            @Override
            public GroupData call(String s) {
                if(mModel!=null) {
                    return mModel.getDownConfig(gindex, wId, guid, gVer);
                }else{
                    return null;
                }
            }
        });
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callback update the view.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GroupData>() {
            @Override
            public void call(GroupData groupData) {
                if(!isOnDestroy&&getMvpView()!=null) {
                    if(groupData!=null){
                        // The model fills msg only when the server status is not 1, so a non-empty
                        // msg means failure. Both failure and a null result end with no view
                        // callback at all.
                        if(TextUtils.isEmpty(groupData.msg)){
                            // wId is passed back so the view knows which mod the config belongs
                            // to. When called from getRecordIsOpen, it is the mod id from that
                            // reply and isFromDown is false.
                            getMvpView().onGetDownConfigSuccess(groupData, wId, isFromDown);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests payment for the game. A successful DResult calls ongetDownPaySuccess. A non-success
     * DResult calls ongetDownPayFial and shows the server message. A null result, meaning the
     * model hit an exception, calls ongetDownPayFial and shows the local pay_for_game_fail string.
     */
    public void getDownPay(final int gindex) {
        Observable<DResult> observable = Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                if(mModel!=null) {
                    return mModel.getDownPay(gindex);
                }else{
                    return null;
                }
            }
        });

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                try {
                    if(!isOnDestroy&&getMvpView()!=null){
                        if(result!=null) {
                            if(result.isSuccess()){
                                getMvpView().ongetDownPaySuccess();
                            }else{
                                getMvpView().ongetDownPayFial();
                                getMvpView().showMsg(result.getMsg());
                            }
                        }else {
                            getMvpView().ongetDownPayFial();
                            getMvpView().showMsg(OrgUtils.getString(R.string.pay_for_game_fail));
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    /**
     * Loads archive data for the game and version through PawnGameData rather than the model, then
     * forwards it to openClairyDialog without a null check.
     */
    public void getGameQu(final int gindex,final int gver, final boolean isShowDialog) {
        Observable<DataPawn> observable = Observable.just("").map(new Func1<String, DataPawn>() {
            @Override
            public DataPawn call(String s) {
                return new PawnGameData().getPawnGameDataSyn(gindex, gver);
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DataPawn>() {
            @Override
            public void call(DataPawn dataPawn) {
                // Returns early once destroyed; exceptions thrown by the view are caught here.
                if(isOnDestroy) return;
                try{
                    if(getMvpView()!=null) {
                        getMvpView().openClairyDialog(dataPawn, isShowDialog);
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    /**
     * Calls onGetOfficialEventsSuccess with a parsed result, or onGetOfficialEventsFail when the
     * model returned null.
     */
    public void getOfficialEvents(final int gindex) {
        Observable<OfficialEvents> observable = Observable.just("").map(new Func1<String, OfficialEvents>() {
            @Override
            public OfficialEvents call(String s) {
                if(mModel!=null) {
                    return mModel.getOfficialEvents(gindex);
                }else{
                    return null;
                }
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OfficialEvents>() {
            @Override
            public void call(OfficialEvents officialEvents) {
                if(!isOnDestroy&&getMvpView()!=null) {
                    if(officialEvents!=null){
                        getMvpView().onGetOfficialEventsSuccess(officialEvents);
                    }else {
                        getMvpView().onGetOfficialEventsFail();
                    }
                }
            }
        });
    }

    /**
     * 查询官方配音是否开启，开启时继续获取下载配置
     *
     * @param  gindex  游戏gindex
     * @param  guid   游戏guid
     * @param  gVer  游戏版本
     */
    public void getRecordIsOpen(final int gindex, final String guid, final int gVer) {
        Observable<WmodIsOpenData> observable = Observable.just("").map(new Func1<String, WmodIsOpenData>() {
            @Override
            public WmodIsOpenData call(String s) {
                if(mModel!=null) {
                    return mModel.getRecordIsOpen(gindex);
                }else{
                    return null;
                }
            }
        });
        // Only an open result continues: its mod id is passed as wId to getDownConfig, which
        // starts a second background request. A null or closed result ends silently with no view
        // callback.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WmodIsOpenData>() {
            @Override
            public void call(WmodIsOpenData wmodIsOpenData) {
                if(!isOnDestroy&&getMvpView()!=null) {
                    if(wmodIsOpenData!=null){
                        if(wmodIsOpenData.isIsopen()){
                            getDownConfig(gindex,wmodIsOpenData.getModid(),guid,gVer,false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取下载弹窗提示信息
     *
     * @param  gindex  游戏gindex
     * @param  type   类型
     */
    public void getWmodDialogMessage(final int gindex, final int type) {
        Observable<WmodDialogMessageData> observable = Observable.just("").map(new Func1<String, WmodDialogMessageData>() {
            @Override
            public WmodDialogMessageData call(String s) {
                if(mModel!=null) {
                    return mModel.getWmodDialogMessage(gindex,type);
                }else{
                    return null;
                }
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WmodDialogMessageData>() {
            @Override
            public void call(WmodDialogMessageData wmodDialogMessageData) {
                // A null result, from a failed DResult or an exception in the model, reaches
                // onGetWmodDialogMessageFail.
                if(!isOnDestroy&&getMvpView()!=null) {
                    if(wmodDialogMessageData!=null){
                        getMvpView().onGetWmodDialogMessageSuccess(wmodDialogMessageData);
                    }else {
                        getMvpView().onGetWmodDialogMessageFail();
                    }
                }
            }
        });
    }

    /**
     * 获取配音管理信息
     *
     * @param  gindex  游戏gindex
     */
    public void getWmodMessage(final int gindex) {
        Observable<WmodManagementData> observable = Observable.just("").map(new Func1<String, WmodManagementData>() {
            @Override
            public WmodManagementData call(String s) {
                if(mModel!=null) {
                    return mModel.getWmodMessage(gindex);
                }else{
                    return null;
                }
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WmodManagementData>() {
            @Override
            public void call(WmodManagementData wmodManagementData) {
                // Uses the same success/fail split as getWmodDialogMessage, reporting to the audio
                // management callbacks.
                if(!isOnDestroy&&getMvpView()!=null) {
                    if(wmodManagementData!=null){
                        getMvpView().onGetWmodMessageSuccess(wmodManagementData);
                    }else {
                        getMvpView().onGetWmodMessageFail();
                    }
                }
            }
        });
    }
}
