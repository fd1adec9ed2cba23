/*
 * Shows, as a four-column grid, the badges of the user whose uid arrives in the fragment
 * arguments. createFragment builds the views and attaches the presenter. getData sets up the grid
 * and adapter and starts the load, and the presenter answers through onGetMyBadge or
 * onGetMyBadgeFail. getAllBadge flattens a successful answer into the commonData list of typed
 * rows that the adapter renders. The loading text doubles as a retry button after a failure or an
 * empty answer.
 */
package main.opalyer.business.friendly.mybadge;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.friendly.mybadge.adapter.BadgeAdapter;
import main.opalyer.business.friendly.mybadge.data.CommonData;
import main.opalyer.business.friendly.mybadge.data.MyBadgeBean;
import main.opalyer.business.friendly.mybadge.mvp.IMyBadgeView;
import main.opalyer.business.friendly.mybadge.mvp.MyBadgePresenter;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;

import org.json.JSONObject;

public class MyBadgeFragment extends BaseV4FragmentCanDestroy implements IMyBadgeView {
    private List<MyBadgeBean> mList = new ArrayList<>();
    private MyBadgePresenter mPresenter = new MyBadgePresenter();
    private RecyclerView mRecyclerView;
    private BadgeAdapter mBadgeAdapter;
    private View loadView;
    private ProgressBar mProgressBar;
    private TextView mTVLoad;
    /**
     * Flat row list handed to the adapter; getAllBadge replaces it with a fresh list on each
     * successful load.
     */
    private List<CommonData> commonData = new ArrayList<>();
    /**
     * Whose badges are shown; this value is also reported in the tracking properties.
     */
    private String uid;

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_my_have_badge, null);
        findView();
        mPresenter.attachView(this);
        Bundle bundle = getArguments();
        // The arguments must carry a "uid" entry; without arguments this line throws.
        uid = bundle.getString("uid");
    }

    private void findView() {
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.my_have_badge_recycler);
        loadView = mainView.findViewById(R.id.loading_view);
        mProgressBar = (ProgressBar) mainView.findViewById(R.id.loading_progress);
        mTVLoad = (TextView) mainView.findViewById(R.id.loading_text);

        mTVLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the load with the same uid and switches the footer back to its loading
                // state.
                mPresenter.getMyBadgeData(uid);
                mTVLoad.setText(OrgUtils.getString(R.string.loading_text));
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getActivity(), "friendly-我的徽章");
        // Loading starts inside initAdapter, after the adapter exists to receive results.
        initAdapter();
    }

    /**
     * Flattens the response into rows. First comes a total row. Then, for each of gold, silver,
     * copper and system badges that is non-empty, a count row is followed by one BADGE_TYPE_2 row
     * per badge. A bottom row ends the list. For example, 2 gold, no silver, 1 copper and no
     * system badges give total, gold count, badge, badge, copper count, badge, bottom: 7 rows.
     */
    private void getAllBadge(MyBadgeBean data) {
        commonData = new ArrayList<>();
        commonData.add(new CommonData(MyBadgeBean.TOTAL_TYPE_0, data.count));
        if (data.goldBeages != null && data.goldBeages.size() != 0) {
            int sizeGold = data.goldBeages.size();
            commonData.add(new CommonData(MyBadgeBean.BADGE_GOLD_COUNT_TYPE_3, sizeGold));
            for (int i = 0; i < sizeGold; i++) {
                commonData.add(new CommonData(MyBadgeBean.BADGE_TYPE_2, data.goldBeages.get(i)));
            }
        }
        if (data.silverBadges != null && data.silverBadges.size() != 0) {
            int sizeSilver = data.silverBadges.size();
            commonData.add(new CommonData(MyBadgeBean.BADGE_SILVER_COUNT_TYPE_4, sizeSilver));
            for (int i = 0; i < sizeSilver; i++) {
                commonData.add(new CommonData(MyBadgeBean.BADGE_TYPE_2, data.silverBadges.get(i)));
            }
        }
        if (data.copperBadges != null && data.copperBadges.size() != 0) {
            int sizeCopper = data.copperBadges.size();
            commonData.add(new CommonData(MyBadgeBean.BADGE_COPPER_COUNT_TYPE_5, sizeCopper));
            for (int i = 0; i < sizeCopper; i++) {
                commonData.add(new CommonData(MyBadgeBean.BADGE_TYPE_2, data.copperBadges.get(i)));
            }
        }
        if (data.systemBadges != null && data.systemBadges.size() != 0) {
            int sizeSystem = data.systemBadges.size();
            commonData.add(new CommonData(MyBadgeBean.BADGE_SYSTEM_COUNT_TYPE_6, sizeSystem));
            for (int i = 0; i < sizeSystem; i++) {
                commonData.add(new CommonData(MyBadgeBean.BADGE_TYPE_2, data.systemBadges.get(i)));
            }
        }
        // The bottom row reuses the total count as its payload.
        commonData.add(new CommonData(MyBadgeBean.BOTTOM_TYPE_7, data.count));
    }

    private void initAdapter() {
        // Four spans per row: header, count and bottom rows take all 4 and each badge takes 1, so
        // badges sit four to a line.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(),4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mBadgeAdapter is assigned only below, but the lookup is called when items are
                // laid out, which needs the adapter set.
                int type = mBadgeAdapter.getItemViewType(position);
                if(type == MyBadgeBean.TOTAL_TYPE_0||type == MyBadgeBean.BADGE_GOLD_COUNT_TYPE_3||type == MyBadgeBean.BADGE_SILVER_COUNT_TYPE_4||type == MyBadgeBean.BADGE_COPPER_COUNT_TYPE_5||type == MyBadgeBean.BADGE_SYSTEM_COUNT_TYPE_6||type == MyBadgeBean.BOTTOM_TYPE_7){
                    return 4;
                }else{
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The adapter starts with the current, initially empty commonData; results arrive later
        // through setMyBadges.
        mBadgeAdapter = new BadgeAdapter(commonData);
        mRecyclerView.setAdapter(mBadgeAdapter);
        mPresenter.getMyBadgeData(uid);
    }


    @Override
    protected void destroy() {

    }

    @Override
    public void onGetMyBadge(MyBadgeBean data) {
        if (data == null) {
            // On an empty answer only the spinner hides. The loading view stays, showing
            // no_more_data, and tapping it loads again.
            if (mProgressBar != null && loadView.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (mTVLoad != null) {
                mTVLoad.setText(OrgUtils.getString(R.string.no_more_data));
            }

        } else {
            getAllBadge(data);
            // The loading view is hidden once rows exist. The adapter gets the rebuilt list
            // because getAllBadge replaced commonData.
            if (loadView != null && loadView.getVisibility() == View.VISIBLE) {
                loadView.setVisibility(View.GONE);
            }
            mBadgeAdapter.setMyBadges(commonData);
        }
    }

    @Override
    public void onGetMyBadgeFail(String msg) {
        // Failure shows the message as a toast and leaves the net_not_good text as a tap-to-retry
        // prompt.
        OrgToast.show(mActivity, msg);
        if (mProgressBar != null&&loadView.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mTVLoad != null) {
            mTVLoad.setText(OrgUtils.getString(R.string.net_not_good));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }


    public String getPageTitle() {
        // Tracking title made of the activity title and orgPageName joined by a hyphen; for
        // example, A and B give "A-B".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }

    @Override
    public void activeTrackViewScreen() {
        // Refreshes the title and uid in fragmentProperties before adding the screen name and
        // handing off to the base tracking.
        getTrackProperties();
        try {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        // fragmentProperties is created lazily, so calling this first is enough to make it usable.
        // JSON put errors are only printed.
        if (fragmentProperties == null) fragmentProperties = new JSONObject();
        try {
            fragmentProperties.put("$title", getPageTitle())
                    .put("view_key", "uid").put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }
}
