/*
 * Shows the user's badge screen: a header with the adorned badges and counts, a list of unreceived
 * system badges followed by owned badges grouped by section, and a sticky section title. Loading
 * is chained: the system list is fetched first, and its success triggers the owned-badge fetch.
 * Tapping an item opens a ShowBadgeInfo dialog whose buttons receive, adorn or take off a badge
 * through the presenter. The fields info and receiveInfo hold the chosen badge until the
 * presenter's success or fail callback reads it. Adorn and take-off successes update
 * MyApplication.userData.login.adornBadge, which the header, adapter and selector all read.
 */
package main.opalyer.business.mybadge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.mybadge.adapter.MyBadgeAdapter;
import main.opalyer.business.mybadge.data.DBadgeInfo;
import main.opalyer.business.mybadge.data.DMyBadge;
import main.opalyer.business.mybadge.data.DNotReceiveBadge;
import main.opalyer.business.mybadge.dialog.badgeselector.MyBadgeSelector;
import main.opalyer.business.mybadge.dialog.showbadgeinfo.ShowBadgeInfo;
import main.opalyer.business.mybadge.mvp.IMyBadgeView;
import main.opalyer.business.mybadge.mvp.MyBadgePresenter;
import main.opalyer.business.mybadge.topview.MyBadgeTopView;

/**
 * Serves as the presenter's view, the selector's pick callback and the info dialog's action
 * callback, so all three feed the same info and receiveInfo fields.
 */
