/*
 * Shows a game's recent visitors and lets the user follow or unfollow them from the list.
 * createFragment attaches a VisitorPresenter to this view, builds the adapter over the shared
 * mList and then asks for the visitors of the game index passed as "gindex". The presenter answers
 * through the IVisitorView callbacks: visitor data is merged with the current user and laid out in
 * date rows, and then attention states are requested. Follow taps and trips to FriendlyActivity
 * both record the item index in mPosition. changeAt later rewrites that item's typeAttention from
 * the status code held in mAtStatus.
 */
package main.opalyer.business.gamedetail.flowerrank.visitor;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.gamedetail.flowerrank.visitor.adapter.VisitorAdapter;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;
import main.opalyer.business.gamedetail.flowerrank.visitor.mvp.IVisitorView;
import main.opalyer.business.gamedetail.flowerrank.visitor.mvp.VisitorPresenter;
import main.opalyer.rbrs.utils.SizeUtils;

public class RecentFragment extends BaseV4Fragment implements IVisitorView{

    private VisitorPresenter       mPresenter;
    private RecyclerView           mRecyclerView;
    TextView                       mTvFaultTolerant;
    LinearLayout                  mFaultTolerantLayout;
    private VisitorAdapter         mAdapter;
    private MyProgressDialog       mAtDialog;

    private LinearLayout           mLoadingView;
    private Material1ProgressBar   mProgressBar;
    private TextView               mTextView;

    /**
     * Game index read from the "gindex" argument; it stays 0 when no arguments were supplied. It
     * is sent to the presenter and also stamped into the merged current-user entry.
     */
    private int                    gindex;
    /**
     * Last attention status code, taken from the presenter or from FriendlyActivity's result;
     * changeAt maps 11 to followed and 22 to not followed.
     */
    private int                    mAtStatus;
    /**
     * Index into the flat visitor list, not the row, of the last follow tap or profile visit. Both
     * flows share this one slot, so whichever ran last decides which item changeAt updates.
     */
    private int                    mPosition;
    /**
     * The same list instance the adapter holds, so appends made through setList are seen both here
     * and through getDatas.
     */
    private List<VisitorBean> mList = new ArrayList<>();

    @Override
    protected void getData() {

    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_game_recent_visitor,null);
        Bundle b = getArguments();
        if(b!=null){
            gindex = b.getInt("gindex");
        }

