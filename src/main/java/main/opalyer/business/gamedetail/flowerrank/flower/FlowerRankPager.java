/*
 * Shows one flower-ranking list for a game inside a fragment. setIndex stores the list type in the
 * FRankPresenter and attaches this view; createFragment then builds the views, reads the uid and
 * gindex arguments, wires a FlowerRankAdapter and asks the presenter for rank data. The presenter
 * answers through onGetFlowerRankData, onGetOwnRank or showMsg, which replace the loading view
 * with the list or with a fault page. For type 2, when the signed-in user has sent flowers but is
 * missing from the returned list, a second request fetches that user's own rank and appends a row
 * for it. Tapping a row opens FriendlyActivity for that user.
 */
package main.opalyer.business.gamedetail.flowerrank.flower;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.business.gamedetail.flowerrank.flower.adapter.FlowerRankAdapter;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.business.gamedetail.flowerrank.flower.mvp.FRankPresenter;
import main.opalyer.business.gamedetail.flowerrank.flower.mvp.IFRankView;
import main.opalyer.rbrs.utils.SizeUtils;

public class FlowerRankPager extends BaseV4Fragment implements IFRankView
{


    LinearLayout        mFaultTolerantLayout;
    private RecyclerView        mRecyclerView;

    TextView            mTvFaultTolerant;
    LinearLayout        mLoadingView;
    Material1ProgressBar mLoadingProgress;
    TextView             mLoadingText;

    private FlowerRankAdapter mAdapter;

    /**
     * Starts empty and is handed to the adapter by reference; setBeanList later points the adapter
     * at the list delivered by the presenter instead of this one.
     */
    private List<FlowerRankBean> mBeanList = new ArrayList<>();

    /**
     * Its type must be set through setIndex before createFragment runs, because initParameter and
     * initAdapter both read getType().
     */
    private FRankPresenter mRankPresenter = new FRankPresenter();


    private int gindex;

    private int uid;

    /**
     * Number of fresh flowers the user sent to this game, read from cache only for type 2; it
     * stays 0 otherwise, and a value of 0 keeps onGetFlowerRankData from requesting the user's own
     * rank.
     */
    private int sendFlower;


    @Override
    protected void createFragment(LayoutInflater inflater)
    {
        mainView = inflater.inflate(R.layout.fragment_flower_rank, null);

        // The order matters: initAdapter needs mRecyclerView from initView and
        // sendFlower-independent presenter type, initListener needs the adapter to exist, and
        // loading starts only once the views can show the result.
        initView();

        initParameter();

        initAdapter();

        initListener();

        loadRankData();
    }

    private void initParameter()
    {
        Bundle bundle = getArguments();
        if (bundle!=null)
        {
            // Missing keys fall back to 0, and without any arguments both fields keep their
            // default of 0.
            uid=bundle.getInt("uid", 0);
            gindex=bundle.getInt("gindex",0);
        }

        if (mRankPresenter.getType() == 2)
        {
            SendFlowerByMeBean sendFlowerByMeBean=new SendFlowerByMeBean();
            // A false result from ReadCache leaves sendFlower at 0.
            if (sendFlowerByMeBean.ReadCache(gindex))
            {
                sendFlower=sendFlowerByMeBean.freshFlowerNum;
            }
        }

    }

    private void initListener()
    {
        mAdapter.setRankClickEvent(new FlowerRankAdapter.RankClickEvent()
        {
            @Override
            public void itemClick(String uid, String userName)
            {
                goToFriendly(uid, userName);
            }
        });
    }

