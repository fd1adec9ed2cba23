/*
 * Adapter that fills the studio member list shown by GameDetailStudioDialog. onCreateViewHolder
 * inflates one row and wraps it in a StudioHolder, whose constructor lets ButterKnife fill its
 * view fields. onBindViewHolder then asks the holder to show the entry at that position. Tapping a
 * row cancels the owning dialog and opens the member's friend page with their uid and name.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import main.opalyer.business.friendly.home.FriendlyActivity;

public class GameDetailStudioDialogItem extends RecyclerView.Adapter
{
    //**************************成员*****************************
    private List<DetailsNewStudioInfo> message;
    /**
     * The dialog hosting the list, cancelled before navigating away from a tapped row.
     */
    private Dialog mDialog;

    //**************************方法*****************************
    public GameDetailStudioDialogItem(List<DetailsNewStudioInfo> message,Dialog mDialog)
    {
        this.message = message;
        this.mDialog=mDialog;
    }

    class StudioHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.pop_details_studio_item_view_line)
        View viewLine;
        @BindView(R.id.pop_details_studio_item_txt_identity)
        TextView txtIdentity;
        @BindView(R.id.pop_details_studio_item_rl_main)
        RelativeLayout rlItem;
        @BindView(R.id.pop_details_studio_item_txt_lv)
        TextView txtLV;
        @BindView(R.id.pop_details_studio_item_txt_name)
        TextView txtName;
        @BindView(R.id.pop_details_studio_item_img_user)
        CircleImageView imgUser;

        public StudioHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final int pos)
        {
            // A position outside the list leaves the row as it was, including any click listener
            // from an earlier binding.
            if (pos >= 0 && pos < message.size()) {
                ImageLoad.getInstance().loadImage(itemView.getContext(), 3, message.get(pos).userImg, imgUser, true);
                txtName.setText(message.get(pos).uname);
                // Only the last row hides its divider. With 3 members, positions 0 and 1 show it
                // and position 2 hides it. Both branches set visibility because rows are reused
                // for other positions.
                if (pos==message.size()-1){viewLine.setVisibility(View.GONE);}else {viewLine.setVisibility(View.VISIBLE);}
                // The level text is a string resource prefix followed directly by user_level.
                txtLV.setText(OrgUtils.getString(R.string.dialog_paymentmessage_lv) + message.get(pos).user_level);
                txtIdentity.setText(message.get(pos).role);
                // pos is captured by the listener, so a tap reads whatever entry sits at that
                // index in the list at tap time.
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The null check lets the adapter work when no dialog is passed in.
                        if (mDialog!=null)
                        {
                            mDialog.cancel();
                        }
                        openFriendly(view.getContext(),message.get(pos).uid,message.get(pos).uname);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return message.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only StudioHolder rows get data, and onCreateViewHolder creates only that kind.
        if (holder instanceof StudioHolder)
        {
            ((StudioHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_details_studio_item,parent,false));
    }
    /**
     * Starts FriendlyActivity with the extras "uid" and "userName" taken from the tapped entry.
     */
    private void openFriendly(Context context,String uid,String userName){
        Intent intent=new Intent(context, FriendlyActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("userName",userName);
        context.startActivity(intent);
    }
}
