/*
 * Screen for one character's love card: it shows a banner of card entries, the designer and
 * painter credits, gift rows and a weekly or total vote rank, and it lets a logged-in user send
 * gifts. Startup is a chain of steps. initView reads the intent and requests the card info;
 * success there fills the header and requests the gift config; success there stores the config,
 * starts the banner and requests the weekly rank. A failure in either of the first two steps shows
 * the error layout, and clicking it restarts the chain. The week and total lists are cached in
 * ForLoveMainData, and rankType picks which one is copied into rankList, the list the adapter
 * draws. After each vote or share, the character info and the current rank are fetched again, and
 * the activity result is set to the flower total.
 */
package main.opalyer.business.forlove;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.custom.banner.CustomBannerView;
import com.custom.banner.holder.CustomHolderCreator;
import com.custom.banner.holder.CustomViewHolder;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.BetterRecyclerView;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.forlove.adapter.CardListHolder;
import main.opalyer.business.forlove.adapter.ForLoveContentAdapter;
import main.opalyer.business.forlove.data.ForLoveMainData;
import main.opalyer.business.forlove.data.ForLoveRankData;
import main.opalyer.business.forlove.data.LoveVoteData;
import main.opalyer.business.forlove.data.PopInfoData;
import main.opalyer.business.forlove.dialog.ForLoveSendEditDialog;
import main.opalyer.business.forlove.dialog.ForLoveSendSucessDialog;
import main.opalyer.business.forlove.dialog.RoleIntroduceDialog;
import main.opalyer.business.forlove.mvp.ForLovePresenter;
import main.opalyer.business.forlove.mvp.IForLoveView;
import main.opalyer.business.friendly.home.BaseActivity;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;
import main.opalyer.business.malevote.dialog.NotEnoughTipDialog;
import main.opalyer.business.share.forloveshare.ForloveShareNewWithGif;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StatusBarUtils;

/**
 * @Descrip 恋爱卡片界面
 */
public class ForLoveActivity extends BaseActivity implements IForLoveView, ForLoveContentAdapter.OnCondtionEvent, ForLoveSendEditDialog.OnEditCompleteListener {

    /**
     * Created in initPresenter. initView calls getCardInfoAll, which uses this presenter, so
     * initPresenter must have run before initView.
     */
    private ForLovePresenter mPresenter;
    @BindView(R.id.friendly_head_toolbar)
    public Toolbar mHeadToolar;
    @BindView(R.id.iv_friendly_head_prompt)
    public TextView mTvHeadPrompt;
    @BindView(R.id.recycle_showcontent)
    BetterRecyclerView recyclerViewShowContent;
    @BindView(R.id.forlove_appbar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.forlove_collapse_toolbarlayout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.tv_top_user_name)
    public TextView mTvCardName;// 折叠后出现的名字
    @BindView(R.id.forlove_card_back_img)
    ImageView imgBack;
    @BindView(R.id.img_user_info)
    public ImageView imgInfo;
    @BindView(R.id.img_user_share)
    public ImageView imgshare;
    @BindView(R.id.forlove_card_name)
    TextView txtCardName;
    @BindView(R.id.forlove_card_all)
    TextView txtAllCard;
    @BindView(R.id.forlove_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.forlove_card_process)
    ProgressBar progressBar;
    @BindView(R.id.forlove_card_designer_name)
    TextView txtDesignerName;
    @BindView(R.id.forlove_card_painter_name)
    TextView txtPainterName;
    @BindView(R.id.fault_tolerant_layout)
    public LinearLayout mFaultLayout;

    @BindView(R.id.org_girl_loading_layout)
    public LinearLayout loadview;

    @BindView(R.id.tv_fault_tolerant)
    public TextView mTvFaultTolerant;

    @BindView(R.id.forlove_card_list)
    public CustomBannerView cardListBanner;
    //分享
    ForloveShareNewWithGif mCGShare;
    @BindView(R.id.forlove_card_nowchoose)
    TextView txtNowChoose;

