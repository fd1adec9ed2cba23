/*
 * Shows one user's joined works as a paged list with favoriting and a jump to each game's detail
 * page. createFragment reads the "uid" argument and attaches the presenter. getData builds the
 * adapter and installs its callback. Paging is driven from the adapter: each time its loading row
 * binds, loadingMore keeps that row's views and, unless a request is pending or the end was
 * reached, asks JoinWorkPresenter for page `pager`. The reply arrives in onGetJoinWorkData, which
 * appends the items and advances `pager`, or marks the end. Favorite clicks toggle through
 * FavGameUtils behind a progress dialog, and the list then refreshes.
 */
package main.opalyer.business.friendly.joinwork;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.joinwork.adapter.JoinWorkAdapter;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;
import main.opalyer.business.friendly.joinwork.data.JoinWorkList;
import main.opalyer.business.friendly.joinwork.mvp.IJoinWorkView;
import main.opalyer.business.friendly.joinwork.mvp.JoinWorkPresenter;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;
import main.opalyer.business.operate.collectgame.CollectFinishEvent;
import main.opalyer.business.operate.collectgame.FavGameUtils;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

public class JoinWorkPager extends BaseV4FragmentCanDestroy implements IJoinWorkView
{
    private RecyclerView mJWRv;
    private String userUid;
    private JoinWorkPresenter mJoinWorkPresenter;
    private JoinWorkAdapter mWorkAdapter;
    /**
     * Page number sent with the next request. It starts at 1 and rises only after a non-empty
     * page, so the first request asks for 1 and a non-empty reply makes the next one ask for 2.
     */
    private int pager = 1;

    /**
     * Set from the adapter's loading row in loadingMore. Requests are only made from there, so
     * these are set before onGetJoinWorkData uses them.
     */
    private ProgressBar mLoadBar;
    private TextView mTvLoading;
    /**
     * Reaches NOMRE_DATA after an empty page comes back, and nothing here resets it, so paging
     * stops for good.
     */
    private int status = 0;// 0加载中，停止加载
    private boolean isLoading = false;// 当前是否在请求数据;
    private final int NOMRE_DATA = 1;
    /**
     * Created on the first favorite click, through setOperate.
     */
    private MyProgressDialog favPrompt;

    public JoinWorkPager()
    {
        // Built in the constructor, so it already exists when createFragment attaches this view.
        mJoinWorkPresenter = new JoinWorkPresenter();
    }

    @Override
    protected void createFragment(LayoutInflater inflater)
    {
        mainView = inflater.inflate(R.layout.fragment_join_work_pager, null);
        this.mJWRv = (RecyclerView) mainView.findViewById(R.id.join_work_recyclerview);
        // Attaches the view before any request can be made, so replies have somewhere to go.
        mJoinWorkPresenter.attachView(this);
        // The fragment must be created with arguments holding "uid", because getArguments() is
        // dereferenced here.
        userUid = getArguments().getString("uid");
    }


    @Override
    protected void getData()
    {
        // setAdapter must run first, because setListener returns early while mWorkAdapter is null.
        setAdapter();
        setListener();
    }

