/*
 * For each model call, the presenter runs the blocking request on RxJava's io scheduler and hands
 * the result back on the Android main thread. There it calls the view's success method for
 * non-null data and its failure method for null. Results that arrive after detachView has set the
 * inherited isOnDestroy flag, or while no view is attached, are dropped. cancelVoice goes through
 * a handler bound to the main looper instead of Rx.
 */
package main.opalyer.business.dubmodlist.mvp;

import android.os.Handler;
import android.os.Looper;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.business.dubmodlist.ui.ModListActivity;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.business.gamedetail.record.data.DRandAudioData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModListPresenter extends BasePresenter<ModListActivity> {

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread no matter which
     * thread posts.
     */
    private Handler handler ;
    private IModListModel model;

    public ModListPresenter(){

        this.model = new ModListModel();
        handler = new Handler(Looper.getMainLooper());
    }
    @Override
    public void attachView(ModListActivity view) {
        super.attachView(view);
    }

    public void getRoleModList(final String gindex,final String rid,final int page){
        // The empty string only starts the chain and is ignored; map performs the blocking model
        // call on the io thread.
        Observable.just("").map(new Func1<String, DubRoleModData>() {
            @Override
            public DubRoleModData call(String s) {
                // A missing model is treated like a failed request and leads to
                // onGetRoleModListFail.
                if (model!=null){
                    return model.getRoleModList(gindex,rid,page);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DubRoleModData>() {
            @Override
            public void call(DubRoleModData data) {
                // The view may have gone away while the request was running, so the callback is
                // skipped after detach.
                if (!isOnDestroy&&getMvpView()!=null){
                    if(data!=null){
                        getMvpView().onGetRoleModListSuccess(data);
                    }else{
                        getMvpView().onGetRoleModListFail();
                    }
                }
            }
        });
    }

    public void getModDatas(final String gindex,final String modId) {
        Observable.just("").map(new Func1<String, DDubModData>() {
            @Override
            public DDubModData call(String s) {
                if (model!=null){
                    return model.getModDatas(gindex,modId);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DDubModData>() {
            @Override
            public void call(DDubModData data) {
                // The same detach guard as the list call; null data from either the model or the
                // request becomes onGetModDatasFail.
                if (!isOnDestroy&&getMvpView()!=null){
                    if (data!=null) {
                        getMvpView().onGetModDatasSuccess(data);
                    }else {
                        getMvpView().onGetModDatasFail();
                    }
                }
            }
        });
    }

    public void getAudioData(final String gindex,final String wid,final String roleid,final String biaoshi) {
        Observable.just("").map(new Func1<String, DRandAudioData>() {
            @Override
            public DRandAudioData call(String s) {
                if (model!=null){
                    return model.getAudioData(gindex,wid,roleid,biaoshi);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DRandAudioData>() {
            @Override
            public void call(DRandAudioData data) {

                if (!isOnDestroy&&getMvpView()!=null){
                    if (data!=null) {
                        getMvpView().onGetAudioDataSuccess(data);
                    }else {
                        // A null audio result turns into a fixed message read from string
                        // resources, whatever caused the failure.
                        getMvpView().onGetAudioDataFail(OrgUtils.getString(R.string.pay_for_game_fail));
                    }
                }
            }
        });
    }


    /**
     * Can be called from any thread. It only checks that a view is attached, not isOnDestroy,
     * because the post runs later on the main thread.
     */
    public void cancelVoice(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getMvpView()!=null){
                    getMvpView().cancelVoice();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // The flag is set right after detaching, so Rx callbacks still in flight see it and do
        // nothing.
        super.detachView();
        isOnDestroy = true;
    }

    /**
     * Only delegates to the base class and returns the attached ModListActivity, or null when no
     * view is attached.
     */
    @Override
    public ModListActivity getMvpView() {
        return super.getMvpView();
    }

}
