/*
 * Turns a list of FlowerRankBean into ranking rows: each row shows a medal icon for the first
 * three positions and a rank number below them, the user name, a formatted flower count, and a
 * highlighted background when the row's uid matches the signed-in user. The list is held by
 * reference; setBeanList swaps it and addRankData appends to it, and callers must call
 * notifyDataSetChanged afterwards. Row taps are forwarded to the RankClickEvent listener set
 * through setRankClickEvent.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.rbrs.utils.StringUtils;

public class FlowerRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;

    private List<FlowerRankBean> mBeanList;
    private RankClickEvent       mRankClickEvent;

    private int mType;

    public FlowerRankAdapter(List<FlowerRankBean> flowerRankBeanList, Context context, int type)
    {
        mBeanList = flowerRankBeanList;
        mContext =context;
        mType=type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flower_rank_layout, parent, false);
        return new RankFlowerVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((RankFlowerVH) holder).setData(position);
    }


    @Override
    public int getItemCount()
    {
        return mBeanList.size();
    }

    class RankFlowerVH extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tv_rank_username_one)
        TextView mTvName1;
        @BindView(R.id.tv_rank_flower_one)
        TextView mTvFlower1;
        @BindView(R.id.flower_rank_layout_one)
        LinearLayout mRankLayout1;
        @BindView(R.id.tv_rank_num_one)
        TextView     mTvNum1;
        @BindView(R.id.iv_rank_num_ic_one)
        ImageView    mIvIc1;


        RankFlowerVH(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setData(int position)
        {
            // Final so the click listener can capture it; each bind installs a new listener for
            // the bean now at this position.
            final FlowerRankBean rankBean=mBeanList.get(position);

            setThereRank(mIvIc1,mTvNum1,position,rankBean);

            mTvName1.setText(rankBean.userName);
            mTvFlower1.setText(StringUtils.numberToStr(rankBean.flower));

            // rankBean.uid is dereferenced here, so every bean needs a non-null uid.
            if (rankBean.uid.equals(MyApplication.userData.login.uid)) {
                mRankLayout1.setBackgroundResource(R.drawable.xml_myvisitor_flower_background);
            } else {
                mRankLayout1.setBackgroundResource(R.drawable.xml_myvisitor_flower_background_ff);
            }

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Requires setRankClickEvent to have been called; the fragment does this right
                    // after creating the adapter.
                    mRankClickEvent.itemClick(rankBean.uid,rankBean.userName);
                }
            });
        }
    }



    private void setThereRank(ImageView ivIcon, TextView rankNumber, int currentPosition, FlowerRankBean flowerRankBean)
    {
        // Positions 0, 1 and 2 get a medal icon from getResourceId and hide the number; later rows
        // hide the icon and show a number.
        if (currentPosition <= 2)
        {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(getResourceId(currentPosition));
            rankNumber.setVisibility(View.GONE);
        }
        else
        {
            ivIcon.setVisibility(View.GONE);
            rankNumber.setVisibility(View.VISIBLE);
            // A positive stored number wins, as on the user's own appended row; otherwise the rank
            // is the position plus one, e.g. position 3 shows 4.
            if (flowerRankBean.number > 0)
            {
                rankNumber.setText(StringUtils.numberToStr(flowerRankBean.number));
            }
            else
            {
                rankNumber.setText(StringUtils.numberToStr(currentPosition + 1));
            }
        }
    }



    private int getResourceId(int position)
    {
        int resId;
        if (position == 0)
        {
            resId= R.mipmap.one_visirotflower;
        }
        else if (position == 1)
        {
            resId= R.mipmap.two_visirotflower;
        }
        else
        {
            // Any position other than 0 or 1 gets the third icon; setThereRank only passes 0 to 2.
            resId= R.mipmap.three_visirotflower;
        }
        return resId;
    }

    public interface RankClickEvent
    {
        void itemClick(String uid, String userName);
    }

    public void setRankClickEvent(RankClickEvent rankClickEvent)
    {
        mRankClickEvent = rankClickEvent;
    }

    public void setBeanList(List<FlowerRankBean> flowerRankBeanList) {

        // Replaces the reference only when a list is already held, and does not notify the view
        // itself.
        if (mBeanList!=null) {
            mBeanList=flowerRankBeanList;
        }
    }

    public void addRankData(FlowerRankBean rankBean)
    {
        if (mBeanList !=null) {
            mBeanList.add(rankBean);
        }
    }



}
