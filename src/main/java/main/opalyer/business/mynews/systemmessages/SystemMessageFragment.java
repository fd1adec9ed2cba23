/*
 * Shows the signed-in user's system notices as a paged list with pull-to-refresh, and turns a
 * tapped notice into a menu that opens a web page, a game page, a user profile or the
 * account-safety screen. The adapter drives paging: it calls loadMore with its footer views, and
 * the fragment asks AllMsgPresenter for the current page. The presenter answers through the
 * IAllMsgView callbacks, which append to or replace both mList and the adapter. mList mirrors the
 * adapter's rows, so a clicked row index selects the right notice. Pull-to-refresh resets paging
 * to page 1 and replaces the list on the next reply.
 */
package main.opalyer.business.mynews.systemmessages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.mynews.systemmessages.adapter.AllMsgAdapter;
import main.opalyer.business.mynews.systemmessages.data.DNotice;
import main.opalyer.business.mynews.systemmessages.data.NoticesBean;
import main.opalyer.business.mynews.systemmessages.mvp.AllMsgPresenter;
import main.opalyer.business.mynews.systemmessages.mvp.IAllMsgView;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Acts as the presenter's view, the refresh listener and the adapter's event sink, so all list
 * state lives in the fields below and changes only on the main-thread callbacks.
 */
