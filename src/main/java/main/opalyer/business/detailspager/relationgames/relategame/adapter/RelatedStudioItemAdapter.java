/*
 * Shows related games as a list with a footer row that toggles between a collapsed and an expanded
 * view. While isFirst is true, at most four games are shown and the fifth slot is the footer. Once
 * the footer is clicked, every game is shown, followed by the footer. Each toggle flips isFirst
 * and calls notifyDataSetChanged, so getItemCount and getItemViewType are computed again from the
 * same flag. Clicking a row reports the click on a background pool, opens the game's detail
 * activity and sends a tracking event.
 */
package main.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.content.Context;
import android.content.Intent;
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

import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;
import main.opalyer.business.downgame.data.GameResourceStatistics;

public class RelatedStudioItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<RelateGamesBean> mList;
    /**
     * View type for a game row; onCreateViewHolder treats every other type as the footer.
     */
    private final int NORMAL_ITEM=0;
    private final int LOADING_FOOT=1;
    /**
     * True means collapsed. This flag is shared by the item count, the view type choice, the
     * footer text and the footer click, and it is public, so outside writes also change the
     * layout.
     */
    public boolean isFirst=true;
    /**
     * gindex of the game whose related list this is; it becomes the second field of the push
     * string that a row click reports.
     */
    private String gindexGame;


    /**
     * The caller's list object is kept as is, so later changes to that list appear after a notify
     * call.
     */
    public RelatedStudioItemAdapter(List<RelateGamesBean> mList, Context mContext,String gindexGame) {
        this.mList = mList;
        this.mContext = mContext;
        this.gindexGame=gindexGame;
    }

    @Override
    public int getItemCount() {
        // Collapsed: with 7 games this returns 5, which is four rows plus the footer at position
        // 4. With 3 games it returns 3, so there is no footer slot.
        if (isFirst){
            if (mList.size()>4){
                return 5;//新增一个底部加载
            }else {
                return mList.size();
            }
        }else {
            // Expanded: with 7 games this returns 8 and the footer sits at position 7. An empty
            // list gives 1, which is the footer alone.
            return mList.size()!=0?mList.size()+1:1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFirst && mList.size() > 4) {
            if (position == 4) {
                return LOADING_FOOT;
            } else
                return NORMAL_ITEM;

        }
        // In collapsed mode with four or fewer games, the count equals the list size, so this
        // position is never reached and every row is a game row.
        if (position == mList.size()) {
            return LOADING_FOOT;
        } else
            return NORMAL_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RelatedViewHolder){
            ((RelatedViewHolder)holder).setData(position);
        }else if (holder instanceof  LoadVH){
            ((LoadVH)holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==NORMAL_ITEM){
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_related_game_activity,parent,false);
            return new RelatedViewHolder(view);
        }else {
            View view= LayoutInflater.from(mContext).inflate(R.layout.recyclerview_relatedgame_loading_view,parent,false);
            return new LoadVH(view);
        }
    }

    class LoadVH extends RecyclerView.ViewHolder{
        @BindView(R.id.loading_view)
        LinearLayout loadView;
        @BindView(R.id.loading_text)
        TextView mText;
        public LoadVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData() {
          // The footer text is hidden whenever there are four or fewer games. This covers the
          // footer slot that expanded mode adds for short lists.
          if (mList.size()<=4){
              loadView.setVisibility(View.GONE);
          }else {
            loadView.setVisibility(View.VISIBLE);
              if (isFirst){
                  mText.setText(OrgUtils.getString(R.string.works_more));
              }else {
                  mText.setText(OrgUtils.getString(R.string.introduce_game_close_down));
              }
            }

            // The listener is set again on each bind and reads isFirst at click time, so it always
            // toggles from the current state.
            loadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFirst){
                        mText.setText(OrgUtils.getString(R.string.introduce_game_close_down));
                        isFirst=false;
                    }else {
                        mText.setText(OrgUtils.getString(R.string.works_more));
                        isFirst=true;
                    }
                    // A full refresh is needed because the item count and the footer position both
                    // change with isFirst.
                    notifyDataSetChanged();
                }
            });

        }
    }

    class RelatedViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_related_author_name)
        TextView mTvRelatedAuthorName;
        @BindView(R.id.iv_related_game_sign)
        ImageView mIvRelatedSign;
        @BindView(R.id.iv_related_cover_activity)
        ImageView mIvRelatedCover;
        @BindView(R.id.tv_related_word_num)
        TextView mTvReltedWord;
        @BindView(R.id.tv_related_gName)
        TextView mTvRelatedGameName;
        @BindView(R.id.tv_related_flower_num)
        TextView mTvReltedFlower;

        public RelatedViewHolder(View view){
           super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Checks the badges in a fixed order (finished, recommended, classic, new, update) and
         * returns the first one that matches, or -1 when none matches.
         */
        private int getTap(RelateGamesBean bean) {
            if (bean.isIfComplate())
                return R.mipmap.mark_finish;
            else if (bean.isIfFine())
                return R.mipmap.mark_recommend;
            else if(bean.isIfClassic())
                return R.mipmap.mark_classic;
            else if(bean.isIfNew())
                return R.mipmap.mark_new;
            else if(bean.isIfUpdate())
                return R.mipmap.mark_update;
            return -1;
        }

        public void setData(int position){
            RelateGamesBean bean=mList.get(position);
            // Every row hides the flower, word and author views, so only the name, the cover and
            // an optional badge are shown.
            mTvReltedFlower.setVisibility(View.GONE);
            mTvRelatedGameName.setText(bean.getGname());
            mTvReltedWord.setVisibility(View.GONE);
            mTvRelatedAuthorName.setVisibility(View.GONE);
            ImageLoad.getInstance().loadImage(mContext, 1,bean.getRealThumb(),mIvRelatedCover, true);
            int Tap = getTap(bean);
            if (Tap != -1) {
                mIvRelatedSign.setVisibility(View.VISIBLE);
                mIvRelatedSign.setImageResource(Tap);
            } else
                mIvRelatedSign.setVisibility(View.GONE);
            // The click handler stores the position it was bound at.
            itemView.setOnClickListener(new RelatedClick(position));
        }

        public class RelatedClick implements View.OnClickListener{
            private int index;
            public RelatedClick(int index){
                this.index=index;
            }

            private void openDetail() {
                // The report runs later on the pool, so it reads mList and index as they are at
                // that moment, not at click time.
                UpLoadThreadPool.NewInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (mList!=null){
                            // Joins every gindex in the list with commas and no trailing comma.
                            // For example, gindex values 11, 12 and 13 give "11,12,13", and the
                            // push string becomes "4|" + gindexGame + "|11,12,13|1".
                            String gamesId="";
                            for (int i=0;i<mList.size();i++){
                                gamesId=i==mList.size()-1?gamesId+mList.get(i).getGindex():gamesId+mList.get(i).getGindex()+",";
                            }
                            String push="4|"+gindexGame+"|"+gamesId+"|"+ "1";
                            GameResourceStatistics.newInstance().reportPush(push,"4",mList.get(index).getGindex());//上报相同工作室下相关游戏的点击。
                        }
                    }
                });

                Intent intent = new Intent(mContext, DetailRevisionNewPager.class);
                // The detail activity receives the clicked game's gindex and name as extras.
                intent.putExtra("gindex",mList.get(index).getGindex());
                intent.putExtra("gName",mList.get(index).getGname());
                mContext.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                // Skips the click when the stored position is no longer inside the list, for
                // example after the list has shrunk.
                if (index<mList.size()){
                    openDetail();
                    // Adds the clicked gindex and its position to the shared tracking properties
                    // before the click event is sent.
                    HashMap<String,String> mHash= OrgSensors.getPreMapPropertier();
                    mHash.put("$element_content",mList.get(index).getGindex());
                    mHash.put("$element_position",String.valueOf(index));
                    OrgSensors.elementActiveClick(v,mHash);
                }
            }
        }
    }


}
