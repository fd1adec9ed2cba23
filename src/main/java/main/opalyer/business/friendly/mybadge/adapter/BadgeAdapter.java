/*
 * Shows a badge list as one RecyclerView whose rows are a header with the total count, section
 * titles with per-kind counts, badge images and a footer. Each CommonData's type picks the row
 * kind in getItemViewType, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * dispatches to the holder's setData. Inner holders read the adapter's shared lists and paging
 * counters. Tapping a badge image turns its TotalBadgeBean into a WearBadgeBean and opens a popup.
 */
package main.opalyer.business.friendly.mybadge.adapter;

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
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.friendly.mybadge.data.CommonData;
import main.opalyer.business.friendly.mybadge.data.MyBadgeBean;
import main.opalyer.business.friendly.mybadge.data.TotalBadgeBean;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopCommentWearBadge;
import main.opalyer.business.gamedetail.detail.data.WearBadgeBean;

public class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * commonData is the full list and commonDataMini the rows currently exposed; the constructor
     * and setMyBadges point both at the same list.
     */
    private List<CommonData> commonData;
    private List<CommonData> commonDataMini;
    /**
     * Bounds of the next slice the footer copies into commonDataMini, start inclusive and end
     * exclusive.
     */
    int pageCountEnd = 100;
    int pageCountStar = 0;

    public BadgeAdapter( List<CommonData> commonData) {
        this.commonData = commonData;
        commonDataMini = commonData;
    }

    /**
     * Only the three count types get their own title; any other value, including
     * BADGE_SYSTEM_COUNT_TYPE_6, falls through to the system-badge string.
     */
    private int getTitleByType(int type){

        if(type == MyBadgeBean.BADGE_GOLD_COUNT_TYPE_3){
            return R.string.gold_badge;
        }else if(type == MyBadgeBean.BADGE_SILVER_COUNT_TYPE_4){
            return R.string.silver_badge;
        }else if(type == MyBadgeBean.BADGE_COPPER_COUNT_TYPE_5){
            return R.string.copper_badge;
        }else{
            return R.string.system_badge;
        }

    }


    /**
     * An empty bType leaves isSystem at 1 and treats the badge as obtained; otherwise bType is
     * parsed, and the badge counts as obtained only when it is 2, so "2" gives isSystem 2 and true
     * while "1" gives 1 and false. A non-numeric bType throws NumberFormatException.
     */
    private void showDialg(TotalBadgeBean totalBadgeBean, Context context){
        boolean isGetBadge;
        int isSystem = 1;
        if(!(totalBadgeBean.bType.equals(""))){
            isSystem = Integer.valueOf(totalBadgeBean.bType);
            isGetBadge = isSystem == 2? true:false;
        }else{
            isGetBadge = true;
        }

       // Slots this screen has no data for are filled with empty strings and 0; gindex goes both
       // into the bean and to the popup.
       WearBadgeBean wearBadgeBean = new WearBadgeBean(totalBadgeBean.description,
                "",isSystem
                ,totalBadgeBean.gindex,totalBadgeBean.gname,0,"",""
                ,"","",totalBadgeBean.bName,totalBadgeBean.smallPic,
               totalBadgeBean.bigPic,"","",isGetBadge);


        new PopCommentWearBadge(context,wearBadgeBean,totalBadgeBean.gindex,1).ShowDialog();
    }

    class BadgeHeadHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_friendly_have_badge_count)
        TextView mTvBadgeCount;

        public BadgeHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {

            // The header text is the title plus the entry's count in bracket strings, so a count
            // of 12 reads title(12).
            if (position >= 0 && position < getItemCount()) {
                mTvBadgeCount.setText(OrgUtils.getString(R.string.firendly_have_badge) + OrgUtils
                        .getString(R.string.left_bracket) + commonData.get(position).count + OrgUtils
                        .getString(R.string.right_bracket));
            }
        }
    }

    class BadgeHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_friendly_have_badge)
        ImageView mIvBadge;

        public BadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final int position) {
            OLog.d(BadgeAdapter.this.getClass().getName() ,"position:" + position);
            if (position >= 0 && position < getItemCount()) {
                final Context mContext = itemView.getContext();
                final CommonData bean = commonData.get(position);
                // bigPic is loaded on every bind, so a recycled holder shows the current badge.
                ImageLoad.getInstance().loadImageSkipMem(mContext, 2,
                        bean.badgeBean.bigPic, mIvBadge, true);

                // The listener is replaced on each bind, so the captured bean always matches the
                // row being shown.
                mIvBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgentData.onEvent(mContext,"我的徽章-徽章详情");
                        showDialg(bean.badgeBean,mContext);
                    }
                });
            }
        }
    }

    class MyBadgeHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_friendly_have_badge)
        TextView mTvBadgeNum;
        @BindView(R.id.view_friendly_have_badge)
        View view;

        public MyBadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position) {
            if (position >= 0 && position < getItemCount()) {
                // The divider is hidden only for the row at position 1, and both branches set
                // visibility because recycled holders keep the state of their previous row.
                if(position == 1){
                    view.setVisibility(View.GONE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }
                final CommonData commonData1 = commonData.get(position);
                int badgeCount = commonData1.count;
                int type = commonData1.type;
                mTvBadgeNum.setText(OrgUtils.getString(getTitleByType(type)) + OrgUtils
                        .getString(R.string.left_bracket) + badgeCount + OrgUtils
                        .getString(R.string.right_bracket));
            }
        }
    }

    public class BadgeFootHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.bottom_tv)
        TextView bottomTv;

        BadgeFootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * When the full list is longer than the exposed rows, the footer text is hidden and
         * entries from pageCountStar up to pageCountEnd are appended, then the start moves to the
         * old end. The end grows by the remaining difference when under 100 remain, else by 100,
         * and this growth is skipped while pageCountStar equals 100. Otherwise the footer text is
         * shown.
         */
        public void setData(){
            if(commonData.size() > commonDataMini.size()) {
                bottomTv.setVisibility(View.INVISIBLE);
                if (commonData.size() > pageCountStar) {
                    if (pageCountStar != 100) {
                        if((commonData.size() - commonDataMini.size()) < 100){//如果剩余数量小于100
                            pageCountEnd += (commonData.size() - commonDataMini.size());
                        }else {
                            pageCountEnd += 100;
                        }
                    }
                    for (int i = pageCountStar; i < pageCountEnd; i++) {
                        commonDataMini.add(commonData.get(i));
                    }
                    pageCountStar = pageCountEnd;
                }
            }else{
                bottomTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer while fewer rows are exposed than exist; otherwise the
        // count is the full list size with no added slot.
        if(commonDataMini.size() < commonData.size()) {
            return commonDataMini.size() + 1;
        }else{
            return commonData.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The footer type is used only for the slot just past the exposed rows while more remain;
        // every other position takes its entry's own type.
        if(position == commonDataMini.size() && commonData.size() > commonDataMini.size())
            return MyBadgeBean.BOTTOM_TYPE_7;
        return commonData.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, matching the classes onCreateViewHolder builds for each
        // type.
        if(holder instanceof BadgeHeadHolder){
            ((BadgeHeadHolder)holder).setData(position);
        }else if(holder instanceof MyBadgeHolder){
            ((MyBadgeHolder)holder).setData(position);
        }else if(holder instanceof BadgeHolder){
            ((BadgeHolder)holder).setData(position);
        }else if(holder instanceof BadgeFootHolder){
            if(position>=0 && position<getItemCount()) {
                // A footer bound to a data entry whose count is 0, when all rows are exposed, gets
                // a fixed message instead of paging.
                if (commonData.get(position).count == 0 && (commonData.size() == commonDataMini.size())) {
                    ((BadgeFootHolder) holder).bottomTv.setText("他没有获得徽章");
                } else {
                    ((BadgeFootHolder) holder).setData();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        View itemView;
        // Any type not matched below, including BOTTOM_TYPE_7, falls through to the footer layout
        // and holder.
        if(viewType == MyBadgeBean.TOTAL_TYPE_0){
            itemView = LayoutInflater.from(context).inflate(R.layout.friendly_have_badge_headview,parent,false);
            return new BadgeHeadHolder(itemView);
        }else if(viewType == MyBadgeBean.BADGE_GOLD_COUNT_TYPE_3
                || viewType == MyBadgeBean.BADGE_SILVER_COUNT_TYPE_4
                ||viewType == MyBadgeBean.BADGE_COPPER_COUNT_TYPE_5
                ||viewType == MyBadgeBean.BADGE_SYSTEM_COUNT_TYPE_6){
            itemView = LayoutInflater.from(context).inflate(R.layout.item_friendly_have_badge,parent,false);
            return new MyBadgeHolder(itemView);
        }else if(viewType == MyBadgeBean.BADGE_TYPE_2){
            itemView = LayoutInflater.from(context).inflate(R.layout.item_friendly_have_badge_other,parent,false);
            return new BadgeHolder(itemView);
        }else{
            itemView = LayoutInflater.from(context).inflate(R.layout.no_more_data_layout,parent,false);
            return new BadgeFootHolder(itemView);
        }
    }

    /**
     * Both references move to the new list, so every row is exposed, and notifyDataSetChanged
     * rebinds all rows.
     */
    public void setMyBadges(List<CommonData> myBadges){
        this.commonData = myBadges;
        commonDataMini = commonData;
        notifyDataSetChanged();
    }

}
