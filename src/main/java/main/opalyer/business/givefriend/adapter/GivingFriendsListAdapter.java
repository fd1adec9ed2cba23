/*
 * Lists the users who claimed a giving-friends order, one RecyclerView row each with avatar, name
 * and time. onCreateViewHolder inflates a row, and ListHolder binds its views through ButterKnife.
 * onBindViewHolder then lets the holder fill itself from the shared userBeans list, with text
 * colours picked by type. getItemCount caps the list at three rows unless isShowAll is set.
 */
package main.opalyer.business.givefriend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.givefriend.data.GivingFriendOrderData;

/**
 * @des 送朋友列表adapter
 */
public class GivingFriendsListAdapter extends RecyclerView.Adapter{

    private List<GivingFriendOrderData.ListBean.UsersBean> userBeans;
    private Context mContext;
    private boolean isShowAll;
    private int type;

    public GivingFriendsListAdapter(List<GivingFriendOrderData.ListBean.UsersBean> userBeans, Context mContext,boolean isShowAll,int type) {
        this.userBeans = userBeans;
        this.mContext = mContext;
        this.isShowAll = isShowAll;
        this.type=type;
    }

    @Override
    public int getItemCount() {
        // With 5 users and isShowAll false this returns 3, so only the first three rows show; with
        // 2 users it returns 2. userBeans must not be null, since size() is called on it directly.
        if (userBeans.size()<=3 || isShowAll){
            return userBeans.size();
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListHolder){
            ((ListHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view= LayoutInflater.from(mContext).inflate(R.layout.giving_friends_list_item,parent,false);
        return new ListHolder(view);
    }

    class ListHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.giving_friends_list_img_user)
        ImageView imgUser;
        @BindView(R.id.giving_friends_list_username_txt)
        TextView txtUserName;
        @BindView(R.id.giving_friends_list_endtime_txt)
        TextView txtEndTime;

        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position){
            // Out-of-range positions leave the row unchanged, so it keeps whatever it last showed.
            if (position>=0 && position < userBeans.size()){
                // type 0 gives a dark name over a grey time; any other value greys both in the
                // same colour.
                if (type==0){
                    txtUserName.setTextColor(OrgUtils.getColor(R.color.color_font_grey1_2C2C2C));
                    txtEndTime.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                }else {
                    txtUserName.setTextColor(OrgUtils.getColor(R.color.color_C1C1C1));
                    txtEndTime.setTextColor(OrgUtils.getColor(R.color.color_C1C1C1));
                }
                ImageLoad.getInstance().loadImage(itemView.getContext(), ImageLoad.USER_HEAD_COVER, userBeans.get(position).getUserImg(), imgUser, true, false);
                txtUserName.setText(userBeans.get(position).getUname());
                txtEndTime.setText(userBeans.get(position).getCreateTime());
            }
        }
    }
}
