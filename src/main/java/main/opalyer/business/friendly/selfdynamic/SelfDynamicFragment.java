/*
 * Shows one user's activity feed as a paged list, fed by DynamicPresenter and driven by the
 * adapter's footer. When the footer comes into view, the adapter calls loadMore, which asks the
 * presenter for the current page. Results arrive in onGetDynamicData, which advances the page,
 * adds rows and updates the footer text. refresh starts again from page 1, and its next non-empty
 * result replaces the rows. The shared flags isLoading, status, loadType and isFristLoad keep one
 * request in flight and stop paging once an empty page comes back.
 */
package main.opalyer.business.friendly.selfdynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.friendly.home.data.InfoContent;
import main.opalyer.business.friendly.selfdynamic.adapter.SelfDynamicAdapter;
import main.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;
import main.opalyer.business.friendly.selfdynamic.mvp.DynamicPresenter;
import main.opalyer.business.friendly.selfdynamic.mvp.IDynamicView;
import main.opalyer.business.friendly.userinfo.UserInfoActivity;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

/**
 * Description : 多人动态个人动态
 */
public class SelfDynamicFragment extends BaseV4FragmentCanDestroy implements IDynamicView {
    private SelfDynamicAdapter mAdapter;
    private FriendlyActivity mHomeAc;
    private RecyclerView mRecyclerView;
    private DynamicCallBack mDynamicCallBack;
    private InfoContent mInfo;
    /**
     * Blocks overlapping requests: set before a load-more request, and cleared by a non-empty
     * result, a failure or refresh.
     */
    private boolean isLoading = false;
    /**
     * Becomes NOMRE_DATA when a later page comes back empty; only refresh sets it back to 0.
     */
    private int status = 0;
    private final int NOMRE_DATA = 1;
    /**
     * The first result is handled on its own branch; nothing here sets this flag back to true, so
     * refresh does not reset it.
     */
    private boolean isFristLoad = true;
    private TextView mTvLoading;
    private ProgressBar mLoadBar;
    private List<SelfDynamicBean> mList = new ArrayList<>();
    /**
     * Private and never filled here, so it is the empty page that loadData serves once page passes
     * 2.
     */
    private List<SelfDynamicBean> tempList = new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and rises by one for each non-empty result.
     */
    private int page = 1;
    /**
     * Set from outside; refreshComplete notifies the host only while this is true.
     */
    public boolean isRefresh = false;
    private String uid;
    private int LOAD_REFRESH = 0;
    private int LOAD_MORE = 1;
    private int loadType;
    private DynamicPresenter mPresenter = new DynamicPresenter();

