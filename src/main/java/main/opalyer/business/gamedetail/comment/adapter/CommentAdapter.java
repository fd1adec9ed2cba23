/*
 * Feeds a RecyclerView with comment rows for one game, optionally preceded by a header row and
 * always followed by one loading footer. getItemViewType picks one of three layout ids from
 * isNeedHead and the list size, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder shifts the position by one when the header is present, before
 * CommentHolder.setData indexes mCommentList. Row actions, footer binding and header taps all go
 * out through the CommentClickEvent given to setClickEvent. The list passed to the constructor is
 * held as is, and clear and setCommentList empty and extend that same object.
 */
package main.opalyer.business.gamedetail.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.friendly.palygame.data.PlayGameBadge;
import main.opalyer.business.gamedetail.comment.CommentUtils;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopCommentBadge;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopCommentWearBadge;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.rbrs.OColor;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, not a copy. clear, setCommentList and getCommentList all work on
     * this object, so changes made elsewhere appear on the next rebind.
     */
    private List<CommentBean> mCommentList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private CommentClickEvent mClickEvent;
    /**
     * Compared with each comment's uid to recognise the game's author. Such rows get the author
     * label and no flower icons. A logged-in user whose uid string equals this value also sees
     * operateLayout on every row.
     */
    private int authorId;
    private int gindex;
    /**
     * Must not be null, because setData calls size() on it for rows whose status is 2. When it is
     * empty, the fine-type button stays hidden.
     */
    private List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen;
    /**
     * When true, a header row takes position 0 and every comment moves one position down.
     */
    private boolean isNeedHead = false;
    /**
     * When true, hides the fine-comment buttons on status 2 rows, shows operateLayout and hides
     * pushToBlack.
     */
    private boolean isAssistant = false;

    /**
     * setData picks text colours from this array by index: 6 for the flower and wild-flower counts
     * and 4 for the reply time.
     */
    private int[] colors = {
            new OColor(229, 115, 46).GetColor(),
            new OColor(255, 108, 16).GetColor(),
            new OColor(58, 135, 149).GetColor(),
            new OColor(220, 138, 187).GetColor(),
            new OColor(230, 230, 230).GetColor(),
            new OColor(0, 0, 0).GetColor(),
            new OColor(253, 131, 145).GetColor()};

    /**
     * Builds the LayoutInflater once from context. That inflater is reused for every holder and
     * for the badge images added in setData.
     */
    public CommentAdapter(
            List<CommentBean> list, Context context,int authorId,List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen,int gindex,boolean isAssistant
    ){
        mCommentList = list;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.fineTypeListBeen = fineTypeListBeen;
        this.authorId=authorId;
        this.gindex = gindex;
        this.isAssistant = isAssistant;
    }

    /**
     * Replaces the type list and rebinds all rows, so fine-type buttons appear or disappear at
     * once.
     */
    public void setFineTypeListBeen(List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen) {
        this.fineTypeListBeen = fineTypeListBeen;
        notifyDataSetChanged();
    }

    /**
     * Unlike setFineTypeListBeen, this does not notify the adapter. The new value shows only as
     * rows are rebound.
     */
    public void setIsAssistant(boolean isAssistant) {
        this.isAssistant = isAssistant;
    }

    /**
     * Changes both the item count and the position-to-index mapping without notifying the adapter.
     * Set it before the adapter is attached, or follow it with notifyDataSetChanged.
     */
    public void setNeedHead(boolean needHead) {
        isNeedHead = needHead;
    }

    /**
     * Layout ids double as view types. With 3 comments and a header: position 0 is the header, 1
     * to 3 are comments, and 4 (size + 1) is the footer. Without a header: 0 to 2 are comments and
     * 3 (size) is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (isNeedHead){
            if (position == 0){
                return R.layout.comment_pager_head_title;
            }else {
                if (position == mCommentList.size() + 1){
                    return R.layout.recyclerview_loading_view;
                }else {
                    return R.layout.item_game_comments;
                }
            }
        }else {
            if (position == mCommentList.size()) {
                return R.layout.recyclerview_loading_view;
            }else {
                return R.layout.item_game_comments;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_game_comments){
            View view = mLayoutInflater.inflate(R.layout.item_game_comments, parent, false);
            return new CommentHolder(view);
        }else if (viewType == R.layout.recyclerview_loading_view){
            View view = mLayoutInflater.inflate(R.layout.recyclerview_loading_view, parent, false);
            return new LoadingHolder(view);
        }else {
            View view = mLayoutInflater.inflate(R.layout.comment_pager_head_title, parent, false);
            return new HeadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isNeedHead){
            if (holder instanceof CommentHolder){
                ((CommentHolder) holder).setData(position - 1);
            }else if(holder instanceof LoadingHolder){
                ((LoadingHolder)holder).setData();
            } else {
                ((HeadViewHolder) holder).setData();
            }
        }else {
            if (holder instanceof CommentHolder){
                ((CommentHolder) holder).setData(position);
            } else {
                ((LoadingHolder)holder).setData();
            }
        }

    }

    @Override
    public int getItemCount() {
        if (isNeedHead){
            return mCommentList.size() != 0 ? mCommentList.size() + 2 : 2;
        }else {
            return mCommentList.size() != 0 ? mCommentList.size() + 1 : 1;
        }
    }

    /**
     * Empties the shared list in place and always refreshes. Afterwards only the footer and, if
     * enabled, the header remain.
     */
    public void clear(){
        if (mCommentList != null && !mCommentList.isEmpty()){
            mCommentList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the current rows; any other page number appends. For example, page 1 with 20
     * items followed by page 2 with 20 items gives 40 rows. A null list throws from addAll.
     */
    public void setCommentList(List<CommentBean> list,int pager){
        if (pager == 1){
            mCommentList.clear();
        }
        mCommentList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so positions passed to CommentClickEvent callbacks can be looked up
     * here.
     */
    public List<CommentBean> getCommentList(){
        return mCommentList;
    }

    /**
     * Must be called before the footer is bound, because LoadingHolder.setData calls loadMore
     * without a null check. Only the header's click handler checks for null.
     */
    public void setClickEvent(CommentClickEvent clickEvent){
        mClickEvent = clickEvent;
    }

    /**
     * One comment row. Because RecyclerView reuses holders, setData has to reset every view state
     * it may have changed for an earlier comment.
     */
    public class CommentHolder extends RecyclerView.ViewHolder{

        /**
         * These fields are package-private so that CommentAdapter$CommentHolder$$ViewBinder, in
         * the same package, can assign and clear them.
         */
        @BindView(R.id.headImage)
        CircleImageView authorHead;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_user_runtime)
        TextView userRuntime;
        @BindView(R.id.tv_reply_time)
        TextView replyTime;
        @BindView(R.id.tv_comment_detail)
        TextView comment_detail;
        @BindView(R.id.tv_user_runtime_identity)
        TextView userRuntimeIdentity;
        @BindView(R.id.tv_user_send_flower)
        TextView sendFlowerTv;
        @BindView(R.id.iv_user_send_flower)
        ImageView sendFlowerImg;
        @BindView(R.id.tv_user_send_wildflower)
        TextView sendWildFlowerTv;
        @BindView(R.id.iv_user_send_wildflower)
        ImageView sendWildFlowerImg;
        @BindView(R.id.txt_prise_comment)
        TextView priseTxt;
        @BindView(R.id.img_prise_comment)
        ImageView priseImg;
        @BindView(R.id.ll_prise_comment)
        LinearLayout priseLayout;
        @BindView(R.id.iv_user_is_angleVip)
        ImageView isAngleVipImg;
        @BindView(R.id.reply_time_layout)
        LinearLayout replyTimeLayout;
        @BindView(R.id.tv_delete_comment)
        TextView deleteComment;
        @BindView(R.id.user_is_author)
        TextView uesrIsAuthor;
        @BindView(R.id.iv_user_is_columnist_author)
        ImageView authorIsColumnistImg;
        @BindView(R.id.img_headimage_title)
        ImageView authorHeadTitle;
        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;
        @BindView(R.id.operate_layout)
        LinearLayout operateLayout;
        @BindView(R.id.gameBadges)
        LinearLayout gameBadgesLayout;
        @BindView(R.id.tv_pull_to_black)
        TextView pushToBlack;
        @BindView(R.id.tv_reply_comment)
        TextView replyComment;
        @BindView(R.id.tv_is_fine_comment)
        TextView isFineComment;
        @BindView(R.id.tv_finetyte_comment)
        TextView finetype;
        @BindView(R.id.tv_ckeck_dialogue)
        TextView checkDialogue;
        @BindView(R.id.iv_game_badge)
        ImageView gameBadgeImg;
        @BindView(R.id.iv_authority_badge)
        ImageView authorityBadgeImg;
        @BindView(R.id.tv_user_phone_type)
        TextView phoneType;
        @BindView(R.id.view_hot_btm)
        View viewBtm;
        public CommentHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. The returned unbinder is not kept, so the views stay
            // bound for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns an empty string below 1,000,000. For 2,500,000, one = 2 and point_one =
         * 2,500,000 % 1000000 / 100000 = 5.
         */
        private String flowerFormat(int flowers) {
            String formatNum = "";
            if (flowers >= 1000000) {
                int one = flowers / 1000000;
                int point_one = flowers % 1000000 / 100000;

                // A tenths digit of 0 drops the decimal part. For example, 3,000,000 gives 3
                // followed only by the million string.
                if (point_one != 0) {
                    formatNum = one + OrgUtils.getString(R.string.detail_point) + point_one + OrgUtils.getString(R.string.detail_million);
                } else {
                    formatNum = one + OrgUtils.getString(R.string.detail_million);
                }
            }
            return formatNum;
        }

        /**
         * position is an index into mCommentList, already shifted for the header by
         * onBindViewHolder. The listeners capture it, so callbacks receive the index this row had
         * when it was bound.
         */
        public void setData(final int position){
            final CommentBean data  = mCommentList.get(position);
            // For the logged-in user's own comment, the head image comes from their current
            // facePath instead of the avatar stored with the comment.
            if (MyApplication.userData.login != null && MyApplication.userData.login.isLogin&&MyApplication.userData.login.uid.equals(""+data.uid)) {
                ImageLoad.getInstance().loadImage(mContext, ImageLoad.USER_HEAD_COVER, MyApplication.userData.login.facePath, authorHead, true);
            } else {
                ImageLoad.getInstance().loadImage(mContext, ImageLoad.USER_HEAD_COVER, data.avatar, authorHead, true);
            }
            // The pendant frame is hidden whenever the comment has none, so a reused row does not
            // keep the previous user's frame.
            if(!TextUtils.isEmpty(data.pendantImage)){
                authorHeadTitle.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(mContext,ImageLoad.PENDANT_TITLE,data.pendantImage,authorHeadTitle,true);
            }else{
                authorHeadTitle.setVisibility(View.GONE);
            }
            if (userName != null){
                userName.setText(data.username);
                String userNameStr = data.username;
                // The icons and counts are switched off first so that state from a reused row
                // never carries over. The steps below turn on only what this comment needs.
                isAngleVipImg.setVisibility(View.GONE);
                authorIsColumnistImg.setVisibility(View.GONE);
                sendFlowerImg.setVisibility(View.GONE);
                sendWildFlowerImg.setVisibility(View.GONE);
                sendFlowerTv.setVisibility(View.GONE);
                sendWildFlowerTv.setVisibility(View.GONE);
                // Status 2 rows offer cancelling and send operate opt 3; other rows offer adding
                // and send opt 2. Opt 0 comes from pushToBlack and opt 1 from deleteComment, so
                // CommentClickEvent.operate must keep these four codes distinct.
                if (data.status == 2) {
                    isFineComment.setText(OrgUtils.getString(R.string.cancel_fine_comment));
                    isFineComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickEvent.operate(position, 3);
                        }
                    });
                    finetype.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickEvent.showFineType(data.cid,position);
                        }
                    });
                    // Assistants see neither button on status 2 rows. For everyone else, the
                    // fine-type button appears only when at least one type exists.
                    if ( isAssistant) {
                        isFineComment.setVisibility(View.GONE);
                        finetype.setVisibility(View.GONE);

                    }else {
                        isFineComment.setVisibility(View.VISIBLE);
                        if (fineTypeListBeen.size() == 0) {
                            finetype.setVisibility(View.GONE);

                        }else {
                            finetype.setVisibility(View.VISIBLE);

                        }
                    }
                } else {
                    // On rows whose status is not 2, the add button is shown whatever isAssistant
                    // is, and the fine-type button is hidden.
                    finetype.setVisibility(View.GONE);
                    isFineComment.setVisibility(View.VISIBLE);
                    isFineComment.setText(OrgUtils.getString(R.string.add_fine_comment));
                    isFineComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickEvent.operate(position, 2);
                        }
                    });
                }

                // A blacklisted row shows a fixed label and has its listener removed, so a reused
                // view cannot send operate(position, 0) again.
                if (data.isBlack){
                    pushToBlack.setText(OrgUtils.getString(R.string.black_number));
                    pushToBlack.setOnClickListener(null);
                } else {
                    pushToBlack.setText(OrgUtils.getString(R.string.introduce_game_comment_pull_ablck));
                    pushToBlack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickEvent.operate(position,0);
                        }
                    });
                }

                // Likewise, a deleted comment shows a fixed label with no listener, so
                // operate(position, 1) is only possible while isDElete is false.
                if (data.isDElete){
                    deleteComment.setText(OrgUtils.getString(R.string.have_delete));
                    deleteComment.setOnClickListener(null);
                }else {
                    deleteComment.setText(OrgUtils.getString(R.string.introduce_game_comment_delete));
                    deleteComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickEvent.operate(position,1);
                        }
                    });
                }
                //为礼物品Icon设置可见性
                if(data.giveFlower != 0 || data.giveWildFlower/100.0 != 0){
                    sendFlowerImg.setVisibility(View.VISIBLE);
                    sendWildFlowerImg.setVisibility(View.VISIBLE);
                    sendFlowerTv.setVisibility(View.VISIBLE);
                    sendWildFlowerTv.setVisibility(View.VISIBLE);
                }

                // ReadCache loads the cached flower count for this comment's gindex.
                // freshFlowerNum is its text form, which is checked below before it is parsed.
                SendFlowerByMeBean sendFlowerByMeBean = new SendFlowerByMeBean();
                sendFlowerByMeBean.ReadCache(data.gindex);
                String freshFlowerNum = StringUtils.numberToStr(sendFlowerByMeBean.freshFlowerNum);
                // The viewer's own comment is recognised only for a logged-in user.
                final boolean isOwnComment = MyApplication.userData.login != null && MyApplication.userData.login.isLogin && MyApplication.userData.login.uid.equals("" + data.uid);
                // The own-comment case enters even with giveFlower 0, because the cached count may
                // be larger. Traced: cache 30 and giveFlower 20 shows 30; cache 10 and giveFlower
                // 20 shows 20; cache 10 and giveFlower 0 shows 10. Other users' comments always
                // show data.giveFlower.
                if (data.giveFlower !=0 || isOwnComment) {
                    sendFlowerImg.setVisibility(View.VISIBLE);
                    sendFlowerTv.setVisibility(View.VISIBLE);
                    int giveFlowerNum;
                    if (!TextUtils.isEmpty(freshFlowerNum) && SynopsisUtils.isChangeNmber(freshFlowerNum)) {
                        int freshFlowerNumInt = Integer.valueOf(freshFlowerNum);
                        if (isOwnComment) {
                            if (freshFlowerNumInt >= data.giveFlower) {
                                giveFlowerNum = freshFlowerNumInt;
                            } else {
                                if (data.giveFlower != 0) {
                                    giveFlowerNum = data.giveFlower;
                                } else {
                                    giveFlowerNum = 0;
                                    sendFlowerImg.setVisibility(View.GONE);
                                    sendFlowerTv.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (data.giveFlower != 0) {
                                giveFlowerNum = data.giveFlower;
                            } else {
                                giveFlowerNum = 0;
                                sendFlowerImg.setVisibility(View.GONE);
                                sendFlowerTv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // When the cached text is unusable, giveFlowerNum falls back to
                        // data.giveFlower and stays 0 when that is 0.
                        giveFlowerNum = 0;
                        if (!isOwnComment || giveFlowerNum < data.giveFlower) {
                            if (data.giveFlower != 0) {
                                giveFlowerNum = data.giveFlower;
                            } else {
                                sendFlowerImg.setVisibility(View.GONE);
                                sendFlowerTv.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Whichever branch ran above, a final count of 0 hides both the flower icon
                    // and its text.
                    if(giveFlowerNum == 0){
                        sendFlowerImg.setVisibility(View.GONE);
                        sendFlowerTv.setVisibility(View.GONE);
                    }
                    // The count is scaled by 100 before the check, so counts from 10,000 up use
                    // flowerFormat. For example, 25,000 becomes 2,500,000 and formats with one = 2
                    // and point_one = 5. A count of 9,999 goes through numberToStr instead.
                    if((int) (giveFlowerNum * 100.0F) >= 1000000){
                        sendFlowerTv.setText(flowerFormat((int) (giveFlowerNum * 100.0F)));
                    }else {
                        sendFlowerTv.setText(StringUtils.numberToStr(giveFlowerNum));
                    }
                    sendFlowerTv.setTextColor(colors[6]);
                } else {
                    sendFlowerImg.setVisibility(View.GONE);
                    sendFlowerTv.setVisibility(View.GONE);
                }
                // giveWildFlower is divided by 100 before display, so a stored 250 reaches
                // getStrWilde as 2.5. Any non-zero value shows the pair.
                if(data.giveWildFlower / 100.0 != 0){
                    sendWildFlowerImg.setVisibility(View.VISIBLE);
                    sendWildFlowerTv.setVisibility(View.VISIBLE);
                    sendWildFlowerTv.setText(CommentUtils.getStrWilde(data.giveWildFlower/100.0F));
                    sendWildFlowerTv.setTextColor(colors[6]);
                }else {
                    sendWildFlowerImg.setVisibility(View.GONE);
                    sendWildFlowerTv.setVisibility(View.GONE);
                }
                // These flags capture the final visibility after the flower logic. fineVisible
                // tracks the flower count, wildflowerVisible tracks the wild-flower count, and
                // flowerVisible records whether the VIP icon ended up shown.
                boolean flowerVisible = false;
                boolean fineVisible = false;
                boolean wildflowerVisible = false;
                if (sendWildFlowerTv.getVisibility() == View.VISIBLE) {
                    wildflowerVisible = true;
                }
                if (sendFlowerTv.getVisibility() == View.VISIBLE) {
                    fineVisible = true;
                }
                //Vip显示规则
                if (data.silverVip >= 1) {
                    // A name longer than 10 characters with both counts visible gets no VIP icon.
                    // Otherwise the icon shows and flowerVisible is set for the name rule below.
                    if(userNameStr.length()>10&&wildflowerVisible&&fineVisible){
                        isAngleVipImg.setVisibility(View.GONE);
                    }else {
                        isAngleVipImg.setVisibility(View.VISIBLE);
                        flowerVisible = true;
                    }
                }

                //专栏作家显示规则
                if (data.authorFlag >= 2) { //专栏作家
                    if(userNameStr.length()>10&&wildflowerVisible&&fineVisible){
                        authorIsColumnistImg.setVisibility(View.GONE);
                    }else {
                        authorIsColumnistImg.setVisibility(View.VISIBLE);
                    }
                }
                // Read only after the columnist rule has run, so the name rule below sees that
                // rule's outcome.
                boolean columnistVisible = authorIsColumnistImg.getVisibility() == View.VISIBLE;

                //用户名显示规则
                if(userNameStr.length()>10&&(wildflowerVisible||fineVisible||flowerVisible||columnistVisible)){
                    String newUserName = userNameStr.substring(0,10);
                    userName.setText(newUserName);
                }

                if (data.authorAassistant == 1){
                    uesrIsAuthor.setText(OrgUtils.getString(R.string.assisant));
                }
            }

            String runtime = data.runtime;

            // An empty runtime clears the online-time line; otherwise the line shows the
            // online_time string followed by the runtime.
            if (runtime.equals("")){
                userRuntime.setText("");
            }else {
                userRuntime.setText(OrgUtils.getString(R.string.online_time) + " " + runtime);
            }

            // The first match wins, in this order: author, then superLv of at least 1, then
            // authorAassistant of 1. Author and superLv rows lose both online-time lines.
            // Assistant rows move the online time into userRuntimeIdentity. All other rows keep
            // userRuntime and get an empty label.
            if (authorId == data.uid){
                uesrIsAuthor.setText(OrgUtils.getString(R.string.tv_text_author));
                userRuntime.setText("");
                userRuntimeIdentity.setText("");
            } else if(data.superLv >= 1){
                uesrIsAuthor.setText(OrgUtils.getString(R.string.edit_text));
                userRuntime.setText("");
                userRuntimeIdentity.setText("");
            } else if(data.authorAassistant == 1){
                uesrIsAuthor.setText(OrgUtils.getString(R.string.assisant));
                userRuntime.setText("");
                if (!runtime.equals("")){
                    userRuntimeIdentity.setText(OrgUtils.getString(R.string.online_time) + " " + runtime);
                }
            }else {
                uesrIsAuthor.setText("");
                userRuntimeIdentity.setText("");
            }

            //身份标示显示规则
            if(TextUtils.isEmpty(uesrIsAuthor.getText().toString())){
                // INVISIBLE keeps an empty label's space in the layout, while the two online-time
                // lines below collapse with GONE.
                uesrIsAuthor.setVisibility(View.INVISIBLE);
            }else {
                uesrIsAuthor.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(userRuntime.getText().toString())){
                userRuntime.setVisibility(View.GONE);
            }else {
                userRuntime.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(userRuntimeIdentity.getText().toString())){
                userRuntimeIdentity.setVisibility(View.GONE);
            }else {
                userRuntimeIdentity.setVisibility(View.VISIBLE);
            }

            //编辑删除操作权限
            if(MyApplication.userData.login.uid.equals(StringUtils.numberToStr(authorId))){
                // Shown when the logged-in uid equals authorId as a string. This block only ever
                // turns operateLayout on.
                operateLayout.setVisibility(View.VISIBLE);
            }
            // Assistants get the operate row but not the blacklist button.
            if (isAssistant){
                operateLayout.setVisibility(View.VISIBLE);
                pushToBlack.setVisibility(View.GONE);
            }
            if (replyTime != null){
                // addTime is converted to a string and formatted by CommentUtils.getReplyMsg.
                replyTime.setText(CommentUtils.getReplyMsg(data.addTime + ""));
                replyTime.setTextColor(colors[4]);
            }
            String str = data.content;
            // Content containing the replay_me string marks the comment as part of a dialogue. The
            // visibility chosen here also decides the type that the item click sends.
            if(str.contains(OrgUtils.getString(R.string.replay_me))){
                checkDialogue.setVisibility(View.VISIBLE);
            }else {
                checkDialogue.setVisibility(View.GONE);
            }
            checkDialogue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickEvent.checkDialog(data.cid);
                }
            });
            comment_detail.setText(str);
            String devicType = data.deviceType;
            // strMontgeStr joins the come_from_someone prefix with deviceType. If the result
            // equals the prefix alone, deviceType added nothing and the line is hidden.
            phoneType.setText(StringUtils.strMontgeStr(OrgUtils.getString(R.string.come_from_someone), devicType));
            if (phoneType.getText().equals(OrgUtils.getString(R.string.come_from_someone))){
                phoneType.setVisibility(View.GONE);
            }else {
                phoneType.setVisibility(View.VISIBLE);
            }
            //游戏评论者为本游戏作者时，鲜花，野花图标不显示
            if(data.uid==authorId){
                sendFlowerImg.setVisibility(View.GONE);
                sendWildFlowerImg.setVisibility(View.GONE);
                sendFlowerTv.setVisibility(View.GONE);
                sendWildFlowerTv.setVisibility(View.GONE);
            }
            replyComment.setText(OrgUtils.getString(R.string.reply_text));
            // Replying passes the comment's username, cid and uid, so the listener can address the
            // reply without looking the row up.
            replyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickEvent.replyComment(data.username,data.cid,data.uid);
                }
            });

            //个人标识徽章显示规则
            if(data.systemWearBadge!=null&&!TextUtils.isEmpty(data.systemWearBadge)){
                // The icon is loaded from systemWearBadge. A tap opens PopCommentWearBadge only
                // when the systemBadge object is present; otherwise the tap does nothing.
                authorityBadgeImg.setVisibility(View.VISIBLE);

                ImageLoad.getInstance().loadImage(mContext,ImageLoad.BADGE_COVER,data.systemWearBadge,authorityBadgeImg,false);
                authorityBadgeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.systemBadge!=null){
                            new PopCommentWearBadge(mContext,data.systemBadge,data.gindex,0).ShowDialog();
                        }
                    }
                });
            }else {
                authorityBadgeImg.setVisibility(View.GONE);
            }

            // Same rule for the game badge: the gameWearBadge image decides visibility, and the
            // gameBadge object decides whether a tap opens the popup.
            if(data.gameWearBadge!=null&&!TextUtils.isEmpty(data.gameWearBadge)){
                gameBadgeImg.setVisibility(View.VISIBLE);

                ImageLoad.getInstance().loadImage(mContext,ImageLoad.BADGE_COVER,data.gameWearBadge,gameBadgeImg,false);
                gameBadgeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.gameBadge!=null) {
                            new PopCommentWearBadge(mContext, data.gameBadge,data.gindex,0).ShowDialog();
                        }
                    }
                });
            }else {
                gameBadgeImg.setVisibility(View.GONE);
            }


            // mCurrentBadges must not be null. An empty list hides the badge column entirely.
            final int arraySize = data.mCurrentBadges.size();
            if (arraySize == 0){
                gameBadgesLayout.setVisibility(View.GONE);
            }else {
                // Top padding follows the lowest visible line in the identity column. It is 15dp
                // under the online time, 25dp under userRuntimeIdentity, 5dp under the label
                // alone, and 0 otherwise.
                if (userRuntime.getVisibility() == View.VISIBLE){
                    gameBadgesLayout.setPadding(0, SizeUtils.dp2px(mContext,15),0,0);
                }else {
                    if (userRuntimeIdentity.getVisibility() == View.VISIBLE){
                        gameBadgesLayout.setPadding(0, SizeUtils.dp2px(mContext,25),0,0);
                    }else {
                        if (uesrIsAuthor.getVisibility() == View.VISIBLE){
                            gameBadgesLayout.setPadding(0, SizeUtils.dp2px(mContext,5),0,0);
                        }else {
                            gameBadgesLayout.setPadding(0,0,0,0);
                        }
                    }
                }


                gameBadgesLayout.setVisibility(View.VISIBLE);
                // The column is cleared first because the holder is reused. Without this, badges
                // from the previous comment would stay and the new ones would be appended after
                // them.
                gameBadgesLayout.removeAllViewsInLayout();

                for (int i = 0; i < arraySize; i++) {
                    final PlayGameBadge bean = data.mCurrentBadges.get(i);
                    // Inflated with a null parent, so the LayoutParams set next are the ones used.
                    // Each badge is 25dp square with a 5dp bottom margin and is centred
                    // horizontally.
                    ImageView view = (ImageView) mLayoutInflater.inflate(R.layout.wear_badge_image, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(mContext, 25), SizeUtils.dp2px(mContext, 25));
                    params.setMargins(0, 0, 0, SizeUtils.dp2px(mContext, 5));
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    view.setLayoutParams(params);
                    ImageLoad.getInstance().loadImage(mContext, ImageLoad.BADGE_COVER, bean.medalPic, view, true);

                    // Each listener captures its own bean, so a tap shows the badge that was
                    // tapped.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new PopCommentBadge(mContext,bean).ShowDialog();
                        }
                    });
                    gameBadgesLayout.addView(view);
                }
            }

            // The item click sends type 1 when the dialogue link is visible and type 0 otherwise,
            // with the bind-time list index.
            mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkDialogue.getVisibility() == View.GONE){
                        mClickEvent.itemClick(position,0);
                    }else {
                        mClickEvent.itemClick(position,1);
                    }

                }
            });

        }
    }

    /**
     * Footer holder. Every bind hands the listener this footer's progress bar and text to update
     * while the next page loads.
     */
    class LoadingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        @BindView(R.id.loading_text)
        TextView mText;

        LoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs each time the footer is bound, so loadMore can fire repeatedly as the user scrolls.
         * The listener must tolerate a new call while an earlier load is still running.
         */
        public void setData(){
            mClickEvent.loadMore(mProgress,mText);
        }

    }

    /**
     * Header row shown only when isNeedHead is true. Its single view leads to the fine-comment
     * list.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.jump_fine_comment_ll)
        LinearLayout mJumpFineCommentLl;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(){
            mJumpFineCommentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The only handler here that checks mClickEvent for null. After calling
                    // jumpFineComment, it reports the click through OrgSensors, using the preset
                    // property map plus two fixed entries.
                    if (mClickEvent != null){
                        mClickEvent.jumpFineComment();
                        HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                        map.put("$element_content","全部");
                        map.put("profile_name","精评");
                        OrgSensors.elementActiveClick(v,map);
                    }
                }
            });
        }
    }

    /**
     * Positions passed to these callbacks are indices into mCommentList, not adapter positions.
     * operate receives opt codes 0 to 3 as set in CommentHolder.setData, and itemClick receives
     * type 0 or 1.
     */
    public interface CommentClickEvent{
        void  loadMore(ProgressBar progressBar,TextView textView);
        void operate(int position,int opt);
        void checkDialog(int reCid);
        void clickPrice(int position,int gid,int here);
        void showFineType(int cid,int position);
        void replyComment(String name,int cid,int uid);
        void itemClick(int position,int type);
        void jumpFineComment();
    }

}
