/*
 * Shows a list of AllChannelData third-list tags as RecyclerView items, each a tag name with a new
 * or hot badge. onBindViewHolder sets per-position margins, styles tag colours from the bean with
 * fixed defaults, and on a tap passes the tag as a RightBean to the registered
 * onNearChannelChangeListener. Before isCreated is set, it adds the widths of the last three, two
 * and one items into thirdWidth, secondWidth and firstWidth. Binding the last item uses these sums
 * to pick its right margin. Any exception while binding is printed and swallowed.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.guide.allchannel.data.AllChannelData;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;
import main.opalyer.rbrs.utils.ScreenUtils;

public class AllChannelThirdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<AllChannelData.ListBean.SecondListBean.ThirdListBean> totalList=new ArrayList<>();
    private onNearChannelChangeListener changeListener;
    /**
     * Chooses the first item's leading margin: nice_choice_title_height_20dp when false,
     * dimens_6dp when true.
     */
    private boolean isSpecial;
    /**
     * Set once the last item has been bound. From then on the three width sums no longer change.
     */
    private boolean isCreated;
    /**
     * Positions already added to the sums; add returns false for a repeat, so no item is counted
     * twice.
     */
    private Set<Integer> countedPositions = new HashSet<>();
    /**
     * Each sum adds an item's width plus dimens_8dp, and the last item also adds
     * nice_choice_cell_14dp. The sums hold only the positions bound so far.
     */
    private int thirdWidth;
    private int secondWidth;
    private int firstWidth;

    public void setOnNearChannelChangeListener(onNearChannelChangeListener changeListener){
        this.changeListener=changeListener;
    }

    /**
     * Receives the tapped tag as a RightBean that carries only the tag id and name, with new and
     * hot cleared.
     */
    public interface onNearChannelChangeListener{
          void changeNearChannelList(SimpleChannelBean.ListBean.RightBean rightBean);
    }
    /**
     * The list is kept by reference and may be null, which getItemCount reports as zero items.
     */
    public AllChannelThirdAdapter(Context mContext,List<AllChannelData.ListBean.SecondListBean.ThirdListBean>totalList,boolean isSpecial){
        super();
        this.mContext=mContext;
        this.totalList=totalList;
        this.isSpecial=isSpecial;
        isCreated=false;

    }


    @Override
    public int getItemCount() {
        return totalList==null?0:totalList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemViewInfo = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_allchannelthird_fragment, parent, false);
        return new ViewHolder(itemViewInfo);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try{
        if (holder instanceof ViewHolder){
            // The copied params keep only width and height and start with zero margins. Items that
            // are neither first nor last therefore lose any margin left from a recycled view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
            if (!isSpecial){
                if (position==0){
                    layoutParams.setMargins((int)OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp), 0, 0, 0);
                }
                holder.itemView.setLayoutParams(layoutParams);
            }else {
                if (position==0){
                    layoutParams.setMargins((int)OrgUtils.getDimens(R.dimen.dimens_6dp), 0, 0, 0);
                }
                holder.itemView.setLayoutParams(layoutParams);
            }

            // Needs two or more items. A single item is also position 0 and keeps its leading
            // margin instead.
            if (position == totalList.size() - 1&&totalList.size()>1) {
                layoutParams.setMargins(0,0, (int)OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp), 0);
                holder.itemView.setLayoutParams(layoutParams);
            }

            // Example: if the text measures 50 px and the padding dimension is 40 px, the width is
            // 50 + 2×40 = 130 px, raised to dimens_88dp if that is larger.
            int width = (int) ((ViewHolder) holder).textViewThirdNameItemAllChannel.getPaint().measureText(totalList.get(position).getTagName()) + (int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp) * 2;//单个item宽度

            if (width < OrgUtils.getDimens(R.dimen.dimens_88dp)) {
                width = (int) OrgUtils.getDimens(R.dimen.dimens_88dp);
            }
            // Nothing is summed after isCreated is set, and each position is summed at most once.
            if (!isCreated && countedPositions.add(position)) {
                // Greater than size-4 selects the last three positions; with 10 items that is 7, 8
                // and 9, and size-3 below selects 8 and 9.
                if (position > totalList.size() - 4) {//靠右3个item宽度

                    if (position==totalList.size()-1){
                        thirdWidth += width + OrgUtils.getDimens(R.dimen.dimens_8dp)+ OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp);
                    }else {
                        thirdWidth += width + OrgUtils.getDimens(R.dimen.dimens_8dp);
                    }

                }
                if (position > totalList.size() - 3) {//靠右2个item宽度

                    if (position==totalList.size()-1){
                        secondWidth += width + OrgUtils.getDimens(R.dimen.dimens_8dp)+OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp);
                    }else {
                        secondWidth += width + OrgUtils.getDimens(R.dimen.dimens_8dp);
                    }
                }
                if (position == totalList.size() - 1) {//靠右1个item宽度
                    firstWidth = (int) (firstWidth + width + OrgUtils.getDimens(R.dimen.dimens_8dp)+OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp));
                }
            }
            // The available width is the screen width minus dimens_102dp. If the last two items
            // are wider, the right margin becomes available minus firstWidth plus 14dp. Else, if
            // the last three are wider, it becomes available minus secondWidth plus 14dp. Example:
            // 900 available, secondWidth 950, firstWidth 400 gives 500 px plus 14dp. Otherwise the
            // 14dp margin set above stands.
            if (position == totalList.size() - 1) {//第一个(最右边的是第一个)
                int itemWidth = ScreenUtils.getScreenWidth(mContext) - (int) OrgUtils.getDimens(R.dimen.dimens_102dp);//横向显示的父RecyclerView的宽度
                if (secondWidth > itemWidth) {
                    layoutParams.setMargins(0,0, itemWidth - firstWidth+(int)OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp), 0);

                    holder.itemView.setLayoutParams(layoutParams);
                } else if (thirdWidth > itemWidth) {
                    layoutParams.setMargins(0,0, itemWidth - secondWidth+(int)OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp), 0);

                    holder.itemView.setLayoutParams(layoutParams);
                }
                // Freezes the sums. Later binds of the last item repeat this margin choice with
                // the same totals.
                isCreated = true;
            }

            //给tag标签设置背景
            if (!TextUtils.isEmpty(totalList.get(position).getBgColor()) && totalList.get(position).getBgColor().trim().length() == 6 && !totalList.get(position).getBgColor().contains("#")) {
                int color = Color.parseColor("#" + totalList.get(position).getBgColor().trim());
                ((GradientDrawable) ((ViewHolder) holder).textViewThirdNameItemAllChannel.getBackground().mutate()).setColor(color);
            } else {
                int color = Color.parseColor("#F3F7F8");
                ((GradientDrawable) ((ViewHolder) holder).textViewThirdNameItemAllChannel.getBackground().mutate()).setColor(color);
            }
            if (!TextUtils.isEmpty(totalList.get(position).getFontColor()) && totalList.get(position).getFontColor().trim().length() == 6 && !totalList.get(position).getFontColor().contains("#")) {
                int color = Color.parseColor("#" + totalList.get(position).getFontColor().trim());
                ((ViewHolder) holder).textViewThirdNameItemAllChannel.setTextColor(color);
            }  else {
                int color = Color.parseColor("#666666");
                ((ViewHolder) holder).textViewThirdNameItemAllChannel.setTextColor(color);
            }

            ((ViewHolder) holder).textViewThirdNameItemAllChannel.setText(totalList.get(position).getTagName());
            // New takes precedence over hot. Resource 0 clears a badge left from a recycled item.
            if (totalList.get(position).isNew()) {
                ((ViewHolder) holder).imageViewThirdNameItemAllChannel.setImageResource(R.mipmap.home_guide_new);
            } else if (totalList.get(position).isHot()) {
                ((ViewHolder) holder).imageViewThirdNameItemAllChannel.setImageResource(R.mipmap.home_guide_hot);
            } else {
                ((ViewHolder) holder).imageViewThirdNameItemAllChannel.setImageResource(0);
            }
            ((ViewHolder) holder).textViewThirdNameItemAllChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list at tap time using the position captured at bind. The listener
                    // must be set before any tag is tapped.
                    SimpleChannelBean.ListBean.RightBean rightBean = new SimpleChannelBean.ListBean.RightBean();
                    rightBean.setIsHot(false);
                    rightBean.setIsNew(false);
                    rightBean.setTagId(totalList.get(position).getTagId());
                    rightBean.setTname(totalList.get(position).getTagName());
                    changeListener.changeNearChannelList(rightBean);
                }
            });

        }
        }catch (Exception e){
            // A failed bind only prints the trace and can leave the item partly styled.
            e.printStackTrace();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView_thirdName_item_allChannel)
        ImageView imageViewThirdNameItemAllChannel;
        @BindView(R.id.textView_thirdName_item_allChannel)
        TextView textViewThirdNameItemAllChannel;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
