/*
 * Fills the rows of a game detail list. Each public method takes a holder from
 * DetailsNewInfoAdapter and casts it to the matching holder type of that adapter. It then either
 * collapses the row or binds text, spans, click handlers and often a nested horizontal
 * RecyclerView with a snap helper. Taps go out through CallBackDetail and are logged with
 * OrgSensors. State shared across binds lives in the fields: glandWidth is measured once for the
 * related-games fade, detailRecycler and mScrollLayout link the detail carousel to the outer
 * pager, and loveWallScrollListener lets a rebind drop its earlier listener.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.custom.banner.CustomBannerView;
import com.custom.banner.holder.CustomHolderCreator;
import com.custom.banner.holder.CustomViewHolder;
import com.custom.widget.HeaderViewPager;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.CanStopLayoutManager;
import main.opalyer.CustomControl.GallerySnapeHelper;
import main.opalyer.CustomControl.InterruptRecyclerView;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.VerticalImageSpan;
import main.opalyer.CustomControl.VerticalTextView;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.detailspager.detailnewinfo.DetailsNewFragmentControl;
import main.opalyer.business.detailspager.detailnewinfo.adapter.advertise.AdvertViewHolder;
import main.opalyer.business.detailspager.detailnewinfo.adapter.tag.DetailsNewInfoTagAdapter;
import main.opalyer.business.detailspager.detailnewinfo.collect.CollectGame;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMessageData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailCopyrightDialog;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailStudioDialog;
import main.opalyer.business.detailspager.detailnewinfo.dialog.UpGameDialog;
import main.opalyer.business.detailspager.mvpmain.data.OfficialEvents;
import main.opalyer.business.operate.pushprise.PushPrise;
import main.opalyer.homepager.self.data.UserScoreBean;
import main.opalyer.homepager.self.dialog.UserScoreHistoryDialog;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * One instance serves a whole list and its methods run on every bind. Because holders are
 * recycled, each show path resets visibility and layout params that an earlier collapse on the
 * same holder may have set to GONE and zero size.
 */
public class DetailsNewInfoAdapterControl {
    private int gindex;
    /**
     * Fade distance in pixels for the first related-game card. It is fixed when the instance is
     * built and is read by the scroll listener in setRelatedData.
     */
    private int glandWidth;
    private HashMap<String, String> mHashMap;
    /**
     * Carousel from the most recent GameDetailsControl bind. The pager's move callbacks act on
     * whatever this field holds, so only the latest bound carousel has its interception toggled.
     */
    private InterruptRecyclerView detailRecycler;
    /**
     * Outer header pager given to the constructor. When it is null, GameDetailsControl skips
     * wiring the move event.
     */
    HeaderViewPager mScrollLayout;
    /**
     * Love-wall listener from the previous bind, kept so the next bind can remove it before adding
     * its replacement.
     */
    private RecyclerView.OnScrollListener loveWallScrollListener;


    /**
     * Reads the screen width once through the application context, so glandWidth stays fixed for
     * the life of this instance.
     */
    public DetailsNewInfoAdapterControl(HeaderViewPager srollLayout) {
        this.mScrollLayout = srollLayout;
        this.glandWidth = getGlandWidth(MyApplication.AppContext);

    }

    /**
     * A null list is replaced by an empty one and the row is still shown with an empty carousel. A
     * non-null empty list collapses the row. Collapsing sets GONE and also zero width and height,
     * so the RecyclerView gives the row no space.
     */
    public void GameTagsControl(final RecyclerView.ViewHolder holder, List<GameLabelBean> labels, final DetailsNewInfoAdapter.CallBackDetail callBack) {
        if (labels == null) {
            labels = new ArrayList<>();
        } else {
            if (labels.size() == 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                holder.itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
                return;
            }
        }

        // Visibility and size are restored here because a recycled holder may still carry the zero
        // size of an earlier collapse.
        holder.itemView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Context context = holder.itemView.getContext();
        DetailsNewInfoAdapter.GameTagsHolder gameTagsHolder = (DetailsNewInfoAdapter.GameTagsHolder) holder;
        DetailsNewInfoTagAdapter adapter = new DetailsNewInfoTagAdapter(labels, callBack);
        MyLinearLayoutManager linearLayout = new MyLinearLayoutManager(context);
        // The fling listener is cleared first, so the new snap helper attached below does not meet
        // one left on this RecyclerView by an earlier bind's helper.
        gameTagsHolder.recyclerviewTags.setOnFlingListener(null);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameTagsHolder.recyclerviewTags.setLayoutManager(linearLayout);

        GallerySnapeHelper snapHelper = new GallerySnapeHelper(true);
        snapHelper.attachToRecyclerView(gameTagsHolder.recyclerviewTags);


        gameTagsHolder.recyclerviewTags.setAdapter(adapter);//设置适配器
    }


