/*
 * Runs a bottom-docked dialog for one wmod of a game: it shows the wmod's name and size, switches
 * playing with it on or off, opens the CV list, requests deletion, and starts, pauses or resumes
 * its download. The constructor builds the views and the Dialog. It then reads the download state
 * from the DownWmodManager singleton into modType, draws one of four layouts and registers itself
 * for download events. Manager events are posted to a main-looper handler and redraw the progress,
 * pause or finish layout. Cancelling saves the switch through WmodConfig, notifies the
 * DeleteModEvent callback and unregisters from the manager; showDialog registers again.
 */
package main.opalyer.business.detailspager.wmod.management;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.io.Serializable;
import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.ISRemindUsedMobile;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.detailspager.wmod.data.WmodManagementData;
import main.opalyer.business.detailspager.wmod.modecv.WmodCVActivity;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Implements the click and cancel listeners for its own views and DownWmodManager.OnWmodEvent, so
 * the manager reports progress straight into it; each instance is bound to one gindex and one
 * GroupData.
 */
public class WmodManagementDialog implements View.OnClickListener, DialogInterface.OnCancelListener, DownWmodManager.OnWmodEvent {


    private TextView txtTitle;
    private TextView txtDelete;
    private ImageView imgHead;
    private TextView txtName;
    private TextView txtSize;
    private LinearLayout llProsess;
    private ProgressBar progressBar;
    private TextView txtCV;
    private TextView txtDownSize;
    private ImageView imgSwitch;
    private ImageView imgDown;
    private View viewCancel;
    private RelativeLayout view;
    private LayoutInflater inflater;
    private Dialog dialog;
    private Activity activity;
    private LinearLayout llSwitchTips;
    private TextView txtSwitchTips;
    /**
     * Created in initData from gindex; its isPlayWithWmod flag is toggled in memory by the switch
     * and written back in onCancel and intentToStartGame.
     */
    private WmodConfig wmodConfig;
    private WmodManagementData wmodManagementData;
    /**
     * May be replaced in initDownType by the manager's own GroupData for the same groupId, so
     * later reads of nowLength, speed and progress come from the active download entry.
     */
    private GroupData groupData;
    private View viewLineBtm;
    /**
     * Bound to the main looper; every OnWmodEvent callback posts its view work through it, and
     * onCancel empties its queue.
     */
    private Handler mProcessHandler;
    /**
     * Set by initDownType, then changed by clicks and download events; onPause stores the status
     * it receives directly as this value.
     */
    private int modType = 0;//0:无mod,1:mod正在下载,2:mod下载完成,3：mod暂停,4:wifi暂停
    /**
     * Turned into a string with String.valueOf both to key DownWmodManager maps and to match the
     * ids carried by events.
     */
    private int gindex;
    /**
     * Optional; every use is null-checked, so without setDeleteModEvent the delete and start
     * actions only close the dialog.
     */
    DeleteModEvent deleteModEvent;

    public WmodManagementDialog(Activity activity, WmodManagementData wmodManagementData, int gindex, GroupData groupData) {
        this.activity = activity;
        this.wmodManagementData = wmodManagementData;
        this.gindex = gindex;
        this.groupData = groupData;
        inflater = LayoutInflater.from(this.activity);
        mProcessHandler = new Handler(Looper.getMainLooper());
        // Order matters: views must exist before any layout method runs, and initDownType must set
        // modType and possibly swap groupData before initData picks a layout from them.
        initLayout();
        initDownType();
        initData();
        setDownPro();
    }


