/*
 * Binds comments into RecyclerView rows followed by a single footer row. The row's layout id
 * doubles as its view type. getItemViewType picks the footer layout for the last position and a
 * landscape or portrait comment layout otherwise, and onCreateViewHolder inflates that id directly
 * and chooses PopCommVH or LoadMoreVH from it. Each time the footer is bound it forwards its
 * progress bar and text to the PopCommEvent listener, which is how the hosting screen knows to
 * load more. addList appends a page at the end, while addData puts one comment at the top.
 */
package engine.game.popLayout.comment.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.gamedetail.comment.data.CommentBean;

public class PopCommAdapter extends RecyclerView.Adapter {

    /**
     * Holds only comments, not the footer, so adapter positions 0 to size-1 map straight to list
     * indices.
     */
    private List<CommentBean> mList;
    private Context context;
    private boolean isLand;
    /**
     * Compared with each comment's uid to decide whether the commenter gets the author label and
     * whether their flower counts are hidden.
     */
    private int userId;
    private PopCommEvent event;

    public PopCommAdapter(Context context, PopCommEvent event, boolean isLand, int userId){
        this.context = context;
        this.event = event;
        this.isLand = isLand;
        this.userId = userId;
        mList = new ArrayList<>();
    }

    public void addData(CommentBean bean) {
        mList.add(0,bean);
        notifyDataSetChanged();
    }