public class SystemMessageFragment extends BaseV4Fragment implements
        IAllMsgView ,
        SwipeRefreshLayout.OnRefreshListener ,
        AllMsgAdapter.AllMsgEvent{

    private AllMsgAdapter adapter;
    private LinearLayout  emptyLl;
    private ProgressBar   footerPb;
    private TextView      emptyTv;
    private TextView      footerTv;
    private RecyclerView  recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Paging modes kept in loadType. The reply handlers compare loadType with the literal 0, so
     * LOAD_NEW must stay 0.
     */
    private final int     LOAD_MORE = 1;
    private final int     LOAD_NEW = 0;

    /**
     * Next page to request, starting at 1. It goes up by one after every reply whose notice list
     * is non-null, even an empty one.
     */
    private int           page      = 1;

    /**
     * Holds the same notices, in the same order, as the adapter. itemClicked and onResume index
     * into it by row position.
     */
    private List<NoticesBean> mList = new ArrayList<>();

    private AllMsgPresenter presenter;
    /**
     * isLoading blocks overlapping requests. isFirstLoad makes the adapter's first loadMore call
     * start the initial fetch. noMore is set once a page comes back empty and is cleared only by
     * onRefresh.
     */
    private boolean isLoading    = false;
    private boolean isFirstLoad  = true;
    private boolean noMore       = false;
    private MyProgressDialog loadDialog;
    public RelativeLayout    view;
    /**
     * The list index of the last clicked notice, or -1 when none is pending. onResume uses it to
     * clear that notice's unread status after returning from the screen it opened.
     */
    private int position = -1;
    /**
     * Stays LOAD_MORE after the first paged request until onRefresh sets it back. The initial
     * fetch runs as LOAD_NEW because of this starting value.
     */
    private int loadType = LOAD_NEW;

    /**
     * The order matters. The presenter is attached before any request can be made, the adapter
     * exists before findview binds it to the RecyclerView, and setListener needs the refreshLayout
     * that findview assigns.
     */
    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.activity_all_msg , null);
        presenter = new AllMsgPresenter();
        presenter.attachView(this);
        adapter = new AllMsgAdapter(getContext() , this);
        findview();
        setListener();
        initLoadDialog();
    }

    @Override
    protected void getData() {

    }

    public SystemMessageFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Restores the inherited index saved by onSaveInstanceState, so the fragment keeps its slot
     * after being recreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        return super.onCreateView(inflater , container , savedInstanceState);
    }

    /**
     * Binds the views from mainView, so createFragment must have inflated it first. The list gets
     * a one-dp divider in a light grey colour and the refresh spinner cycles through three orange
     * shades.
     */
    public void findview() {
        emptyLl = (LinearLayout) mainView.findViewById(R.id.empty_ll);
        emptyTv = (TextView) mainView.findViewById(R.id.empty_tv);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.all_msg_rv);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        MyItemDecoration myItemDeration = new MyItemDecoration(1);
        myItemDeration.setColor(OrgUtils.getColor(R.color.color_ebecee));
        myItemDeration.setSize(SizeUtils.dp2px(getContext() , 1.0f));
        recyclerView.addItemDecoration(myItemDeration);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.all_msg_refresh);
        refreshLayout.setColorSchemeResources(R.color.orange_1 , R.color.orange_2 , R.color.orange_3);
    }

    public void setListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Sets isLoading before calling the presenter, so a loadMore or onRefresh arriving before the
     * reply is ignored.
     */
    private void getListNotice() {
        isLoading = true;
        presenter.getListNotice(page);
    }

    /**
     * Applies a reply to the list. A null notice list only stops the spinners and leaves page,
     * noMore and the list alone. For example, a refresh at page 1 that returns 10 notices clears
     * both lists, adds the 10 and moves page to 2, so the next loadMore asks for page 2.
     */
    @Override
    public void onGetListNoticeSuccess(DNotice results) {
        isLoading = false;
        refreshLayout.setRefreshing(false);

        if (results.getNotices() != null) {
            // An empty page ends paging. On a fresh load the list is swapped for the no-data view.
            // On a paged load only the footer changes, and the footer views are null-checked
            // because they are known only after loadMore has run.
            if (results.getNotices().size() == 0) {
                noMore = true;
                if (loadType == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLl.setVisibility(View.VISIBLE);
                    emptyTv.setText(OrgUtils.getString(R.string.all_msg_no_data_tip));
                }else {
                    if (footerTv != null) {
                        footerTv.setText(OrgUtils.getString(R.string.no_more_load));
                    }
                    if (footerPb != null) {
                        footerPb.setVisibility(View.GONE);
                    }
                }

            }else {
                // A non-empty page brings the list back into view in case an earlier empty or
                // failed load had hidden it.
                if (emptyTv.getVisibility() == View.VISIBLE) {
                    emptyLl.setVisibility(View.GONE);
                }
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
            page++;
            // A fresh load replaces the rows instead of appending, so clearing must happen before
            // addAll. Otherwise a refresh would show the old rows followed by the new ones.
            if (loadType == 0) {
                adapter.clearList();
                mList.clear();
            }
            mList.addAll(results.getNotices());
            adapter.addList(results.getNotices());
        }

    }

    /**
     * A failed fresh load replaces the list with the no-network message. A failed paged load keeps
     * the rows, shows a toast and puts an error into the footer. page is not advanced, so a retry
     * asks for the same page.
     */
    @Override
    public void onGetListNoticeFail() {
        isLoading = false;
        refreshLayout.setRefreshing(false);
        if (loadType == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            emptyTv.setText(OrgUtils.getString(R.string.no_net));
        }else {
            showMsg(OrgUtils.getString(R.string.no_net));
            if (footerTv != null) {
                footerTv.setText(OrgUtils.getString(R.string.net_work_error));
            }
            if (footerPb != null) {
                footerPb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMarkReadSucess() {
    }

    /**
     * loadDialog is created in createFragment, so this must not run before it.
     */
    @Override
    public void showLoadingDialog() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.cancel();
        }
    }

    /**
     * Also ends the loading state and the refresh spinner, so any error message shown through this
     * path unblocks later requests.
     */
    @Override
    public void showMsg(String msg) {
        isLoading = false;
        refreshLayout.setRefreshing(false);
        OrgToast.show(getContext() , msg);
    }

    /**
     * Chooses a menu from the notice's type and hrefType. init is called before the bean's link
     * list and menu arrays are read. position is remembered so onResume can clear the unread mark
     * after the opened screen returns. Types not listed, and hrefType 0 under type 0, do nothing.
     */
    @Override
    public void itemClicked(int position) {
        NoticesBean bean = mList.get(position);
        if (bean != null) {
            bean.init();
            this.position = position;
            switch (bean.type) {
                case 0:
                    // A type-0 notice that carries explicit link entries uses the per-entry menu
                    // and ignores hrefType.
                    if (bean.hrefMapBeenList.size() >0){
                        openNewDialog(bean.getImtesNew() , bean.hrefMapBeenList);
                    }else {
                        switch (bean.hrefType) {
                            case 0:
                                break;
                            case 2:
                            case 3:
                                openDialog(bean.getImtes() , bean.comment1 , bean.items , bean.hrefType , bean.comment2);
                                break;
                            case 4:
                                openDialog();
                                break;
                            default:
                                openDialog(bean.hrefUrl);
                                break;
                        }
                    }
                    break;
                case 100:
                case 101:
                case 202:
                case 500:
                case 700:
                case 800:
                case 900:
                    openDialog(bean.getImtes() , bean.comment1 , bean.items , bean.hrefType , bean.comment2);
                    break;
                case 201:
                case 300:
                case 600:
                case 801:
                    openDialog(bean.getImtes() , bean.comment1 , bean.items , bean.hrefType , bean.comment2);
                    break;
                case 400:
                    // Type 400 opens the item menu only for hrefType -1, 1, 2 or 3. Any other
                    // value leaves the tap without effect.
                    switch (bean.hrefType) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            openDialog(bean.getImtes() , bean.comment1 , bean.items , bean.hrefType , bean.comment2);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called by the adapter when the footer comes into view. It keeps the footer views so the
     * reply handlers can update them. There are three outcomes: the first call starts the initial
     * load, later calls after an empty page only update the footer text, and other calls start a
     * paged request when nothing is in flight.
     */
    @Override
    public void loadMore(ProgressBar footerPb , TextView footerTv) {
        this.footerPb = footerPb;
        this.footerTv = footerTv;
        if (isFirstLoad) {
            isFirstLoad = false;
            getListNotice();
        }else if (noMore) {
            footerPb.setVisibility(View.GONE);
            if (mList.size() == 0) {
                footerTv.setText(OrgUtils.getString(R.string.no_data));
            }else {
                footerTv.setText(OrgUtils.getString(R.string.no_more_load));
            }
        }else if (!isLoading) {
            footerPb.setVisibility(View.VISIBLE);
            footerTv.setText(OrgUtils.getString(R.string.loading));
            loadType = LOAD_MORE;
            getListNotice();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while a request is in flight. It also clears the read-all display
        // flag set by readallFinish.
        if (isLoading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // position is reset so a following onResume does not clear a mark on a row that the new
        // data may have replaced.
        position = -1;
        page = 1;
        noMore = false;
        loadType = LOAD_NEW;
        if (adapter != null) {
            adapter.setReadALL(false);
        }
        getListNotice();
    }

    /**
     * The dialog can be dismissed with back but not by touching outside it.
     */
    private void initLoadDialog() {
        loadDialog = new MyProgressDialog(getContext() , R.style.App_Progress_dialog_Theme);
        loadDialog.setCancelable(true);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setMessage(getString(R.string.operating));
    }

    /**
     * Builds a one-item menu whose entry opens the given URL in the in-app web screen.
     */
    private void openDialog(String url) {
        final String titles[] = {OrgUtils.getString(R.string.look_up)};
        new MaterialDialog.Builder(getContext())
                .items(titles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog , View itemView , int position , CharSequence text) {
                        try {
                            if (position >= 0 && position < titles.length) {
                                openWeb(url);
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                    }
                })
                .build().show();
    }

    /**
     * Builds a one-item menu whose entry leads to account binding through openSafe.
     */
    private void openDialog() {
        final String titles[] = {OrgUtils.getString(R.string.bind_now)};
        new MaterialDialog.Builder(getContext())
                .items(titles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog , View itemView , int position , CharSequence text) {
                        try {
                            if (position >= 0 && position < titles.length) {
                                openSafe();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .build().show();
    }

    /**
     * Builds a menu from titles. Entry 0 opens the game named gName with items[0] as its index,
     * except that with hrefType 3 it opens the profile of user items[1]. Entry 1 always opens that
     * profile. Other entries do nothing. An exception, such as a short items array, is caught and
     * only printed.
     */
    private void openDialog(final String[] titles , final String gName , final String items[] , final int hrefType , String  userName) {
        new MaterialDialog.Builder(getContext())
                .items(titles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog , View itemView , int position , CharSequence text) {
                        try {
                            if (position >= 0 && position < titles.length) {
                                if (position == 0) { //跳入游戏
                                    if (hrefType == 3) {
                                        openFriendly(items[1] , userName);
                                    }else {
                                        openGame(gName , items[0]);
                                    }
                                }else if (position == 1) { //跳入个人
                                    openFriendly(items[1] , userName);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .build().show();
    }

    /**
     * Records an analytics event, then opens the game detail page. The name is cut at the first
     * full-width opening parenthesis, so "Name（x）" is passed on as "Name".
     */
    private void openGame(String gName , String gIndex) {
        TCAgentData.onEvent(getContext() , "消息编辑:查看游戏");
        if (gName.contains("（")) {
            gName = gName.substring(0 , gName.indexOf("（"));
        }
        Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
        intent.putExtra("gindex" , gIndex);
        intent.putExtra("gName" , gName);
        startActivity(intent);
    }

    /**
     * Records an analytics event and opens a user's home page keyed by uid.
     */
    private void openFriendly(String uid , String userName) {
        TCAgentData.onEvent(getContext() , "消息编辑:查看用户");
        Intent intent = new Intent(getContext() , FriendlyActivity.class);
        intent.putExtra("uid" , uid);
        intent.putExtra("userName" , userName);
        startActivity(intent);
    }

    /**
     * Sends a logged-in user to account safety and anyone else to the login screen first.
     */
    private void openSafe() {
        if (MyApplication.userData.login.isLogin) {
            startActivity(new Intent(getContext() , AccountSafeActivity.class));
        }else {
            startActivity(new Intent(getContext() , LoginNewActivity.class));
        }
    }

    /**
     * Each menu entry maps to the link at the same index. hrefCate 0 opens hrefUrl as a web page,
     * 1 opens a game with hrefName as its name and hrefUrl as its index, 2 opens a profile with
     * hrefUrl as the uid, and 3 goes to openSafe. The bounds check uses the link list, so extra
     * labels without a matching link do nothing.
     */
    private void openNewDialog(String items[] , final List<NoticesBean.HrefMapBean> hrefMapBeenList){
        new MaterialDialog.Builder(getContext())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog , View itemView , int position , CharSequence text) {
                        try {
                            if (position >= 0 && position < hrefMapBeenList.size()) {
                                if (hrefMapBeenList.get(position).hrefCate == 0){
                                    openWeb(hrefMapBeenList.get(position).hrefUrl);
                                }else if (hrefMapBeenList.get(position).hrefCate == 2){
                                    openFriendly(hrefMapBeenList.get(position).hrefUrl , hrefMapBeenList.get(position).hrefName);
                                }else if (hrefMapBeenList.get(position).hrefCate == 1){
                                    openGame(hrefMapBeenList.get(position).hrefName , hrefMapBeenList.get(position).hrefUrl);
                                }else if (hrefMapBeenList.get(position).hrefCate == 3){
                                    openSafe();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .build().show();
    }

    /**
     * Passes the URL and the app name to BaseWebActivity in a TranBundleData under the key
     * "extra_bundle".
     */
    private void openWeb(String url) {
        Intent intent = new Intent(getContext() , BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle" , new TranBundleData(2 , url ,
                OrgUtils.getString(getContext(), com.cjj.R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Marks the last-opened notice as read locally, turning status 1 into 0 and redrawing, without
     * a server call. The bounds check guards against the list having shrunk meanwhile. position is
     * then reset so the next resume does not repeat this.
     */
    @Override
    public void onResume() {
        if (position >= 0 && mList!= null && mList.size() > position && mList.get(position).status == 1){
            mList.get(position).status = 0;
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
        position = -1;
        super.onResume();
    }

    /**
     * Saves the inherited index under the same key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index" , index);
    }

    @Override
    public BaseV4Fragment setIndex(int index, String tag) {
        this.index = index;
        return super.setIndex(index, tag);
    }

    /**
     * Detaches the presenter when the view goes, so later replies are not delivered to this
     * fragment through the view interface.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Switches the adapter into its read-all display and redraws every row. The flag stays on
     * until onRefresh clears it.
     */
    public void readallFinish(){
        if (adapter != null){
            adapter.setReadALL(true);
            adapter.notifyDataSetChanged();
        }
    }
}
