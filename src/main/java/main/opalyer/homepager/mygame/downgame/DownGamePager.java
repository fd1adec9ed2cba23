/*
 * Fragment that lists the locally downloaded games in a RecyclerView and lets the user start,
 * update, comment on, praise or delete them. It serves as the view for DownGamePresenter, which is
 * attached in onAttach and detached in onDestroyView. In between, the presenter sorts and loads
 * the data and calls back refresh, showMsg and the loading-dialog methods. Clicks from
 * DownGamesAdapter either open other screens for a result or go through popDialog.
 * onActivityResult handles request codes 100, 102 and 103 and re-sorts the list afterwards.
 */
package main.opalyer.homepager.mygame.downgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.AppUpdate.UpdateMsgLoc;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.business.downningQueue.DownningQueueActivity;
import main.opalyer.business.gamedetail.commonutils.listener.OnPopFifteenListener;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopFifteenDialog;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.gameupdate.GameUpdate;
import main.opalyer.business.operate.pushprise.PushPrise;
import main.opalyer.homepager.mygame.downgame.adapter.DownGamesAdapter;
import main.opalyer.homepager.mygame.downgame.mvp.DownGamePresenter;
import main.opalyer.homepager.mygame.downgame.mvp.IDownGameView;
import main.opalyer.homepager.mygame.downgame.popdialog.GameFuncDialog;
import main.opalyer.homepager.mygame.downgame.popdialog.OnItemListener;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class DownGamePager extends BaseV4Fragment implements IDownGameView {
    @BindView(R.id.my_game_d_rv)
    RecyclerView myGameDRv;
    /**
     * Created in setListener, so it stays null until getData runs; every other use in this class
     * checks for null first.
     */
    public DownGamesAdapter downGamesAdapter;
    private String TAG = "DownGamePager";
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    /**
     * Built eagerly so that onAttach already has a presenter to attach.
     */
    public DownGamePresenter downGamePresenter = new DownGamePresenter();
    /**
     * Built in createFragment through setDialog; the show and cancel methods do nothing while it
     * is null.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Index of the last game started from popDialog. When play returns, it picks the preference
     * key and drives the actions of the PopFifteenDialog prompt.
     */
    private int currentGindex;
    private UpdateMsgLoc updateMsgLoc;

    /**
     * Receives the presenter's all-update result, which showAllUpdate forwards; the result is
     * dropped if no listener is set.
     */
    public interface GetUpdateFinishEvent {
        void onFinishEvent(boolean allUpdate);
    }

    private GetUpdateFinishEvent updateFinishEvent;

    public void setUpdateFinishEvent(GetUpdateFinishEvent updateFinishEvent) {
        this.updateFinishEvent = updateFinishEvent;
    }

    /**
     * Title of the last started game, set together with currentGindex; it is shown in
     * PopFifteenDialog and used by the one-argument goToComment.
     */
    private String gName;

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    /**
     * Redraws every row and toggles the empty layout. An item count of exactly one shows emptyLl
     * and any other count hides it; the empty text is set in both cases.
     */
    @Override
    public void refresh() {
        if (downGamesAdapter != null) {
            downGamesAdapter.notifyDataSetChanged();
            if (downGamesAdapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                emptyTv.setText(OrgUtils.getString(getContext(), R.string.no_local_game));
            } else {
                emptyLl.setVisibility(View.GONE);
                emptyTv.setText(OrgUtils.getString(getContext(), R.string.no_local_game));
            }
        }
    }

    /**
     * Rebinds only position 0; does nothing before the adapter exists.
     */
    @Override
    public void refreshFirstItem() {
        if (downGamesAdapter != null) {
            downGamesAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mProgressDialog != null) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
        }
    }

    @Override
    public void showAllUpdate(boolean allUpdate) {
        if (updateFinishEvent != null) {
            updateFinishEvent.onFinishEvent(allUpdate);
        }
    }

    /**
     * The presenter is attached before any view exists. refresh waits for the adapter, which only
     * appears after setListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (downGamePresenter != null) {
            downGamePresenter.attachView(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout without a parent and builds the progress dialog used by
     * showLoadingDialog and cancelLoadingDialog.
     */
    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_mygame_downgame, null);
        setDialog();
    }

    public void init() {

    }

    /**
     * setListener must run before loadData because it creates the adapter, and the refresh inside
     * loadData does nothing without one.
     */
    @Override
    protected void getData() {
        TCAgentData.onEvent(getContext(), "下载游戏");
        setListener();
        loadData();
    }

    /**
     * The presenter is detached together with the views, not in onDetach; onAttach is its only
     * attach point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        downGamePresenter.detachView();
    }

    @Override
    public BaseV4Fragment setIndex(int index, String orgPageNmae) {
        return super.setIndex(index, orgPageNmae);
    }

    /**
     * 加载界面数据
     */
    public void loadData() {
        // Sorts and redraws what is already held, then asks the presenter for game info from 0 up
        // to the current download count. With no downloads it passes 0 and 0.
        if (downGamePresenter != null) {
            downGamePresenter.sort();
            refresh();
            getAllLocalNewData();
        }
    }

    /**
     * The request codes match their callers: 100 comes from the download queue, 102 from the
     * details page and 103 from starting a game in popDialog. Codes 100 and 102 re-sort and reload
     * the game info; code 103 only re-sorts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                reSort();
                getAllLocalNewData();
                break;
            case 102:
                reSort();
                getAllLocalNewData();
                break;
            case 103:
                reSort();
                // On RESULT_OK the prompt is shown unless the "pop_over_fifteen" preferences hold
                // true under this game's key, which startNextNoPromit writes. Example: after the
                // user opts out for game 42, the key numberToStr(42) reads true and the prompt is
                // skipped.
                if (resultCode == Activity.RESULT_OK) {
                    SharedPreferences preferences = mActivity.getSharedPreferences("pop_over_fifteen", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        if (!preferences.getBoolean(StringUtils.numberToStr(currentGindex), false)) {
                            timeOverFifteenDialog();
                        }
                    } else {
                        timeOverFifteenDialog();
                    }
                }
                // A "type" extra of 1 triggers the app update message; a missing intent or any
                // other value skips it.
                if (data != null && data.getIntExtra("type", 0) == 1) {
                    checkUpdate();
                }
                break;
        }
    }

    /**
     * 开始全部更新
     */
    public void updateAllGame() {
        TCAgentData.onEvent(getContext(), "全部更新");
        if (downGamePresenter != null) {
            downGamePresenter.updateAllGames();
        }
    }

    /**
     * 加载全部本地下载游戏的信息
     */
    public void getAllLocalNewData() {
        // The count is read from DownManager on each call, so games added since the last load are
        // included.
        if (downGamePresenter != null) {
            int localSize = DownManager.NewInstance().getDownGameCount();
            downGamePresenter.loadGameInfo(0, localSize);
        }
    }

    /**
     * A short click (isLongClick false) on a game that needs no update starts it directly; in
     * every other case a GameFuncDialog menu opens. Any exception while doing this is printed and
     * the click is dropped.
     */
    public void popDialog(final int gindex, final String idRecord, boolean isLongClick, final String groupId) {
        String[] items;
        try {
            final DDownOverData onePerDta = DownManager.NewInstance().getDownOverData(gindex, idRecord);
            // No record for this gindex and idRecord pair means there is nothing to start or show.
            if (onePerDta == null)
                return;
            // The update menu items are used only when the record needs an update and idRecord is
            // empty; a record with an idRecord always gets the no-update items.
            if (onePerDta.isNeedUpdate && idRecord.equals("")) {
                items = getContext().getResources().getStringArray(R.array.home_my_game_funitem_update);
            } else {
                items = getContext().getResources().getStringArray(R.array.home_my_game_funitem_no_update);
            }
            boolean isNeedUpdate = onePerDta.isNeedUpdate;
            // For the same reason, the dialog's update flag is cleared for any non-empty idRecord.
            if (!idRecord.equals("")) {
                isNeedUpdate = false;
            }
            // This test reads the record's own flag, not the adjusted local. So a record with a
            // non-empty idRecord that needs an update still opens the menu on a short click.
            // Request code 103 sends the return to onActivityResult, and gName and currentGindex
            // are saved for the prompt there.
            if (!onePerDta.isNeedUpdate && !isLongClick) {
                TCAgentData.onEvent(getContext(), "下载游戏列表开始游戏", String.valueOf(gindex));
                downGamePresenter.startGame(this, gindex, 103, idRecord, onePerDta.groupId);
                gName = onePerDta.title;
                currentGindex = gindex;
                return;
            }
            new GameFuncDialog(getContext(), onePerDta.title, items, isNeedUpdate, new OnItemListener() {
                @Override
                public void onComment(String value) {
                    TCAgentData.onEvent(getContext(), "下载列表评论单个游戏", String.valueOf(gindex));
                    goToComment(gindex, onePerDta.title);
                }

                @Override
                public void onPraice(String value) {
                    TCAgentData.onEvent(getContext(), "下载列表点赞单个游戏", String.valueOf(gindex));
                    pushPrise(gindex);
                }

                @Override
                public void onstartGame(String value) {
                    TCAgentData.onEvent(getContext(), "下载游戏列表开始游戏", String.valueOf(gindex));
                    downGamePresenter.startGame(DownGamePager.this, gindex, 103, idRecord, onePerDta.groupId);
                    gName = onePerDta.title;
                    currentGindex = gindex;

                }

                @Override
                public void onDelete(String value) {
                    TCAgentData.onEvent(getContext(), "下载列表删除单个游戏", String.valueOf(gindex));
                    if (downGamePresenter != null) {
                        downGamePresenter.deleteGame(gindex, idRecord, groupId);
                    }

                }

                @Override
                public void onUpdate(String value) {
                    try {

                        // The record is fetched again here. isResInit is set true once an update
                        // starts, and while it is true a further request only shows the updating
                        // message. A null record throws here and ends in the update-failed
                        // message.
                        DDownOverData overData = DownManager.NewInstance().getDownOverData(onePerDta.gindex, onePerDta.idRecord);
                        if (!overData.isResInit) {
                            // With no network, only a message is shown. If the user's inWifi
                            // setting is on and the device is not on Wi-Fi, confirmation is asked
                            // first. Otherwise the update starts at once, with a toast when it
                            // runs over a non-Wi-Fi connection.
                            if (NetworkUtils.isAvailable(mActivity)) {
                                if (MyApplication.userData.inWifi && !NetworkUtils.isWifiConnected(getContext())) {
                                    popIsWiffLoad(onePerDta);
                                } else {
                                    if (!NetworkUtils.isWifiConnected(getContext())) {
                                        showMsg(OrgUtils.getString(R.string.gamedetail_game_down_mobeile_toast));
                                    }
                                    if (downGamePresenter != null) {
                                        downGamePresenter.updateOneGame(onePerDta, false);
                                    }
                                    DownManager.NewInstance().getDownOverData(onePerDta.gindex, onePerDta.idRecord).isResInit = true;
                                    if (downGamesAdapter != null) {
                                        downGamesAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                showMsg(OrgUtils.getString(R.string.no_net));
                            }
                        } else {
                            showMsg(OrgUtils.getString(R.string.updateing_text));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(OrgUtils.getString(R.string.update_failed));
                    }
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 设置进度dialog
     */
    private void setDialog() {
        // The message is fixed once here; showLoadingDialog and cancelLoadingDialog reuse this
        // same instance.
        mProgressDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        mProgressDialog.setMessage(OrgUtils.getString(R.string.operating));
    }

    /**
     * Same sort-and-redraw as the start of loadData but without reloading game info;
     * onActivityResult calls it for every code it handles.
     */
    public void reSort() {
        downGamePresenter.sort();
        refresh();
    }

    /**
     * 设置监听事件
     */
    public void setListener() {
        // Builds a fresh adapter and wires its click events; calling it again replaces the adapter
        // and adds another scroll listener. It also turns off change animations, so
        // notifyItemChanged redraws a row without a cross-fade. That cast assumes the item
        // animator is a SimpleItemAnimator.
        myGameDRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        downGamesAdapter = new DownGamesAdapter(getContext());
        downGamesAdapter.setLoadMoreEnent(new DownGamesAdapter.OtherGamesEnent() {
            @Override
            public void onClickItem(int position, final int gindex, String idRecord, String groupName, final String groupId, String gameName, View view) {
                try {
                    // Recording the open time is best effort; a failure here does not stop
                    // navigation.
                    DDownOverData onePerDta = DownManager.NewInstance().getDownOverData(gindex, idRecord);
                    if (onePerDta != null) {
                        onePerDta.writeOpenTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only gindex and the row's game name are passed. idRecord, groupName and groupId
                // are sent as empty strings whatever the row holds. Code 102 brings the result
                // back to onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("gindex", gindex + "");
                bundle.putString("gName", gameName);
                bundle.putString("idRecord", "");
                bundle.putString("groupName", "");
                bundle.putString("groupId", "");
                try {
                    // If no record is found, the chained field reads throw; the try keeps the
                    // navigation below going.
                    OrgSensors.appClickGamesFromMine(
                            0,
                            DownManager.NewInstance().getDownOverData(gindex, idRecord).gameData.complete_flag,
                            0
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ActivityControl.startActivityForResult(DownGamePager.this, DetailRevisionNewPager.class, bundle, 102);
                // Reports the tapped game's index and its list position with the analytics click
                // event.
                HashMap map = OrgSensors.getPreMapPropertier();
                map.put("$element_content", String.valueOf(gindex));
                map.put("$element_position", String.valueOf(position));
                OrgSensors.elementActiveClick(view, map);

            }

            @Override
            public void onClickLongItem(int position, final int gindex, String idRecord, String groupId) {
                // A long click always opens the menu, even for a game that needs no update.
                popDialog(gindex, idRecord, true, groupId);
            }

            @Override
            public void onClickStartItem(int position, final int gindex, String idRecord, boolean isWait, String groupId) {
                if (isWait) {
                    // A game waiting for its update asks to leave the update list. The list is
                    // redrawn whether or not the removal succeeded.
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.app_name)
                            .content(R.string.delete_task_game)
                            .positiveText(R.string.delete_s)
                            .positiveColor(OrgUtils.getColor(R.color.orange_2))
                            .negativeText(R.string.cancel)
                            .negativeColor(OrgUtils.getColor(R.color.grey_9FA1A5))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    boolean isSuc = GameUpdate.NewInstance().remnoveUpdateList(gindex);
                                    if (isSuc) {
                                        showMsg(OrgUtils.getString(R.string.delete_success));
                                    } else {
                                        showMsg(OrgUtils.getString(R.string.delete_failed));
                                    }
                                    refresh();
                                }
                            })
                            .show();
                } else {
                    // popDialog either starts the game or opens the menu. The analytics call then
                    // records the click with a last argument of 1, where row clicks pass 0.
                    popDialog(gindex, idRecord, false, groupId);
                    try {
                        OrgSensors.appClickGamesFromMine(
                                0,
                                DownManager.NewInstance().getDownOverData(gindex, idRecord).gameData.complete_flag,
                                1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onOpenDownQueue() {
                // Code 100 brings control back to onActivityResult, which re-sorts and reloads.
                ActivityControl.startActivityForResult(DownGamePager.this, DownningQueueActivity.class, null, 100);
            }

        });
        myGameDRv.setAdapter(downGamesAdapter);
        myGameDRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        ((SimpleItemAnimator) myGameDRv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Asks before updating on a non-Wi-Fi connection. onUpdate calls it only when the user's
     * inWifi setting is on. Both branches use the same tip; only the confirm button label differs.
     */
    private void popIsWiffLoad(final DDownOverData onePerDta) {
        String tips;
        String btnName;
        if (MyApplication.userData.inWifi) {
            tips = OrgUtils.getString(R.string.is_load_in_wifi);
            btnName = OrgUtils.getString(R.string.down_onetime);
        } else {
            tips = OrgUtils.getString(R.string.is_load_in_wifi);
            btnName = OrgUtils.getString(R.string.download);
        }
        PopLoginPrompt loginPrompt = new PopLoginPrompt(getContext(), tips, 3, OrgUtils.getString(R.string.cancel), btnName);
        loginPrompt.showPopLogin();
        loginPrompt.setCallBack(new PopLoginPrompt.CallBack() {
            @Override
            public void requestSomething() {
                // On confirm, it calls updateOneGame with true as the second argument, where
                // onUpdate's direct path passes false. It then marks isResInit like that path
                // does, so further requests are refused.
                try {
                    if (downGamePresenter != null) {
                        downGamePresenter.updateOneGame(onePerDta, true);
                    }
                    DownManager.NewInstance().getDownOverData(onePerDta.gindex, onePerDta.idRecord).isResInit = true;
                    if (downGamesAdapter != null) {
                        downGamesAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void pushPrise(int gindex) {
        // A new PushPrise is created for each call; nothing is kept between praises.
        PushPrise push = new PushPrise(mActivity, true);
        push.giveGamePrise(gindex);
    }

    /**
     * Uses gName, the title saved at the last game start, so it matches currentGindex from that
     * same start.
     */
    private void goToComment(int gindex) {
        goToComment(gindex, gName);
    }

    private void goToComment(int gindex, String gameName) {
        // Passes gindex as a string with blank uname, cid and uid extras. The screen is not
        // started for a result, so no onActivityResult follows.
        Intent intent = new Intent(mActivity, CommentReplyActivity.class);
        intent.putExtra("uname", "");
        intent.putExtra("gindex", (gindex + ""));
        intent.putExtra("cid", "");
        intent.putExtra("uid", "");
        intent.putExtra("gameName", gameName);
        startActivity(intent);
    }


    public void timeOverFifteenDialog() {
        // All three actions use currentGindex, and the dialog shows gName; both were set when the
        // game was started from popDialog.
        new PopFifteenDialog(mActivity, gName, new OnPopFifteenListener() {
            @Override
            public void startAddPrise() {
                pushPrise(currentGindex);
            }

            @Override
            public void startComment() {
                goToComment(currentGindex);
            }

            @Override
            public void startNextNoPromit() {
                // Stores true under this game's key. onActivityResult code 103 reads the same file
                // and key, so the prompt stops for this game only. apply writes asynchronously.
                SharedPreferences preferences = mActivity.getSharedPreferences("pop_over_fifteen", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(StringUtils.numberToStr(currentGindex), true);
                editor.apply();
            }
        }).showPopDialog();
    }

    private void checkUpdate() {
        // A new UpdateMsgLoc is created on each call and kept in updateMsgLoc.
        updateMsgLoc = new UpdateMsgLoc();
        updateMsgLoc.isShowUpdateMsg(getContext());
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the properties object on first use, then sets $title to a fixed prefix plus
        // orgPageName before the base class returns the properties. A failed put is printed, and
        // the base result is still returned.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", String.format("我的-%s",orgPageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        // Sets $screen_name to this class's canonical name. It calls getTrackProperties only for
        // its $title side effect, then lets the base class report the screen.
        try {
            if (fragmentProperties == null) {
                fragmentProperties = new JSONObject();
            }
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }
}