    public void addList(List<CommentBean> list) {
        if (list !=null){
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        // One extra slot for the footer, so even an empty list shows one row, and binding that row
        // can trigger the first load.
        return mList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position==mList.size()?R.layout.home_first_rank_item_footer
                :isLand?R.layout.menu_pop_comm_item_land:R.layout.menu_pop_comm_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder !=null){
            if (holder instanceof LoadMoreVH){
                ((LoadMoreVH)holder).setData();
            } else {
                ((PopCommVH)holder).setData(position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView adds and lays out the
        // view itself.
        View view = LayoutInflater.from(context).inflate(viewType,parent,false);
        switch (viewType){
            case R.layout.menu_pop_comm_item_land:
            case R.layout.menu_pop_comm_item:
                return new PopCommVH(view);
            case R.layout.home_first_rank_item_footer:
                return new LoadMoreVH(view);
            default:
                return null;
        }
    }

    class PopCommVH extends RecyclerView.ViewHolder{
        LinearLayout usernameLl;
        private TextView usernameTv,commentText,userLv,userRuntime,timeText,userType,userSendFlowers,userSendWildFlowers,userIsAuthor;
        private ImageView userSendFlowersImg,userSendWildflowImg,authorFlag;
        private CircleImageView headImage;
        private ImageView badgeOne,badgeTwo;
        public PopCommVH(View view){
            super(view);
            headImage = (CircleImageView)view.findViewById(R.id.headImage);
            userIsAuthor = (TextView)view.findViewById(R.id.user_is_author);
            usernameTv = (TextView)view.findViewById(R.id.username);
            authorFlag = (ImageView)view.findViewById(R.id.author_flag);
            badgeOne = (ImageView)view.findViewById(R.id.badge_one);
            badgeTwo = (ImageView)view.findViewById(R.id.badge_two);
            userLv = (TextView)view.findViewById(R.id.user_lv);
            userSendFlowersImg = (ImageView)view.findViewById(R.id.user_send_flowers_img);
            userSendFlowers = (TextView)view.findViewById(R.id.user_send_flowers);
            userSendWildflowImg = (ImageView)view.findViewById(R.id.user_send_wildflow_img);
            userSendWildFlowers = (TextView)view.findViewById(R.id.user_send_wild_flowers);
            usernameLl = (LinearLayout)view.findViewById(R.id.username_ll);
            commentText = (TextView)view.findViewById(R.id.comment_text);
            userRuntime = (TextView)view.findViewById(R.id.user_runtime);
            timeText = (TextView)view.findViewById(R.id.time_text);
            userType = (TextView)view.findViewById(R.id.user_type);
        }

        /**
         * Fills one comment row. Holders are recycled, so most checks set text and visibility on
         * both branches, and nothing left over from a previously bound comment shows through.
         */
        public void setData(int position){
            if (position >=0 &&position<mList.size()){
                CommentBean bean = mList.get(position);
                ImageLoad.getInstance().loadImage(context,3,bean.avatar,headImage,true);
                // Names longer than 13 characters are cut; for example, a 20-character name shows
                // only its first 13.
                String userName = bean.username.length()>13?bean.username.substring(0,13):bean.username;
                usernameTv.setText(userName);
                userLv.setText("Lv."+bean.userLevelDsp);
                // Flower counts are hidden on the matching user's own comments.
                if (bean.giveFlower!=0&&userId!=bean.uid){
                    userSendFlowers.setVisibility(View.VISIBLE);
                    userSendFlowersImg.setVisibility(View.VISIBLE);
                    userSendFlowers.setText(bean.giveFlower+"");
                }else {
                    userSendFlowersImg.setVisibility(View.GONE);
                    userSendFlowers.setVisibility(View.GONE);
                }
                if (bean.giveWildFlower>0&&userId!=bean.uid){
                    userSendWildFlowers.setVisibility(View.VISIBLE);
                    userSendWildflowImg.setVisibility(View.VISIBLE);
                    int givewild = bean.giveWildFlower;
                    // giveWildFlower is shown divided by 100, and the decimal is dropped when it
                    // divides evenly: 300 shows 3, while 250 shows 2.5.
                    String wilder = givewild%100==0?(givewild/100)+"":Float.valueOf(givewild)/100+"";
                    userSendWildFlowers.setText(wilder);
                }else {
                    userSendWildFlowers.setVisibility(View.GONE);
                    userSendWildflowImg.setVisibility(View.GONE);
                }
                commentText.setText(bean.content);
                if(!bean.runtime.equals("")){
                    userRuntime.setText("在线时长："+bean.runtime);
                }else {
                    userRuntime.setText("");
                }
                timeText.setText(getMMDD(position));
                if(bean.deviceType.equals("")){
                    userType.setText("");
                }else {
                    userType.setText("来自："+bean.deviceType);
                }
                // Role label priority: a uid match comes first, then superLv of 1 or more, then
                // the assistant flag. The first two also blank the runtime text.
                if (userId == bean.uid){  //先判断作者
                    userIsAuthor.setText("作者");
                    userRuntime.setText("");
                }else {
                    if (bean.superLv>=1){
                        userIsAuthor.setText("编辑");
                        userRuntime.setText("");
                    }else {
                        if (bean.authorAassistant == 1){
                            userIsAuthor.setText("助理");
                        }else {
                            userIsAuthor.setText("");
                        }
                    }
                }
                // The label's visibility follows its text, so an empty label takes no space.
                if("".equals(userIsAuthor.getText().toString())){
                    userIsAuthor.setVisibility(View.GONE);
                }else{
                    userIsAuthor.setVisibility(View.VISIBLE);
                }
                // In portrait, when the runtime text ended up empty (no runtime, or an author or
                // editor), the device text moves into the runtime view. The separate device view
                // is blanked, and the check below then hides it.
                if(userRuntime.getText().toString().equals("") && !isLand){
                    userRuntime.setVisibility(View.VISIBLE);
                    if(!bean.deviceType.equals("")){
                        userRuntime.setText("来自："+bean.deviceType);
                    }else {
                        userRuntime.setText("");
                    }
                    userType.setText("");
                }
                if(userType.getText().toString().equals("")){
                    userType.setVisibility(View.GONE);
                }else{
                    userType.setVisibility(View.VISIBLE);
                }
                // The flag image appears only when authorFlag is 2 or higher.
                if (bean.authorFlag>=2){
                    authorFlag.setVisibility(View.VISIBLE);
                } else {
                    authorFlag.setVisibility(View.GONE);
                }
                // Badge loading is wrapped so that an exception here is only logged and the rest
                // of the row stays bound.
                try {
                    if (bean.gameWearBadge != null&& !"".equals(bean.gameWearBadge)){
                        badgeTwo.setVisibility(View.VISIBLE);
                        ImageLoad.getInstance().loadImage(context,2,bean.gameWearBadge,badgeTwo,true);
                    }else {
                        badgeTwo.setVisibility(View.GONE);
                    }
                    if (bean.systemWearBadge !=null &&!"".equals(bean.systemWearBadge)){
                        badgeOne.setVisibility(View.VISIBLE);
                        ImageLoad.getInstance().loadImage(context,2,bean.systemWearBadge,badgeOne,true);
                    }else {
                        badgeOne.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
        /**
         * Converts addTime from seconds to milliseconds and formats it. A comment from the current
         * year or later shows month-day and time, while an earlier one adds a two-digit year. Any
         * exception, such as a position outside the list, yields the unknown-time text.
         */
        public String getMMDD(int position){
            String timeStr = "";
            try{
                long commentTime = mList.get(position).addTime*1000L;
                Date date = new Date(commentTime);
                Date nowDate = new Date(System.currentTimeMillis());
                // getYear counts years since 1900 on both dates, so comparing them compares
                // calendar years.
                if(nowDate.getYear()<= date.getYear()){
                    SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
                    timeStr =df.format(commentTime);
                }else {
                    SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm");
                    timeStr =df.format(commentTime);
                }

            }catch (Exception e){
                e.printStackTrace();
                timeStr="时间未知";
            }
            return timeStr;
        }
    }
    class LoadMoreVH extends RecyclerView.ViewHolder{

        ProgressBar bar;
        TextView tv;
        public LoadMoreVH(View view) {
            super(view);
            bar = (ProgressBar)view.findViewById(R.id.footer_progressBar);
            tv = (TextView)view.findViewById(R.id.footer_tv);
        }
        /**
         * Runs on every bind of the footer, including rebinds after a data change; the listener
         * decides whether to actually send a request.
         */
        public void setData(){
            if (event!=null)
            event.loadMore(bar,tv);
        }
    }
    /**
     * Implemented by the hosting screen, which receives the footer's views so it can show progress
     * or end text in them.
     */
    public interface PopCommEvent{
        void loadMore(ProgressBar pb, TextView text);
    }
}
