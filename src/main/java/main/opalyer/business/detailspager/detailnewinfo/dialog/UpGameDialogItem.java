/*
 * Adapter for the dialog's list. Row 0 always shows the user's leave status from
 * UpGameSummary.userCreditStatus, and each later row shows one upgrade record from upGameBean's
 * records. The leave row is still created when isShowLeaveMsg is false, but it is collapsed to
 * zero height. A record row shows either yes/no choice buttons or a result label, depending on the
 * record's behavior status. Tapping a choice sends the record id, the chosen status and the record
 * index to the CallBackEvent set by the owner.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.UpGameBean;
import main.opalyer.business.detailspager.detailnewinfo.data.UpGameSummary;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * 控制游戏里面的item
 */

public class UpGameDialogItem extends RecyclerView.Adapter {
    private UpGameSummary upGameSummary;

    private Dialog mDialog;

    /**
     * When false, the leave row is collapsed and the first record row's viewBack1 is hidden.
     */
    private boolean isShowLeaveMsg;


    public UpGameDialogItem(UpGameSummary upGameSummary, Dialog mDialog, boolean isShowLeaveMsg) {

        this.upGameSummary = upGameSummary;

        this.mDialog = mDialog;

        this.isShowLeaveMsg = isShowLeaveMsg;

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the leave row: with 3 records this returns 4, and with no bean or no
        // record list it returns 1, so only the leave row is shown.
        if (upGameSummary.upGameBean != null && upGameSummary.upGameBean.getRecords() != null) {
            return upGameSummary.upGameBean.getRecords().size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the leave row; every other position is a record row.
        if (position == 0) {
            return UpGameDialogItem.SHOW_TYPE_HISTORT.TYPE_LEAVE.ordinal();
        } else {
            return UpGameDialogItem.SHOW_TYPE_HISTORT.TYPE_UPDATA.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Adapter positions are shifted down by one to index the records, e.g. position 1 binds
        // record 0 and position 3 binds record 2.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setContentData(position - 1);
        } else if (holder instanceof LeaveHolder) {
            ((LeaveHolder) holder).setData();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder holder;
        View header;
        // The view type is the enum ordinal returned by getItemViewType, so both methods must
        // compare against the same constants.
        if (viewType == SHOW_TYPE_HISTORT.TYPE_LEAVE.ordinal()) {
            header = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_upgame_leaving, parent, false);
            holder = new LeaveHolder(header);
        } else {
            header = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_upgame_ll, parent, false);
            holder = new TitleHolder(header);
        }
        return holder;


    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.upgamechooserl)
        RelativeLayout llUpGameChoose1;
        @BindView(R.id.upinfo_yes)
        LinearLayout llUpGameChooseYes;
        @BindView(R.id.upinfo_no)
        LinearLayout llUpGameChooseNo;
        @BindView(R.id.upgameresult_txt)
        TextView txtChooseStatus1;
        @BindView(R.id.upcontent_txt)
        TextView txtUpGameContent1;
        @BindView(R.id.upgame_time_txt)
        TextView txtTimeUpGame1;
        @BindView(R.id.back_upinfo_back_view)
        View viewBack1;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContentData(int pos) {

            // pos is the record index, so this tests the first record row, which sits directly
            // under the leave row when that row is collapsed.
            if (pos == 0 && !isShowLeaveMsg) {
                viewBack1.setVisibility(View.INVISIBLE);
            } else {
                viewBack1.setVisibility(View.VISIBLE);
            }

            final UpGameBean.RecordsBean upGameInfoData = upGameSummary.upGameBean.getRecords().get(pos);
            // Status 0 means no decision yet, so the yes/no buttons show and the result label is
            // hidden. A status of 1 or 2 shows the effective or uneffective label without buttons,
            // and any other value hides both.
            if (upGameInfoData.getBehaviorStatus() != 0) {
                if (upGameInfoData.getBehaviorStatus() == 1) {
                    txtChooseStatus1.setText(OrgUtils.getString(R.string.effective));
                    txtChooseStatus1.setVisibility(View.VISIBLE);
                } else if (upGameInfoData.getBehaviorStatus() == 2) {
                    txtChooseStatus1.setVisibility(View.VISIBLE);
                    txtChooseStatus1.setText(OrgUtils.getString(R.string.uneffective));//无效
                } else {
                    txtChooseStatus1.setVisibility(View.GONE);
                }
                llUpGameChoose1.setVisibility(View.GONE);
            } else {
                llUpGameChoose1.setVisibility(View.VISIBLE);
                txtChooseStatus1.setVisibility(View.GONE);
            }

            txtTimeUpGame1.setText(upGameInfoData.getUpdateTime());

            txtUpGameContent1.setText(upGameInfoData.getContent());


            // Listeners are replaced on every bind, so a recycled holder always reports the record
            // it currently shows.
            llUpGameChooseYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBackEvent) {
                        // The yes button reports status 1 and the no button status 2, the same
                        // values that select the effective and uneffective labels above.
                        callBackEvent.chooseStatus(upGameInfoData.getId(), 1, pos);
                    }
                }
            });

            llUpGameChooseNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBackEvent) {
                        callBackEvent.chooseStatus(upGameInfoData.getId(), 2, pos);
                    }
                }
            });
        }

    }

    public class LeaveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.leave_status_txt)
        TextView txtLeaveStatus;
        @BindView(R.id.leave_reason_txt)
        TextView txtLeaveReason;
        @BindView(R.id.leave_time_txt)
        TextView txtTimeLeave;
        @BindView(R.id.edit_txt)
        TextView txtLeaveEdit;

        public LeaveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
            if (!isShowLeaveMsg) {
                // The row still occupies position 0, so it is hidden by giving it zero height
                // rather than removing it; returning here leaves its texts unset.
                RelativeLayout.LayoutParams linearLayoutTemp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(itemView.getContext(), 0));
                itemView.setLayoutParams(linearLayoutTemp1);
                return;
            } else {
                // Restores normal height, so a holder that was collapsed before gets its full
                // height back when it is bound again.
                RelativeLayout.LayoutParams linearLayoutTemp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(linearLayoutTemp);
            }
            txtTimeLeave.setText(upGameSummary.userCreditStatus.getBeginTime() + " " +
                    OrgUtils.getString(R.string.totime) + " " + upGameSummary.userCreditStatus.getEndTime());
            // Status 3 shows the in-progress text. Statuses 4, 5 and 8 show the finished text
            // followed by the overtime text, colored from index 3 onward. Any other status shows
            // only the finished text.
            if (upGameSummary.userCreditStatus.getStatus() == 3) {

                String strleavesing = OrgUtils.getString(R.string.levesing);
                txtLeaveStatus.setText(strleavesing);
            } else if (upGameSummary.userCreditStatus.getStatus() == 4 || upGameSummary.userCreditStatus.getStatus() == 5||upGameSummary.userCreditStatus.getStatus()==8) {
                String strLevesfinish = OrgUtils.getString(R.string.levesingfinish) +
                        OrgUtils.getString(R.string.overtime);
                SpannableString spannableString = new SpannableString(strLevesfinish);
                ForegroundColorSpan mColorSpan = new ForegroundColorSpan(OrgUtils.getColor(itemView.getContext(), R.color.text_color_ff4949));
                // The span runs from index 3 to the end of the combined string; for a 10-character
                // string that colors indices 3 to 9 and leaves the first three plain.
                spannableString.setSpan(mColorSpan, 3, strLevesfinish.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtLeaveStatus.setText(spannableString);
            } else {
                String strLevesfinish = OrgUtils.getString(R.string.levesingfinish);
                txtLeaveStatus.setText(strLevesfinish);
            }

            txtLeaveReason.setText(OrgUtils.getString(R.string.leave_reason) + "：" + upGameSummary.userCreditStatus.getReason());
            String editnmae = upGameSummary.userCreditStatus.getEditor();
            // A null or empty editor name falls back to the app name string.
            if (TextUtils.isEmpty(editnmae)) {
                editnmae = OrgUtils.getString(com.cjj.R.string.app_name);
            }
            txtLeaveEdit.setText(OrgUtils.getString(R.string.edit_user) + "：" + editnmae);
        }
    }

    public enum SHOW_TYPE_HISTORT {
        TYPE_LEAVE, TYPE_UPDATA, TYPE_LOADING
    }

    public interface CallBackEvent {
        void chooseStatus(String id, int chooseStatus, int pos);
    }


    private UpGameDialogItem.CallBackEvent callBackEvent;

    /**
     * The field is read at click time, so a callback set after rows are bound still receives later
     * taps.
     */
    public void setCallBackEvent(UpGameDialogItem.CallBackEvent callBackEvent) {
        this.callBackEvent = callBackEvent;
    }

}
