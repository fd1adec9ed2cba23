/*
 * Shows one tab of the report screen, where the user picks report reasons for a game and sends
 * them. The tab kind comes from `type`, which `setIndex` sets: 0 lists game reasons, 1 lists badge
 * reasons, and 2 lists dubbing-role reasons. `createFragment` builds the views and reads the
 * arguments bundle, then `getData` fills the list. Tabs 0 and 1 fill it straight from the bundle;
 * tab 2 asks the presenter for dub roles. The adapter calls back into `sendReport`, which joins
 * the checked reason ids and asks the presenter to send them. The presenter's success and fail
 * callbacks close the progress dialog and show the server message.
 */
package main.opalyer.business.gamedetail.report.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.gamedetail.report.adapter.GameReportFragmentAdapter;
import main.opalyer.business.gamedetail.report.data.GameReportDubRoleList;
import main.opalyer.business.gamedetail.report.data.GameReportListData;
import main.opalyer.business.gamedetail.report.mvpFragment.GameReportFragmentPresent;
import main.opalyer.business.gamedetail.report.mvpFragment.IGameReportFragementView;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;

public class GameReportFragment extends BaseV4FragmentCanDestroy implements IGameReportFragementView,GameReportFragmentAdapter.ReportCallBack{

    private View myFollowLoading;
    private RecyclerView recyclerView;
    private GameReportFragmentAdapter adapter;
    private GameReportListData gameReportListData;
    private GameSynopsisBadge dataBadge;
    private List<GameBadgeList> badgeList;
    private List<GameReportDubRoleList.ListBean> dubList;


    /**
     * Filled from the "gindex" and "groupId" arguments in `initData`. They stay empty strings only
     * when no arguments bundle is set, and both are passed through to presenter calls.
     */
    private String  gindex="";
    private String  grouId="";
    /**
     * Tab kind read by `getData` and `sendReport`. It is also sent to the server as `type+1`, so
     * tab 0 sends "1". `setIndex` must run before `createFragment` for any tab but 0 to be loaded.
     */
    private int type = 0;
    /**
     * Never changed here, so the dub role request always asks for page 1.
     */
    private int page = 1;
    private GameReportFragmentPresent mPresent;
    public ProgressDialog progressDialog;// 加载进度框

    /**
     * Called directly by `getData` for tab 0 rather than after a request. It needs
     * `gameReportListData` from the "reportlist" argument and shows its game report reasons.
     */
    @Override
    public void onGetReportDataSuccess() {

        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }

