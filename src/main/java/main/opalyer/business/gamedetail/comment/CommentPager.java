/*
 * Shows one tab of a game's comment list, loads it page by page through CommentPresenter, and
 * offers a per-comment action menu whose items depend on whether the logged-in user is the game's
 * author, an assistant, or anyone else. laodData asks the presenter for a page, and the reply
 * arrives in onGetCommentData. Each non-empty page is appended to both tempList and the adapter,
 * and then page goes up by one. Menu actions either start other activities or go through operate
 * and popOperate to a confirmed presenter call, whose callback edits the list at mPosition.
 * Several callbacks also edit the sibling CommentPager at index 1 of the host activity's fragment
 * list, and reset returns the paging state to page 1.
 */
package main.opalyer.business.gamedetail.comment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.comments.adapter.CommentAdapterNew;
import main.opalyer.business.detailspager.comments.finecomment.FineCommentPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.checkdialog.ui.activity.CheckDialogActivity;
import main.opalyer.business.gamedetail.comment.adapter.CommentFineHeadAdapter;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import main.opalyer.business.gamedetail.comment.mvp.CommentPresenter;
import main.opalyer.business.gamedetail.comment.mvp.ICommentView;
import main.opalyer.business.gamedetail.comment.reportcomment.ReportCommentActivity;
import main.opalyer.business.gamedetail.comment.setfinetype.FineCommentType;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

/**
 * Implements ICommentView so the presenter can report results here, and
 * CommentAdapterNew.CommentClickEvent so the adapter can hand row clicks, praise taps and reply
 * taps to this fragment.
 */
