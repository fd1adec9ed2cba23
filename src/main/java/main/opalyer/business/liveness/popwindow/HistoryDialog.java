/*
 * Shows a dialog listing exchange records. The constructor inflates the layout, styles the fixed
 * header row, sizes the list by record count, shows the dialog and then attaches a
 * HistoryDialogItem adapter over the same list. When the adapter binds its loading row it asks for
 * more data, and the dialog passes that request on to a CallBackEventMain if one is set. The
 * caller then adds records to the list it passed in and calls setMessage, and the adapter redraws
 * from that shared list.
 */
package main.opalyer.business.liveness.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.business.liveness.data.ExchangeRecordInfo;

/**
 * Describe: 兑换记录的弹框
 *
 */
public class HistoryDialog {
    private Dialog mDialog;
    private List<ExchangeRecordInfo.MyRecordBean> message;
    private HistoryDialogItem historyDialogItem;
    private RecyclerView recyclerView;
    private LinearLayout llTitle;
    private TextView txtTitle;
    private TextView txtCancel;

    public HistoryDialog(Context context, String title, List<ExchangeRecordInfo.MyRecordBean> message) {
        // Must be stored before initView runs, because initView reads the list size. A null list
        // fails at that read.
        this.message = message;
        RelativeLayout popViewContainer = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_details_studio, null);
        initView(popViewContainer);
        txtTitle.setText(title);
        // The close button cancels only while the dialog is showing.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });
        // With three records or fewer, the list wraps its content instead of
        // keeping the layout's height. Both branches use the same layout manager.
        if (message.size() <= 3) {
            recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        }
        mDialog = new Dialog(context, R.style.Theme_dialog);
        // Unlike the prompt dialogs, this content view fills the window in both directions.
        mDialog.addContentView(popViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();
        // The adapter gets the dialog so that a tap on a game name can close it before the game
        // page opens.
        historyDialogItem = new HistoryDialogItem(message, mDialog);
        // The bridge reads callBackEvent at call time, so a callback set after the constructor
        // returns is still used by later load requests.
        historyDialogItem.setCallBackEvent(new HistoryDialogItem.CallBackEvent() {
            @Override
            public void loadMore(ProgressBar mProgress, TextView mText, LinearLayout llLoading) {
                if (callBackEvent != null) {
                    callBackEvent.loadMore(mProgress, mText, llLoading);
                }
            }
        });
        recyclerView.setAdapter(historyDialogItem);
    }

    /**
     * Header cells in the dialog layout. initView makes them bold, while the adapter sets its list
     * rows to normal weight.
     */
    private TextView txtGname;
    private TextView txtTime;
    private TextView txtEndTime;

    private void initView(RelativeLayout popViewContainer) {
        txtTitle = (TextView) popViewContainer.findViewById(R.id.pop_details_studio_title);
        recyclerView = (RecyclerView) popViewContainer.findViewById(R.id.pop_details_studio_recyclerview);
        txtCancel = (TextView) popViewContainer.findViewById(R.id.pop_details_studio_close);
        llTitle = (LinearLayout) popViewContainer.findViewById(R.id.pop_title_title);
        txtGname = (TextView) popViewContainer.findViewById(R.id.gname_history_txt);
        txtTime = (TextView) popViewContainer.findViewById(R.id.time_history_txt);
        txtEndTime = (TextView) popViewContainer.findViewById(R.id.endtime_history_txt);
        txtGname.setTypeface(Typeface.DEFAULT_BOLD);
        txtTime.setTypeface(Typeface.DEFAULT_BOLD);
        txtEndTime.setTypeface(Typeface.DEFAULT_BOLD);
        // The header divider is shown here; list rows hide their own divider.
        popViewContainer.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        // With no records the header is hidden, and only the adapter's empty-state row is left.
        if (message.size() > 0) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog again after the close button or the back key cancelled it. Does nothing
     * while it is visible.
     */
    public void ShowDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private HistoryDialog.CallBackEventMain callBackEvent;

    public void setCallBackEvent(HistoryDialog.CallBackEventMain callBackEvent) {
        this.callBackEvent = callBackEvent;
    }

    public interface CallBackEventMain {
        void loadMore(ProgressBar mProgress, TextView mText, LinearLayout llLoading);
    }

    /**
     * Only notifies the adapter and copies nothing, so new records must already be in the list
     * given to the constructor.
     */
    public void setMessage() {
        historyDialogItem.notifyDataSetChanged();
    }
}