public class MyBadgeActivity extends BaseBusinessActivity implements IMyBadgeView,
        MyBadgeSelector.OnBadgeSelected, ShowBadgeInfo.ShowBadgeInfoEvent {

    public RelativeLayout view;
    private XRecyclerView recyclerView;
    private MyBadgeAdapter adapter;
    private MyBadgeStickTitle title;
    /**
     * The adapter holds this list by reference, so it is only cleared and refilled in place.
     */
    private List<DBadgeInfo> noReceiveBadge = new ArrayList<>();
    private MyBadgePresenter presenter;
    private MyProgressDialog dialog;
    /**
     * The adapter holds this instance. onGetMyBadgeListSuccess copies new data into its fields
     * instead of replacing it, or the adapter would keep drawing the old object.
     */
    private DMyBadge myBadge = new DMyBadge();
    private MyBadgeTopView head;
    private ShowBadgeInfo showBadgeInfo;
    private LinearLayout titleView;
    private View headView;
    private View myBadgeLoading;
    private ImageView noWed;
    /**
     * The owned badge that adorn and take-off act on. It is set when a badge is tapped, picked in
     * the selector, or found by takeOffTheBadge, and read again in the success callbacks to choose
     * the system or game slot.
     */
    private DBadgeInfo info;
    /**
     * The badge being received, kept so the receive success and fail callbacks can show it.
     */
    private DBadgeInfo receiveInfo;
    /**
     * Buffer for the selector opened from the first header area, cleared before each fill.
     */
    private List<DBadgeInfo> gameList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        LayoutInflater li = getLayoutInflater();
        // Inflates into the base activity's fill container and keeps the root of this screen's
        // layout.
        view = (RelativeLayout) li.inflate(R.layout.activity_my_badge, fill).findViewById(R.id.my_badge_ll);
        setTitle(OrgUtils.getString(this, R.string.my_badge));
        presenter = new MyBadgePresenter();
        // Attached before any request, so callbacks always find a view.
        presenter.attachView(this);
        initProgressDialog();
        // The order matters: findview creates headView, recyclerView and titleView, which
        // setListener uses. getData runs last because its callbacks touch head and adapter.
        findview();
        setListener();
        getData();
    }

    private void getData() {
        presenter.getSystemBadgeList();
    }

    private void getMyBadgeList() {
        presenter.getMyBadgeList();
    }

    @Override
    protected void findview() {
        super.findview();
        titleView = (LinearLayout) view.findViewById(R.id.my_badge_contain_title_ll);
        title = new MyBadgeStickTitle(this, titleView);
        myBadgeLoading = view.findViewById(R.id.my_badge_loading);
        // Needs myBadgeLoading to be looked up first.
        initLoadingPd();
        noWed = (ImageView) view.findViewById(R.id.my_badge_no_web);
        // The retry for this image's id is handled in clickEvent.
        noWed.setOnClickListener(this);

        recyclerView = (XRecyclerView) view.findViewById(R.id.my_badge_rv);
        View footer = LayoutInflater.from(this).inflate(R.layout.xrecyclerviwe_empty_footer, null);
        headView = LayoutInflater.from(this).inflate(R.layout.my_badge_head, null);
        recyclerView.addFootView(footer);
        // The list is a single page with no pull-to-refresh and no load-more.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addHeaderView(headView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MyBadgeAdapter(this, myBadge, new MyBadgeAdapter.MyBadgeEvent() {
            @Override
            public void showUnreceivedBadge(int position) {
                // The position indexes noReceiveBadge, the list shared with the adapter.
                receiveInfo = noReceiveBadge.get(position);
                showBadgeInfo(receiveInfo, ShowBadgeInfo.SHOW_TYPE_NOT_RECEIVE);
            }

            @Override
            public void showMyBadge(int groupPosition, int position) {
                // groupPosition selects a section array and position an item within it.
                info = myBadge.myBadgeLists[groupPosition].get(position);
                // Official badges are compared with the adorned system badge and others with the
                // adorned game badge. A match opens the take-off dialog, while a miss or a missing
                // slot opens the plain dialog.
                if (info.isOfficel) {
                    if (MyApplication.userData.login.adornBadge != null && MyApplication.userData.login.adornBadge.system != null) {
                        if (MyApplication.userData.login.adornBadge.system.bid != null && MyApplication.userData.login.adornBadge.system.bid.equals(info.bid)) {
                            showBadgeInfo(info, ShowBadgeInfo.SHOW_TYPE_TAKE_OFF_BADGE);
                        } else {
                            showBadgeInfo(info, ShowBadgeInfo.SHOW_TYPE_MY_BADGE);
                        }
                    } else {
                        showBadgeInfo(info, ShowBadgeInfo.SHOW_TYPE_MY_BADGE);
                    }

                } else {
                    if (MyApplication.userData.login.adornBadge != null && MyApplication.userData.login.adornBadge.game != null) {
                        if (MyApplication.userData.login.adornBadge.game.bid != null && MyApplication.userData.login.adornBadge.game.bid.equals(info.bid)) {
                            showBadgeInfo(info, ShowBadgeInfo.SHOW_TYPE_TAKE_OFF_BADGE);
                        } else {
                            showBadgeInfo(info, ShowBadgeInfo.SHOW_TYPE_MY_BADGE);
                        }
                    } else {
                        showBadgeInfo(info, ShowBadgeInfo.SHOW_TYPE_MY_BADGE);
                    }

                }
            }

            @Override
            public void receiveBadge(int position) {
                // Stored so the result callbacks know which badge was requested.
                receiveInfo = noReceiveBadge.get(position);
                receiveSystemBadge(noReceiveBadge.get(position).bid, noReceiveBadge.get(position).bLevel);
            }
        }, noReceiveBadge);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Shows the receiving dialog and asks the presenter for the badge. onGetUserSystemBadgeSuccess
     * and onGetUserSystemBadgeFail close it again.
     */
    private void receiveSystemBadge(final String bid, final String bLevel) {
        // This badge asks for confirmation before it is received
        if (TextUtils.equals(bid, "4685")) {
            new MaterialDialog.Builder(this)
                    .title(com.cjj.R.string.app_name).content(R.string.my_score_de_tip)
                    .positiveText(R.string.sure)
                    .positiveColor(OrgUtils.getColor(R.color.orange_2))
                    .negativeText(R.string.cancel)
                    .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            showLoadingDialog();
                            presenter.getUserSystemBadge(bid, bLevel);
                        }
                    })
                    .show();
        } else {
            showLoadingDialog();
            presenter.getUserSystemBadge(bid, bLevel);
        }

    }

    /**
     * The info dialog's receive button closes the dialog and reuses receiveInfo, which was set
     * when the dialog opened.
     */
    @Override
    public void receiveBadge() {
        showBadgeInfo.cancel();
        receiveSystemBadge(receiveInfo.bid, receiveInfo.bLevel);
    }

    @Override
    public void takeOffTheBadge(int bType, String bid) {
        if (bid != null) {
            // Resolves the full badge so the take-off success callback can read isOfficel. If no
            // badge matches, info keeps its previous value.
            DBadgeInfo badge = findMyBadge(bid);
            if (badge != null) {
                info = badge;
            }
            userTakeoffBadge(bid);
        }

    }

    @Override
    public void adornBadge() {
        showBadgeInfo.cancel();
        if (info.isOfficel) {
            userAdornBadge(info.bid, info.bType);
        } else {
            userAdornBadge(info.bid, info.bType);
        }
    }

    @Override
    public void takeoffBadge() {
        showBadgeInfo.cancel();
        userTakeoffBadge(info.bid);
    }

    private void showBadgeInfo(DBadgeInfo info, int type) {
        showBadgeInfo = new ShowBadgeInfo(this, info, type, this);
        showBadgeInfo.show();
    }

    /**
     * bType 1 is the system slot and 2 the game slot. If the badge is already adorned in that
     * slot, nothing is sent. Any other bType goes straight to the request, and bType is sent as a
     * string.
     */
    private void userAdornBadge(String bid, int bType) {
        switch (bType) {
            case 1:
                if (MyApplication.userData.login.adornBadge.system != null && bid.equals(MyApplication.userData.login.adornBadge.system.bid)) {
                    return;
                } else {
                    break;
                }
            case 2:
                if (MyApplication.userData.login.adornBadge.game != null && bid.equals(MyApplication.userData.login.adornBadge.game.bid)) {
                    return;
                } else {
                    break;
                }
        }

        presenter.userAdornBadge(bid, bType + "");
    }

    private void userTakeoffBadge(String bid) {
        presenter.userTakeoffBadge(bid);
    }

    /**
     * Linear scan over every section, skipping null sections and items. It returns the first badge
     * with the bid, or null when none match or no lists are loaded.
     */
    private DBadgeInfo findMyBadge(String bid) {
        if (myBadge.myBadgeLists == null) {
            return null;
        }
        for (int i = 0; i < myBadge.myBadgeLists.length; i++) {
            if (myBadge.myBadgeLists[i] == null) {
                continue;
            }
            for (int j = 0; j < myBadge.myBadgeLists[i].size(); j++) {
                DBadgeInfo badge = myBadge.myBadgeLists[i].get(j);
                if (badge != null && bid.equals(badge.bid)) {
                    return badge;
                }
            }
        }
        return null;
    }

    private void initLoadingPd() {
        ProgressBar pd = (ProgressBar) myBadgeLoading.findViewById(R.id.org_girl_loading__progressbar);
        pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    private void initProgressDialog() {
        dialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        // Its message is the receiving text, and it is shown only by the receive flow.
        dialog.setMessage(OrgUtils.getString(this, R.string.receiving));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The header reads the adorned badges now and is refreshed through initHeadView after each
        // change.
        head = new MyBadgeTopView(this, headView, MyApplication.userData.login.adornBadge) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.my_badge_head_fs_rl:
                        gameList.clear();
                        // Collects every section except the last into one list for the selector
                        // opened with type 0.
                        for (int i = 0; i < myBadge.myBadgeLists.length - 1; i++) {
                            if (myBadge.myBadgeLists[i] != null) {
                                gameList.addAll(myBadge.myBadgeLists[i]);
                            }
                        }
                        new MyBadgeSelector(MyBadgeActivity.this, 0, gameList,
                                MyApplication.userData.login.adornBadge, MyBadgeActivity.this).showDialog();
                        break;
                    case R.id.my_badge_head_gf_rl:
                        // Section 3 alone feeds the selector opened with type 3.
                        new MyBadgeSelector(MyBadgeActivity.this, 3,
                                myBadge.myBadgeLists[3],
                                MyApplication.userData.login.adornBadge, MyBadgeActivity.this).showDialog();
                        break;
                }
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finds the list item just below the sticky title by probing at half its width and
                // one pixel under its height.
                View stickyInfoView = recyclerView.findChildViewUnder(
                        titleView.getMeasuredWidth() / 2, titleView.getMeasuredHeight() + 1);
                if (stickyInfoView != null) {
                    LinearLayoutManager o = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visible = o.findFirstVisibleItemPosition();
                    // Subtracts 2 from the first visible position, so position 2 maps to title 0
                    // and position 3 to title 1. Results outside 0 to 3 hide the title.
                    title.setTitleStatus(visible - 2);
                    // If the item under the title still has a positive top, the title is shifted
                    // up by the overlap. For example, a 40 px title and an item top of 25 give a
                    // translation of -15. Otherwise the title rests at 0.
                    int dealtY = stickyInfoView.getTop() - titleView.getMeasuredHeight();
                    if (stickyInfoView.getTop() > 0) {
                        titleView.setTranslationY(dealtY);
                    } else {
                        titleView.setTranslationY(0);
                    }
                }


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.my_badge_no_web:
                // Retry: the spinner shows again, the no-network image hides, and the whole load
                // chain restarts.
                myBadgeLoading.setVisibility(View.VISIBLE);
                noWed.setVisibility(View.GONE);
                getData();
                break;

        }
    }

    @Override
    public void onGetSystemBadgeListSuccess(DNotReceiveBadge notReceive) {
        head.initHeadView(MyApplication.userData.login.adornBadge);
        noReceiveBadge.clear();
        if (notReceive.data != null) {
            noReceiveBadge.addAll(notReceive.data);
        }
        adapter.notifyDataSetChanged();
        getMyBadgeList();
    }

    @Override
    public void onGetMyBadgeListSuccess(DMyBadge myBadge) {
        try {
            myBadgeLoading.setVisibility(View.GONE);
            head.setBadgeCount(myBadge.count);
            head.setHonorCount(myBadge.userExp);
            this.myBadge.count = myBadge.count;
            this.myBadge.userExp = myBadge.userExp;
            this.myBadge.myBadgeLists = myBadge.myBadgeLists;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingFile() {
        myBadgeLoading.setVisibility(View.GONE);
        noWed.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        // The guard keeps a second request from showing the dialog twice. cancelLoadingDialog
        // below likewise cancels only a showing dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    @Override
    public void onUserAdornBadgeSuccess() {
        if (info.isOfficel) {
            MyApplication.userData.login.adornBadge.system = info;
        } else {
            MyApplication.userData.login.adornBadge.game = info;
        }
        head.initHeadView(MyApplication.userData.login.adornBadge);
        adapter.notifyDataSetChanged();
        showMsg(OrgUtils.getString(this,R.string.my_badge_adorn_success));
    }

    @Override
    public void onUserAdornBadgeFail() {
        showMsg(OrgUtils.getString(this, R.string.my_badge_adorn_fail));
    }

    @Override
    public void onUserTakeoffBadgeSuccess() {
        if (info.isOfficel) {
            MyApplication.userData.login.adornBadge.system = null;
        } else {
            MyApplication.userData.login.adornBadge.game = null;
        }
        head.initHeadView(MyApplication.userData.login.adornBadge);
        adapter.notifyDataSetChanged();
        showMsg(OrgUtils.getString(this,R.string.my_badge_takeoff_badge_success));
    }

    @Override
    public void onUserTakeoffBadgeFail() {
        showMsg(OrgUtils.getString(this, R.string.my_badge_takeoff_badge_fail));
    }

    @Override
    public void onGetUserSystemBadgeSuccess(DBadgeInfo o) {
        TCAgentData.onEvent(this, "领取徽章:领取成功");
        cancelLoadingDialog();
        // If the received badge is the currently adorned system badge, the slot is pointed at
        // receiveInfo.
        if (MyApplication.userData.login.adornBadge.system != null) {
            if (receiveInfo.bid.equals(MyApplication.userData.login.adornBadge.system.bid)) {
                MyApplication.userData.login.adornBadge.system = receiveInfo;
            }
        }
        // Shows the badge returned by the server, not receiveInfo.
        showBadgeInfo(o, ShowBadgeInfo.SHOW_TYPE_RECEIVE_SUCCESS);
        // Result code 6 tells the launching screen that a badge was received.
        setResult(6);
    }

    @Override
    public void onGetUserSystemBadgeFail() {
        TCAgentData.onEvent(this, "领取徽章:领取失败");
        cancelLoadingDialog();
        // The fail dialog shows the requested badge from receiveInfo.
        showBadgeInfo(receiveInfo, ShowBadgeInfo.SHOW_TYPE_RECEIVE_FAIL);

    }

    @Override
    public void badgeSelected(int selectorType, DBadgeInfo badge) {
        info = badge;
        if (info.isOfficel) {
            userAdornBadge(info.bid, 1);
        } else {
            userAdornBadge(info.bid, 2);
        }
    }

    @Override
    public void updata() {
        getData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Applies the exit animation that mirrors the one set in onCreate.
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