    /**
     * Binds the header card: name, author, studio and credit badges, level, counts, click handlers
     * and the discount box. A null bean returns before anything is touched, so a recycled holder
     * then keeps its earlier content.
     */
    public void GameMessageControl(final RecyclerView.ViewHolder holder, final NewGameDetailBean bean, final boolean haveStudio, final List<DetailsNewStudioInfo> studioData,
                                   final DetailsNewInfoAdapter.CallBackDetail callBack, OfficialEvents dataBean) {

        if (bean == null) {
            return;
        }

        final Context mContxt = holder.itemView.getContext();
        final DetailsNewInfoAdapter.GameMessageHolder gameMessageHolder = (DetailsNewInfoAdapter.GameMessageHolder) holder;
        gameMessageHolder.txtGName.setText(bean.getGname());
        gameMessageHolder.txtAName.setText(OrgUtils.getString(R.string.recent_game_author) + bean.getAuthorUname());

        // The studio entry needs both haveStudio and non-null studioData. The click handler and
        // the width clamp below test the same pair.
        if (haveStudio && studioData != null) {
            gameMessageHolder.llStudio.setVisibility(View.VISIBLE);
        } else {
            gameMessageHolder.llStudio.setVisibility(View.GONE);
        }

        // The credit badge appears for any warningline above zero. A value of 1 picks the green
        // drawables and colour; every other positive value picks the red set.
        if (bean.getWarningline() > 0) {
            gameMessageHolder.llAuthorCredit.setVisibility(View.VISIBLE);
            gameMessageHolder.countAuthorCreditTxt.setText(String.valueOf(bean.getAuthorScore()));
            if (bean.getWarningline() == 1) {
                //绿色
                gameMessageHolder.titleAuthorCreditTxt.setBackgroundResource(R.drawable.xml_4fc558_circle_2dp);
                gameMessageHolder.countAuthorCreditTxt.setBackgroundResource(R.drawable.xml_dff9d5_circle_2dp);
                gameMessageHolder.countAuthorCreditTxt.setTextColor(OrgUtils.getColor(R.color.color_4FC558));
            } else {
                //红色
                gameMessageHolder.titleAuthorCreditTxt.setBackgroundResource(R.drawable.xml_e36161_circle_2dp);
                gameMessageHolder.countAuthorCreditTxt.setBackgroundResource(R.drawable.xml_ffe5e5_circle_2dp);
                gameMessageHolder.countAuthorCreditTxt.setTextColor(OrgUtils.getColor(R.color.color_E36161));
            }

        } else {
            gameMessageHolder.llAuthorCredit.setVisibility(View.GONE);
        }

        // The author-name clamp is needed only when at least one badge shares the line. post
        // defers registering the layout listener until after the current pass; the listener then
        // reads measured widths on the next layout.
        if (bean.getWarningline() > 0 || (haveStudio && studioData != null)) {
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {

                    if (gameMessageHolder == null) {
                        return;
                    }

                    gameMessageHolder.llStudio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                // isFinish lives on the holder. The first pass that reaches the
                                // end sets it, and the next layout callback after that removes
                                // this listener.
                                if (gameMessageHolder.isFinish) {
                                    gameMessageHolder.llStudio.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    return;
                                }
                                // Width reserved beside the author name: 57dp for the credit
                                // badge, 23dp for the studio entry, plus 30dp added after. At
                                // density 3 with both badges that is 171 + 69 + 90 = 330 px, so in
                                // a 1080 px row the name is capped at 750 px.
                                int goWidth = 0;
                                if (bean.getWarningline() > 0) {
                                    goWidth += SizeUtils.dp2px(mContxt, 57);
                                }

                                if (haveStudio && studioData != null) {
                                    goWidth += SizeUtils.dp2px(mContxt, 23);
                                }

                                if (goWidth == 0) {
                                    return;
                                }
                                goWidth += SizeUtils.dp2px(mContxt, 30);


                                int authorNameWidth = gameMessageHolder.txtAName.getMeasuredWidth();

                                int parentViewWidth = gameMessageHolder.itemView.getMeasuredWidth();

                                int maxWidth = parentViewWidth - goWidth;


                                // Only narrows a name that is too wide. A name that already fits
                                // keeps its measured width.
                                if (authorNameWidth > maxWidth) {
                                    gameMessageHolder.txtAName.setWidth(maxWidth);
                                }

                                gameMessageHolder.isFinish = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }

        // Three spaces separate the name from the works_end text. The image span then covers the
        // final two characters of the whole string, so those two characters are drawn as the
        // 37x16dp badge.
        if (bean.getCompleteFlag() == 1) {
            String gameName = bean.getGname() + "   " + OrgUtils.getString(R.string.works_end);
            SpannableString spannableString = new SpannableString(gameName);
            Drawable drawable = mContxt.getResources().getDrawable(R.mipmap.ic_new_detail_over);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContxt, 37), SizeUtils.dp2px(mContxt, 16));
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(imageSpan, gameName.length() - 2, gameName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gameMessageHolder.txtGName.setText(spannableString);
        } else {
            gameMessageHolder.txtGName.setText(bean.getGname());
        }

        // Level text: 5 or 6 shows push, 4 shows classical, zero or below shows game_nopass. Any
        // other value shows the dialog_paymentmessage_l prefix followed by the number, so 3 gives
        // the prefix plus "3".
        if (bean.getAutopromoLevel() == 5 || bean.getAutopromoLevel() == 6) {
            gameMessageHolder.txtLV.setText(OrgUtils.getString(R.string.push));
        } else if (bean.getAutopromoLevel() == 4) {
            gameMessageHolder.txtLV.setText(OrgUtils.getString(R.string.classical));
        } else if (bean.getAutopromoLevel() <= 0) {
            gameMessageHolder.txtLV.setText(OrgUtils.getString(R.string.game_nopass));
        } else {
            gameMessageHolder.txtLV.setText(OrgUtils.getString(R.string.dialog_paymentmessage_l) + bean.getAutopromoLevel());
        }

        gameMessageHolder.txtWordSum.setText(OrgUtils.numToStringFour(bean.getReleaseWordSum()));
        gameMessageHolder.txtFlower.setText(OrgUtils.numToStringFour(bean.getFlower()));
        gameMessageHolder.txtPopulartity.setText(OrgUtils.numToStringFour(bean.getPlayTimes()));

        // Opens the author's profile with the uid turned into a string. The analytics event is
        // logged whether or not a callback is set.
        gameMessageHolder.txtAName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.intentToFriend(String.valueOf("" + bean.getAuthorUid()), bean.getAuthorUname());
                }

                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", bean.getAuthorUname());
                hashMap.put("profile_name", "作者名称");
                OrgSensors.elementActiveClick(v, hashMap);


            }
        });


        // Builds the studio dialog title from the game name. A name longer than six characters is
        // cut to its first five plus an ellipsis, so an eight-character name shows five. A name of
        // six or fewer appears whole.
        gameMessageHolder.llStudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (haveStudio && studioData != null) {
                    String title = "";

                    if (bean.getGname().length() > 6) {
                        title = "《" + bean.getGname().substring(0, 5) + "…" + "》创作团队";
                    } else {
                        title = "《" + bean.getGname() + "》创作团队";
                    }

                    new GameDetailStudioDialog(mContxt, title, studioData).ShowDialog();
                }
            }
        });

        // Copies the author's warning text and score into a UserScoreBean and opens the score
        // history dialog with it.
        gameMessageHolder.llAuthorCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserScoreBean mUserScoreBean = new UserScoreBean();
                mUserScoreBean.msgInfo = bean.getAuthorWarning();
                mUserScoreBean.Score1 = "" + bean.getAuthorScore();

                if (bean.getAuthorScoreLog() != null) {
                    // Only the first two log entries are used: index 0 fills Score2 and
                    // scoreInfo2, index 1 fills Score3 and scoreInfo3. Later entries are ignored,
                    // and an empty or null log leaves both unset.
                    for (int i = 0; i < bean.getAuthorScoreLog().size(); i++) {
                        if (i == 0) {
                            mUserScoreBean.Score2 = "" + bean.getAuthorScoreLog().get(i).baseNum;
                            mUserScoreBean.scoreInfo2 = bean.getAuthorScoreLog().get(i).cycleShow;
                        } else if (i == 1) {
                            mUserScoreBean.Score3 = "" + bean.getAuthorScoreLog().get(i).baseNum;
                            mUserScoreBean.scoreInfo3 = bean.getAuthorScoreLog().get(i).cycleShow;
                        }
                    }
                }

                new UserScoreHistoryDialog(mContxt, mUserScoreBean).ShowDialog();
            }
        });
        // The discount box shows only when an OfficialEvents is given with a non-empty discount
        // name.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getDiscountName())) {
            gameMessageHolder.discountRl.setVisibility(View.VISIBLE);
            gameMessageHolder.discountName.setText(dataBean.getDiscountName());
            // End time wins over remaining count. When getSurplusTime returns an empty string, the
            // raw endTime is shown with an S suffix. When neither end time nor remaining count is
            // set, the count line and its companion view are hidden.
            if (dataBean.getEndTime() != 0) {
                gameMessageHolder.discountCount.setVisibility(View.VISIBLE);
                gameMessageHolder.discountCountView.setVisibility(View.VISIBLE);
                String surplusTime = DetailsNewFragmentControl.getSurplusTime(dataBean.getEndTime());
                if (TextUtils.isEmpty(surplusTime)) {
                    gameMessageHolder.discountCount.setText(OrgUtils.getString(R.string.discount_time) + " " + dataBean.getEndTime() + "S");
                } else {
                    gameMessageHolder.discountCount.setText(OrgUtils.getString(R.string.discount_time) + " " + surplusTime);
                }
            } else if (dataBean.getSurplusNum() != 0) {
                gameMessageHolder.discountCount.setVisibility(View.VISIBLE);
                gameMessageHolder.discountCountView.setVisibility(View.VISIBLE);
                gameMessageHolder.discountCount.setText(OrgUtils.getString(R.string.discount_count) + " " + dataBean.getSurplusNum());
            } else {
                gameMessageHolder.discountCount.setVisibility(View.GONE);
                gameMessageHolder.discountCountView.setVisibility(View.GONE);
            }
        } else {
            gameMessageHolder.discountRl.setVisibility(View.GONE);
        }

    }

    /**
     * Builds up to five horizontal cards in a fixed order: description (type 1), update records
     * (2), ending info (3), licensed book (4) and star book (5). When none of them would appear,
     * the row collapses. A null bean also collapses it.
     */
    public void GameDetailsControl(RecyclerView.ViewHolder holder, final NewGameDetailBean bean, final DetailsNewInfoAdapter.CallBackDetail callBack) {
        final DetailsNewInfoAdapter.GameDetailHolder gameDetailHolder = (DetailsNewInfoAdapter.GameDetailHolder) holder;
        final Context context = gameDetailHolder.itemView.getContext();
        if (bean == null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            return;
        }
        try {
            // The collapse test mirrors the add conditions below. An update status of 3, 4, 5, 6
            // or 8 keeps the row even when records are empty. If the test throws, the exception is
            // caught and the row is shown.
            if (TextUtils.isEmpty(bean.getDescription()) && TextUtils.isEmpty(bean.getRecords())
                    && (bean.upDataInfo == null || bean.upDataInfo.userCreditStatus == null ||
                    bean.upDataInfo.userCreditStatus.getStatus() != 3 && bean.upDataInfo.userCreditStatus.getStatus() != 4 &&
                            bean.upDataInfo.userCreditStatus.getStatus() != 5 && bean.upDataInfo.userCreditStatus.getStatus() != 6 &&
                            bean.upDataInfo.userCreditStatus.getStatus() != 8) && TextUtils.isEmpty(bean.getEndingInfo()) &&
                    TextUtils.isEmpty(bean.getBookInfo().getName()) && TextUtils.isEmpty(bean.getStarBookInfo().getStarName())) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                holder.itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        final List<DetailMessageData> detailMessageDatas = new ArrayList<>();


        if (!TextUtils.isEmpty(bean.getDescription())) {
            detailMessageDatas.add(new DetailMessageData(OrgUtils.getString(R.string.game_detail), bean.getDescription(), 1));
        }

        // The same status set adds the update card even when records are empty, so its message may
        // be empty.
        if (!TextUtils.isEmpty(bean.getRecords()) || (bean.upDataInfo != null && bean.upDataInfo.userCreditStatus != null && (bean.upDataInfo.userCreditStatus.getStatus() == 3 || bean.upDataInfo.userCreditStatus.getStatus()
                == 4 || bean.upDataInfo.userCreditStatus.getStatus() == 5 || bean.upDataInfo.userCreditStatus.getStatus() == 6
                || bean.upDataInfo.userCreditStatus.getStatus() == 8))) {
            detailMessageDatas.add(new DetailMessageData(OrgUtils.getString(R.string.introduce_game_daily_up), bean.getRecords(), 2));
        }

        if (!TextUtils.isEmpty(bean.getEndingInfo())) {
            detailMessageDatas.add(new DetailMessageData(OrgUtils.getString(R.string.introduce_game_end_message), bean.getEndingInfo(), 3));
        }

        if (bean.getBookInfo() != null && !TextUtils.isEmpty(bean.getBookInfo().getName())) {
            // Card text is the book name, a blank line, a source line with the partner name, then
            // an author line.
            String bookMessage = bean.getBookInfo().getName() + "\n\n" + OrgUtils.getString(R.string.gamedetail_game_copyright_source) + "： " + bean.getBookInfo().getPartnerName()
                    + "\n" + OrgUtils.getString(R.string.gamedetail_game_copyright_author) + "： " + bean.getBookInfo().getAuthor();
            detailMessageDatas.add(new DetailMessageData(OrgUtils.getString(R.string.gamedetail_game_copyright_title), bookMessage, 4));
        }
        if (bean.getStarBookInfo() != null && !TextUtils.isEmpty(bean.getStarBookInfo().getStarName())) {
            // Star-book card text is the star name, a blank line, then the company as its source
            // line.
            String bookMessage = bean.getStarBookInfo().getStarName() + "\n\n" + "" + OrgUtils.getString(R.string.gamedetail_game_copyright_source) + "： " + bean.getStarBookInfo().getCompanyName();
            detailMessageDatas.add(new DetailMessageData(OrgUtils.getString(R.string.gamedetail_game_copyright_title), bookMessage, 5));
        }

        GameDetailAdapter adapter = new GameDetailAdapter(detailMessageDatas, bean);

        adapter.setShowPopDialogEvent(new GameDetailAdapter.ShowPopDialogEvent() {
            @Override
            public void ShowPopDialog(int position) {

                if (detailMessageDatas.size() > position) {

                    if (detailMessageDatas.get(position).type == 4 || detailMessageDatas.get(position).type == 5) {
                        String message = "";
                        if (detailMessageDatas.get(position).type == 4) {
                            // The dialog text drops the book name but adds the content
                            // description, which the card itself does not show.
                            message = OrgUtils.getString(R.string.gamedetail_game_copyright_source) + "： " + bean.getBookInfo().getPartnerName()
                                    + "\n" + OrgUtils.getString(R.string.gamedetail_game_copyright_author) + "： " + bean.getBookInfo().getAuthor()
                                    + "\n\n" + OrgUtils.getString(R.string.gamedetail_game_copyright_content) + "： " + bean.getBookInfo().getDescription();

                            new GameDetailCopyrightDialog(context, message, bean.getBookInfo().getPiUrl()).ShowDialog();
                        } else {
                            message = bean.getStarBookInfo().getStarName() + "\n" + "" + OrgUtils.getString(R.string.gamedetail_game_copyright_source) + "： " + bean.getStarBookInfo().getCompanyName() + "\n\n" + OrgUtils.getString(R.string.gamedetail_game_copyright_content) +
                                    "： " + bean.getStarBookInfo().getDescription();

                            new GameDetailCopyrightDialog(context, message, bean.getStarBookInfo().getPic_url()).ShowDialog();
                        }
                    } else {

                        new GameDetailDialog(context, detailMessageDatas.get(position).name, detailMessageDatas.get(position).message, "", false).ShowDialog();
                    }
                }
            }

            @Override
            public void ShowUpGameDialog(boolean isCdit) {


                // Status choices made in the update dialog go straight to callBack.changeUpStatus,
                // the same path the adapter's own changeUpStatus uses below.
                UpGameDialog dialog = new UpGameDialog(context, OrgUtils.getString(R.string.introduce_game_daily_up), bean.upDataInfo, isCdit);
                dialog.setCallBackEvent(new UpGameDialog.CallBackEventMain() {
                    @Override
                    public void chooseStatus(String mid, int status, int number) {

                        if (callBack != null) {
                            callBack.changeUpStatus(mid, status, number);
                        }
                    }
                });
                dialog.ShowDialog();
            }

            @Override
            public void changeUpStatus(String mid, int status, int number) {
                if (callBack != null) {
                    callBack.changeUpStatus(mid, status, number);
                }
            }

        });
        // Unlike the other carousels in this class, this one uses CanStopLayoutManager.
        CanStopLayoutManager linearLayout = new CanStopLayoutManager(context);

        gameDetailHolder.recyclerViewGameDetail.setOnFlingListener(null);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameDetailHolder.recyclerViewGameDetail.setLayoutManager(linearLayout);

        GallerySnapeHelper snapHelper = new GallerySnapeHelper(true);
        snapHelper.attachToRecyclerView(gameDetailHolder.recyclerViewGameDetail);
        gameDetailHolder.recyclerViewGameDetail.setAdapter(adapter);//设置适配器
        // Stores this carousel for the pager listener below. setOnMoveEvent is called again on
        // every bind with a new listener for the shared pager, and that listener reads this field.
        detailRecycler = gameDetailHolder.recyclerViewGameDetail;
        if (mScrollLayout != null) {
            // While the outer pager moves, its flag is passed to setIntercept on the stored
            // carousel. onStop clears the flag 10 ms later rather than at once.
            mScrollLayout.setOnMoveEvent(new HeaderViewPager.OnMoveEvent() {
                @Override
                public void onMove(boolean flag) {
                    if (detailRecycler != null) {
                        detailRecycler.setIntercept(flag);
                        OLog.d("detailRecycler", "detailRecycler=" + flag);
                    }

                }

                @Override
                public void onStop() {
                    if (detailRecycler != null) {
                        // The runnable reads the field when it runs, so it clears whichever
                        // carousel is stored at that moment.
                        detailRecycler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                detailRecycler.setIntercept(false);
                                OLog.d("detailRecycler", "verticalScrollFlag=false");
                            }
                        }, 10);
                    }
                }
            });
        }

    }


    @SuppressLint("SetTextI18n")
    public void MineData(RecyclerView.ViewHolder holder, final int gindex, final DetailMineRelation bean, final GameScoreBean mScoreBean, final DetailsNewInfoAdapter.CallBackDetail callBack, final NewGameDetailBean gameDetailBean, OfficialEvents dataBean) {
        final DetailsNewInfoAdapter.GameMineHolder mineHolder = (DetailsNewInfoAdapter.GameMineHolder) holder;
        final Context context = mineHolder.itemView.getContext();


        if (gameDetailBean != null) {
            if (gameDetailBean.isFavorite()) {
                mineHolder.imgCollect.setImageResource(R.mipmap.ic_mine_collect_sucess);
                mineHolder.txtCollect.setText(OrgUtils.getString(R.string.gamedetail_game_mine_col1));
            } else {
                mineHolder.imgCollect.setImageResource(R.mipmap.ic_mine_collect);
                mineHolder.txtCollect.setText(OrgUtils.getString(R.string.gamedetail_game_mine_col));
            }
        }


        // With no relation data the row keeps a placeholder look: a 200dp grey send-flower block
        // and grey run-time and unlock text. The method returns before any click listener is set.
        if (bean == null) {
            LinearLayout.LayoutParams sendFlowerParam = new LinearLayout.LayoutParams(SizeUtils.dp2px(context, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
            mineHolder.txtSendFlower.setLayoutParams(sendFlowerParam);
            mineHolder.txtSendFlower.setBackgroundColor(OrgUtils.getColor(R.color.color_F3F7F8));

            mineHolder.txtRunTime.setBackgroundColor(OrgUtils.getColor(R.color.color_F3F7F8));
            mineHolder.txtNeedFlower.setBackgroundColor(OrgUtils.getColor(R.color.color_F3F7F8));

            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Undoes the placeholder look: wrap-content width and white backgrounds.
        LinearLayout.LayoutParams sendFlowerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mineHolder.txtSendFlower.setLayoutParams(sendFlowerParam);
        mineHolder.txtSendFlower.setBackgroundColor(OrgUtils.getColor(R.color.white));

        mineHolder.txtRunTime.setBackgroundColor(OrgUtils.getColor(R.color.white));
        mineHolder.txtNeedFlower.setBackgroundColor(OrgUtils.getColor(R.color.white));

        // When logged out, the owned and invest badges, the personal block and their backing view
        // are hidden. The login prompt is shown and its button asks the callback to log in. The
        // help icon still depends on maxShareFlower.
        if (!MyApplication.userData.login.isLogin) {
            mineHolder.txtHave.setVisibility(View.GONE);
            mineHolder.txtInvent.setVisibility(View.GONE);
            mineHolder.llLogin.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(bean.getMaxShareFlower())) {
                mineHolder.llHelp.setVisibility(View.VISIBLE);
            } else {
                mineHolder.llHelp.setVisibility(View.GONE);
            }
            mineHolder.llMine.setVisibility(View.GONE);

            mineHolder.viewBack.setVisibility(View.GONE);

            mineHolder.txtLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.login();
                    }
                }
            });
        } else {
            mineHolder.llLogin.setVisibility(View.GONE);
            mineHolder.llMine.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getMaxShareFlower())) {
                mineHolder.llHelp.setVisibility(View.VISIBLE);
            } else {
                mineHolder.llHelp.setVisibility(View.GONE);
            }
            // Both display strings are built before the branch. They come from getSendAllFlower
            // and getWildFlowe below.
            String countFlower = getSendAllFlower(bean);
            String wildCount = getWildFlowe(bean);

            // With shared flowers the text is sendflower1, "： ", the count, a space, sendflower2,
            // share_count1, the shared count, then share_count2.
            if (bean.getWildFlower() > 0) {
                String sendAllFlower = OrgUtils.getString(R.string.gamedetail_game_sendflower1) + "： " + countFlower + " " + OrgUtils.getString(R.string.gamedetail_game_sendflower2) + OrgUtils.getString(R.string.gamedetail_game_mine_share_count1) + wildCount + OrgUtils.getString(R.string.gamedetail_game_mine_share_count2);
                SpannableStringBuilder spb = new SpannableStringBuilder(sendAllFlower);
                // The orange span starts at index 4. That is where countFlower begins only while
                // sendflower1 is two characters long, since "： " adds two more. For a count of
                // "350" indices 4 to 7 are coloured.
                spb.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)), 4, 4 + countFlower.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The 12dp size covers the last 8 + wildCount.length() characters. That matches
                // the share suffix when share_count1 and share_count2 total eight characters. With
                // wildCount "2.5" the last 11 characters are resized.
                spb.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(context, 12)), sendAllFlower.length() - 8 - wildCount.length(), sendAllFlower.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mineHolder.txtSendFlower.setText(spb);
            } else {

                // Without shared flowers, a positive total gets the same orange count followed by
                // sendflower5. A total of zero or less shows the no-flowers text instead.
                if (bean.getTotalFlower() > 0) {
                    String sendAllFlower = OrgUtils.getString(R.string.gamedetail_game_sendflower1) + "： " + countFlower + " " + OrgUtils.getString(R.string.gamedetail_game_sendflower5);
                    SpannableStringBuilder spb = new SpannableStringBuilder(sendAllFlower);
                    spb.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)), 4, 4 + countFlower.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mineHolder.txtSendFlower.setText(spb);
                } else {
                    mineHolder.txtSendFlower.setText(OrgUtils.getString(R.string.gamedetail_game_sendflower1) + "：" + OrgUtils.getString(R.string.gamedetail_game_sendflower_no));
                }
            }


            if (bean.isBuy()) {
                mineHolder.txtHave.setVisibility(View.VISIBLE);
            } else {
                mineHolder.txtHave.setVisibility(View.GONE);
            }


            // isInvest 6 and 5 each show the invest badge with their own text. Any other value
            // hides it.
            if (bean.getIsInvest() == 6) {
                mineHolder.txtInvent.setText(OrgUtils.getString(R.string.gamedetail_game_mine_invent));
                mineHolder.txtInvent.setVisibility(View.VISIBLE);
            } else if (bean.getIsInvest() == 5) {
                mineHolder.txtInvent.setText(OrgUtils.getString(R.string.gamedetail_game_mine_caninvent));
                mineHolder.txtInvent.setVisibility(View.VISIBLE);
            } else {
                mineHolder.txtInvent.setVisibility(View.GONE);
            }

            // The backing view follows the two badges: it is shown when either one is visible, as
            // set just above.
            if (mineHolder.txtHave.getVisibility() == View.VISIBLE || mineHolder.txtInvent.getVisibility() == View.VISIBLE) {
                mineHolder.viewBack.setVisibility(View.VISIBLE);
            } else {
                mineHolder.viewBack.setVisibility(View.GONE);
            }
        }


        // The unlock cost is shown as given unless it is "0", "-1" or empty. Those values fall to
        // the last branch, which shows 0.
        if (!bean.getFlowerUnlock().equals("0") && !bean.getFlowerUnlock().equals("-1") && !TextUtils.isEmpty(bean.getFlowerUnlock())) {
            mineHolder.txtNeedFlower.setVisibility(View.VISIBLE);
            if (dataBean != null && dataBean.getDiscountFlower() != 0) {
                mineHolder.llHelpDiscount.setVisibility(View.VISIBLE);
                // The text is share_count3, space, original cost, space, discount, space,
                // sendflower5. The offsets assume share_count3 is eight characters, so the cost
                // starts at 9 and the discount at cost length + 10. For cost "120" and discount
                // 80, grey and strike cover 9 to 12 and orange covers 13 to 15.
                String need_flower = OrgUtils.getString(R.string.gamedetail_game_mine_share_count3) + " " + bean.getFlowerUnlock() + " " + dataBean.getDiscountFlower() + " " + OrgUtils.getString(R.string.gamedetail_game_sendflower5);
                SpannableStringBuilder spb = new SpannableStringBuilder(need_flower);
                spb.setSpan(CharacterStyle.wrap(
                        new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C))), bean.getFlowerUnlock().length() + 10, bean.getFlowerUnlock().length() + 10 + String.valueOf(dataBean.getDiscountFlower()).length(),
                        SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
                spb.setSpan(CharacterStyle.wrap(
                        new ForegroundColorSpan(OrgUtils.getColor(R.color.view_background_C2C5C9))), 9, bean.getFlowerUnlock().length() + 9,
                        SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
                spb.setSpan(CharacterStyle.wrap(new StrikethroughSpan()), 9, bean.getFlowerUnlock().length() + 9,
                        SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
                mineHolder.txtNeedFlower.setText(spb);
            } else {
                mineHolder.llHelpDiscount.setVisibility(View.GONE);
                String need_flower = OrgUtils.getString(R.string.gamedetail_game_mine_share_count3) + " " + bean.getFlowerUnlock() + " " + OrgUtils.getString(R.string.gamedetail_game_sendflower5);
                SpannableStringBuilder spb = new SpannableStringBuilder(need_flower);
                // Without a discount, only the cost is coloured, from index 9 through its length.
                spb.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)), 9, bean.getFlowerUnlock().length() + 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mineHolder.txtNeedFlower.setText(spb);
            }
        } else {
            mineHolder.llHelpDiscount.setVisibility(View.GONE);
            // The "0" lands at index 9 under the same eight-character assumption, so the span 9 to
            // 10 colours just that digit.
            String need_flower = OrgUtils.getString(R.string.gamedetail_game_mine_share_count3) + " " + 0 + " " + OrgUtils.getString(R.string.gamedetail_game_sendflower5);
            SpannableStringBuilder spb = new SpannableStringBuilder(need_flower);
            spb.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mineHolder.txtNeedFlower.setText(spb);


            mineHolder.txtNeedFlower.setVisibility(View.VISIBLE);
        }


        // A scoreByMe of 5 is treated as liked, both here and in the like handler below.
        if (mScoreBean != null) {
            if (mScoreBean.scoreByMe == 5) {
                mineHolder.imgPrise.setImageResource(R.mipmap.ic_mine_zan_sucess);
                mineHolder.txtPrise.setText(OrgUtils.getString(R.string.gamedetail_game_mine_prise1));
            } else {
                mineHolder.imgPrise.setImageResource(R.mipmap.ic_mine_zan);
                mineHolder.txtPrise.setText(OrgUtils.getString(R.string.gamedetail_game_mine_prise));
            }
        }


        if (!TextUtils.isEmpty(bean.getRunTime())) {


            // A run time equal to the nodata_compare resource is replaced by the plain nodata text
            // on both run-time views.
            if (bean.getRunTime().equals(OrgUtils.getString(R.string.gamedetail_game_mine_runtime_nodata_compare))) {
                mineHolder.txtRunTime.setText(OrgUtils.getString(R.string.gamedetail_game_mine_runtime_count) + "：" + OrgUtils.getString(R.string.gamedetail_game_mine_runtime_nodata));
                mineHolder.txtRunTimeNext.setText(OrgUtils.getString(R.string.gamedetail_game_mine_runtime_count) + "：" + OrgUtils.getString(R.string.gamedetail_game_mine_runtime_nodata));
            } else {
                String run_time = OrgUtils.getString(R.string.gamedetail_game_mine_runtime_count) + "：" + bean.getRunTime();
                SpannableStringBuilder spb_run_time = new SpannableStringBuilder(run_time);
                // Orange runs from index 3 to three characters before the end. Index 3 follows
                // runtime_count plus "：" when runtime_count is two characters; the last three
                // characters stay uncoloured.
                spb_run_time.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)), 3, run_time.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mineHolder.txtRunTime.setText(spb_run_time);
                mineHolder.txtRunTimeNext.setText(spb_run_time);
            }


            if (mineHolder == null) {
                return;
            }

            if (bean == null) {
                return;
            }

            // After layout, the unlock text's line count picks the arrangement. More than one line
            // stretches the send-flower text to full width and moves the run time onto
            // txtRunTimeNext. One line keeps the run time inline. The holder's isFinish flag stops
            // repeat work, and the callback after it is set removes the listener.
            mineHolder.itemView.post(new Runnable() {
                @Override
                public void run() {

                    if (mineHolder == null) {
                        return;
                    }

                    if (mineHolder.itemView == null) {
                        return;
                    }

                    mineHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            try {
                                if (mineHolder.isFinish) {
                                    mineHolder.itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    return;
                                }

                                if (bean == null) {
                                    return;
                                }

                                mineHolder.isFinish = true;

                                if (mineHolder.txtNeedFlower.getLineCount() > 1) {
                                    LinearLayout.LayoutParams sendFlowerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mineHolder.txtSendFlower.setLayoutParams(sendFlowerParam);
                                    mineHolder.txtRunTime.setVisibility(View.GONE);
                                    mineHolder.txtRunTimeNext.setVisibility(View.VISIBLE);
                                } else {
                                    LinearLayout.LayoutParams sendFlowerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mineHolder.txtSendFlower.setLayoutParams(sendFlowerParam);
                                    mineHolder.txtRunTime.setVisibility(View.VISIBLE);
                                    mineHolder.txtRunTimeNext.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });

        } else {
            // With no run time both run-time views are hidden, and no layout listener is
            // registered.
            mineHolder.txtRunTime.setVisibility(View.GONE);
            mineHolder.txtRunTimeNext.setVisibility(View.GONE);
        }

        // Does nothing without a score bean. A tap on an already-liked item only logs. Otherwise,
        // with a network, the UI and scoreByMe change before PushPrise sends the like using this
        // bind's gindex parameter. Offline shows a no_net toast. The log runs in every case past
        // the null check.
        mineHolder.llPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mScoreBean == null) {
                    return;
                }
                //未点赞
                if (mScoreBean.scoreByMe != 5) {
                    if (NetworkUtils.isAvailable(mineHolder.llPrise.getContext())) {
                        mScoreBean.scoreByMe = 5;
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.detail_zan);
                        mineHolder.imgPrise.startAnimation(animation);
                        mineHolder.imgPrise.setImageResource(R.mipmap.ic_mine_zan_sucess);
                        mineHolder.txtPrise.setText(OrgUtils.getString(R.string.gamedetail_game_mine_prise1));
                        if (callBack != null) {
                            callBack.changeZanStatus(true);
                        }

                        PushPrise zan = new PushPrise(context, false);
                        zan.giveGamePrise(gindex);
                    } else {
                        OrgToast.show(mineHolder.llPrise.getContext(), OrgUtils.getString(R.string.no_net));
                    }
                }

                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", "点赞");
                hashMap.put("profile_name", "你在此作品上");
                OrgSensors.elementActiveClick(v, hashMap);
            }


        });

        // Needs a network, else it shows a toast. Logged-in users toggle the favorite; logged-out
        // users are sent to login. Both paths record the tap time first.
        mineHolder.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (NetworkUtils.isAvailable(mineHolder.llPrise.getContext())) {


                    // Debounce: a tap within 500 ms of the last recorded one returns early, before
                    // the log below. A timeCheckCollect of 0 means no earlier tap. For taps at
                    // 1000, 1300 and 1600 ms, the second is dropped and the third passes, since
                    // 600 ms have passed since the first.
                    if ((System.currentTimeMillis() - mineHolder.timeCheckCollect < 500) && mineHolder.timeCheckCollect != 0) {
                        return;
                    }

                    mineHolder.timeCheckCollect = System.currentTimeMillis();

                    if (MyApplication.userData.login.isLogin) {
                        if (gameDetailBean == null) {
                            return;
                        }
                        // The favorite flag flips locally and both callbacks fire before
                        // CollectGame sends the new state. Only adding plays the animation; only
                        // removing shows the cancel toast.
                        if (!gameDetailBean.isFavorite()) {
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.detail_zan);
                            mineHolder.imgCollect.startAnimation(animation);
                            mineHolder.imgCollect.setImageResource(R.mipmap.ic_mine_collect_sucess);
                            mineHolder.txtCollect.setText(OrgUtils.getString(R.string.gamedetail_game_mine_col1));
                            gameDetailBean.setFavorite(true);
                        } else {
                            mineHolder.imgCollect.setImageResource(R.mipmap.ic_mine_collect);
                            mineHolder.txtCollect.setText(OrgUtils.getString(R.string.gamedetail_game_mine_col));
                            gameDetailBean.setFavorite(false);
                            OrgToast.show(mineHolder.itemView.getContext(), OrgUtils.getString(R.string.cancel_collect_success));
                        }

                        if (callBack != null) {
                            callBack.collected(gameDetailBean.isFavorite());
                        }

                        if (callBack != null) {
                            callBack.changeItem();
                        }

                        CollectGame collectGames = new CollectGame(context);
                        collectGames.collectGame(gameDetailBean.isFavorite(), gindex);
                        // collectSelf from CollectGame turns the favorite back off in the bean and
                        // the views, then repeats both callback calls so the caller sees the
                        // reverted state.
                        collectGames.setOnCollectGameFinishEvent(new CollectGame.OnCollectGameFinishEvent() {
                            @Override
                            public void collectSelf() {
                                if (gameDetailBean == null) {
                                    return;
                                }

                                if (mineHolder == null) {
                                    return;
                                }

                                if (mineHolder.txtCollect == null || mineHolder.imgCollect == null) {
                                    return;
                                }

                                gameDetailBean.setFavorite(false);
                                mineHolder.imgCollect.setImageResource(R.mipmap.ic_mine_collect);
                                mineHolder.txtCollect.setText(OrgUtils.getString(R.string.gamedetail_game_mine_col));

                                if (callBack != null) {
                                    callBack.collected(gameDetailBean.isFavorite());
                                }

                                if (callBack != null) {
                                    callBack.changeItem();
                                }
                            }
                        });


                    } else {
                        if (callBack != null) {
                            callBack.login();
                        }
                    }
                } else {
                    OrgToast.show(mineHolder.llPrise.getContext(), OrgUtils.getString(R.string.no_net));
                }

                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", "收藏");
                hashMap.put("profile_name", "你在此作品上");
                OrgSensors.elementActiveClick(v, hashMap);
            }


        });

        // Share and send-flower taps only forward to the callback and log the event.
        mineHolder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.shareGame();
                }
                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", "分享");
                hashMap.put("profile_name", "你在此作品上");
                OrgSensors.elementActiveClick(v, hashMap);
            }
        });

        mineHolder.llSendFlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.sendFlower();
                }
                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", "送花");
                hashMap.put("profile_name", "你在此作品上");
                OrgSensors.elementActiveClick(v, hashMap);
            }
        });

        // The help dialog body is the maxShareFlower text itself; the log runs even when that text
        // is empty.
        mineHolder.llHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TextUtils.isEmpty(bean.getMaxShareFlower())) {
                    new GameDetailDialog(context, OrgUtils.getString(R.string.dub_pop_title), bean.getMaxShareFlower(), "", false).ShowDialog();
                }
                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", "提示");
                hashMap.put("profile_name", "你在此作品上");
                OrgSensors.elementActiveClick(v, hashMap);
            }
        });

        // The discount help dialog shows the fixed discount_rule text, whatever the current data.
        mineHolder.llHelpDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GameDetailDialog(context, OrgUtils.getString(R.string.dub_pop_title), OrgUtils.getString(R.string.discount_rule), "", false).ShowDialog();
                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", "折扣提示");
                hashMap.put("profile_name", "你在此作品上");
                OrgSensors.elementActiveClick(v, hashMap);
            }
        });

        // The owned badge asks the callback for instruction 7.
        mineHolder.txtHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.getMineDataInstruction(7);
                }
                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", "已拥有");
                hashMap.put("profile_name", "你在此作品上");
                OrgSensors.elementActiveClick(v, hashMap);
            }
        });

        // Passes the current isInvest value through, which is 5 or 6 whenever this badge is
        // visible. The log records the badge's current text.
        mineHolder.txtInvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    if (callBack != null) {
                        callBack.getMineDataInstruction(bean.getIsInvest());
                    }
                }

                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", mineHolder.txtInvent.getText().toString());
                hashMap.put("profile_name", "你在此作品上");
                OrgSensors.elementActiveClick(v, hashMap);
            }
        });


    }

    /**
     * Scaling by 100 and casting to int lets the % 100 test spot a whole number. A total of 12.5
     * gives 1250, which is not whole, so the raw value prints as "12.5". A total of 350 gives
     * 35000, which is whole and under 1,000,000, so it prints as "350".
     */
    @SuppressLint("SetTextI18n")
    private String getSendAllFlower(DetailMineRelation bean) {

        String count = "";

        int allFlower = (int) (bean.getTotalFlower() * 100);


        if (allFlower % 100 == 0) {

            if (allFlower >= 1000000) {
                // allFlower / 1,000,000 equals totalFlower / 10,000, so the unit counts whole
                // 10,000s of flowers. The next line takes allFlower % 1,000,000 / 100,000; for
                // 1,230,000 that is 230,000 / 100,000 = 2.
                int million_unit = allFlower / 1000000;
                int million_germinal = allFlower % 1000000 / 100000;
                // A zero first digit drops the point. 1,000,000 prints as 1 plus detail_million,
                // while 1,230,000 prints as 1, detail_point, 2, detail_million.
                if (million_germinal == 0) {
                    count = million_unit + OrgUtils.getString(R.string.detail_million);
                } else {
                    count = million_unit + OrgUtils.getString(R.string.detail_point) + million_germinal + OrgUtils.getString(R.string.detail_million);
                }
            } else {
                count = String.valueOf(allFlower / 100);
            }
        } else {
            count = String.valueOf(bean.getTotalFlower());
        }


        return count;

    }

    /**
     * Reads wildFlower as hundredths. A multiple of 100 is divided by 100 directly. Any other
     * value is divided by 100.00 and narrowed to float, so 250 gives "2.5".
     */
    private String getWildFlowe(DetailMineRelation bean) {

        String count = "";

        if (bean.getWildFlower() % 100 == 0) {

            count = String.valueOf(bean.getWildFlower() / 100);
        } else {
            count = String.valueOf((float) (bean.getWildFlower() / 100.00));
        }
        return count;

    }

    /**
     * 计算侧页展开宽度
     */

    public int getGlandWidth(Context context) {

        // Forty percent of the screen width, truncated: a 1080 px screen gives 432.
        return (int) (ScreenUtils.getScreenWidth(context) * 0.4);
    }

    /**
     * Shows the editor's recommendation and a "more" control when the text is cut off. Null data
     * collapses the row.
     */
    public void setEditRecommentDate(RecyclerView.ViewHolder holder, final DetailEditRecomment data, final DetailsNewInfoAdapter.CallBackDetail callBack) {

        final DetailsNewInfoAdapter.GameEditRecommentHolder gameEditRecommentHolder = (DetailsNewInfoAdapter.GameEditRecommentHolder) holder;
        final Context context = gameEditRecommentHolder.itemView.getContext();
        if (data == null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            gameEditRecommentHolder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;


        gameEditRecommentHolder.txtComment.setText(data.getDisclaimer());
        // Posted so the TextView has a layout to read. getLayout may still be unavailable, and the
        // exception that follows is caught. Only the last line's ellipsis count matters because
        // truncation ends there. isfinish stops later binds of the same holder from measuring
        // again.
        gameEditRecommentHolder.txtComment.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (gameEditRecommentHolder.isfinish) {
                        return;
                    }

                    // 最后一行被省略的字符数
                    int count = gameEditRecommentHolder.txtComment.getLayout().getEllipsisCount(gameEditRecommentHolder.txtComment.getLineCount() - 1);
                    if (count > 0) {
                        gameEditRecommentHolder.txtMore.setVisibility(View.VISIBLE);
                    } else {
                        gameEditRecommentHolder.txtMore.setVisibility(View.GONE);
                    }
                    gameEditRecommentHolder.isfinish = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        DetailsNewFragmentControl.setIconSize(gameEditRecommentHolder.txtMore);
        // Tapping the text opens the full dialog only while "more" is showing. Tapping "more"
        // opens it every time and also logs.
        gameEditRecommentHolder.txtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameEditRecommentHolder.txtMore.getVisibility() == View.VISIBLE) {
                    new GameDetailDialog(context, OrgUtils.getString(R.string.editor_fav_s), data.getDisclaimer(), "", false).ShowDialog();
                }
            }
        });

        gameEditRecommentHolder.txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GameDetailDialog(context, OrgUtils.getString(R.string.editor_fav_s), data.getDisclaimer(), "", false).ShowDialog();
                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", gameEditRecommentHolder.txtMore.getText().toString());
                hashMap.put("profile_name", "编辑推荐");
                OrgSensors.elementActiveClick(v, hashMap);
            }
        });
    }


    /**
     * Reuses GameDetailHolder's carousel for comment cards. Null data collapses the row; otherwise
     * the adapter's three navigation calls are forwarded to the callback.
     */
    public void setCommentData(RecyclerView.ViewHolder holder, CommentCommunicationData data, final DetailsNewInfoAdapter.CallBackDetail callBack, boolean isVote) {

        DetailsNewInfoAdapter.GameDetailHolder gameDetailHolder = (DetailsNewInfoAdapter.GameDetailHolder) holder;
        Context context = holder.itemView.getContext();
        if (data == null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);


        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        CommentCommunicationAdapter adapter = new CommentCommunicationAdapter(data, isVote);

        adapter.setCommentCallBack(new CommentCommunicationAdapter.CommentCallBack() {
            @Override
            public void intentToComment() {
                if (callBack != null) {
                    callBack.intentToComment();
                }
            }

            @Override
            public void intentToFineComm() {
                if (callBack != null) {
                    callBack.intentToFineComm();
                }
            }

            @Override
            public void intentToVote() {
                if (callBack != null) {
                    callBack.intentToVote();
                }
            }
        });


        MyLinearLayoutManager linearLayout = new MyLinearLayoutManager(context);
        gameDetailHolder.recyclerViewGameDetail.setOnFlingListener(null);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameDetailHolder.recyclerViewGameDetail.setLayoutManager(linearLayout);


        GallerySnapeHelper snapHelper = new GallerySnapeHelper(true);
        snapHelper.attachToRecyclerView(gameDetailHolder.recyclerViewGameDetail);
        gameDetailHolder.recyclerViewGameDetail.setAdapter(adapter);//设置适配器


    }

    /**
     * Builds the related-games carousel and fades its cards as it scrolls. Null data collapses the
     * row.
     */
    public void setRelatedData(final RecyclerView.ViewHolder holder, DetailRelateData data, final DetailsNewInfoAdapter.CallBackDetail callBack, final NewGameDetailBean bean, boolean isRefresh) {

        DetailsNewInfoAdapter.GameDetailHolder gameDetailHolder = (DetailsNewInfoAdapter.GameDetailHolder) holder;
        final Context context = holder.itemView.getContext();

        if (data == null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);


        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        GameRelatedAdapter adapter = new GameRelatedAdapter(data, bean, isRefresh);

        adapter.setRelateCallBack(new GameRelatedAdapter.RelateCallBack() {
            @Override
            public void intentToGame(String gindex, String name) {
                if (callBack != null) {
                    callBack.intentToGame(gindex, name);
                }
            }

            @Override
            public void intentToRelate(int position) {
                if (callBack != null) {
                    callBack.intentToRelate(position);
                }
            }

            @Override
            public void intentToRelateLink(String link) {
                if (callBack != null) {
                    callBack.intentToRelateLink(link);
                }
            }
        });


        MyLinearLayoutManager linearLayout = new MyLinearLayoutManager(context);
        gameDetailHolder.recyclerViewGameDetail.setOnFlingListener(null);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameDetailHolder.recyclerViewGameDetail.setLayoutManager(linearLayout);


        GallerySnapeHelper snapHelper = new GallerySnapeHelper(true);
        snapHelper.attachToRecyclerView(gameDetailHolder.recyclerViewGameDetail);
        gameDetailHolder.recyclerViewGameDetail.setAdapter(adapter);//设置适配器


        // Adds a listener on every bind that sets the alpha of the first three attached children
        // each time the list scrolls.
        gameDetailHolder.recyclerViewGameDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                View firstChild = lm.getChildAt(0);
                View secondChild = lm.getChildAt(1);
                View thirdChild = lm.getChildAt(2);

                if (firstChild != null) {
                    // The first child fades as its right edge nears the left side. With glandWidth
                    // 432 and right = 216, alpha is 0.5. A right edge at 432 or more, or below
                    // zero, gives full opacity.
                    int right = firstChild.getRight();
                    if (right >= 0 && right < glandWidth) {
                        firstChild.setAlpha(right * 1.0f / glandWidth);


                    } else {
                        firstChild.setAlpha(1f);

                    }
                }
                if (secondChild != null) {
                    // miniTrend is five times the 50dp margin. At density 3, margin = 150 px and
                    // miniTrend = 750 px. On a 1080 px screen, left = 630 gives (1080 - 630) / 750
                    // = 0.6. Left = 930 gives 0.2, meeting the first branch's fixed 0.2 so the
                    // fade has no jump.
                    int normalMarginRight = SizeUtils.dp2px(context, 50);
                    float miniScale = 0.2f;
                    float maxScale = 1.0f;
                    int miniTrend = (int) (SizeUtils.dp2px(context, 50) / miniScale);

                    if (secondChild.getLeft() >= ScreenUtils.getScreenWidth(context) - normalMarginRight) {
                        secondChild.setAlpha(miniScale);


                    } else if (secondChild.getLeft() > ScreenUtils.getScreenWidth(context) - miniTrend) {

                        secondChild.setAlpha((ScreenUtils.getScreenWidth(context) - secondChild.getLeft()) * 1.0f / miniTrend);
                    } else {
                        secondChild.setAlpha(maxScale);

                    }
                }
                if (thirdChild != null) {
                    // The third child stays at a fixed 0.2 alpha.
                    thirdChild.setAlpha(0.2f);
                }
            }
        });

    }

    /**
     * Binds the badge carousel from badge.badgeList, collapsing the row when badge is null. It
     * uses the no-argument snap helper, unlike the carousels that pass true.
     */
    public void setBadgeDate(RecyclerView.ViewHolder holder, GameSynopsisBadge badge, final DetailsNewInfoAdapter.CallBackDetail callBack) {

        DetailsNewInfoAdapter.GameBadgeHolder gameDetailHolder = (DetailsNewInfoAdapter.GameBadgeHolder) holder;
        final Context context = gameDetailHolder.itemView.getContext();

        if (badge == null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) gameDetailHolder.itemView.getLayoutParams();
            gameDetailHolder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);


        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) gameDetailHolder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;


        GameBadgeAdapter adapter = new GameBadgeAdapter(badge.badgeList);

        adapter.setBadgeCallBack(new GameBadgeAdapter.BadgeCallBack() {
            @Override
            public void showBagedDialog(int item_position) {
                if (callBack != null) {
                    callBack.showBagedDialog(item_position);
                }
            }
        });

        MyLinearLayoutManager linearLayout = new MyLinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameDetailHolder.rlBadge.setLayoutManager(linearLayout);
        gameDetailHolder.rlBadge.setOnFlingListener(null);
        GallerySnapeHelper snapHelper = new GallerySnapeHelper();
        snapHelper.attachToRecyclerView(gameDetailHolder.rlBadge);


        gameDetailHolder.rlBadge.setAdapter(adapter);//设置适配器

    }


    public void setGindex(int gindex) {
        this.gindex = gindex;
    }

    /**
     * Binds the love wall. A null or empty list collapses the row. Otherwise it sets the help
     * button, message ticker, card carousel, optional scroll to a ranked role, and a load-more
     * listener.
     */
    public void setLoveWallDate(RecyclerView.ViewHolder holder, final ArrayList<BastManInfo> bestManList, final boolean remember, final List<WordsBean> muMsgList, final DetailsNewInfoAdapter.CallBackDetail callBack, String rankId) {
        DetailsNewInfoAdapter.GameLoveWallHolder gameDetailHolder = (DetailsNewInfoAdapter.GameLoveWallHolder) holder;
        final Context context = holder.itemView.getContext();

        if (bestManList == null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) gameDetailHolder.itemView.getLayoutParams();
            gameDetailHolder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            return;
        }


        if (bestManList.size() == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) gameDetailHolder.itemView.getLayoutParams();
            gameDetailHolder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);


        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) gameDetailHolder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        gameDetailHolder.llHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (callBack != null) {
                    callBack.onLoveWallHelpClick();
                }

                HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                hashMap.put("$element_content", "提示");
                hashMap.put("profile_name", "角色表白墙");
                OrgSensors.elementActiveClick(v, hashMap);
            }
        });

        if (muMsgList != null) {
            if (muMsgList.size() > 0) {
                gameDetailHolder.txtMsg.setVisibility(View.VISIBLE);
                // Each ticker line is the writer's uname, "：", and their words.
                ArrayList<String> textList = new ArrayList<>();
                for (int i = 0; i < muMsgList.size(); i++) {
                    textList.add(muMsgList.get(i).uname + "：" + muMsgList.get(i).words);
                }
                gameDetailHolder.txtMsg.setTextList(textList);
                // onDestroy runs on the ticker before its timing is set and auto-scroll starts.
                // Each line holds for 4000 ms, with 500 and 100 ms passed to setAnimTime.
                gameDetailHolder.txtMsg.onDestroy();
                gameDetailHolder.txtMsg.setTextStillTime(4000);
                gameDetailHolder.txtMsg.setAnimTime(500, 100);
                gameDetailHolder.txtMsg.startAutoScroll();
                gameDetailHolder.txtMsg.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped position is checked against the list captured in this bind
                        // before its uid and name go to the callback.
                        if (position >= 0 && position < muMsgList.size()) {
                            if (callBack != null) {
                                callBack.intentToFriend(muMsgList.get(position).uid, muMsgList.get(position).uname);
                            }
                        }
                    }
                });


            } else {
                gameDetailHolder.txtMsg.setVisibility(View.GONE);
            }
        } else {
            gameDetailHolder.txtMsg.setVisibility(View.GONE);
        }

        // The ticker view goes to the callback even when it has been hidden.
        if (callBack != null) {
            callBack.sendVerticalTextView(gameDetailHolder.txtMsg);
        }


        GameLoveWallAdapter adapter = new GameLoveWallAdapter(bestManList);

        // remember is handed to the adapter through setButtom.
        adapter.setButtom(remember);

        adapter.setGamLoveWallEvent(new GameLoveWallAdapter.GameLoveWallEvent() {
            @Override
            public void startMaleVote(int position, ArrayList<BastManInfo> data) {
                if (callBack != null) {
                    callBack.startMaleVoteActivity(position, data);
                }
            }

            @Override
            public void startForLoveVote(int position, ArrayList<BastManInfo> data) {
                if (callBack != null) {
                    callBack.startForLoveVote(position, data);
                }
            }

            @Override
            public void playVoice(String url, GameLoveWallAdapter gameLoveWallAdapter) {
                if (callBack != null) {
                    callBack.playMusic(url, gameLoveWallAdapter);
                }
            }

            @Override
            public void stopVoice() {
                if (callBack != null) {
                    callBack.stopMusic();
                }
            }

            @Override
            public void toBestRank(String id) {
                if (callBack != null) {
                    callBack.toBestRank(id);
                }
            }
        });

        // Change animations are turned off on the carousel, so notifyItemChanged updates a card in
        // place without the default cross-fade.
        final MyLinearLayoutManager linearLayout = new MyLinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((SimpleItemAnimator) gameDetailHolder.rlLoveWall.getItemAnimator()).setSupportsChangeAnimations(false);
        gameDetailHolder.rlLoveWall.setLayoutManager(linearLayout);
        gameDetailHolder.rlLoveWall.setOnFlingListener(null);
        GallerySnapeHelper snapHelper = new GallerySnapeHelper();
        snapHelper.attachToRecyclerView(gameDetailHolder.rlLoveWall);
        gameDetailHolder.rlLoveWall.setAdapter(adapter);//设置适配器

        // Scrolls to the first role whose roleId equals rankId, with offset 0 so it sits at the
        // left edge. With no match the position is left alone.
        if (!TextUtils.isEmpty(rankId)) {
            for (int i = 0; i < bestManList.size(); i++) {
                if (bestManList.get(i).roleId.equals(rankId)) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) gameDetailHolder.rlLoveWall.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }

        }

        // Removing the stored listener first means a rebind does not leave the earlier one also
        // calling load-more.
        gameDetailHolder.rlLoveWall.removeOnScrollListener(loveWallScrollListener);
        loveWallScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Load-more fires on any scroll state change while the last item is visible. With
                // 10 items and last visible position 9 it fires, and it can fire again on the next
                // state change, so the callback must allow repeated calls.
                if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                    if (callBack != null) {
                        callBack.onLoadMoreLoveWall();
                    }
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {

            }
        };
        gameDetailHolder.rlLoveWall.addOnScrollListener(loveWallScrollListener);


    }

    /**
     * The footer is shown at a fixed 60.5dp when isCenterflower is false or isload is true.
     * isCenterflower shows the bottom-of-page text without a spinner; otherwise loading text and
     * spinner show. When isCenterflower is true and isload false, the holder is left as it was.
     */
    public void setLoadMore(RecyclerView.ViewHolder holder, boolean isCenterflower, boolean isload) {
        if (!isCenterflower || isload) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = SizeUtils.dp2px(holder.itemView.getContext(), 60.5f);
            ((DetailsNewInfoAdapter.LoadMoreViewHolder) holder).itemView.setVisibility(View.VISIBLE);

            if (isCenterflower) {
                ((DetailsNewInfoAdapter.LoadMoreViewHolder) holder).loadingText.setText(OrgUtils.getString(R.string.gamedetail_game_detail_btm));
                ((DetailsNewInfoAdapter.LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.GONE);
            } else {
                ((DetailsNewInfoAdapter.LoadMoreViewHolder) holder).loadingText.setText(OrgUtils.getString(R.string.loading));
                ((DetailsNewInfoAdapter.LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Collapses by size only when bean is null or has no ads; visibility is not changed.
     */
    public void AdvertControl(RecyclerView.ViewHolder holder, final DetailAdverBean bean) {
        final DetailsNewInfoAdapter.AdvertiseViewHolder advertiseViewHolder = (DetailsNewInfoAdapter.AdvertiseViewHolder) holder;
        final Context context = holder.itemView.getContext();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (bean == null || bean.data.isEmpty()) {
            layoutParams.width = 0;
            layoutParams.height = 0;
            return;
        }

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // A single ad neither loops nor shows an indicator; two or more do both.
        if (bean.data.size() == 1) {
            advertiseViewHolder.mAdverBanner.setmIsCanLoop(false);
            advertiseViewHolder.mAdverBanner.setIndicatorVisible(false);
        } else {
            advertiseViewHolder.mAdverBanner.setmIsCanLoop(true);
            advertiseViewHolder.mAdverBanner.setIndicatorVisible(true);
        }

        advertiseViewHolder.mAdverBanner.setBannerPageClickListener(new CustomBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Reads the banner's own current data rather than bean, and ignores a position
                // past its end.
                List<DetailAdverBean.AdverBean> list = advertiseViewHolder.mAdverBanner.getDatas();
                if (list == null || list.isEmpty()) {
                    return;
                }
                if (position < list.size()) {
                    final DetailAdverBean.AdverBean advbean1 = list.get(position);
                    try {
                        // For a game ad, adLink is the game index. Otherwise adLink opens as a
                        // URL, adName serves as both title and name, and imgLink is passed as the
                        // share image.
                        if (advbean1.isGindex) {
                            String gindex = advbean1.adLink;
                            String name = advbean1.adName;
                            ActivityControl.openGame(context, name, gindex, "游戏详情页");
                        } else {
                            String url = advbean1.adLink;
                            String share = advbean1.imgLink;
                            String name = advbean1.adName;
                            String title = advbean1.adName;
                            ActivityControl.openUrl(context, title, name, url, share);

                        }

                        // Logs the ad name, page position, and whether the link was a game index
                        // or a URL, together with the link itself.
                        HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
                        hashMap.put("$element_content", advbean1.adName);
                        hashMap.put("$element_position", String.valueOf(position));
                        hashMap.put("profile_name", "广告位");
                        hashMap.put("click_key", advbean1.isGindex ? "gindex" : "url");
                        hashMap.put("click_value", advbean1.adLink);
                        OrgSensors.elementActiveClick(hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });


        // Every banner page gets a fresh AdvertViewHolder from the creator.
        advertiseViewHolder.mAdverBanner.setPages(
                bean.data, new CustomHolderCreator() {
                    @Override
                    public CustomViewHolder createViewHolder() {
                        return new AdvertViewHolder();
                    }
                });

        // pause then start restarts the banner's playback on every bind. Then the page margin is
        // set to zero and the pager adapter is told its data changed.
        advertiseViewHolder.mAdverBanner.pause();
        advertiseViewHolder.mAdverBanner.start();
        advertiseViewHolder.mAdverBanner.getViewPager().setPageMargin(0);
        advertiseViewHolder.mAdverBanner.getViewPager().getAdapter().notifyDataSetChanged();

    }


}
