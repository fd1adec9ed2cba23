/*
 * Supplies the rows of a RecyclerView comment list: an optional head row that leads to the
 * fine-comment page, one row per CommentBean, and a loading footer that is always last.
 * getItemViewType returns layout ids as view types, and onCreateViewHolder inflates by that id.
 * onBindViewHolder turns the adapter position into a list index, subtracting one when the head is
 * shown. The comment list is shared with the caller and changed in place by setCommentList and
 * clear. Taps and load-more requests go out through the one CommentClickEvent set with
 * setClickEvent. Binding the footer triggers loadMore, so paging is driven by the footer coming
 * into view.
 */
package main.opalyer.business.detailspager.comments.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.gamedetail.comment.CommentUtils;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopCommentWearBadge;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.rbrs.OColor;
import main.opalyer.rbrs.utils.StringUtils;

public class CommentAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller that passed it in. clear and setCommentList change this same list
     * rather than replacing it, and row positions index straight into it.
     */
    private List<CommentBean> mCommentList;
    private List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private CommentClickEvent mClickEvent;
    /**
     * Compared with each comment's uid to label the game author's comments and to hide their
     * flower counts.
     */
    private int authorId;
    private int gindex;
    /**
     * When true, position 0 is a head row and every comment row shifts down by one.
     */
    private boolean isNeedHead = false;
    private boolean isAssistant = false;//作者助理

    private int[] colors = new int[]{
            new OColor(229, 115, 46).GetColor(),//橙
            new OColor(255, 108, 16).GetColor(),//橙1
            new OColor(58, 135, 149).GetColor(),//蓝
            new OColor(220, 138, 187).GetColor(),//粉
            new OColor(230, 230, 230).GetColor(),//白
            new OColor(0, 0, 0).GetColor(),//黑
            new OColor(253, 131, 145).GetColor()//粉
    };


    /**
     * Stores the list by reference. getItemCount calls size() on it, so it has to be non-null
     * before the adapter is attached.
     */
    public CommentAdapterNew(List<CommentBean> list, Context context, int author,
                             List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen, int gindex, boolean isAssistant) {
        mCommentList = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.fineTypeListBeen = fineTypeListBeen;
        authorId = author;
        this.gindex = gindex;
        this.isAssistant = isAssistant;
    }

    /**
     * 将较大的鲜花数格式化为带单位的字符串
     */
    private String flowerFormat(int flowerAmount) {
        String result = "";
        // Only amounts of at least 1,000,000 are formatted; smaller ones give the empty string.
        // The decimal is the hundred-thousands digit, so 2,350,000 gives millions 2 and digit 3:
        // "2", the point string, "3", then the million string. Anything below 100,000 is dropped.
        if (flowerAmount >= 1000000) {
            // Example: 2,000,000 gives millions 2 and tenThousand 0, so the result is "2", then
            // the million unit.
            int millions = flowerAmount / 1000000;
            int tenThousand = flowerAmount % 1000000 / 100000;
            if (tenThousand != 0) {
                result = millions + OrgUtils.getString(R.string.detail_point) + tenThousand + OrgUtils.getString(R.string.detail_million);
            } else {
                result = millions + OrgUtils.getString(R.string.detail_million);
            }
        }
        return result;
    }

    /**
     * The list is emptied in place, so the caller holding it sees it empty too. The refresh is
     * sent even if the list was already empty, which leaves only the footer row, plus the head row
     * when it is on.
     */
    public void clear() {
        if (mCommentList != null && !mCommentList.isEmpty()) {
            mCommentList.clear();
        }
        notifyDataSetChanged();
    }

    public List<CommentBean> getCommentList() {
        return mCommentList;
    }

    /**
     * The footer row is always counted, plus a head row when isNeedHead is set. For example, 5
     * comments with the head give 7 rows: head at 0, comments at 1 to 5, footer at 6. An empty
     * list still gives 1 or 2 rows, so the footer can still show.
     */
    @Override
    public int getItemCount() {
        if (!isNeedHead) {
            return mCommentList.size() != 0 ? mCommentList.size() + 1 : 1;
        } else {
            return mCommentList.size() != 0 ? mCommentList.size() + 2 : 2;
        }
    }

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate the returned id
     * directly. Without a head, the footer sits at position size. With a head, the footer sits at
     * size + 1 and position 0 is the head.
     */
    @Override
    public int getItemViewType(int position) {
        if (!isNeedHead) {
            if ((position == mCommentList.size())) {
                return R.layout.recyclerview_loading_view;
            } else {
                return R.layout.item_game_comments_new;
            }
        } else {
            if (position == 0) {
                return R.layout.comment_pager_head_title;
            } else if (position == mCommentList.size() + 1) {
                return R.layout.recyclerview_loading_view;
            } else {
                return R.layout.item_game_comments_new;
            }
        }
    }

    /**
     * Comment rows get the list index, not the adapter position: with a head, adapter position 3
     * binds list item 2. That index is what every CommentClickEvent callback from the row reports.
     * Without a head, any holder that is not a CommentHolder is taken to be the footer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (!isNeedHead) {
            if (viewHolder instanceof CommentHolder) {
                CommentHolder holder = (CommentHolder) viewHolder;
                holder.setData(i);
            } else {
                LoadingHolder holder = (LoadingHolder) viewHolder;
                holder.setData();
            }
        } else {
            if (viewHolder instanceof CommentHolder) {
                CommentHolder holder = (CommentHolder) viewHolder;
                holder.setData(i - 1);
            } else if (viewHolder instanceof LoadingHolder) {
                LoadingHolder holder = (LoadingHolder) viewHolder;
                holder.setData();
            } else {
                HeadViewHolder holder = (HeadViewHolder) viewHolder;
                holder.setData();
            }
        }

    }

    public void setIsAssistant(boolean isAssistant) {
        this.isAssistant = isAssistant;
    }

    /**
     * The second parameter is the view type from getItemViewType, that is, a layout id. Any id
     * other than the comment and loading layouts falls through to the head layout. Views are
     * inflated with attachToRoot false because the RecyclerView attaches them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        if (position == R.layout.item_game_comments_new) {
            View item_game_comments_viewHolder = mLayoutInflater.inflate(R.layout.item_game_comments_new, viewGroup, false);
            return new CommentHolder(item_game_comments_viewHolder);
        } else if (position == R.layout.recyclerview_loading_view) {
            View item_loading_comments_viewHolder = mLayoutInflater.inflate(R.layout.recyclerview_loading_view, viewGroup, false);
            return new LoadingHolder(item_loading_comments_viewHolder);
        } else {
            View item_loading_comments_viewHolder = mLayoutInflater.inflate(R.layout.comment_pager_head_title, viewGroup, false);
            return new HeadViewHolder(item_loading_comments_viewHolder);
        }
    }

    class LoadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        @BindView(R.id.loading_text)
        TextView mText;

        LoadingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Each bind of the footer hands its progress bar and text to loadMore, so the footer
         * coming into view is what asks the listener for the next page. mClickEvent is used here
         * with no null check, so setClickEvent has to run before the footer is bound.
         */
        public void setData() {
            mClickEvent.loadMore(mProgress, mText);
        }
    }

    public void setClickEvent(CommentClickEvent clickEvent) {
        mClickEvent = clickEvent;
    }

    /**
     * Receives row taps and load-more requests. Positions passed from comment rows are list
     * indices. Within this adapter, clickPrice, loadMore, itemClick and jumpFineComment are the
     * ones called.
     */
    public interface CommentClickEvent {
        void clickPrice(int status, int cid, int position);

        void loadMore(ProgressBar progressBar, TextView textView);

        void checkDialog(int position);

        void replyComment(String minfo, int position, int type);

        void operate(int position, int type);

        void itemClick(int position, int type);

        void jumpFineComment();

        void showFineType(int type, int position);
    }

    /**
     * Page 1 replaces the contents, and any other page appends. For example, 20 items on page 1
     * and then 20 on page 2 give 40. The list is changed in place and the whole adapter is
     * refreshed.
     */
    public void setCommentList(List<CommentBean> list, int nowPage) {
        if (nowPage == 1) {
            mCommentList.clear();
        }
        mCommentList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Changes the item count and view types but sends no refresh. It has to be set before data is
     * shown, or be followed by a notify.
     */
    public void setNeedHead(boolean isNeedHead) {
        this.isNeedHead = isNeedHead;
    }

    public void setFineTypeListBeen(List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen) {
        this.fineTypeListBeen = fineTypeListBeen;
        notifyDataSetChanged();
    }

    public class CommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_game_badge)
        ImageView gameBadgeImg;

        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;
        @BindView(R.id.zan_count_ll)
        LinearLayout llZan;
        @BindView(R.id.tv_comment_detail)
        TextView comment_detail;
        @BindView(R.id.img_prise_comment)
        ImageView priseImg;
        @BindView(R.id.headImage)
        CircleImageView authorHead;
        @BindView(R.id.zan_count_txt)
        TextView txtZan;
        @BindView(R.id.tv_investment)
        TextView investmentTxt;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_user_runtime)
        TextView userRuntime;
        @BindView(R.id.tv_reply_time)
        TextView replyTime;
        @BindView(R.id.rl_user_lv)
        RelativeLayout rlUserLV;
        @BindView(R.id.ll_prise_comment)
        LinearLayout priseLayout;
        @BindView(R.id.iv_user_is_columnist_author)
        ImageView authorIsColumnistImg;
        @BindView(R.id.zan_count_img)
        ImageView imgZan;
        @BindView(R.id.iv_authority_badge)
        ImageView authorityBadgeImg;
        @BindView(R.id.txt_user_lv)
        TextView txtUserLV;
        @BindView(R.id.txt_prise_comment)
        TextView priseTxt;
        @BindView(R.id.gameBadges_rl)
        RecyclerView gameBadgesRv;
        @BindView(R.id.img_headimage_title)
        ImageView authorHeadTitle;
        @BindView(R.id.more_img)
        ImageView imgMore;
        @BindView(R.id.user_is_author)
        TextView uesrIsAuthor;
        /**
         * Per-row texts handed to the badge adapter. They are reset on each bind because a holder
         * is reused for other comments.
         */
        private String flowerSend = "";
        private String wildflowerSend = "";
        /**
         * Replaced by a new adapter on each bind that shows the badge row.
         */
        CommBadgeAdapter commBadgeAdapter;

        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * i is a list index, and it is also captured by the click listeners set below.
         */
        public void setData(final int i) {
            final CommentBean data = mCommentList.get(i);
            // For the logged-in user's own comment, the local face path is shown instead of the
            // avatar stored with the comment. The uid is compared as text, so data.uid is turned
            // into a string first.
            if (MyApplication.userData.login != null && MyApplication.userData.login.isLogin && MyApplication.userData.login.uid.equals(data.uid + "")) {
                ImageLoad.getInstance().loadImage(mContext, 3, MyApplication.userData.login.facePath, authorHead, true);
            } else {
                ImageLoad.getInstance().loadImage(mContext, 3, data.avatar, authorHead, true);

            }
            if (!TextUtils.isEmpty(data.pendantImage)) {
                //显示头像框
                authorHeadTitle.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(mContext, 15, data.pendantImage, authorHeadTitle, true);
            } else {
                // INVISIBLE rather than GONE keeps the frame's space, so the layout does not shift
                // between rows with and without a frame.
                authorHeadTitle.setVisibility(View.INVISIBLE);
            }

            if (userName != null) {
                userName.setText(data.username);
                // These resets run before the flower logic because the holder may still carry
                // values from the comment it showed before.
                authorIsColumnistImg.setVisibility(View.GONE);
                flowerSend = "";
                wildflowerSend = "";
                // Reads the locally cached flower count for this comment's game. It is turned into
                // a string and parsed back to an int only when SynopsisUtils.isChangeNmber accepts
                // it; otherwise the count is 0.
                SendFlowerByMeBean bean = new SendFlowerByMeBean();
                bean.ReadCache(data.gindex);
                String numSty = StringUtils.numberToStr(bean.freshFlowerNum);
                int flower = 0;
                // Flowers are worked out only when the comment has a server count or is the user's
                // own; otherwise flowerSend stays empty. This branch reads login.uid directly, so
                // it expects login to be set.
                if (data.giveFlower != 0 || MyApplication.userData.login.uid.equals(data.uid + "")) {
                    if (!TextUtils.isEmpty(numSty)) {
                        if (SynopsisUtils.isChangeNmber(numSty)) {
                            flower = Integer.valueOf(numSty);
                        } else {
                            flower = 0;
                        }
                    } else {
                        flower = 0;
                    }
                    // 自己的评论且本地缓存的鲜花数不少于接口值时，沿用缓存值
                    if (!MyApplication.userData.login.uid.equals(data.uid + "") || flower < data.giveFlower) {
                        // Example: for the user's own comment, a cache of 12 against a server
                        // value of 10 keeps 12. For someone else's comment, or a cache of 8
                        // against 10, the value becomes 10.
                        if (data.giveFlower != 0) {
                            flower = data.giveFlower;
                        } else {
                            flower = 0;
                            flowerSend = "";
                        }
                    }
                    if (flower == 0)
                        flowerSend = "";
                    // The count is scaled by 100 in float and cast back to int, and Java clamps
                    // results beyond int range to Integer.MAX_VALUE. From 10,000 flowers (amount
                    // 1,000,000) the text comes from flowerFormat: 23,500 flowers give amount
                    // 2,350,000, whole part 2 and decimal 3. Below that, StringUtils.numberToStr
                    // formats the plain count.
                    int amount = (int) (flower * 100f);
                    if (amount >= 1000000) {
                        flowerSend = flowerFormat(amount);
                    } else {
                        flowerSend = StringUtils.numberToStr(flower);
                    }
                }
                // giveWildFlower is divided by 100 before formatting, so 250 becomes 2.5. Zero
                // leaves the text empty.
                double giveFlower = data.giveWildFlower / 100.0;
                if (giveFlower != 0.0) {
                    wildflowerSend = CommentUtils.getStrWilde(data.giveWildFlower / 100f);
                } else {
                    wildflowerSend = "";
                }
                // An authorFlag of 2 or more shows the columnist mark. It was hidden above, so
                // lower values keep it hidden.
                if (data.authorFlag >= 2) {
                    authorIsColumnistImg.setVisibility(View.VISIBLE);
                }

                if (data.authorAassistant == 1) {
                    uesrIsAuthor.setText(OrgUtils.getString(R.string.assisant));
                }
            }
            // data.runtime must not be null. An empty value leaves the online-time text empty.
            String runtime = data.runtime;
            if (runtime.equals("")) {
                userRuntime.setText("");
            } else {
                userRuntime.setText(OrgUtils.getString(R.string.online_time) + "：" + runtime);
            }
            // Sets the final role label, replacing any text set above. The order of precedence is
            // game author, then superLv of 1 or more, then assistant, else no label. Author and
            // superLv rows also drop the online-time text.
            if (authorId == data.uid) {
                uesrIsAuthor.setText(OrgUtils.getString(R.string.tv_text_author));
                userRuntime.setText("");
            } else if (data.superLv >= 1) {
                uesrIsAuthor.setText(OrgUtils.getString(R.string.edit_text));
                userRuntime.setText("");
            } else if (data.authorAassistant == 1) {
                uesrIsAuthor.setText(OrgUtils.getString(R.string.assisant));
            } else {
                uesrIsAuthor.setText("");
            }
            // Visibility follows the text just chosen. An empty label becomes INVISIBLE and keeps
            // its space, while an empty online time becomes GONE.
            if (TextUtils.isEmpty(uesrIsAuthor.getText().toString())) {
                uesrIsAuthor.setVisibility(View.INVISIBLE);
            } else {
                uesrIsAuthor.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(userRuntime.getText().toString())) {
                userRuntime.setVisibility(View.GONE);
            } else {
                userRuntime.setVisibility(View.VISIBLE);
            }

            if (replyTime != null) {
                // addTime is turned into a string before CommentUtils.getReplyMsg formats it.
                String post_time = data.addTime + "";
                replyTime.setText(CommentUtils.getReplyMsg(post_time));
            }
            final String commentContent = data.content;
            comment_detail.setText(commentContent);


            // The game author's comments never show flower or wildflower entries, whatever was
            // worked out above.
            if (data.uid == authorId) {
                flowerSend = "";
                wildflowerSend = "";
            }
            // The badge image opens a PopCommentWearBadge only when the detailed systemBadge is
            // present; otherwise the image shows but a tap does nothing. The listener is set on
            // each bind, so it captures this row's data.
            if (data.systemWearBadge != null && !TextUtils.isEmpty(data.systemWearBadge)) {
                authorityBadgeImg.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(mContext, 2, data.systemWearBadge, authorityBadgeImg, false);
                authorityBadgeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.systemBadge != null) {
                            PopCommentWearBadge wearBadge = new PopCommentWearBadge(mContext, data.systemBadge, data.gindex, 0);
                            wearBadge.ShowDialog();
                        }
                    }
                });
            } else {
                authorityBadgeImg.setVisibility(View.GONE);
            }
            // Same pattern for the game badge, using gameWearBadge for the image and gameBadge for
            // the popup.
            if (data.gameWearBadge != null && !TextUtils.isEmpty(data.gameWearBadge)) {
                gameBadgeImg.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(mContext, 2, data.gameWearBadge, gameBadgeImg, false);
                gameBadgeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.gameBadge != null) {
                            PopCommentWearBadge wearBadge = new PopCommentWearBadge(mContext, data.gameBadge, data.gindex, 0);
                            wearBadge.ShowDialog();
                        }
                    }
                });
            } else {
                gameBadgeImg.setVisibility(View.GONE);
            }
            // data.mCurrentBadges must be non-null. A "0" text counts as empty, so the badge row
            // is hidden only when there are no badges and neither flower text is shown. Otherwise
            // a fresh horizontal layout manager and CommBadgeAdapter are set for this comment.
            int largeBadgeSize = data.mCurrentBadges.size();
            if (flowerSend.equals("0")) flowerSend = "";
            if (wildflowerSend.equals("0")) wildflowerSend = "";
            if (largeBadgeSize == 0 && TextUtils.isEmpty(flowerSend) && TextUtils.isEmpty(wildflowerSend)) {
                gameBadgesRv.setVisibility(View.GONE);
            } else {
                gameBadgesRv.setVisibility(View.VISIBLE);
                MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                gameBadgesRv.setLayoutManager(linearLayoutManager);
                commBadgeAdapter = new CommBadgeAdapter(data.mCurrentBadges, mContext);
                commBadgeAdapter.setFlowerSend(flowerSend);
                commBadgeAdapter.setWildflowerSend(wildflowerSend);
                gameBadgesRv.setAdapter(commBadgeAdapter);
            }
            if (data.praiseStatus) {
                imgZan.setImageResource(R.mipmap.comm_zan_true);
            } else {
                imgZan.setImageResource(R.mipmap.comm_zan);
            }
            // A count of zero or less hides the number and leaves only the icon.
            if (data.praiseTimes <= 0) {
                txtZan.setVisibility(View.GONE);
            } else {
                txtZan.setVisibility(View.VISIBLE);
                txtZan.setText(OrgUtils.numToStringFour(data.praiseTimes));
            }
            // Reports data.praiseMy, not praiseStatus, as the status, along with the comment id
            // and the list index. Nothing happens if no listener is set.
            llZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickEvent != null) {
                        mClickEvent.clickPrice(data.praiseMy, data.cid, i);
                    }
                }
            });
            // Tapping the row reports type 1 when the content contains the replay_me string,
            // otherwise 0. Unlike the like button, this listener calls mClickEvent directly, so a
            // listener must be set before rows are tapped.
            mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentContent.contains(OrgUtils.getString(R.string.replay_me))) {
                        mClickEvent.itemClick(i, 1);
                    } else {
                        mClickEvent.itemClick(i, 0);
                    }
                }
            });

            // The level text is the level-label string followed by userLevel. An invest value of 1
            // shows the investment tag, and any other value hides it.
            txtUserLV.setText(OrgUtils.getString(R.string.dialog_paymentmessage_lv) + data.userLevel);
            if (data.invest == 1) {
                investmentTxt.setVisibility(View.VISIBLE);
            } else {
                investmentTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Head row shown at position 0 when isNeedHead is set.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jump_fine_comment_ll)
        LinearLayout mJumpFineCommentLl;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * The click listener is set on each bind. On a tap it calls jumpFineComment and then logs
         * an element-click event through OrgSensors with fixed element-content and profile-name
         * values. With no listener set, neither happens.
         */
        public void setData() {

            mJumpFineCommentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickEvent!=null) {
                        mClickEvent.jumpFineComment();
                        HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                        preMapPropertier.put("$element_content", "全部");
                        preMapPropertier.put("profile_name", "精评");
                        OrgSensors.elementActiveClick(v,preMapPropertier);
                    }
                }
            });
        }
    }

}