    public interface DynamicCallBack {
        void onRefresh();
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_friendly_self_info,null);
        mainView = view;
        mRecyclerView = ((RecyclerView)mainView.findViewById(R.id.friendly_info_recyclerView));
        mPresenter.attachView(this);
        // Arguments must carry "uid" and "userInfo". uid is read before activeTrackViewScreen so
        // that view_value holds it.
        uid = getArguments().getString("uid");
        mInfo = (InfoContent) getArguments().getSerializable("userInfo");
        activeTrackViewScreen();
    }

    private void initAdapter(){
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mActivity));
        // The adapter gets mList and the user info; rows come in through setDynamics and clear.
        mAdapter = new SelfDynamicAdapter(mList,mActivity,mInfo);
        MyItemDecoration decoration = new MyItemDecoration(1);
        decoration.setColor(OrgUtils.getColor(getContext(),R.color.color_ebecee));
        decoration.setSize(SizeUtils.dp2px(getContext(),1.0F));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    // 刷新结束
    private void refreshComplete() {
        // Called after both success and failure, so a refresh started by the host is always
        // reported as finished.
        if (isRefresh) {
            mDynamicCallBack.onRefresh();
            isRefresh = false;
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", getPageTitle());
            fragmentProperties.put("view_key", "uid");
            fragmentProperties.put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The properties are filled into the inherited fragmentProperties before the parent builds
        // the result.
        return super.getTrackProperties();
    }

    public String getPageTitle() {
        // Joins the activity title and orgPageName with a hyphen, for example "A" and "B" give
        // "A-B".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }

    @Override
    public void activeTrackViewScreen() {
        // Creates fragmentProperties if it is null, so the put below always has an object to write
        // to.
        getTrackProperties();
        try {
            fragmentProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    private void setListener() {
        mAdapter.setSelfEvent(new SelfDynamicAdapter.SelfEvent() {
            @Override
            public void loadMore(ProgressBar loadBar, TextView tvLoading) {
                mLoadBar = loadBar;
                mTvLoading = tvLoading;
                // Once paging has ended, the footer shows the complete text and no request is
                // sent.
                if (status == NOMRE_DATA) {
                    mLoadBar.setVisibility(View.GONE);
                    mTvLoading.setText(OrgUtils.getString(mActivity,R.string.comment_loading_complete));
                    return;
                }
                // While a request is out, repeated footer calls are dropped.
                if (!isLoading) {
                    isLoading = true;
                    mLoadBar.setVisibility(View.VISIBLE);
                    mTvLoading.setText(OrgUtils.getString(mActivity,R.string.comment_loading));
                    loadType = LOAD_MORE;
                    loadData();
                }
            }

            @Override
            public void openDetail(String gindex, String gName) {
                TCAgentData.onEvent(getActivity(),"个人信息-访客动态");
                Intent intent = new Intent(getActivity(),DetailRevisionNewPager.class);
                intent.putExtra("gindex", gindex);
                intent.putExtra("gName", gName);
                startActivity(intent);
            }

            @Override
            public void openInfo() {
                TCAgentData.onEvent(getActivity(),"个人信息-更多个人信息");
                Intent intent = new Intent(getActivity(),UserInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", mInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }



    /**
     * Restarts paging from page 1. Because isFristLoad is not reset, an empty refresh result takes
     * the end-of-data branch and leaves the old rows in place.
     */
    public void refresh(){
        page = 1;
        isLoading = false;
        status = 0;
        loadType = LOAD_REFRESH;
        loadData();
    }

    @Override
    protected void destroy() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity is a FriendlyActivity that
        // implements DynamicCallBack.
        mDynamicCallBack = (DynamicCallBack) getActivity();
        mHomeAc = (FriendlyActivity) getActivity();
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getActivity(),"friendly-个人动态");
        // initAdapter must run first, because setListener registers the callbacks on mAdapter.
        initAdapter();
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter)
            mPresenter.detachView();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onGetDynamicData(List<SelfDynamicBean> list) {
        if (isFristLoad) {
            // An empty first result shows no_more_data but leaves isLoading true, so later
            // loadMore calls send nothing.
            if (list.size() == 0) {
                mLoadBar.setVisibility(View.GONE);
                mTvLoading.setText(OrgUtils.getString(mActivity,R.string.no_more_data));
            } else {
                page++;
                isLoading = false;
                mAdapter.setDynamics(list);
            }
            isFristLoad = false;
        } else if (list.size() == 0) {
            status = NOMRE_DATA;
            mLoadBar.setVisibility(View.GONE);
            mTvLoading.setText(OrgUtils.getString(mActivity,R.string.comment_loading_complete));
        } else {
            page++;
            isLoading = false;
            // Only a refresh clears the old rows. loadType stays LOAD_REFRESH until the next
            // loadMore sets LOAD_MORE.
            if (loadType == LOAD_REFRESH)
                mAdapter.clear();
            mAdapter.setDynamics(list);
        }
        refreshComplete();
    }

    @Override
    public void onGetDynamicDataFail(String msg) {
        OrgToast.show(mActivity,msg);
        // page is left unchanged, so the next footer call asks for the same page again.
        isLoading = false;
        refreshComplete();
    }

    @Override
    public void loadData() {
        // Only pages 1 and 2 reach the presenter. Example: two non-empty results take page from 1
        // to 3. The next call then passes the empty tempList, which sets NOMRE_DATA and shows the
        // complete text.
        if (page <= 2)
            mPresenter.getDynamicData(page,uid);
        else
            onGetDynamicData(tempList);
    }

}
