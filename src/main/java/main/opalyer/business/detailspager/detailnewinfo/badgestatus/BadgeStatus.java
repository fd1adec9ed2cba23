/*
 * Drives claiming a game badge from the details page. showBadge checks the chosen badge and the
 * login state, then opens a claim popup, and the popup's result either starts the claim, first
 * asks the user to confirm a currency payment, or opens flower sending. A claim runs
 * getBadgeStatus, which shows a progress dialog, calls BadgeStatusModel on a new thread and posts
 * the returned status to the registered listener on the main thread. The popup, the progress
 * dialog and the listener are shared fields, so the popup can only be closed after a claim if
 * showBadge opened it first.
 */
package main.opalyer.business.detailspager.detailnewinfo.badgestatus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.detailspager.detailnewinfo.dialog.PopReceiveBadge;
import main.opalyer.business.mybadge.MyBadgeActivity;
import main.opalyer.rbrs.utils.NetworkUtils;

/**
 * app获取成就状态
 */
public class BadgeStatus {
    /**
     * Used for the progress dialog, toasts and the network check.
     */
    private Context mContext;
    private MyProgressDialog mProgress;
    private OnGetBadgeStatusFinishEvent onGetBadgeStatusFinishEvent;
    /**
     * Bound to the main looper, so results from the worker thread reach the listener and the
     * dialogs on the UI thread.
     */
    private Handler mGetBadgeStatusHandler;
    /**
     * The last popup opened by showBadge; it stays null until then and is replaced each time
     * showBadge gets past its checks.
     */
    private PopReceiveBadge popReceiveBadge;
    private BadgeStatusModel badgeStatusModel;

    public BadgeStatus(Context context){
        mContext = context;
        badgeStatusModel = new BadgeStatusModel();
        mGetBadgeStatusHandler = new Handler(Looper.getMainLooper());

    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void cancelDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    private void initShowLog() {
        mProgress = new MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        mProgress.setMessage(OrgUtils.getString(mContext, R.string.operating));
    }

    /** 获取成就状态*/
    public void getBadgeStatus(final int gindex, final String bid, final String b_level){
        // The progress dialog is created on the first claim and reused for later ones.
        if (mProgress == null) initShowLog();
        mProgress.show();
        // Without a connection no thread starts; a toast is shown and both dialogs close right
        // away.
        if (NetworkUtils.isConnected(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network call blocks, which is why it runs on its own thread.
                    final int status = badgeStatusModel.getBadgeStatus(gindex,bid,b_level);
                    // A status of -999 closes both dialogs without calling the listener.
                    if(status == -999) {
                        cancelDialog();
                        if(popReceiveBadge != null){
                            popReceiveBadge.cancelDialog();
                        }
                    }
                    else mGetBadgeStatusHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(onGetBadgeStatusFinishEvent != null){
                                onGetBadgeStatusFinishEvent.getBadgeStatus(status);
                            }
                            cancelDialog();
                            if(popReceiveBadge != null){
                                popReceiveBadge.cancelDialog();
                            }
                        }
                    });
                }
            }).start();
        } else {
            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.network_abnormal));
            cancelDialog();
            if(popReceiveBadge != null){
                popReceiveBadge.cancelDialog();
            }
        }

    }

    public void setGetBadgeStatusFinishEvent(OnGetBadgeStatusFinishEvent onGetBadgeStatusFinishEvent) {
        this.onGetBadgeStatusFinishEvent = onGetBadgeStatusFinishEvent;
    }

    //显示成就领取弹框
    public void showBadge(GameSynopsisBadge badge, int index, final Context mContext,final int gindex){
        // A missing badge, a missing list or an index out of range ends quietly; for example,
        // index 3 with a three-item list returns here.
        if(badge == null)return;
        if(badge.badgeList == null)return;
        if(index <0 || index>=badge.badgeList.size())return;

        final GameBadgeList bean = badge.badgeList.get(index);
        // A logged-out user gets no popup; the listener is asked to start login instead.
        if(!MyApplication.userData.login.isLogin){
            if(onGetBadgeStatusFinishEvent !=null){
                onGetBadgeStatusFinishEvent.toLogin();
            }
            return;
        }
        // A receive status of -1 opens the badge activity instead of the claim popup.
        if(bean.getReceiveStatus() == -1){
            mContext.startActivity(new Intent(mContext,MyBadgeActivity.class));
            return;
        }
        popReceiveBadge = new PopReceiveBadge(mContext,bean);
        popReceiveBadge.showDialog();
        // Result 1 means claim and 0 means send flowers; other results are ignored here.
        popReceiveBadge.setFinish(new PopReceiveBadge.OnFinish() {
            @Override
            public void onFinish(int result) {
                if(result == 1){
                    // A condition text that contains the store string marks a paid badge, so the
                    // user confirms the cost first; otherwise the claim starts at once and the
                    // popup stays open until the request ends.
                    if (bean.getConditionDesc().contains(OrgUtils.getString(R.string.tv_text_store))) {
                        popConsumeByBadge(gindex, bean, mContext);
                    } else {
                        getBadgeStatus(gindex, bean.getBid(), bean.getbLevel());
                    }
                }else if(result == 0){
                    if(onGetBadgeStatusFinishEvent != null){
                        onGetBadgeStatusFinishEvent.openSendFlower();
                    }
                    if(popReceiveBadge != null){
                        popReceiveBadge.cancelDialog();
                    }
                }
            }
        });
    }

    /**
     * 花费游戏币的领取弹框
     */
    private void popConsumeByBadge(final int gindex, final GameBadgeList bean, Context context) {
        final MaterialDialog popBadgeDialog = new MaterialDialog.Builder(context).build();
        View view = LayoutInflater.from(context).inflate(R.layout.game_detail_down_game_dialog, null);
        TextView titleName = (TextView) view.findViewById(R.id.tv_down_game_title);
        TextView mCurrentScore = (TextView) view.findViewById(R.id.tv_down_game_have_score);
        titleName.setText(OrgUtils.getString(context, R.string.receive_badge));
        Button mYesBtn = (Button) view.findViewById(R.id.btn_down_game_sure);
        Button mNoBtn = (Button) view.findViewById(R.id.btn_down_game_cancel);
        // The message joins the current balance, the badge's cost and its name, with string
        // resources placed between them in that order.
        mCurrentScore.setText(OrgUtils.getString(context, R.string.down_game_current_score) + MyApplication.userData.login.money + "\n" + OrgUtils.getString(context, R.string.yes_or_no_pay) + bean.getConditionValue() + OrgUtils.getString(context, R.string.pay_score_get_badge) + bean.getbName() + OrgUtils.getString(context, R.string.pay_score_down_right));
        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popBadgeDialog.isShowing())
                    popBadgeDialog.dismiss();
            }
        });
        // Confirming closes this dialog and then starts the claim; cancelling only closes it, so
        // no request is sent.
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popBadgeDialog.isShowing())
                    popBadgeDialog.dismiss();
                getBadgeStatus(gindex,bean.getBid(),bean.getbLevel());
            }
        });
        popBadgeDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popBadgeDialog.show();
    }

    /**
     * getBadgeStatus is always delivered on the main thread; toLogin and openSendFlower run on
     * whatever thread calls showBadge or the popup's finish callback.
     */
    public interface OnGetBadgeStatusFinishEvent{
        void getBadgeStatus(int status);
        void openSendFlower();
        void toLogin();
    }
}
