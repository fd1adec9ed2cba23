/*
 * Drives the downloaded-games page: starting games with or without a mod, deleting, queuing
 * updates, ordering the DownManager list by LGameTime, and loading server info for a range of
 * entries. The constructor registers this object as the listener on both DownManager and
 * GameUpdate, so their callbacks come back here and become view refreshes. loadGameInfo builds a
 * gindex list with getGameGindexes, which also fills idRecords. It then calls the model on an io
 * thread, writes the results into the matching DDownOverData entries, and re-sorts and refreshes
 * on the main thread. The isLoadingData flag keeps loads from overlapping, and the main-looper
 * handler carries update() and finish() work to the UI thread.
 */
package main.opalyer.homepager.mygame.downgame.mvp;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.yzw.kk.R;

import engine.oplayer.GameStart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.uploadlocalgame.UpLoadLocalGame;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.deletegame.DeleteGame;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.DownUpdateListener;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.gameupdate.GameUpdate;
import main.opalyer.business.gameupdate.OnUpdateProgressEvent;
import main.opalyer.homepager.mygame.downgame.DownGamePager;
import main.opalyer.homepager.mygame.downgame.data.TempGameDataRe;
import main.opalyer.rbrs.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownGamePresenter extends BasePresenter<DownGamePager> implements DownUpdateListener,OnUpdateProgressEvent {

    /**
     * Set when loadGameInfo starts and cleared in its main-thread subscriber; while set, further
     * loadGameInfo calls return at once.
     */
    private boolean isLoadingData = false;
    private DownGameModel downGameModel = new DownGameModel();
    private String TAG = "DownGamePresenter";
    private boolean isFirst;
    /**
     * Posts refreshFirstItem and reSort work onto the main thread; detachView drops anything still
     * queued on it.
     */
    private Handler updateFirstItemHandle = new Handler(Looper.getMainLooper());
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds the idRecord of each entry in the range last passed to getGameGindexes, in list order;
     * loadGameInfo reads it by the same position as the server's games list.
     */
    private List<String> idRecords = new ArrayList<>();
    /**
     * Recomputed on every successful load: true when at least one loaded entry needs an update and
     * has an empty idRecord; it decides whether showAllUpdate displays the update-all control.
     */
    private boolean isNeedUpdate;

    public DownGamePresenter(){
        setDownUpdateListener();
    }

    @Override
    public void attachView(DownGamePager mvpView) {
        OLog.d(TAG,"attachView");
        super.attachView(mvpView);

    }

    @Override
    public DownGamePager getMvpView() {
        return super.getMvpView();
    }

    /**
     * Uses the mod path only when both the group ID and the mod ID are non-empty and that mod is
     * downloaded for this gindex; otherwise the game starts plain with the given idRecord.
     */
    public void startGame(Fragment fragment, final int gindex,int isfromLaunch,final  String idRecord, String exParam) {
        try {
            String groupIDStr  = WmodConfig.getGroupId(String.valueOf(gindex));
            String modIDStr = WmodConfig.getModId(String.valueOf(gindex));
            // An undownloaded mod blanks the group ID, which forces the plain branch below even
            // when a mod ID is configured.
            if(!DownWmodManager.NewInstance().isHaveDownMod(gindex + "",modIDStr)){
                groupIDStr = "";
            }

            if(!TextUtils.isEmpty(groupIDStr) && !TextUtils.isEmpty(modIDStr)){
                startWmodGame(groupIDStr, gindex, isfromLaunch,modIDStr);
            }else{
                DDownOverData downOverData = DownManager.NewInstance().getDownOverData(gindex,idRecord);
                GameStart.startGame(fragment,gindex,downOverData.title,isfromLaunch,idRecord,"");

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shows the loading dialog, runs checkGroupId on an io thread, then on the main thread starts
     * the game with modId if the check passed or with an empty mod otherwise; both branches pass
     * an empty idRecord.
     */
    public void startWmodGame(final String groupid, final int gindex, final int isfromLaunch, final String modId){
        if(getMvpView() != null) {
            getMvpView().showLoadingDialog();
        }
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        if(checkGroupId(groupid,gindex, modId))
                            return true;
                        else
                            return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isHaveMod) {
                        // After destroy nothing is touched, not even the loading dialog.
                        if(isOnDestroy)
                            return;

                        if(getMvpView() != null)
                            getMvpView().cancelLoadingDialog();

                        try {
                            if (isHaveMod ) {
                                DDownOverData downOverData = DownManager.NewInstance().getDownOverData(gindex,"");
                                GameStart.startGame(getMvpView(),gindex,downOverData.title,isfromLaunch,"",modId);
                            }
                            else {
                                DDownOverData downOverData = DownManager.NewInstance().getDownOverData(gindex,"");
                                GameStart.startGame(getMvpView(),gindex,downOverData.title,isfromLaunch,"","");

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Needs an attached view, since the context is read from it immediately. On success the game's
     * notification is cleared, the local-game record is removed, and the list is refreshed.
     */
    public void deleteGame(final int gindex,String savePath,String gameName){
        new DeleteGame(gindex,getMvpView().getContext(),savePath,gameName).detete().setOndelete(new DeleteGame.OnDeleteListener() {
            @Override
            public void onDeleteSuccess() {
                MyApplication.getNotificationManager().clearNotify(gindex);
                new UpLoadLocalGame().deleteLocalGame(gindex);
                getMvpView().showMsg(
                        OrgUtils.getString(
                                getMvpView().getContext(),
                                R.string.delete_success));
                getMvpView().refresh();
            }
        });


    }

    /**
     * addUpdateOneTask reports whether the task was queued; only a queued task refreshes the list.
     */
    public void updateOneGame(DDownOverData data, boolean isCtc){
        if(GameUpdate.NewInstance().addUpdateOneTask(data.gindex,isCtc)){
            getMvpView().showMsg(OrgUtils.getString(R.string.update_success));
            getMvpView().refresh();
        }else
            getMvpView().showMsg(OrgUtils.getString(R.string.update_failed));
    }

    /**
     * A false result from addUpdateAll shows the no-update message rather than a failure message.
     */
    public void updateAllGames(){
        if(GameUpdate.NewInstance().addUpdateAll()){
            getMvpView().showMsg(OrgUtils.getString(R.string.update_success));
            getMvpView().refresh();
        }else
            getMvpView().showMsg(OrgUtils.getString(R.string.no_update_game));
    }

    @Override
    public void update() {
        if(updateFirstItemHandle == null) {
            return;
        }
        updateFirstItemHandle.post(new Runnable() {
            @Override
            public void run() {
                OLog.d(TAG,"刷新");
                if(getMvpView() != null) {
                    getMvpView().refreshFirstItem();
                }
            }
        });
    }

    /**
     * 检测组ID的正确性
     */
    private boolean checkGroupId(String groupId,int gindex,String  modId){
            //检测下载界面是否存在该组
        if(!DownWmodManager.NewInstance().IsGroupIDowning(gindex + "", groupId)){
            // Reached only when the group is not currently downloading: true if the mod's group is
            // found. A downloading group or a missing group gives false, so the game starts
            // without the mod.
            GroupData group = DownWmodManager.NewInstance().getGroup(modId);
            if(group != null){
                group.getMods();
                return true;
            }
            return false;
        }
        return false ;
    }

    /**
     * Orders DDownOverData by LGameTime, most recent first. Entries with "0" go ahead of all
     * others, and empty times go after every parsed time. For example, lhs "0" against a real
     * time: timeEarly(lhs, rhs) is false and timeEarly(rhs, lhs) is true, so the result is -1 and
     * lhs comes first.
     */
    private class CompareGame implements Comparator{
        @Override
        public int compare(Object lhs, Object rhs) {
            if(lhs == null || rhs == null)
                return -1;
            if(lhs == rhs)
                return 0;
            try {
                // A null LGameTime throws inside timeEarly; it is caught here and the pair
                // compares as equal.
                boolean early = timeEarly(((DDownOverData) lhs).LGameTime, ((DDownOverData) rhs).LGameTime);
                if(early)
                    return 1;
                return timeEarly(((DDownOverData) rhs).LGameTime, ((DDownOverData) lhs).LGameTime) ? -1 : 0;
            }catch (Exception e){
                e.printStackTrace();
            }
            return 0;

        }
    }

    /**
     * Sorts the list returned by getDownOverDatas() with CompareGame; any exception from the sort
     * is logged and the order is left as the sort left it.
     */
    public void sort(){
        CompareGame game = new CompareGame();
        try {
            Collections.sort(DownManager.NewInstance().getDownOverDatas(),game);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Called through finish(): re-sorts, then has the view reload its data.
     */
    public void reSort(){
        OLog.d(TAG,"重置顺序");
        sort();
        if(getMvpView() != null) {
            OLog.d(TAG,"加载数据");
            getMvpView().loadData();
        }
    }

    /**
     * Returns true when m1 counts as earlier than m2. A "0" on either side is checked first: a
     * real time against "0" is earlier, and "0" against anything is not. Then an empty m1 against
     * a non-empty m2 is earlier, and a non-empty m1 against an empty m2 is not. Only when both
     * values are set are they parsed and compared, and a parse failure gives false.
     */
    private Boolean timeEarly(String m1, String m2) {
        if (m1.equals("0") && m2.equals("0")) {
            return false;
        }
        if (!m1.equals("0") && m2.equals("0")) {
            return true;
        }
        if (m1.equals("0") && !m2.equals("0")) {
            return false;
        }
        if (m1.equals("") && m2.equals("")) {
            return false;
        }
        if (!m1.equals("") && m2.equals("")) {
            return false;
        }
        if (m1.equals("") && !m2.equals("")) {
            return true;
        }
        SimpleDateFormat df;
        // Values are parsed with the pattern yyyy-MM-dd_HH:mm:ss, with an underscore between date
        // and time.
        df = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        Boolean x = null;
        try {
            x = df.parse(m1).before(df.parse(m2));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return x;

    }

    @Override
    public void detachView() {
        // Removing pending callbacks keeps a queued refreshFirstItem or reSort from running after
        // the view is gone.
        super.detachView();
        if(updateFirstItemHandle != null)
            updateFirstItemHandle.removeCallbacksAndMessages(null);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public void onUpdate(int gameIndex) {
        if(isOnDestroy)
            return;
        DownGamePager mvpView = getMvpView();
        if(mvpView != null)
            mvpView.refresh();
    }

    @Override
    public void onUpdateFailed(final int gameIndex) {
        if(isOnDestroy)
            return;
        DownGamePager mvpView = getMvpView();
        if(mvpView != null){
            mvpView.showMsg(OrgUtils.getString(R.string.update_failed));
            mvpView.refresh();
        }
    }

    /**
     * Called from the constructor; resets isNeedUpdate and isFirst and makes this presenter the
     * listener on both singletons.
     */
    public void setDownUpdateListener(){
        OLog.d(TAG,"第一次");
        isNeedUpdate = false;
        isFirst = true;
        DownManager.NewInstance().setLocalGameDownUpdateListener(this);
        GameUpdate.NewInstance().setOnUpdateProgressEvent(this);
    }

    /**
     * Returns a JSON array text of gindexes for list positions start to end-1 and fills idRecords
     * in the same order. For example, start 0 and end 3 with five downloads gives a three-element
     * array like [12,7,30]. A negative start, an end beyond the count, or an empty range gives "".
     */
    private String getGameGindexes(int start,int end){
        String temp = "";
        JsonArray array = null;
        try {

            int downGameCount = DownManager.NewInstance().getDownGameCount();
            List<Integer> gindexes = new ArrayList<>();
            // Cleared before the bounds check, so a rejected range leaves idRecords empty.
            idRecords.clear();

            if(start < 0 || end > downGameCount){
                return "";
            }
            for (int i = start; i < end; i++) {
                gindexes.add(DownManager.NewInstance().getDownOverDatas().get(i).gindex);
                idRecords.add(DownManager.NewInstance().getDownOverDatas().get(i).idRecord);
            }
            if(gindexes.size() == 0)
                return temp;
            array = new JsonArray();
            for (int i = 0; i < gindexes.size(); i++) {
                array.add(gindexes.get(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return array !=null?array.toString():temp;
    }

    /**
     * A call made while a previous load is running is dropped entirely, including the upload step.
     */
    public void loadGameInfo(final int start,final int end){
        if(isLoadingData)
            return;

        isLoadingData = true;
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String o) {
                        try {
                            // "0" means there was nothing to request or the load failed; "1" means
                            // the entries were updated.
                            String gindexes = getGameGindexes(start, end);
                            if(StringUtils.isEmpty(gindexes))
                                return "0";
                            isNeedUpdate = false;
                            // A null reply throws at the games access below; the catch turns that
                            // into "0".
                            TempGameDataRe tempGameDataRe = downGameModel.loadLocalGameDataRe(gindexes);
                            if(tempGameDataRe.games != null){

                                for (int i = 0,len = tempGameDataRe.games.size(); i < len; i++) {
                                    if(tempGameDataRe.games.get(i) != null){
                                        // Pairs the i-th returned game with the i-th recorded
                                        // idRecord to find the matching local entry.
                                        DDownOverData downOverData = DownManager.NewInstance().getDownOverData(tempGameDataRe.games.get(i).gindex,idRecords.get(i));
                                        downOverData.gameData = tempGameDataRe.games.get(i);
                                        // Cleared first so that setNeedUpdate alone decides the
                                        // flag from the freshly attached gameData.
                                        downOverData.isNeedUpdate = false;
                                        downOverData.setNeedUpdate();
                                        if(downOverData.isNeedUpdate && TextUtils.isEmpty(downOverData.idRecord))
                                            isNeedUpdate = true;
                                    }
                                }
                            }
                            return "1";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "0";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String o) {
                        if(isOnDestroy)
                            return;
                            if (TextUtils.equals(o, "1")) {
                                // Re-sorts on the main thread, before the view refreshes.
                                sort();
                                if (getMvpView() != null) {
                                    getMvpView().refresh();
                                    OLog.d(TAG,"isFirst:" + isFirst);
                                    getMvpView().showAllUpdate(isNeedUpdate);
                                }
                            }
                        // Cleared on the main thread after the result is handled, which lets the
                        // next loadGameInfo proceed.
                        isLoadingData = false;
                    }
                });

        // Starts the local-game upload right after subscribing, without waiting for the load to
        // finish.
        upLoadLocalGame();

    }

    private void upLoadLocalGame(){
        UpLoadLocalGame upLoadLocalGame = new UpLoadLocalGame();
        upLoadLocalGame.load();
    }

    @Override
    public void finish() {
        if(updateFirstItemHandle == null)
            return;
        updateFirstItemHandle.post(new Runnable() {
            @Override
            public void run() {
                OLog.d(TAG,"结束了");
                reSort();

            }
        });
    }
}
