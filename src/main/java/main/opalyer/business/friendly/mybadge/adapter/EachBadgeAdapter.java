/*
 * Shows one list of badges as image cells and opens a detail popup when a cell is tapped. The
 * context given to the constructor is used for inflating cells, loading images and building the
 * popup. Every row uses the same holder, whose setData loads the badge's large picture and sets a
 * click listener that logs an analytics event and calls showDialg.
 */
package main.opalyer.business.friendly.mybadge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.friendly.mybadge.data.TotalBadgeBean;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopCommentWearBadge;
import main.opalyer.business.gamedetail.detail.data.WearBadgeBean;

public class EachBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<TotalBadgeBean> mBadgeList;
    private Context mContext;

    public EachBadgeAdapter(Context context, List<TotalBadgeBean> myBadges) {
        mContext = context;
        mBadgeList = myBadges;
    }

    /**
     * Same mapping as the other badge adapter: an empty bType means isSystem 1 and obtained,
     * otherwise the parsed value, obtained only when 2; a non-numeric bType throws
     * NumberFormatException.
     */
    private void showDialg(TotalBadgeBean totalBadgeBean){
        boolean isGetBadge;
        int isSystem = 1;
        if(!(totalBadgeBean.bType.equals(""))){
            isSystem = Integer.valueOf(totalBadgeBean.bType);
            isGetBadge = isSystem == 2? true:false;
        }else{
            isGetBadge = true;
        }

        WearBadgeBean wearBadgeBean = new WearBadgeBean(totalBadgeBean.description,
                "",isSystem
                ,totalBadgeBean.gindex,totalBadgeBean.gname,0,"",""
                ,"","",totalBadgeBean.bName,totalBadgeBean.smallPic,
                totalBadgeBean.bigPic,"","",isGetBadge);

        new PopCommentWearBadge(mContext,wearBadgeBean,totalBadgeBean.gindex,1).ShowDialog();
    }

    class BadgeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_friendly_have_badge)
        ImageView mIvBadge;

        public BadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * There is no bounds check here, so the position must be below getItemCount as
         * RecyclerView supplies it.
         */
        public void setData(final int position) {
            OLog.d(EachBadgeAdapter.this.getClass().getName(), "position:" + position);
            final TotalBadgeBean bean = mBadgeList.get(position);
            ImageLoad.getInstance().loadImageSkipMem(mContext, 2, bean.bigPic,
                    mIvBadge, true);
            mIvBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TCAgentData.onEvent(mContext,"我的徽章-徽章详情");
                    showDialg(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return mBadgeList.size() != 0 ? mBadgeList.size() : 0;
    }

    /**
     * The cast holds because onCreateViewHolder returns a BadgeHolder for every view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((BadgeHolder) holder).setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout
                .item_friendly_have_badge_other, parent, false);
        return new BadgeHolder(itemView);
    }
}
