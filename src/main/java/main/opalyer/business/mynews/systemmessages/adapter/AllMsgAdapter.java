package main.opalyer.business.mynews.systemmessages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.mynews.systemmessages.data.NoticesBean;

/**
 * Rows are laid out as: position 0 is the header, positions 1 to size are notices (list index
 * position-1), and position size+1 is the load-more footer. There are always two extra rows, even
 * when the list is empty.
 */
public class AllMsgAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<NoticesBean> mList;
    private AllMsgEvent event;
    /**
     * When true, every notice row hides its unread marker, whatever its status.
     */
    boolean isReadALL=false;

    public AllMsgAdapter(Context mContext,AllMsgEvent event) {
        this.mContext=mContext;
        this.event = event;
        mList=new ArrayList<>();
    }

    public void addList(List<NoticesBean> list){
        if (mList!=null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * This only empties the data. The view refreshes on the next addList, which calls
     * notifyDataSetChanged.
     */
    public void clearList(){
        mList.clear();
    }

    public boolean isReadALL() {
        return isReadALL;
    }

    public void setReadALL(boolean readALL) {
        isReadALL = readALL;
    }

    @Override
    public int getItemCount() {
        // For example, 10 notices give 12 rows: header, 10 items and footer.
        return mList.size()+2;
    }

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate the type
     * directly.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return R.layout.all_msg_head;
        }else if (position==mList.size()+1){
            return R.layout.home_first_rank_item_footer;
        }else{
            return R.layout.all_msg_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header shifts notices by one, so adapter position 1 binds mList index 0.
        if (holder instanceof AllMsgVH){
            ((AllMsgVH) holder).setData(position-1);
        }else if (holder instanceof LoadMoreVH){
            ((LoadMoreVH) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(viewType,parent,false);
        if (viewType==R.layout.all_msg_item){
            return new AllMsgVH(view);
        }else if (viewType==R.layout.home_first_rank_item_footer){
            return new LoadMoreVH(view);
        }
        // Any other type, which is only the header layout, gets a placeholder holder.
        return new FirstVH(view);
    }
    /**头部占位*/
    class FirstVH extends RecyclerView.ViewHolder
    {
        public FirstVH(View itemView)
        {
            super(itemView);
        }
    }

    class AllMsgVH extends RecyclerView.ViewHolder {
        @BindView(R.id.all_msg_item_detail_tv)
        TextView allMsgItemDetailTv;
        @BindView(R.id.all_msg_item_sign)
        TextView allMsgItemSignTv;
        @BindView(R.id.all_msg_item_type_tv)
        TextView allMsgItemTypeTv;
        @BindView(R.id.all_msg_item_sign_img)
        ImageView allMsgItemSignImg;
        @BindView(R.id.all_msg_item_ll)
        LinearLayout allMsgItemLl;
        @BindView(R.id.all_msg_item_time_tv)
        TextView allMsgItemTimeTv;

        public AllMsgVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each span is [start, end) into hs. A range outside hs makes setSpan throw.
         */
        private void setTextColor(TextView textView,String hs,List<NoticesBean.FontColorPos> poss) {
            SpannableStringBuilder Spannable = new SpannableStringBuilder(hs);
            for (NoticesBean.FontColorPos pos:poss){
                Spannable.setSpan(new ForegroundColorSpan(pos.color),  pos.start, pos.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(Spannable);
        }

        /**
         * pos is a list index, not an adapter position. On an out-of-range index or a null entry
         * the recycled views keep whatever they showed before.
         */
        public void setData(final int pos){
            if (pos<0||pos>=mList.size()){
                return;
            }
            final NoticesBean noticesBean= mList.get(pos);
            if (noticesBean==null){
                return;
            }
            // Derived text is rebuilt from the raw fields on every bind.
            noticesBean.init();
            // A status of 0 means read. Read rows, or all rows once isReadALL is set, show no
            // marker.
            if (noticesBean.status==0||isReadALL){
                allMsgItemSignImg.setVisibility(View.INVISIBLE);
                allMsgItemSignTv.setVisibility(View.GONE);
            }else {
                // Levels 100 and 50 show an image marker, and 49 and 48 show the text marker. Any
                // other level hides both.
                if (noticesBean.noticeLevel.equals("100")){
                    allMsgItemSignImg.setImageResource(R.mipmap.allmsg_group);
                    allMsgItemSignImg.setVisibility(View.VISIBLE);
                    allMsgItemSignTv.setVisibility(View.GONE);
                }else if (noticesBean.noticeLevel.equals("50")){
                    allMsgItemSignImg.setVisibility(View.VISIBLE);
                    allMsgItemSignTv.setVisibility(View.GONE);
                    allMsgItemSignImg.setImageResource(R.mipmap.allmsg_acopy);
                }else if (noticesBean.noticeLevel.equals("49")){
                    allMsgItemSignImg.setVisibility(View.GONE);
                    allMsgItemSignTv.setVisibility(View.VISIBLE);
                }else if (noticesBean.noticeLevel.equals("48")){
                    allMsgItemSignImg.setVisibility(View.GONE);
                    allMsgItemSignTv.setVisibility(View.VISIBLE);
                }else {
                    allMsgItemSignImg.setVisibility(View.INVISIBLE);
                    allMsgItemSignTv.setVisibility(View.GONE);
                }
            }
            allMsgItemTypeTv.setText(noticesBean.typeName);
            setTextColor(allMsgItemDetailTv,noticesBean.showString,noticesBean.poss);
            allMsgItemTimeTv.setText(noticesBean.notifyTimeS);
            // The listener is replaced on each bind. The captured pos is the mList index, not the
            // adapter position.
            allMsgItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event!=null){
                        event.itemClicked(pos);
                    }
                }
            });

        }
    }

    class LoadMoreVH extends RecyclerView.ViewHolder
    {

        private TextView tv;
        private ProgressBar pb;
        public LoadMoreVH(View itemView)
        {
            super(itemView);
            pb= (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            tv= (TextView) itemView.findViewById(R.id.footer_tv);
        }

        /**
         * Every bind of the footer asks for the next page, so scrolling it into view triggers
         * loading.
         */
        public void setData(){
            if (event!=null){
                event.loadMore(pb,tv);
            }
        }

    }


    /**
     * Supplied by the owner. It may be null, and then clicks and paging are ignored.
     */
    public interface AllMsgEvent{
        void loadMore(ProgressBar pb,TextView tv);
        void itemClicked(int pos);
    }
}
