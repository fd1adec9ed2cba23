/*
 * Fragment that shows one of three lists in a single RecyclerView: the total flower ranking, the
 * weekly ranking or recent visitors, chosen through a RadioGroup. createFragment inflates the
 * views, attaches the presenter and reads gindex; getData must run after it because it uses those
 * views to build the adapters and then requests the first tab. The presenter answers through the
 * onGet callbacks, which refill the matching adapter. The shared field tagEnum decides which
 * request is sent, which empty message is shown and which position is tracked.
 */
package main.opalyer.business.detailspager.rankflower;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import main.opalyer.business.detailspager.rankflower.adapter.RankFlowerAdapter;
import main.opalyer.business.detailspager.rankflower.adapter.RecentVisitorAdapter;
import main.opalyer.business.detailspager.rankflower.mvp.IRankFlowerView;
import main.opalyer.business.detailspager.rankflower.mvp.RankFlowerPresenter;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import org.json.JSONObject;

public class RankFlowerRevisionPager extends HeaderViewPagerFragment implements IRankFlowerView, RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;
    private RecyclerView mRankRv;
    /**
     * Always one of the RankFlowerConstant values; starting at 0 means the total ranking loads
     * first.
     */
    private int tagEnum = 0;//当前显示
    private RankFlowerAdapter mAdapter;
    /**
     * Each tab keeps its own adapter, so switching tabs swaps the RecyclerView's adapter and a
     * tab's loaded rows survive while another tab is shown.
     */
    private RankFlowerAdapter mWeekAdapter;
    private RecentVisitorAdapter mVisitorAdapter;
    /**
     * Created with the fragment, attached in createFragment and detached in onDestroyView.
     */
    private RankFlowerPresenter mPresenter = new RankFlowerPresenter();
    private int gindex;
    /**
     * Passed to every ranking request; it stays null until updateUid sets it.
     */
    private String uid;//用来定位出自己的送花人气
    /**
     * Flower count read from the cache in onGetTotalData; getOwnrank uses it to build the current
     * user's own row.
     */
    private int sendFlower;
    private LinearLayout mEmptyLayout;
    private TextView mTvEmptyTips, mTvEmptyTipsTwo;
    private ImageView mIvEmptyData;
    private View childView;


    @Override
    protected void createFragment(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rank_flower_layout, null);
        mainView = view;
        mRadioGroup = (RadioGroup) view.findViewById(R.id.rank_flower_rg);
        mRankRv = (RecyclerView) view.findViewById(R.id.rank_flower_rv);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_linearlayout);
        mTvEmptyTips = (TextView) view.findViewById(R.id.iv_empty_tips);
        mTvEmptyTipsTwo = (TextView) view.findViewById(R.id.tv_empty_tips_two);
        mIvEmptyData = (ImageView) view.findViewById(R.id.iv_empty_data);
        // Attached before getData can send the first request, so the presenter's callbacks have a
        // view to reach.
        mPresenter.attachView(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Both a missing bundle and a missing key leave gindex at 0.
            gindex = bundle.getInt("gindex", 0);
        }
    }


    @Override
    protected void getData() {
        // Adapters are built before the listener is registered and before the first request, so
        // callbacks find non-null adapters.
        setListener();
        mRadioGroup.setOnCheckedChangeListener(this);
        requestData(tagEnum);
    }

    /**
     * 初始化列表
     */
    private void setListener() {
        mAdapter = new RankFlowerAdapter(getContext(), "总榜");
        mWeekAdapter = new RankFlowerAdapter(getContext(), "周榜");
        mVisitorAdapter = new RecentVisitorAdapter(getContext());

        mRankRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // Only the two ranking adapters load more; the visitor adapter is left as it is.
        mAdapter.setNeedLoadMore(true);
        mWeekAdapter.setNeedLoadMore(true);
        // The total adapter is shown first, which matches the starting tagEnum of 0.
        mRankRv.setAdapter(mAdapter);
    }

    @Override
    public void activeTrackViewScreen() {
        try {
            // A failure while adding the screen name is printed and ignored, so tracking cannot
            // interrupt showing the page.
            fragmentProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds the title and gindex to the same fragmentProperties object before the superclass
        // records the view.
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties
                    .put("$title", getPageTitle())
                    .put("view_key", "gindex")
                    .put("view_value", String.valueOf(gindex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getPageTitle() {
        String pageTitle = "";
        // Joins the activity title and orgPageName with a dash, giving the form
        // "ActivityTitle-orgPageName".
        pageTitle = String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), this.orgPageName);
        return pageTitle;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Hides the empty or error layout first, so a message from the previous tab does not stay
        // over the new list.
        HideFaultTolerant();
        // Called before tagEnum is reassigned below, so the position it reports comes from
        // tagEnum's value before this switch.
        setSensorClickEvent(radioGroup);
        switch (i) {
            case R.id.total_rb:
                tagEnum = RankFlowerConstant.TOTAL_RANK_FLOWER;
                if (null != mAdapter)
                    mRankRv.setAdapter(mAdapter);
                childView = radioGroup.getChildAt(0);
                break;
            case R.id.week_rb:
                tagEnum = RankFlowerConstant.WEEK_RANK_FLOWER;
                if (null != mAdapter) {
                    mRankRv.setAdapter(mWeekAdapter);
                }   childView = radioGroup.getChildAt(1);
                break;
            case R.id.visitor_rb:
                tagEnum = RankFlowerConstant.RECERNT_VISITOR;
                if (null != mVisitorAdapter) {
                    mRankRv.setAdapter(mVisitorAdapter);
                }   childView = radioGroup.getChildAt(2);
                break;
        }
        // Every tab change sends a new request, even when that tab's adapter already holds rows.
        requestData(tagEnum);
    }

    public void setSensorClickEvent(View view) {
        HashMap<String, String> properties = OrgSensors.getPreMapPropertier();
        int position = 0;
        // Maps tagEnum to a position: 0 for total, 1 for week, 2 for visitors; any other value
        // reports 0.
        if (tagEnum != RankFlowerConstant.TOTAL_RANK_FLOWER) {
            if (tagEnum == RankFlowerConstant.WEEK_RANK_FLOWER)
                position = 1;
            else if (tagEnum == RankFlowerConstant.RECERNT_VISITOR)
                position = 2;
        }
        properties.put("$element_position", String.valueOf(position));
        properties.put("profile_name", "顶部导航");
        OrgSensors.elementActiveClick(view, properties);
    }

    /**
     * 重新刷下数据
     */
    public void refresh() {
        // Clears only the current tab's adapter and then reloads it; the other tabs keep their
        // rows.
        if (tagEnum == RankFlowerConstant.TOTAL_RANK_FLOWER) {
            if (null != mAdapter)
                mAdapter.clearDatas();
        } else if (tagEnum == RankFlowerConstant.WEEK_RANK_FLOWER) {
            if (null != mWeekAdapter)
                mWeekAdapter.clearDatas();
        } else if (tagEnum == RankFlowerConstant.RECERNT_VISITOR) {
            if (null != mVisitorAdapter)
                mVisitorAdapter.clearDatas();
        }
        requestData(tagEnum);
    }


    public void requestData(int type) {
        if (null == mPresenter) {
            return;
        }
        // The total and weekly tabs share getRankData and differ only in the last argument, 0 or
        // 1. Visitors use getVisitorData. Any other type sends nothing.
        switch (type) {
            case RankFlowerConstant.TOTAL_RANK_FLOWER:
                //请求总榜数据
                mPresenter.getRankData(gindex, uid, 0);
                break;
            case RankFlowerConstant.WEEK_RANK_FLOWER:
                //请求周榜数据
                mPresenter.getRankData(gindex, uid, 1);
                break;
            case RankFlowerConstant.RECERNT_VISITOR:
                //请求访客数据
                mPresenter.getVisitorData(gindex);
                break;
        }

    }

    /**
     * 更新送花的uid
     */
    public void updateUid(String id) {
        // The new uid is stored for all tabs, but only the total tab reloads at once; the weekly
        // tab picks the uid up on its next request.
        uid = id;
        if (tagEnum == RankFlowerConstant.TOTAL_RANK_FLOWER) {
            mPresenter.getRankData(gindex, uid, 0);
        }
    }

    @Override
    public void onGetTotalData(List<FlowerRankBean> list) {
        if (null == mAdapter) {
            return;
        }
        SendFlowerByMeBean sendFlowerByMeBean = new SendFlowerByMeBean();
        // When ReadCache returns false, sendFlower keeps its previous value, which is 0 if it was
        // never set.
        boolean bl = sendFlowerByMeBean.ReadCache(gindex);
        if (bl)
            sendFlower = sendFlowerByMeBean.freshFlowerNum;
        // Clearing before setting replaces the list instead of appending to it.
        mAdapter.clearDatas();
        mAdapter.setDataList(list);
        mAdapter.setBottom(true);
        mAdapter.notifyDataSetChanged();
        //接口返回数据不含自己的时候单独请求自己的排名
        if (!isHaveOwn(list) && MyApplication.userData.login.isLogin) {
            mPresenter.getOwnRank(gindex);
        }
    }


    /**
     * 接口返回数据是否含有自己
     */
    private boolean isHaveOwn(List<FlowerRankBean> list) {
        // Returns true at the first entry whose uid equals the logged-in uid; an empty list
        // returns false.
        for (int i = 0; i < list.size(); i++) {
            if (MyApplication.userData.login.uid.equals(list.get(i).uid)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onGetWeekData(List<FlowerRankBean> list) {
        if (null == mAdapter) {
            return;
        }
        // Replaces the weekly rows wholesale, the same way the total tab does.
        mWeekAdapter.clearDatas();
        mWeekAdapter.setDataList(list);
        mWeekAdapter.setBottom(true);
        mWeekAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetOwnRank(int i) {
        // Appends a row for the current user with the rank number from the presenter and the
        // cached sendFlower count.
        mAdapter.addRankData(getOwnrank(i));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetVisitorData(List<VisitorBean> list) {
        // VisitorUtils removes the current user's existing entries and puts a fresh one first, so
        // the user always appears at the top of this list.
        mVisitorAdapter.setList(VisitorUtils.getFormatVisitor(list, gindex));
        mVisitorAdapter.setDatas();
        mVisitorAdapter.notifyDataSetChanged();
    }

    private FlowerRankBean getOwnrank(int number) {
        // Falls back to userName when nickName is null or empty.
        String nickname = TextUtils.isEmpty(MyApplication.userData.login.nickName) ? MyApplication.userData.login.userName : MyApplication.userData.login.nickName;
        // sendFlower is passed in both flower-count positions of the constructor.
        FlowerRankBean rankBean = new FlowerRankBean(MyApplication.userData.login.uid, sendFlower, nickname, sendFlower, MyApplication.userData.login.facePath);
        rankBean.setNumber(number);
        return rankBean;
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


    @Override
    public View getScrollableView() {
        return mRankRv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    /**
     * With isNetError true, shows the network message and makes the layout tap to retry. Otherwise
     * it shows the empty-data text for the current tab. Either way the layout becomes visible. If
     * the views do not exist yet, nothing happens.
     */
    public void showFaultTolerant(boolean isNetError) {
        if (mEmptyLayout != null) {
            if (isNetError) {
                mIvEmptyData.setImageResource(R.mipmap.result_empty);
                mTvEmptyTips.setText(OrgUtils.getString(R.string.net_not_good));
                mTvEmptyTipsTwo.setText("");
                mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click listener stays attached after a later empty-data message
                        // reuses this layout. Checking the text means only a tap on the network
                        // message hides the layout and reloads the tab.
                        if (mTvEmptyTips.getText().equals(OrgUtils.getString(R.string.net_not_good))) {
                            HideFaultTolerant();
                            requestData(tagEnum);
                        }
                    }
                });
            } else {
                mIvEmptyData.setImageResource(R.drawable.empty_data);
                // The total and weekly tabs show the same two lines; the visitor tab shows one
                // line and clears the second.
                switch (tagEnum) {
                    case RankFlowerConstant.TOTAL_RANK_FLOWER:
                        mTvEmptyTips.setText(OrgUtils.getString(R.string.flower_rank_empty_tips_one));
                        mTvEmptyTipsTwo.setText(OrgUtils.getString(R.string.flower_rank_empty_tips_two));
                        break;
                    case RankFlowerConstant.WEEK_RANK_FLOWER:
                        mTvEmptyTips.setText(OrgUtils.getString(R.string.flower_rank_empty_tips_one));
                        mTvEmptyTipsTwo.setText(OrgUtils.getString(R.string.flower_rank_empty_tips_two));
                        break;
                    case RankFlowerConstant.RECERNT_VISITOR:
                        mTvEmptyTips.setText(OrgUtils.getString(R.string.have_no_recent_visistor));
                        mTvEmptyTipsTwo.setText("");
                        break;
                    default:
                        break;
                }
            }
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 有数据隐藏容错
     */
    private void HideFaultTolerant() {
        // Hides the layout only when it is visible; a missing layout is ignored.
        if (null != mEmptyLayout && mEmptyLayout.getVisibility() == View.VISIBLE) {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void checkIsSameAdapter() {
        RecyclerView.Adapter adapter = mRankRv.getAdapter();
        // The weekly adapter is also a RankFlowerAdapter, so only the visitor adapter is replaced
        // here, and it is replaced by the total adapter.
        if (!(adapter instanceof RankFlowerAdapter)) {
            mRankRv.setAdapter(mAdapter);
        }
    }
}
