/*
 * Removes a module group for a game index off the main thread and reports completion on the main
 * thread. deleteGame runs the work on the io scheduler, then calls the listener given to
 * setDeleteFinishListener if one is set when the work finishes.
 */
package main.opalyer.business.detailspager.wmod.management;

import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeleteWmod {
    private DeleteFinishListener deleteFinishListener;

    public void deleteGame(final int gindex, final GroupData groupData) {
        Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                try {
                    if (groupData != null) {
                        // If the module is already downloaded, its group data and local copy are
                        // removed; otherwise only the download task is deleted, looked up by
                        // groupId rather than modId. The game index is passed as its decimal
                        // string.
                        if (DownWmodManager.NewInstance().isHaveDownMod(String.valueOf(gindex), groupData.modId)) {
                            groupData.deleteGroupOge();
                            DownWmodManager.NewInstance().deleteLocalGroup(String.valueOf(gindex), groupData.modId);
                        } else
                            DownWmodManager.NewInstance().deleteTask(String.valueOf(gindex), groupData.groupId);
                    }
                } catch (Exception e) {
                    // Failures are only printed, and the map still returns true, so the finish
                    // listener fires even when deletion failed or groupData was null.
                    e.printStackTrace();
                }
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        try {
                            if (deleteFinishListener != null)
                                deleteFinishListener.deleteFinish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public void setDeleteFinishListener(DeleteFinishListener deleteFinishListener) {
        this.deleteFinishListener = deleteFinishListener;
    }

    public interface DeleteFinishListener {
        void deleteFinish();
    }
}