    /**
     * Starts empty and is set from roleNick only in getCardInfoAllSucess. Until then, the head
     * prompt, the collapsed title, the introduce dialog and the success dialog all receive the
     * empty name.
     */
    private String cardName = "";
    private ForLoveContentAdapter forLoveContentAdapter;
    private ForLoveMainData forLoveMainData;

    /**
     * Defaults to an empty list, so the banner setup and the vote success dialog can check its
     * size even when the intent carries no character info.
     */
    List<String> cardInfos = new ArrayList<>();
    /**
     * Holds the character info from the intent until getForLoveInfoSuccess replaces it. Its
     * shareImgUrl decides whether the share icon is shown.
     */
    BastManInfo forLoveInfo;
    private String roleId = "";
    private String gindex = "";

    private MyProgressDialog loadingDialog;

    private CollapsingToolbarLayoutState state; // 枚举变量，记录着当前toolbar的伸缩状态

    /**
     * True while a request for that rank is pending, so getWeeklyVoteRank and getTotalVoteRank do
     * not send a second request. voteSucess and the share callback also set the flag of the rank
     * that is not on screen. That makes the next changeRankData call to that tab fetch it again.
     */
    private boolean isWeekLoading = false;
    private boolean isTotalLoading = false;

    /**
     * Set when a rank reply is an empty list, and never reset afterwards. changeRankData then
     * shows the cached empty list instead of asking again.
     */
    private boolean noWeekData = false;
    private boolean noTotalData = false;

    /**
     * Defaults to 0, so the weekly rank loaded at startup is the one copied into rankList.
     */
    private int rankType; // 0=周榜，1=总榜

    /**
     * Role introduction entries. The info icon is shown only when this list is non-empty, and the
     * list is passed to RoleIntroduceDialog.
     */
    private List<PopInfoData.DataBean> dataBeansPopInfos = new ArrayList<>();

    private int flowerCount = 0; //记录鲜花数

    @Override
    public int getLayoutId() {
        // Turns off the base class's fit-windows option; setHeadToolbar pads the head toolbar by
        // the status bar height instead.
        setNeeFitWindows(false);
        return R.layout.activity_for_love;
    }

    @Override
    protected void findview() {

    }

    @Override
    protected void init() {

    }

    @Override
    public void initView() {
        // Order matters here: the intent extras must be read before the head toolbar is set up and
        // before the card info request uses roleId. forLoveMainData and the adapter are built
        // after getCardInfoAll has been sent. The presenter's success callbacks use both, so those
        // callbacks must arrive after initView returns.
        getIntentData();
        setHeadToolbar();
        initLoading();
        initLoadingDialog();
        getCardInfoAll();
        setToolbar();
        setListener();
        forLoveMainData = new ForLoveMainData();
        forLoveContentAdapter = new ForLoveContentAdapter(forLoveMainData, forLoveInfo);
        forLoveContentAdapter.setOnCondtionEvent(this);
        // With no item animator, the notifyItemChanged calls for rows 1 and 2 redraw those rows
        // without a change animation.
        recyclerViewShowContent.setItemAnimator(null);
        recyclerViewShowContent.setAdapter(forLoveContentAdapter);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewShowContent.setLayoutManager(linearLayoutManager);

        // The share icon is visible only when the intent's info has a share image URL. The offset
        // listener applies the same test again whenever the bar expands.
        if (forLoveInfo != null && !TextUtils.isEmpty(forLoveInfo.shareImgUrl)) {
            imgshare.setVisibility(View.VISIBLE);
        } else {
            imgshare.setVisibility(View.GONE);
        }
    }


