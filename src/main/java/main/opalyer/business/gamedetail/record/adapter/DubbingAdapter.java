/*
 * Feeds a RecyclerView with one row per dubbing role, followed by a single footer row that reports
 * the paging state. setData replaces the role list, changeLastStatus sets the footer state and
 * setChooseVoice marks which row is playing audio. Each of them calls notifyDataSetChanged, so
 * every visible row binds again. Row clicks and footer binds go to a DubRoleClickEvent set through
 * setClickEvent, which may be null. The voice button also updates chooseVoice itself before the
 * refresh.
 */
package main.opalyer.business.gamedetail.record.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.record.data.DDubGameRecommed;
import main.opalyer.business.gamedetail.record.data.RecordConstant;
import main.opalyer.rbrs.utils.NetworkUtils;

public class DubbingAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list, and setData copies entries into it, so the caller's list is
     * never kept.
     */
    private List<DDubGameRecommed.RoleListBean> datas;

    // footer state: 1 loading, 0 load more, 2 no more, 4 network error
    private  int  lastType =RecordConstant.LOAD_ING;
    //语音
    private int chooseVoice;
    /**
     * One Animation instance is shared by all rows, and in a bind pass only the row whose position
     * equals chooseVoice starts it.
     */
    Animation animRotate ;
    private DubRoleClickEvent clickEvent;


    /**
     * Callbacks receive the adapter positions of role rows. loadMore is called from the footer's
     * bind, not from a user click.
     */
    public interface DubRoleClickEvent{
        void showRoleDubLise(int  position);
        void playDub(int  position);
        void stopVoice();
        void loadMore();

    }

    public DubbingAdapter(Context mContext) {
        this.mContext = mContext;
        // A chooseVoice of -1 matches no row, so no audition icon spins until a voice click or
        // setChooseVoice stores an index.
        this.chooseVoice=-1;
        datas=new ArrayList<>();
        inflater=LayoutInflater.from(mContext);
        animRotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_360);
    }

    /**
     * Takes one of the RecordConstant states read by LoadHolder.setData. Any other value leaves
     * the footer views as they were last bound.
     */
    public  void  changeLastStatus(int  lastType){
        this.lastType=lastType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows the footer alone.
        return datas.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with three roles, positions 0 to 2 are role rows of type 0 and position 3
        // is the footer of type 1.
        return position<datas.size()?0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RecyclerHolder){
            ((RecyclerHolder)holder).setData(position);
            holder.itemView.setTag(holder);
        }else {
            ((LoadHolder)holder).setData(position);
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==0){
            View view=inflater.inflate(R.layout.dubbing_show_role_item,parent,false);
            return new RecyclerHolder(view);
        }else {
            View view=inflater.inflate(R.layout.recycler_bottom,parent,false);
            return new LoadHolder(view);
        }
    }

    /**
     * Any value outside 0 to datas.size()-1, such as -1, leaves every icon still. The full refresh
     * then starts or clears the spin on each visible row.
     */
    public void setChooseVoice(int chooseVoice) {
        this.chooseVoice = chooseVoice;
        notifyDataSetChanged();
    }

    public void setClickEvent(DubRoleClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    /**
     * A null argument throws from addAll after clear has already emptied the list.
     */
    public void setData(List<DDubGameRecommed.RoleListBean> datas){
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 展示角色的
     */
    class RecyclerHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.dub_toleitem_tolename)
        TextView  txtToleName;
        @BindView(R.id.dub_toleitem_audition)
        ImageView  imgAudition;
        @BindView(R.id.dub_toleitem_line1)
        View viewLine1;
        @BindView(R.id.dub_toleitem_line2)
        View  viewLine2;
        @BindView(R.id.dub_toleitem_tolename_line)
        View  viewline1;
        @BindView(R.id.dub_toleitem_audition_ll)
        LinearLayout  llVoice;
        @BindView(R.id.dub_toleitem_tolename_line2)
        View  viewline2;
        @BindView(R.id.dub_toleitem_moredub)
        ImageView  imgMoreDub;
        @BindView(R.id.dub_toleitem_tolename_ll)
        LinearLayout rlIntent;
        @BindView(R.id.dub_toleitem_dubstaff)
        TextView txtDubStaff;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final  int  position){
            // Positions at or past the role count belong to the footer, so this row is left
            // unchanged.
            if(position>=datas.size()){
                return;
            }
            // viewline1 and viewline2 show only at position 0, and viewLine1 and viewLine2 swap on
            // the last row. With a single role, position 0 is also the last row, so viewline1,
            // viewline2 and viewLine2 show while viewLine1 is hidden.
            if(position==0){
                viewline1.setVisibility(View.VISIBLE);
                viewline2.setVisibility(View.VISIBLE);
            }else {
                viewline1.setVisibility(View.GONE);
                viewline2.setVisibility(View.GONE);
            }
            if(position==datas.size()-1){
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
            }else {
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
            }

            txtToleName.setText( datas.get(position).getName());
            // The staff line has three outcomes. When both the mod name and the author name are
            // empty, isEmpty() picks between the no-data and not-chosen messages, both shown in
            // grey. Otherwise the line reads the record_downtitle string and a colon, followed by
            // "mod - author", in the darker color. For example, mod "A" with an empty author gives
            // "…：A - ".
            if(TextUtils.isEmpty(datas.get(position).getWmodName())&&TextUtils.isEmpty(datas.get(position).getAuthorName())){
                if( datas.get(position).isEmpty()){
                    txtDubStaff.setText(OrgUtils.getString(R.string.dub_nodata_detail));
                    txtDubStaff.setTextColor(OrgUtils.getColor(R.color.text_color_9FA1A5));
                }else {
                    txtDubStaff.setText(OrgUtils.getString(R.string.dub_nochoose_detail));
                    txtDubStaff.setTextColor(OrgUtils.getColor(R.color.text_color_9FA1A5));
                }

            }else {
                txtDubStaff.setText(OrgUtils.getString(R.string.record_downtitle)+"："
                        +datas.get(position).getWmodName()+" - "+datas.get(position).getAuthorName());

                txtDubStaff.setTextColor(OrgUtils.getColor(R.color.color_2e2f31));
            }

            // Rows are recycled, so the animation must be cleared on every row that is not the
            // chosen one, or a reused view would keep spinning.
            if(chooseVoice==(position)){
                //设置动画效果
                imgAudition.startAnimation(animRotate);
            }else {
                imgAudition.clearAnimation();
            }
            // The voice button shows only when the role has a mod name and a non-zero
            // getRecommendWmod(). Its tag then stores the row index that the click handler reads
            // back.
            if(TextUtils.isEmpty(datas.get(position).getWmodName())){
                llVoice.setVisibility(View.GONE);
            }else {
                if(datas.get(position).getRecommendWmod()==0){
                    llVoice.setVisibility(View.GONE);
                }else {
                    llVoice.setVisibility(View.VISIBLE);
                    llVoice.setTag(position);
                }
            }

            rlIntent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickEvent!=null){
                        clickEvent.showRoleDubLise(position);
                    }
                }
            });

            llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != clickEvent){
                        int  voicePosition= (int) v.getTag();
                        // Tapping the playing row stops it and resets chooseVoice to -1. Tapping
                        // another row starts playback only when a network connection exists;
                        // otherwise chooseVoice stays as it was. For example, with row 2 playing,
                        // tapping row 4 while offline keeps row 2 spinning and playDub is not
                        // called.
                        if(voicePosition==chooseVoice){
                            chooseVoice=-1;
                            if(clickEvent!=null){
                                clickEvent.stopVoice();
                            }
                        }else {
                            if(NetworkUtils.isConnected(MyApplication.AppContext)){
                                chooseVoice=voicePosition;
                                if(clickEvent!=null){
                                    clickEvent.playDub(position);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }


    /**
     * 加载更多的
     */
    class LoadHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout  rvBottomLl;

        public LoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            rvBottomLl.setBackgroundResource(R.color.color_f5f6f8);
        }

        /**
         * Sets the text and progress bar from lastType, then calls loadMore on every footer bind,
         * whatever the state. The footer binds again on each notifyDataSetChanged, including those
         * from changeLastStatus and setChooseVoice.
         */
        public void setData(int  position){
            if(lastType== RecordConstant.LOAD_ING){
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.loading_text));
            }else if(lastType==RecordConstant.LOAD_MORE){
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.record_detail_load_more));
            }else if(lastType==RecordConstant.LOAD_BUTTOM){
                rvBottomTv.setVisibility(View.GONE);
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.no_more_load));
            }else if(lastType==RecordConstant.LOAD_NET_FAILE){
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.network_abnormal));
            }
            if(null != clickEvent){
                clickEvent.loadMore();
            }
        }
    }

}