    private void initAdapter()
    {
        mAdapter = new FlowerRankAdapter(mBeanList, mActivity, mRankPresenter.getType());
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mActivity));
        MyItemDecoration myItemDecoration =
                new MyItemDecoration(1);
        // Opaque light grey divider, one dp thick after the dp-to-pixel conversion.
        myItemDecoration.setColor(Color.argb(0xFF, 0xF5, 0xF5, 0xF5));
        myItemDecoration.setSize(SizeUtils.dp2px(getContext(),1));
        mRecyclerView.addItemDecoration(myItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView()
    {
        mRecyclerView=(RecyclerView)mainView.findViewById(R.id.flower_rank_recycler);
        mTvFaultTolerant=(TextView)mainView.findViewById(R.id.tv_fault_tolerant);
        mFaultTolerantLayout=(LinearLayout)mainView.findViewById(R.id.fault_tolerant_layout);
        mLoadingView=(LinearLayout)mainView.findViewById(R.id.loading_view);
        mLoadingProgress=(Material1ProgressBar)mainView.findViewById(R.id.loading_progress);
        mLoadingText=(TextView)mainView.findViewById(R.id.loading_text);
    }

    private FlowerRankBean getOwnrank(int ownrank)
    {
        // TextUtils.isEmpty treats null as empty, so a null or empty nickname falls back to the
        // login user name.
        String NickName = !TextUtils.isEmpty(MyApplication.userData.login.nickName) ? MyApplication.userData.login.nickName : MyApplication.userData.login.userName;
        FlowerRankBean rankBean =
                new FlowerRankBean(MyApplication.userData.login.uid, sendFlower, NickName);
        // The adapter shows this number instead of the row position, so the appended row carries
        // the server rank, e.g. 57, rather than its list index plus one.
        rankBean.setNumber(ownrank);
        return rankBean;
    }


    @Override
    protected void getData()
    {

    }



    @Override
    public void loadRankData()
    {
        mRankPresenter.getRankData(gindex, uid);
    }

    @Override
    public void onGetFlowerRankData(List<FlowerRankBean> flowerRankBeanList)
    {

        // Both branches hide the loading view first; that also sets the fault layout to GONE,
        // which loadFaultPage requires before it shows a message.
        if (flowerRankBeanList.isEmpty())
        {
            hideLoadingView();
            loadFaultPage(0);
        } else
        {
            hideLoadingView();
            mAdapter.setBeanList(flowerRankBeanList);
            mAdapter.notifyDataSetChanged();
            // All four conditions must hold: flowers sent, user absent from the list, logged in,
            // and type 2; otherwise the list is shown exactly as returned.
            if (sendFlower > 0
                    && !isHaveOwn(flowerRankBeanList)
                    && MyApplication.userData.login.isLogin && mRankPresenter.getType() == 2)
            {
                mRankPresenter.getOwnRank(gindex);
            }
        }

    }

    @Override
    public void onGetOwnRank(int ownRank)
    {
        // The built row goes to the end of the adapter's list, below the ranked users.
        FlowerRankBean bean=getOwnrank(ownRank);
        mAdapter.addRankData(bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingDialog()
    {

    }

    @Override
    public void cancelLoadingDialog()
    {

    }

    /**
     * 显示错误提示
     */
    @Override
    public void showMsg(final String str){
        // Failure path: show the message as a toast, then replace the loading view with the
        // no-network fault page.
        OrgToast.show(mActivity, str);
        hideLoadingView();
        loadFaultPage(1);
    }

    /** 隐藏加载页 */
    private void hideLoadingView()
    {
        if(mLoadingView !=null&& mLoadingView.getVisibility()==View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
        if(mFaultTolerantLayout!=null&&mFaultTolerantLayout.getVisibility()==View.VISIBLE){
            mFaultTolerantLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载容错页
     * @param type
     *            0：没有更多数据
     *            1：没有网络
     */
    private void loadFaultPage(int type)
    {
        // Acts only while the layout is GONE; a type other than 0 or 1 shows the layout with its
        // text left unchanged.
        if (mFaultTolerantLayout !=null&& mFaultTolerantLayout.getVisibility()==View.GONE) {
            mFaultTolerantLayout.setVisibility(View.VISIBLE);
            switch (type) {
                case 0:
                    mTvFaultTolerant.setText(OrgUtils.getString(R.string.no_more_data));
                    break;
                case 1:
                    mTvFaultTolerant.setText(OrgUtils.getString(R.string.no_net));
                    break;
            }
        }
    }

    private void goToFriendly(String uid, String userName)
    {
        Intent intent=new Intent(mActivity, FriendlyActivity.class);
        // Both extras are Strings taken straight from the tapped row's bean.
        intent.putExtra("uid", uid);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    @Override
    public BaseV4Fragment setIndex(int type, String title)
    {
        // Must run before the fragment is created; it is the only place the presenter receives its
        // type and this view.
        mRankPresenter.setType(type);
        mRankPresenter.attachView(this);
        return super.setIndex(type, title);
    }

    private boolean isHaveOwn(List<FlowerRankBean> flowerRankBeanList)
    {
        boolean isHaveOwn = false;
        for (int i = 0; i < flowerRankBeanList.size(); i++)
        {
            // Compares the signed-in uid against each row's uid; an empty list returns false.
            if (MyApplication.userData.login.uid.equals(flowerRankBeanList.get(i).uid)) {
                isHaveOwn = true;
                break;
            }
        }
        return isHaveOwn;
    }
}
