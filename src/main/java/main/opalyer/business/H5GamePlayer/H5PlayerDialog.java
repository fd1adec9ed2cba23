/*
 * Runs the step before an H5 game starts. show or showGroup stores the game's details in fields,
 * asks the H5GamePresenter for game data and opens a progress dialog. This class is the
 * presenter's attached view, so the IH5GameView callbacks take over from there. gameDataFinish
 * starts the game at once. gameShow and gameShowGroup build a MaterialDialog whose message may
 * warn about mobile data and whose buttons pick a quality code kept in type. Each start reports
 * the mode to the presenter, calls H5GameStart and logs a TCAgentData event, and onDestroy
 * detaches the presenter when data arrives or a dialog closes.
 */
package main.opalyer.business.H5GamePlayer;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.H5GamePlayer.mvp.H5GamePresenter;
import main.opalyer.business.H5GamePlayer.mvp.IH5GameView;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.gameupdate.data.DataPawn;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.NetworkUtils;

/**
 * H5游戏的dialog
 */

public class H5PlayerDialog implements IH5GameView{
    /**
     * Holds the quality-choice dialog most recently built by gameShow or gameShowGroup; each call
     * replaces it. Inside the button callbacks, the parameter named dialog shadows this field.
     */
    private MaterialDialog dialog;
    /**
     * Spinner opened by show and showGroup while the presenter loads. cancelLoadingDialog closes
     * it, and its own dismiss listener detaches the presenter.
     */
    MyProgressDialog progressDialog;
    private Context context;
    /**
     * Attached to this view only in the constructor. After onDestroy has run, no code in this
     * class attaches it again.
     */
    private H5GamePresenter h5GamePresenter;

    /**
     * gindex, gameVer, shareBitmapPath, gameName, autorName and shareImage are copied in by show
     * or showGroup. They are read later by the callbacks for the game start and for the analytics
     * maps.
     */
    private int    gindex;
    private int    gameVer;
    /**
     * Quality code passed to H5GameStart: 2 for the high button, or in gameDataFinish when
     * quality_oph is "1"; 1 for the low button; 0 otherwise. Every start path here assigns it
     * first, so the type argument given to show is always overwritten.
     */
    private int    type;
    private String shareBitmapPath;
    private String gameName;
    private String autorName;
    private String shareImage;
    private String title;
    /**
     * Set only by show. showGroup leaves it unchanged (false on a new instance), yet gameShowGroup
     * still passes it to H5GameStart. gameDataFinish uses data.isShowLand instead.
     */
    private boolean isLand;

    public H5PlayerDialog(Context context) {
        this.context = context;
        h5GamePresenter = new H5GamePresenter();
        // The only attachView call in the class, so one instance serves one request cycle.
        h5GamePresenter.attachView(this);
        progressDialog = new MyProgressDialog(this.context, R.style.App_Progress_dialog_Theme);
        // Cancelable but not on an outside touch: the back key can cancel the spinner, while taps
        // outside it are ignored.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("");
        // Uses MyProgressDialog's own listener type rather than DialogInterface, so the detach is
        // tied to that class's dismiss handling.
        progressDialog.setOnDismissListener(new MyProgressDialog.OnMyDismissListener() {

            @Override
            public void onDismiss() {
                h5GamePresenter.detachView();
            }
        });
    }

