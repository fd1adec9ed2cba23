/*
 * Binds data into the view holders of ForLoveContentAdapter: the star totals header, the rank
 * title bar, each rank row, the rank footer and the two gift panels. It also turns taps into calls
 * on the adapter's OnCondtionEvent callback. Each method casts the holder to one specific
 * ForLoveContentAdapter holder class, so the adapter must call the method that matches the holder
 * type or a ClassCastException follows. Rows and panels without usable data are collapsed by
 * setting their RecyclerView layout params to zero size, and re-expanded when data is present,
 * because holders are recycled.
 */
package main.opalyer.business.forlove.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.forlove.data.ForLoveRankData;
import main.opalyer.business.forlove.dialog.ForLoveContentDialog;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;

public class ForLoveAdapterControl {

    /**
     * Callback into the adapter's owner. It may be null, and every use in this class checks it
     * first.
     */
    ForLoveContentAdapter.OnCondtionEvent onCondtionEvent;

    public ForLoveAdapterControl(ForLoveContentAdapter.OnCondtionEvent onCondtionEvent) {
        this.onCondtionEvent = onCondtionEvent;
    }


    /**
     * Fills the two star totals. A null data shows "0" in both fields instead of leaving text from
     * an earlier bind.
     */
    public void setALLStarData(final RecyclerView.ViewHolder holder, BastManInfo data) {
        final ForLoveContentAdapter.ALLStarHolder viewHolder = (ForLoveContentAdapter.ALLStarHolder) holder;

        if (data != null) {
            viewHolder.txtAllStarCount.setText(OrgUtils.numToStringLong(data.totalLuckyNum));
        } else {
            viewHolder.txtAllStarCount.setText("0");
        }
        if (data != null && !TextUtils.isEmpty(data.voteTotal)) {
            // voteTotal is a string, parsed with Long.valueOf only when it is non-empty, so an
            // empty or null value shows "0" rather than reaching the parser.
            viewHolder.txtMouthStarCount.setText(OrgUtils.numToStringLong(Long.valueOf(data.voteTotal)));
        } else {
            viewHolder.txtMouthStarCount.setText("0");
        }

        // Setting the listener again on each bind replaces the old one. A tap opens an info dialog
        // built from the holder's context with the month-star title and introduction strings.
        viewHolder.txtMouthStarTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ForLoveContentDialog forLoveContentDialog = new ForLoveContentDialog(viewHolder.itemView.getContext()
                        , OrgUtils.getString(R.string.forlove_mouthstar), OrgUtils.getString(R.string.forlove_rank_introduction_star), "", false);
                forLoveContentDialog.ShowDialog();
            }
        });

    }

    /**
     * Binds one rank row from dataList at position, and that position is also the zero-based rank.
     * Later blocks overwrite views set by earlier ones, so their order matters: the uid check at
     * the end decides the final background and avatar.
     */
    @SuppressLint("SetTextI18n")
    public void setRankData(RecyclerView.ViewHolder holder, List<ForLoveRankData.DataBean> dataList, int position) {
        final Context mContext = holder.itemView.getContext();
        ForLoveContentAdapter.RankHolder viewHolder = (ForLoveContentAdapter.RankHolder) holder;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // A null list or an out-of-range position collapses the row and returns before any view is
        // touched. Otherwise the size is restored, since the holder may have been collapsed on an
        // earlier bind.
        if (dataList == null || position < 0 || position >= dataList.size()) {
            params.width = 0;
            params.height = 0;
            return;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The shown rank is position plus one: position 0 shows "1" and position 4 shows "5".
        final ForLoveRankData.DataBean bean = dataList.get(position);

        //排名
        viewHolder.maleVoteRankItemRankTv.setText((position + 1) + "");//排名

        // The bean is captured as final, so a tap passes the user name and uid (converted to a
        // string) of the entry bound at this time to the callback's opFriendly.
        viewHolder.maleVoteItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onCondtionEvent != null)
                    onCondtionEvent.opFriendly(bean.getUname(), String.valueOf(bean.getUid()));
            }
        });
        //作者头衔
        if (Integer.valueOf(bean.getAuthorLevel()) >= 2) {
            // The sign badge shows for author level 2 and above: level 1 hides it and level 3
            // shows it.
            viewHolder.maleVoteRankItemSignBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.maleVoteRankItemSignBadge.setVisibility(View.GONE);
        }
        //徽章
        if (bean.getBadge() == null || bean.getBadge().size() == 0) {
            // At most two badges are shown. An empty or null list hides both slots, one entry
            // fills only the first slot, and two or more fill both slots from entries 0 and 1,
            // with any further entries ignored.
            viewHolder.maleVoteRankItemBadgeOne.setVisibility(View.GONE);
            viewHolder.maleVoteRankItemBadgeTwo.setVisibility(View.GONE);
        } else if (bean.getBadge().size() == 1) {
            viewHolder.maleVoteRankItemBadgeOne.setVisibility(View.VISIBLE);
            viewHolder.maleVoteRankItemBadgeTwo.setVisibility(View.GONE);
            ImageLoad.getInstance().loadImage(mContext, 2, bean.getBadge().get(0).getBigPic(),
                    viewHolder.maleVoteRankItemBadgeOne, false);
        } else {
            viewHolder.maleVoteRankItemBadgeOne.setVisibility(View.VISIBLE);
            viewHolder.maleVoteRankItemBadgeTwo.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().loadImage(mContext, 2, bean.getBadge().get(0).getBigPic(),
                    viewHolder.maleVoteRankItemBadgeOne, false);
            ImageLoad.getInstance().loadImage(mContext, 2, bean.getBadge().get(1).getBigPic(),
                    viewHolder.maleVoteRankItemBadgeTwo, false);
        }

        //等级
        viewHolder.maleVoteRankItemLevelTv.setText(" Lv." + bean.getUserLevel());//用户等级
        //头像
        ImageLoad.getInstance().loadImage(mContext, 3, bean.getAvatar(), viewHolder
                .maleVoteRankItemFaceIv, true);

        //头像挂件
        if (!TextUtils.isEmpty(bean.getPendantImg())) {
            // The pendant is shown only when its image string is non-empty. Otherwise it is set to
            // GONE so a reused holder does not keep the previous row's pendant.
            viewHolder.maleVoteRankItemHeadImg.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().loadImage(mContext, 15, bean.getPendantImg(),
                    viewHolder.maleVoteRankItemHeadImg, true);
        } else {
            viewHolder.maleVoteRankItemHeadImg.setVisibility(View.GONE);
        }

        //用户名
        viewHolder.maleVoteRankItemNameTv.setText(bean.getUname());//用户名称
        viewHolder.maleVoteRankItemVoteNumTv.setText(OrgUtils.numToStringTwo(bean.getLuckNum()));//投票数量

        // A selfMark of 1 gives the highlighted background and orange rank and name text.
        // Otherwise the default colours are set again because the holder is reused.
        if (bean.getSelfMark() == 1) {//如果是自己的数据
            viewHolder.maleVoteItemLayout.setBackgroundResource(R.color.color_f5f6f8);
            viewHolder.maleVoteRankItemRankTv.setTextColor(OrgUtils.getColor(R.color.orange_2));
            viewHolder.maleVoteRankItemNameTv.setTextColor(OrgUtils.getColor(R.color.orange_2));
        } else {
            viewHolder.maleVoteItemLayout.setBackgroundResource(R.color.white);
            viewHolder.maleVoteRankItemRankTv.setTextColor(OrgUtils.getColor(R.color.color_C2C5C9));
            viewHolder.maleVoteRankItemNameTv.setTextColor(OrgUtils.getColor(R.color.grey_font));
        }


        // Ranks one to three (positions 0 to 2) replace the rank number with a medal image. The
        // number view is made INVISIBLE rather than GONE, so it still keeps its space in the
        // layout. Only these rows can show a comment, and only when commentMark is 1 and the
        // comment text is non-empty.
        if (position < 3) {//前三名
            if (bean.getCommentMark() == 1 && !TextUtils.isEmpty(bean.getComment())) {
                viewHolder.maleVoteRankItemCommTv.setText(bean.getComment());
                viewHolder.maleVoteRankItemCommTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.maleVoteRankItemCommTv.setVisibility(View.GONE);
            }

            if (position == 0) {
                viewHolder.imgTitleVote.setImageResource(R.mipmap.one_rank);//排名
            } else if (position == 1) {
                viewHolder.imgTitleVote.setImageResource(R.mipmap.two_rank);//排名
            } else {
                viewHolder.imgTitleVote.setImageResource(R.mipmap.three_rank);//排名
            }
            viewHolder.imgTitleVote.setVisibility(View.VISIBLE);
            viewHolder.maleVoteRankItemRankTv.setVisibility(View.INVISIBLE);//排名
        } else {
            // From rank four on, the medal is hidden and the number shown, and the comment, the
            // rank icon and the avatar border are cleared.
            viewHolder.imgTitleVote.setVisibility(View.GONE);//排名
            viewHolder.maleVoteRankItemRankTv.setVisibility(View.VISIBLE);//排名
            viewHolder.maleVoteRankItemRankIv.setVisibility(View.GONE);

            viewHolder.maleVoteRankItemCommTv.setVisibility(View.GONE);
            viewHolder.maleVoteRankItemFaceIv.setBorderColor(OrgUtils.getColor(R.color.transparent));
        }


        // This runs after the selfMark block, so the background set there is replaced here, while
        // the selfMark text colours stay. A uid equal to the logged-in uid, compared as strings,
        // gets the highlighted background, and any other uid gets white. For the user's own row
        // the avatar is reloaded from the login face path, replacing the one just loaded from the
        // bean.
        if (String.valueOf(bean.getUid()).equals(MyApplication.userData.login.uid)) {//是自己
            viewHolder.maleVoteItemLayout.setBackgroundResource(R.color.color_f5f6f8);
            ImageLoad.getInstance().loadImage(mContext, 3, MyApplication.userData.login
                    .facePath, viewHolder.maleVoteRankItemFaceIv, true);
        } else {
            viewHolder.maleVoteItemLayout.setBackgroundResource(R.color.white);
        }

    }


    /**
     * Only noData decides the footer state. When it is true, the empty-state image and the no-vote
     * tip show with the progress bar hidden; when false, the progress bar shows with the loading
     * text.
     */
    public void setRankFooterStatus(RecyclerView.ViewHolder holder, List<ForLoveRankData.DataBean> dataList, boolean noData) {
        Context mContext = holder.itemView.getContext();
        ForLoveContentAdapter.RankFooterHolder viewHolder = (ForLoveContentAdapter.RankFooterHolder) holder;

        if (noData) {
            viewHolder.maleVoteItemFooterIv.setVisibility(View.VISIBLE);
            viewHolder.maleVoteItemFooterPb.setVisibility(View.GONE);
            viewHolder.maleVoteItemFooterTv.setText(OrgUtils.getString(mContext, R.string.forlove_no_vote_tips));
        } else {
            viewHolder.maleVoteItemFooterIv.setVisibility(View.GONE);
            viewHolder.maleVoteItemFooterPb.setVisibility(View.VISIBLE);
            viewHolder.maleVoteItemFooterTv.setText(OrgUtils.getString(mContext, R.string.loading));
        }
    }


    /**
     * Wires the week/total radio group. Each bind replaces the previous listener, so listeners
     * never pile up on a reused holder. Week sends changeRankData(0) and total sends
     * changeRankData(1), and the introduction text changes only when a callback exists; any other
     * checked id is ignored.
     */
    public void setRankTitleData(final RecyclerView.ViewHolder holder) {
        final Context mContext = holder.itemView.getContext();
        final ForLoveContentAdapter.RankTitleHolder viewHolder = (ForLoveContentAdapter.RankTitleHolder) holder;

        viewHolder.maleVoteTitleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.male_vote_title_week_rb:
                        if (onCondtionEvent != null) {
                            viewHolder.introductionTv.setText(OrgUtils.getString(mContext, R.string.forlove_rank_introduction_week));
                            onCondtionEvent.changeRankData(0);
                        }
                        break;
                    case R.id.male_vote_title_total_rb:
                        if (onCondtionEvent != null) {
                            viewHolder.introductionTv.setText(OrgUtils.getString(mContext, R.string.forlove_rank_introduction_total));
                            onCondtionEvent.changeRankData(1);
                        }
                        break;
                }
            }
        });
    }


    /***
     * 土豪礼物处理
     * @param holder
     * @param data
     */
    public void setSendFlowerData(final RecyclerView.ViewHolder holder, GiftConfig data) {
        final Context mContext = holder.itemView.getContext();
        final ForLoveContentAdapter.SendFlowerHolder viewHolder = (ForLoveContentAdapter.SendFlowerHolder) holder;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // The panel collapses to zero size when data or point_gift is missing or has fewer than
        // three entries, or flower_gift is missing or has fewer than four entries. Otherwise the
        // size is restored, because the holder is reused.
        if (data == null || data.point_gift == null || data.point_gift.size() < 3
                || data.flower_gift == null || data.flower_gift.size() < 4) {
            params.width = 0;
            params.height = 0;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Each of the four slots gets the picture, name and price of flower_gift entries 0 to
            // 3 in order, plus a SendGifListien with type 10 and the slot index. The ratio line
            // shows "= " followed by flower_ratio.
            viewHolder.txtSendStarShow.setText("= " + data.flower_ratio);
            viewHolder.imgGifTop1.setImageResource(data.flower_gift.get(0).picId);
            viewHolder.txtGifKindBuy1.setText(data.flower_gift.get(0).gift_name);
            viewHolder.txtGifKindCount1.setText("" + data.flower_gift.get(0).price);

            viewHolder.imgGifTop2.setImageResource(data.flower_gift.get(1).picId);
            viewHolder.txtGifKindCount2.setText("" + data.flower_gift.get(1).price);
            viewHolder.txtGifKindBuy2.setText(data.flower_gift.get(1).gift_name);


            viewHolder.imgGifTop3.setImageResource(data.flower_gift.get(2).picId);
            viewHolder.txtGifKindCount3.setText("" + data.flower_gift.get(2).price);
            viewHolder.txtGifKindBuy3.setText(data.flower_gift.get(2).gift_name);


            viewHolder.imgGifTop4.setImageResource(data.flower_gift.get(3).picId);
            viewHolder.txtGifKindCount4.setText("" + data.flower_gift.get(3).price);
            viewHolder.txtGifKindBuy4.setText(data.flower_gift.get(3).gift_name);


            viewHolder.llGif1.setOnClickListener(new SendGifListien(10, 0, data));
            viewHolder.llGif2.setOnClickListener(new SendGifListien(10, 1, data));
            viewHolder.llGif3.setOnClickListener(new SendGifListien(10, 2, data));
            viewHolder.llGif4.setOnClickListener(new SendGifListien(10, 3, data));
        }
    }


    /***
     * 月票礼物处理
     * @param holder
     * @param data
     */
    public void setSendTicketData(final RecyclerView.ViewHolder holder, GiftConfig data) {
        final Context mContext = holder.itemView.getContext();
        final ForLoveContentAdapter.SendFlowerHolder viewHolder = (ForLoveContentAdapter.SendFlowerHolder) holder;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Same layout as the flower panel, filled from point_gift and point_ratio. It collapses
        // when data or point_gift is missing or has fewer than four entries.
        if (data == null || data.point_gift == null || data.point_gift.size() < 4) {
            params.width = 0;
            params.height = 0;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Fills the same four slots from point_gift entries 0 to 3, with "= " followed by
            // point_ratio. Its listeners use type 11 so the callback can tell this panel from the
            // flower panel.
            viewHolder.txtSendStarShow.setText("= " + data.point_ratio);
            viewHolder.imgGifTop1.setImageResource(data.point_gift.get(0).picId);
            viewHolder.txtGifKindCount1.setText("" + data.point_gift.get(0).price);
            viewHolder.txtGifKindBuy1.setText(data.point_gift.get(0).gift_name);

            viewHolder.imgGifTop2.setImageResource(data.point_gift.get(1).picId);
            viewHolder.txtGifKindCount2.setText("" + data.point_gift.get(1).price);
            viewHolder.txtGifKindBuy2.setText(data.point_gift.get(1).gift_name);


            viewHolder.imgGifTop3.setImageResource(data.point_gift.get(2).picId);
            viewHolder.txtGifKindCount3.setText("" + data.point_gift.get(2).price);
            viewHolder.txtGifKindBuy3.setText(data.point_gift.get(2).gift_name);


            viewHolder.imgGifTop4.setImageResource(data.point_gift.get(3).picId);
            viewHolder.txtGifKindCount4.setText("" + data.point_gift.get(3).price);
            viewHolder.txtGifKindBuy4.setText(data.point_gift.get(3).gift_name);


            viewHolder.llGif1.setOnClickListener(new SendGifListien(11, 0, data));
            viewHolder.llGif2.setOnClickListener(new SendGifListien(11, 1, data));
            viewHolder.llGif3.setOnClickListener(new SendGifListien(11, 2, data));
            viewHolder.llGif4.setOnClickListener(new SendGifListien(11, 3, data));
        }
    }


    /**
     * Click listener for one gift slot. onClick passes the panel type (10 from the flower panel,
     * 11 from the ticket panel) and the slot index 0 to 3 to the callback's sendGif, and does
     * nothing when there is no callback.
     */
    public class SendGifListien implements View.OnClickListener {
        private int type;
        private int position;
        private GiftConfig giftConfig;


        public SendGifListien(int type, int position, GiftConfig giftConfig) {
            super();
            this.type = type;
            this.position = position;
            this.giftConfig = giftConfig;

        }

        @Override
        public void onClick(View v) {
            if (onCondtionEvent != null)
                onCondtionEvent.sendGif(type, position);

        }
    }
}
