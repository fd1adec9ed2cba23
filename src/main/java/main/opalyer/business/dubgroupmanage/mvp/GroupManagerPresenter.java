/*
 * Drives the group manager screen: it deletes the selected groups off the main thread and
 * refreshes the view whenever the download manager reports progress or completion. The constructor
 * registers this presenter as the OnWmodEvent listener of the DownWmodManager singleton, which
 * makes onUpdate and onFinish fire. deleteDownGroup gathers the ids of checked finished groups
 * first, then of checked downloading groups. It deletes them one by one on the io scheduler and
 * tells the view on the main thread once the last one is processed. Setting isOnDestroy in
 * detachView stops that last step from touching a view that is going away.
 */
package main.opalyer.business.dubgroupmanage.mvp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.dubgroupmanage.ui.GroupManagerActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GroupManagerPresenter extends BasePresenter<GroupManagerActivity> implements DownWmodManager.OnWmodEvent{

    //UI线程
    public Handler updateHandle = new Handler(Looper.myLooper());

    public GroupManagerPresenter() {
        super();
        // Without this registration, the download manager's progress and finish events would never
        // reach this presenter.
        DownWmodManager.NewInstance().setOnWmodEvent(this);
    }

    @Override
    public void attachView(GroupManagerActivity baseView) {
        super.attachView(baseView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Read by the delete subscriber so a deletion finishing after the screen closes does not
        // call into it.
        isOnDestroy = true;
    }

    @Override
    public GroupManagerActivity getMvpView() {
        return super.getMvpView();
    }

    int count = 0;

    /**
     * Only entries whose isChecked is true are deleted. The order of the two loops matters: the
     * first loc.size() ids are finished groups and the rest are in-progress tasks.
     */
    public void deleteDownGroup(final String gindex, final List<GroupData> datas, final List<GroupData> downingDatas){
        final List<String> groupIds = new ArrayList<>();
        final List<Integer> loc = new ArrayList<>();
        // For example, checked datas at indexes 0 and 2 plus one checked downloading group give
        // groupIds [modId0, modId2, groupId] and loc [0, 2].
        for (int i = 0;i < datas.size();i ++){
            if(datas.get(i).isChecked){
             groupIds.add(datas.get(i).modId);
                loc.add(i);
            }
        }
        for (int i = 0;i < downingDatas.size();i ++){
            if(downingDatas.get(i).isChecked){
                groupIds.add(downingDatas.get(i).groupId);
            }
        }
        count = 0;
        Observable.from(groupIds)
                .map(new Func1<String, Integer>() {
                    // This counter belongs to the mapper. Observable.from emits ids in list order,
                    // so it points into loc at the position matching the current id.
                    int count = 0;

                    @Override
                    public Integer call(String s) {
                        if(loc.size() > count){
                            // A finished group's local files are removed only when its entry is
                            // still in range and its deleteGroupOge() returns true.
                            if(datas.size() > loc.get(count) && datas.get(loc.get(count)).deleteGroupOge()){
                                DownWmodManager.NewInstance().deleteLocalGroup(gindex,s);
                            }
                        }else{
                            // Ids past the finished ones belong to in-progress downloads, so their
                            // tasks are deleted instead.
                            DownWmodManager.NewInstance().deleteTask(gindex,s);
                        }
                        // Emits a 1-based running count; three ids produce 1, 2 and 3.
                        return ++count;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // The view has been detached, so it is not called.
                        if(isOnDestroy)
                            return;
                        // Only the emission that equals the total triggers the finish callback.
                        // With no checked ids nothing is emitted, so the callback does not run.
                        if(integer >= groupIds.size()){
                            getMvpView().deleteDownGroupFinish();
                        }
                    }
                });
    }

    @Override
    public void onUpdate(int percent, String gindex, String groupname, String modName, String modId) {
        // Manager events are posted to updateHandle, whose looper is that of the thread that built
        // the presenter (onCreate, in the activity), so refresh runs there.
        updateHandle.post(new Runnable() {
            @Override
            public void run() {
                // Skips the refresh when no view is attached.
                if(getMvpView() != null){
                    getMvpView().refresh();
                }
            }
        });
    }

    @Override
    public void onPause(int percent) {

    }

    @Override
    public void onFinish(String gindex, String result, boolean isFinish) {
        // Completion refreshes the list the same way as a progress update.
        updateHandle.post(new Runnable() {
            @Override
            public void run() {
                if(getMvpView() != null){
                    getMvpView().refresh();
                }
            }
        });
    }
}
