/*
 * Shows a channel's ranked game list under a row of tags, and re-queries FreeChannelRankPresenter
 * whenever the selected tag, one of two sort radio buttons or one of two filter check boxes
 * changes. Tags come either from setChannelRank before getData runs or from the presenter after
 * the no-network image is tapped; either way getTagInfo selects the first tag and requests a page.
 * Each request goes to getChannelDataInfoNew or getChannelDataInfo depending on the selected tag's
 * isOld flag, and the results return through onChannelDataInfoSucess or onChannelDataInfoFail. The
 * fields page, isLoading, isBtm, choseType, rankType and selectRankTag are shared by every path:
 * each new query resets page to 1 and sets isLoading, and loadMoreData fetches only when neither
 * isLoading nor isBtm is set.
 */
package main.opalyer.business.channeltype.fragments.freechannel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.business.channeltype.fragments.freechannel.adapter.FreeChannelDataAdapter;
import main.opalyer.business.channeltype.fragments.freechannel.adapter.FreeTagAdapter;
import main.opalyer.business.channeltype.fragments.freechannel.mvp.FreeChannelRankPresenter;
import main.opalyer.business.channeltype.fragments.freechannel.mvp.IFreeChannelRankView;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResGameData;
import main.opalyer.rbrs.utils.OSUtils;
import main.opalyer.rbrs.utils.ScreenUtils;

