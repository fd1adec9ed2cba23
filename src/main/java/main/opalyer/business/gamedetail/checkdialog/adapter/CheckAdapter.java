/*
 * Binds each DialogContent in a list to one RecyclerView row through BaseQuickAdapter. The
 * constructor takes the row layout id and the data list, and convert fills one row for each item.
 */
package main.opalyer.business.gamedetail.checkdialog.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.gamedetail.checkdialog.data.DialogContent;

public class CheckAdapter extends BaseQuickAdapter<DialogContent, BaseViewHolder>
{
    public CheckAdapter(int layoutResId, List<DialogContent> data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DialogContent dialogContent)
    {
        ImageView ivDialogIcon = baseViewHolder.getView(R.id.iv_dialog_head);
        // The avatar loads through the shared ImageLoad singleton with the user-head preset. The
        // row shows formatContent rather than raw content, so break tags already appear as
        // newlines.
        ImageLoad.getInstance().loadImage(mContext, ImageLoad.USER_HEAD_COVER, dialogContent.avatar, ivDialogIcon, true);
        baseViewHolder.setText(R.id.tv_dialog_name, dialogContent.uname).setText(R.id.tv_dialog_content, dialogContent.formatContent).setText(R.id.tv_dialog_time, dialogContent.time);
    }
}