    private void getIntentData() {
        // Both ids are null if the extras are missing, and they are passed unchanged to every
        // presenter request.
        roleId = getIntent().getStringExtra("character_id");
        gindex = getIntent().getStringExtra("gindex");
        forLoveInfo = getIntent().getParcelableExtra("character_info");
        if (forLoveInfo != null) {
            // Replaces the default empty list with the card list from the intent.
            cardInfos = forLoveInfo.forLoveCardList;
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new ForLovePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void showLoadingDialog() {
        // These checks avoid showing the dialog twice or cancelling one that is not showing.
        // loadingDialog exists only after initLoadingDialog has run in initView.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    private void initLoading() {
        // Finds the spinner inside the loading layout and gives it the custom indeterminate
        // drawable. This local variable hides the progressBar field, which is the card position
        // bar.
        ProgressBar progressBar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    /**
     * 初始化加载等待框
     */
    private void initLoadingDialog() {
        loadingDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        // The user can close the wait dialog with back or with an outside touch. Because
        // cancelLoadingDialog checks isShowing first, a later callback after a manual cancel does
        // nothing.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setMessage(OrgUtils.getString(this, R.string.operating));
    }

    private void setHeadToolbar() {
        // From Lollipop on, the head toolbar is padded by the status bar height so its content
        // sits below the status bar, since window fitting is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mHeadToolar.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        }
        // cardName is still empty at this point in initView, so on first display the prompt keeps
        // its text from the layout.
        if (!TextUtils.isEmpty(cardName)) {
            mTvHeadPrompt.setText(cardName);
        }
        mHeadToolar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition plays the reverse activity transition where the platform
                // supports it; otherwise it just finishes.
                ActivityCompat.finishAfterTransition(ForLoveActivity.this);
            }
        });
    }

    /**
     * 设置toolbar
     */
    private void setToolbar() {
        // The toolbar inside the collapsing layout becomes the action bar and gets the up arrow.
        // Clicks on that arrow go to the navigation listener set in setListener.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Entry point of the startup chain. It is also called again by the error layout's click
     * listener.
     */
    public void getCardInfoAll() {
        mPresenter.getCardInfoAll(roleId);
    }

    @Override
    public void getCardInfoAllSucess(PopInfoData popInfoData) {
        // When there is no introduction, the info icon is made INVISIBLE rather than GONE, so it
        // keeps its space in the header.
        if (popInfoData != null && popInfoData.getData() != null && popInfoData.getData().size() != 0) {
            imgInfo.setVisibility(View.VISIBLE);
            dataBeansPopInfos = popInfoData.getData();
        } else {
            imgInfo.setVisibility(View.INVISIBLE);
        }
        // With no nickname, cardName stays empty, and the collapsed title is set to that empty
        // string.
        if (forLoveInfo != null && !TextUtils.isEmpty(forLoveInfo.roleNick)) {
            cardName = forLoveInfo.roleNick;
            txtCardName.setText(forLoveInfo.roleNick);
        }
        mTvCardName.setText(cardName);

        // Each credit line starts as its label plus the keep-secret text, and the name replaces
        // the keep-secret part only when it is non-empty. For example, an empty painter field
        // gives the painter label followed by the keep-secret text.
        String designerName = OrgUtils.getString(R.string.forlove_designer) + OrgUtils.getString(R.string.keep_secret);
        if (forLoveInfo != null) {
            if (!TextUtils.isEmpty(forLoveInfo.designer)) {
                designerName = OrgUtils.getString(R.string.forlove_designer) + forLoveInfo.designer;
            }
        }
        String painterName = OrgUtils.getString(R.string.forlove_painter) + OrgUtils.getString(R.string.keep_secret);
        if (forLoveInfo != null) {
            if (!TextUtils.isEmpty(forLoveInfo.painter))
                painterName = OrgUtils.getString(R.string.forlove_painter) + forLoveInfo.painter;
        }

        if (forLoveInfo != null) {
            // The background image loads only when a URL is present; otherwise imgBack keeps what
            // the layout gave it.
            if (!TextUtils.isEmpty(forLoveInfo.roleImgBack)) {
                ImageLoad.getInstance().loadImage(this, 8, forLoveInfo.roleImgBack, imgBack, true);
            }
        }
        txtDesignerName.setText(designerName);
        txtPainterName.setText(painterName);
        // Sets white as the scrim color drawn behind the status bar by the collapsing layout.
        mToolbarLayout.setStatusBarScrimColor(OrgUtils.getColor(R.color.white));
        // The banner is paused while its pages are replaced, and it is started only in
        // getGiftConfigSuccess once the rest of the load has succeeded.
        cardListBanner.pause();
        cardListBanner.isNeedPading(false);
        // Looping is enabled only with two or more cards, which matches the start or pause choice
        // made in getGiftConfigSuccess.
        if (cardInfos.size() > 1) {
            cardListBanner.mIsCanLoop = true;
        } else {
            cardListBanner.mIsCanLoop = false;
        }
        cardListBanner.setPages(cardInfos, new CustomHolderCreator() {
            @Override
            public CustomViewHolder createViewHolder() {
                return new CardListHolder();
            }
        });
        cardListBanner.setIndicatorVisible(false);
        // With zero or one card, the position text, the total and the bar are hidden. Otherwise
        // the total is shown as "/n" and the bar runs from 1 to n. For example, 3 cards give "/3",
        // a maximum of 3 and a progress of 1 for the first card.
        if (cardInfos.size() <= 1) {
            txtAllCard.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            txtNowChoose.setVisibility(View.GONE);
        } else {
            txtAllCard.setText("/" + cardInfos.size());
            progressBar.setMax(cardInfos.size());
            progressBar.setProgress(1);
        }
        // Next step of the startup chain, reached only after the card info request has succeeded.
        mPresenter.getGiftConfig();
    }

    @Override
    public void getCardInfoAllFail() {
        netError();
    }

    @Override
    public void getGiftConfigSuccess(GiftConfig giftConfig) {
        // The arrival of the gift config ends the initial load: the loading layout and the head
        // toolbar are hidden, which leaves the collapsing header visible.
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }
        if (mHeadToolar != null) {
            mHeadToolar.setVisibility(View.GONE);
        }
        forLoveMainData.giftConfig = giftConfig;
        // Only rows 1 and 2 are refreshed for the new config. These positions must stay in step
        // with the rows where the adapter draws the gift rows.
        forLoveContentAdapter.notifyItemChanged(1);
        forLoveContentAdapter.notifyItemChanged(2);
        if (cardInfos.size() > 1) {
            cardListBanner.start();
        } else {
            cardListBanner.pause();
        }
        // Last step of the startup chain. It loads the weekly rank, which matches the default
        // rankType of 0.
        getWeeklyVoteRank();
    }

