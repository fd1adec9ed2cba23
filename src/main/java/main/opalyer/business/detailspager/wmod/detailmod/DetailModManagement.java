/*
 * Drives the download button, pause icon and progress bar for one mod group of a game, using the
 * state held by DownWmodManager. downModStatus picks one of three looks. The first is downloaded
 * or idle: the button is shown and colored by whether the saved WmodConfig says to play with the
 * mod. The second is paused or offline: the pause icon and the stored progress. The third is
 * downloading, which also registers a listener through updateModProcess. That listener posts
 * manager events to the main thread, moves the bar for the matching game and group, and on finish
 * calls downModStatus again.
 */
package main.opalyer.business.detailspager.wmod.detailmod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.rbrs.utils.NetworkUtils;

public class DetailModManagement {

    /**
     * mIndex is the game index, turned into the string key the manager uses. When isStart is true,
     * both the downloaded check and the in-progress lookup are skipped and the idle look is shown.
     * Returns without change if the data or any of the three views is null.
     */
    public static void downModStatus(boolean isStart, GroupData mData, ImageView ig_download, ImageView bt_mod_pause, ProgressBar bt_mod_progress, int mIndex, Context context) {
        if (mData == null || ig_download == null || bt_mod_pause == null || bt_mod_progress == null) {
            return;
        }
        // The downloaded check uses mData.modId, while the in-progress lookup below is keyed by
        // mData.groupId.
        if (!isStart && DownWmodManager.NewInstance().isHaveDownMod(String.valueOf(mIndex), mData.modId)) {
            bt_mod_pause.setVisibility(View.GONE);
            bt_mod_progress.setVisibility(View.GONE);
            ig_download.setVisibility(View.VISIBLE);
            WmodConfig config = new WmodConfig(String.valueOf(mIndex));
            config.getWmodConfig();
            if (config.isPlayWithWmod) {
                ig_download.setBackgroundColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
            } else {
                ig_download.setBackgroundColor(OrgUtils.getColor(R.color.color_font_grey3_8C8C8C));
            }
        } else {
            // A group counts as started only when it appears in the manager's per-game map. Both
            // containsKey calls guard the nested get calls below from returning null.
            if (!isStart && DownWmodManager.NewInstance().getGroupDataslist().containsKey(String.valueOf(mIndex)) && DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(mIndex)).containsKey(mData.groupId)) {
                // A downType of 2 or 3, or no available network, shows the paused look instead of
                // live progress.
                if (DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(mIndex)).get(mData.groupId).downType == 2 ||
                        !NetworkUtils.isAvailable(context) || DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(mIndex)).get(mData.groupId).downType == 3) {
                    ig_download.setBackgroundColor(OrgUtils.getColor(R.color.transparent));
                    bt_mod_pause.setVisibility(View.VISIBLE);
                    // Progress is only raised, never lowered, except that a bar already at 100 is
                    // reset to the stored value. For example, bar 40 with stored 35 keeps 40,
                    // while bar 100 with stored 35 shows 35.
                    if (bt_mod_progress.getProgress() < DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(mIndex)).get(mData.groupId).getProgress() || bt_mod_progress.getProgress() == 100) {
                        bt_mod_progress.setProgress(DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(mIndex)).get(mData.groupId).getProgress());
                    }
                    bt_mod_progress.setVisibility(View.VISIBLE);
                } else {
                    bt_mod_pause.setVisibility(View.GONE);
                    ig_download.setBackgroundColor(OrgUtils.getColor(R.color.transparent));
                    bt_mod_progress.setProgress(DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(mIndex)).get(mData.groupId).getProgress());
                    bt_mod_progress.setVisibility(View.VISIBLE);
                    // Hands live updates to a listener built around these exact views, registered
                    // through setOnWmodEvent.
                    updateModProcess(mData, ig_download, bt_mod_pause, bt_mod_progress, mIndex, context);
                }
                return;
            }
            // Reached when isStart is true or the group has no entry in the manager, and shows the
            // idle look.
            bt_mod_pause.setVisibility(View.GONE);
            bt_mod_progress.setVisibility(View.GONE);
            ig_download.setVisibility(View.VISIBLE);
            WmodConfig config = new WmodConfig(String.valueOf(mIndex));
            config.getWmodConfig();
            if (config.isPlayWithWmod) {
                ig_download.setBackgroundColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
            } else {
                ig_download.setBackgroundColor(OrgUtils.getColor(R.color.color_font_grey3_8C8C8C));
            }
        }
    }


    /**
     * Returns true when the group data or its mod list is null or empty, or when any mod's
     * download URL is empty. Returns false only when every mod has a URL. For example, two mods
     * where the second URL is empty gives true at i = 1.
     */
    public static boolean isNeedDownWmodConfig(GroupData data) {
        if (data == null) {
            return true;
        } else {
            if (data.modDatas == null) {
                return true;
            } else if (data.modDatas.size() == 0) {
                return true;
            } else {
                for (int i = 0; i < data.modDatas.size(); i++) {
                    if (TextUtils.isEmpty(data.modDatas.get(i).modDownUrl)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Bound to the main looper, so listener callbacks touch views only on the UI thread.
     */
    static Handler mProcessModHandler = new Handler(Looper.getMainLooper());

    private static void updateModProcess(GroupData mData, ImageView ig_download, ImageView bt_mod_pause, ProgressBar bt_mod_progress, int mIndex, Context context) {
        DownWmodManager.NewInstance().setOnWmodEvent(new DownWmodManager.OnWmodEvent() {
            @Override
            public void onPause(int pauseType) {
                if (mProcessModHandler != null) {
                    mProcessModHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Types 2 and 3 match the downType values that downModStatus treats as
                            // paused, and other types change nothing. Unlike onUpdate, no game or
                            // group check is made here.
                            if (pauseType == 3 || pauseType == 2) {
                                if (ig_download == null || bt_mod_pause == null) {
                                    return;
                                }
                                ig_download.setBackgroundColor(OrgUtils.getColor(R.color.transparent));
                                bt_mod_pause.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onUpdate(int plandNo, String gindex, String groupId, String totalSize, String curSize) {
                if (mProcessModHandler != null) {
                    mProcessModHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mData == null || bt_mod_progress == null || ig_download == null || bt_mod_pause == null) {
                                return;
                            }
                            // Events for other games or groups are ignored. plandNo is used
                            // directly as the progress value.
                            if (gindex.equals(String.valueOf(mIndex)) && mData.groupId.equals(groupId)) {
                                bt_mod_progress.setVisibility(View.VISIBLE);
                                bt_mod_progress.setProgress(plandNo);
                                bt_mod_pause.setVisibility(View.GONE);
                                ig_download.setBackgroundColor(OrgUtils.getColor(R.color.transparent));
                            }

                        }
                    });
                }
            }


            @Override
            public void onFinish(final String gindex, final String groupId, boolean finishAll) {
                if (mProcessModHandler != null)
                    mProcessModHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mData == null || ig_download == null || bt_mod_pause == null || bt_mod_progress == null) {
                                return;
                            }
                            if (gindex.equals(String.valueOf(mIndex))) {
                                if (mData.groupId.equals(groupId)) {
                                    // Re-running downModStatus with isStart false lets the
                                    // manager's current state choose the final look before the
                                    // finish toast shows.
                                    downModStatus(false, mData, ig_download, bt_mod_pause, bt_mod_progress, mIndex, context);
                                    OrgToast.show(context, OrgUtils.getString(R.string.wmod_down_finish));
                                }
                            }

                        }
                    });
            }
        });
    }
}