    /**
     * 下载完成的布局
     */
    private void downFinishView() {
        if (txtTitle == null || txtDelete == null || txtSize == null
                || txtDownSize == null || llProsess == null || txtCV == null
                || imgSwitch == null || imgDown == null || wmodManagementData == null) {
            return;
        }
        txtDelete.setVisibility(View.VISIBLE);
        txtTitle.setText(OrgUtils.getString(R.string.wmod_management_title));
        // Shows the total size followed by the finished label, unlike normalView which shows the
        // size alone.
        txtSize.setText(wmodManagementData.getSize() + OrgUtils.getString(R.string.wmod_management_downfinish));
        txtSize.setVisibility(View.VISIBLE);
        txtDownSize.setVisibility(View.GONE);
        llProsess.setVisibility(View.GONE);
        txtCV.setVisibility(View.VISIBLE);
        txtCV.setText(OrgUtils.getString(R.string.wmod_management_cv));
        txtCV.setTextColor(OrgUtils.getColor(R.color.orange_1));
        imgSwitch.setVisibility(View.VISIBLE);
        imgDown.setVisibility(View.GONE);
        // The switch icon and head image mirror isPlayWithWmod, and changeBtmTips shows the
        // start-game tip row only when it is on.
        if (wmodConfig != null) {
            if (wmodConfig.isPlayWithWmod) {
                imgSwitch.setImageResource(R.mipmap.home_self_wifi_on);
                imgHead.setImageResource(R.mipmap.wmod_open);
                changeBtmTips(true);
            } else {
                imgSwitch.setImageResource(R.mipmap.home_self_wifi_off);
                imgHead.setImageResource(R.mipmap.wmod_closed);
                changeBtmTips(false);
            }
        }
    }

    /**
     * 下载暂停的布局
     */
    private void downPauseView(String size, int progress, boolean isFrist) {
        if (txtTitle == null || txtDelete == null || txtSize == null
                || txtDownSize == null || llProsess == null || llSwitchTips == null || txtCV == null
                || imgSwitch == null || imgDown == null || wmodManagementData == null || progressBar == null) {
            return;
        }
        txtTitle.setText(OrgUtils.getString(R.string.wmod_dialog_title_download));
        txtDelete.setVisibility(View.VISIBLE);
        txtSize.setVisibility(View.GONE);
        // While not finished, the tip row is hidden and the bottom divider takes its place.
        llSwitchTips.setVisibility(View.GONE);
        viewLineBtm.setVisibility(View.VISIBLE);
        txtDownSize.setVisibility(View.VISIBLE);
        llProsess.setVisibility(View.VISIBLE);
        txtCV.setVisibility(View.VISIBLE);
        txtCV.setText(OrgUtils.getString(R.string.pause_ing));
        txtCV.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
        imgSwitch.setVisibility(View.GONE);
        imgDown.setVisibility(View.VISIBLE);
        imgDown.setImageResource(R.mipmap.wmod_down);
        // Downloaded size and total size, separated by a slash.
        txtDownSize.setText(size + "/" + wmodManagementData.getSize());
        // On a first draw the bar takes the given value; on later calls it only moves forward.
        // Example: bar at 60 and a call with 40 leaves 60 when isFrist is false, but sets 40 when
        // it is true.
        if (isFrist) {
            progressBar.setProgress(progress);
        } else {
            if (progressBar.getProgress() < progress) {
                progressBar.setProgress(progress);
            }
        }
        imgHead.setImageResource(R.mipmap.wmod_closed);

    }

