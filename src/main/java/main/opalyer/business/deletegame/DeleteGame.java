/*
 * Deletes a downloaded game's folder in the background behind a spinner dialog, then clears the
 * game from the download managers. The constructor prepares the dialog. detete builds the folder
 * path from gindex and idRecord, removes the folder on the io scheduler and finishes on the main
 * thread. Manager cleanup and dialog dismissal run whatever the delete returned, but the listener
 * is told only about a successful delete.
 */
package main.opalyer.business.deletegame;

import android.app.ProgressDialog;
import android.content.Context;

import com.yzw.kk.R;

import java.io.File;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.business.downgame.DownGameUtily;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.rbrs.utils.FileUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 删除对应的文件夹
 */

public class DeleteGame {
    private int gindex;
    private String idRecord;
    MyProgressDialog progressDialog;
    private String groupId;

    /**
     * Called on a successful delete, so it has to be set before detete's background work
     * completes.
     */
    OnDeleteListener ondelete;

    public void setOndelete(OnDeleteListener ondelete) {
        this.ondelete = ondelete;
    }

    public DeleteGame(int gindex, Context context, String idRecord, String groupId) {
        this.gindex = gindex;
        this.idRecord = idRecord;
        this.groupId = groupId;
        progressDialog = new MyProgressDialog(context, R.style.App_Progress_dialog_Theme);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can dismiss the dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public DeleteGame detete() {
        String key = DownGameUtily.getModDownPoolKey(gindex, idRecord);
        File delFile = new File(OrgConfigPath.PathBase + key + "/");
        // When the folder is missing nothing runs: no dialog, no manager cleanup and no callback.
        if (delFile.exists()) {
            progressDialog.show();
            Observable.just(delFile).map(new Func1<File, Boolean>() {
                @Override
                public Boolean call(File file) {
                    return FileUtils.deleteDir(file);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    // DownManager is cleared by the gindex and idRecord pair, while
                    // DownWmodManager takes gindex as a string.
                    DownManager.NewInstance().removeGindex(gindex, idRecord);
                    DownWmodManager.NewInstance().deleteGameWithLocalGroup(String.valueOf(gindex));
                    DownWmodManager.NewInstance().deleteTask(String.valueOf(gindex), groupId);
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    if (aBoolean) {
                        ondelete.onDeleteSuccess();
                    }
                }
            });
        }
        return this;
    }

    public interface OnDeleteListener {
        void onDeleteSuccess();
    }
}
