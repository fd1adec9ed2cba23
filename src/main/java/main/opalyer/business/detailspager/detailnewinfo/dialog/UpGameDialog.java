/*
 * Builds and shows a dialog listing upgrade records under a leave-status row, and passes the
 * user's choice on a record back to the caller. The constructor inflates the layout, binds the
 * title, close button and list, and creates the Dialog and shows it at once. It then attaches a
 * UpGameDialogItem adapter over the same UpGameSummary object. When the adapter reports a choice,
 * the choice goes to the CallBackEventMain registered through setCallBackEvent, and then the
 * dialog is cancelled. The callback field is read at click time, so the callback may be set after
 * construction.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.business.detailspager.detailnewinfo.data.UpGameSummary;

/**
 * 控制游戏弹窗
 */

public class UpGameDialog {
    /***************************************************头部内容******************************************************/
    //头部标题
    private TextView txtTitle;
    //关闭
    private TextView txtCancel;
    /******************************************内容*****************************************************************/
    private RecyclerView recyclerView;

    private Dialog mDialog;

    //升级信息适配器
    private UpGameDialogItem upGameDialogItem;

    //升级和留言数据
    private UpGameSummary message;


    public UpGameDialog(Context context, String title,
                        UpGameSummary message, boolean isShowLeaveMsg) {
        this.message = message;

        // Inflated with a null parent, so the root's own layout params are not applied; the dialog
        // supplies MATCH_PARENT params when the view is added.
        RelativeLayout rLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_upgame_dialog, null);

        initView(rLayout);

        txtTitle.setText(title);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        mDialog = new Dialog(context, R.style.Theme_dialog);
        mDialog.addContentView(rLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Touches outside do not close the dialog, but the back key still cancels it because it
        // stays cancelable.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();


        // Created after show(); the list stays empty until this adapter is attached at the end of
        // the constructor.
        upGameDialogItem = new UpGameDialogItem(UpGameDialog.this.message, mDialog, isShowLeaveMsg);
        upGameDialogItem.setCallBackEvent(new UpGameDialogItem.CallBackEvent() {
            @Override
            public void chooseStatus(String id, int status, int position) {
                // A choice is forwarded only if a caller registered a callback, but the dialog is
                // closed either way.
                if (callBackEvent != null) {
                    callBackEvent.chooseStatus(id, status, position);

                }
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });
        recyclerView.setAdapter(upGameDialogItem);

    }

    private void initView(RelativeLayout layView) {
        txtTitle = (TextView) layView.findViewById(R.id.pop_details_studio_title);
        recyclerView = (RecyclerView) layView.findViewById(R.id.pop_details_studio_recyclerview);
        txtCancel = (TextView) layView.findViewById(R.id.pop_details_studio_close);
    }

    /**
     * Re-shows the dialog after it was cancelled; does nothing while it is already showing.
     */
    public void ShowDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }


    }

    public interface CallBackEventMain {
        void chooseStatus(String id, int chooseStatus, int pos);
    }

    private UpGameDialog.CallBackEventMain callBackEvent;

    public void setCallBackEvent(UpGameDialog.CallBackEventMain callBackEvent) {
        this.callBackEvent = callBackEvent;
    }


    /**
     * Redraws every row from the UpGameSummary given to the constructor, so changes made to that
     * same object become visible; it takes no new data.
     */
    public void setMessage() {
        upGameDialogItem.notifyDataSetChanged();
    }
}