    /**
     * 移动网络下是否下载wmod
     */
    private void downWmodInMobileNet() {
        // Nothing happens unless the user confirms in this prompt; the cancel button only closes
        // it.
        final PopLoginPrompt prompt = new PopLoginPrompt(
                activity, OrgUtils.getString(R.string.is_load_in_wifi), 3,
                OrgUtils.getString(R.string.cancel),
                OrgUtils.getString(R.string.download));
        prompt.showPopLogin();
        prompt.setCallBack(new PopLoginPrompt.CallBack() {
            @Override
            public void requestSomething() {
                try {
                    // The mobile-download flag is written only when the user is off wifi.
                    if (!MyApplication.userData.inWifi) {
                        ISRemindUsedMobile.writeIsDownMobel();
                    }
                    // setDownOneTime is called on the manager's entry before restart; a missing
                    // map entry throws and is caught, leaving modType and the view unchanged.
                    DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId).setDownOneTime();
                    DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId).restart();
                    modType = 1;
                    downingView(OWRFile.FileSize(groupData.nowLength), groupData.getProgress(), groupData.speed);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * wmod正在下载的布局
     */
    private void downingView(String size, int progress, String mspeed) {
        if (txtTitle == null || txtDelete == null || txtSize == null
                || txtDownSize == null || llProsess == null || txtCV == null
                || imgSwitch == null || llSwitchTips == null || imgDown == null || wmodManagementData == null || progressBar == null) {
            return;
        }
        txtTitle.setText(OrgUtils.getString(R.string.wmod_dialog_title_download));
        txtDelete.setVisibility(View.VISIBLE);
        txtSize.setVisibility(View.GONE);
        txtDownSize.setVisibility(View.VISIBLE);
        llProsess.setVisibility(View.VISIBLE);
        txtCV.setVisibility(View.VISIBLE);
        imgSwitch.setVisibility(View.GONE);
        llSwitchTips.setVisibility(View.GONE);
        viewLineBtm.setVisibility(View.VISIBLE);
        imgDown.setVisibility(View.VISIBLE);
        imgDown.setImageResource(R.mipmap.wmod_pause);
        txtDownSize.setText(size + "/" + wmodManagementData.getSize());
        progressBar.setProgress(progress);
        // Progress 0 with an empty speed or "0B/s" shows the waiting text. Example: showing
        // "120KB/s", an update with "0B/s" at progress 35 keeps "120KB/s", while the same speed at
        // progress 0 switches to waiting.
        if (progress == 0 && (TextUtils.isEmpty(mspeed) || mspeed.equals("0B/s"))) {
            txtCV.setText(OrgUtils.getString(R.string.wmod_down_waiting));
            txtCV.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
            imgHead.setImageResource(R.mipmap.wmod_closed);
        } else if (mspeed.equals("0B/s") && txtCV.getText().toString().indexOf("B/s") != -1 ) {
            // 保留上一次显示的速度
        } else {
            txtCV.setText(mspeed);
            txtCV.setTextColor(OrgUtils.getColor(R.color.text_color_999999));
            imgHead.setImageResource(R.mipmap.wmod_open);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Without data nothing is filled and wmodConfig stays null, so the switch, tip and save
        // code later return early.
        if (wmodManagementData == null) {
            return;
        }
        txtName.setText(wmodManagementData.getModName());
        txtSize.setText(wmodManagementData.getSize());
        // The config is keyed by the game index and loaded before any layout reads isPlayWithWmod.
        wmodConfig = new WmodConfig(String.valueOf(gindex));
        wmodConfig.getWmodConfig();
        if (modType == 0) {
            normalView();
        } else if (modType == 1) {
            if (groupData != null) {
                downingView(OWRFile.FileSize(groupData.nowLength), groupData.getProgress(), groupData.speed);
            }
        } else if (modType == 2) {
            downFinishView();
        } else if (modType == 3 || modType == 4) {
            if(groupData != null)
            {
                downPauseView(OWRFile.FileSize(groupData.nowLength),groupData.getProgress(),true);
            }

        }
    }

    /**
     * Derives modType: a finished wmod gives 2. An active entry for this gindex and groupId gives
     * 4 for downType 3, 3 for downType 2 or no network, and 1 otherwise. With no entry modType
     * stays 0. Example: an entry with downType 1 while offline yields 3.
     */
    private void initDownType() {
        if (wmodManagementData == null || groupData == null) {
            return;
        }
        if (DownWmodManager.NewInstance().isHaveDownMod(String.valueOf(gindex), groupData.modId)) {
            modType = 2;
        } else if (DownWmodManager.NewInstance().getGroupDataslist().containsKey(String.valueOf(gindex))
                && DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).containsKey(groupData.groupId)) {
            if (DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId).downType == 2
                    || !NetworkUtils.isAvailable(activity) || DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId).downType == 3) {
                // Adopts the manager's GroupData so later reads see its current progress and
                // speed.
                groupData = DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId);
                if (DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId).downType == 3) {
                    modType = 4;
                } else {
                    modType = 3;
                }
            } else {
                modType = 1;
                groupData = DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId);
            }
        }
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        view = (RelativeLayout) inflater.inflate(R.layout.wmod_pop_management, null).findViewById(R.id.wmod_pop_management_rl);
        initView();
        dialog = new Dialog(activity, R.style.FullScreenDialog2);
        dialog.addContentView(view, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A touch outside or a back press cancels, which reaches onCancel through the listener set
        // next.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this);
        // Docks the window at the bottom with full screen width and wrapped height, then sets a
        // slide animation.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //动画
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        txtTitle = (TextView) view.findViewById(R.id.wmod_pop_management_title_txt);
        txtDelete = (TextView) view.findViewById(R.id.wmod_pop_management_delete_txt);
        imgHead = (ImageView) view.findViewById(R.id.wmod_pop_management_head_img);
        txtName = (TextView) view.findViewById(R.id.wmod_pop_management_gamename_txt);
        txtSize = (TextView) view.findViewById(R.id.wmod_pop_management_gamesize_txt);
        llProsess = (LinearLayout) view.findViewById(R.id.wmod_pop_management_down_progress_ll);
        progressBar = (ProgressBar) view.findViewById(R.id.wmod_pop_management_down_progress_pb);
        txtCV = (TextView) view.findViewById(R.id.wmod_pop_management_cv_txt);
        txtDownSize = (TextView) view.findViewById(R.id.wmod_pop_management_downsize_txt);
        imgSwitch = (ImageView) view.findViewById(R.id.wmod_pop_management_switch_img);
        imgDown = (ImageView) view.findViewById(R.id.wmod_pop_management_dowm_img);
        viewCancel = view.findViewById(R.id.wmod_pop_management_back_cancelview);
        llSwitchTips = (LinearLayout) view.findViewById(R.id.wmod_pop_management_btm_switch_tips_ll);
        txtSwitchTips = (TextView) view.findViewById(R.id.wmod_pop_management_btm_switch_tips_txt);
        viewLineBtm = view.findViewById(R.id.wmod_pop_management_btm_view);
        // All six clickable views go to this class's onClick, which branches on the view id.
        viewCancel.setOnClickListener(this);
        txtDelete.setOnClickListener(this);
        txtCV.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);
        imgDown.setOnClickListener(this);
        txtSwitchTips.setOnClickListener(this);


    }

    /**
     * 界面为什么都没有下载的界面
     */
    private void normalView() {
        // Same as the finished layout except that delete is hidden and the size has no finished
        // label.
        if (txtTitle == null || txtDelete == null || txtSize == null
                || txtDownSize == null || llProsess == null || txtCV == null
                || imgSwitch == null || imgDown == null || wmodManagementData == null) {
            return;
        }
        txtTitle.setText(OrgUtils.getString(R.string.wmod_management_title));
        txtDelete.setVisibility(View.GONE);
        txtSize.setText(wmodManagementData.getSize());
        txtSize.setVisibility(View.VISIBLE);
        txtDownSize.setVisibility(View.GONE);
        llProsess.setVisibility(View.GONE);
        txtCV.setVisibility(View.VISIBLE);
        txtCV.setText(OrgUtils.getString(R.string.wmod_management_cv));
        txtCV.setTextColor(OrgUtils.getColor(R.color.orange_1));
        imgSwitch.setVisibility(View.VISIBLE);
        imgDown.setVisibility(View.GONE);
        if (wmodConfig != null) {
            if (wmodConfig.isPlayWithWmod) {
                imgSwitch.setImageResource(R.mipmap.home_self_wifi_on);
                imgHead.setImageResource(R.mipmap.wmod_open);
                changeBtmTips(true);
            } else {
                imgSwitch.setImageResource(R.mipmap.home_self_wifi_off);
                imgHead.setImageResource(R.mipmap.wmod_closed);
                changeBtmTips(false);
            }
        }
    }


    private void setDownPro() {
        // Called from the constructor and again from showDialog, because onCancel clears the
        // registration.
        DownWmodManager.NewInstance().setOnWmodEvent(this);
    }


    /**
     * 删除dialog
     */
    private void showDeleteDialog() {
        // Deletion itself is left to the callback; the dialog closes either way, which runs
        // onCancel.
        if (deleteModEvent != null) {
            deleteModEvent.deleteModDialog(wmodManagementData);
        }
        cancelDialog();
    }

    public void cancelDialog() {
        // Does nothing when not showing; otherwise cancel() fires onCancel, so each close path in
        // this class saves the switch and unregisters.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.cancel();
    }

    /**
     * 底部优化提示是否该开关
     *
     * @param isPlayWithWmod
     */
    public void changeBtmTips(boolean isPlayWithWmod) {
        // Without groupData the tip row and divider keep their current visibility.
        if (groupData == null || llSwitchTips == null || txtSwitchTips == null || viewLineBtm == null) {
            return;
        }
        if (isPlayWithWmod) {
            // The tip wording depends on whether the wmod is already downloaded.
            String tips = DownWmodManager.NewInstance().isHaveDownMod(String.valueOf(gindex), groupData.modId) ? OrgUtils.getString(R.string.wmod_opendub_playdown) : OrgUtils.getString(R.string.wmod_opendub_play);
            SpannableString spannable = new SpannableString(tips);
            // Characters 8 to 10 (end index 11 is exclusive) become a link to intentToStartGame;
            // both tip strings must have at least 11 characters or setSpan throws.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //指定action
                    intentToStartGame();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
                }
            }, 8, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is required for the span to receive clicks.
            txtSwitchTips.setMovementMethod(LinkMovementMethod.getInstance());
            txtSwitchTips.setText(spannable);
            llSwitchTips.setVisibility(View.VISIBLE);
            // The tip row and the bottom divider are shown alternately, never together.
            viewLineBtm.setVisibility(View.GONE);
        } else {
            llSwitchTips.setVisibility(View.GONE);
            viewLineBtm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击开启配音
     */
    public void intentToStartGame() {

        if (groupData == null || wmodConfig == null) {
            return;
        }
        // Saves play-with-wmod as on, then tells the callback type 1 when the wmod is downloaded
        // and type 2 when it is not.
        wmodConfig.setWmodConfig(true, groupData.groupId, groupData.groupVer, groupData.modId);
        if (DownWmodManager.NewInstance().isHaveDownMod(String.valueOf(gindex), groupData.modId)) {
            if (deleteModEvent != null) {
                deleteModEvent.toStartGame(1);
            }
        } else {
            if (deleteModEvent != null) {
                deleteModEvent.toStartGame(2);
            }
        }
        // Closing runs onCancel, which saves the config again from isPlayWithWmod.
        cancelDialog();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Writes the switch state with the group's id, version and mod id; without groupData
        // nothing is saved.
        if (wmodConfig != null) {
            if (wmodConfig.isPlayWithWmod) {
                if (groupData != null) {
                    wmodConfig.setWmodConfig(true, groupData.groupId, groupData.groupVer, groupData.modId);
                }
            } else if (groupData != null) {
                wmodConfig.setWmodConfig(false, groupData.groupId, groupData.groupVer, groupData.modId);
            }
        }
        if (deleteModEvent != null) {
            deleteModEvent.downModStatus(false);
        }
        if (mProcessHandler != null) {
            // Drops posted event runnables so none redraw a closed dialog.
            mProcessHandler.removeCallbacksAndMessages(null);
        }
        // Stops further events; showDialog registers again if this instance is reopened.
        DownWmodManager.NewInstance().setOnWmodEvent(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wmod_pop_management_back_cancelview) {
            cancelDialog();
        } else if (view.getId() == R.id.wmod_pop_management_cv_txt) {
            if (wmodManagementData == null || activity == null) {
                return;
            }
            //跳转到CV列表界面
            Intent intent = new Intent(activity, WmodCVActivity.class);
            Bundle bundle = new Bundle();
            // The CV list must be Serializable, since the cast throws otherwise.
            bundle.putSerializable("cvBeanList", (Serializable) wmodManagementData.getCvList());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if (view.getId() == R.id.wmod_pop_management_switch_img) {
            if (wmodConfig == null || imgSwitch == null || imgHead == null) {
                return;
            }
            // Only the in-memory flag and the icons change here; the flag is persisted when the
            // dialog is cancelled.
            if (wmodConfig.isPlayWithWmod) {
                wmodConfig.isPlayWithWmod = false;
                imgSwitch.setImageResource(R.mipmap.home_self_wifi_off);
                imgHead.setImageResource(R.mipmap.wmod_closed);
                changeBtmTips(false);
            } else {
                wmodConfig.isPlayWithWmod = true;
                imgSwitch.setImageResource(R.mipmap.home_self_wifi_on);
                imgHead.setImageResource(R.mipmap.wmod_open);
                changeBtmTips(true);
            }
        } else if (view.getId() == R.id.wmod_pop_management_delete_txt) {
            showDeleteDialog();
        } else if (view.getId() == R.id.wmod_pop_management_dowm_img) {
            if (groupData == null) {
                return;
            }
            // The button acts only while the manager still holds an entry for this gindex and
            // groupId.
            if (DownWmodManager.NewInstance().getGroupDataslist() == null)
                return;
            if (!DownWmodManager.NewInstance().getGroupDataslist().containsKey(String.valueOf(gindex)))
                return;
            if (!DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).containsKey(groupData.groupId))
                return;
            // While downloading the button pauses. For an entry with downType 3 it shows the
            // mobile-network prompt, and in any other case it restarts the entry.
            if (modType == 1) {
                DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId).pause();
                modType = 3;
                // isFrist false keeps the bar from moving back.
                downPauseView(OWRFile.FileSize(groupData.nowLength), groupData.getProgress(), false);
            } else if (DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId).downType == 3) {
                downWmodInMobileNet();
            } else {
                DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)).get(groupData.groupId).restart();
                modType = 1;
                downingView(OWRFile.FileSize(groupData.nowLength), groupData.getProgress(), groupData.speed);
            }
        }
    }

    @Override
    public void onFinish(final String gindexGet, final String groupId, final boolean isSuccess) {
        // Events for another gindex or groupId are ignored; matching ones are handled on the main
        // thread.
        if (mProcessHandler != null)
            mProcessHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (groupData == null || wmodConfig == null) {
                        return;
                    }
                    if (gindexGet.equals(String.valueOf(gindex)) && groupData.groupId.equals(groupId)) {
                        // The flag is set before cancelDialog, so onCancel saves play-with-wmod as
                        // on; the toast appears after the close.
                        if (isSuccess) {
                            wmodConfig.isPlayWithWmod = true;
                            downFinishView();
                            modType = 2;
                            cancelDialog();
                            showMsg(OrgUtils.getString(R.string.wmod_down_finish));
                        } else {
                            // On failure the switch is turned off and the no-download layout is
                            // shown, with the dialog left open.
                            wmodConfig.isPlayWithWmod = false;
                            modType = 0;
                            normalView();
                        }

                    }
                }
            });
    }

    @Override
    public void onPause(final int status) {
        if (mProcessHandler != null)
            mProcessHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only statuses 2 and 3 redraw. Unlike onUpdate and onFinish, no gindex or
                    // groupId check is made here.
                    if (status == 3 || status == 2) {

                        if(groupData == null)
                        {
                            return;
                        }
                        modType = status;
                        downPauseView(OWRFile.FileSize(groupData.nowLength), groupData.getProgress(), false);
                    }
                }
            });
    }

    @Override
    public void onUpdate(final int progress, final String gindexGet, final String groupId, final String mspeed, final String downsize) {
        if (mProcessHandler != null)

            mProcessHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (groupData == null) {
                        return;
                    }
                    // Matching events redraw with the reported size, progress and speed; here the
                    // bar is set directly rather than only forward. modType 1 then makes the
                    // button pause.
                    if (gindexGet.equals(String.valueOf(gindex)) && groupData.groupId.equals(groupId)) {
                        downingView(downsize, progress, mspeed);
                        modType = 1;
                    }
                }
            });
    }

    /**
     * Host callbacks: a delete request with this dialog's data, a start-game request with type 1
     * or 2 from intentToStartGame, and downModStatus, which onCancel calls with false.
     */
    public interface DeleteModEvent {

        void deleteModDialog(WmodManagementData mData);

        void toStartGame(int type);

        void downModStatus(boolean isDownLoading);
    }


    public void setDeleteModEvent(DeleteModEvent deleteModEvent) {
        this.deleteModEvent = deleteModEvent;
    }

    public void showDialog() {
        // Repeat calls while the dialog is showing are ignored.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        // Re-registering lets a cancelled instance receive events again once shown.
        setDownPro();
        dialog.show();
    }

    public void showMsg(String msg) {
        // Toast offset is 84dp converted to pixels for this activity's screen density.
        OrgToast.showBtm(activity, msg, SizeUtils.dp2px(activity, 84.0F));
    }
}
