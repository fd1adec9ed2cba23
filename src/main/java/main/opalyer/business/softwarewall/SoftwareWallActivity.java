/*
 * Shows a paged list of apps fetched through the presenter, alongside the list of software found
 * on the phone, and lets the user claim a score for an app. The adapter drives paging by calling
 * loadMore with its footer views; the isFirstLoad, isLoading, noMore, page and loadType fields
 * decide whether a request goes out and how its result is applied. Results come back through the
 * ISoftwareWallView callbacks. Claiming runs onGetScore, then GetScoreDialog, then receiveScore,
 * then presenter.getScore; on success the user info is refreshed off the UI thread before the item
 * is marked as claimed. The phone's software list is fetched on create and again on every restart.
 */
package main.opalyer.business.softwarewall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.softwarewall.adapter.SoftwareWallAdapter;
import main.opalyer.business.softwarewall.data.AppInfoBean;
import main.opalyer.business.softwarewall.data.DAppList;
import main.opalyer.business.softwarewall.data.SoftwareInfo;
import main.opalyer.business.softwarewall.dialog.GetScoreDialog;
import main.opalyer.business.softwarewall.mvp.ISoftwareWallView;
import main.opalyer.business.softwarewall.mvp.SoftwareWallPresenter;
import main.opalyer.business.softwarewall.qualitywall.QualityWallCountRache;
import main.opalyer.rbrs.utils.SizeUtils;

public class SoftwareWallActivity extends BaseBusinessActivity implements ISoftwareWallView,SoftwareWallAdapter.SoftwareWallEvent,GetScoreDialog.GetScoreDialogEvent  {

    /**
     * loadType values: LOAD_NEW replaces the list with the result, LOAD_MORE appends it.
     */
    private final int LOAD_MORE = 1;
    private final int LOAD_NEW = 0;
    /**
     * Page size sent with every request.
     */
    private final int LIMIT = 10;

    private LinearLayout emptyLl;

    private TextView emptyTv;

    private LinearLayout view;
    private View loadingVeiw;

    private SoftwareWallPresenter presenter;

