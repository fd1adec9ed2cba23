/*
 * Decides which update UI to show. If the local version record says the app was just upgraded, or
 * no record exists, it shows UpdateState and skips the network. Otherwise it fetches update info
 * on an io thread and returns to the main thread. If the server's clientVer is newer, it sets
 * userData.isCanUpdate, notifies the listener and shows UpdateNotify. The listener must be set
 * before the fetch finishes to be notified.
 */
package main.opalyer.business.AppUpdate;

import android.content.Context;

import main.opalyer.MyApplication;
import main.opalyer.business.updatenotify.UpdateNotify;
import main.opalyer.business.updatenotify.UpdateState;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpdateMsgLoc {

    private boolean isInit;
    Update update = new Update();
    private AOfficialNotice officeNotice  ;
    private GetUpdataSucessEvent getUpdataSucess;
    private UpdateNotify updateWin ;
    private UpdateModel model;

    public void isShowUpdateMsg(final Context context) {
        if (update.AppIsNeedPopUpdateMsg(context)) {
            new UpdateState(context).showdialog();
        } else {
            model = new UpdateModel();
            // The empty string only starts the chain; the blocking fetch runs inside map on the io
            // thread because of subscribeOn.
            Observable.just( "")
                    .map(new Func1<String, UpdateData>() {
                        @Override
                        public UpdateData call(String s) {
                            return model.getUpdateStatus();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UpdateData>() {
                        @Override
                        public void call(UpdateData data) {
                            // Null means the request failed, and nothing is shown.
                            if (data != null) {
                                if (update.AppIsNeedUpdate(data.clientVer)) {
                                    MyApplication.userData.isCanUpdate = true;
                                    if(getUpdataSucess!=null){
                                        getUpdataSucess.canUpdata();
                                    }

                                    updateWin = new UpdateNotify(context,data);
                                    updateWin.showdialog();

                                }
                            }
                        }
                    });

        }
    }

    public void setCanUpdateListener(GetUpdataSucessEvent getUpdataSucess) {
        this.getUpdataSucess = getUpdataSucess;
    }

    public interface GetUpdataSucessEvent {
        void canUpdata();
    }
}
