/*
 * Fragment showing feed items from followed users in a two-column staggered grid, with
 * pull-to-refresh. Logged-in users get their follow feed directly. Guests see a header of up to
 * five editors with login and register buttons, and the feed of the selected editor is loaded
 * instead. When a feed returns fewer than LIMIT items and the header is hidden, a footer of
 * recommended users appears, whose follow buttons call the presenter and patch the tapped entry in
 * recUsers. The query fields editor and needCosplay, the lists backing the adapters, and followPos
 * carry state between requests and their replies.
 */
package main.opalyer.business.myconcern.frienddynamic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.myconcern.frienddynamic.adapter.MyFollowAdapter;
import main.opalyer.business.myconcern.frienddynamic.data.DCosplayList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedBestList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedViewList;
import main.opalyer.business.myconcern.frienddynamic.data.EditorInfo;
import main.opalyer.business.myconcern.frienddynamic.data.FollowInfo;
import main.opalyer.business.myconcern.frienddynamic.data.RecUser;
import main.opalyer.business.myconcern.frienddynamic.mvp.IMyFollowView;
import main.opalyer.business.myconcern.frienddynamic.mvp.MyFollowPresenter;
import main.opalyer.business.registernew.RegisterNewActivity;

public class Dynamic extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, IMyFollowView, View.OnClickListener, MyFollowAdapter.MyFollowEvent {
    /**
     * Read from the global login state at construction and refreshed after a successful login
     * return; decides whether the header or the follow feed is loaded.
     */
    private boolean isLogin;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView myFollowNoWebIv;
    private MyFollowFooter footer;
    private MyFollowHead head;
    private MyFollowAdapter adapter;
    private MyFollowPresenter presenter;
    /**
     * Same list instance is handed to MyFollowHead, so it is cleared and refilled rather than
     * replaced.
     */
    private List<EditorInfo> editorInfos;
    /**
     * Working copy of recommended users; follow replies patch it and then push it to the footer
     * with setFooterView.
     */
    private List<RecUser> recUsers;
    /**
     * Query parameters for the presenter; initData resets them, with needCosplay set to "0" and
     * the others empty.
     */
    private String isShow, version, needCosplay, editor;
    /**
     * Backing list handed to MyFollowAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<FollowInfo> mLsit;
    private ProgressDialog progressDialog;
    private int followPos;   //关注按钮位置
    private View headView, footerView, myFollowLoading;
    /**
     * Request code for login or register started from the header; onActivityResult reloads only
     * for this code.
     */
    public static final int MYFOLLOW_TO_LOGIN_REQUEST = 0x2a;
    private DynamicFragmentCallBack mCallBack;

    /**
     * The lists are created here, before createFragment, because the head and the adapter are
     * built over these same instances; a failure reading the login state is caught and leaves
     * isLogin false.
     */
    public Dynamic() {
        try {
            isLogin = MyApplication.userData.login.isLogin;
        }catch (Exception e){
            e.printStackTrace();
        }
        editorInfos = new ArrayList<>();
        recUsers = new ArrayList<>();
        mLsit = new ArrayList<>();
        initData();
    }