    @Override
    protected void destroy()
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mJoinWorkPresenter != null)
        {
            // Detaches the view so that later replies are no longer delivered to this destroyed
            // fragment.
            mJoinWorkPresenter.detachView();
        }
    }


    private void requestResult()
    {
        if (mJoinWorkPresenter != null)
        {
            // Requests the page held in `pager` for this user. The result comes back through
            // onGetJoinWorkData.
            mJoinWorkPresenter.getJoinWorkData(userUid, pager);
        }

    }

    private void setAdapter()
    {
        mJWRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // Draws a 1 dp divider in colour color_ebecee between rows.
        MyItemDecoration decoration = new MyItemDecoration(1);
        decoration.setColor(OrgUtils.getColor(R.color.color_ebecee));
        decoration.setSize(SizeUtils.dp2px(getContext(), 1.0F));
        mJWRv.addItemDecoration(decoration);
        mWorkAdapter = new JoinWorkAdapter(getContext());
        mJWRv.setAdapter(mWorkAdapter);
    }


    private void setListener()
    {
        if (mWorkAdapter == null)
        {
            return;
        }
        mWorkAdapter.setJoinWorkCallBack(new JoinWorkAdapter.JoinWorkCallBack()
        {
            @Override
            public void loadingMore(ProgressBar mPbLoadingData, TextView mTVLoadingMsg)
            {
                mLoadBar = mPbLoadingData;
                mTvLoading = mTVLoadingMsg;
                // Once the end is reached, each rebind of the loading row just shows the
                // completion text and makes no request.
                if (status == NOMRE_DATA)
                {
                    mLoadBar.setVisibility(View.GONE);
                    mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading_complete));
                } else
                {
                    // The loading row can bind again while a request is pending, and this flag
                    // stops duplicate requests for the same page.
                    if (!isLoading)
                    {
                        isLoading = true;
                        //显示loading视图
                        mLoadBar.setVisibility(View.VISIBLE);
                        mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading));
                        //加载更多
                        requestResult();
                    }
                }
            }

            @Override
            public void collectGames(JoinWorkList joinWorkList)
            {
                if (favPrompt == null)
                {
                    setOperate();
                }
                if (MyApplication.userData.login.isLogin)
                {
                    // The click toggles the favorite. If gindex is not yet in the user's FavGame
                    // set, this adds it; otherwise it removes it.
                    boolean shouldFav = !MyApplication.userData.login.FavGame.contains(joinWorkList.gindex);
                    favPrompt.show();
                    CollectFinishEvent collectFinishEvent = new CollectFinishEvent()
                    {
                        @Override
                        public void onGetCollcetKode(int code, boolean isFav)
                        {
                            changeFavStatus(code, isFav);
                        }
                    };
                    // Sends the toggle and registers the finish event, which hides the dialog and
                    // refreshes the rows through changeFavStatus.
                    FavGameUtils.getInstance()
                            .collectGame(shouldFav, joinWorkList)
                            .setFinishEvent(collectFinishEvent);
                } else
                {
                    // Users who are not logged in get a toast and no request.
                    OrgToast.show(getActivity(), OrgUtils.getString(getActivity(), R.string.firendly_login_can_fav));
                }
            }

            @Override
            public void jumpToSynopsis(String gindex, String gName)
            {
                jumpSynopsis(gindex, gName);
            }
        });

    }

    private void setOperate()
    {
        favPrompt = new MyProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        favPrompt.setMessage(OrgUtils.getString(getActivity(), R.string.firendly_operate));
    }


    @Override
    public void showMsg(String msg)
    {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void showLoadingDialog()
    {

    }

    @Override
    public void cancelLoadingDialog()
    {

    }

    @Override
    public void onGetJoinWorkData(JoinWorkBean workBean)
    {
        List<JoinWorkList> joinWorkLists = workBean.getGames();
        // A null games list is ignored, with no change to paging state.
        if (joinWorkLists == null)
        {
            return;
        }
        if (joinWorkLists.isEmpty())
        {
            // An empty page means the end of the list: status blocks further requests, and the
            // loading row shows the completion text.
            status = NOMRE_DATA;
            mLoadBar.setVisibility(View.GONE);
            mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading_complete));
        } else
        {
            // Advances the page and clears isLoading before appending, so the next bind of the
            // loading row can request the following page.
            pager++;
            isLoading = false;
            mWorkAdapter.setWorkLists(joinWorkLists);
        }
    }


    @Override
    public void activeTrackViewScreen()
    {
        // Called first so fragmentProperties exists and holds the title and uid before the screen
        // name is added.
        getTrackProperties();
        try
        {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties()
    {
        // Created on first use, then filled with the page title and the uid as view_key and
        // view_value.
        if (fragmentProperties == null) fragmentProperties = new JSONObject();
        try
        {
            fragmentProperties
                    .put("$title", getPageTitle())
                    .put("view_key", "uid")
                    .put("view_value", userUid);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getPageTitle()
    {
        // Joins the activity title and orgPageName with a hyphen. For example, "Profile" and
        // "Works" give "Profile-Works".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }

    private void changeFavStatus(int code, boolean isFav)
    {
        // Hides the dialog on every result. A success toast appears only when code is 1, and its
        // text depends on isFav.
        favPrompt.cancel();
        if (code == 1)
        {
            if (isFav)
            {
                OrgToast.show(getActivity(), getString(R.string.firendly_fav_success));
            } else
            {
                OrgToast.show(getActivity(), getString(R.string.firendly_cancel_fav_success));
            }
        }
        if (mWorkAdapter != null)
        {
            // Rebinds all rows, so each collect icon re-reads FavGame and shows the new state.
            mWorkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 前往简介页面
     */
    private void jumpSynopsis(String gindex, String gName)
    {
        // Opens DetailRevisionNewPager, passing the game index and name as the "gindex" and
        // "gName" extras.
        Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gName);
        startActivity(intent);
    }

}
