/*
 * Adapts a list of exchange records to a RecyclerView with three kinds of row: one empty-state row
 * when the list is empty, one content row per record, and a trailing loading row. Binding the
 * loading row calls loadMore with that row's progress bar, text and container, so reaching the end
 * of the list is what asks the owner for more data. Content rows show a record's game name, start
 * time and status on alternating backgrounds. A tap on the name cancels the dialog and opens the
 * game's detail page.
 */
package main.opalyer.business.liveness.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.liveness.data.ExchangeRecordInfo;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Describe: 弹出的recyclerView适配器
 *
 */
public class HistoryDialogItem extends RecyclerView.Adapter {
    /**
     * A reference to the caller's list. Its size is read on every count and type lookup.
     */
    private List<ExchangeRecordInfo.MyRecordBean> message;
    private Dialog mDialog;
    private CallBackEvent callBackEvent;

    public HistoryDialogItem(List<ExchangeRecordInfo.MyRecordBean> message, Dialog mDialog) {
        this.message = message;
        this.mDialog = mDialog;
    }

    @Override
    public int getItemCount() {
        // An empty list gives one row. Otherwise there is one extra row for loading, so 5 records
        // give 6 rows.
        if (message.size() == 0) {
            return 1;
        } else {
            return message.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 records, positions 0 to 4 are content and position 5 equals the size, so it is
        // the loading row. An empty list never gets a loading row, so no load is requested.
        if (message.size() == 0) {
            return SHOW_TYPE_HISTORT.TYPE_EMPTY.ordinal();
        } else if (position == message.size()) {//加载一项
            return SHOW_TYPE_HISTORT.TYPE_LOADING.ordinal();
        } else {
            return SHOW_TYPE_HISTORT.TYPE_CONTENT.ordinal();
        }
    }

    /**
     * View types are these constants' ordinals, so reordering them changes the type numbers.
     */
    public enum SHOW_TYPE_HISTORT {
        TYPE_EMPTY, TYPE_TITLE, TYPE_CONTENT, TYPE_LOADING,
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Despite its name, this holder renders the content rows, inflated from the title layout.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_ll)
        LinearLayout historyLL;
        @BindView(R.id.gname_history_txt)
        TextView txtGname;
        @BindView(R.id.time_history_txt)
        TextView txtTime;
        @BindView(R.id.endtime_history_txt)
        TextView txtEndTime;
        @BindView(R.id.view_line)
        View viewLine;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * Positions outside the list are ignored. Rows are recycled, so each bind resets the
         * typeface, the divider and the background and sets a fresh click listener.
         */
        public void setContentData(int position) {
            if (position >= 0 && position < message.size()) {
                final ExchangeRecordInfo.MyRecordBean myRecordBean = message.get(position);
                txtGname.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                txtTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                txtEndTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewLine.setVisibility(View.GONE);
                // Even positions are white and odd ones light grey: position 0 is white, 1 grey, 2
                // white.
                if (position % 2 == 0) {
                    historyLL.setBackgroundColor(OrgUtils.getColor(R.color.white));
                } else {
                    historyLL.setBackgroundColor(OrgUtils.getColor(R.color.color_f4f5f7));
                }
                txtGname.setText(myRecordBean.getGname());
                txtTime.setText(myRecordBean.getLimitStartTime());
                txtEndTime.setText(myRecordBean.getStatus());
                txtGname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed first, then the detail page is started.
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                        intentGame(itemView.getContext(), myRecordBean.getGindex(), myRecordBean.getGname());
                    }
                });
            }
        }
    }

    /**
     * 点击游戏名跳转到游戏界面
     */
    public void intentGame(Context context, int gindex, String gName) {
        // gindex travels as a string extra, so 123 becomes "123". Any exception while building or
        // starting the intent is printed and swallowed, and the dialog has already closed by then.
        try {
            Intent intent = new Intent(context, DetailRevisionNewPager.class);
            Bundle bundle = new Bundle();
            bundle.putString("gindex", gindex + "");
            bundle.putString("gName", gName);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class LoadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_view)
        LinearLayout llLoading;
        @BindView(R.id.loading_text)
        TextView mText;
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;

        LoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Fixes the loading row at 40dp tall and full width. Its text starts hidden, and the
            // callback receives that view.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(itemView.getContext(), 40));
            llLoading.setLayoutParams(params);
            mText.setVisibility(View.GONE);

        }

        public void setData() {
            // Runs on every bind of the loading row, so each time that row is bound again, another
            // load is requested.
            callBackEvent.loadMore(mProgress, mText, llLoading);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // EmptyHolder needs no binding, because its layout is static.
        if (holder instanceof HistoryDialogItem.TitleHolder) {
            ((HistoryDialogItem.TitleHolder) holder).setContentData(position);
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than empty or loading gets a content row.
        if (viewType == SHOW_TYPE_HISTORT.TYPE_EMPTY.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveness_histoty_empty_ll, parent, false);
            return new HistoryDialogItem.EmptyHolder(view);
        } else if (viewType == SHOW_TYPE_HISTORT.TYPE_LOADING.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view, parent, false);
            return new LoadingHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveness_histoty_title_ll, parent, false);
            return new HistoryDialogItem.TitleHolder(view);
        }
    }

    public void setCallBackEvent(HistoryDialogItem.CallBackEvent callBackEvent) {
        this.callBackEvent = callBackEvent;
    }

    public interface CallBackEvent {
        void loadMore(ProgressBar mProgress, TextView mText, LinearLayout llLoading);
    }
}
