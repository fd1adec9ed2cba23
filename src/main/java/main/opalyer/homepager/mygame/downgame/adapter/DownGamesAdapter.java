/*
 * Feeds a RecyclerView with the download list. Position 0 is a header row that summarises the
 * active download queue, and each later position shows one finished game taken from DownManager's
 * finished-download list at index position minus one. Both holders read DownManager's singleton
 * state each time they are bound, format values through OrgUtils and timeToS, and send taps to the
 * OtherGamesEnent listener set by setLoadMoreEnent. OnClickEvent carries a row's identifiers into
 * onClickStartItem or onClickItem, and start clicks are throttled by one static timestamp shared
 * by all instances. While no listener is set, taps are ignored.
 */
package main.opalyer.homepager.mygame.downgame.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.business.localgame.data.DGameDataRe;
import main.opalyer.rbrs.OWRFile;

public class DownGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String TAG="DownGamesAdapter";
    /**
     * Only setBottom and isBottom touch this flag, and nothing in binding reads it.
     */
    private boolean isBottom;

    /**
     * These are the two row types returned by getItemViewType: 1 for the queue header and 0 for a
     * finished game.
     */
    public final int DOWN_ING_TYPE_1=1;
    public final int DOWN_OVER_TYPE_0=0;

    public DownGamesAdapter(Context context) {
        this.context=context;
    }

    public interface OtherGamesEnent {
        void onClickItem(int position, int gindex, String idRecord, String groupName, String groupId, String title, View view);
        void onClickStartItem(int position, int gindex, String idRecord, boolean isWait, String groupId);
        void onClickLongItem(int position, int gindex, String idRecord, String groupId);
        void onOpenDownQueue();
    }

    private OtherGamesEnent event;

    @Override
    public int getItemViewType(int position){
        // Only the first position is the header. For example, with three items, positions 0, 1 and
        // 2 give types 1, 0 and 0.
        if (position == 0)
        {
            return DOWN_ING_TYPE_1;
        }

        return DOWN_OVER_TYPE_0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 0 inflates the queue layout, so type 1 and any unexpected value both
        // produce a DownQueueViewHolder.
        if (viewType == DOWN_OVER_TYPE_0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_down_item, parent, false);
            return new ViewHolder(view);
        }else {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_down_queue_item, parent, false); //inflate the layout
            return new DownQueueViewHolder(view);
        }


    }

    @Override
    //实现这个方法就是通过根据每个条目的位置，让ViewHolder在RecyclerView中显示，可以放在这里实现绑定
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The dispatch goes by holder class, not by view type. The header holder is always given
        // 0, so it shows the first queue entry whatever its adapter position.
        if (holder instanceof  DownQueueViewHolder)
        {
            ((DownQueueViewHolder)holder).setData(0);
        }else if (holder instanceof  ViewHolder)
        {
            ((ViewHolder)holder).setData(position);
        }

    }

    @Override
    //实现这个方法就是返回数据的条目数
    public int getItemCount() {

        // The +1 is the header row, so the count is never below 1. For example, 4 downloads give
        // positions 0 to 4.
        return DownManager.NewInstance().getDownGameCount() + 1 ;
    }

    public void setBottom(boolean isBottom){
        this.isBottom = isBottom;
        notifyItemChanged(getItemCount());
    }

    public boolean isBottom(){
        return isBottom;
    }
    /**
     * The listener may stay null. Every click path checks for null before calling it.
     */
    public void setLoadMoreEnent(OtherGamesEnent event){

        this.event = event;
    }

    //下载完成
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_start_ll)
        LinearLayout itemstartLl;
        @BindView(R.id.item_context_2_tv)
        TextView itemContext2Tv;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.img_sign)
        ImageView imgSign;
        @BindView(R.id.iv_game_sign)
        ImageView mIvGameSign;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }


        public void setData(final int pos) {

           // Positions outside the adapter's count are ignored, leaving a recycled row with
           // whatever it showed before.
           if(pos < 0 || pos >= getItemCount()){
                return;
            }
            //删除箭头占位一个
           final int posToRealPosition = pos - 1;
            // This also rejects indexes beyond getDownOverDatas, which is a different list from
            // the one behind getItemCount. Such a row keeps its previous content.
            if(posToRealPosition < 0 || posToRealPosition >= DownManager.NewInstance().getDownOverDatas().size()){
                return;
            }
            final DDownOverData data = DownManager.NewInstance().getDownOverDatas().get(posToRealPosition);
            if(data == null){
                return;
            }

            itemNameTv.setText(data.title);
            // 12 dp is converted to pixels once and reused as both sizes passed to each
            // getIconText call.
            int dimen = OrgUtils.dpToPx(12, context);
            // The badge has a fixed priority: update first, then "new" when the finish time equals
            // the last play time, otherwise hidden.
            if(data.isNeedUpdate){   //显示更新
                mIvGameSign.setVisibility(View.VISIBLE);
                mIvGameSign.setImageResource(R.mipmap.img_title_update);
            }else if(data.finishDownTime.equals(data.LGameTime)){
                mIvGameSign.setVisibility(View.VISIBLE);
                mIvGameSign.setImageResource(R.mipmap.img_title_new);
            }else{
                mIvGameSign.setVisibility(View.GONE);
            }

            // imgSign is shown only when complete_flag is 1. When gameData is null its visibility
            // is left as set by the last bind.
            if(data.gameData != null){//显示finish
                if (data.gameData.complete_flag == 1) {
                    imgSign.setVisibility(View.VISIBLE);
                } else {
                    imgSign.setVisibility(View.GONE);
                }

            }

            String finishSize = OWRFile.FileSize(data.gameSize);
            itemContext3Tv.setText(finishSize);
            String lastGameTime = timeToS(data.LGameTime);
            itemContext4Tv.setText(lastGameTime);

            DGameDataRe re=data.gameData;
            String author="";
            String title="";
            int wordNum=0;
            String gameId="";
            // Without game data, the row shows the loading text as the author, 0 words and the
            // default picture, and loads no image.
            if(re!=null){
                author=re.author_name;
                wordNum=re.word_num;
                //图片
                ImageLoad.getInstance().loadImage(context, 1, re.title, itemImg, false);
            }else{
                author= OrgUtils.getString(context, R.string.loading_text);
                wordNum=0;
                itemImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.game_default));
            }

            // Each value is prefixed with the same key string that its getIconText call below
            // receives as the third argument.
            author="author_name"+author;
            title="word_num"+ OrgUtils.numToString(wordNum);
            gameId="size"+finishSize;
            lastGameTime="action_time"+lastGameTime;

                itemContext1Tv.setText(OrgUtils.getIconText(title, context, "word_num", dimen, dimen));
                itemContext2Tv.setText(OrgUtils.getIconText(gameId, context, "size", dimen, dimen));
                // Overwrites the size text set above; this view ends up showing the author.
                itemContext3Tv.setText(OrgUtils.getIconText(author, context, "author_name", dimen, dimen));


            // The whole row opens the item through onClickItem. isWait is false here because that
            // flag matters only to icon clicks.
            searchLl.setOnClickListener(new OnClickEvent(pos,data.gindex,data.idRecord,
                    data.groupName,data.groupId,data.title, false));

            // The long-press listener is cleared first so that a recycled holder cannot keep one
            // from an earlier item. Only the startable branch sets it again.
            searchLl.setOnLongClickListener(null);
            // A non-negative result selects the waiting state: the wait icon is shown, and icon
            // clicks report isWait as true.
            if (DownManager.NewInstance().containUpdataTask(data.gindex, data.idRecord) >= 0) {
                itemIconIv.setImageResource(R.mipmap.wait);
                itemIconIv.setOnClickListener(new OnClickEvent(pos,data.gindex,data.idRecord,
                        data.groupName,data.groupId,data.title, true));
                // The start area forwards to the icon's listener. View.callOnClick exists only
                // from API 15, so on older devices tapping this area does nothing.
                itemstartLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //先调用手动触发一次事件
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            itemIconIv.callOnClick();
                        }
                    }
                });
                imgSign.setVisibility(View.GONE);
            } else {

                // While resources are being created, the icon shows the wait image and only shows
                // a toast; no listener event is sent.
                if (data.isResInit) {
                    itemIconIv.setImageResource(R.mipmap.wait);
                    imgSign.setVisibility(View.GONE);

                    itemIconIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrgToast.show(context, OrgUtils.getString(context, R.string.down_game_creating_res_cannot_delete));
                        }
                    });

                } else {
                    // The visibility is set explicitly because this holder may be reused from
                    // another row.
                    itemIconIv.setImageResource(R.mipmap.game_start);
                    itemIconIv.setVisibility(View.VISIBLE);
                    itemIconIv.setOnClickListener(new OnClickEvent(pos,data.gindex,data.idRecord,
                            data.groupName,data.groupId,data.title, false));

                    // Long press is offered only for a startable game, and it reports through
                    // onClickLongItem.
                    searchLl.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if(event!=null){
                                event.onClickLongItem(pos,data.gindex,data.idRecord,data.groupId);
                            }
                            // Returning true consumes the long press, so no click follows on
                            // release.
                            return true;
                        }
                    });
                    //先调用手动触发一次事件
                    itemstartLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                itemIconIv.callOnClick();
                            }
                        }
                    });
                }

            }
        }
    }

    /*
        查看下载
     */
    public class DownQueueViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.down_progress_pb)
        ProgressBar downProgressPb;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_img_shade)
        ImageView itemImgShade;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.task_count_tv)
        TextView taskCountTv;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.search_game_sign)
        ImageView searchGameSign;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.task_count_rl)
        RelativeLayout taskCountRl;

        public DownQueueViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * pos selects both the name array and the queue entry whose type decides the status text.
         * The adapter always passes 0 here.
         */
        public void setData(int pos) {
            OLog.d(TAG,"pos:"+pos);
            itemNameTv.setText( OrgUtils.getString(context,R.string.see_cache));
            // The number of queued downloads comes from the size of getDownGameList. The header is
            // shown only when that size is above zero.
            int downGameCount=DownManager.NewInstance().getDownGameList().size();
            if(downGameCount>0){

                // Full-width layout and visibility are restored here because the empty branch
                // below collapses this same holder to 0 by 0.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.VISIBLE);


                itemImgShade.setImageResource(R.drawable.xml_gamedownq_yg_bg);
                itemContext1Tv.setVisibility(View.VISIBLE);
                itemContext3Tv.setVisibility(View.VISIBLE);
                itemContext4Tv.setVisibility(View.VISIBLE);
                downProgressPb.setVisibility(View.VISIBLE);
                taskCountRl.setVisibility(View.VISIBLE);
                itemImg.setVisibility(View.VISIBLE);
                taskCountTv.setText(String.valueOf(downGameCount));


                // The code reads indexes 0 to 4 of this array: 0 is the text for itemContext1Tv, 1
                // is the progress, 2 and 3 are two further texts, and 4 is the image title. A null
                // array stops the update after the count is set.
                String[] arr=DownManager.NewInstance().getDownGameName(pos);
                if(arr==null){
                    return;
                }

                if(arr[0]!=null){
                    itemContext1Tv.setText(arr[0]);
                }


                // Only strings made of digits are parsed. For example, "45" sets the bar to 45.
                if(arr[1]!=null&& TextUtils.isDigitsOnly(arr[1])){
                    int progress=Integer.valueOf(arr[1]) ;
                    downProgressPb.setProgress(progress);
                }


                if(arr[2]!=null){
                    itemContext4Tv.setText(arr[2]);
                }
                if(arr[3]!=null){
                    itemContext3Tv.setText(arr[3]);
                }

                //图片
                if(arr[4]!=null){
                    ImageLoad.getInstance().loadImage(context, 1, arr[4], itemImg, false);
                }


                // type 2: paused, type 1: downloading, type 3: waiting for a non-mobile network
                if(DownManager.NewInstance().getDownGameList().get(pos).type==2){
                    // The paused state replaces the status text just taken from arr[3] with the
                    // pause text, shown in grey.
                    itemContext3Tv.setText( OrgUtils.getString(context, R.string.pause_ing));
                    itemContext3Tv.setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
                }else if(DownManager.NewInstance().getDownGameList().get(pos).type==1){

                    if(arr[3]!=null){
                        itemContext3Tv.setText(arr[3]);

                    }
                    itemContext3Tv.setTextColor(OrgUtils.getColor(R.color.orange_2));

                }else if(DownManager.NewInstance().getDownGameList().get(pos).type==3) {

                    // Waiting for a non-mobile network changes the row title, not the status line,
                    // which keeps the arr[3] text.
                    itemNameTv.setText(OrgUtils.getString(context, R.string.mobile_net_canot_dowmlaod));
                    itemContext3Tv.setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
                }
            }else{
                // With an empty queue, the header switches to the "no task" look and then
                // collapses.
                itemImgShade.setImageResource(R.drawable.xml_gamedownq_ng_bg);
                itemContext1Tv.setVisibility(View.GONE);

                //状态
                itemContext3Tv.setVisibility(View.VISIBLE);
                itemContext4Tv.setVisibility(View.GONE);
                itemContext3Tv.setText( OrgUtils.getString(context, R.string.no_down_task));

                downProgressPb.setVisibility(View.GONE);
                downProgressPb.setProgress(0);
                taskCountRl.setVisibility(View.GONE);
                itemImg.setVisibility(View.GONE);

                // Zero size together with GONE hides the header, but getItemCount still counts it
                // as position 0.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.width = 0;
                params.height = 0;
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.GONE);


            }
            // The tap listener is set in both branches, so the header opens the queue whenever it
            // is visible.
            searchLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(event!=null){
                        event.onOpenDownQueue();
                    }
                }
            });
        }
    }


    public class OnClickEvent implements View.OnClickListener {
        /**
         * This is the minimum gap in milliseconds between two accepted start clicks.
         */
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        int pos = -1;//记录被点击的位置
        int gindex;
        String idRecord;
        String groupName;
        String groupId;
        String gName;
        boolean isWait;
        public OnClickEvent(int pos, int gindex,String idRecord,String groupName,String groupId,String title,
                            boolean isWait){
            this.pos = pos;
            this.gindex = gindex;
            this.idRecord = idRecord;
            this.groupName = groupName;
            this.groupId = groupId;
            this.gName = title;
            this.isWait = isWait;

        }

        @Override
        public void onClick(View v) {
            // One listener class serves both the icon and the row, and the view id decides which
            // callback fires.
            if (v.getId() == R.id.item_icon_iv) {


                if (event != null) {
                    long currentTime = System.currentTimeMillis();
                    // lastClickTime is static, so the 1000 ms window spans every row and every
                    // adapter. For example, a click at 5000 after an accepted one at 4500 is
                    // dropped, and the timestamp changes only when a click is accepted.
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        OLog.d(TAG,"onClickStartItem");
                        event.onClickStartItem(pos,gindex,idRecord,isWait,groupId);
                        lastClickTime=currentTime;
                    }else{
                        OLog.d(TAG,"onClickStartItem cancel");
                    }
                }
            } else if (v.getId() == R.id.search_ll) {

                if (event != null) {
                    // Row taps are not throttled, unlike the icon.
                    event.onClickItem(pos,gindex,idRecord,groupName,groupId, gName,v);

                }
            }

        }
    }

    /**
     * This is shared by all OnClickEvent instances and starts at 0, so the first click is always
     * accepted.
     */
    private static long lastClickTime=0;



    /**
     * Turns a "yyyy-MM-dd_HH:mm:ss" timestamp into relative text. The bounds are inclusive at the
     * top: 60000 ms gives just_amoment, 150000 ms gives "2" plus min_ago, and 7200000 ms gives "2"
     * plus hour_ago. A future time gives a negative difference and also falls into just_amoment.
     */
    public String timeToS(String str_time) {
        // The exact string "1000000000" yields empty text instead of a relative time.
        if (str_time.equals("1000000000"))
            return "";

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        Date time;
        String ago_time = "";
        try {
            time = sdf.parse(str_time);
            long cha = date.getTime() - time.getTime();
            if (cha <= 60000) {
                ago_time =OrgUtils.getString(context, R.string.just_amoment);
            } else if (60000 < cha && cha <= 3600000) {
                ago_time = (int) (cha / 60000) + "";
                ago_time =ago_time+OrgUtils.getString(context, R.string.min_ago);
            } else if (3600000 < cha && cha <= 86400000) {
                ago_time = (int) (cha / 3600000) + "";
                ago_time =ago_time+OrgUtils.getString(context, R.string.hour_ago);
            } else {
                ago_time = (int) (cha / 86400000) + "";
                ago_time = ago_time+OrgUtils.getString(context, R.string.day_ago);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ago_time = OrgUtils.getString(context, R.string.just_amoment);
        }
        return ago_time;
    }
}
