/*
 * Feeds a RecyclerView with one of two people lists, chosen by type: users being followed
 * (FocusData.FollowBean) or followers (FollowMeData.FansBean). The rows are a header at position
 * 0, then one row per entry in datas, then a footer whose text follows lastType. The header shows
 * the total count or an empty message. The screen replaces the entries through setFocusData or
 * setFollowMeData, sets the total through setCount, and sets the footer state through
 * changeLastStatus. Every user action in a row, and each bind of the footer, is reported through
 * the FocusClicKEvent callback with the row's index into datas.
 */
package main.opalyer.business.myconcern.myconcencernedpeople;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusConstant;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FollowMeData;
import main.opalyer.business.myconcern.myconcencernedpeople.mvpfocuson.PresenterFocusOn;

public class FocusOnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private PresenterFocusOn mPresent;
    private LayoutInflater inflater;

    private int page;
    /**
     * Total shown in the header. The caller sets it, and it is separate from datas.size(), so a
     * partly loaded list can show a larger total.
     */
    private int count;
    private int type;       //1:focuslist, 2:followlist
    /**
     * Holds either FollowBean or FansBean entries. RecyclerHolder picks its rendering branch by
     * instanceof, so the setter called last decides how the rows look.
     */
    private List<Object> datas;
    private FocusClicKEvent clickEvent;

    /**
     * Starts in the loading state, so the first footer bind shows the spinner and the loading
     * text.
     */
    private int lastType =FocusConstant.LOAD_ING;        //0: loadMore,  1:loading, 2: loadend,   4: net fail

    /**
     * Only stores its arguments and the inflater. Because datas starts empty, only the header row
     * is shown until data arrives.
     */
    public FocusOnAdapter(Context context, PresenterFocusOn present, int page, int count, FocusClicKEvent clickEvent, int type){
        this.mContext = context;
        this.mPresent = present;
        this.page = page;
        this.count = count;
        this.clickEvent = clickEvent;
        this.type = type;

        datas = new ArrayList<Object>();
        inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * Stores the footer state that LoadHolder.setData reads and rebinds every row. That rebind
     * also makes the footer call loadMore again.
     */
    public void changeLastStatus(int type){
        lastType = type;
        notifyDataSetChanged();
    }


    /**
     * Returns the header total, not the number of rows or of loaded entries.
     */
    public int getCount(){
        return count;
    }


    @Override
    public int getItemCount() {
        int checkdata;
        // With n entries there are n+2 rows: the header at 0, entries at 1..n, and the footer at
        // n+1. For example, 3 entries give 5 rows with the footer at 4. An empty list gives a
        // single header row and no footer, so loadMore is not triggered.
        if(datas.size() > 0) {
            checkdata = datas.size()+2;
        }else{
            checkdata = 1;
        }
        return checkdata;
    }


    @Override
    public int getItemViewType(int position) {
        int type = FocusConstant.NOMARL_ITEM;
        // The footer test runs before the position 0 test. With an empty list, position 0 fails 0
        // >= 1 and falls through to the header case.
        if(position >= datas.size()+1){
            type = FocusConstant.LAST_ITEM;
        }else if(position == 0){
            type = FocusConstant.FIRST_ITEM;
        }else{
            type = FocusConstant.NOMARL_ITEM;
        }
        return type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entry rows receive position-1, so adapter position 1 maps to datas index 0 and the
        // header is skipped. Each holder is stored as its row's tag.
        if(holder instanceof LoadHolder){
            ((LoadHolder)holder).setData(position);
            holder.itemView.setTag(holder);

        }else if(holder instanceof RecyclerHolder){
            ((RecyclerHolder)holder).setData(position-1);
            holder.itemView.setTag(holder);
        }else if(holder instanceof FirstHolder){
            ((FirstHolder)holder).setData();
            holder.itemView.setTag(holder);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout: footer, header or entry row. Any other value,
        // including NOMARL_ITEM, falls to the entry layout.
        if(viewType == FocusConstant.LAST_ITEM){
            View loadView = inflater.inflate(R.layout.recycler_bottom,parent,false);
            return new LoadHolder(loadView);
        }else if(viewType == FocusConstant.FIRST_ITEM){
            View view = inflater.inflate(R.layout.fragment_focuslist_main_item_head,parent,false);
            return new FirstHolder(view);
        }else{
            View view = inflater.inflate(R.layout.fragment_focuslist_main_item,parent,false);
            return new RecyclerHolder(view);
        }
    }




    /**
     * Footer row that shows a progress bar and a status line for the paging state held in
     * lastType.
     */
    class LoadHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;

        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;

        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;

        public LoadHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @OnClick(R.id.rv_bottom_ll)
        @Override
        public void onClick(View v) {
        }


        /**
         * The position argument is not used; the text and the spinner depend only on lastType. A
         * value that matches none of the four constants leaves the previous text and spinner
         * visibility in place.
         */
        public void setData(int position){
            if(lastType == FocusConstant.LOAD_ING){
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.loading));

            }else if(lastType ==FocusConstant.LOAD_MORE){
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.record_detail_load_more));

            }else if(lastType == FocusConstant.LOAD_BUTTOM){
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.no_more_load));

            }else if(lastType == FocusConstant.LOAD_NET_FAILE){
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.net_not_good));

            }


            // Each bind of the footer asks the listener for the next page, so paging is driven by
            // the footer coming into view. The listener must tolerate repeated calls, because any
            // notifyDataSetChanged, including the one in changeLastStatus, can bind the footer
            // again.
            if(clickEvent != null){
                clickEvent.loadMore();
            }

        }

    }


    /**
     * Header row with a summary line and an image used for the empty state.
     */
    class FirstHolder extends RecyclerView.ViewHolder{
        private View view;
        private TextView txt;
        private ImageView imgNoView;

        public FirstHolder(View view) {
            super(view);
            this.view = view;

            txt = (TextView)view.findViewById(R.id.affocus_item_head_txt);
            imgNoView = (ImageView) view.findViewById(R.id.affocus_item_head_img);

        }

        /**
         * Reads the adapter's type and count, so it reflects whatever setCount stored before this
         * bind. With count 0 the header fills the parent's height and shows the centered empty
         * message and the image. Otherwise it wraps its content, hides the image and left-aligns
         * the count text. A type other than 1 or 2 leaves the header unchanged.
         */
        public void setData(){
            if(type == 1){
                if(count == 0){
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(layoutParams);
                    txt.setGravity(Gravity.CENTER);
                    txt.setText(OrgUtils.getString(R.string.focuslist_item_nofocuson));
                    imgNoView.setVisibility(View.VISIBLE);
                }else{
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(layoutParams);
                    imgNoView.setVisibility(View.GONE);
                    txt.setGravity(Gravity.LEFT);
                    // The count goes between two string resources. For example, count 12 gives
                    // title1 + "12" + title2.
                    txt.setText(OrgUtils.getString(R.string.focuslist_title_focusontitle1)+String.valueOf(count)+OrgUtils.getString(R.string.focuslist_title_focusontitle2));
                }
            }else if(type == 2){
                if(count == 0){
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(layoutParams);
                    txt.setGravity(Gravity.CENTER);
                    txt.setText(OrgUtils.getString(R.string.focuslist_item_nofollowme));
                    imgNoView.setVisibility(View.VISIBLE);
                }else{
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(layoutParams);
                    imgNoView.setVisibility(View.GONE);
                    txt.setVisibility(View.VISIBLE);
                    txt.setGravity(Gravity.LEFT);
                    // The follower header puts the number first and adds a single suffix string
                    // after it.
                    txt.setText(String.valueOf(count)+OrgUtils.getString(R.string.focuslist_title_focusontitle3));
                }
            }


        }


    }





    //展示数据
    class RecyclerHolder extends RecyclerView.ViewHolder {

        /**
         * Views of one entry row, looked up once per holder and reused as the RecyclerView
         * recycles the row for other entries.
         */
        private CircleImageView imgHead;
        private TextView txtName;
        private ImageView imgVip;
        private ImageView imgSystem;
        private ImageView imgGame;
        private TextView txtLV;
        private TextView txtPlayed;
        private TextView txtSend;
        private TextView txtFocus;
        private LinearLayout llFocus;

        public RecyclerHolder(View categoryView) {
            super(categoryView);

            imgHead = (CircleImageView)categoryView.findViewById(R.id.affocusmain_item_headImage);
            txtName = (TextView)categoryView.findViewById(R.id.affocus_item_title);
            imgVip = (ImageView)categoryView.findViewById(R.id.affocus_item_angle_vip);
            imgSystem = (ImageView)categoryView.findViewById(R.id.affocus_item_angle_guanfang);
            imgGame = (ImageView)categoryView.findViewById(R.id.affocus_item_angle_game);
            txtLV = (TextView)categoryView.findViewById(R.id.affocus_item_lv);
            txtPlayed = (TextView)categoryView.findViewById(R.id.affocus_item_played);
            txtSend = (TextView)categoryView.findViewById(R.id.affocus_item_sended);
            txtFocus = (TextView)categoryView.findViewById(R.id.affocus_item_focus_txt);
            llFocus = (LinearLayout)categoryView.findViewById(R.id.affocus_item_focus_ll);
        }


        /**
         * The position is an index into datas, not an adapter position. A holder can be reused for
         * another entry, so every branch sets each view's visibility, text and listener both ways,
         * and nothing from the previous entry carries over.
         */
        public void setData(final int position){
            if(position < datas.size()){ //positions outside the current list are ignored
                if(datas.get(position) instanceof FocusData.FollowBean) {       //focuslist
                    final FocusData.FollowBean data = (FocusData.FollowBean) datas.get(position);
                    String uname;
                    // Names longer than 7 characters are cut to their first 7, with no ellipsis.
                    // For example, a 10-character name shows only its first 7 characters.
                    if (data.getUname().length() > 7) {
                        uname = data.getUname().substring(0, 7);
                    } else {
                        uname = data.getUname();
                    }
                    txtName.setText(uname);

                    ImageLoad.getInstance().loadImage(mContext, 3, data.getAvatar(), imgHead, true);

                    // An author level of 2 or more shows the VIP mark. For example, 1.5 hides it.
                    float level = Float.valueOf(data.getAuthor_level());
                    if(level >= 2){
                        imgVip.setVisibility(View.VISIBLE);
                    }else{
                        imgVip.setVisibility(View.GONE);
                    }

                    if(data.getBadge() != null){        //判断是否是勋章，不是则要隐藏
                        if(data.getBadge().getSystem() != null){
                            imgSystem.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(data.getBadge().getSystem().getBig_pic())) {
                                ImageLoad.getInstance().loadImage(mContext, 2, data.getBadge().getSystem().getBig_pic(), imgSystem, true);
                            }
                        }else{
                            // The game mark is hidden here as well, but the game check just below
                            // shows it again when a game badge exists. So the game mark ends up
                            // visible exactly when getGame() is non-null.
                            imgSystem.setVisibility(View.GONE);
                            imgGame.setVisibility(View.GONE);
                        }

                        if(data.getBadge().getGame() != null){      //游戏勋章
                            imgGame.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(data.getBadge().getGame().getBig_pic())) {
                                ImageLoad.getInstance().loadImage(mContext, 2, data.getBadge().getGame().getBig_pic(), imgGame, true);
                            }
                        }else{
                            imgGame.setVisibility(View.GONE);
                        }
                    }else{
                        imgSystem.setVisibility(View.GONE);
                        imgGame.setVisibility(View.GONE);
                    }

                    // The level text in the focus list starts with a space. The follower branch
                    // builds the same text without it.
                    txtLV.setText(" "+OrgUtils.getString(mContext, R.string.dialog_paymentmessage_lv)+data.getLevel());

                    // INVISIBLE keeps the played line's space in the layout. The sent line below
                    // uses GONE, so its space collapses.
                    if(data.getPlayed_count() > 0){
                        txtPlayed.setVisibility(View.VISIBLE);
                        String txt = OrgUtils.getString(R.string.focuslist_item_playedgame)+"  "+data.getPlayed_count();

                        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                        ForegroundColorSpan fgc = new ForegroundColorSpan(Color.rgb(70,71,73));
                        // Colors from character 6 to the end in rgb(70,71,73). For example, a
                        // 4-character label, two spaces and count 12 give 8 characters, so only
                        // "12" is colored. The text must be at least 6 characters long, or setSpan
                        // throws IndexOutOfBoundsException.
                        builder.setSpan(fgc,6,builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtPlayed.setText(builder);

                    }else{
                        txtPlayed.setVisibility(View.INVISIBLE);
                    }

                    if(data.getCheck_count() > 0){
                        String txt = OrgUtils.getString(R.string.focuslist_item_sendedgame)+"  "+data.getCheck_count();

                        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                        ForegroundColorSpan fgc = new ForegroundColorSpan(Color.rgb(70,71,73));
                        builder.setSpan(fgc,6,builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        txtSend.setText(builder);
                        txtSend.setVisibility(View.VISIBLE);
                    }else{
                        txtSend.setVisibility(View.GONE);
                    }

                    // In this list every entry is already followed, so the button always uses the
                    // grey style and only the label varies. Relation 4 shows the mutual label; any
                    // other value shows the followed label.
                    if(data.getRelation() == 4){
                        txtFocus.setText(OrgUtils.getString(R.string.focuslist_item_focuseachother));
                    }else{
                        txtFocus.setText(OrgUtils.getString(R.string.focuslist_item_focused));
                    }

                    llFocus.setBackgroundResource(R.drawable.xml_gamedetail_badge_status);
                    txtFocus.setTextColor(OrgUtils.getColor(R.color.text_color_9FA1A5));
                    // Clears any add icon left on the label from when this holder last showed a
                    // follower the user does not follow.
                    txtFocus.setCompoundDrawables(null, null, null, null);



                    // The listeners capture the datas index from this bind. They stay in step with
                    // the list because setFocusData and setFollowMeData rebind every row after
                    // changing it. badgePop gets 1 for the system mark and 2 for the game mark.
                    imgSystem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickEvent != null){
                                clickEvent.badgePop(position,1);
                            }
                        }
                    });

                    imgGame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickEvent != null){
                                clickEvent.badgePop(position,2);
                            }
                        }
                    });

                      /*跳转用户动态页*/
                    txtName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickEvent != null) {
                                clickEvent.intentToFriendly(position);
                            }
                        }
                    });

                    imgHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickEvent != null) {
                                clickEvent.intentToFriendly(position);
                            }
                        }
                    });

                      /*删除已关注*/
                    llFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickEvent != null) {
                                clickEvent.deleteFocusOn(position);
                            }
                        }
                    });


                }else if(datas.get(position) instanceof FollowMeData.FansBean){     //followlist
                    // Follower entries share the layout with followed entries but differ in two
                    // places. Their level text has no leading space, and their follow button
                    // depends on the relation.
                    FollowMeData.FansBean data = (FollowMeData.FansBean)datas.get(position);

                    String uname;
                    if(data.getUname().length() >7){
                        uname = data.getUname().substring(0,7);
                    }else{
                        uname = data.getUname();
                    }
                    txtName.setText(uname);

                    ImageLoad.getInstance().loadImage(mContext, 3,data.getAvatar(),imgHead,true);

                    float level = Float.valueOf(data.getAuthor_level());
                    if(level >= 2){
                        imgVip.setVisibility(View.VISIBLE);
                    }else{
                        imgVip.setVisibility(View.GONE);
                    }

                    if(data.getBadge() != null){    //判断是否有勋章，没有隐藏

                        if(data.getBadge().getSystem() != null){
                            imgSystem.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(data.getBadge().getSystem().getBig_pic())) {
                                ImageLoad.getInstance().loadImage(mContext, 2, data.getBadge().getSystem().getBig_pic(), imgSystem, true);
                            }
                        }else{
                            imgSystem.setVisibility(View.GONE);
                            imgGame.setVisibility(View.GONE);
                        }

                        if(data.getBadge().getGame() != null){      //游戏勋章
                            imgGame.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(data.getBadge().getGame().getBig_pic())) {
                                ImageLoad.getInstance().loadImage(mContext, 2, data.getBadge().getGame().getBig_pic(), imgGame, true);
                            }

                        }else{
                            imgGame.setVisibility(View.GONE);
                        }
                    }else{
                        imgSystem.setVisibility(View.GONE);
                        imgGame.setVisibility(View.GONE);
                    }

                    txtLV.setText(OrgUtils.getString(mContext,R.string.dialog_paymentmessage_lv)+data.getLevel());

                    if(data.getPlayed_count() > 0){
                        txtPlayed.setVisibility(View.VISIBLE);
                        String txt = OrgUtils.getString(R.string.focuslist_item_playedgame)+"  "+data.getPlayed_count();

                        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                        ForegroundColorSpan fgc = new ForegroundColorSpan(Color.rgb(70,71,73));
                        builder.setSpan(fgc,6,builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        txtPlayed.setText(builder);

                    }else{
                        txtPlayed.setVisibility(View.INVISIBLE);
                    }

                    if(data.getCheck_count() > 0){
                        String txt = OrgUtils.getString(R.string.focuslist_item_sendedgame)+"  "+data.getCheck_count();

                        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                        ForegroundColorSpan fgc = new ForegroundColorSpan(Color.rgb(70,71,73));
                        builder.setSpan(fgc,6,builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        txtSend.setText(builder);
                        txtSend.setVisibility(View.VISIBLE);
                    }else{
                        txtSend.setVisibility(View.GONE);
                    }

                    if(data.getRelation() == 4){       //relation =4代表已互相关注

                        // Mutual followers get the grey button, and a click on it calls
                        // deleteFocusOn.
                        txtFocus.setText(OrgUtils.getString(R.string.focuslist_item_focuseachother));
                        llFocus.setBackgroundResource(R.drawable.xml_gamedetail_badge_status);
                        txtFocus.setTextColor(OrgUtils.getColor(R.color.text_color_9FA1A5));
                        txtFocus.setCompoundDrawables(null, null, null, null);

                          /*删除已关注*/
                        llFocus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickEvent != null) {
                                    clickEvent.deleteFocusOn(position);
                                }
                            }
                        });

                    }else{

                        // Any other follower gets the white-text add button with an icon, and a
                        // click on it calls addFollowMeON.
                        txtFocus.setText(OrgUtils.getString(R.string.focuslist_item_focuson));
                        llFocus.setBackgroundResource(R.drawable.recent_visitor_attention_background);
                        txtFocus.setTextColor(OrgUtils.getColor(R.color.text_color_FFFFFF));

                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.affocusadd);
                        // setCompoundDrawables uses the drawable's own bounds, so the bounds are
                        // set to its minimum size first. Without bounds the icon would not be
                        // drawn.
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        txtFocus.setCompoundDrawables(drawable,null,null,null);

                          /*添加关注*/
                        llFocus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickEvent != null) {
                                    clickEvent.addFollowMeON(position);
                                }
                            }
                        });

                    }


                    imgSystem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickEvent != null){
                                clickEvent.badgePop(position,1);
                            }
                        }
                    });

                    imgGame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickEvent != null){
                                clickEvent.badgePop(position,2);
                            }
                        }
                    });

                      /*跳转用户动态页*/
                    txtName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickEvent != null) {
                                clickEvent.intentToFriendly(position);
                            }
                        }
                    });

                    imgHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickEvent != null) {
                                clickEvent.intentToFriendly(position);
                            }
                        }
                    });
                }

            }


        }
    }



    /**
     * Does not notify the RecyclerView. The header shows the new total only at its next bind, for
     * example after setFocusData or changeLastStatus.
     */
    public void setCount(int count){
        this.count = count;
    }


    /**
     * Replaces the whole list rather than appending to it, so a paging caller passes all loaded
     * entries each time. An empty list leaves only the header row, and a null list throws
     * NullPointerException from addAll.
     */
    public void setFocusData(List<FocusData.FollowBean> datalist){  //focus on data
        datas.clear();
        datas.addAll(datalist);
        notifyDataSetChanged();
    }



    /**
     * Same replace-and-refresh as setFocusData, but it fills datas with follower entries, which
     * switches the rows to the follower rendering branch.
     */
    public void setFollowMeData(List<FollowMeData.FansBean> datalist){
        datas.clear();
        datas.addAll(datalist);
        notifyDataSetChanged();
    }



    /**
     * Callbacks from the rows. Every position argument is an index into datas, already shifted
     * past the header.
     */
    public interface FocusClicKEvent{
        void loadMore();
        void addFollowMeON(int position);
        void deleteFocusOn(int position);
        void badgePop(int position, int type);          //type: 1.guanfang  2.game
        void intentToFriendly(int position);

    }





}