        adapter = new GameReportFragmentAdapter(getContext(), type,gameReportListData.getList().getGameReportSeason(),this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Called from `getData` with the "dataBadge" argument. The badges come from `mdata`, but the
     * reasons still come from `gameReportListData`. `sendReport` later uses the badge list to map
     * the chosen index to a badge id.
     */
    @Override
    public void getGameBadgeDataSuccess(GameSynopsisBadge mdata) {

        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }

        badgeList = mdata.badgeList;
        adapter = new GameReportFragmentAdapter(getActivity(), type,gameReportListData.getList().getBadgeReportSeason(),this);
        adapter.setBadgeList(badgeList);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Presenter callback after `getDubRolesList`. The stored `dubList` is what `sendReport`
     * indexes to find the recommended work and role ids.
     */
    @Override
    public void onGetDubRoleSuccess(GameReportDubRoleList mdata) {
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }
        dubList = mdata.getList();

        adapter = new GameReportFragmentAdapter(getActivity(), type,gameReportListData.getList().getWmodReportSeason(),this);
        adapter.setDubList(dubList);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Both closing the dialog by cancel and pressing its button finish the host activity, so a
     * successful report always ends the screen.
     */
    @Override
    public void onSendReportSucess(String mdata) {
        cancelLoadingDialog();
        new MaterialDialog.Builder(getContext())
                .title(OrgUtils.getString(R.string.home_self_title))
                .content(mdata)
                .positiveText(R.string.text_know)
                .cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                getActivity().finish();
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                getActivity().finish();
            }
        })
        .positiveColor(OrgUtils.getColor(R.color.orange_2))
        .show();
    }

    /**
     * Unlike success, this dialog leaves the screen open so the user can change the selection and
     * send again.
     */
    @Override
    public void onSendReportFail(String mgs) {
        cancelLoadingDialog();
        new MaterialDialog.Builder(getContext())
                .title(OrgUtils.getString(R.string.home_self_title))
                .content(mgs)
                .positiveText(R.string.text_know)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .show();
    }

    /**
     * The load failure callbacks only hide the loading view; no adapter is set, so the list stays
     * empty.
     */
    @Override
    public void onGetReportDataFail() {
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGameBadgeDataFail(String msg) {
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDubRoleFail() {
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }
    }


    /**
     * `progressDialog` exists only after `initProgressDialog`; the null checks make calls before
     * `createFragment` do nothing.
     */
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
    public void showMsg(String msg) {
        OrgToast.show(getActivity(),msg);
    }

    /**
     * The call order matters. `initLoading` needs the loading view found by `findView`. `getData`
     * needs the arguments and layout manager from `initData`, and tab 2 needs the presenter from
     * `initPresent`.
     */
    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_gamereport,null);
        findView();
        initLoading();
        initProgressDialog();
        initData();
        initPresent();
        getData();
    }


    private void findView(){
        myFollowLoading = mainView.findViewById(R.id.fragment_gamereport_loading);
        recyclerView = (RecyclerView)mainView.findViewById(R.id.fragment_gamereport_recycleiew);
    }

    private void initLoading() {
        ProgressBar pr_loading = (ProgressBar) myFollowLoading
                .findViewById(R.id.org_girl_loading__progressbar);
        pr_loading.setIndeterminateDrawable(ContextCompat
                .getDrawable(getActivity(), R.drawable.org_girl_loading));
    }
    /**
     * The dialog cannot be cancelled by back or an outside touch, so it stays up while a report is
     * sending. Only `cancelLoadingDialog`, called from the send callbacks, closes it.
     */
    private void initProgressDialog(){
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.report_sending));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    private void initData(){
        Bundle bundle = getArguments();
        if (bundle!=null){
            gindex = bundle.getString("gindex");
            grouId =bundle.getString("groupId");
            gameReportListData = bundle.getParcelable("reportlist");
            dataBadge = bundle.getParcelable("dataBadge");
        }
        LinearLayoutManager mylinearLayoutManager = new MyLinearLayoutManager(getContext());
        mylinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(mylinearLayoutManager);
    }
    private void initPresent(){
        mPresent = new GameReportFragmentPresent();
        mPresent.attachView(this);
    }

    @Override
    protected void destroy() {
        if (mPresent!=null){
            mPresent.detachView();
        }
    }

    /**
     * Tabs 0 and 1 need no request because their data arrived in the arguments. Any other `type`
     * value than 0, 1 or 2 loads nothing and leaves the loading view shown.
     */
    @Override
    protected void getData() {
        if (type==0) {
            onGetReportDataSuccess();
        } else if(type == 1){
            getGameBadgeDataSuccess(dataBadge);
        } else if(type == 2){
            mPresent.getDubRolesList(gindex,page,grouId);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresent!=null){
            mPresent.detachView();
        }
    }

    /**
     * Replaces both lists with empty ones, so the size checks in `sendReport` work before any data
     * has arrived.
     */
    @Override
    public BaseV4FragmentCanDestroy setIndex(int index,String title) {
        this.type = index;
        badgeList = new ArrayList<>();
        dubList = new ArrayList<>();
        return super.setIndex(index, title);
    }

    /**
     * `index` is the position of the badge or dub role the reasons belong to, and `list` is the
     * adapter's reason list. Only checked entries are sent. With none checked, the method returns
     * before the progress dialog is shown.
     */
    @Override
    public void sendReport(int index, String detailReportConet,List<GameReportListData.ListBean.WmodReportSeasonBean> list) {

        List<Integer> reportIdList = new ArrayList<>();
        String reportId = "";
        String typeId = "";
        String recommendWmod = "";
        String roleId = "";
        for (int i=0;i<list.size();i++){
            if (list.get(i).isChecked()){
              reportIdList.add(list.get(i).getId());
            }
        }
        if (reportIdList.size()<=0){
            return;
        }
        for (int i=0;i<reportIdList.size();i++){
            // Adds a comma after every id but the last. For example, checked ids 3, 7 and 9 give
            // "3,7,9".
            reportId = i == reportIdList.size()-1 ? reportId+reportIdList.get(i):reportId+reportIdList.get(i)+",";
        }
        showLoadingDialog();
        // If `index` is past the end of the list, `typeId`, `recommendWmod` and `roleId` stay
        // empty and the report is still sent. For tab 0 all three are always empty.
        if (type == 1){
            if (badgeList.size()>index){
                typeId = badgeList.get(index).bid;
            }
        } else if (type == 2){
            if (dubList.size()>index){
                recommendWmod = dubList.get(index).getRecommendWmod();
                roleId = dubList.get(index).getRoleId();
            }
        }

        mPresent.sendReportMsg(gindex,reportId,detailReportConet,typeId,recommendWmod,roleId,String.valueOf(type+1));
    }
}