        // Order matters: the listener needs mAdapter, the adapter needs the views, and laodData
        // comes last so the presenter callbacks find everything already built.
        initialPresenter();
        initialDialog();
        initialView();
        initialAdapter();
        initialListener();
        laodData();
    }

    private void initialPresenter() {
        mPresenter = new VisitorPresenter();
        mPresenter.attachView(this);
    }

    private void initialDialog() {
        mAtDialog = new MyProgressDialog(mActivity, R.style.App_Progress_dialog_Theme);
        mAtDialog.setMessage(OrgUtils.getString(R.string.operating));
    }

    private void initialView() {
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.visitor_recyclerview);
        mTvFaultTolerant = (TextView) mainView.findViewById(R.id.tv_fault_tolerant);
        mFaultTolerantLayout = (LinearLayout) mainView.findViewById(R.id.fault_tolerant_layout);

        mLoadingView = (LinearLayout)mainView.findViewById(R.id.loading_view);
        mProgressBar = (Material1ProgressBar)mainView.findViewById(R.id.loading_progress);
        mTextView = (TextView)mainView.findViewById(R.id.loading_text);

    }

    private void initialAdapter(){
        MyItemDecoration myItemDecoration = new MyItemDecoration(1);
        myItemDecoration.setColor(Color.argb(0xff,0xf5,0xf5,0xf5));
        myItemDecoration.setSize(SizeUtils.dp2px(mActivity,1));
        mRecyclerView.addItemDecoration(myItemDecoration);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mActivity));
        mAdapter = new VisitorAdapter(mList, mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initialListener(){
        mAdapter.setVisitorCallBcak(new VisitorAdapter.VisitorCallBcak() {
            @Override
            public void addAttention(final int position,int type, String userId) {
                TCAgentData.onEvent(getActivity(),"最近访客-关注");
                // Non-numeric ids are dropped before anything changes, because the id is parsed to
                // an int below.
                if (!SynopsisUtils.isChangeNmber(userId)) {
                    return;
                }

                // position is a flat-list index passed by VisitorAdapter; it is stored so that
                // onAddAttention knows which item to update.
                if (position < mAdapter.getDatas().size()) {
                    mPosition = position;
                    int targetUserId = 0;
                    if (SynopsisUtils.isChangeNmber(userId)) {
                        targetUserId = Integer.parseInt(userId);
                        // The dialog stays open until onAddAttention cancels it.
                        if (mAtDialog == null) {
                            initialDialog();
                        }
                        mAtDialog.show();
                        // type is 1 when the button showed the not-followed text and 0 when it
                        // showed the followed text.
                        mPresenter.getPayAttention(targetUserId, type);
                    }
                }

            }

            @Override
            public void startToFriendly(String userId,int position,String userName) {
                // Stored so that the status returned by FriendlyActivity in onActivityResult is
                // applied to this item.
                mPosition=position;
                openFriendly(userId,userName);
            }
        });
    }

    private void openFriendly(String userId, String userName) {
        Intent intent = new Intent(mActivity, FriendlyActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("userName",userName);

        // 291 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 291);
    }

    private void laodData(){
        mPresenter.getVisitorData(gindex);
    }

    @Override
    public void onGetVisitorData(List<VisitorBean> mList) {

        mLoadingView.setVisibility(View.GONE);
        // getFormatVisitor moves the current user to the front, and setList appends to the
        // adapter's list instead of replacing it. initDatas must follow to recompute the date
        // rows.
        mAdapter.setList(VisitorUtils.getFormatVisitor(mList, gindex));
        mAdapter.initDatas();

        // Called with the same list object that was merged, so the request includes the current
        // user's entry.
        mPresenter.getVisitorStatus(mList);
    }

    @Override
    public void onGetVisitorDataFail(String message) {
        hideLoadingView();
        showFaultPage();
    }

    @Override
    public void onGetVisitorAt(int result) {
        // Any positive result just redraws the rows; zero or a negative value shows the network
        // error toast.
        if(result > 0){
            mAdapter.notifyDataSetChanged();
        }else{
            OrgToast.show(mActivity,OrgUtils.getString(R.string.network_abnormal));
        }
    }

    @Override
    public void onAddAttention(int result) {
        // -999 marks failure. Any other value is taken as the new status, and changeAt shows a
        // success toast only for 11 or 22. The dialog is closed in both cases.
        if(result != -999){
            mAtStatus = result;
            changeAt(mPosition,true);
        }else{
            OrgToast.show(mActivity, OrgUtils.getString(R.string.network_abnormal));
        }
        if (mAtDialog != null && mAtDialog.isShowing()) {
            mAtDialog.cancel();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String message) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 with data from the profile screen is used. A numeric "status"
        // extra updates the remembered item without a toast.
        if (resultCode == 1) {
            if (requestCode == 291&& data != null) {

                String attention = data.getStringExtra("status");
                if (SynopsisUtils.isChangeNmber(attention)) {
                    mAtStatus = Integer.parseInt(attention);
                    changeAt(mPosition,false);
                }
            }
        }
    }

    /**
     * flag true shows a toast, as after a direct button tap; false applies the change silently, as
     * on return from the profile. Codes other than 11 and 22 leave the item unchanged but still
     * redraw. Example: mAtStatus 22 sets typeAttention to "101", which getAtTypeStr renders as the
     * not-followed button.
     */
    private void changeAt(int position,boolean flag){
        if (mAtStatus == 11) {
            if(flag){
                OrgToast.show(mActivity, OrgUtils.getString(mActivity, R.string.flower_rank_add_attention_success));
            }
            mAdapter.getDatas().get(position).typeAttention = "1";
        } else if (mAtStatus == 22) {
            if(flag){
                OrgToast.show(mActivity, OrgUtils.getString(mActivity, R.string.flower_rank_cancel_attention_success));
            }
            mAdapter.getDatas().get(position).typeAttention = "101";
        }
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detaches this view from the presenter when the view hierarchy is destroyed.
            mPresenter.detachView();
        }

    }

    private void hideLoadingView(){
        if(mLoadingView != null){
            if(mLoadingView.getVisibility() == View.VISIBLE){
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Shows the no-network text only when the error layout is currently hidden, so repeated
     * failures set it once.
     */
    private void showFaultPage() {
        if (mFaultTolerantLayout != null) {
            if (mFaultTolerantLayout.getVisibility() == View.GONE) {
                mFaultTolerantLayout.setVisibility(View.VISIBLE);
                mTvFaultTolerant.setText(OrgUtils.getString(R.string.no_net));
            }
        }

    }
}
