/*
 * Binds a game's comment-area data into up to three fixed-height cards in a RecyclerView: a
 * featured comment, the first four entries of the comment list, and a role vote ranking of up to
 * six rows. getItemCount decides which cards exist and records whether a featured comment is
 * present; getItemViewType reads that flag to map positions to card types, and creation and
 * binding dispatch to one holder class and one bind method per type. Each bind method fills texts
 * and images, then posts a global-layout listener that uses measured sizes to hide badges, trim
 * text and drop rows that do not fit. A per-holder isFinish flag, reset on every bind, limits that
 * pass to one run, and clicks go to an optional CommentCallBack and to OrgSensors tracking.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.detailspager.detailnewinfo.DetailsNewFragmentControl;
import main.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.business.gamedetail.comment.CommentUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * 描述:详情里的评论交流数据展示adapter
 */

public class CommentCommunicationAdapter extends RecyclerView.Adapter {

    /**
     * Single data source for every card; the bind methods read it again inside their layout
     * listeners, so it must still hold the same lists when the deferred pass runs after binding.
     */
    private CommentCommunicationData commentCommunicationData;

    /**
     * Optional receiver for card clicks; when it is null, clicks are still reported to OrgSensors
     * but lead nowhere else.
     */
    private CommentCallBack commentCallBack;
    /**
     * Recomputed at the start of every getItemCount call and read by getItemViewType, so the
     * position-to-type mapping is only correct after getItemCount has run against the current
     * data.
     */
    private boolean isHaveFineComment = false;


    /**
     * Static, so it is shared by every adapter instance and holds whatever the most recent
     * constructor passed; VoteViewHolder reads it when a holder is created, not when it is bound.
     */
    private static boolean isHideFlower;

    /**
     * Stores the data by reference and overwrites the shared flower flag; a holder created earlier
     * keeps the flower visibility it had at construction.
     */
    public CommentCommunicationAdapter(CommentCommunicationData commentCommunicationData, boolean isHideFlower) {
        this.commentCommunicationData = commentCommunicationData;
        CommentCommunicationAdapter.isHideFlower = isHideFlower;
    }

    /**
     * May be called at any time; the click listeners read the field when a click happens, not when
     * they are attached.
     */
    public void setCommentCallBack(CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
    }

    /**
     * 评论逻辑处理类别
     */
    public enum ITEM_TYPE {
        /**
         * The ordinal of each constant is used as the RecyclerView view type, so creation and
         * binding stay in step as long as both sides keep comparing ordinals.
         */
        FINE_TYPE, ALL_COMMENT_TYPE, VOYE_TYPE
    }