    /**
     * Does nothing; show and showGroup open progressDialog directly.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {
        // progressDialog is created in the constructor, so after construction this check always
        // passes.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showMsg(String s) {
        // Shows the text as a toast in the stored context.
        OrgToast.show(context, s);
    }

    /**
     * Starts the game without asking the user. Quality comes from dataPawn, and single or group
     * mode from whether wmodConfig carries a group id.
     */
    @Override
    public void gameDataFinish(H5GamePresenter.H5PlayData data) {
        // No data: closes the spinner and detaches the presenter. Nothing starts and no message is
        // shown.
        if (data == null) {
            cancelLoadingDialog();
            onDestroy();
            return;
        }

        // Both default to "", which selects the single-player start below when wmodConfig is null.
        String group = "";
        String wmodVer = "";

        if (data.wmodConfig != null) {
            group = data.wmodConfig.groupId;
            wmodVer = data.wmodConfig.wmodVer;
        }


        // The spinner is closed and the presenter detached before the report and the start, so
        // this path never shows a choice dialog.
        cancelLoadingDialog();
        onDestroy();
        // Example: quality_oph "1" gives type 2 (logged as "高清"); any other value, or no dataPawn,
        // gives 0 (logged as "原画"). This path never produces 1.
        type = 0;
        if (data.dataPawn != null && data.dataPawn.quality_oph.equals("1")) {
            type = 2;
        }
        // group may be "" or, when wmodConfig.groupId is null, null.
        h5GamePresenter.reportH5PlayMod(gindex, group);

        // TextUtils.isEmpty is true for both null and "", so a wmodConfig with a null or empty
        // groupId still takes the single-player start.
        if (TextUtils.isEmpty(group)) {
            //非联机游戏
            H5GameStart.GameSrart(context, gindex, shareBitmapPath, gameName, autorName, type,
                    shareImage, data.isShowLand);
        } else {
            //联机游戏
            H5GameStart.GameSrartGroup(context, gindex, shareBitmapPath, gameName, autorName, type,
                    shareImage, "", group, wmodVer, gameVer, "", data.isShowLand);
        }
        // Logging is wrapped so a failure is only printed; the game has already been started at
        // this point.
        try {
            HashMap<String, Object> map = new HashMap();
            map.put("gindex", gindex);
            map.put("gamename", gameName);
            map.put("idRecord", "");
            TCAgentData.onEvent(context, "试玩", type == 2 ? "高清" : "原画", map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the quality-choice dialog for a single-player game. The game starts only
     * from a button callback.
     */
    @Override
    public void gameShow(DataPawn dataPawn) {
        // Only shows a toast. No dialog is built, and neither cancelLoadingDialog nor onDestroy is
        // called here.
        if (dataPawn == null) {
            showMsg(OrgUtils.getString(R.string.play_h5_error));
            return;
        }

        // The message starts with the general tip. The mobile-data lines below are added only when
        // the user's inWifi flag is set and the device is not on Wi-Fi.
        String msg = OrgUtils.getString(context, R.string.h5_tips);
        if (MyApplication.userData.inWifi) {
            if (!NetworkUtils.isWifiConnected(context)) {
                msg = msg + "\n" + OrgUtils.getString(context, R.string.h5_tips_mobile_tips);

                // low_size is parsed as a double and cut to a long. For example, "2048.7" becomes
                // 2048. Text that is not a number leaves the size at 0.
                double size = 0;
                try {
                    size = Double.valueOf(dataPawn.low_size);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Result: tip, newline, mobile tip, newline, the flow label followed by
                // OWRFile.FileSize of the size, then ")".
                msg = msg + "\n" + OrgUtils.getString(context, R.string.h5_tips_mobile_flow) +
                        OWRFile.FileSize((long) size) + ")";

            }
        }


        // Three cases. Both flags "1" gives the three-button dialog. Any other pair that is not
        // both "0", such as oph "1" with opl "0", gives the two-button dialog below with type 0.
        // Both "0" falls to the final else, which shows the same two buttons.
        if (dataPawn != null && (!dataPawn.quality_oph.equals("0") || !dataPawn.quality_opl.equals("0"))) {

            // Both qualities are offered: high sets type 2, low sets type 1, and stop starts
            // nothing.
            if (dataPawn.quality_oph.equals("1") && dataPawn.quality_opl.equals("1")) {
                dialog = new MaterialDialog.Builder(context).title(com.cjj.R.string.app_name).content(msg)
                        .buttonsGravity(GravityEnum.CENTER)
                        .positiveText(OrgUtils.getString(context, R.string.goon_high_play))
                        .positiveColor(OrgUtils.getColor(context, R.color.orange_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Order: close, detach, set type, report with an empty group (this
                                // is the single-player path), then start with the stored isLand.
                                dialog.cancel();
                                onDestroy();
                                type = 2;
                                h5GamePresenter.reportH5PlayMod(gindex, "");
                                H5GameStart.GameSrart(context, gindex, shareBitmapPath, gameName, autorName,
                                        type, shareImage, isLand);
                                try {
                                    HashMap<String, Object> map = new HashMap();
                                    map.put("gindex", gindex);
                                    map.put("gamename", gameName);
                                    // Logged after the start, with the "高清" label and no idRecord
                                    // key.
                                    TCAgentData.onEvent(context, "试玩", "高清", map);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }).neutralText(OrgUtils.getString(context, R.string.goon_low_play))
                        .neutralColor(OrgUtils.getColor(context, R.color.orange_2))
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.cancel();
                                onDestroy();
                                // Same sequence as the high button, but with type 1 and the "低清"
                                // label.
                                type = 1;
                                h5GamePresenter.reportH5PlayMod(gindex, "");
                                H5GameStart.GameSrart(context, gindex, shareBitmapPath, gameName, autorName,
                                        type, shareImage, isLand);
                                try {
                                    HashMap<String, Object> map = new HashMap();
                                    map.put("gindex", gindex);
                                    map.put("gamename", gameName);
                                    TCAgentData.onEvent(context, "试玩", "低清", map);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }).negativeText(OrgUtils.getString(context, R.string.stop_play))
                        .negativeColor(OrgUtils.getColor(context, R.color.grey_9FA1A5))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {

                            // Stop logs "停止试玩" first, then closes and detaches without starting
                            // anything.
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                try {
                                    HashMap<String, Object> map = new HashMap();
                                    map.put("gindex", gindex);
                                    map.put("gamename", gameName);
                                    TCAgentData.onEvent(context, "试玩", "停止试玩", map);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                dialog.cancel();
                                onDestroy();
                            }
                        }).dismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                onDestroy();
                            }
                        }).build();
                dialog.show();
            } else {
                // type is fixed to 0 when the dialog is built; the positive callback reads it
                // later.
                type = 0;
                dialog = new MaterialDialog.Builder(context).title(com.cjj.R.string.app_name).content(msg)
                        .negativeText(OrgUtils.getString(context, R.string.stop_play))
                        .negativeColor(OrgUtils.getColor(context, R.color.grey_9FA1A5))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.cancel();
                                onDestroy();
                            }

                        }).positiveText(OrgUtils.getString(context, R.string.goon_play))
                        .positiveColor(OrgUtils.getColor(context, R.color.orange_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            // This branch logs "原画" before closing and starting; the both-"0"
                            // branch below logs after the start.
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                try {
                                    HashMap<String, Object> map = new HashMap();
                                    map.put("gindex", gindex);
                                    map.put("gamename", gameName);
                                    TCAgentData.onEvent(context, "试玩", "原画", map);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                dialog.cancel();
                                onDestroy();
                                h5GamePresenter.reportH5PlayMod(gindex, "");
                                H5GameStart.GameSrart(context, gindex, shareBitmapPath, gameName, autorName,
                                        type, shareImage, isLand);
                            }
                        }).dismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                onDestroy();
                            }
                        }).build();
                dialog.show();
            }

        } else {
            // Both flags are "0": the same continue/stop dialog with type 0, differing only in
            // logging after the start.
            type = 0;
            dialog = new MaterialDialog.Builder(context).title(com.cjj.R.string.app_name).content(msg)
                    .negativeText(OrgUtils.getString(context, R.string.stop_play))
                    .negativeColor(OrgUtils.getColor(context, R.color.grey_9FA1A5))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                            onDestroy();
                        }

                    }).positiveText(OrgUtils.getString(context, R.string.goon_play))
                    .positiveColor(OrgUtils.getColor(context, R.color.orange_2))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                            onDestroy();
                            h5GamePresenter.reportH5PlayMod(gindex, "");
                            H5GameStart.GameSrart(context, gindex, shareBitmapPath, gameName, autorName,
                                    type, shareImage, isLand);

                            try {
                                HashMap<String, Object> map = new HashMap();
                                map.put("gindex", gindex);
                                map.put("gamename", gameName);
                                TCAgentData.onEvent(context, "试玩", "原画", map);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }).dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            onDestroy();
                        }
                    }).build();
            dialog.show();
        }
    }

    /**
     * Group counterpart of gameShow. wmodConfig is final so the button callbacks can capture its
     * groupId and wmodVer.
     */
    @Override
    public void gameShowGroup(DataPawn dataPawn, final WmodConfig wmodConfig) {

        // Missing data or config returns silently: no toast, unlike gameShow, and no detach.
        if (dataPawn == null) return;
        if (wmodConfig == null) return;

        String msg = OrgUtils.getString(context, R.string.h5_tips);
        if (MyApplication.userData.inWifi) {
            if (!NetworkUtils.isWifiConnected(context)) {
                msg = msg + "\n" + OrgUtils.getString(context, R.string.h5_tips_mobile_tips);

                // Parsed with Long.valueOf, and any exception is caught. Example: "2048.7" throws
                // and leaves 0, while gameShow would show 2048 for the same text.
                long size = 0;
                try {
                    size = Long.valueOf(dataPawn.low_size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                msg = msg + "\n" + OrgUtils.getString(context, R.string.h5_tips_mobile_flow) +
                        OWRFile.FileSize(size) + ")";

            }
        }


        // Same three-way split on quality_oph and quality_opl as gameShow.
        if (dataPawn != null && (!dataPawn.quality_oph.equals("0") || !dataPawn.quality_opl.equals("0"))) {

            if (dataPawn.quality_oph.equals("1") && dataPawn.quality_opl.equals("1")) {
                dialog = new MaterialDialog.Builder(context).title(com.cjj.R.string.app_name).content(msg)
                        .buttonsGravity(GravityEnum.CENTER)
                        .positiveText(OrgUtils.getString(context, R.string.goon_high_play))
                        .positiveColor(OrgUtils.getColor(context, R.color.orange_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.cancel();
                                onDestroy();
                                type = 2;
                                // Reports with the real groupId. GameSrartGroup then receives ""
                                // for its two extra string arguments, along with the config's
                                // wmodVer and the stored gameVer.
                                h5GamePresenter.reportH5PlayMod(gindex, wmodConfig.groupId);
                                H5GameStart.GameSrartGroup(context, gindex, shareBitmapPath, gameName, autorName,
                                        type, shareImage, "", wmodConfig.groupId, wmodConfig.wmodVer, gameVer, "", isLand);
                                try {
                                    HashMap<String, Object> map = new HashMap();
                                    map.put("gindex", gindex);
                                    map.put("gamename", gameName);
                                    // Group events add an empty idRecord key, as gameDataFinish
                                    // does.
                                    map.put("idRecord", "");
                                    TCAgentData.onEvent(context, "试玩", "高清", map);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }).neutralText(OrgUtils.getString(context, R.string.goon_low_play))
                        .neutralColor(OrgUtils.getColor(context, R.color.orange_2))
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.cancel();
                                onDestroy();
                                // Low quality: type 1, otherwise identical to the high button
                                // above.
                                type = 1;
                                h5GamePresenter.reportH5PlayMod(gindex, wmodConfig.groupId);
                                H5GameStart.GameSrartGroup(context, gindex, shareBitmapPath, gameName, autorName,
                                        type, shareImage, "", wmodConfig.groupId, wmodConfig.wmodVer, gameVer, "", isLand);
                                try {
                                    HashMap<String, Object> map = new HashMap();
                                    map.put("gindex", gindex);
                                    map.put("gamename", gameName);
                                    map.put("idRecord", "");
                                    TCAgentData.onEvent(context, "试玩", "低清", map);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }).negativeText(OrgUtils.getString(context, R.string.stop_play))
                        .negativeColor(OrgUtils.getColor(context, R.color.grey_9FA1A5))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {

                            // Stop: logs "停止试玩", then closes and detaches without starting
                            // anything.
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                try {
                                    HashMap<String, Object> map = new HashMap();
                                    map.put("gindex", gindex);
                                    map.put("gamename", gameName);
                                    map.put("idRecord", "");
                                    TCAgentData.onEvent(context, "试玩", "停止试玩", map);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                dialog.cancel();
                                onDestroy();
                            }
                        }).dismissListener(new DialogInterface.OnDismissListener() {
                            // Also fires after each button's cancel, so onDestroy runs twice there
                            // as well.
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                onDestroy();
                            }
                        }).build();
                dialog.show();
            } else {
                // Only one of the two flags is non-"0", or one is an unexpected value: no high/low
                // choice, type 0.
                type = 0;
                dialog = new MaterialDialog.Builder(context).title(com.cjj.R.string.app_name).content(msg)
                        .negativeText(OrgUtils.getString(context, R.string.stop_play))
                        .negativeColor(OrgUtils.getColor(context, R.color.grey_9FA1A5))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.cancel();
                                onDestroy();
                            }

                        }).positiveText(OrgUtils.getString(context, R.string.goon_play))
                        .positiveColor(OrgUtils.getColor(context, R.color.orange_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Logs before the start, matching the single-player two-button
                                // branch.
                                try {
                                    HashMap<String, Object> map = new HashMap();
                                    map.put("gindex", gindex);
                                    map.put("gamename", gameName);
                                    map.put("idRecord", "");
                                    TCAgentData.onEvent(context, "试玩", "原画", map);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                dialog.cancel();
                                onDestroy();
                                h5GamePresenter.reportH5PlayMod(gindex, wmodConfig.groupId);
                                H5GameStart.GameSrartGroup(context, gindex, shareBitmapPath, gameName, autorName,
                                        type, shareImage, "", wmodConfig.groupId, wmodConfig.wmodVer, gameVer, "", isLand);

                            }
                        }).dismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                onDestroy();
                            }
                        }).build();
                dialog.show();
            }

        } else {
            // Both flags are "0": continue/stop with type 0, and the event is logged after the
            // start.
            type = 0;
            dialog = new MaterialDialog.Builder(context).title(com.cjj.R.string.app_name).content(msg)
                    .negativeText(OrgUtils.getString(context, R.string.stop_play))
                    .negativeColor(OrgUtils.getColor(context, R.color.grey_9FA1A5))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                            onDestroy();
                        }

                    }).positiveText(OrgUtils.getString(context, R.string.goon_play))
                    .positiveColor(OrgUtils.getColor(context, R.color.orange_2))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                            onDestroy();
                            h5GamePresenter.reportH5PlayMod(gindex, wmodConfig.groupId);
                            H5GameStart.GameSrartGroup(context, gindex, shareBitmapPath, gameName, autorName,
                                    type, shareImage, "", wmodConfig.groupId, wmodConfig.wmodVer, gameVer, "", isLand);
                            try {
                                HashMap<String, Object> map = new HashMap();
                                map.put("gindex", gindex);
                                map.put("gamename", gameName);
                                map.put("idRecord", "");
                                TCAgentData.onEvent(context, "试玩", "原画", map);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }).dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            onDestroy();
                        }
                    }).build();

            dialog.show();
        }
    }

    /**
     * Only detaches the presenter; it does not close dialog or progressDialog. It is called from
     * many callbacks and can run several times for one dialog.
     */
    public void onDestroy() {

        if (h5GamePresenter != null) {
            h5GamePresenter.detachView();
        }
    }

    /**
     * 显示普通游戏
     *
     * @param title           标题
     * @param gindex          游戏id
     * @param gameVer         游戏版本
     * @param shareBitmapPath 游戏图标
     * @param gameName        游戏名字
     * @param autorName       制作人
     * @param type            游戏类型
     * @param shareImage      截屏路径
     * @param isLand          是否横屏游戏
     */
    public void show(String title, int gindex, int gameVer, final String shareBitmapPath, String gameName,
                     String autorName, int type, String shareImage, boolean isLand, final String groupId) {

        // All fields are stored before the presenter request, because the callbacks read them to
        // start the game and to log.
        this.title = title;
        this.gindex = gindex;
        this.gameVer = gameVer;
        this.shareBitmapPath = shareBitmapPath;
        this.gameName = gameName;
        this.autorName = autorName;
        this.shareImage = shareImage;
        this.type = type;
        this.isLand = isLand;

        // groupId goes straight to the presenter, while gameDataFinish takes its group from the
        // returned wmodConfig. The spinner opens after the request is made.
        h5GamePresenter.getGameData(gindex, gameVer, groupId);
        progressDialog.show();
    }

    /**
     * 显示h5联机游戏
     */
    public void showGroup(String title, int gindex, int gameVer, final String shareBitmapPath, String gameName,
                          String autorName, int type, String shareImage, final String groupId) {

        // Unlike show, isLand is not assigned, so gameShowGroup uses whatever value the field
        // already holds.
        this.title = title;
        this.gindex = gindex;
        this.gameVer = gameVer;
        this.shareBitmapPath = shareBitmapPath;
        this.gameName = gameName;
        this.autorName = autorName;
        this.shareImage = shareImage;
        this.type = type;
        // Requests data through getGameQu with true as the third argument, then opens the spinner.
        h5GamePresenter.getGameQu(gindex, gameVer, true, groupId);
        progressDialog.show();
    }
}
