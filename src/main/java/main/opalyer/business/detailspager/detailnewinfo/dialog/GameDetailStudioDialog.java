/*
 * Shows a modal listing studio members under a title, with a close text that cancels it. The
 * constructor inflates the layout, binds views and chooses the list height from the number of
 * entries. It shows the dialog and only then attaches a GameDetailStudioDialogItem adapter. The
 * adapter receives the dialog so that tapping a member can close it. ShowDialog reopens a hidden
 * instance.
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

import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;

public class GameDetailStudioDialog {
    //**************************成员*****************************
    private Dialog mDialog;
    private TextView txtTitle;
    private TextView txtCancel;
    private RecyclerView recyclerView;

    //**************************方法*****************************
    public GameDetailStudioDialog(final Context contexts, String title, List<DetailsNewStudioInfo> message) {
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(contexts).inflate(R.layout.pop_details_studio, null);
        initView(v);
        txtTitle.setText(title);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });
        // With three or fewer members, the list wraps its content so the dialog shrinks to fit.
        // With four or more, it keeps the height from the layout and scrolls. The message list
        // must be non-null, since its size is read here.
        if (message.size() <= 3) {
            recyclerView.setLayoutManager(new MyLinearLayoutManager(contexts));
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            recyclerView.setLayoutManager(new MyLinearLayoutManager(contexts));
        }
        mDialog = new Dialog(contexts, R.style.Theme_dialog);
        mDialog.addContentView(v, new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        // The back key cancels the dialog; touching outside it does not.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();
        // The adapter stores the same list reference it is given, so later changes to that list
        // show up after the next rebind.
        GameDetailStudioDialogItem studioDialogItem = new GameDetailStudioDialogItem(message, mDialog);
        recyclerView.setAdapter(studioDialogItem);
    }

    private void initView(RelativeLayout v) {
        txtTitle = (TextView) v.findViewById(R.id.pop_details_studio_title);
        recyclerView = (RecyclerView) v.findViewById(R.id.pop_details_studio_recyclerview);
        txtCancel = (TextView) v.findViewById(R.id.pop_details_studio_close);
    }

    public void ShowDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