    @Override
    public int getItemCount() {
        // Resets the flag first so a featured comment removed from the data since the last call no
        // longer counts.
        isHaveFineComment = false;
        //是否有精彩评论
        if (commentCommunicationData.getFineComment() != null && !TextUtils.isEmpty(commentCommunicationData.getFineComment().getComment())) {
            isHaveFineComment = true;
        }
        // The vote card is added only when the role data has a non-empty list; a role object with
        // a null or empty list yields no vote card.
        if (commentCommunicationData.getRoleData() != null && commentCommunicationData.getRoleData().getList() != null && commentCommunicationData.getRoleData().getList().size() > 0) {

            //角色投票
            if (isHaveFineComment) {
                // Featured comment plus votes: positions 0, 1 and 2 become the featured,
                // comment-list and vote cards.
                return 3;
            }

            // Votes without a featured comment: position 0 is the comment-list card and position 1
            // the vote card.
            return 2;

        } else {
            // Without votes the comment-list card is always present, preceded by the featured card
            // when there is one, giving a count of 2 or 1.
            if (isHaveFineComment) {
                //精彩评论
                return 2;
            } else {
                //最新评论
                return 1;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the featured card when one exists, otherwise the comment-list card, which
        // keeps the comment-list card directly after the featured card in every layout.
        if (position == 0) {

            if (isHaveFineComment) {

                return ITEM_TYPE.FINE_TYPE.ordinal();

            } else {

                return ITEM_TYPE.ALL_COMMENT_TYPE.ordinal();

            }

        } else if (position == 1) {

            // Position 1 is the comment-list card when the featured card took position 0;
            // otherwise the comment-list card is already at 0 and position 1 can only be the vote
            // card.
            if (isHaveFineComment) {
                return ITEM_TYPE.ALL_COMMENT_TYPE.ordinal();
            } else {
                return ITEM_TYPE.VOYE_TYPE.ordinal();
            }

        } else {
            // Position 2 exists only when all three cards are present, and it is the vote card.
            return ITEM_TYPE.VOYE_TYPE.ordinal();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type; each bind method reloads
        // everything from the shared data, so a recycled holder of the same type is fully
        // refilled.
        if (holder instanceof FineViewHolder) {

            setFineViewHolderData((FineViewHolder) holder);

        } else if (holder instanceof AllCommentViewHolder) {

            setAllCommentViewHolderData(position, (AllCommentViewHolder) holder);

        } else if (holder instanceof VoteViewHolder) {

            setVoteViewHolderData(position, (VoteViewHolder) holder);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the featured and comment-list ordinals falls through to the
        // vote card layout.
        if (viewType == ITEM_TYPE.FINE_TYPE.ordinal()) {

            return new FineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_communicationfinecomment_finecomm_item_new, parent, false));

        } else if (viewType == ITEM_TYPE.ALL_COMMENT_TYPE.ordinal()) {

            return new AllCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_communicationfinecomment_allcomm_item, parent, false));
        }
        return new VoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_communicationfinecomment_vote_item, parent, false));

    }

    /*关闭 viewtreeobsever */
    private void removeGlobalOnLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Tolerates a null observer so callers can pass getViewTreeObserver results directly.
        if (observer == null) {
            return;
        }
        // Below API 16 only the older method name exists, so the version check picks the name the
        // running platform provides.
        if (Build.VERSION.SDK_INT < 16) {
            observer.removeGlobalOnLayoutListener(listener);
        } else {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Fills the comment-list card: sizes the card, shows a no-data message or the first four
     * comments, then defers row fitting and text trimming to a one-shot layout pass that depends
     * on measured heights.
     */
    public void setAllCommentViewHolderData(int position, final AllCommentViewHolder allCommentViewHolder) {

        // With no data the card keeps whatever content and layout params it had from an earlier
        // bind.
        if (commentCommunicationData == null) {
            return;
        }

        /*判断item的宽度是否填充*/

        if (getItemCount() == 1) {

            // When this is the only card it spans the parent width with wrap-content height and a
            // 16 dp right margin, unlike the fixed 420 dp height used when cards sit side by side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 16), 0);
            allCommentViewHolder.itemView.setLayoutParams(layoutParams);

        } else {

            // Forces full opacity on the reused item view before it is sized for the multi-card
            // layout.
            allCommentViewHolder.itemView.setAlpha(1f);

            // The card is the screen width less 50 dp; with a 1080 px screen and 50 dp converting
            // to 150 px, the card is 930 px wide and 420 dp tall.
            int screenWidth = ScreenUtils.getScreenWidth(allCommentViewHolder.itemView.getContext()) - SizeUtils.dp2px(allCommentViewHolder.itemView
                    .getContext(), 50);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, SizeUtils.dp2px(allCommentViewHolder.itemView
                    .getContext(), 420));

            // Only the last card gets the 16 dp right margin; for example, with a featured comment
            // and no votes the count is 2, this card sits at position 1 and receives the margin.
            if (position == getItemCount() - 1) {
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 16), 0);
            }

            allCommentViewHolder.itemView.setLayoutParams(layoutParams);

        }

        // Empty list: shows the no-data text on a white background and hides all four comment
        // rows, keeping the "more" link visible.
        if (commentCommunicationData.getAllCommentBeans().size() == 0) {

            allCommentViewHolder.txtNodata.setVisibility(View.VISIBLE);
            allCommentViewHolder.txtMore.setVisibility(View.VISIBLE);
            allCommentViewHolder.llMian.setBackgroundColor(OrgUtils.getColor(R.color.white));
            allCommentViewHolder.rlitem1.setVisibility(View.GONE);
            allCommentViewHolder.rlitem2.setVisibility(View.GONE);
            allCommentViewHolder.rlitem3.setVisibility(View.GONE);
            allCommentViewHolder.rlitem4.setVisibility(View.GONE);

        } else {

            // With comments present, the rounded background replaces the white one and row 1 is
            // shown; rows 2 to 4 are left for the layout pass to show or hide by height.
            allCommentViewHolder.llMian.setBackgroundResource(R.drawable.xml_f8f8f9_circle_4dp);
            allCommentViewHolder.txtNodata.setVisibility(View.GONE);
            allCommentViewHolder.txtMore.setVisibility(View.VISIBLE);

            allCommentViewHolder.rlitem1.setVisibility(View.VISIBLE);
            if (commentCommunicationData.getAllCommentBeans().size() > 0) {
                // Avatar and pendant image for the first comment; the loader receives the target
                // view, so the images may arrive after binding completes.
                ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 3, commentCommunicationData
                        .getAllCommentBeans().get(0).getAvatar(), allCommentViewHolder.imgUser1, true);

                ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 15, commentCommunicationData
                        .getAllCommentBeans().get(0).getPendantImage(), allCommentViewHolder.imgHeadTitle1, true);

                // The add time is turned into a string before CommentUtils formats it for display.
                allCommentViewHolder.txtSendTime1.setText(CommentUtils.getReplyMsg("" + commentCommunicationData.getAllCommentBeans().get(0).getAddTime()));

                // Badge slot two shows the first badge, but only when the badge list is non-empty
                // and its small picture is non-empty; otherwise the slot is GONE and takes no
                // space.
                if (commentCommunicationData.getAllCommentBeans().get(0).getBadge().size() > 0) {
                    if (!TextUtils.isEmpty(commentCommunicationData.getAllCommentBeans().get(0).getBadge().get(0).getSmall_pic())) {

                        // INVISIBLE instead of VISIBLE keeps the slot in the layout so it is
                        // measured; setUname later makes it VISIBLE only if it measured at least
                        // 21 dp wide, otherwise GONE.
                        allCommentViewHolder.llBadgeTwo1.setVisibility(View.INVISIBLE);
                        ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 2, commentCommunicationData
                                .getAllCommentBeans().get(0).getBadge().get(0).getSmall_pic(), allCommentViewHolder.imgBadgeTwo1, true);
                    } else {
                        allCommentViewHolder.llBadgeTwo1.setVisibility(View.GONE);
                    }

                } else {
                    allCommentViewHolder.llBadgeTwo1.setVisibility(View.GONE);
                }

                // Badge slot three follows the same rule for the second badge, so a comment with a
                // single badge shows at most slot two.
                if (commentCommunicationData.getAllCommentBeans().get(0).getBadge().size() > 1) {

                    if (!TextUtils.isEmpty(commentCommunicationData.getAllCommentBeans().get(0).getBadge().get(1).getSmall_pic())) {
                        allCommentViewHolder.llBadgeThree1.setVisibility(View.INVISIBLE);
                        ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 2, commentCommunicationData
                                .getAllCommentBeans().get(0).getBadge().get(1).getSmall_pic(), allCommentViewHolder.imgBadgeThree1, true);
                    } else {
                        allCommentViewHolder.llBadgeThree1.setVisibility(View.GONE);
                    }

                } else {
                    allCommentViewHolder.llBadgeThree1.setVisibility(View.GONE);
                }
                allCommentViewHolder.txtCotent1.setText(commentCommunicationData.getAllCommentBeans().get(0).getContent());
                // The level label is the localized level prefix followed by the comment's user
                // level, concatenated as text.
                allCommentViewHolder.txtLv1.setText(OrgUtils.getString(R.string.dialog_paymentmessage_lv) + commentCommunicationData.getAllCommentBeans
                        ().get(0).getUserLevel());

                // An author flag of exactly 2 puts the first badge slot into the measurable
                // INVISIBLE state; any other value removes it, so setUname can only reveal the
                // slot for flag 2.
                if (commentCommunicationData.getAllCommentBeans().get(0).getAuthorFlag() == 2) {
                    allCommentViewHolder.llBadgeOne1.setVisibility(View.INVISIBLE);
                } else {
                    allCommentViewHolder.llBadgeOne1.setVisibility(View.GONE);
                }
                allCommentViewHolder.txtName1.setText(commentCommunicationData.getAllCommentBeans().get(0).getUsername());
            }

            // Row 2 is filled only when a second comment exists; with fewer, its views keep their
            // previous content and the layout pass hides the row.
            if (commentCommunicationData.getAllCommentBeans().size() > 1) {
                ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 3, commentCommunicationData
                        .getAllCommentBeans().get(1).getAvatar(), allCommentViewHolder.imgUser2, true);

                ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 15, commentCommunicationData
                        .getAllCommentBeans().get(1).getPendantImage(), allCommentViewHolder.imgHeadTitle2, true);

                allCommentViewHolder.txtSendTime2.setText(CommentUtils.getReplyMsg("" + commentCommunicationData.getAllCommentBeans().get(1).getAddTime()));

                if (commentCommunicationData.getAllCommentBeans().get(1).getBadge().size() > 0) {
                    if (!TextUtils.isEmpty(commentCommunicationData.getAllCommentBeans().get(1).getBadge().get(0).getSmall_pic())) {

                        allCommentViewHolder.llBadgeTwo2.setVisibility(View.INVISIBLE);
                        ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 2, commentCommunicationData
                                .getAllCommentBeans().get(1).getBadge().get(0).getSmall_pic(), allCommentViewHolder.imgBadgeTwo2, true);
                    } else {
                        allCommentViewHolder.llBadgeTwo2.setVisibility(View.GONE);
                    }

                } else {
                    allCommentViewHolder.llBadgeTwo2.setVisibility(View.GONE);
                }

                if (commentCommunicationData.getAllCommentBeans().get(1).getBadge().size() > 1) {

                    if (!TextUtils.isEmpty(commentCommunicationData.getAllCommentBeans().get(1).getBadge().get(1).getSmall_pic())) {
                        allCommentViewHolder.llBadgeThree2.setVisibility(View.INVISIBLE);
                        ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 2, commentCommunicationData
                                .getAllCommentBeans().get(1).getBadge().get(1).getSmall_pic(), allCommentViewHolder.imgBadgeThree2, true);
                    } else {
                        allCommentViewHolder.llBadgeThree2.setVisibility(View.GONE);
                    }
                } else {
                    allCommentViewHolder.llBadgeThree2.setVisibility(View.GONE);
                }

                if (commentCommunicationData.getAllCommentBeans().get(1).getAuthorFlag() == 2) {
                    allCommentViewHolder.llBadgeOne2.setVisibility(View.INVISIBLE);
                } else {
                    allCommentViewHolder.llBadgeOne2.setVisibility(View.GONE);
                }
                allCommentViewHolder.txtName1.setText(commentCommunicationData.getAllCommentBeans().get(0).getUsername());
                allCommentViewHolder.txtCotent2.setText(commentCommunicationData.getAllCommentBeans().get(1).getContent());
                allCommentViewHolder.txtLv2.setText(OrgUtils.getString(R.string.dialog_paymentmessage_lv) + commentCommunicationData.getAllCommentBeans
                        ().get(1).getUserLevel());

                allCommentViewHolder.txtName2.setText(commentCommunicationData.getAllCommentBeans().get(1).getUsername());
            }

            // Row 3 repeats the same filling for the third comment, with the author flag and level
            // set first and images after.
            if (commentCommunicationData.getAllCommentBeans().size() > 2) {
                if (commentCommunicationData.getAllCommentBeans().get(2).getAuthorFlag() == 2) {
                    allCommentViewHolder.llBadgeOne3.setVisibility(View.INVISIBLE);
                } else {
                    allCommentViewHolder.llBadgeOne3.setVisibility(View.GONE);
                }
                allCommentViewHolder.txtLv3.setText(OrgUtils.getString(R.string.dialog_paymentmessage_lv) + commentCommunicationData.getAllCommentBeans
                        ().get(2).getUserLevel());
                allCommentViewHolder.txtCotent3.setText(commentCommunicationData.getAllCommentBeans().get(2).getContent());

                ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 3, commentCommunicationData
                        .getAllCommentBeans().get(2).getAvatar(), allCommentViewHolder.imgUser3, true);

                ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 15, commentCommunicationData
                        .getAllCommentBeans().get(2).getPendantImage(), allCommentViewHolder.imgHeadTitle3, true);

                allCommentViewHolder.txtSendTime3.setText(CommentUtils.getReplyMsg("" + commentCommunicationData.getAllCommentBeans().get(2).getAddTime()));

                if (commentCommunicationData.getAllCommentBeans().get(2).getBadge().size() > 0) {
                    if (!TextUtils.isEmpty(commentCommunicationData.getAllCommentBeans().get(2).getBadge().get(0).getSmall_pic())) {

                        allCommentViewHolder.llBadgeTwo3.setVisibility(View.INVISIBLE);
                        ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 2, commentCommunicationData
                                .getAllCommentBeans().get(2).getBadge().get(0).getSmall_pic(), allCommentViewHolder.imgBadgeTwo3, true);
                    } else {
                        allCommentViewHolder.llBadgeTwo3.setVisibility(View.GONE);
                    }

                } else {
                    allCommentViewHolder.llBadgeTwo3.setVisibility(View.GONE);
                }
                if (commentCommunicationData.getAllCommentBeans().get(2).getBadge().size() > 1) {
                    if (!TextUtils.isEmpty(commentCommunicationData.getAllCommentBeans().get(2).getBadge().get(1).getSmall_pic())) {
                        allCommentViewHolder.llBadgeThree3.setVisibility(View.INVISIBLE);
                        ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 2, commentCommunicationData
                                .getAllCommentBeans().get(2).getBadge().get(1).getSmall_pic(), allCommentViewHolder.imgBadgeThree3, true);
                    } else {
                        allCommentViewHolder.llBadgeThree3.setVisibility(View.GONE);
                    }
                } else {
                    allCommentViewHolder.llBadgeThree3.setVisibility(View.GONE);
                }
                allCommentViewHolder.txtName3.setText(commentCommunicationData.getAllCommentBeans().get(2).getUsername());
            }

            // Row 4 handles the fourth comment; entries beyond index 3 are never shown on this
            // card.
            if (commentCommunicationData.getAllCommentBeans().size() > 3) {
                if (commentCommunicationData.getAllCommentBeans().get(3).getAuthorFlag() == 2) {
                    allCommentViewHolder.llBadgeOne4.setVisibility(View.INVISIBLE);
                } else {
                    allCommentViewHolder.llBadgeOne4.setVisibility(View.GONE);
                }
                allCommentViewHolder.txtLv4.setText(OrgUtils.getString(R.string.dialog_paymentmessage_lv) + commentCommunicationData.getAllCommentBeans
                        ().get(3).getUserLevel());
                allCommentViewHolder.txtCotent4.setText(commentCommunicationData.getAllCommentBeans().get(3).getContent());

                ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 3, commentCommunicationData
                        .getAllCommentBeans().get(3).getAvatar(), allCommentViewHolder.imgUser4, true);

                ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 15, commentCommunicationData
                        .getAllCommentBeans().get(3).getPendantImage(), allCommentViewHolder.imgHeadTitle4, true);

                allCommentViewHolder.txtSendTime4.setText(CommentUtils.getReplyMsg("" + commentCommunicationData.getAllCommentBeans().get(3).getAddTime()));

                if (commentCommunicationData.getAllCommentBeans().get(3).getBadge().size() > 0) {
                    if (!TextUtils.isEmpty(commentCommunicationData.getAllCommentBeans().get(3).getBadge().get(0).getSmall_pic())) {

                        allCommentViewHolder.llBadgeTwo4.setVisibility(View.INVISIBLE);
                        ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 2, commentCommunicationData
                                .getAllCommentBeans().get(3).getBadge().get(0).getSmall_pic(), allCommentViewHolder.imgBadgeTwo4, true);
                    } else {
                        allCommentViewHolder.llBadgeTwo4.setVisibility(View.GONE);
                    }

                } else {
                    allCommentViewHolder.llBadgeTwo4.setVisibility(View.GONE);
                }

                if (commentCommunicationData.getAllCommentBeans().get(3).getBadge().size() > 1) {
                    if (!TextUtils.isEmpty(commentCommunicationData.getAllCommentBeans().get(3).getBadge().get(1).getSmall_pic())) {
                        allCommentViewHolder.llBadgeThree4.setVisibility(View.INVISIBLE);
                        ImageLoad.getInstance().loadImage(allCommentViewHolder.itemView.getContext(), 2, commentCommunicationData
                                .getAllCommentBeans().get(3).getBadge().get(1).getSmall_pic(), allCommentViewHolder.imgBadgeThree4, true);
                    } else {
                        allCommentViewHolder.llBadgeThree4.setVisibility(View.GONE);
                    }
                } else {
                    allCommentViewHolder.llBadgeThree4.setVisibility(View.GONE);
                }


                allCommentViewHolder.txtName4.setText(commentCommunicationData.getAllCommentBeans().get(3).getUsername());
            }
        }

        // Cleared on each bind so a recycled holder runs the measuring pass again for its new
        // content instead of skipping it.
        allCommentViewHolder.isFinish = false;
        // Posting delays the listener registration to a later turn of the UI thread, after the
        // bind above has finished changing views and layout params.
        allCommentViewHolder.itemView.post(new Runnable() {
            @Override
            public void run() {
                if (allCommentViewHolder == null) {
                    return;
                }
                if (allCommentViewHolder.itemView == null) {
                    return;
                }
                // The listener runs on each global layout until it finishes a pass; it needs
                // measured sizes, which do not exist during binding.
                allCommentViewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // Once the pass for the current bind has completed, this flag makes
                            // any listener still attached remove itself. The flag is reset on
                            // every bind, so a rebound holder runs the pass again.
                            if (allCommentViewHolder.isFinish) {
                                removeGlobalOnLayoutListener(allCommentViewHolder.itemView.getViewTreeObserver(), this);
                                return;
                            }
                            // Row 1's badges are always checked; rows 2 to 4 are checked only when
                            // the list has enough comments, so stale badges in unused rows are
                            // left as they are.
                            setUname(allCommentViewHolder.llBadgeOne1, allCommentViewHolder.llBadgeTwo1, allCommentViewHolder.llBadgeThree1, allCommentViewHolder.itemView.getContext());
                            if (commentCommunicationData.getAllCommentBeans().size() >= 2) {
                                setUname(allCommentViewHolder.llBadgeOne2, allCommentViewHolder.llBadgeTwo2, allCommentViewHolder.llBadgeThree2, allCommentViewHolder.itemView.getContext());
                            }
                            if (commentCommunicationData.getAllCommentBeans().size() >= 3) {
                                setUname(allCommentViewHolder.llBadgeOne3, allCommentViewHolder.llBadgeTwo3, allCommentViewHolder.llBadgeThree3, allCommentViewHolder.itemView.getContext());
                            }
                            if (commentCommunicationData.getAllCommentBeans().size() >= 4) {
                                setUname(allCommentViewHolder.llBadgeOne4, allCommentViewHolder.llBadgeTwo4, allCommentViewHolder.llBadgeThree4, allCommentViewHolder.itemView.getContext());
                            }
                            // Row 1 has a fixed budget of three content lines regardless of the
                            // card height.
                            setCommLine(allCommentViewHolder.txtCotent1, 3, commentCommunicationData.getAllCommentBeans().get(0).getContent());
                            // Row 2's measured height decides how many content lines it keeps; the
                            // row is measured while still in the layout because it was not set
                            // GONE in the non-empty branch.
                            int rlitem2Height = allCommentViewHolder.rlitem2.getMeasuredHeight();
                            // Height tiers for row 2: at least 124 dp keeps three lines, at least
                            // 102 dp two, at least 80 dp one, below that the row is GONE; for
                            // example, a 110 dp row keeps two lines.
                            if (rlitem2Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 124) && commentCommunicationData.getAllCommentBeans().size() >= 2) {
                                allCommentViewHolder.rlitem2.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent2, 3, commentCommunicationData.getAllCommentBeans().get(1).getContent());
                            } else if (rlitem2Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 102) && commentCommunicationData.getAllCommentBeans().size() >= 2) {
                                allCommentViewHolder.rlitem2.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent2, 2, commentCommunicationData.getAllCommentBeans().get(1).getContent());
                            } else if (rlitem2Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 80) && commentCommunicationData.getAllCommentBeans().size() >= 2) {
                                allCommentViewHolder.rlitem2.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent2, 1, commentCommunicationData.getAllCommentBeans().get(1).getContent());
                            } else {
                                // Also taken when fewer than two comments exist, whatever the
                                // measured height.
                                allCommentViewHolder.rlitem2.setVisibility(View.GONE);
                            }

                            // Row 3 uses tiers of 124, 103 and 80 dp for three, two and one lines,
                            // and is hidden below 80 dp or with fewer than three comments.
                            int rlitem3Height = allCommentViewHolder.rlitem3.getMeasuredHeight();
                            if (rlitem3Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 124) && commentCommunicationData.getAllCommentBeans().size() >= 3) {
                                allCommentViewHolder.rlitem3.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent3, 3, commentCommunicationData.getAllCommentBeans().get(2).getContent());
                            } else if (rlitem3Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 103) && commentCommunicationData.getAllCommentBeans().size() >= 3) {
                                allCommentViewHolder.rlitem3.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent3, 2, commentCommunicationData.getAllCommentBeans().get(2).getContent());
                            } else if (rlitem3Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 80) && commentCommunicationData.getAllCommentBeans().size() >= 3) {
                                allCommentViewHolder.rlitem3.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent3, 1, commentCommunicationData.getAllCommentBeans().get(2).getContent());
                            } else {
                                allCommentViewHolder.rlitem3.setVisibility(View.GONE);
                            }

                            // Row 4 uses tiers of 124, 102 and 80 dp and needs at least four
                            // comments to be shown.
                            int rlitem4Height = allCommentViewHolder.rlitem4.getMeasuredHeight();
                            if (rlitem4Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 124) && commentCommunicationData.getAllCommentBeans().size() >= 4) {
                                allCommentViewHolder.rlitem4.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent4, 3, commentCommunicationData.getAllCommentBeans().get(3).getContent());
                            } else if (rlitem4Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 102) && commentCommunicationData.getAllCommentBeans().size() >= 4) {
                                allCommentViewHolder.rlitem4.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent4, 2, commentCommunicationData.getAllCommentBeans().get(3).getContent());
                            } else if (rlitem4Height >= SizeUtils.dp2px(allCommentViewHolder.itemView.getContext(), 80) && commentCommunicationData.getAllCommentBeans().size() >= 4) {
                                allCommentViewHolder.rlitem4.setVisibility(View.VISIBLE);
                                setCommLine(allCommentViewHolder.txtCotent4, 1, commentCommunicationData.getAllCommentBeans().get(3).getContent());
                            } else {
                                allCommentViewHolder.rlitem4.setVisibility(View.GONE);
                            }

                            // Marks the pass done before removing the listener, so a layout
                            // already queued for this listener removes it instead of trimming the
                            // text a second time.
                            allCommentViewHolder.isFinish = true;
                            removeGlobalOnLayoutListener(allCommentViewHolder.itemView.getViewTreeObserver(), this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

        // A tap anywhere on the card opens the full comment list through the callback and records
        // the click with the card's label.
        allCommentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentCallBack != null) {
                    commentCallBack.intentToComment();
                }
                // Tracking always runs, even when no callback is set.
                HashMap<String, String> properties = OrgSensors.getPreMapPropertier();
                properties.put("$element_content", "全部");
                properties.put("profile_name", "最新评论");
                OrgSensors.elementActiveClick(v, properties);
            }
        });
    }

    /**
     * Trims a TextView to a maximum number of lines by cutting the original content string at the
     * end of the last allowed line and appending an ellipsis; it depends on the view already
     * having a layout.
     */
    private void setCommLine(TextView txtCotent, int line, String content) {
        // Text that already fits within the allowed line count is left unchanged.
        if (txtCotent.getLineCount() > line) {
            int endIndex = txtCotent.getLayout().getLineEnd(line - 1);
            // Three characters are dropped to make room for the "...", so an end offset of 60
            // keeps characters 0 to 56 and the result is 60 characters long.
            String text = content.subSequence(0, endIndex - 3) + "...";
            txtCotent.setText(text);
        }
    }


    /**
     * Fills the featured-comment card; it returns early without changes when the data or the
     * featured comment is missing.
     */
    public void setFineViewHolderData(final FineViewHolder fineViewHolder) {
        if (commentCommunicationData == null) {
            return;
        }

        if (commentCommunicationData.getFineComment() == null) {
            return;
        }

        /*判断item的宽度是否填充*/

        if (getItemCount() == 1) {

            // Single-card sizing: parent width, 420 dp height and a 16 dp right margin.
            RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px
                    (fineViewHolder.itemView.getContext(), 420));
            relativeLayout.setMargins(0, 0, SizeUtils.dp2px(fineViewHolder.itemView.getContext(), 16), 0);
            fineViewHolder.itemView.setLayoutParams(relativeLayout);

        } else {

            fineViewHolder.itemView.setAlpha(1f);

            // Side-by-side sizing uses the same screen-width-minus-50 dp rule as the comment-list
            // card but adds no right margin.
            int screenWidth = ScreenUtils.getScreenWidth(fineViewHolder.itemView.getContext()) - SizeUtils.dp2px(fineViewHolder.itemView.getContext(), 50);

            RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(screenWidth, SizeUtils.dp2px(fineViewHolder.itemView
                    .getContext(), 420));

            fineViewHolder.itemView.setLayoutParams(relativeLayout);

        }

        // The text is only set here when non-empty; it is set again unconditionally further down.
        if (!TextUtils.isEmpty(commentCommunicationData.getFineComment().getComment())) {
            fineViewHolder.txtCotent.setText(commentCommunicationData.getFineComment().getComment());
        }

        // Avatar and pendant image for the featured comment's author.
        ImageLoad.getInstance().loadImage(fineViewHolder.itemView.getContext(), 3, commentCommunicationData.getFineComment()
                .getAvatar(), fineViewHolder.imgUser, true);

        ImageLoad.getInstance().loadImage(fineViewHolder.itemView.getContext(), 15, commentCommunicationData.getFineComment()
                .getPendantImage(), fineViewHolder.imgHeadTitle, true);

        fineViewHolder.txtSendTime.setText(CommentUtils.getReplyMsg("" + commentCommunicationData.getFineComment().getAddTime()));
        // A null badge list hides both badge slots; otherwise each slot depends on its badge
        // existing and having a non-empty small picture.
        if (commentCommunicationData.getFineComment().getBadge() != null) {

            if (commentCommunicationData.getFineComment().getBadge().size() > 0) {
                if (!TextUtils.isEmpty(commentCommunicationData.getFineComment().getBadge().get(0).getSmall_pic())) {
                    // Slot two is made VISIBLE directly here, not INVISIBLE as elsewhere; setUname
                    // can still set it GONE if it measures narrower than 21 dp.
                    fineViewHolder.llBadgeTwo.setVisibility(View.VISIBLE);
                    ImageLoad.getInstance().loadImage(fineViewHolder.itemView.getContext(), 2, commentCommunicationData
                            .getFineComment().getBadge().get(0).getSmall_pic(), fineViewHolder.imgBadgeTwo, true);
                } else {
                    fineViewHolder.llBadgeTwo.setVisibility(View.GONE);
                }
            } else {
                fineViewHolder.llBadgeTwo.setVisibility(View.GONE);
            }

            if (commentCommunicationData.getFineComment().getBadge().size() > 1) {
                if (!TextUtils.isEmpty(commentCommunicationData.getFineComment().getBadge().get(1).getSmall_pic())) {
                    // Slot three enters the measurable INVISIBLE state and is revealed or removed
                    // by setUname after layout.
                    fineViewHolder.llBadgeThree.setVisibility(View.INVISIBLE);
                    ImageLoad.getInstance().loadImage(fineViewHolder.itemView.getContext(), 2, commentCommunicationData
                            .getFineComment().getBadge().get(1).getSmall_pic(), fineViewHolder.imgBadgeThree, true);
                } else {
                    fineViewHolder.llBadgeThree.setVisibility(View.GONE);
                }
            } else {
                fineViewHolder.llBadgeThree.setVisibility(View.GONE);

            }
        } else {
            fineViewHolder.llBadgeTwo.setVisibility(View.GONE);
            fineViewHolder.llBadgeThree.setVisibility(View.GONE);
        }

        fineViewHolder.txtCotent.setText(commentCommunicationData.getFineComment().getComment());

        // As on the list rows, only an author flag of 2 leaves the first badge slot eligible for
        // display.
        if (commentCommunicationData.getFineComment().getAuthorFlag() == 2) {
            fineViewHolder.llBadgeOne.setVisibility(View.INVISIBLE);
        } else {
            fineViewHolder.llBadgeOne.setVisibility(View.GONE);
        }
        fineViewHolder.txtName.setText(commentCommunicationData.getFineComment().getUsername());

        // Reset so a rebound holder measures and trims its new comment.
        fineViewHolder.isFinish = false;
        fineViewHolder.itemView.post(new Runnable() {
            @Override
            public void run() {
                if (fineViewHolder == null) {
                    return;
                }
                if (fineViewHolder.txtCotent == null) {
                    return;
                }
                // The listener is registered through the content TextView's observer and removed
                // through the same observer, since trimming needs that view's line layout.
                fineViewHolder.txtCotent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (fineViewHolder.isFinish) {
                                removeGlobalOnLayoutListener(fineViewHolder.txtCotent.getViewTreeObserver(), this);
                                return;
                            }
                            // Badge slots are resolved first, because their visibility changes the
                            // space left for the name row.
                            setUname(fineViewHolder.llBadgeOne, fineViewHolder.llBadgeTwo, fineViewHolder.llBadgeThree, fineViewHolder.itemView
                                    .getContext());
                            // The featured comment is allowed up to eleven lines; for example,
                            // with fourteen lines the text is cut at the end of line eleven, three
                            // characters before that offset, and "..." is appended.
                            int lineCount = fineViewHolder.txtCotent.getLineCount();
                            if (lineCount > 11) {
                                int endIndex = fineViewHolder.txtCotent.getLayout().getLineEnd(10);
                                String text = commentCommunicationData.getFineComment().getComment().subSequence(0, endIndex - 3) + "...";
                                fineViewHolder.txtCotent.setText(text);
                                removeGlobalOnLayoutListener(fineViewHolder.txtCotent.getViewTreeObserver(), this);
                            } else {
                                removeGlobalOnLayoutListener(fineViewHolder.txtCotent.getViewTreeObserver(), this);
                            }
                            // Set only after a pass without exceptions; an exception leaves it
                            // false, but the listener may already have been removed in either
                            // branch above.
                            fineViewHolder.isFinish = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Re-shown on every bind so a recycled holder always has the link to the full
        // featured-comment list.
        fineViewHolder.txtMore.setVisibility(View.VISIBLE);
        fineViewHolder.txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentCallBack != null) {
                    commentCallBack.intentToFineComm();
                }
                HashMap<String, String> properties = OrgSensors.getPreMapPropertier();
                // The click is tracked with the link's own displayed text as its content.
                properties.put("$element_content", fineViewHolder.txtMore.getText().toString());
                properties.put("profile_name", "精评");
                OrgSensors.elementActiveClick(v, properties);
            }
        });

        // Tapping the possibly trimmed text opens a dialog with the full comment taken from the
        // data, not from the TextView.
        fineViewHolder.txtCotent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailDialog gameDetailDialog = new GameDetailDialog(fineViewHolder.itemView.getContext(), OrgUtils.getString(R.string
                        .introduce_game_presicion_comment), commentCommunicationData.getFineComment().getComment(), "", false);
                gameDetailDialog.ShowDialog();
            }
        });

    }

    /**
     * Fills the vote card: sizes it, sets the intro and avatar, fills up to six rank rows, then a
     * layout pass hides rows 5 and 6 when they have less room than row 1.
     */
    public void setVoteViewHolderData(int position, final VoteViewHolder voteViewHolder) {

        if (commentCommunicationData == null) {
            return;
        }
        // Returns before any sizing when there is no role data; getItemCount already requires a
        // non-empty list for this card to exist.
        if (commentCommunicationData.getRoleData() == null) {
            return;
        }

        /*判断item的宽度是否填充*/

        if (getItemCount() == 1) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(voteViewHolder
                    .itemView.getContext(), 420));
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(voteViewHolder.itemView.getContext(), 16), 0);
            voteViewHolder.itemView.setLayoutParams(layoutParams);

        } else {

            voteViewHolder.itemView.setAlpha(1f);

            // The horizontal reduction here is twice the fab_margin dimension rather than 50 dp,
            // so this card's width can differ from the comment cards.
            float margin = OrgUtils.getDimens(R.dimen.fab_margin) * 2;

            int screenWidth = ScreenUtils.getScreenWidth(voteViewHolder.itemView.getContext()) - (int) margin;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, SizeUtils.dp2px(voteViewHolder
                    .itemView.getContext(), 420));
            // The vote card gets a 16 dp right margin in both branches.
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(voteViewHolder.itemView.getContext(), 16), 0);
            voteViewHolder.itemView.setLayoutParams(layoutParams);

        }

        // An empty intro is replaced by a fixed localized placeholder, so the intro line is never
        // blank.
        if (!TextUtils.isEmpty(commentCommunicationData.getRoleData().getIntro())) {
            voteViewHolder.txtSaid.setText(commentCommunicationData.getRoleData().getIntro());
        } else {
            voteViewHolder.txtSaid.setText(OrgUtils.getString(R.string.noword_said));
        }

        // These loads pass an extra trailing flag that the comment cards do not use.
        ImageLoad.getInstance().loadImage(voteViewHolder.itemView.getContext(), 3, commentCommunicationData.getRoleData()
                .getAvatar(), voteViewHolder.imgHead, true, true);
        ImageLoad.getInstance().loadImage(voteViewHolder.itemView.getContext(), 15, commentCommunicationData.getRoleData()
                .getPendantImage(), voteViewHolder.imgHeadPendant, true, true);

        // Rows 1 to 4 are shown directly when their entry exists; each row shows its rank number,
        // role name and flower and score counts formatted by OrgUtils.numToString.
        if (commentCommunicationData.getRoleData().getList().size() > 0) {

            voteViewHolder.llRank1.setVisibility(View.VISIBLE);
            voteViewHolder.txtRank1.setText("1");
            voteViewHolder.txtFlowerCount1.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(0).getFlowers()));
            voteViewHolder.txtRoleName1.setText(commentCommunicationData.getRoleData().getList().get(0).getRoleName());
            voteViewHolder.txtScoreCount1.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(0).getIntegrals()));

        } else {
            voteViewHolder.llRank1.setVisibility(View.GONE);
        }

        if (commentCommunicationData.getRoleData().getList().size() > 1) {

            voteViewHolder.llRank2.setVisibility(View.VISIBLE);
            voteViewHolder.txtRank2.setText("2");
            voteViewHolder.txtFlowerCount2.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(1).getFlowers()));
            voteViewHolder.txtRoleName2.setText(commentCommunicationData.getRoleData().getList().get(1).getRoleName());
            voteViewHolder.txtScoreCount2.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(1).getIntegrals()));

        } else {
            voteViewHolder.llRank2.setVisibility(View.GONE);
        }

        if (commentCommunicationData.getRoleData().getList().size() > 2) {


            voteViewHolder.llRank3.setVisibility(View.VISIBLE);
            voteViewHolder.txtRank3.setText("3");
            voteViewHolder.txtFlowerCount3.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(2).getFlowers()));
            voteViewHolder.txtRoleName3.setText(commentCommunicationData.getRoleData().getList().get(2).getRoleName());
            voteViewHolder.txtScoreCount3.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(2).getIntegrals()));


        } else {
            voteViewHolder.llRank3.setVisibility(View.GONE);
        }

        if (commentCommunicationData.getRoleData().getList().size() > 3) {

            voteViewHolder.llRank4.setVisibility(View.VISIBLE);
            voteViewHolder.txtRank4.setText("4");
            voteViewHolder.txtFlowerCount4.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(3).getFlowers()));
            voteViewHolder.txtRoleName4.setText(commentCommunicationData.getRoleData().getList().get(3).getRoleName());
            voteViewHolder.txtScoreCount4.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(3).getIntegrals()));

        } else {
            voteViewHolder.llRank4.setVisibility(View.GONE);
        }

        if (commentCommunicationData.getRoleData().getList().size() > 4) {

            // Rows 5 and 6 start as INVISIBLE so they occupy space and can be measured; the layout
            // pass then decides whether they become VISIBLE or GONE.
            voteViewHolder.llRank5.setVisibility(View.INVISIBLE);
            voteViewHolder.txtRank5.setText("5");
            voteViewHolder.txtFlowerCount5.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(4).getFlowers()));
            voteViewHolder.txtRoleName5.setText(commentCommunicationData.getRoleData().getList().get(4).getRoleName());
            voteViewHolder.txtScoreCount5.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(4).getIntegrals()));

        } else {
            voteViewHolder.llRank5.setVisibility(View.GONE);
        }

        if (commentCommunicationData.getRoleData().getList().size() > 5) {

            voteViewHolder.llRank6.setVisibility(View.INVISIBLE);
            voteViewHolder.txtRank6.setText("6");
            voteViewHolder.txtFlowerCount6.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(5).getFlowers()));
            voteViewHolder.txtRoleName6.setText(commentCommunicationData.getRoleData().getList().get(5).getRoleName());
            voteViewHolder.txtScoreCount6.setText(OrgUtils.numToString(commentCommunicationData.getRoleData().getList().get(5).getIntegrals()));

        } else {
            voteViewHolder.llRank6.setVisibility(View.GONE);
        }

        // Reset so the rank-fitting pass runs again for each bind.
        voteViewHolder.isFinish = false;
        voteViewHolder.itemView.post(new Runnable() {
            @Override
            public void run() {
                if (voteViewHolder == null) {
                    return;
                }
                if (voteViewHolder.itemView == null) {
                    return;
                }
                voteViewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        try {
                            if (voteViewHolder.isFinish) {
                                removeGlobalOnLayoutListener(voteViewHolder.itemView.getViewTreeObserver(), this);
                                return;
                            }
                            // Trims the intro to two lines; this reads the intro from the data, so
                            // a placeholder shown for an empty intro is not trimmed.
                            setCommLine(voteViewHolder.txtSaid, 2, commentCommunicationData.getRoleData().getIntro());

                            // Row 1's measured height is the reference each lower row is compared
                            // against.
                            int lineXh = voteViewHolder.llRank1.getMeasuredHeight();

                            int line56Height = voteViewHolder.llRank5.getMeasuredHeight();

                            int line6Height = voteViewHolder.llRank6.getMeasuredHeight();

                            // A row 6 measured shorter than row 1 is removed; row 5 is then kept
                            // only if it measured at least as tall as row 1 and a fifth entry
                            // exists.
                            if (lineXh > line6Height) {

                                voteViewHolder.llRank6.setVisibility(View.GONE);
                                if (lineXh > line56Height) {
                                    voteViewHolder.llRank5.setVisibility(View.GONE);
                                } else {
                                    // Row 5 becomes VISIBLE only with at least five entries;
                                    // otherwise it keeps the GONE state set during binding.
                                    if (commentCommunicationData.getRoleData().getList().size() > 4) {
                                        voteViewHolder.llRank5.setVisibility(View.VISIBLE);
                                    }
                                }


                            } else {

                                // When row 6 is as tall as row 1, both rows 5 and 6 are revealed,
                                // but only with at least six entries; with exactly five, row 5
                                // stays INVISIBLE.
                                if (commentCommunicationData.getRoleData().getList().size() > 5) {

                                    voteViewHolder.llRank6.setVisibility(View.VISIBLE);
                                    voteViewHolder.llRank5.setVisibility(View.VISIBLE);

                                }

                            }

                            // Marks the pass done so a layout already queued for this listener
                            // just removes it.
                            voteViewHolder.isFinish = true;
                            removeGlobalOnLayoutListener(voteViewHolder.itemView.getViewTreeObserver(), this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        });

        // A tap on the card opens the full vote view through the callback and is tracked with the
        // vote card's label.
        voteViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentCallBack != null) {
                    commentCallBack.intentToVote();
                }
                HashMap<String, String> properties = OrgSensors.getPreMapPropertier();
                properties.put("$element_content", "全部");
                properties.put("profile_name", "投票");
                OrgSensors.elementActiveClick(v, properties);
            }
        });

    }

    /**
     * Shows each of the three badge slots only when it measured at least 21 dp wide and hides it
     * otherwise; slots that were GONE during layout therefore stay GONE.
     */
    private void setUname(LinearLayout firstUname, LinearLayout secondUname, LinearLayout thirdUname, Context context) {
        try {
            int firstUnameWidth = firstUname.getMeasuredWidth();

            // For example, if 21 dp converts to 63 px, a slot measured at 60 px is set GONE and
            // one at 63 px becomes VISIBLE.
            if (firstUnameWidth >= SizeUtils.dp2px(context, 21)) {
                firstUname.setVisibility(View.VISIBLE);
            } else {
                firstUname.setVisibility(View.GONE);
            }

            int secondUnameWidth = secondUname.getMeasuredWidth();
            if (secondUnameWidth >= SizeUtils.dp2px(context, 21)) {
                secondUname.setVisibility(View.VISIBLE);
            } else {
                secondUname.setVisibility(View.GONE);
            }

            int thirdUnameWidth = thirdUname.getMeasuredWidth();

            if (thirdUnameWidth >= SizeUtils.dp2px(context, 21)) {
                thirdUname.setVisibility(View.VISIBLE);
            } else {
                thirdUname.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holder for the comment-list card: a title, a "more" link, a no-data label and four identical
     * comment rows.
     */
    static class AllCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;

        @BindView(R.id.comment_main)
        LinearLayout llMian;
        @BindView(R.id.nocomment_txt)
        TextView txtNodata;
        @BindView(R.id.comment_ll1)
        RelativeLayout rlitem1;
        @BindView(R.id.comment_ll2)
        RelativeLayout rlitem2;
        @BindView(R.id.comment_ll3)
        RelativeLayout rlitem3;
        @BindView(R.id.comment_ll4)
        RelativeLayout rlitem4;

        /**
         * Per-row views are numbered 1 to 4; the number matches the comment index plus one and the
         * row container rlitem1 to rlitem4.
         */
        CircleImageView imgUser1;
        TextView txtName1;
        TextView txtSendTime1;
        ImageView imgBadgeOne1;
        ImageView imgBadgeTwo1;
        ImageView imgBadgeThree1;
        TextView txtCotent1;
        TextView txtLv1;
        LinearLayout llBadgeOne1;
        LinearLayout llBadgeTwo1;
        LinearLayout llBadgeThree1;
        ImageView imgHeadTitle1;

        CircleImageView imgUser2;
        TextView txtName2;
        TextView txtSendTime2;
        ImageView imgBadgeOne2;
        ImageView imgBadgeTwo2;
        ImageView imgBadgeThree2;
        TextView txtCotent2;
        TextView txtLv2;
        ImageView imgHeadTitle2;
        LinearLayout llBadgeOne2;
        LinearLayout llBadgeTwo2;
        LinearLayout llBadgeThree2;

        CircleImageView imgUser3;
        TextView txtName3;
        TextView txtSendTime3;
        ImageView imgBadgeOne3;
        ImageView imgBadgeTwo3;
        ImageView imgBadgeThree3;
        TextView txtCotent3;
        TextView txtLv3;
        LinearLayout llBadgeOne3;
        LinearLayout llBadgeTwo3;
        LinearLayout llBadgeThree3;
        ImageView imgHeadTitle3;

        CircleImageView imgUser4;
        TextView txtName4;
        TextView txtSendTime4;
        ImageView imgBadgeOne4;
        ImageView imgBadgeTwo4;
        ImageView imgBadgeThree4;
        TextView txtCotent4;
        TextView txtLv4;
        LinearLayout llBadgeOne4;
        LinearLayout llBadgeTwo4;
        LinearLayout llBadgeThree4;
        ImageView imgHeadTitle4;

        /**
         * Set once the post-layout pass for the current bind finishes.
         */
        private boolean isFinish = false;

        /**
         * Sets the fixed title and link texts once at creation, since binding never changes them.
         */
        public AllCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtTitle.setText(OrgUtils.getString(R.string.gamedetail_game_communication_newcomm));
            txtMore.setText(OrgUtils.getString(R.string.chanel_type_all));
            DetailsNewFragmentControl.setIconSize(txtMore);
            // The four rows share the same child IDs, so each lookup searches inside its own row
            // container to get that row's views rather than the first match in the card.
            imgUser1 = (CircleImageView) rlitem1.findViewById(R.id.img_head);
            txtName1 = (TextView) rlitem1.findViewById(R.id.txt_uname);
            txtSendTime1 = (TextView) rlitem1.findViewById(R.id.txt_sendtime);
            imgBadgeOne1 = (ImageView) rlitem1.findViewById(R.id.img_badge_one);
            imgBadgeTwo1 = (ImageView) rlitem1.findViewById(R.id.img_badge_two);
            imgBadgeThree1 = (ImageView) rlitem1.findViewById(R.id.img_badge_three);
            txtCotent1 = (TextView) rlitem1.findViewById(R.id.txt_content);
            txtLv1 = (TextView) rlitem1.findViewById(R.id.txt_lv_commuser);
            llBadgeOne1 = (LinearLayout) rlitem1.findViewById(R.id.ll_badge_one);
            llBadgeTwo1 = (LinearLayout) rlitem1.findViewById(R.id.ll_badge_two);
            llBadgeThree1 = (LinearLayout) rlitem1.findViewById(R.id.ll_badge_three);
            imgHeadTitle1 = (ImageView) rlitem1.findViewById(R.id.img_headimage_title);


            imgUser2 = (CircleImageView) rlitem2.findViewById(R.id.img_head);
            txtName2 = (TextView) rlitem2.findViewById(R.id.txt_uname);
            txtSendTime2 = (TextView) rlitem2.findViewById(R.id.txt_sendtime);
            imgBadgeOne2 = (ImageView) rlitem2.findViewById(R.id.img_badge_one);
            imgBadgeTwo2 = (ImageView) rlitem2.findViewById(R.id.img_badge_two);
            imgBadgeThree2 = (ImageView) rlitem2.findViewById(R.id.img_badge_three);
            txtCotent2 = (TextView) rlitem2.findViewById(R.id.txt_content);
            txtLv2 = (TextView) rlitem2.findViewById(R.id.txt_lv_commuser);
            imgHeadTitle2 = (ImageView) rlitem2.findViewById(R.id.img_headimage_title);
            llBadgeOne2 = (LinearLayout) rlitem2.findViewById(R.id.ll_badge_one);
            llBadgeTwo2 = (LinearLayout) rlitem2.findViewById(R.id.ll_badge_two);
            llBadgeThree2 = (LinearLayout) rlitem2.findViewById(R.id.ll_badge_three);

            imgUser3 = (CircleImageView) rlitem3.findViewById(R.id.img_head);
            txtName3 = (TextView) rlitem3.findViewById(R.id.txt_uname);
            txtSendTime3 = (TextView) rlitem3.findViewById(R.id.txt_sendtime);
            imgBadgeOne3 = (ImageView) rlitem3.findViewById(R.id.img_badge_one);
            imgBadgeTwo3 = (ImageView) rlitem3.findViewById(R.id.img_badge_two);
            imgBadgeThree3 = (ImageView) rlitem3.findViewById(R.id.img_badge_three);
            txtCotent3 = (TextView) rlitem3.findViewById(R.id.txt_content);
            txtLv3 = (TextView) rlitem3.findViewById(R.id.txt_lv_commuser);
            llBadgeOne3 = (LinearLayout) rlitem3.findViewById(R.id.ll_badge_one);
            llBadgeTwo3 = (LinearLayout) rlitem3.findViewById(R.id.ll_badge_two);
            llBadgeThree3 = (LinearLayout) rlitem3.findViewById(R.id.ll_badge_three);
            imgHeadTitle3 = (ImageView) rlitem3.findViewById(R.id.img_headimage_title);

            imgUser4 = (CircleImageView) rlitem4.findViewById(R.id.img_head);
            txtName4 = (TextView) rlitem4.findViewById(R.id.txt_uname);
            txtSendTime4 = (TextView) rlitem4.findViewById(R.id.txt_sendtime);
            imgBadgeOne4 = (ImageView) rlitem4.findViewById(R.id.img_badge_one);
            imgBadgeTwo4 = (ImageView) rlitem4.findViewById(R.id.img_badge_two);
            imgBadgeThree4 = (ImageView) rlitem4.findViewById(R.id.img_badge_three);
            txtCotent4 = (TextView) rlitem4.findViewById(R.id.txt_content);
            txtLv4 = (TextView) rlitem4.findViewById(R.id.txt_lv_commuser);
            llBadgeOne4 = (LinearLayout) rlitem4.findViewById(R.id.ll_badge_one);
            llBadgeTwo4 = (LinearLayout) rlitem4.findViewById(R.id.ll_badge_two);
            llBadgeThree4 = (LinearLayout) rlitem4.findViewById(R.id.ll_badge_three);
            imgHeadTitle4 = (ImageView) rlitem4.findViewById(R.id.img_headimage_title);
        }

    }

    /**
     * Holder for the featured-comment card; all of its views are bound by ButterKnife because the
     * card has a single comment block.
     */
    static class FineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;
        @BindView(R.id.img_head)
        CircleImageView imgUser;
        @BindView(R.id.txt_uname)
        TextView txtName;
        @BindView(R.id.txt_sendtime)
        TextView txtSendTime;
        @BindView(R.id.ll_badge_one)
        LinearLayout llBadgeOne;
        @BindView(R.id.ll_badge_two)
        LinearLayout llBadgeTwo;
        @BindView(R.id.ll_badge_three)
        LinearLayout llBadgeThree;
        @BindView(R.id.txt_content)
        TextView txtCotent;
        @BindView(R.id.img_badge_one)
        ImageView imgBadgeOne;
        @BindView(R.id.img_badge_three)
        ImageView imgBadgeThree;
        @BindView(R.id.img_badge_two)
        ImageView imgBadgeTwo;
        @BindView(R.id.img_headimage_title)
        ImageView imgHeadTitle;
        /**
         * Set after the first completed layout pass for the current bind, so the listener then
         * removes itself.
         */
        boolean isFinish = false;

        /**
         * The title and link texts are fixed at creation; binding only fills the comment content.
         */
        public FineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtTitle.setText(OrgUtils.getString(R.string.introduce_game_presicion_comment));
            txtMore.setText(OrgUtils.getString(R.string.pop_fine_comment_type_choose));
            DetailsNewFragmentControl.setIconSize(txtMore);
            txtMore.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Holder for the vote card: author head images, an intro line and six rank rows with the same
     * inner IDs.
     */
    static class VoteViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vote_head_img)
        CircleImageView imgHead;
        @BindView(R.id.vote_headpentant_img)
        ImageView imgHeadPendant;

        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;

        @BindView(R.id.vote_said_txt)
        TextView txtSaid;

        /**
         * Each rank row's inner text views are found inside that row, like the comment rows of
         * AllCommentViewHolder.
         */
        @BindView(R.id.vote_rank_1)
        LinearLayout llRank1;
        private TextView txtRank1;
        private TextView txtRoleName1;
        private TextView txtScoreCount1;
        private TextView txtFlowerCount1;

        @BindView(R.id.vote_rank_2)
        LinearLayout llRank2;
        private TextView txtRank2;
        private TextView txtRoleName2;
        private TextView txtScoreCount2;
        private TextView txtFlowerCount2;

        @BindView(R.id.vote_rank_3)
        LinearLayout llRank3;
        private TextView txtRank3;
        private TextView txtRoleName3;
        private TextView txtScoreCount3;
        private TextView txtFlowerCount3;

        @BindView(R.id.vote_rank_4)
        LinearLayout llRank4;
        private TextView txtRank4;
        private TextView txtRoleName4;
        private TextView txtScoreCount4;
        private TextView txtFlowerCount4;

        @BindView(R.id.vote_rank_5)
        LinearLayout llRank5;
        private TextView txtRank5;
        private TextView txtRoleName5;
        private TextView txtScoreCount5;
        private TextView txtFlowerCount5;

        @BindView(R.id.vote_rank_6)
        LinearLayout llRank6;
        private TextView txtRank6;
        private TextView txtRoleName6;
        private TextView txtScoreCount6;
        private TextView txtFlowerCount6;

        @BindView(R.id.flower_vote_txt)
        TextView txtFlower_title;

        /**
         * Reset on each bind and set after the rank-fitting pass completes.
         */
        private boolean isFinish = false;

        /**
         * Sets the fixed title and "more" texts, looks up the per-row text views and applies the
         * flower setting at creation.
         */
        public VoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtTitle.setText(OrgUtils.getString(R.string.game_vote_name));
            txtMore.setText(OrgUtils.getString(R.string.chanel_type_all));
            DetailsNewFragmentControl.setIconSize(txtMore);
            txtMore.setVisibility(View.VISIBLE);

            // Same inner IDs in every rank container, so each lookup is scoped to its row.
            txtRank1 = (TextView) llRank1.findViewById(R.id.vote_rank_txt);
            txtRoleName1 = (TextView) llRank1.findViewById(R.id.vote_rolename);
            txtScoreCount1 = (TextView) llRank1.findViewById(R.id.vote_scorecount);
            txtFlowerCount1 = (TextView) llRank1.findViewById(R.id.vote_flowercount);

            txtRank2 = (TextView) llRank2.findViewById(R.id.vote_rank_txt);
            txtRoleName2 = (TextView) llRank2.findViewById(R.id.vote_rolename);
            txtScoreCount2 = (TextView) llRank2.findViewById(R.id.vote_scorecount);
            txtFlowerCount2 = (TextView) llRank2.findViewById(R.id.vote_flowercount);

            txtRank3 = (TextView) llRank3.findViewById(R.id.vote_rank_txt);
            txtRoleName3 = (TextView) llRank3.findViewById(R.id.vote_rolename);
            txtScoreCount3 = (TextView) llRank3.findViewById(R.id.vote_scorecount);
            txtFlowerCount3 = (TextView) llRank3.findViewById(R.id.vote_flowercount);

            txtRank4 = (TextView) llRank4.findViewById(R.id.vote_rank_txt);
            txtRoleName4 = (TextView) llRank4.findViewById(R.id.vote_rolename);
            txtScoreCount4 = (TextView) llRank4.findViewById(R.id.vote_scorecount);
            txtFlowerCount4 = (TextView) llRank4.findViewById(R.id.vote_flowercount);

            txtRank5 = (TextView) llRank5.findViewById(R.id.vote_rank_txt);
            txtRoleName5 = (TextView) llRank5.findViewById(R.id.vote_rolename);
            txtScoreCount5 = (TextView) llRank5.findViewById(R.id.vote_scorecount);
            txtFlowerCount5 = (TextView) llRank5.findViewById(R.id.vote_flowercount);

            txtRank6 = (TextView) llRank6.findViewById(R.id.vote_rank_txt);
            txtRoleName6 = (TextView) llRank6.findViewById(R.id.vote_rolename);
            txtScoreCount6 = (TextView) llRank6.findViewById(R.id.vote_scorecount);
            txtFlowerCount6 = (TextView) llRank6.findViewById(R.id.vote_flowercount);

            // Gives the head image a 1 dp border.
            imgHead.setBorderWidth(SizeUtils.dp2px(itemView.getContext(), 1));

            // Reads the shared static flag when the holder is created; when set, the flower title
            // and every flower count are hidden, and binding never shows them again.
            if (isHideFlower) {
                txtFlower_title.setVisibility(View.GONE);
                txtFlowerCount1.setVisibility(View.GONE);
                txtFlowerCount2.setVisibility(View.GONE);
                txtFlowerCount3.setVisibility(View.GONE);
                txtFlowerCount4.setVisibility(View.GONE);
                txtFlowerCount5.setVisibility(View.GONE);
                txtFlowerCount6.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Navigation hooks for the three cards, each called from a click listener before the click is
     * tracked.
     */
    public interface CommentCallBack {
        /**
         * Called when the vote card is tapped.
         */
        void intentToVote();

        /**
         * Called when the featured card's "more" link is tapped.
         */
        void intentToFineComm();

        /**
         * Called when the comment-list card is tapped.
         */
        void intentToComment();
    }

}