public class FreeChannelRank extends BaseV4Fragment implements IFreeChannelRankView, FreeTagAdapter.ClickEventBack, FreeChannelDataAdapter.ClickEventFreeChannelData, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Tag list handed in by the host (or by onGetTagInfoSucess); getTagInfo copies the reference
     * into titles, so both names point to the same list.
     */
    private List<TagBean> mChannelRankTagBean;
    private String tid;
    private String tName;
    /**
     * Set to 1 in every saved state and read back in onCreate; nothing else in this class reads
     * it.
     */
    private int back = 0;
    public final String IS_BACK = "is_back";
    /**
     * Index into titles of the selected tag. Every request builder checks it against titles before
     * use, except onCheckedChanged, which indexes titles directly.
     */
    private int selectRankTag = 0;
    public final String IS_SELECT = "is_select";
    private FreeChannelRankPresenter mPresenter;

    public RecyclerView channelTabsRv;
    FreeTagAdapter tagAdapter;

    public RecyclerView channelDataRv;
    FreeChannelDataAdapter freeChannelDataAdapter;

    List<TagBean> titles;
    public ImageView imgNoWeb;

    public View llLoading;
    public ProgressDialog progressDialog;

    public RadioGroup rgTitle;
    public RadioButton rbTitle1;
    public RadioButton rbTitle2;
    public ImageView imgTitle1;
    public ImageView imgTitle2;

    public CheckBox checkBoxNoPlay;
    public CheckBox checkBoxFinish;
    public TextView txtTitleInfo;

    public LinearLayout llEmpty;

    /**
     * Builder-style setter, meant to be called before the fragment loads; getTagInfo falls back to
     * the no-network image when this list is null or empty.
     */
    public FreeChannelRank setChannelRank(List<TagBean> mChannelRankTagBean) {
        this.mChannelRankTagBean = mChannelRankTagBean;
        return this;
    }

    /**
     * tid is sent with every data request and with the tag reload in onClick.
     */
    public FreeChannelRank setTid(String tid, String tName) {
        this.tid = tid;
        this.tName = tName;
        return this;
    }


    @Override
    protected void createFragment(LayoutInflater inflater) {
        // The view lookups below depend on mainView, and initLoadingPd uses llLoading, so initView
        // has to run first.
        mainView = inflater.inflate(R.layout.fragment_freechannel, null);
        initView();
        initLoadingPd();
        initProgressDialog();
    }

    /**
     * Modal spinner shown by showLoadingDialog for full reloads; it can't be dismissed by the
     * user, so every load path has to reach cancelLoadingDialog.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.web_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }


    @Override
    protected void getData() {
        //创建Presenter并绑定视图
        mPresenter = new FreeChannelRankPresenter();
        // The presenter has to exist before getTagInfo runs, because getTagInfo skips the first
        // request while mPresenter is null.
        mPresenter.attachView(this);

        //加载标题.标题加载成功后才能去加载内容
        getTagInfo();

    }

    /**
     * Next page to request. It starts at 1, is reset to 1 for every new query and goes up after
     * each success that returns games or returns an empty page that isn't the end.
     */
    int page = 1;

    /**
     * Selects the first tag, resets the filter to "0" and the sort to "1", builds the tag adapter
     * and requests data. This overrides any selectRankTag restored in onCreate.
     */
    private void getTagInfo() {
        if (mChannelRankTagBean != null && mChannelRankTagBean.size() > 0) {
            titles = mChannelRankTagBean;
            choseType = "0";
            rankType = "1";
            titles.get(0).isSelect = true;
            selectRankTag = 0;
            setChangeTitleInfo(0);
            tagAdapter = new FreeTagAdapter(titles);
            tagAdapter.setClickEventBack(this);
            channelTabsRv.setAdapter(tagAdapter);
            if (mPresenter != null) {
                isLoading = true;
                // New-style tags use the request without a rank type; old-style tags also send
                // rankType.
                if(!titles.get(0).isOld){
                    mPresenter.getChannelDataInfoNew(titles.get(0).type,choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(titles.get(0).type, choseType,rankType, page, tid);
                }
            }
        } else {
            // No tags, so the loading view is swapped for the no-network image, which the user can
            // tap to retry through onClick.
            if (llLoading != null && imgNoWeb != null) {
                llLoading.setVisibility(View.GONE);
                imgNoWeb.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only swaps the drawable of the progress bar inside llLoading; llLoading must already have
     * been found by initView.
     */
    private void initLoadingPd() {
        ProgressBar pbLoading = llLoading.findViewById(R.id.org_girl_loading__progressbar);
        pbLoading.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));

    }

    private void initView() {
        channelTabsRv = mainView.findViewById(R.id.freechannel_tag_rv);
        channelDataRv = mainView.findViewById(R.id.freechannel_data_rv);

        imgNoWeb = mainView.findViewById(R.id.freechannel_no_web);
        llLoading = mainView.findViewById(R.id.org_girl_loading);
        llEmpty = mainView.findViewById(R.id.freechannel_empty_ll);
        txtTitleInfo = mainView.findViewById(R.id.freechannel_title_info);
        rgTitle = mainView.findViewById(R.id.rank_cb_ll_newrank);
        rbTitle1 = mainView.findViewById(R.id.freechannel_title1);
        rbTitle2 = mainView.findViewById(R.id.freechannel_title2);
        imgTitle1 = mainView.findViewById(R.id.freechannel_title1_down_img);
        imgTitle2 = mainView.findViewById(R.id.freechannel_title2_down_img);

        checkBoxNoPlay = mainView.findViewById(R.id.finish_cb);
        checkBoxFinish = mainView.findViewById(R.id.no_player_cb);

        channelTabsRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        channelDataRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        imgNoWeb.setOnClickListener(this);
        rbTitle1.setOnCheckedChangeListener(this);
        rbTitle2.setOnCheckedChangeListener(this);
        checkBoxNoPlay.setOnCheckedChangeListener(this);
        checkBoxFinish.setOnCheckedChangeListener(this);

        // When a fling stops at the very end of a fully loaded list, the list is nudged back up 60
        // dp so it settles clear of the bottom edge.
        channelDataRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int bottomLimit;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //1.知道现在是第几项的位置
                int last = layoutManager.findLastVisibleItemPosition();
                //2.总共有多少项
                int total = layoutManager.getItemCount();
                //3.说明已经到了底部
                //4.空指针
                if (last >= total - 1 && freeChannelDataAdapter != null) {
                    //5.如果还在底部(可能上拉或者下拉)
                    if (isBtm) {
                        // Reacting only once scrolling is idle means the bounce runs once per
                        // gesture rather than on every intermediate state.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //6.获取对应项的View
                            try {
                                int position =
                                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                // getChildAt takes an index among the attached children, not an
                                // adapter position, so the first visible position is subtracted.
                                // Example: visible positions 10 to 14 give left = 4, the fifth
                                // child.
                                int left = last - position;
                                if (left >= 0) {
                                    //7.取出这个View
                                    View itemView = recyclerView.getChildAt(left);
                                    if (null == itemView) {
                                        return;
                                    }
                                    //8.获取这一项在窗口中的位置
                                    int[] location = new int[2];
                                    itemView.getLocationInWindow(location);
                                    int y = location[1];

                                    //获取虚拟导航栏高度（华为与oppo设备没有虚拟导航栏）
                                    bottomLimit = (OSUtils.romIsEMUI() || OSUtils.romIsOPPO() ? 0 : ScreenUtils.getNavigationBarHeight(recyclerView.getContext())) + ScreenUtils.getScreenHeight(recyclerView.getContext()) - OrgUtils.dpToPx(50, recyclerView.getContext());

                                    //延迟后向上回滚一段距离
                                    recyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (channelDataRv == null)
                                                return;
                                            // Negative dy scrolls the content back toward the top;
                                            // the null check covers the view being released during
                                            // the 120 ms delay.
                                            channelDataRv.smoothScrollBy(0, -OrgUtils.dpToPx(60, recyclerView.getContext()), new DecelerateInterpolator(1.25f)); //上拉
                                        }
                                    }, 120);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                }
            }


            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * True while a request is in flight. It blocks loadMoreData so the same page isn't requested
     * twice, and is cleared only when a response ends the current chain.
     */
    boolean isLoading = false;
    /**
     * Mirrors the last response's isEnd flag; once set, loadMoreData shows the end text instead of
     * fetching.
     */
    boolean isBtm = false;

    @Override
    public void loadMoreData(final ProgressBar progressBar, final TextView txtEnd) {
        // A request is still pending, so this call is dropped; the pending response will update
        // page before the next call.
        if (isLoading)
            return;
        if (isBtm) {
            // When the adapter holds exactly one item at the end of the data, the empty layout is
            // shown as well.
            if (freeChannelDataAdapter != null && freeChannelDataAdapter.getItemCount() == 1) {
                llEmpty.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            txtEnd.setText(OrgUtils.getString(mActivity, R.string.gamedetail_game_detail_btm));
        } else {
            // Set before the request so that scroll callbacks arriving before the response don't
            // start a second one.
            isLoading = true;
            if (titles != null && selectRankTag < titles.size() && selectRankTag >= 0) {
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
                progressBar.setVisibility(View.VISIBLE);
                txtEnd.setText(R.string.loading_text);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the saved selection index is restored here; getTagInfo later resets it to 0.
            back = savedInstanceState.getInt(IS_BACK, 0);
            selectRankTag = savedInstanceState.getInt(IS_SELECT, 0);
        }
    }

    @Override
    public void onGetTagInfoFail() {
        if (llLoading != null && imgNoWeb != null) {
            llLoading.setVisibility(View.GONE);
            imgNoWeb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void onGetTagInfoSucess(List<TagBean> list) {
        // Stores the list, then runs the same first-tag selection as an initial load.
        setChannelRank(list);
        getTagInfo();
    }

    /**
     * Set when page 1 came back empty but not at the end; it makes the next non-empty page behave
     * like a fresh list (scroll to top, flag passed to setGames) instead of an append.
     */
    boolean isNewRanl = false;

    @Override
    public void onChannelDataInfoSucess(ResGameData gameData) {

        if (llLoading != null && imgNoWeb != null  && llEmpty != null) {
            llLoading.setVisibility(View.GONE);
            imgNoWeb.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
        }
        // isNew is true only for a new-style tag of type 4; every other tag gives false. Both
        // flags are passed to the adapter.
        boolean isOld = false;
        boolean isNew = false;
        if (titles != null && (selectRankTag >= 0) && titles.size() > selectRankTag) {
             isOld = titles.get(selectRankTag).isOld;
             if(titles.get(selectRankTag).type == 4){
                 isNew = !isOld;
             }
        }
        if (gameData.games != null && gameData.games.size() > 0) {
            cancelLoadingDialog();
            // The first batch creates and attaches the adapter; later batches go through setGames
            // with the page number so the adapter can tell a first page from an appended one.
            if (freeChannelDataAdapter == null) {
                freeChannelDataAdapter = new FreeChannelDataAdapter(gameData.games,isOld,isNew,rankType);
                freeChannelDataAdapter.setMclickEvent(this);
                channelDataRv.setAdapter(freeChannelDataAdapter);
            } else {
                // A first page or a first non-empty page after skipped empty ones replaces the
                // list, so the view jumps back to the top.
                if (page == 1 || isNewRanl) {
                    channelDataRv.scrollToPosition(0);
                }
                freeChannelDataAdapter.setGames(gameData.games, page,isOld,isNew,isNewRanl,rankType);
            }
            page++;
            isLoading = false;
            isNewRanl = false;
        } else {
            // An empty result marked as the end is either an empty query (first page or after
            // skipped pages: the adapter is dropped and the empty layout is shown) or the end of a
            // list already showing games.
            if (gameData.isEnd) {
                cancelLoadingDialog();
                isBtm = gameData.isEnd;
                isLoading = false;
                if (page == 1 || isNewRanl) {
                    freeChannelDataAdapter = null;
                    channelDataRv.setAdapter(null);
                    if (llEmpty != null) {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    isNewRanl = false;
                } else if (freeChannelDataAdapter != null) {
                    freeChannelDataAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty page that isn't the end requests the next page straight away, leaving
                // isLoading set. Example: page 1 is empty and not the end, so isNewRanl becomes
                // true and page 2 is requested; if page 2 has games, the list resets to them and
                // page becomes 3.
                if (page == 1) {
                    isNewRanl = true;
                }
                page++;
                if (mPresenter != null && titles != null && (selectRankTag >= 0) && titles.size() > selectRankTag) {
                    if(!isOld){
                        mPresenter.getChannelDataInfoNew(titles.get(selectRankTag).type, choseType, tid, page);
                    }else{
                        mPresenter.getChannelDataInfo(titles.get(selectRankTag).type, choseType,rankType, page, tid);
                    }
                }
            }
        }

        // Applied on every path, so the next loadMoreData sees the state of the response just
        // handled.
        isBtm = gameData.isEnd;
    }

    @Override
    public void intentToGame(String gIndex, String gName) {
        // The game index and name are passed under the extras keys "gindex" and "gName".
        Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
        Bundle bundle = new Bundle();
        bundle.putString("gindex", gIndex);
        bundle.putString("gName", gName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onChannelDataInfoFail() {
        cancelLoadingDialog();
        if (llLoading != null && imgNoWeb != null) {
            llLoading.setVisibility(View.GONE);
            imgNoWeb.setVisibility(View.GONE);
        }
        // Failure on the first page leaves nothing to show, so the empty layout is displayed.
        // Later pages keep their rows, and page isn't advanced, so the next loadMoreData retries
        // the same page.
        if (page == 1) {
            llEmpty.setVisibility(View.VISIBLE);
        }
        isLoading = false;
    }

    /**
     * choseType holds the two check boxes as one code: finish_cb adds 2 and no_player_cb adds 1,
     * giving "0" to "3". rankType is the sort key sent only for old-style tags.
     */
    private String choseType = "0";
    private String rankType = "1";


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button becoming checked triggers a reload; the one being unchecked in the same
        // group sends isChecked false and is ignored.
        if (buttonView.getId() == R.id.freechannel_title1) {
            if (isChecked) {
                showLoadingDialog();
                imgTitle1.setVisibility(View.VISIBLE);
                imgTitle2.setVisibility(View.INVISIBLE);
                isLoading = true;
                page = 1;
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    rankType = "1";
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    // For old tags the first sort maps type 1 to "1", type 7 to "2" and types 8
                    // and 9 to "8"; any other type keeps the previous rankType.
                    if (tagBean.type == 1) {
                        rankType = "1";
                    } else if (tagBean.type == 7) {
                        rankType = "2";
                    } else if(tagBean.type == 8 || tagBean.type == 9){
                        rankType = "8";
                    }
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }

            }
        } else if (buttonView.getId() == R.id.freechannel_title2) {
            // Second sort: new-style tags still use "1", while old tags map type 1 to "6" and
            // types 7, 8 and 9 to "7".
            if (isChecked) {
                showLoadingDialog();
                imgTitle1.setVisibility(View.INVISIBLE);
                imgTitle2.setVisibility(View.VISIBLE);
                isLoading = true;
                page = 1;
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    rankType = "1";
                    mPresenter.getChannelDataInfoNew(tagBean.type,choseType,tid,page);
                }else{
                    if (tagBean.type == 1) {
                        rankType = "6";
                    } else if (tagBean.type == 7) {
                        rankType = "7";
                    }else if(tagBean.type == 8 || tagBean.type == 9){
                        rankType = "7";
                    }
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }

            }
        } else if (buttonView.getId() == R.id.finish_cb) {
            // isChecked isn't read. Each event flips the finish_cb part of choseType: "0" becomes
            // "2", "2" becomes "0", "1" becomes "3" and "3" becomes "1". The no_player_cb part is
            // kept.
            isLoading = true;
            page = 1;
            showLoadingDialog();
            if (choseType.equals("2")) {
                choseType = "0";
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
            } else if (choseType.equals("3")) {
                choseType = "1";
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
            }else if (choseType.equals("1")) {
                choseType = "3";
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
            } else {
                choseType = "2";
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
            }
        } else if (buttonView.getId() == R.id.no_player_cb) {
            // Flips the no_player_cb part of choseType the same way: "0" becomes "1", "1" becomes
            // "0", "2" becomes "3" and "3" becomes "2". The finish_cb part is kept. Example: with
            // both boxes ticked ("3"), unticking this one gives "2".
            isLoading = true;
            page = 1;
            showLoadingDialog();
            if (choseType.equals("2")) {
                choseType = "3";
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
            } else if (choseType.equals("3")) {
                choseType = "2";
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
            } else if (choseType.equals("1")) {
                choseType = "0";
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
            } else {
                choseType = "1";
                TagBean tagBean = titles.get(selectRankTag);
                if(!tagBean.isOld){
                    mPresenter.getChannelDataInfoNew(tagBean.type, choseType, tid, page);
                }else{
                    mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
                }
            }
        }

    }

    @Override
    public void onChooseTitleEvent(int position) {
        // Switching tags starts a new query from page 1 with the end flag cleared. The sort is set
        // back to the first radio button and both filters are cleared.
        if (titles != null && position < titles.size() && position >= 0) {
            showLoadingDialog();
            selectRankTag = position;
            isLoading = true;
            page = 1;
            isBtm = false;
            setChangeTitleInfo(position);
            rbTitle1.setOnCheckedChangeListener(null);
            rbTitle2.setOnCheckedChangeListener(null);
            checkBoxNoPlay.setOnCheckedChangeListener(null);
            checkBoxFinish.setOnCheckedChangeListener(null);
            rbTitle1.setChecked(true);
            checkBoxNoPlay.setChecked(false);
            checkBoxFinish.setChecked(false);
            rbTitle1.setOnCheckedChangeListener(this);
            rbTitle2.setOnCheckedChangeListener(this);
            checkBoxNoPlay.setOnCheckedChangeListener(this);
            checkBoxFinish.setOnCheckedChangeListener(this);
            // The listeners are detached during the setChecked calls, so onCheckedChanged does
            // not run and choseType is reset to "0" here.
            choseType = "0";


            TagBean tagBean = titles.get(selectRankTag);
            if(!tagBean.isOld){
                rankType = "1";
                mPresenter.getChannelDataInfoNew(tagBean.type,choseType,tid,page);
            }else{
                // Old tags also relabel the two sort buttons to match the rank types their types
                // map to; new-style tags keep the current labels because the radio group is hidden
                // for them.
                if (tagBean.type == 1) {
                    rankType = "1";
                    rbTitle1.setText(OrgUtils.getString(R.string.week_flower));
                    rbTitle2.setText(OrgUtils.getString(R.string.week_share));
                } else if (tagBean.type == 7) {
                    rankType = "2";
                    rbTitle1.setText(OrgUtils.getString(R.string.popular_s));
                    rbTitle2.setText(OrgUtils.getString(R.string.week_comment_heat));
                } else if (tagBean.type == 8 || tagBean.type == 9) {
                    rankType = "8";
                    rbTitle1.setText(OrgUtils.getString(R.string.week_like));
                    rbTitle2.setText(OrgUtils.getString(R.string.week_comment_heat));
                }
                mPresenter.getChannelDataInfo(tagBean.type, choseType,rankType, page, tid);
            }
        }
    }

    public void setChangeTitleInfo(int position) {
        if (titles != null && position < titles.size() && position >= 0) {

            // Old tags use the two sort buttons; new-style tags hide them and show the tag's
            // orderDesc text instead, or nothing when that text is empty.
            if (titles.get(position).isOld) {
                rgTitle.setVisibility(View.VISIBLE);
                txtTitleInfo.setVisibility(View.GONE);
            } else {
                rgTitle.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(titles.get(position).orderDesc)) {
                    txtTitleInfo.setVisibility(View.VISIBLE);
                    txtTitleInfo.setText(titles.get(position).orderDesc);
                } else {
                    txtTitleInfo.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void showLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //背景退出
        outState.putInt(IS_BACK, 1);
        // The selected index is saved for onCreate to read on recreation.
        outState.putInt(IS_SELECT, selectRankTag);
    }

    @Override
    public void onClick(View v) {
        // Retry from the no-network state: the loading view comes back and tags are fetched again.
        // The answer arrives in onGetTagInfoSucess or onGetTagInfoFail.
        if (v.getId() == R.id.freechannel_no_web) {
            if (llLoading != null && imgNoWeb != null) {
                llLoading.setVisibility(View.VISIBLE);
                imgNoWeb.setVisibility(View.GONE);
            }
            if (mPresenter != null) {
                mPresenter.getTagInfo(tid);
            }

        }
    }
}