    /**
     * Called on construction, on refresh and after login, so each reload starts from the same
     * query parameters.
     */
    private void initData() {
        isShow = "";
        version = "";
        needCosplay = "0";
        editor = "";
    }
    /**
     * Needs myFollowLoading, so it runs only from findview after that view is found.
     */
    private void initLoadingPd() {

        ProgressBar p = (ProgressBar) myFollowLoading.findViewById(R.id.org_girl_loading__progressbar);
        p.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.org_girl_loading));
    }

    /**
     * The back button may cancel the dialog, a touch outside it may not.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    /**
     * Shows the operating message unless a dialog is already up, in which case the current dialog
     * and its message stay.
     */
    private void showFollowDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(OrgUtils.getString(getContext(), R.string.operating));
            progressDialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(OrgUtils.getString(getContext(), R.string.loading));
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public BaseV4Fragment setIndex(int startIndex, String url) {
        return super.setIndex(startIndex, url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // Order matters: the presenter and adapter exist before the head, footer and findview use
        // them, and showHeadOrFooterView starts the first load last.
        mainView = inflater.inflate(R.layout.fragment_focusdynamic_main, null);
        presenter = new MyFollowPresenter();
        presenter.attachView(this);
        adapter = new MyFollowAdapter(getContext(), mLsit, this);
        headView = mainView.findViewById(R.id.fragment_follow_head);
        // Choosing an editor in the header shows the loading dialog and reloads the feed for that
        // editor's uid.
        head = new MyFollowHead(getContext(), headView, editorInfos) {
            @Override
            public void toRegister() {
                toRegisterOrLogin(true);
            }

            @Override
            public void toLogin() {
                toRegisterOrLogin(false);
            }

            @Override
            public void onEditChange(String uid) {
                showLoadingDialog();
                editor = uid;
                getFollowInfo();
            }
        };
        footerView = mainView.findViewById(R.id.fragment_follow_foot);
        footer = new MyFollowFooter(getContext(), footerView) {
            @Override
            public void onFollowClick(String uid, int position, int p) {
                followPos = p;
                showFollowDialog();
                if (position == 0) {
                    presenter.creatFollow(uid);
                } else {
                    presenter.deleteFollow(uid);
                }
            }

            @Override
            public void onOpenFriendly(String uid, String username) {
                toFriendly(uid, username);
            }
        };
        initProgressDialog();
        findview();
        showHeadOrFooterView();
    }

    /**
     * Logged in: header and footer are hidden and the follow feed is fetched at once. Guest: the
     * editor list is fetched first, and its success callback selects the first editor and then
     * fetches the feed. The footer is hidden in both branches and only reappears from
     * onGetFollowInfoSuccess.
     */
    private void showHeadOrFooterView() {
        if (isLogin) {
            headView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            getFollowInfo();
        } else {
            getEditorInfo();
            headView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
        }
    }

    protected void findview() {
        myFollowLoading = mainView.findViewById(R.id.fragment_follow_loading);
        myFollowNoWebIv = (ImageView) mainView.findViewById(R.id.fragment_follow_no_web_iv);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.fragment_follow_rv);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.fragment_follow_refresh);
        initLoadingPd();
        myFollowLoading.setVisibility(View.VISIBLE);
        myFollowNoWebIv.setVisibility(View.GONE);
        myFollowNoWebIv.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        // Two columns, laid out top to bottom.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        initData();
        showHeadOrFooterView();
    }

    public void getEditorInfo() {
        presenter.getEditorInfo(isShow, version);
    }

    public void getFollowInfo() {
        presenter.getFollowInfo(editor, needCosplay);
    }

    public void getRecUser() {
        presenter.getRecUser();
    }

    @Override
    public void onGetEditorInfoSuccess(DCosplayList model) {
        // With a null or empty editor list nothing is updated and no feed request is made.
        if (model.cosplayList != null && !model.cosplayList.isEmpty()) {
            editorInfos.clear();
            editorInfos.addAll(model.cosplayList);
            head.setHeadViewData(editorInfos);
            // The first editor matches the radio button setHeadViewData checks, so the feed shown
            // agrees with the selection.
            editor = editorInfos.get(0).uid;
            getFollowInfo();
        }
    }

    @Override
    public void onGetFollowInfoSuccess(DFeedViewList model) {
        // The spinner, dialog and loading view are cleared in every case; a null viewList shows
        // the no-network image, which reloads on tap.
        refreshLayout.setRefreshing(false);
        cancelLoadingDialog();
        myFollowLoading.setVisibility(View.GONE);
        if (model.viewList != null) {
            mLsit.clear();
            mLsit.addAll(model.viewList);
            adapter.notifyDataSetChanged();
            // Example: 10 items while logged in (header GONE) is below 45, so the footer appears
            // and recommended users are requested; guests do not get the footer here because their
            // header is visible.
            if (model.viewList.size() < LIMIT&&headView.getVisibility()==View.GONE) {
                footerView.setVisibility(View.VISIBLE);
                getRecUser();
            }
        } else {
            myFollowNoWebIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetRecUserSuccess(DFeedBestList model) {
        // A null list keeps the footer as it was.
        if (model.bestList != null) {
            recUsers.clear();
            recUsers.addAll(model.bestList);
            footer.setFooterView(recUsers);
        }
    }

    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        refreshLayout.setRefreshing(false);
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void onClick(View v) {
        // Tapping the no-network image hides it, shows the loading view and repeats the initial
        // load.
        if (v.getId() == R.id.fragment_follow_no_web_iv) {
            myFollowNoWebIv.setVisibility(View.GONE);
            myFollowLoading.setVisibility(View.VISIBLE);
            showHeadOrFooterView();
        }

    }

    @Override
    public void onCreatFollowSuccess() {
        if (mCallBack != null) {
            mCallBack.isChanged();
        }
        recUsers.get(followPos).follow = 1;
        footer.setFooterView(recUsers);
        cancelLoadingDialog();
    }

    @Override
    public void onDeleteFollowSuccess() {
        // Sets follow to 0 for the user at followPos so the footer shows it as unfollowed.
        recUsers.get(followPos).follow = 0;
        footer.setFooterView(recUsers);
        cancelLoadingDialog();
    }

    @Override
    public void goToGameDatail(String gname, String gindex) {
        TCAgentData.onEvent(getContext(), "我的关注游戏列表:打开游戏");
        Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gname);
        startActivity(intent);
    }

    @Override
    public void goToFriendly(long u_id, String u_name) {
        toFriendly(u_id + "", u_name);
    }

    private void toFriendly(String u_id, String u_name) {
        Intent friendlyIntent = new Intent(getActivity(), FriendlyActivity.class);
        friendlyIntent.putExtra("uid", u_id);
        friendlyIntent.putExtra("userName", u_name);
        startActivity(friendlyIntent);
    }

    private void toRegisterOrLogin(boolean isToRegister) {
        // Both screens get isFromLogin false and report back under MYFOLLOW_TO_LOGIN_REQUEST.
        Intent intents;
        if (isToRegister) {
            intents = new Intent(getActivity(), RegisterNewActivity.class);
        } else {
            intents = new Intent(getActivity(), LoginNewActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLogin", false);
        intents.putExtras(bundle);
        startActivityForResult(intents, MYFOLLOW_TO_LOGIN_REQUEST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before createFragment built the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DynamicFragmentCallBack; otherwise this cast throws
        // ClassCastException.
        mCallBack = (DynamicFragmentCallBack) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the login screen returned and the global state now says logged in,
        // whatever resultCode is; isLogin is updated first so showHeadOrFooterView takes the
        // logged-in branch and hides the header.
        if (requestCode == MYFOLLOW_TO_LOGIN_REQUEST && MyApplication.userData.login.isLogin) {
            isLogin = MyApplication.userData.login.isLogin;
            initData();
            showHeadOrFooterView();
            if (mCallBack!= null) {
                mCallBack.login();
            }
        }
    }

    //接口
    public interface DynamicFragmentCallBack {
        /**
         * Invoked after a recommended user is followed successfully.
         */
        void isChanged();
        /**
         * Invoked after returning from login or register with the user logged in.
         */
        void login();
    }

    /**
     * Feed size below which the logged-in view adds recommended users; e.g. 44 items shows the
     * footer, 45 does not.
     */
    private final int LIMIT = 45;
}