    @Override
    public void getGiftConfigFile() {
        netError();
    }

    /**
     * Every reply refreshes the weekly cache. The list is copied into rankList and redrawn only
     * while the weekly tab is selected, so a late reply does not overwrite the total rank on
     * screen. An empty reply sets noWeekData permanently.
     */
    @Override
    public void getWeeklyVoteRankSuccess(List<ForLoveRankData.DataBean> list) {
        isWeekLoading = false;
        if (list.size() == 0) {
            noWeekData = true;
            if (rankType == 0) forLoveContentAdapter.setNoData(true);
        } else if (rankType == 0) {
            forLoveContentAdapter.setNoData(false);
        }
        forLoveMainData.weekList.clear();
        forLoveMainData.weekList.addAll(list);
        if (rankType == 0) {
            forLoveMainData.rankList.clear();
            forLoveMainData.rankList.addAll(list);
            forLoveContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On failure the weekly cache is left as it was. Only when the weekly tab is on screen are the
     * visible list emptied and the no-data state shown.
     */
    @Override
    public void getWeeklyVoteRankFail() {
        isWeekLoading = false;
        if (rankType != 0) return;
        forLoveContentAdapter.setNoData(true);
        forLoveMainData.rankList.clear();

        forLoveContentAdapter.notifyDataSetChanged();
    }

    /**
     * Works the same way as the weekly handler, but for rankType 1 and totalList.
     */
    @Override
    public void getTotalVoteRankSuccess(List<ForLoveRankData.DataBean> list) {
        isTotalLoading = false;
        if (list.size() == 0) {
            noTotalData = true;
            if (rankType == 1) forLoveContentAdapter.setNoData(true);
        } else if (rankType == 1) {
            forLoveContentAdapter.setNoData(false);
        }
        forLoveMainData.totalList.clear();
        forLoveMainData.totalList.addAll(list);
        if (rankType == 1) {
            forLoveMainData.rankList.clear();
            forLoveMainData.rankList.addAll(list);
            forLoveContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On failure totalList is left untouched. When the total tab is on screen, the visible list is
     * cleared and marked as having no data.
     */
    @Override
    public void getTotalVoteRankFail() {
        isTotalLoading = false;
        if (rankType != 1) return;
        forLoveMainData.rankList.clear();

        forLoveContentAdapter.setNoData(true);
    }

    /**
     * 初始化通用错误页面
     */
    private void netError() {
        // Does nothing if any of the three views is null. Otherwise it swaps the loading layout
        // for the error layout, whose click listener in setListener retries the load.
        if (loadview != null && mFaultLayout != null && mTvFaultTolerant != null) {
            loadview.setVisibility(View.GONE);
            mFaultLayout.setVisibility(View.VISIBLE);
            mTvFaultTolerant.setText(OrgUtils.getString(R.string.net_error));

        } else {
            return;
        }
    }

    @Override
    public void getForLoveInfoSuccess(BastManInfo forLoveInfo) {
        // A reply that arrives before the adapter exists is dropped, not kept for later.
        if (forLoveInfo == null || forLoveContentAdapter == null) {
            return;
        }
        // A characterStatus of 2 turns the adapter's ticket flag off. No value turns it back on
        // here.
        if (forLoveInfo.characterStatus == 2)
            forLoveContentAdapter.isShowTicket = false;
        // The new info replaces the copy from the intent, so later share checks and the offset
        // listener use the refreshed shareImgUrl.
        this.forLoveInfo = forLoveInfo;
        forLoveContentAdapter.setForLoveInfo(forLoveInfo);
    }

    @Override
    public void getForLoveInfoFail() {

    }

    @Override
    public void getVoteMessage(String msg, int type, int pos) {
        // This is the reply to the presenter's check before a point gift. An empty message means
        // the vote may go ahead, so the edit dialog opens with that gift's picture and price and
        // with type 11. A non-empty message is shown as a toast instead.
        cancelLoadingDialog();
        if (TextUtils.isEmpty(msg)) {
            ForLoveSendEditDialog forLoveSendEditDialog = new ForLoveSendEditDialog(this, forLoveMainData.giftConfig.point_gift.get(pos).picId, 11, forLoveMainData.giftConfig.point_gift.get(pos).price, false);
            forLoveSendEditDialog.setOnEditCompleteListener(this);
            forLoveSendEditDialog.show();
        } else {
            showMsg(msg);
        }
    }

    @Override
    public void voteSucess(LoveVoteData loveVoteData, int count, int type) {
        cancelLoadingDialog();

        // After a vote, the character info and the rank on screen are fetched again. The loading
        // flag of the other rank is set, so a later switch to it takes changeRankData's first
        // branch and fetches fresh data instead of using the old cache.
        if (mPresenter != null) {
            mPresenter.getForLoveInfo(gindex, roleId);
            if (rankType == 0) {
                mPresenter.getWeeklyVoteRank(roleId, gindex);
                isTotalLoading = true;
            } else {
                mPresenter.getTotalVoteRank(roleId, gindex);
                isWeekLoading = true;
            }
        }
        // The success dialog uses the first card entry; with no cards, it is skipped.
        if (cardInfos.size() > 0) {
            new ForLoveSendSucessDialog(this, cardInfos.get(0), count, cardName, type).show();
        }

        //返回累计送出的鲜花数
        if(type == 10){ //鲜花
            // flowerCount is the running total of flowers sent on this screen. Each flower vote
            // replaces the activity result with the new total.
            flowerCount += count;
        }

        // The result is set again after every vote, flower or not, so the caller receives the
        // running total. For example, flower votes of 3 and then 2 return 5.
        Intent intent  = new Intent();
        intent.putExtra("flower_count",flowerCount);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void voteFail(String msg) {
        cancelLoadingDialog();
        showMsg(msg);
    }


    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        // A single space as the title keeps the collapsing layout from showing visible title text.
        // The collapsed name is shown by mTvCardName instead.
        mToolbarLayout.setTitle(" ");

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and becomes more negative as
                // it collapses. The three branches handle expanded, nearly collapsed and in
                // between.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                    if (mTvCardName != null)
                        mTvCardName.setVisibility(View.GONE);
                    // The info and share icons come back only under the same conditions used when
                    // they were first shown, so a missing introduction or share image keeps them
                    // hidden.
                    if (imgInfo != null && dataBeansPopInfos != null && dataBeansPopInfos.size() != 0)
                        imgInfo.setVisibility(View.VISIBLE);
                    if (imgshare != null)
                        if (forLoveInfo != null && !TextUtils.isEmpty(forLoveInfo.shareImgUrl))
                            imgshare.setVisibility(View.VISIBLE);
                    if (mToolbar != null) {
                        mToolbar.setNavigationIcon(R.mipmap.icon_back_normal);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - SizeUtils.dp2px(ForLoveActivity.this, 20)) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                    if (mTvCardName != null)
                        mTvCardName.setVisibility(View.VISIBLE);
                    if (imgInfo != null)
                        imgInfo.setVisibility(View.GONE);
                    if (imgshare != null)
                        imgshare.setVisibility(View.GONE);
                    if (mToolbar != null) {
                        mToolbar.setNavigationIcon(R.mipmap.icon_back_upglide);
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                    if (mTvCardName != null)
                        mTvCardName.setVisibility(View.GONE);
                    if (imgInfo != null && dataBeansPopInfos != null && dataBeansPopInfos.size() != 0)
                        imgInfo.setVisibility(View.VISIBLE);
                    if (imgshare != null)
                        if (forLoveInfo != null && !TextUtils.isEmpty(forLoveInfo.shareImgUrl))
                            imgshare.setVisibility(View.VISIBLE);
                    if (mToolbar != null) {
                        mToolbar.setNavigationIcon(R.mipmap.icon_back_normal);
                    }
                }
            }
        });
        // Retry: shows the loading layout again and restarts the whole chain from the card info
        // request.
        mFaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadview.setVisibility(View.VISIBLE);
                mFaultLayout.setVisibility(View.GONE);
                getCardInfoAll();
            }
        });
        // The back arrow of the collapsing toolbar closes the screen the same way as the head
        // toolbar's arrow.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(ForLoveActivity.this);
            }
        });

        cardListBanner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (cardInfos == null) {
                    return;
                }
                if (txtNowChoose == null) {
                    return;
                }
                // When the banner loops, positions can exceed the card count, so the modulo maps
                // them back to a card number starting at 1. For example, position 7 with 3 cards
                // shows 2.
                int nowIndex = position % cardInfos.size() + 1;
                txtNowChoose.setText(String.valueOf(nowIndex));
                progressBar.setProgress(nowIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both icons use the activity as their click listener, and their ids are handled in
        // clickEvent.
        imgInfo.setOnClickListener(this);
        imgshare.setOnClickListener(this);
    }


    @Override
    public void finish() {
        // Pausing the banner after finish stops its automatic paging while the screen closes.
        super.finish();
        if (cardListBanner != null) {
            cardListBanner.pause();
        }
    }

    /**
     * 列表点击事件
     *
     * @param type
     * @param pos
     */
    @Override
    public void sendGif(int type, int pos) {
        //判断登陆
        if (!MyApplication.userData.login.isLogin) {
            // Users who are not logged in see the login prompt and do not enter the gift flow.
            PopLoginPrompt popLoginPrompt = new PopLoginPrompt(this, 0, 0);
            popLoginPrompt.showPopLogin();
            return;
        }

        // Gift clicks are ignored until getGiftConfigSuccess has stored the config.
        if (forLoveMainData == null || forLoveMainData.giftConfig == null) {
            return;
        }
        // Type 10 is the flower gift, which is handled here. Any other type is a point gift, which
        // first goes through the presenter's vote-message check.
        if (type == 10) {
            // Positions outside the flower list are ignored rather than causing an exception.
            if (forLoveMainData.giftConfig.flower_gift == null || pos >= forLoveMainData.giftConfig.flower_gift.size()) {
                return;
            }

            // The flowers available are the parsed restFlowers string plus the rainbow balance;
            // for example, "5" and 2 give 7. When restFlowers is null, the total stays 0, so any
            // price above 0 opens the not-enough dialog.
            int myflowerCount = 0;
            if (MyApplication.userData.login.restFlowers != null) {
                myflowerCount = Integer.parseInt(MyApplication.userData.login.restFlowers) + myflowerCount;
                myflowerCount = myflowerCount + MyApplication.userData.login.restRainbow;
            }

            if (myflowerCount < forLoveMainData.giftConfig.flower_gift.get(pos).price) {
                NotEnoughTipDialog notEnoughTipDialog = new NotEnoughTipDialog(this, 0);
                notEnoughTipDialog.show();
                return;
            }
            ForLoveSendEditDialog forLoveSendEditDialog = new ForLoveSendEditDialog(this, forLoveMainData.giftConfig.flower_gift.get(pos).picId, type, forLoveMainData.giftConfig.flower_gift.get(pos).price, false);
            forLoveSendEditDialog.setOnEditCompleteListener(this);
            forLoveSendEditDialog.show();
        } else {
            if (forLoveMainData.giftConfig.point_gift == null || pos >= forLoveMainData.giftConfig.point_gift.size()) {
                return;
            }
            // The wait dialog stays open until getVoteMessage cancels it.
            if (mPresenter != null) {
                showLoadingDialog();
                mPresenter.getVoteMessage(forLoveMainData.giftConfig.point_gift.get(pos).price, type, pos, roleId);
            }
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void opFriendly(String userName, String uid) {
        // Opens the profile screen of the user in a rank row, passing that user's name and uid.
        Intent intent = new Intent(this, FriendlyActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * 排行榜切换
     *
     * @param type
     */
    @Override
    public void changeRankData(int type) {
        // rankList is cleared first and then refilled from a cache or from a new reply. rankType
        // is set before any request, so the reply handler sees the chosen tab as current.
        forLoveMainData.rankList.clear();
        rankType = type;
        switch (type) {
            case 0:  //周排行
                // A set flag means either a request is already pending or the data was marked out
                // of date after a vote or share. In both cases the flag is cleared and a new
                // request is sent directly, without the guard in getWeeklyVoteRank.
                if (isWeekLoading) {
                    isWeekLoading = false;
                    mPresenter.getWeeklyVoteRank(roleId, gindex);
                } else {

                    // An empty cache that was never confirmed empty means nothing has been loaded
                    // yet, so it is fetched. Otherwise the cached list is shown, and a
                    // confirmed-empty list shows the no-data state.
                    if (forLoveMainData.weekList.size() == 0 && !noWeekData) {
                        getWeeklyVoteRank();
                    } else {
                        forLoveMainData.rankList.addAll(forLoveMainData.weekList);
                        if (noWeekData) {
                            if (forLoveMainData.weekList.size() == 0) {
                                forLoveContentAdapter.setNoData(true);
                            } else {
                                forLoveContentAdapter.notifyDataSetChanged();
                            }
                        } else
                            forLoveContentAdapter.notifyDataSetChanged();
                    }

                }

                break;
            case 1:  //总排行

                if (isTotalLoading) {
                    isTotalLoading = false;
                    mPresenter.getTotalVoteRank(roleId, gindex);
                } else {

                    // Same rules as the weekly tab, except that here the visible list is also
                    // redrawn empty while the total rank loads.
                    if (forLoveMainData.totalList.size() == 0 && !noTotalData) {
                        getTotalVoteRank();
                        forLoveMainData.rankList.clear();
                        forLoveContentAdapter.notifyDataSetChanged();
                    } else {
                        forLoveMainData.rankList.addAll(forLoveMainData.totalList);
                        if (noTotalData) {
                            if (forLoveMainData.totalList.size() == 0) {
                                forLoveContentAdapter.setNoData(true);
                            } else {
                                forLoveContentAdapter.notifyDataSetChanged();
                            }
                        } else
                            forLoveContentAdapter.notifyDataSetChanged();
                    }


                }
                break;

        }


    }

    /**
     * Skipped while a weekly request is pending; otherwise it marks one as pending and clears the
     * no-data state before asking.
     */
    private void getWeeklyVoteRank() {
        if (isWeekLoading) {
            return;
        }
        if (mPresenter != null) {
            isWeekLoading = true;
            forLoveContentAdapter.setNoData(false);
            mPresenter.getWeeklyVoteRank(roleId, gindex);
        }
    }

    /**
     * Uses the same guard as getWeeklyVoteRank, applied to the total rank.
     */
    private void getTotalVoteRank() {
        if (isTotalLoading) {
            return;
        }
        if (mPresenter != null) {
            isTotalLoading = true;
            forLoveContentAdapter.setNoData(false);
            mPresenter.getTotalVoteRank(roleId, gindex);
        }
    }

    @Override
    protected void clickEvent(int id) {
        switch (id) {
            case R.id.img_user_share:
                shareLoveCard();
                break;
            case R.id.img_user_info:
                // The dialog receives the introduction list and the current card name.
                RoleIntroduceDialog dialog = new RoleIntroduceDialog(this, dataBeansPopInfos, cardName);
                dialog.show();
                break;
        }
    }

    private void shareLoveCard() {
        // Returns without sharing when there is no share image.
        if (TextUtils.isEmpty(forLoveInfo.shareImgUrl)) {
            return;
        }
        // Builds the share dialog from the card's share image, a game page link ending in gindex,
        // and the role id. It is kept in mCGShare so that onResume can close its loading dialog.
        mCGShare = new ForloveShareNewWithGif(this, forLoveInfo.shareImgUrl, "http://m.gamesite.example/game/" + gindex, "", "", forLoveInfo.roleId, "12", true, gindex);
        mCGShare.setShareCallBack(new ForloveShareNewWithGif.ShareCallBack() {
            @Override
            public void onRefreshPager() {

            }

            @Override
            public void onOpenBrowser() {
            }

            @Override
            public void shareResult(int i) {  //1为分享成功
                // After a successful share, the rank is refreshed the same way as after a vote,
                // and the result carries the flower total sent so far.
                if (i == 1) {
                    if (mPresenter != null) {
                        mPresenter.getForLoveInfo(gindex, roleId);
                        if (rankType == 0) {
                            mPresenter.getWeeklyVoteRank(roleId, gindex);
                            isTotalLoading = true;
                        } else {
                            mPresenter.getTotalVoteRank(roleId, gindex);
                            isWeekLoading = true;
                        }
                        //分享不送鲜花，返回累计送出的鲜花数
                        Intent intent  = new Intent();
                        intent.putExtra("flower_count",flowerCount);
                        setResult(RESULT_OK,intent);
                    }
                }
            }

        });
        mCGShare.showDialog();
    }

    @Override
    public void editComplete(int num, String msg, int type) {
        // Called by the edit dialog with the chosen amount and message. The wait dialog stays open
        // until voteSucess or voteFail cancels it.
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.starVote(roleId, num, type, msg, gindex);
        }
    }

    /**
     * toolbar的状态
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user comes back from a share target, the activity resumes, so any loading
        // dialog the share dialog left open is closed here.
        if (mCGShare != null) {
            mCGShare.cancelLoadingDialog();
        }
    }
}
