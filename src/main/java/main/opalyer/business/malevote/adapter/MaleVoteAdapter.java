/*
 * Shows a vote ranking in a RecyclerView, with one row per RankBean, or a single footer row while
 * the list is empty. getItemCount and getItemViewType both read the size of the shared rankList.
 * An empty list yields one item of type 0, which onCreateViewHolder turns into a NoDataVH, and any
 * other size yields rank rows. The footer reads the isNoData flag set through setNoData to show
 * either an empty tip or a loading state. Row clicks go to the optional MaleVoteEvent with the
 * user's name and id.
 */
package main.opalyer.business.malevote.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.malevote.data.RankBean;

public class MaleVoteAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is stored, not copied, so the caller's later edits appear once this adapter is
     * notified.
     */
    private List<RankBean> rankList;
    private MaleVoteEvent event;
    /**
     * Read only by the footer; it starts false, so the footer first shows the loading state.
     */
    private boolean isNoData;

    public MaleVoteAdapter(Context context, List<RankBean> rankList, MaleVoteEvent event) {
        this.context = context;
        this.rankList = rankList;
        this.event = event;
        isNoData = false;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the footer row has a position to bind. Example:
        // 0 ranks give 1 item, and 5 ranks give 5.
        if (rankList.size()==0) {
            return 1;
        }
        return rankList.size();
    }

    // The view type is the list size, so 0 means the list is empty and the footer is shown
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a non-empty list shows no footer. Because
        // RecyclerView pools holders by type, holders made for an earlier size are not reused
        // after the size changes.
        return rankList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class; the footer binds no position, since it has no bean.
        if (holder instanceof NoDataVH){
            ((NoDataVH) holder).setData();
            return;
        }
        ((MaleVoteVH)holder).setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 arises only from an empty list, so any non-zero type inflates a rank row.
        if (viewType==0){
            View view = LayoutInflater.from(context).inflate(R.layout.male_vote_item_footer_view, parent, false);
            view.setTag(-1);

            return new NoDataVH(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.male_vote_rank_item, parent, false);
        return new MaleVoteVH(view);
    }

    /**
     * A true value makes the footer show the no-vote tip instead of the loading spinner;
     * notifyDataSetChanged rebinds so a visible footer updates at once.
     */
    public void setNoData(boolean isData){
        this.isNoData = isData;
        notifyDataSetChanged();
    }

    class MaleVoteVH extends RecyclerView.ViewHolder{

        @BindView(R.id.male_vote_rank_item_rank_iv)
        ImageView maleVoteRankItemRankIv;
        @BindView(R.id.male_vote_rank_item_sign_badge)
        ImageView maleVoteRankItemSignBadge;
        @BindView(R.id.male_vote_rank_item_name_tv)
        TextView maleVoteRankItemNameTv;
        @BindView(R.id.male_vote_item_layout)
        RelativeLayout maleVoteItemLayout;
        @BindView(R.id.male_vote_rank_item_badge_one)
        ImageView maleVoteRankItemBadgeOne;
        @BindView(R.id.male_vote_rank_item_rank_tv)
        TextView maleVoteRankItemRankTv;
        @BindView(R.id.male_vote_rank_item_face_iv)
        CircleImageView maleVoteRankItemFaceIv;
        @BindView(R.id.male_vote_rank_item_level_tv)
        TextView maleVoteRankItemLevelTv;
        @BindView(R.id.male_vote_rank_item_badge_two)
        ImageView maleVoteRankItemBadgeTwo;
        @BindView(R.id.male_vote_rank_item_vote_num_tv)
        TextView maleVoteRankItemVoteNumTv;
        @BindView(R.id.male_vote_rank_item_comm_tv)
        TextView maleVoteRankItemCommTv;

        public MaleVoteVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final int position){
            // position indexes rankList directly; this is reached only with a non-empty list,
            // because an empty one produces the footer type.
            final RankBean bean = rankList.get(position);
            maleVoteRankItemRankTv.setText(bean.score+"");

            // The listener is replaced on every bind and captures this row's bean, so a recycled
            // row reports the user it now shows; with no event nothing happens.
            maleVoteItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (event!=null){
                        event.opFriendly(bean.uname,String.valueOf(bean.uid));
                    }
                }
            });

            // The sign badge shows for author level 2 or higher: level 1 hides it, and level 3
            // shows it.
            if (bean.authorLevel>=2){
                maleVoteRankItemSignBadge.setVisibility(View.VISIBLE);
            }else {
                maleVoteRankItemSignBadge.setVisibility(View.GONE);
            }

            // Up to two badges are shown from the front of the list. None hides both views, one
            // fills the first, and three or more fill both with the first two and ignore the rest.
            if (bean.badgeList==null||bean.badgeList.size()==0){
                maleVoteRankItemBadgeOne.setVisibility(View.GONE);
                maleVoteRankItemBadgeTwo.setVisibility(View.GONE);
            }else {
                if (bean.badgeList.size()==1){
                    maleVoteRankItemBadgeOne.setVisibility(View.VISIBLE);
                    maleVoteRankItemBadgeTwo.setVisibility(View.GONE);
                    ImageLoad.getInstance().loadImage(context,2,bean.badgeList.get(0).bigPic,maleVoteRankItemBadgeOne,false);
                }else {
                    maleVoteRankItemBadgeOne.setVisibility(View.VISIBLE);
                    maleVoteRankItemBadgeTwo.setVisibility(View.VISIBLE);
                    ImageLoad.getInstance().loadImage(context,2,bean.badgeList.get(0).bigPic,maleVoteRankItemBadgeOne,false);
                    ImageLoad.getInstance().loadImage(context,2,bean.badgeList.get(1).bigPic,maleVoteRankItemBadgeTwo,false);
                }
            }

            maleVoteRankItemLevelTv.setText(" Lv."+bean.userLevel);

            // This avatar is replaced further down when the row belongs to the logged-in user.
            ImageLoad.getInstance().loadImage(context,3,bean.avatar,maleVoteRankItemFaceIv,true);
            maleVoteRankItemNameTv.setText(bean.uname);
            maleVoteRankItemVoteNumTv.setText(" "+ OrgUtils.numToString(bean.voteCount));

            // The background chosen here is always overwritten by the uid check at the end, and
            // the rank colour is overwritten for the top three. Example: itsme 1 at position 0
            // ends with a gold rank and an orange name.
            if(bean.itsme==1){
                maleVoteItemLayout.setBackgroundResource(R.color.color_f5f6f8);
                maleVoteRankItemRankTv.setTextColor(OrgUtils.getColor(R.color.orange_2));
                maleVoteRankItemNameTv.setTextColor(OrgUtils.getColor(R.color.orange_2));
            }else {
                maleVoteItemLayout.setBackgroundResource(R.color.white);
                maleVoteRankItemRankTv.setTextColor(OrgUtils.getColor(R.color.color_C2C5C9));
                maleVoteRankItemNameTv.setTextColor(OrgUtils.getColor(R.color.grey_font));
            }

            // Positions 0, 1 and 2 get a medal icon, a tinted border and a rank colour, and show
            // the bean's words when wordsMark is 1. Lower rows undo all of that, because a
            // recycled holder may still carry a top-three look.
            if (position<3){
                if (bean.wordsMark==1){
                    maleVoteRankItemCommTv.setText(bean.words);
                    maleVoteRankItemCommTv.setVisibility(View.VISIBLE);
                }else {
                    maleVoteRankItemCommTv.setVisibility(View.GONE);
                }

                if (position==0){
                    maleVoteRankItemRankIv.setImageResource(R.mipmap.male_vote_jin);
                    maleVoteRankItemFaceIv.setBorderColor(OrgUtils.getColor(R.color.color_C7B33D));
                    maleVoteRankItemRankTv.setTextColor(OrgUtils.getColor(R.color.color_C7B33D));
                }else if (position==1){
                    maleVoteRankItemRankIv.setImageResource(R.mipmap.male_vote_yin);
                    maleVoteRankItemFaceIv.setBorderColor(OrgUtils.getColor(R.color.color_BDBDBD));
                    maleVoteRankItemRankTv.setTextColor(OrgUtils.getColor(R.color.color_BDBDBD));
                }else {
                    maleVoteRankItemRankIv.setImageResource(R.mipmap.male_vote_tong);
                    maleVoteRankItemFaceIv.setBorderColor(OrgUtils.getColor(R.color.color_C7A559));
                    maleVoteRankItemRankTv.setTextColor(OrgUtils.getColor(R.color.color_C7A559));
                }
                maleVoteRankItemRankIv.setVisibility(View.VISIBLE);
            }else {
                maleVoteRankItemRankIv.setVisibility(View.GONE);
                maleVoteRankItemCommTv.setVisibility(View.GONE);
                maleVoteRankItemFaceIv.setBorderColor(OrgUtils.getColor(R.color.transparent));
            }

            // Compares the uid, as text, with the logged-in uid. A match gets the highlight
            // background and the avatar from the stored login face path, replacing the one loaded
            // above.
            if (String.valueOf(bean.uid).equals(MyApplication.userData.login.uid)){
                maleVoteItemLayout.setBackgroundResource(R.color.color_f5f6f8);
                ImageLoad.getInstance().loadImage(context,3,MyApplication.userData.login.facePath,maleVoteRankItemFaceIv,true);
            }else {
                maleVoteItemLayout.setBackgroundResource(R.color.white);
            }

        }
    }

    class NoDataVH extends RecyclerView.ViewHolder{

        @BindView(R.id.male_vote_item_footer_iv)
        ImageView maleVoteItemFooterIv;
        @BindView(R.id.male_vote_item_footer_pb)
        Material1ProgressBar maleVoteItemFooterPb;
        @BindView(R.id.male_vote_item_footer_tv)
        TextView maleVoteItemFooterTv;

        public NoDataVH(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }

        public void setData(){
            // isNoData selects between an image with the no-vote tip and a progress bar with the
            // loading text. Each branch hides the other's view, since the holder can be rebound.
            if (isNoData){
                maleVoteItemFooterIv.setVisibility(View.VISIBLE);
                maleVoteItemFooterPb.setVisibility(View.GONE);
                maleVoteItemFooterTv.setText(OrgUtils.getString(context,R.string.male_vote_no_vote_tips));
            }else {
                maleVoteItemFooterIv.setVisibility(View.GONE);
                maleVoteItemFooterPb.setVisibility(View.VISIBLE);
                maleVoteItemFooterTv.setText(OrgUtils.getString(context,R.string.loading));
            }
        }
    }

    /**
     * Callback for row clicks; uid arrives as String.valueOf of the bean's uid.
     */
    public interface MaleVoteEvent{
        void  opFriendly(String uname,String uid);
    }
}
