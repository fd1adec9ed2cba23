/*
 * Lays out the report form as exactly three rows in a fixed order: the reason list, the message
 * input and the send button. All three holder types share the adapter's state: the reason list
 * with its checked flags, the typed message in sengMsg, and the isUpdata flag. Ticking a reason in
 * the nested list calls notifyDataSetChanged, which rebinds the send row so its background shows
 * whether anything is checked. Pressing send hands chooseId, the message and the list to the
 * ReportCommentCallBack. updata clears the checks and makes the message row empty its input on the
 * next bind.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.comment.reportcomment.data.ReportCommentConstant;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

public class ReportCommentAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ReportCommentCallBack callBack;
    private List<GameReportListData.ListBean.WmodReportSeasonBean> reportList;
    private int chooseId = 0;
    /**
     * Latest text of the message field; the send row reads it here when clicked instead of reading
     * the EditText.
     */
    private String sengMsg = "";
    /**
     * Set by updata and consumed by the next MessageHolder.setData, which clears the input once
     * and resets the flag.
     */
    private boolean isUpdata = false;

    public ReportCommentAdapter(Context context, List<GameReportListData.ListBean.WmodReportSeasonBean> reportList, ReportCommentCallBack callBack) {
        this.callBack = callBack;
        this.mContext = context;
        this.reportList = reportList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getItemCount() {
        // Always three rows, however many reasons there are; the reasons themselves go into the
        // nested list in row 0.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Position alone decides the type: 0 is the reason list, 1 the message, and any other
        // position (only 2 here) the send row.
        if (position == 0) {
            return ReportCommentConstant.ITEMREPORTLIST;
        } else if (position == 1) {
            return ReportCommentConstant.ITEMREPORTMESSAGE;
        } else {
            return ReportCommentConstant.ITEMREPORTSEND;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every bind rebuilds the row from adapter state, so notifyDataSetChanged is how the rows
        // pick up changed checks.
        if (holder instanceof ReportListHolder) {
            ReportListHolder h = (ReportListHolder) holder;
            h.setData();
            holder.itemView.setTag(holder);
        } else if (holder instanceof MessageHolder) {
            MessageHolder h = (MessageHolder) holder;
            h.setData();
            holder.itemView.setTag(holder);
        } else if (holder instanceof SendHolder) {
            SendHolder h = (SendHolder) holder;
            h.setData();
            holder.itemView.setTag(holder);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ReportCommentConstant.ITEMREPORTLIST) {
            View view = inflater.inflate(R.layout.report_comment_item_title, parent, false);
            return new ReportListHolder(view);
        } else if (viewType == ReportCommentConstant.ITEMREPORTMESSAGE) {
            View view = inflater.inflate(R.layout.report_comment_item_message, parent, false);
            return new MessageHolder(view);
        } else {
            View view = inflater.inflate(R.layout.report_comment_item_send, parent, false);
            return new SendHolder(view);
        }
    }


    /**
     * Clears every checked flag in the shared list, then rebinds all rows, so the send button goes
     * back to its dark background.
     */
    public void updata() {
        chooseId = 0;
        for (int i = 0; i < reportList.size(); i++) {
            reportList.get(i).setChecked(false);
        }
        isUpdata = true;
        notifyDataSetChanged();
    }

    class ReportListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gamereport_title_recycleview)
        RecyclerView recyclerViewList;
        @BindView(R.id.gamereport_title_txt)
        TextView txtName;

        public ReportListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested list gets its own vertical manager once per holder; setData only swaps
            // its adapter.
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewList.setLayoutManager(layoutManager);
        }

        private void setData() {

            // Each bind makes a fresh choose adapter over the same reportList, so checked flags
            // stored on the list items survive the rebuild.
            ReportCommentChooseAdapter adapter = new ReportCommentChooseAdapter(mContext, reportList);
            adapter.setChooseEvent(new ReportCommentChooseAdapter.ChooseListEvent() {
                @Override
                public void chooseList(int id) {
                    // The chosen id is ignored; rebinding all rows is enough for the send row to
                    // recount the checked reasons.
                    notifyDataSetChanged();
                }
            });
            recyclerViewList.setAdapter(adapter);
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gamereport_message_txt)
        TextView txtTitle;
        @BindView(R.id.gamereport_message_edit)
        EditText editTextMess;
        @BindView(R.id.gamereport_count_txt)
        TextView txtCount;
        private TextWatcher messWatcher;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData() {

            // Runs before the watcher swap, so the previous watcher, if any, sees the cleared text
            // and resets sengMsg and the counter.
            if (isUpdata) {
                editTextMess.setText("");
                isUpdata = false;
            }
            txtTitle.setVisibility(View.VISIBLE);
            // Removing the old watcher first keeps rebinds from stacking another watcher on the
            // same EditText.
            editTextMess.removeTextChangedListener(messWatcher);
            editTextMess.addTextChangedListener(messWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    sengMsg = editTextMess.getText().toString();
                    // Counts down from 200: for example, 15 typed characters show 185 followed by
                    // the unit text.
                    int count = 200 - sengMsg.length();
                    if (txtCount != null) {
                        txtCount.setText(count + OrgUtils.getString(R.string.report_wordcount_unit));
                    }
                }
            });
        }

    }

    class SendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_gamereport_sendtxt)
        TextView txtSend;

        public SendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {

            // Counts the checked reasons: one or more gives the active background, zero gives the
            // dark one.
            int i = 0;
            for (int j = 0; j < reportList.size(); j++) {
                if (reportList.get(j).isChecked()) {
                    i += 1;
                }
            }

            if (i > 0) {
                txtSend.setBackgroundResource(R.drawable.xml_report_comment_sendback);
            } else {
                txtSend.setBackgroundResource(R.drawable.xml_report_comment_sendback_dark);
            }

            // The button stays clickable with nothing checked; the activity's sendReport returns
            // early in that case.
            txtSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.sendReport(chooseId, sengMsg, reportList);
                    }
                }
            });
        }
    }

    /**
     * Receives the shared list itself, so the implementer reads the checked flags directly instead
     * of getting a list of ids.
     */
    public interface ReportCommentCallBack {
        void sendReport(int chooseId, String sengMsg, List<GameReportListData.ListBean.WmodReportSeasonBean> reportList);
    }

}