    private SoftwareWallAdapter adapter;
    /**
     * Created in a field initializer, so it is tied to the thread that constructs the activity;
     * messages from RefreshUserInfoThread therefore run refreshUserInfoSuccess there.
     */
    private Handler refreshUserInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshUserInfoSuccess();
        }
    };

    private RecyclerView recyclerView;
    /**
     * The adapter's first loadMore call only starts the initial request and skips the footer
     * updates.
     */
    private boolean isFirstLoad = true;
    /**
     * Set when a request starts and cleared by every result path, including showMsg, so loadMore
     * never sends two requests at once.
     */
    private boolean isLoading = false;
    /**
     * Set once a page returns fewer than 10 items; after that loadMore only updates the footer
     * text.
     */
    private boolean noMore = false;
    /**
     * Holds the same items, in the same order, as the adapter, so positions the adapter reports
     * can index it.
     */
    private List<AppInfoBean> mList = new ArrayList<>();

    private TextView footerTv;
    private ProgressBar footerPb;

    private int loadType = LOAD_NEW;

    /**
     * Next page to request; it is advanced only after a successful response with a non-null list.
     */
    private int page = 1;

    /**
     * Passed to the adapter by reference, so refilling it in place updates what the adapter sees.
     */
    private List<SoftwareInfo> softwareHaveList = new ArrayList<>();

    private MyProgressDialog loadingDialog;

    /**
     * Index in mList of the item chosen in onGetScore; used later by getScore, openSoftware and
     * refreshUserInfoSuccess.
     */
    private int position = 0;

    /**
     * Runs at construction, before onCreate.
     */
    public SoftwareWallActivity() {
        QualityWallCountRache.MakerDir();
    }

    /**
     * Needs view and adapter to exist, so onCreate calls it after both are created.
     */
    @Override
    protected void findview() {
        super.findview();
        emptyLl = (LinearLayout) view.findViewById(R.id.empty_ll);
        emptyTv = ((TextView) view.findViewById(R.id.empty_tv));

        loadingVeiw = view.findViewById(R.id.software_wall_loading);
        initLoadingPd();

        recyclerView = (RecyclerView) view.findViewById(R.id.software_wall_rv);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

        MyItemDecoration myItemDecoration = new MyItemDecoration(LinearLayoutManager.VERTICAL);
        myItemDecoration.setColor(OrgUtils.getColor(this, R.color.color_ebecee));
        myItemDecoration.setSize(SizeUtils.dp2px(this,1));
        recyclerView.addItemDecoration(myItemDecoration);

        adapter.setRecyclerView(recyclerView);

        initLoadingDialog();
    }

    private void initLoadingPd() {
        ProgressBar loadingPb = ((ProgressBar) loadingVeiw.findViewById(R.id.org_girl_loading__progressbar));
        Drawable drawable = getResources().getDrawable(R.drawable.org_girl_loading);
        loadingPb.setIndeterminateDrawable(drawable);
    }

    /**
     * Back can cancel this dialog, but touching outside it does not.
     */
    private void initLoadingDialog() {
        loadingDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(OrgUtils.getString(this, R.string.receiving));

    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation that matches the entry animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    /**
     * Example: the first call fetches page 1 and returns; later calls fetch the next page unless
     * noMore or isLoading is set. With noMore set, the footer shows no_data if nothing was ever
     * loaded, else no_more_load.
     */
    @Override
    public void loadMore(ProgressBar pb, TextView tv) {
        this.footerPb = pb;
        this.footerTv = tv;
        if (isFirstLoad) {
            isFirstLoad = false;
            getAppList();
            return;
        }
        if (noMore) {
            pb.setVisibility(View.GONE);
            if (mList.size() == 0) {
                tv.setText(OrgUtils.getString(this, R.string.no_data));
            } else {
                tv.setText(OrgUtils.getString(this, R.string.no_more_load));
            }
            return;
        }

        if (!isLoading) {
            pb.setVisibility(View.VISIBLE);
            tv.setText(OrgUtils.getString(this, R.string.loading));
            loadType = LOAD_MORE;
            getAppList();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Inflates the layout into fill and keeps its software_wall_ll as the root used by
        // findview.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_software_wall, fill).findViewById(R.id.software_wall_ll);
        setTitle(OrgUtils.getString(this, R.string.software_wall));
        presenter = new SoftwareWallPresenter();
        presenter.attachView(this);

        // The adapter must exist before findview attaches it to the RecyclerView.
        adapter = new SoftwareWallAdapter(this,this,softwareHaveList);
        getAppInPhone();
        findview();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the phone's software list each time the activity comes back, so changes made
        // while it was stopped are shown.
        getAppInPhone();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching here stops the presenter from calling back into a destroyed activity.
            presenter.detachView();
        }
        super.onDestroy();
    }

    private void getAppList() {
        // Set even when presenter is null, in which case nothing clears it until showMsg runs.
        isLoading = true;
        if (presenter != null) {
            presenter.getAppList(2, page, LIMIT);
        }
    }

    private void getAppInPhone(){
        if (presenter != null) {
            presenter.getSoftwareInPhone();
        }
    }

    @Override
    public void onGetAppListFail() {
        isLoading = false;
        if (loadType == LOAD_NEW) {
            recyclerView.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            emptyTv.setText(OrgUtils.getString(this, R.string.no_net));
        } else {
            showMsg(OrgUtils.getString(this, R.string.no_net));
            if (footerTv != null) {
                footerTv.setText(OrgUtils.getString(this, R.string.net_work_error));
            }
            if (footerPb != null) {
                footerPb.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onGetAppListSuccess(DAppList dAppList) {
        isLoading = false;
        if (dAppList.appInfo != null){
            if (dAppList.appInfo.size() < 10) {
                if (loadType == LOAD_NEW && dAppList.appInfo.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLl.setVisibility(View.VISIBLE);
                    emptyTv.setText(OrgUtils.getString(this, R.string.software_wall_no_data_tip));
                } else {
                    if (emptyTv.getVisibility() == View.VISIBLE) {
                        emptyLl.setVisibility(View.GONE);
                    }
                    if (recyclerView.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }

                noMore = true;
                if (footerTv != null) {
                    footerTv.setText(OrgUtils.getString(this, R.string.no_more_load));
                }
                if (footerPb != null) {
                    footerPb.setVisibility(View.GONE);
                }

            }
            page++;

            // On LOAD_NEW the result replaces the earlier items in both lists instead of being
            // appended.
            if (loadType == LOAD_NEW) {
                adapter.clearList();
                mList.clear();
            }

            // mList and the adapter receive the same bean objects, so later changes to an mList
            // item also show in the adapter.
            mList.addAll(dAppList.appInfo);
            adapter.addList(dAppList.appInfo);
        }
    }

    @Override
    public void openSoftware() {
        PackageManager packageManager = getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launchable activity or is
        // not installed, and then nothing is started.
        Intent intent =packageManager.getLaunchIntentForPackage(mList.get(position).pname);
        if(intent!=null){
            startActivity(intent);
        }
    }

    private void getScore(){
        if (presenter != null) {
            // The loading dialog stays up until refreshUserInfoSuccess or onGetScoreFail closes
            // it.
            showLoadingDialog();
            presenter.getScore(mList.get(position).appIntegral,mList.get(position).appId+"");
        }
    }

    @Override
    public void receiveScore() {
        getScore();
    }

    @Override
    public void onGetScore(int position,int score) {
        this.position = position;
        GetScoreDialog dialog =new GetScoreDialog(this,score,this);
        dialog.show();
    }

    @Override
    public void showLoadingDialog() {
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog.isShowing()){
            loadingDialog.cancel();
        }
    }

    @Override
    public void onGetScoreSuccess() {
        // The user info refresh runs off the UI thread. The UI step is posted once
        // getUserInfo returns.
        RefreshUserInfoThread thread = new RefreshUserInfoThread();
        // The loading dialog stays open until that posted step runs refreshUserInfoSuccess.
        thread.start();
    }

    /**
     * Closes the loading dialog, reports success and sets result 1 for the calling activity. It
     * then clears the stored time for this app id and marks the item as claimed, and redraws the
     * list so the change shows.
     */
    private void refreshUserInfoSuccess(){
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(this, R.string.software_wall_get_score_success));
        setResult(1);
        if (mList.get(position)!=null){
            QualityWallCountRache.ClearGetScoreTime(String.valueOf(mList.get(position).appId));
            mList.get(position).isGetScore = true;
            if (adapter!=null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * getUserInfo runs on this worker thread; the message then makes the handler run
     * refreshUserInfoSuccess on the handler's thread.
     */
    class RefreshUserInfoThread extends Thread {
        @Override
        public void run() {
            MyApplication.userData.login.getUserInfo();
            refreshUserInfoHandler.sendMessage(refreshUserInfoHandler.obtainMessage());
        }
    }

    @Override
    public void onGetScoreFail() {
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(this, R.string.software_wall_get_score_fail));
    }

    @Override
    public void showMsg(String msg) {
        isLoading = false;
        OrgToast.show(this, msg);
    }

    @Override
    public void onGetSoftwareInPhoneSuccess(List<SoftwareInfo> softwareList) {
        // Hides the initial full-screen loading view once the phone's software list arrives.
        loadingVeiw.setVisibility(View.GONE);
        // Refilled in place rather than replaced, so the adapter, which holds this same list, sees
        // the new entries.
        softwareHaveList.clear();
        softwareHaveList.addAll(softwareList);
        adapter.notifyDataSetChanged();
    }
}
