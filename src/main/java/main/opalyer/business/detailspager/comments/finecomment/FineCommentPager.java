/*
 * Runs the screen that lists a game's fine comments: a horizontal strip of fine-comment categories
 * above a vertical list of comments, fetched 10 at a time. onCreate reads the game id, name,
 * author id and assistant flag from the Intent. It then builds both lists and asks the
 * CommentPresenter for the category list, which comes back in getFineCommentTypeSucess. The list
 * adapter calls loadMore to fetch each page, and onGetCommentData appends the result to tempList
 * and to the adapter's own list, which the code keeps index-aligned. Row taps go through itemClick
 * to a role-specific menu; destructive actions go through operate and popOperate, and the
 * presenter's result callbacks remove the affected row from both lists.
 */
package main.opalyer.business.detailspager.comments.finecomment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.CustomControl.MyRecyclerView;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.comments.adapter.CommentAdapterNew;
import main.opalyer.business.detailspager.comments.mvp.CommentPresenter;
import main.opalyer.business.detailspager.comments.mvp.ICommentView;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.checkdialog.ui.activity.CheckDialogActivity;
import main.opalyer.business.gamedetail.comment.adapter.CommentFineHeadAdapter;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import main.opalyer.business.gamedetail.comment.reportcomment.ReportCommentActivity;
import main.opalyer.business.gamedetail.comment.setfinetype.FineCommentType;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopWriteFineComment;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class FineCommentPager extends BaseBusinessActivity implements ICommentView, CommentAdapterNew.CommentClickEvent
{
    /**
     * Category list from the server, empty until getFineCommentTypeSucess replaces it; requestData
     * indexes it by chooseType to get the typeId sent with each page request.
     */
    private List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen = new ArrayList<>();
    private CommentFineHeadAdapter commentFineHeadAdapter;
    MyRecyclerView mHeadCommentRv;
    RecyclerView   mFineCommentRv;
    private MyProgressDialog mLoadDialog;
    private LinearLayout mEmptyLayout;
    private ProgressBar  mLoadBar;
    private TextView     mTvEmptyTips;
    private TextView     mTvEmptyTipsTwo;
    /**
     * Stays 0 unless the "gindex" extra is present and SynopsisUtils.isChangeNmber accepts it, so
     * a bad extra never reaches Integer.parseInt.
     */
    private int gindex;
    private String gName;
    /**
     * Compared as a string against the logged-in uid in itemClick; when they match, the user gets
     * the author menus with blacklist, delete and fine-comment actions.
     */
    private int authorId;
    /**
     * Blocks overlapping page requests: loadMore sets it before requestData(1); onGetCommentData,
     * onGetCommentDataFail and resetFineType clear it. While it is true, switching category is
     * refused with a "data loading" message.
     */
    private boolean isLoading = false;
    /**
     * Number of the next page to request; it starts at 1 and grows by one after each non-empty
     * page, and resetFineType sets it back to 1.
     */
    private int page = 1;
    private List<CommentBean> mList = new ArrayList<>();
    /**
     * Every comment loaded for the current category, in display order. itemClick reads rows from
     * here, while the removal paths delete the same index from both this list and the adapter's
     * list.
     */
    public  List<CommentBean>tempList = new ArrayList<>();
    private CommentAdapterNew mAdapter;
    /**
     * Footer text view handed in by the adapter through loadMore; it is null until the first
     * loadMore call, and the footer updates elsewhere write to it.
     */
    public  TextView mLaodTv;
    /**
     * Either 0 or NO_MORE_GAME; once an empty non-first page sets NO_MORE_GAME, loadMore only
     * shows the end text and stops requesting until resetFineType.
     */
    private int mStatus = 0;
    /**
     * Marks that the next response is the first page of a category, so an empty result shows the
     * empty layout instead of the end-of-list footer.
     */
    private boolean      isFirstLoad    = true;
    private final int NO_MORE_GAME = 1;
    private CommentPresenter mCommentPresenter;
    /**
     * Index of the selected header category into fineTypeListBeen; it also picks which pair of
     * empty-state texts showFaultTolerant shows, and whether showFineType removes the re-typed
     * row.
     */
    private int chooseType = 0;
    /**
     * Confirmation prompts from the operate_comment array, looked up by popOperate with the
     * operate type as the index.
     */
    private String[] mItemArray = null;
    private boolean isAssistant = false;

    /**
     * cid of the comment sent for blacklisting; onGetPullBlcak removes every loaded row with this
     * cid when the server reports success.
     */
    private int mCid;

    /**
     * Row position captured by operate, so onGetDelete and onGetAddFine know which row to remove
     * once the server answers.
     */
    private int    mPosition;
    private boolean isFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this screen in from the right; finish plays the mirror animation when leaving.
        overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
        setTitle(OrgUtils.getString(R.string.org_menu_fine_comment));
        // The layout is inflated into the base activity's fill container rather than set as the
        // content view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_fine_comment_pager,fill);
        mHeadCommentRv = (MyRecyclerView) view.findViewById(R.id.game_fine_comment_rv);
        mFineCommentRv = (RecyclerView) view.findViewById(R.id.fine_comment_rv);

        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_linearlayout);
        mTvEmptyTips = (TextView) view.findViewById(R.id.iv_empty_tips);
        mTvEmptyTipsTwo = (TextView) view.findViewById(R.id.tv_empty_tips_two);
        // The presenter must be attached before init runs, because setHeadAdapter immediately
        // calls requestData(0) through it.
        mCommentPresenter = new CommentPresenter();
        mCommentPresenter.attachView(this);

        // The id arrives as a String extra and is converted here; openRelpyComment and the other
        // launchers turn it back into a string.
        String index = getIntent().getStringExtra("gindex");
        if (index != null) {
            if (SynopsisUtils.isChangeNmber(index)) {
                this.gindex = Integer.parseInt(index);
            }
        }
        this.gName = getIntent().getStringExtra("gName");
        this.authorId = getIntent().getIntExtra("authorId", 0);
        isAssistant = getIntent().getBooleanExtra("isAssistant", false);
        // Loaded before init so that popOperate can index the prompts for any later operate call.
        mItemArray = getResources().getStringArray(R.array.operate_comment);

        // init must come after the Intent fields are read, because setNormalAdapter passes
        // authorId, gindex and isAssistant into the adapter's constructor.
        init();
        activeTrackViewScreen();
    }

    @Override
    protected void init() {
        // Order matters: the header setup fires the category request, the list adapter must exist
        // before setItemListener registers on it, and the progress dialog is created last.
        // showLoadingDialog and cancelLoadingDialog null-check it for that reason.
        super.init();
        setHeadAdapter();
        setNormalAdapter();
        setItemListener();
        initLoading();
    }

    /**
     * A one-span GridLayoutManager turned horizontal lays the categories out as a single scrolling
     * row; the request for them is sent here, and getFineCommentTypeSucess attaches the adapter
     * when they arrive.
     */
    private void setHeadAdapter() {
        GridLayoutManager layout = new GridLayoutManager(this, 1);
        layout.setOrientation(GridLayoutManager.HORIZONTAL);
        mHeadCommentRv.setLayoutManager(layout);
        requestData(0);
    }

    private void setNormalAdapter() {
        // The adapter gets mList and the current, still empty fineTypeListBeen at construction;
        // getFineCommentTypeSucess later pushes the real category list into it with
        // setFineTypeListBeen.
        mAdapter = new CommentAdapterNew(mList, this, authorId,fineTypeListBeen, gindex, isAssistant);
        mFineCommentRv.setLayoutManager(new MyLinearLayoutManager(this));
        mFineCommentRv.setAdapter(mAdapter);
    }

    private void setItemListener() {
        mAdapter.setClickEvent(this);
    }

    @Override
    public void replyComment(String userName,int cid,int uid) {
        openRelpyComment(userName,gindex,cid,uid);
    }

    @Override
    public void checkDialog(int cid) {
        openCheckDialog(cid,gindex);
    }

    /**
     * Logged-out users get a login prompt instead. The login screen is started with request code
     * 10010, and onActivityResult resets the list when it returns result 10010.
     */
    @Override
    public void clickPrice(int action, int cid, int typeId) {
        if(!MyApplication.userData.login.isLogin)
        {
            new MaterialDialog.Builder(this).title(OrgUtils.getString(R.string.home_self_title)).content(OrgUtils.getString(R.string.vote_to_login_tip))
                    .positiveText(R.string.home_self_yes)
                    .positiveColor(OrgUtils.getColor(R.color.orange_2))
                    .negativeText(R.string.home_self_no)
                    .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent loginIntent = new Intent(FineCommentPager.this,LoginNewActivity.class);
                            startActivityForResult(loginIntent,10010);
                        }
                    }).show();

            return;
        }

        // The action is inverted before sending: a click reporting 0 sends 1 and any other value
        // sends 0. addPrice shows the progress dialog, which onAddpriseSucess cancels.
        addPrice(cid,action == 0 ? 1 : 0,typeId);
    }

    /**
     * Opens the category picker for one comment. Only when a category other than 0 is selected is
     * the re-typed row removed from the view; under category 0 the list is left unchanged.
     */
    @Override
    public void showFineType(int cid,int position) {
        FineCommentType type = new FineCommentType(this,fineTypeListBeen,gindex,cid);
        type.ShowDialog();
        type.setChooseEvent(new FineCommentType.ChooseSucessEvent() {
            @Override
            public void chooseSucess() {
                if(chooseType != 0)
                {
                    // Both lists are checked against position first, so a row already removed
                    // since the dialog opened cannot cause an out-of-range removal.
                    if(mAdapter.getCommentList().size() > position && tempList.size() > position)
                    {
                        unifiedOperation(position);
                        // Removing the last row switches the screen to its empty state, just as
                        // onGetDelete and onGetAddFine do.
                        if(tempList.isEmpty()&& mAdapter.getCommentList().isEmpty())
                        {
                            showFaultTolerant(false);
                            mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * mPosition is stored even when offline, and the confirmation dialog only appears when
     * NetworkUtils reports a connection.
     */
    @Override
    public void operate(int position, int type) {
        mPosition = position;
        if(NetworkUtils.isConnected(this))
        {
            popOperate(type,position);
        }
        else
        {
            OrgToast.show(this,OrgUtils.getString(R.string.network_abnormal));
        }
    }

    /**
     * The type picks both the prompt text from mItemArray and the action on confirm: 0 blacklists,
     * 1 deletes, 2 calls addFine with true, 3 calls addFine with false. It must lie within mItemArray, or the lookup throws
     * before the dialog shows.
     */
    private void popOperate(final int type, int position){
        // The bean is captured when the dialog opens, so the confirmed action targets that comment
        // even if the list changes while the dialog is showing.
        final CommentBean comment = mAdapter.getCommentList().get(position);
        new MaterialDialog.Builder(this).title(OrgUtils.getString(R.string.home_self_title)).content(mItemArray[type])
                .positiveText(R.string.home_self_yes)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no)
                .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(type == 0)
                        {
                            // The comment's int uid is turned into a string to compare with the
                            // logged-in uid, and users are stopped from blacklisting themselves.
                            if(MyApplication.userData.login.uid.equals(comment.uid+""))
                            {
                                OrgToast.show(FineCommentPager.this, OrgUtils.getString(R.string.can_not_pull_self_black));
                            }
                            else
                            {
                                mCommentPresenter.pullBlack(comment.cid,gindex,comment.uid, comment.status, comment.typeId);
                                // mCid is recorded here because onGetPullBlcak gets only a status
                                // back and must find the matching rows by cid itself.
                                mCid = comment.cid;
                            }
                        }
                        else if(type == 1)
                        {
                            mCommentPresenter.delete(comment.cid,gindex);
                        }
                        else if(type == 2)
                        {
                            mCommentPresenter.addFine(comment.cid,gindex,"",true);
                        }
                        else if(type == 3)
                        {
                            mCommentPresenter.addFine(comment.cid,gindex,"",false);
                        }
                    }
                }).show();
    }

    /**
     * mLoadDialog is null until initLoading runs at the end of init, so calls before that do
     * nothing.
     */
    @Override
    public void showLoadingDialog() {
        if(mLoadDialog != null)
        {
            mLoadDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if(mLoadDialog != null)
        {
            mLoadDialog.cancel();
        }
    }

    /**
     * Cancels the progress dialog before toasting, so presenter error messages also end any
     * spinner started by addPrice or a presenter request.
     */
    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        OrgToast.show(this,msg);
    }

    /**
     * Plays the slide-out animation for every exit path, matching the slide-in set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

    /**
     * Called by the list adapter with its footer views; this method is the only place that asks
     * for the next page of comments.
     */
    @Override
    public void loadMore(ProgressBar bar,TextView laodTv) {
        // The footer views are kept so that the later presenter callbacks can update the footer.
        mLoadBar = bar;
        mLaodTv = laodTv;

        // After the end of the list is reached, each further call only redraws the end text and
        // sends no request.
        if(mStatus == NO_MORE_GAME)
        {
            mLoadBar.setVisibility(View.GONE);
            mLaodTv.setText(OrgUtils.getString(this,R.string.gamedetail_game_detail_btm));
        }
        else
        {
            // Duplicate calls during an outstanding request are dropped; isLoading is set before
            // requestData(1) so a second scroll event cannot queue another page.
            if(!isLoading)
            {
                isLoading = true;
                mLoadBar.setVisibility(View.VISIBLE);
                mLaodTv.setText(OrgUtils.getString(this,R.string.comment_loading));
                requestData(1);
            }
        }
    }


    @Override
    public void jumpFineComment() {

    }

    /**
     * Shows the empty layout with one of three messages: a network message, or one of two
     * empty-list pairs chosen by chooseType. It does nothing if the layout was not found.
     */
    public void showFaultTolerant(boolean isNetError) {
        if(mEmptyLayout != null)
        {
            if (isNetError)
            {
                mTvEmptyTips.setText(OrgUtils.getString(R.string.net_not_good));
                // Tapping the network message only hides the layout; the text check keeps the tap
                // from hiding it once other empty-state text has replaced the message.
                mTvEmptyTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTvEmptyTips.getText().equals(OrgUtils.getString(R.string.net_not_good)))
                        {
                            HideFaultTolerant();
                        }
                    }
                });
            }
            else
            {
                // Category 0 and the other categories get different empty-list wording; the
                // network case sets only the first text view and leaves the second as it was.
                if(chooseType == 0)
                {
                    mTvEmptyTips.setText(OrgUtils.getString(R.string.fine_comment_empty_tips_one));
                    mTvEmptyTipsTwo.setText(OrgUtils.getString(R.string.fine_comment_empty_tips_two));
                }
                else
                {
                    mTvEmptyTips.setText(OrgUtils.getString(R.string.fine_comment_empty_tips_three));
                    mTvEmptyTipsTwo.setText(OrgUtils.getString(R.string.fine_comment_empty_tips_four));
                }

            }

            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the empty layout only if it is visible; it is used when the user picks a category or
     * taps the network message.
     */
    public void HideFaultTolerant() {
        if(mEmptyLayout != null)
        {
            if (mEmptyLayout.getVisibility() == View.VISIBLE)
            {
                mEmptyLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Fills the category header and hands the categories to the list adapter. With null data or a
     * null list, nothing changes and the header stays without an adapter.
     */
    @Override
    public void getFineCommentTypeSucess(FineCommentTypeData data) {
        if(data == null || data.getFineTypeList() == null)
        {
            
        }
        else
        {
            fineTypeListBeen = data.getFineTypeList();
            // count is captured once for the click handler below, so header positions are judged
            // against the category count of this response.
            final List<FineCommentTypeData.FineTypeListBean>typeListBeen = data.getFineTypeList();
            final int count = typeListBeen.size();
            if(mAdapter != null)
            {
                mAdapter.setFineTypeListBeen(data.getFineTypeList());
            }
            
            commentFineHeadAdapter = new CommentFineHeadAdapter(this,typeListBeen);
            mHeadCommentRv.setAdapter(commentFineHeadAdapter);
            commentFineHeadAdapter.setChooseEvent(new CommentFineHeadAdapter.ChooseListEvent() {
                @Override
                public void chooseList(int cid) {
                    // Positions at or past the category count open the write-fine-comment popup.
                    // For example, with 3 categories, positions 0 to 2 select a category and
                    // position 3 opens the writer.
                    if(cid >= count)
                    {
                        //写精评
                        PopWriteFineComment comment = new PopWriteFineComment(FineCommentPager.this,gindex,gName);
                        comment.ShowDialog();
                    }
                    else
                    {
                        //选择分类
                        HideFaultTolerant();
                        // A category switch is only allowed while no page request is outstanding,
                        // so a late response cannot land in the list of the newly chosen category.
                        if(!isLoading)
                        {
                            // The reset runs before chooseType changes; it sends no request, so
                            // the first page of the new category is fetched on the next loadMore,
                            // which reads the new chooseType.
                            resetFineType();
                            chooseType = cid;
                            commentFineHeadAdapter.setChooseId(cid);
                        }
                        else
                        {
                            showMsg(OrgUtils.getString(R.string.data_loading));
                        }
                    }
                }
            });
        }
    }
    
    /**
     * On failure, only the row click listener is registered again; the header gets no adapter, and
     * requestData(1) falls back to typeId 0 because fineTypeListBeen stays empty.
     */
    @Override
    public void getFineCommentTypeFail() {
        setItemListener();
    }

    /**
     * Returns paging to the state of a fresh category: page 1, more data expected, next response
     * treated as the first page, and the footer showing the loading text. It also empties tempList
     * and the adapter.
     */
    private void resetFineType()
    {
        if(tempList != null)
        {
            tempList.clear();
        }
        page = 1;
        mStatus = 0;
        isFirstLoad = true;
        isLoading = false;
        if(mLoadBar != null)
        {
            if(mLoadBar.getVisibility() == View.GONE)
            {
                mLoadBar.setVisibility(View.VISIBLE);
            }
        }
        if(mLaodTv != null)
        {
            if(!mLaodTv.getText().equals(OrgUtils.getString(R.string.loading)))
            {
                mLaodTv.setText(OrgUtils.getString(R.string.loading));
            }
        }
        if(mAdapter != null)
        {
            mAdapter.clear();
        }
    }

    /**
     * Handles one page of comments. The first page of a category and later pages treat an empty
     * result differently, and isLoading is cleared at the end in every case.
     */
    @Override
    public void onGetCommentData(List<CommentBean> commentBeens) {
        if(isFirstLoad)
        {
            // An empty first page shows the empty layout and "no more data" but leaves mStatus
            // unchanged, so the next loadMore still sends a request; because isFirstLoad is now
            // false, an empty reply to that request sets NO_MORE_GAME.
            if(commentBeens.size() == 0)
            {
                showFaultTolerant(false);
                if(mLoadBar != null)
                {
                    mLoadBar.setVisibility(View.GONE);
                }
                if(mLaodTv != null)
                {
                    mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
                }
            }
            else
            {
                // The page goes into tempList and, together with its page number, to the adapter,
                // which keeps the two lists at matching indexes.
                tempList.addAll(commentBeens);
                mAdapter.setCommentList(commentBeens, page);
                // Incremented only for non-empty pages. For example, a first page of 10 comments
                // leaves page at 2, and the next loadMore asks for page 2.
                page++;
            }
            isFirstLoad = false;
        }
        else
        {
            // An empty later page marks the end of the list: loadMore stops requesting and the
            // footer shows the end text.
            if(commentBeens.size() == 0)
            {
                mStatus = NO_MORE_GAME;
                if(mLoadBar != null)
                {
                    mLoadBar.setVisibility(View.GONE);
                }
                if(mLaodTv != null)
                {
                    mLaodTv.setText(OrgUtils.getString(R.string.gamedetail_game_detail_btm));
                }
            }
            else
            {
                isLoading = false;
                tempList.addAll(commentBeens);
                mAdapter.setCommentList(commentBeens, page);
                page++;
            }
        }
        // Cleared on every path, including the empty ones, so the loading guard never stays set
        // after a response.
        isLoading = false;
    }

    /**
     * isLoading is cleared but mStatus is not, so the next loadMore retries the same page number.
     */
    @Override
    public void onGetCommentDataFail(String msg) {
        OrgToast.show(this,msg);
        isLoading = false;
    }

    /**
     * Toggles the praise state locally instead of reloading. For example, praiseStatus true with
     * praiseTimes 5 becomes false with 4. position is bounds-checked, but the list is redrawn
     * either way.
     */
    @Override
    public void onAddpriseSucess(DResult data, int position) {
        cancelLoadingDialog();
        try
        {
            if(mAdapter != null)
            {
                if(mAdapter.getCommentList().size() > position)
                {
                    if(mAdapter.getCommentList().get(position).praiseStatus)
                    {
                        mAdapter.getCommentList().get(position).praiseTimes--;
                        mAdapter.getCommentList().get(position).praiseStatus = false;
                    }
                    else
                    {
                        mAdapter.getCommentList().get(position).praiseTimes++;
                        mAdapter.getCommentList().get(position).praiseStatus = true;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Removes the same index from both lists, so it needs the position to be valid in both;
     * List.remove throws IndexOutOfBoundsException otherwise.
     */
    private void unifiedOperation(int position){
        mAdapter.getCommentList().remove(position);
        tempList.remove(position);
    }
    
    /**
     * Confirms a delete started through operate type 1, using the position operate stored in
     * mPosition.
     */
    @Override
    public void onGetDelete() {
        unifiedOperation(mPosition);

        if(tempList.isEmpty() && mAdapter.getCommentList().isEmpty())
        {
            showFaultTolerant(false);
            mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Status 1 is treated as a successful blacklist; any other status only shows the
     * network-abnormal toast and leaves the list unchanged.
     */
    @Override
    public void onGetPullBlcak(int status) {
        if(status == 1)
        {
            if(mAdapter != null)
            {
                // Rows are matched by cid instead of position, so every loaded row with the
                // blacklisted comment's cid is removed from both lists at the same index.
                for (int i = 0; i < tempList.size(); i++)
                {
                    if(mCid == tempList.get(i).cid)
                    {
                        tempList.remove(i);
                        mAdapter.getCommentList().remove(i);
                    }
                }
                
                // The empty case here changes only the footer text, without showing the empty
                // layout.
                if(tempList.isEmpty() && mAdapter.getCommentList().isEmpty())
                {
                    mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
                }

                mAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            OrgToast.show(this,OrgUtils.getString(R.string.network_abnormal));
        }
    }

    /**
     * Handles success for both operate type 2 and type 3 by removing the row at mPosition, then
     * shows the cancel_fine_comment_success toast.
     */
    @Override
    public void onGetAddFine() {
        unifiedOperation(mPosition);

        if(tempList.isEmpty()&& mAdapter.getCommentList().isEmpty())
        {
            showFaultTolerant(false);
            mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
        }

        mAdapter.notifyDataSetChanged();
        OrgToast.show(this,OrgUtils.getString(R.string.cancel_fine_comment_success));
    }

    @Override
    public void onGetAddFineFail(String msg) {
        OrgToast.show(this, msg);
    }


    /**
     * Detaching stops the presenter from delivering callbacks to this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCommentPresenter != null)
        {
            mCommentPresenter.detachView();
        }
    }

    /**
     * Builds the shared progress dialog used by showLoadingDialog and addPrice.
     */
    private void initLoading(){
        mLoadDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        mLoadDialog.setMessage(MyApplication.AppContext.getString(R.string.loading));
        // The back key can dismiss it, but a touch outside cannot.
        mLoadDialog.setCancelable(true);
        mLoadDialog.setCanceledOnTouchOutside(false);
    }

    public String getPageTitle() {
        return SensorsDataUtils.getActivityTitle(this);
    }

    /**
     * Creates the inherited activityProperties when needed and records the page title plus the
     * game id under view_key/view_value. The superclass's properties are returned.
     */
    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties == null){
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title",getPageTitle())
                    .put("view_key", "gindex")
                    .put("view_value", String.valueOf(gindex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The properties are written into the inherited activityProperties, and the superclass's
        // getTrackProperties builds the return value.
        return super.getTrackProperties();
    }

    /**
     * Fills the tracking properties, adds the class's canonical name as $screen_name, and lets the
     * superclass report the screen view; onCreate calls it once, and onResume calls it again on
     * later resumes.
     */
    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    /**
     * The int ids are sent as strings, the form the reply screen reads them in.
     */
    private void openRelpyComment(String userName,int gindex,int cid,int uid){
        Intent replyIntent = new Intent(this, CommentReplyActivity.class);
        replyIntent.putExtra("userName", userName);
        replyIntent.putExtra("gindex", gindex + "");
        replyIntent.putExtra("cid", cid + "");
        replyIntent.putExtra("gameName", gName);
        replyIntent.putExtra("uid",uid+"");
        // Request code 1 lets onActivityResult insert the reply the user posted at the top of the
        // list.
        startActivityForResult(replyIntent, 1);
    }

    /**
     * Screen views are reported only on resumes where neither inherited flag is set; the
     * first-visit flag is cleared here, so only the first resume is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFromBackToForeward && !isFirstToPager){
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    /**
     * Handles two results: a login finishing with result 10010, and a reply screen returning a
     * posted comment in the "comment" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a login, the list is reset so it reloads with the user's state; the reload itself
        // happens through the next loadMore.
        if(requestCode == 10010 && resultCode == 10010)
        {
            resetFineType();
        }
        else if (requestCode == 1 && data != null)
        {
            // A new comment goes in at index 0 of both lists so they stay aligned, and the footer
            // changes from "no more data" to the end text because the list is no longer empty.
            CommentBean comment = (CommentBean) data.getSerializableExtra("comment");
            if (comment != null)
            {
                if (mAdapter != null)
                {
                    if(tempList != null)
                    {
                        tempList.add(0, comment);
                        mAdapter.getCommentList().add(0, comment);
                        if (mLaodTv .getText().equals(OrgUtils.getString(R.string.no_more_data)))
                        {
                            mLaodTv.setText(OrgUtils.getString(R.string.gamedetail_game_detail_btm));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        } 
    }

    // 0: load the fine comment types, 1: load the next page of comments
    private void requestData(int type){
        switch (type)
        {
            // Page request: page size is fixed at 10, and the category's typeId is sent with it.
            case 1:
                int typeId = 0;
                // While the categories are not loaded, or chooseType is past the end of the list,
                // typeId stays 0.
                if(fineTypeListBeen.size() > chooseType)
                {
                    typeId = fineTypeListBeen.get(chooseType).getTypeId();
                }
                mCommentPresenter.getCommentData(gindex,page,10,typeId);
                break;
            case 0:
                mCommentPresenter.getFineCommentType(gindex);
                break;
        }
    }

    /**
     * Shows the progress dialog before sending the praise request; onAddpriseSucess or showMsg
     * closes it.
     */
    public void addPrice(int cid,int action,int typeId)
    {
        showLoadingDialog();
        if(mCommentPresenter != null)
        {
            mCommentPresenter.addPrise(cid,gindex,action,typeId);
        }
    }

    /**
     * Menu for users who are neither the author nor an assistant. Type 1 adds a "check word" entry
     * at slot 2, which moves the profile and report entries down by one.
     */
    private void normolSet(final CommentBean commentBean, final int type, final int position) {
        String[] strings = null;
        // index is a final local with a constant value, so Java allows it as a case label below;
        // it marks the slot whose meaning depends on type.
        final int index = 3;
        // Type 1 list: copy, reply, check dialog, profile, report, so slot 3 opens the profile and
        // slot 4 reports. In the other list, slot 2 opens the profile and slot 3 reports.
        if(type == 1)
        {
            strings = new String[]{OrgUtils.getString(R.string.introduce_game_comment_copy), OrgUtils.getString(R.string.introduce_game_comment_replay)
                    ,OrgUtils.getString(R.string.introduce_game_comment_check_word),
                    OrgUtils.getString(R.string.check_text) + " " + commentBean.username,OrgUtils.getString(R.string.report_title)};
        }
        else
        {
            strings = new String[]{OrgUtils.getString(R.string.introduce_game_comment_copy), OrgUtils.getString(R.string.introduce_game_comment_replay),
                    OrgUtils.getString(R.string.check_text) + " " + commentBean.username,OrgUtils.getString(R.string.report_title)};
        }
        new MaterialDialog.Builder(this).title(gName)
                .items(strings).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                try
                {
                    switch (which)
                    {
                        case 0:
                            copyContent(commentBean.content);
                            break;
                        case 1:
                            openRelpyComment(commentBean.username,commentBean.gindex,commentBean.cid,commentBean.uid);
                            break;
                        case 2:
                            if(type == 1)
                            {
                                openCheckDialog(commentBean.cid,commentBean.gindex);
                            }
                            else
                            {
                                openFriendly(commentBean.uid,commentBean.username);
                            }
                            break;
                        case index:
                            if(type == 1)
                            {
                                openFriendly(commentBean.uid,commentBean.username);
                            }
                            else
                            {
                                openReportComment(commentBean.gindex,commentBean.cid);
                            }
                            break;
                        case 4:
                            openReportComment(commentBean.gindex,commentBean.cid);
                            break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).build().show();
    }

    /**
     * Assistant menu: like the plain menu with delete inserted at slot 2, which goes through
     * operate type 1 and its confirmation.
     */
    private void assistantSet(final CommentBean commentBean, final int type, final int position) {
        String[] strings = null;
        // With delete in place, the type-dependent slot moves to 4: profile for type 1 and report
        // otherwise, while slot 5 reports in the type 1 list.
        final int index = 4;
        if(type == 1)
        {
            strings = new String[]{OrgUtils.getString(R.string.introduce_game_comment_copy), OrgUtils.getString(R.string.introduce_game_comment_replay)
                    , OrgUtils.getString(R.string.introduce_game_comment_delete), OrgUtils.getString(R.string.introduce_game_comment_check_word),
                    OrgUtils.getString(R.string.check_text) + " " + commentBean.username,OrgUtils.getString(R.string.report_title)};
        }
        else
        {
            strings = new String[]{OrgUtils.getString(R.string.introduce_game_comment_copy), OrgUtils.getString(R.string.introduce_game_comment_replay), OrgUtils.getString(R.string.introduce_game_comment_delete),
                    OrgUtils.getString(R.string.check_text) + " " + commentBean.username,OrgUtils.getString(R.string.report_title)};
        }
        new MaterialDialog.Builder(this).title(gName)
                .items(strings).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                try
                {
                    switch (which)
                    {
                        case 0:
                            copyContent(commentBean.content);
                            break;
                        case 1:
                            openRelpyComment(commentBean.username,commentBean.gindex,commentBean.cid,commentBean.uid);
                            break;
                        case 2:
                            operate(position,1);
                            break;
                        case 3:
                            if(type == 1)
                            {
                                openCheckDialog(commentBean.cid,commentBean.gindex);
                            }
                            else
                            {
                                openFriendly(commentBean.uid,commentBean.username);
                            }
                            break;
                        case index:
                            if(type == 1)
                            {
                                openFriendly(commentBean.uid,commentBean.username);
                            }
                            else
                            {
                                openReportComment(commentBean.gindex,commentBean.cid);
                            }
                            break;
                        case 5:
                            openReportComment(commentBean.gindex,commentBean.cid);
                            break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).build().show();
    }

    /**
     * Author menu for a comment whose status is 2. For type 1 the slots are copy, reply,
     * blacklist, delete, check word, fine type, profile, cancel fine, report; other types drop
     * check word and move the later entries up by one.
     */
    private void authorHaveFine(final CommentBean commentBean, final int type, final int position) {
        String[] strings = null;
        // Slot 7 is cancel fine (operate type 3, addFine false) for type 1, and report otherwise.
        final int index = 7;
        if(type == 1)
        {
            strings = new String[]{OrgUtils.getString(R.string.introduce_game_comment_copy), OrgUtils.getString(R.string.introduce_game_comment_replay)
                    , OrgUtils.getString(R.string.introduce_game_comment_pull_ablck), OrgUtils.getString(R.string.introduce_game_comment_delete), OrgUtils.getString(R.string.introduce_game_comment_check_word),
                     OrgUtils.getString(R.string.fine_comment_type), OrgUtils.getString(R.string.check_text) + " " + commentBean.username,
                    OrgUtils.getString(R.string.cancel_fine_comment),OrgUtils.getString(R.string.report_title)};
        }
        else
        {
            strings = new String[]{OrgUtils.getString(R.string.introduce_game_comment_copy), OrgUtils.getString(R.string.introduce_game_comment_replay), OrgUtils.getString(R.string.introduce_game_comment_pull_ablck),
                    OrgUtils.getString(R.string.introduce_game_comment_delete), OrgUtils.getString(R.string.fine_comment_type), OrgUtils.getString(R.string.check_text) + " " + commentBean.username,
                    OrgUtils.getString(R.string.cancel_fine_comment),OrgUtils.getString(R.string.report_title)};
        }
        new MaterialDialog.Builder(this).title(gName)
                .items(strings).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                try
                {
                    switch (which)
                    {
                        case 0:
                            copyContent(commentBean.content);
                            break;
                        case 1:
                            openRelpyComment(commentBean.username,commentBean.gindex,commentBean.cid,commentBean.uid);
                            break;
                        case 2:
                            operate(position,0);
                            break;
                        case 3:
                            operate(position,1);
                            break;
                        case 4:
                            if(type == 1)
                            {
                                openCheckDialog(commentBean.cid,commentBean.gindex);
                            }
                            else
                            {
                                showFineType(commentBean.cid,position);
                            }
                            break;
                        case 5:
                            if(type == 1)
                            {
                                showFineType(commentBean.cid,position);
                            }
                            else
                            {
                                openFriendly(commentBean.uid,commentBean.username);
                            }
                            break;
                        case 6:
                            if(type == 1)
                            {
                                openFriendly(commentBean.uid,commentBean.username);
                            }
                            else
                            {
                                operate(position,3);
                            }
                            break;
                        case index:
                            if(type == 1)
                            {
                                operate(position,3);
                            }
                            else
                            {
                                openReportComment(commentBean.gindex,commentBean.cid);
                            }
                            break;
                        case 8:
                            openReportComment(commentBean.gindex,commentBean.cid);
                            break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).build().show();
    }

    /**
     * Author menu for a comment not yet fine. For type 1 the slots are copy, reply, blacklist,
     * delete, check word, profile, add fine, report; other types drop check word and move the
     * later entries up by one.
     */
    private void authorNoFine(final CommentBean commentBean, final int type, final int position) {
        String[] strings = null;
        // Slot 6 is add fine (operate type 2, addFine true) for type 1, and report otherwise.
        final int index = 6;
        if(type == 1)
        {
            strings = new String[]{OrgUtils.getString(R.string.introduce_game_comment_copy), OrgUtils.getString(R.string.introduce_game_comment_replay)
                    , OrgUtils.getString(R.string.introduce_game_comment_pull_ablck), OrgUtils.getString(R.string.introduce_game_comment_delete), OrgUtils.getString(R.string.introduce_game_comment_check_word),
                    OrgUtils.getString(R.string.check_text) + " " + commentBean.username, OrgUtils.getString(R.string.add_fine_comment),OrgUtils.getString(R.string.report_title)};
        }
        else
        {
            strings = new String[]{OrgUtils.getString(R.string.introduce_game_comment_copy), OrgUtils.getString(R.string.introduce_game_comment_replay), OrgUtils.getString(R.string.introduce_game_comment_pull_ablck),
                    OrgUtils.getString(R.string.introduce_game_comment_delete), OrgUtils.getString(R.string.check_text) + " " + commentBean.username,
                    OrgUtils.getString(R.string.add_fine_comment),OrgUtils.getString(R.string.report_title)};
        }

        new MaterialDialog.Builder(this).title(gName)
                .items(strings).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                try
                {
                    switch (which)
                    {
                        case 0:
                            copyContent(commentBean.content);
                            break;
                        case 1:
                            openRelpyComment(commentBean.username,commentBean.gindex,commentBean.cid,commentBean.uid);
                            break;
                        case 2:
                            operate(position,0);
                            break;
                        case 3:
                            operate(position,1);
                            break;
                        case 4:
                            if(type == 1)
                            {
                                openCheckDialog(commentBean.cid,commentBean.gindex);
                            }
                            else
                            {
                                openFriendly(commentBean.uid,commentBean.username);
                            }
                            break;
                        case 5:
                            if(type == 1)
                            {
                                openFriendly(commentBean.uid,commentBean.username);
                            }
                            else
                            {
                                operate(position,2);
                            }
                            break;
                        case index:
                            if(type == 1)
                            {
                                operate(position,2);
                            }
                            else
                            {
                                openReportComment(commentBean.gindex,commentBean.cid);
                            }
                            break;
                        case 7:
                            openReportComment(commentBean.gindex,commentBean.cid);
                            break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).build().show();
    }

    /**
     * Picks which action menu to show for a tapped row: the author menus come first, then the
     * assistant menu, then the plain user menu.
     */
    @Override
    public void itemClick(int position, int type) {
        // Taps on positions outside tempList, or on null entries, are ignored, which keeps the
        // menu builders from reading a missing row.
        if (position < 0 || position >= tempList.size() || tempList.get(position) == null) {
            return;
        }
        CommentBean commentBean = tempList.get(position);
        // The author check runs before the assistant flag, so an author who is also flagged
        // assistant still gets the author menus.
        if(MyApplication.userData.login.uid.equals(StringUtils.numberToStr(authorId))){
            // status 2 marks a comment that is already a fine comment
            if(commentBean.status == 2)
            {
                authorHaveFine(commentBean, type, position);
            }
            else
            {
                authorNoFine(commentBean, type, position);
            }
        }else if (isAssistant) {
            assistantSet(commentBean, type, position);
        }else {
            normolSet(commentBean, type, position);
        }
    }

    /**
     * Opens the commenter's profile screen, passing uid as a string along with the user name.
     */
    private void openFriendly(int uid,String username){
        Intent friendIntent = new Intent(this,FriendlyActivity.class);
        friendIntent.putExtra("uid",uid+"");
        friendIntent.putExtra("userName",username);
        startActivity(friendIntent);
    }

    /**
     * Opens the screen for one comment's check dialog, passing both ids as strings.
     */
    private void openCheckDialog(int cid,int gindex)
    {
        Intent aIntent = new Intent(this, CheckDialogActivity.class);
        aIntent.putExtra("cid", cid + "");
        aIntent.putExtra("gindex", gindex + "");
        startActivity(aIntent);
    }

    /**
     * Reporting needs a login. Unlike clickPrice, the login screen here starts without a request
     * code, so coming back does not reset the list.
     */
    private void openReportComment(int gindex,int cid){
        if(!MyApplication.userData.login.isLogin)
        {
            new MaterialDialog.Builder(this).title(OrgUtils.getString(R.string.home_self_title)).content(OrgUtils.getString(R.string.vote_to_login_tip))
                    .positiveText(R.string.home_self_yes)
                    .positiveColor(OrgUtils.getColor(R.color.orange_2))
                    .negativeText(R.string.home_self_no)
                    .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent loginIntent = new Intent(FineCommentPager.this, LoginNewActivity.class);
                            startActivity(loginIntent);
                        }
                    }).show();
        }
        else
        {
            // Both ids are sent as strings, matching the other screens launched from here.
            Intent reportIntent = new Intent(this, ReportCommentActivity.class);
            reportIntent.putExtra("gindex", gindex + "");
            reportIntent.putExtra("cid", cid + "");
            startActivity(reportIntent);
        }
    }

    /**
     * Copies the comment text with surrounding whitespace trimmed, then confirms with a toast.
     */
    private void copyContent(String content)
    {
        ClipboardManager cmbManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmbManager.setText(content.trim());
        OrgToast.show(this, OrgUtils.getString(R.string.share_copy_to_clipboard));
    }
}