public class CommentPager extends HeaderViewPagerFragment implements ICommentView, CommentAdapterNew
        .CommentClickEvent {
    /**
     * The footer text view handed in by loadMore. It is null until the first loadMore call, and it
     * is public because addFineSyn and onGetPullBlcak set the text of a sibling pager's footer.
     */
    public TextView mLaodTv;
    private RecyclerView mRecyclerview;
    /**
     * Public so a sibling pager can read and edit this adapter's comment list in addFineSyn and
     * onGetPullBlcak.
     */
    public CommentAdapterNew mAdapter;
    /**
     * The next page number to request. It starts at 1, goes up only after a non-empty page
     * arrives, and goes back to 1 in reset and resetFineType.
     */
    private int page = 1;
    /**
     * 0 means more pages may exist. It becomes NO_MORE_GAME once a later page comes back empty,
     * and from then on loadMore only shows the end text and sends no request.
     */
    private int mStatus = 0;
    private ProgressBar mLoadBar;
    private final int NO_MORE_GAME = 1;
    /**
     * The game id, read from the fragment arguments in createFragment. onResume replaces it when
     * the activity intent carries a different numeric gindex.
     */
    private int gindex;
    private String gName;
    private MyProgressDialog mLoadDialog;
    private LinearLayout mEmptyLayout;
    private TextView mTvEmptyTips;
    private TextView mTvEmptyTipsTwo;
    private TextView mTvEmptyGoComment;
    /**
     * Created in the constructor, so setIndex and onCreate can use it before any view exists.
     */
    private CommentPresenter mPresenter;
    /**
     * The cid of the comment most recently sent to pullBlack in popOperate. onGetPullBlcak removes
     * entries with this cid from the sibling tab.
     */
    private int mCid;
    private DetailRevisionNewPager mHomeAc;
    /**
     * The host activity's fragment list, captured in onAttach. addFineSyn and onGetPullBlcak act
     * only when it holds at least three entries, and they cast the chosen entry to CommentPager.
     */
    private List<HeaderViewPagerFragment> tabFragments;
    /**
     * Guards loadMore against starting a second request while one is pending. Every data and
     * failure callback clears it, and so does reset.
     */
    private boolean isLoading;
    /**
     * True until the first response after a reset. An empty first response shows the empty layout,
     * while an empty later response marks the end of the list.
     */
    private boolean isFirstLoad;
    /**
     * Confirmation texts for popOperate, indexed by the operate type: 0 block, 1 delete, 2 add
     * fine comment, 3 cancel fine comment.
     */
    private String[] mItemArray = null;
    /**
     * The fine-comment categories. The same list instance is passed to the adapter and to
     * FineCommentType, and getFineCommentTypeSucess refills it in place so all holders see the new
     * entries.
     */
    private List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen;
    private List<CommentBean> mList;
    /**
     * Edited together with the adapter's list at the same index on each insert and removal in this
     * file, so a position from a row click can index either. itemClick checks bounds against this
     * list.
     */
    public List<CommentBean> tempList;
    /**
     * Set by popOperate just before presenter.addFine, so onGetAddFine knows whether that request
     * added or cancelled a fine comment.
     */
    private boolean isAddFine;
    private CommentFineHeadAdapter commentFineHeadAdapter;
    private RecyclerView fineHeadViewRV;
    private View fineHeadView;
    /**
     * The index into fineTypeListBeen of the selected category. laodData sends that entry's type
     * id, reset puts it back to 0, and addFineSyn and showFineType's callback act differently when
     * it is 0.
     */
    private int chooseType;
    private int mPosition;//当前操作的位置
    private int authorId;//作者的uid
    private boolean isAssistant;//是否是助手

    /**
     * Tells the presenter which tab type this is and attaches the view before the base class
     * records the index and title. This relies on mPresenter, which exists from the constructor
     * onward.
     */
    @Override
    public BaseV4Fragment setIndex(int index, String title) {
        mPresenter.setType(index);
        mPresenter.attachView(this);
        return super.setIndex(index, title);
    }

    /**
     * The lists are created here and not with the view, so callbacks from sibling pagers can touch
     * tempList before this fragment's view is built. The presenter gets its view later, in
     * setIndex or onViewCreated.
     */
    public CommentPager() {
        mList = new ArrayList<>();
        tempList = new ArrayList<>();
        isLoading = false;
        isFirstLoad = true;
        isAddFine = true;
        chooseType = 0;
        isAssistant = false;
        mPresenter = new CommentPresenter();
    }

    /**
     * Builds the view and reads the game id and name. getArguments must return a bundle here,
     * otherwise the reads throw.
     */
    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_game_comment, null);
        mRecyclerview = (RecyclerView) mainView.findViewById(R.id.comment_recyclerview);
        mEmptyLayout = (LinearLayout) mainView.findViewById(R.id.empty_linearlayout);
        mTvEmptyTips = (TextView) mainView.findViewById(R.id.iv_empty_tips);
        mTvEmptyTipsTwo = (TextView) mainView.findViewById(R.id.tv_empty_tips_two);
        mTvEmptyGoComment = (TextView) mainView.findViewById(R.id.tv_go_comment);
        gindex = getArguments().getInt("gindex");
        gName = getArguments().getString("gName");
        fineTypeListBeen = new ArrayList<>();
        // The order of this string array must match the operate type numbers 0 to 3 that
        // popOperate uses to pick the confirmation text.
        mItemArray = mActivity.getResources().getStringArray(R.array.operate_comment);
        // The progress dialog is built with getContext, so the fragment must already be attached
        // when this runs.
        initLoading();
    }

    /**
     * The setup order matters: setAdapter in initialRecycler needs the adapter from
     * initialAdapter, and initialListener registers click callbacks on that same adapter. Only the
     * fine-comment categories are requested here; comment pages are requested through laodData.
     */
    @Override
    protected void getData() {
        initialHeadView();
        initialAdapter();
        initialRecycler();
        initialListener();
        mPresenter.getFineCommentType(gindex);
        TCAgentData.onEvent(mActivity, "评论界面");
    }

    /**
     * Used only on the fine-comment tab. A GridLayoutManager with a span count of 1 and horizontal
     * orientation lays the category items out in a single row that scrolls sideways.
     */
    private void initialHeadView() {
        if (isFineComment) {
            TCAgentData.onEvent(mActivity, "精评界面");
            fineHeadView = LayoutInflater.from(mActivity).inflate(R.layout.game_fine_comment_head_view_new, null);
            fineHeadViewRV = (RecyclerView) fineHeadView.findViewById(R.id.game_fine_comment_rv);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            fineHeadViewRV.setLayoutManager(layoutManager);
        }
    }

    private void initialRecycler() {
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(mActivity);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * The adapter gets the authorId and isAssistant values as they stand now, plus the same mList
     * and fineTypeListBeen instances, so later changes made in place to those lists reach it.
     */
    private void initialAdapter() {
        mAdapter = new CommentAdapterNew(mList, mActivity, authorId, fineTypeListBeen, gindex, isAssistant);
        mAdapter.setNeedHead(true);
    }

    /**
     * getFineCommentTypeFail also calls this and assigns the same listeners again. The empty-state
     * button opens a new top-level comment.
     */
    private void initialListener() {
        mAdapter.setClickEvent(this);
        mTvEmptyGoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComment();
            }
        });
    }

    /**
     * Set through setFineComment before the view is built. It decides whether initialHeadView
     * builds the category row and whether laodData filters by a category id.
     */
    private boolean isFineComment;

    public BaseV4Fragment setFineComment(boolean isFineComment) {
        this.isFineComment = isFineComment;
        return this;
    }


    /**
     * Keeps the footer views passed in on each call. With mStatus 0 and no request pending, it
     * shows the spinner and loading text and calls laodData; a second call while waiting does
     * nothing. Once mStatus is NO_MORE_GAME it hides the spinner and shows the bottom text.
     */
    @Override
    public void loadMore(ProgressBar mLoadBar, TextView mLaodTv) {
        this.mLoadBar = mLoadBar;
        this.mLaodTv = mLaodTv;
        if (mStatus == NO_MORE_GAME) {
            this.mLoadBar.setVisibility(View.GONE);
            this.mLaodTv.setText(OrgUtils.getString(mActivity, R.string.gamedetail_game_detail_btm));
        } else {
            if (!isLoading) {
                isLoading = true;
                this.mLoadBar.setVisibility(View.VISIBLE);
                this.mLaodTv.setText(OrgUtils.getString(mActivity, R.string.comment_loading));
                laodData();
            }
        }
    }

    /**
     * Picks the category filter. For example, on the fine tab with 3 loaded categories and
     * chooseType 0, it sends the first category's type id. If the categories have not arrived yet,
     * or on any non-fine tab, it sends 0.
     */
    @Override
    public void laodData() {
        int finTypeId = 0;
        if (fineTypeListBeen.size() > chooseType && isFineComment) {
            finTypeId = fineTypeListBeen.get(chooseType).getTypeId();
        }
        mPresenter.getCommentData(gindex, page, MyCommentUtily.LIMIT, finTypeId);
    }

    /**
     * Pairs with the attach in onViewCreated, so the presenter is attached only while a view
     * exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view may be recreated after onDestroyView, so the presenter is attached again.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * The header-pager container scrolls the comment RecyclerView returned here.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerview;
    }

    /**
     * The activity intent may now carry another game. The extra is parsed only after
     * SynopsisUtils.isChangeNmber accepts it. The local gindex shadows the field, so this.gindex
     * is the stored id. On a change, reset clears the list and paging so the next load starts at
     * page 1 for the new game.
     */
    @Override
    public void onResume() {
        super.onResume();
        String gindexStr = getActivity().getIntent().getStringExtra("gindex");
        if (gindexStr != null && SynopsisUtils.isChangeNmber(gindexStr)) {
            int gindex = Integer.parseInt(gindexStr);
            if (this.gindex != gindex) {
                this.gindex = gindex;
                gName = getActivity().getIntent().getStringExtra("gName");
                reset();
            }
        }
    }

    /**
     * Saves the tab index so onCreate can give the presenter its type again when the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);
    }

    /**
     * Restores the tab index saved by onSaveInstanceState and passes it to the presenter. This
     * runs only when there is saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && mPresenter != null) {
            index = savedInstanceState.getInt("index");
            mPresenter.setType(index);
        }
    }

    /**
     * A returning login, where both codes equal KEY_LOGIN_CODE, resets the list. Request code 1
     * comes from openComment and openRelpyComment. A returned "comment" extra is inserted at the
     * top of the tab at index 1 through addFineSyn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginNewActivity.KEY_LOGIN_CODE && resultCode == LoginNewActivity.KEY_LOGIN_CODE) {
            reset();
        }

        if (requestCode == 1 && data != null) {
            CommentBean commentBean = (CommentBean) data.getSerializableExtra("comment");
            if (commentBean != null) {
                addFineSyn(commentBean, 1, true, false);
            }
        }
    }

    /**
     * Chooses the action menu. The user counts as the author when the login uid string equals
     * authorId as formatted by StringUtils.numberToStr. Status 2 marks a fine comment, so the
     * author and the assistant each get a different menu for fine and normal comments. type is
     * passed through unchanged, and type 1 adds a "check dialog" item to each menu.
     */
    @Override
    public void itemClick(int position, int type) {
        if (position < 0 || position >= tempList.size() || tempList.get(position) == null) {
            return;
        }

        CommentBean commentBean = tempList.get(position);
        if (MyApplication.userData.login.uid.equals(StringUtils.numberToStr(authorId))) {//是作者
            if (commentBean.status == 2) {
                authorHaveFine(commentBean, type, position);
            } else {
                authorNoFine(commentBean, type, position);
            }
        } else if (isAssistant) {//助手操作
            if (commentBean.status == 2) {//有精评
                assistantSet(commentBean, type, position);
            } else {//没精评
                assistantNoFine(commentBean, type, position);
            }
        } else {
            normolSet(commentBean, type, position);
        }
    }

    /**
     * Opens the fine-comment list for this game. gindex goes as a string, while authorId and
     * isAssistant keep their int and boolean types.
     */
    @Override
    public void jumpFineComment() {
        Intent intent = new Intent(getContext(), FineCommentPager.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gName", gName);
        intent.putExtra("authorId", authorId);
        intent.putExtra("isAssistant", isAssistant);
        startActivity(intent);
    }

    /**
     * 复制  回复  查看对话/查看用户信息  举报
     *
     * @param commentBean
     * @param type
     * @param positionMain
     */
    private void normolSet(CommentBean commentBean, int type, int positionMain) {
        final CommentBean finalcommentBean = commentBean;

        // With type 1 the menu gains "check dialog" as the third item, so every later item moves
        // down one place. The switch below branches on type to make up for that. For example,
        // position 3 is "view user" when type is 1 and "report" otherwise. When changing either
        // array, keep the switch in step.
        String[] array = type == 1 ? new String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay), OrgUtils.getString(mActivity, R.string.introduce_game_comment_check_word), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.report_title)} : new String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.report_title)};

        // Each item's action catches and prints its own exceptions, so a failing action does not
        // escape the selection callback.
        new MaterialDialog.Builder(mActivity)
                .title(gName)
                .items(array)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                try {
                                    copyContent(finalcommentBean.content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 1:
                                try {
                                    openRelpyComment(finalcommentBean.username, finalcommentBean.gindex,
                                            finalcommentBean.cid, finalcommentBean.uid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 2:
                                try {
                                    if (type == 1) {
                                        openCheckDialog(finalcommentBean.cid, finalcommentBean.gindex);
                                    } else {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 3:
                                try {
                                    if (type == 1) {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    } else {
                                        openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 4:
                                try {
                                    openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                })
                .build().show();
    }

    /**
     * 助手：有精评 复制  回复  删除   查看对话/查看用户信息  举报
     *
     * @param commentBean
     * @param type
     * @param positionMain
     */
    private void assistantSet(CommentBean commentBean, int type, int positionMain) {
        final CommentBean finalcommentBean = commentBean;

        // With type 1 there are six items: copy, reply, delete, check dialog, view user, report.
        // Otherwise there are five, without check dialog. So cases 3 and 4 branch on type, and
        // case 5 is reached only with type 1. For example, position 4 is "view user" with type 1
        // and "report" otherwise.
        String[] array = type == 1 ? new
                String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay),
                OrgUtils.getString(mActivity, R.string.introduce_game_comment_delete), OrgUtils.getString(mActivity, R.string.introduce_game_comment_check_word),
                OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.report_title)} : new
                String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay),
                OrgUtils.getString(mActivity, R.string.introduce_game_comment_delete), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.report_title)};

        new MaterialDialog.Builder(mActivity)
                .title(gName)
                .items(array)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                try {
                                    copyContent(finalcommentBean.content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 1:
                                try {
                                    openRelpyComment(finalcommentBean.username, finalcommentBean.gindex,
                                            finalcommentBean.cid, finalcommentBean.uid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 2:
                                try {
                                    // Delete goes through operate, which records the position and
                                    // asks for confirmation before the presenter is called.
                                    operate(positionMain, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 3:
                                try {
                                    if (type == 1) {
                                        openCheckDialog(finalcommentBean.cid, finalcommentBean.gindex);
                                    } else {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 4:
                                try {
                                    if (type == 1) {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    } else {
                                        openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 5:
                                try {
                                    openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                })
                .build().show();
    }

    /**
     * 助手：无精评  复制  回复  删除  查看对话/查看用户信息  加精评  举报
     *
     * @param commentBean
     * @param type
     * @param positionMain
     */
    private void assistantNoFine(CommentBean commentBean, int type, int positionMain) {
        final CommentBean finalcommentBean = commentBean;

        // With type 1 the order is copy, reply, delete, check dialog, view user, add fine, report
        // (seven items); otherwise it has six, without check dialog. For example, position 5 is
        // add fine (operate type 2) with type 1 and report otherwise.
        String[] array = type == 1 ? new String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay), OrgUtils.getString(mActivity, R.string.introduce_game_comment_delete), OrgUtils.getString(mActivity, R.string.introduce_game_comment_check_word), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.add_fine_comment), OrgUtils.getString(mActivity, R.string.report_title)} : new String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay), OrgUtils.getString(mActivity, R.string.introduce_game_comment_delete), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.add_fine_comment), OrgUtils.getString(mActivity, R.string.report_title)};

        new MaterialDialog.Builder(mActivity)
                .title(gName)
                .items(array)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                try {
                                    copyContent(finalcommentBean.content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 1:
                                try {
                                    openRelpyComment(finalcommentBean.username, finalcommentBean.gindex,
                                            finalcommentBean.cid, finalcommentBean.uid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;


                            case 2:
                                try {
                                    operate(positionMain, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 3:
                                try {
                                    if (type == 1) {
                                        openCheckDialog(finalcommentBean.cid, finalcommentBean.gindex);
                                    } else {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 4:
                                try {
                                    if (type == 1) {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    } else {
                                        operate(positionMain, 2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 5:
                                try {
                                    if (type == 1) {
                                        operate(positionMain, 2);
                                    } else {
                                        openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 6:
                                try {
                                    openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                })
                .build().show();
    }

    /**
     * 作者：无精评 复制  回复  拉黑  删除 查看对话/查看用户信息 加精评  举报
     */
    private void authorNoFine(CommentBean commentBean, int type, int positionMain) {
        final CommentBean finalcommentBean = commentBean;

        // With type 1 there are eight items: copy, reply, block, delete, check dialog, view user,
        // add fine, report. Otherwise there are seven, without check dialog. Positions 4 to 6
        // branch on type, and position 7 is reached only with type 1.
        String[] array = type == 1 ? new String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay), OrgUtils.getString(mActivity, R.string.introduce_game_comment_pull_ablck), OrgUtils.getString(mActivity, R.string.introduce_game_comment_delete), OrgUtils.getString(mActivity, R.string.introduce_game_comment_check_word), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.add_fine_comment), OrgUtils.getString(mActivity, R.string.report_title)} : new String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay), OrgUtils.getString(mActivity, R.string.introduce_game_comment_pull_ablck), OrgUtils.getString(mActivity, R.string.introduce_game_comment_delete), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.add_fine_comment), OrgUtils.getString(mActivity, R.string.report_title)};

        new MaterialDialog.Builder(mActivity)
                .title(gName)
                .items(array)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                try {
                                    copyContent(finalcommentBean.content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 1:
                                try {
                                    openRelpyComment(finalcommentBean.username, finalcommentBean.gindex,
                                            finalcommentBean.cid, finalcommentBean.uid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 2:
                                try {
                                    // operate type 0 blocks the commenter. popOperate refuses this
                                    // when the commenter is the logged-in user.
                                    operate(positionMain, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 3:
                                try {
                                    operate(positionMain, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 4:
                                try {
                                    if (type == 1) {
                                        openCheckDialog(finalcommentBean.cid, finalcommentBean.gindex);
                                    } else {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 5:
                                try {
                                    if (type == 1) {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    } else {
                                        operate(positionMain, 2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 6:
                                try {
                                    if (type == 1) {
                                        operate(positionMain, 2);
                                    } else {
                                        openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 7:
                                try {
                                    openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                })
                .build().show();
    }

    /**
     * 作者：有精评
     * 复制   回复   拉黑   删除   选择精评分类  查看对话/查看用户信息  撤销精评  举报
     */
    private void authorHaveFine(CommentBean commentBean, int type, int positionMain) {
        final CommentBean finalcommentBean = commentBean;

        // With type 1 there are nine items: copy, reply, block, delete, check dialog, fine type,
        // view user, cancel fine, report. Otherwise there are eight, without check dialog. For
        // example, position 6 is "view user" with type 1 and cancel fine (operate type 3)
        // otherwise.
        String[] array = type == 1 ? new String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay), OrgUtils.getString(mActivity, R.string.introduce_game_comment_pull_ablck), OrgUtils.getString(mActivity, R.string.introduce_game_comment_delete), OrgUtils.getString(mActivity, R.string.introduce_game_comment_check_word), OrgUtils.getString(mActivity, R.string.fine_comment_type), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.cancel_fine_comment), OrgUtils.getString(mActivity, R.string.report_title)} : new String[]{OrgUtils.getString(mActivity, R.string.introduce_game_comment_copy), OrgUtils.getString(mActivity, R.string.introduce_game_comment_replay), OrgUtils.getString(mActivity, R.string.introduce_game_comment_pull_ablck), OrgUtils.getString(mActivity, R.string.introduce_game_comment_delete), OrgUtils.getString(mActivity, R.string.fine_comment_type), OrgUtils.getString(mActivity, R.string.check_text) + " " + commentBean.username, OrgUtils.getString(mActivity, R.string.cancel_fine_comment), OrgUtils.getString(mActivity, R.string.report_title)};

        new MaterialDialog.Builder(mActivity)
                .title(gName)
                .items(array)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                try {
                                    copyContent(finalcommentBean.content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 1:
                                try {
                                    openRelpyComment(finalcommentBean.username, finalcommentBean.gindex,
                                            finalcommentBean.cid, finalcommentBean.uid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 2:
                                try {
                                    operate(positionMain, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 3:
                                try {
                                    operate(positionMain, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 4:
                                try {
                                    if (type == 1) {
                                        openCheckDialog(finalcommentBean.cid, finalcommentBean.gindex);
                                    } else {
                                        // Opens the category picker for this comment. Its success
                                        // callback may remove the row from this tab.
                                        showFineType(finalcommentBean.cid, positionMain);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 5:
                                try {
                                    if (type == 1) {
                                        showFineType(finalcommentBean.cid, positionMain);
                                    } else {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 6:
                                try {
                                    if (type == 1) {
                                        openFriendly(finalcommentBean.uid, finalcommentBean.username);
                                    } else {
                                        operate(positionMain, 3);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 7:
                                try {
                                    if (type == 1) {
                                        operate(positionMain, 3);
                                    } else {
                                        openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 8:
                                try {
                                    openReportComment(finalcommentBean.gindex, finalcommentBean.cid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                })
                .build().show();
    }

    /**
     * Trims the text before putting it on the clipboard. A null content would throw here, and the
     * menu's catch absorbs that.
     */
    private void copyContent(String content) {
        TCAgentData.onEvent(mActivity, "评论界面-复制");
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        OrgToast.show(mActivity, OrgUtils.getString(R.string.share_copy_to_clipboard));
    }

    /**
     * Both ids go to CheckDialogActivity as strings.
     */
    private void openCheckDialog(int cidint, int gindex) {
        TCAgentData.onEvent(mActivity, "评论界面-查看对话");
        Intent mIntent = new Intent(mActivity, CheckDialogActivity.class);
        mIntent.putExtra("cid", cidint + "");
        mIntent.putExtra("gindex", gindex + "");
        startActivity(mIntent);
    }

    /**
     * Starts a new comment with an empty name, cid and uid, whereas openRelpyComment fills them.
     * Request code 1 routes the returned comment to onActivityResult.
     */
    private void openComment() {
        Intent intent = new Intent(getContext(), CommentReplyActivity.class);
        intent.putExtra("uname", "");
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("cid", "");
        intent.putExtra("gameName", gName);
        intent.putExtra("uid", "");
        startActivityForResult(intent, 1);
    }

    /**
     * When logged out, this asks the user to log in. The login activity is started without a
     * request code, so coming back does not reach the reset in onActivityResult.
     */
    private void openReportComment(int gindex, int cidint) {
        TCAgentData.onEvent(mActivity, "评论界面-举报");
        if (!MyApplication.userData.login.isLogin) {
            new MaterialDialog.Builder(getContext())
                    .title(OrgUtils.getString(R.string.home_self_title))
                    .content(OrgUtils.getString(R.string.vote_to_login_tip))
                    .positiveText(R.string.home_self_yes)
                    .positiveColor(OrgUtils.getColor(R.color.orange_2))
                    .negativeText(R.string.home_self_no)
                    .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(getContext(), LoginNewActivity.class);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else {
            Intent mIntent = new Intent(mActivity, ReportCommentActivity.class);
            mIntent.putExtra("gindex", gindex + "");
            mIntent.putExtra("cid", cidint + "");
            startActivity(mIntent);
        }
    }

    /**
     * The parameter named authorId receives the commenter's uid from every caller, not the game
     * author's id, and it shadows the field. Request code 1 lets onActivityResult insert the
     * posted reply.
     */
    private void openRelpyComment(String username, int gindex, int cidint, int authorId) {
        TCAgentData.onEvent(mActivity, "评论界面-回复");
        Intent mIntent = new Intent(mActivity, CommentReplyActivity.class);
        mIntent.putExtra("userName", username);
        mIntent.putExtra("gindex", gindex + "");
        mIntent.putExtra("cid", cidint + "");
        mIntent.putExtra("gameName", gName);
        mIntent.putExtra("uid", authorId + "");
        startActivityForResult(mIntent, 1);
    }

    /**
     * As in openRelpyComment, authorId here is the uid of the user being viewed, taken from the
     * comment.
     */
    private void openFriendly(int authorId, String userName) {
        TCAgentData.onEvent(mActivity, "评论界面-查看用户信息");
        Intent mIntent = new Intent(mActivity, FriendlyActivity.class);
        mIntent.putExtra("uid", authorId + "");
        mIntent.putExtra("userName", userName);
        startActivity(mIntent);
    }

    public void refresh() {
        reset();
    }

    /**
     * Clears both lists and puts paging back to page 1, with mStatus 0, isFirstLoad true and
     * isLoading false, so the next loadMore sends a request. It shows the spinner and loading
     * text, and it puts the category selection back to 0 both here and in the head adapter. It
     * does not request data itself.
     */
    private void reset() {
        if (tempList != null) {
            tempList.clear();
        }
        page = 1;
        mStatus = 0;
        isFirstLoad = true;
        isLoading = false;
        if (mLoadBar != null && mLoadBar.getVisibility() == View.GONE) {
            mLoadBar.setVisibility(View.VISIBLE);
        }
        // The text is set only when it differs, so an unchanged footer is not rewritten.
        if (mLaodTv != null && !mLaodTv.getText().equals(OrgUtils.getString(R.string.loading))) {
            mLaodTv.setText(OrgUtils.getString(R.string.loading));
        }
        chooseType = 0;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        if (commentFineHeadAdapter != null) {
            commentFineHeadAdapter.setChooseId(0);
        }
    }

    /**
     * Does the same as reset but keeps chooseType and the head adapter's selection, so a reload
     * stays inside the current category.
     */
    private void resetFineType() {
        if (tempList != null) {
            tempList.clear();
        }
        page = 1;
        mStatus = 0;
        isFirstLoad = true;
        isLoading = false;
        if (mLoadBar != null && mLoadBar.getVisibility() == View.GONE) {
            mLoadBar.setVisibility(View.VISIBLE);
        }
        if (mLaodTv != null && !mLaodTv.getText().equals(OrgUtils.getString(R.string.loading))) {
            mLaodTv.setText(OrgUtils.getString(R.string.loading));
        }

        if (mAdapter != null) {
            mAdapter.clear();
        }
    }


    /**
     * Toggles the praise state locally instead of reloading. For example, praiseStatus false with
     * praiseTimes 5 becomes true with 6. An out-of-range position skips the toggle, but the list
     * is still redrawn and the loading dialog is closed.
     */
    @Override
    public void onAddpriseSucess(DResult msg, int position) {
        cancelLoadingDialog();
        try {
            if (mAdapter != null) {
                if (mAdapter.getCommentList().size() > position) {
                    if (mAdapter.getCommentList().get(position).praiseStatus) {
                        mAdapter.getCommentList().get(position).praiseTimes--;
                        mAdapter.getCommentList().get(position).praiseStatus = false;
                    } else {
                        mAdapter.getCommentList().get(position).praiseTimes++;
                        mAdapter.getCommentList().get(position).praiseStatus = true;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the reply to laodData. For example, pages of 20, 20 and 0 items move page from 1 to
     * 2 to 3, and then mStatus becomes NO_MORE_GAME. On an empty first page, page and mStatus stay
     * as they were and the empty layout appears.
     */
    @Override
    public void onGetCommentData(List<CommentBean> msg) {
        if (isFirstLoad) {
            if (msg.size() == 0) {
                showFaultTolerant(false);
                if (mLoadBar != null) {
                    mLoadBar.setVisibility(View.GONE);
                }
                if (mLaodTv != null) {
                    mLaodTv.setText(OrgUtils.getString(mActivity, R.string.no_more_data));
                }
            } else {
                tempList.addAll(msg);
                // The adapter gets the new items together with the page number they came from, and
                // only then is page increased.
                mAdapter.setCommentList(msg, page);
                page++;
            }
            isFirstLoad = false;
        } else {
            if (msg.size() == 0) {
                mStatus = NO_MORE_GAME;
                if (mLoadBar != null) {
                    mLoadBar.setVisibility(View.GONE);
                }
                if (mLaodTv != null) {
                    mLaodTv.setText(OrgUtils.getString(mActivity, R.string.gamedetail_game_detail_btm));
                }
            } else {
                isLoading = false;
                tempList.addAll(msg);
                mAdapter.setCommentList(msg, page);
                page++;
            }
        }
        // Cleared on every path, including both empty cases, so the next scroll can call loadMore
        // again.
        isLoading = false;
    }

    /**
     * page is unchanged, so the next loadMore asks for the same page again.
     */
    @Override
    public void onGetCommentDataFail(String errorMsg) {
        OrgToast.show(mActivity, errorMsg);
        isLoading = false;
    }

    /**
     * Result 1 means the block succeeded. Entries whose cid equals mCid are then removed from both
     * lists of the tab at index 1, which may be a different pager from this one. If both lists end
     * up empty, that tab's footer shows the no-more-data text. Any other result shows a
     * network-error toast.
     */
    @Override
    public void onGetPullBlcak(int result) {
        if (result == 1) {
            if (tabFragments != null && tabFragments.size() >= 3) {
                CommentPager commentHotPager = (CommentPager) tabFragments.get(1);
                if (commentHotPager != null && commentHotPager.mAdapter != null) {
                    for (int i = 0; i < commentHotPager.tempList.size(); i++) {
                        if (mCid == commentHotPager.tempList.get(i).cid) {
                            commentHotPager.tempList.remove(i);
                            commentHotPager.mAdapter.getCommentList().remove(i);
                        }
                    }
                    if (commentHotPager.tempList.isEmpty() && commentHotPager.mAdapter.getCommentList().isEmpty()) {
                        commentHotPager.mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
                    }
                    commentHotPager.mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            OrgToast.show(mActivity, OrgUtils.getString(R.string.network_abnormal));
        }
    }

    /**
     * Removes the comment at mPosition, which operate stored before the confirmation dialog, from
     * both lists. When both become empty, the empty layout and the no-more-data footer are shown.
     */
    @Override
    public void onGetDelete() {
        CommentBean mBean = mAdapter.getCommentList().get(mPosition);
        mAdapter.getCommentList().remove(mPosition);
        tempList.remove(mPosition);
        if (tempList.isEmpty() && mAdapter.getCommentList().isEmpty()) {
            showFaultTolerant(false);
            mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * isAddFine, set in popOperate, picks the branch. Adding sets the row's status to 2 in place.
     * Cancelling sets it to 1 and passes otherOperate true to addFineSyn, so the matching cid in
     * tab 1 is marked 1 instead of being removed.
     */
    @Override
    public void onGetAddFine() {
        CommentBean mBean = mAdapter.getCommentList().get(mPosition);
        if (isAddFine) {//增加精评
            OrgToast.show(mActivity, OrgUtils.getString(mActivity, R.string.add_fine_comment_success));
            mBean.status = 2;
            mAdapter.notifyDataSetChanged();
        } else {//取消精评
            OrgToast.show(mActivity, OrgUtils.getString(mActivity, R.string.cancel_fine_comment_success));
            mBean.status = 1;
            addFineSyn(mBean, 1, false, true);
        }
    }

    @Override
    public void onGetAddFineFail(String msg) {
        OrgToast.show(mActivity, msg);
    }


    /**
     * The host activity must be a DetailRevisionNewPager; any other activity makes this cast
     * throw. Its fragment list is kept so callbacks can reach sibling tabs.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mHomeAc = (DetailRevisionNewPager) getActivity();
        tabFragments = mHomeAc.mFragments;
    }

    /**
     * Refills the shared list in place so the adapter, laodData and FineCommentType all see the
     * new categories. A null reply leaves the old entries as they are.
     */
    @Override
    public void getFineCommentTypeSucess(FineCommentTypeData msg) {
        if (msg != null && msg.getFineTypeList() != null) {
            fineTypeListBeen.clear();
            fineTypeListBeen.addAll(msg.getFineTypeList());
        }
    }


    @Override
    public void getFineCommentTypeFail() {
        initialListener();
    }

    /**
     * The dialog is built in createFragment, so the null check covers calls made before that.
     */
    @Override
    public void cancelLoadingDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.cancel();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.show();
        }
    }

    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        OrgToast.show(getActivity(), msg);
    }

    /**
     * 初始化等待框
     */
    private void initLoading() {
        mLoadDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        mLoadDialog.setMessage(MyApplication.AppContext.getString(R.string.loading));
        mLoadDialog.setCancelable(true);
        mLoadDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * With isFirst true it shows the network tip, and tapping the tip hides the layout while the
     * tip text is still shown. With false it shows the two empty-list tips. The layout is made
     * visible in both cases.
     */
    public void showFaultTolerant(boolean isFirst) {
        if (mEmptyLayout != null) {
            if (isFirst) {
                mTvEmptyTips.setText(OrgUtils.getString(R.string.net_not_good));
                mTvEmptyTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTvEmptyTips.getText().equals(OrgUtils.getString(R.string.net_not_good))) {
                            HideFaultTolerant();
                        }
                    }
                });
            } else {
                mTvEmptyTips.setText(OrgUtils.getString(R.string.comment_empty_tips_one));
                mTvEmptyTipsTwo.setText(OrgUtils.getString(R.string.comment_empty_tips_two));
            }
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the empty layout only when it is visible; other states are left as they are.
     */
    public void HideFaultTolerant() {
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() == View.VISIBLE) {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /* *
     * 获取显示在界面的Title
     *
     * @return 带有上级界面信息的title
     */
    public String getPageTitle() {
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }

    /**
     * Creates the properties object on first use, then records the page title and the game id
     * under view_key and view_value. A failure from a JSON put is printed and does not stop the
     * method from returning.
     */
    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", getPageTitle())
                    .put("view_key", "gindex")
                    .put("view_value", String.valueOf(gindex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * Adds the screen name inside a try, then calls getTrackProperties to create the object if
     * needed and add the title and game keys before the base class reports the screen.
     */
    @Override
    public void activeTrackViewScreen() {
        try {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    /**
     * Null or empty names are ignored, so the existing title used by the menu dialogs stays.
     */
    public void updateGanme(String gName) {
        if (!TextUtils.isEmpty(gName)) {
            this.gName = gName;
        }
    }

    /**
     * Only the field changes. itemClick reads it for the author check, and jumpFineComment passes
     * it on.
     */
    public void updateUid(int authorUid) {
        this.authorId = authorUid;
    }

    /**
     * Also passes the flag to an existing adapter and redraws it, so rows update without a reload.
     */
    public void updateIsAssistant(boolean isAssistant) {
        this.isAssistant = isAssistant;
        if (mAdapter != null) {
            mAdapter.setIsAssistant(isAssistant);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加删除精评
     * 同步添加精评
     * chooseItem 当前选择精评tab
     */
    private void addFineSyn(CommentBean commentBean, int chooseItem, boolean isAdd, boolean otherOperate) {
        if (tabFragments == null || tabFragments.size() < 3 || tabFragments.get(chooseItem) == null) {
            return;
        }
        CommentPager commentHotPager = (CommentPager) tabFragments.get(chooseItem);
        if (commentHotPager.mAdapter == null || commentHotPager.tempList == null) {
            return;
        }

        if (isAdd) {
            commentHotPager.tempList.add(0, commentBean);
            if (commentHotPager.chooseType == 0) {
                commentHotPager.mAdapter.getCommentList().add(0, commentBean);
                // When the target tab was showing the empty state, it is hidden and the footer
                // changes to the bottom text, because the tab now has a row.
                if (commentHotPager.mLaodTv.getText().equals(OrgUtils.getString(R.string.no_more_data))) {
                    commentHotPager.HideFaultTolerant();
                    commentHotPager.mLaodTv.setText(OrgUtils.getString(R.string.gamedetail_game_detail_btm));
                }
            }
        } else {
            int position = CommentUtils.getDeletePos(commentBean.cid, commentHotPager.tempList);
            if (position >= 0) {
                if (otherOperate) {//取消精评
                    if (commentHotPager.tempList.size() > position && commentHotPager.mAdapter.getCommentList().size() > position) {
                        commentHotPager.tempList.get(position).status = 1;
                        commentHotPager.mAdapter.getCommentList().get(position).status = 1;
                    }
                } else {
                    if (commentHotPager.tempList.size() > position && commentHotPager.mAdapter.getCommentList().size() > position) {
                        commentHotPager.tempList.remove(position);
                        commentHotPager.mAdapter.getCommentList().remove(position);
                        if (commentHotPager.tempList.isEmpty()) {
                            commentHotPager.mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
                            commentHotPager.showFaultTolerant(false);
                        }
                    }
                }
            }
        }

        commentHotPager.mAdapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     */
    public void addPrice(int cid, int isPrise, int position) {
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.addPrise(cid, gindex, isPrise, position);
        }
    }

    /**
     * Uses this pager's gindex, because the adapter supplies only the comment id.
     */
    @Override
    public void checkDialog(int cid) {
        openCheckDialog(cid, gindex);
    }

    /**
     * Opens the category picker with the current list. After a successful choice, a pager with a
     * selected category (chooseType not 0) removes the row at position from both lists; with
     * chooseType 0 the list is left unchanged.
     */
    @Override
    public void showFineType(int cid, int position) {
        final int finalPosition = position;
        final FineCommentType fineCommentType = new FineCommentType(mActivity, fineTypeListBeen, gindex, cid);
        fineCommentType.ShowDialog();
        fineCommentType.setChooseEvent(new FineCommentType.ChooseSucessEvent() {
            @Override
            public void chooseSucess() {
                if (chooseType == 0) {
                    return;
                }
                if (mAdapter.getCommentList().size() > finalPosition && tempList.size() > finalPosition) {
                    mAdapter.getCommentList().remove(finalPosition);
                    tempList.remove(finalPosition);
                    if (tempList.isEmpty() && mAdapter.getCommentList().isEmpty()) {
                        mLaodTv.setText(OrgUtils.getString(R.string.no_more_data));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * When logged in, the praise flag is flipped: isPrice 0 sends 1, and any other value sends 0.
     * When logged out, the login is started for KEY_LOGIN_CODE, so a successful login resets the
     * list through onActivityResult.
     */
    @Override
    public void clickPrice(int isPrice, int cid, int position) {
        if (!MyApplication.userData.login.isLogin) {
            new MaterialDialog.Builder(getContext())
                    .title(OrgUtils.getString(R.string.home_self_title))
                    .content(OrgUtils.getString(R.string.vote_to_login_tip))
                    .positiveText(R.string.home_self_yes)
                    .positiveColor(OrgUtils.getColor(R.color.orange_2))
                    .negativeText(R.string.home_self_no)
                    .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(getContext(), LoginNewActivity.class);
                            startActivityForResult(intent, LoginNewActivity.KEY_LOGIN_CODE);
                        }
                    })
                    .show();
        } else {
            addPrice(cid, isPrice == 0 ? 1 : 0, position);
        }
    }

    /**
     * Adds this pager's gindex to the adapter's reply tap.
     */
    @Override
    public void replyComment(String userName, int cid, int uid) {
        openRelpyComment(userName, gindex, cid, uid);
    }

    /**
     * 弹出操作
     *
     * @param type 0 拉黑  1 删除 2 添加精评 3 取消精评
     */
    private void popOperate(int type, int position) {
        // The bean is read from tempList before the dialog opens, so the confirmed action uses the
        // comment that was shown when the dialog was built.
        final CommentBean bean = tempList.get(position);
        new MaterialDialog.Builder(getActivity())
                .title(OrgUtils.getString(R.string.home_self_title))
                .content(mItemArray[type])
                .positiveText(R.string.home_self_yes)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no)
                .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (type == 0) {//拉黑
                            // Blocking is refused when the comment's uid, as a string, equals the
                            // logged-in uid.
                            if (MyApplication.userData.login.uid.equals(bean.uid + "")) {
                                OrgToast.show(mActivity, OrgUtils.getString(mActivity, R.string.can_not_pull_self_black));
                            } else {
                                mPresenter.pullBlack(bean.cid, gindex, bean.uid, bean.status, bean.typeId);
                                // Stored so onGetPullBlcak can find this comment in the sibling
                                // tab.
                                mCid = bean.cid;
                            }
                        } else if (type == 1) {//删除
                            mPresenter.delete(bean.cid, gindex);
                        } else if (type == 2) {//添加精评
                            // The flag is set before the request, so onGetAddFine can tell an add
                            // from a cancel.
                            isAddFine = true;
                            mPresenter.addFine(bean.cid, gindex, "", true);
                        } else if (type == 3) {//取消精评
                            isAddFine = false;
                            mPresenter.addFine(bean.cid, gindex, "", false);
                        }
                    }
                })
                .show();
    }

    /**
     * 对评论的操作
     *
     * @param position 当前操作的位置
     * @param type     操作类型 0 拉黑   1 删除 2 添加精评 3 取消精评
     */
    @Override
    public void operate(final int position, final int type) {
        // Stored before the dialog and the request, because onGetDelete and onGetAddFine receive
        // no position and read this field.
        mPosition = position;
        if (NetworkUtils.isConnected(mActivity)) {
            popOperate(type, position);
        } else {
            // When offline, only a toast is shown; no confirmation dialog opens and no request is
            // sent.
            OrgToast.show(mActivity, OrgUtils.getString(mActivity, R.string.network_abnormal));
        }
    }
}
