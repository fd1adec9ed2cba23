/*
 * Shows one of two paged user lists in a swipe-refreshable RecyclerView, picked by index: 1 shows
 * the focus-on list (FocusData follow entries) and 2 shows the follow-me list (FollowMeData fans).
 * PresenterFocusOn results come back through the on...Sucess callbacks. Each one clears the list
 * when page is 1, appends the new rows, stores the server total in count, sets the adapter's
 * footer status and then advances page. Row actions from FocusOnAdapter (open profile, follow
 * back, unfollow, load more) go out through the presenter. Their results come back to callbacks
 * that change a row's relation or remove the row, and report the change to the host activity
 * through FocusOnFragmentCallBack. index must be set through setIndex, or restored from saved
 * state, before the views and presenter are built, because nearly every step branches on it.
 */
package main.opalyer.business.myconcern.myconcencernedpeople;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusConstant;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FollowMeData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.RelationShipData;
import main.opalyer.business.myconcern.myconcencernedpeople.mvpfocuson.IViewFocusOn;
import main.opalyer.business.myconcern.myconcencernedpeople.mvpfocuson.PresenterFocusOn;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * The host activity must implement FocusOnFragmentCallBack. The fragment is also the presenter's
 * view, the refresh listener and the adapter's click handler.
 */
public class ConcernWithPeople
        extends BaseV4Fragment
        implements IViewFocusOn,
        SwipeRefreshLayout.OnRefreshListener,
        FocusOnAdapter.FocusClicKEvent
{

    /**
     * Built once in initAdapter. The callbacks hand it the same list instance again and then call
     * notifyDataSetChanged.
     */
    private FocusOnAdapter mAdapter;


    public ProgressDialog progressDialog;
    public FollowMeData followMeData = new FollowMeData();

    /**
     * Taken from the host activity in onAttach. It is told through isChanged when a row's
     * relationship changes.
     */
    private FocusOnFragmentCallBack               mCallBack;
    private PresenterFocusOn                      mPresenter;
    private SwipeRefreshLayout                    refreshLayout;
    private RecyclerView                          recyclerView;
    /**
     * Backing list for index 2. It is kept as one instance and cleared and refilled in place.
     */
    private List<FollowMeData.FansBean>           datasFollowMe = new ArrayList<>();
    public  FocusData                             focusdata     = new FocusData();
    /**
     * Backing list for index 1. It is handled the same way as datasFollowMe, and removals in
     * onDeletFocusSucess change it in place.
     */
    private List<FocusData.FollowBean>            datasFocusOn  = new ArrayList<>();
    private LayoutInflater                        inflater;
    private View                                  myFollowLoading;

    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh and initData, and is
     * incremented only after a successful load, so a failed request leaves the same page to ask
     * for again.
     */
    private int page        = 1;
    /**
     * Server-reported total for the current list. The list size is compared with it to decide
     * whether more pages exist, and a removal in onDeletFocusSucess lowers it by one.
     */
    private int count       = 0;
    /**
     * Row opened in FriendlyActivity, or -1 when none is pending. onActivityResult reads it and
     * resets it.
     */
    public int  choosePos   = -1;
    /**
     * Counts rows removed from the focus-on list after a successful unfollow.
     */
    public int  deleteCount = 0;
    /**
     * Read by onRefresh and loadMore to skip a request, and set by onRefresh before it requests.
     */
    public boolean isLoading = false;


    /**
     * Needs mainView to be inflated first. Binds the loading overlay, which starts visible, the
     * refresh layout with this fragment as its listener, and a vertical list with 1 dp dividers.
     */
    private void findView()
    {
        myFollowLoading = mainView.findViewById(R.id.my_follow_loading);
        myFollowLoading.setVisibility(View.VISIBLE);

        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.focusfragment_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.focusfragment_list);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        MyItemDecoration itemDecoration = new MyItemDecoration(1);
        itemDecoration.setColor(getActivity().getResources().getColor(R.color.color_ebecee));
        itemDecoration.setSize(SizeUtils.dp2px(getActivity(), 1.0F));
        recyclerView.addItemDecoration(itemDecoration);
    }


    /**
     * Needs recyclerView from findView. Only index 1 or 2 gives the adapter a list, so any other
     * index leaves it without data. page and count are passed at their current values, so later
     * totals reach the adapter through setCount.
     */
    private void initAdapter()
    {
        mAdapter = new FocusOnAdapter(getContext(), mPresenter, page, count, this, index);

        if (index == 1)
        {
            mAdapter.setFocusData(datasFocusOn);
        }
        else if (index == 2)
        {
            mAdapter.setFollowMeData(datasFollowMe);
        }
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Takes the first progress bar with this id anywhere in mainView.
     */
    private void initLoading()
    {
        ProgressBar downLoadPd = (ProgressBar) mainView.findViewById(R.id.org_girl_loading__progressbar);
        Drawable    drawable   = ContextCompat.getDrawable(getActivity(), R.drawable.org_girl_loading);
        downLoadPd.setIndeterminateDrawable(drawable);
    }

    /**
     * Must run after findView, because myFollowLoading is assigned there. It searches only inside
     * the overlay for the progress bar.
     */
    private void initLoadingPd()
    {
        ProgressBar downLoadPd = (ProgressBar) myFollowLoading.findViewById(R.id.org_girl_loading__progressbar);
        Drawable    drawable   = getResources().getDrawable(R.drawable.org_girl_loading);
        downLoadPd.setIndeterminateDrawable(drawable);
    }

    /**
     * The fragment is attached as the presenter's view before the first request. The first page is
     * fetched with both flags true, while refresh and load-more pass false.
     */
    private void initPresent()
    {
        mPresenter = new PresenterFocusOn();
        mPresenter.attachView(this);
        if (index == 1)
        {
            mPresenter.getFocusonData(page, true, true);
        }
        else
            if (index == 2)
            {
                mPresenter.getFollowMeData(page, true, true);
            }
    }

    @Override
    public void showLoadingDialog()
    {
        // The null check covers calls that arrive before initProgressDialog has run.
        if (progressDialog != null)
        {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog()
    {
        if (progressDialog != null)
        {
            progressDialog.cancel();
        }
    }

    /**
     * Back presses and outside touches cannot close this dialog; only cancelLoadingDialog does.
     */
    private void initProgressDialog()
    {
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.loading_text));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Order matters: findView must run before initLoadingPd and initAdapter, which use
     * myFollowLoading and recyclerView.
     */
    @Override
    protected void createFragment(LayoutInflater inflater)
    {
        mainView = inflater.inflate(R.layout.fragment_focuslist_main, null);

        initLoading();
        findView();
        initLoadingPd();
        initAdapter();
        initProgressDialog();
    }

    @Override
    protected void getData()
    {
        initPresent();
    }

    /**
     * Ignored while isLoading is set or before getData has created the presenter. Setting page to
     * 1 makes the success callback clear the list before adding, so a pull replaces the content
     * instead of appending to it.
     */
    @Override
    public void onRefresh()
    {
        if (mPresenter == null || isLoading)
        {
            return;
        }
        page = 1;
        isLoading = true;
        if (index == 1)
        {
            mPresenter.getFocusonData(page, false, false);
        }
        else
            if (index == 2)
            {
                mPresenter.getFollowMeData(page, false, false);
            }
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FocusOnFragmentCallBack.
        mCallBack = (FocusOnFragmentCallBack) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restores the mode saved in onSaveInstanceState, so a recreated fragment branches the
        // same way.
        if (savedInstanceState != null)
        {
            index = savedInstanceState.getInt("index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Reloads page 1 with the first-load flags. It does nothing until getData has created the
     * presenter.
     */
    @Override
    public void initData()
    {
        page = 1;
        if (mPresenter != null)
        {
            if (index == 1)
            {
                mPresenter.getFocusonData(page, true, true);
            }
            else
                if (index == 2)
                {
                    mPresenter.getFollowMeData(page, true, true);
                }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The presenter exists only after getData, so detach is skipped if getData never ran.
        if (mPresenter != null)
        {
            mPresenter.detachView();
        }
    }

    @Override
    public void showMsg(String msg)
    {
        // Closes any open loading dialog before the toast appears.
        cancelLoadingDialog();
        OrgToast.show(getActivity(), msg);
    }


    /**
     * Example: count is 25 and the first page brings 20 rows, so 20 < 25 gives LOAD_MORE and page
     * becomes 2. The next page brings 5 rows, so 25 >= 25 gives LOAD_BUTTOM and page becomes 3.
     */
    @Override
    public void onGetDataSucess(FocusData data, boolean isFirstLoad)
    {
        cancelLoadingDialog();

        // page still holds the number of the page just loaded; it is advanced only at the end.
        if (page == 1)
        {
            datasFocusOn.clear();
        }

        // A null follow list adds nothing and keeps the rows already held.
        if (data.getFollow() != null)
        {
            datasFocusOn.addAll(data.getFollow());
        }
        count = data.getCount();

        if (mAdapter != null)
        {
            mAdapter.setCount(count);

            // Using >= rather than == keeps the footer at LOAD_BUTTOM even if the list grows past
            // count.
            if (datasFocusOn.size() >= count)
            {
                mAdapter.changeLastStatus(FocusConstant.LOAD_BUTTOM);

            }
            else
            {
                mAdapter.changeLastStatus(FocusConstant.LOAD_MORE);

            }

            mAdapter.setFocusData(datasFocusOn);
            mAdapter.notifyDataSetChanged();
        }

        if (refreshLayout != null)
        {
            // Re-enables pull-to-refresh and stops its spinner after both refresh and load-more
            // results.
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }

        // Advanced after every success, including a refresh that had reset it to 1.
        page++;

        // The overlay is hidden only for first-load results; later loads never show it.
        if (isFirstLoad && myFollowLoading != null)
        {
            myFollowLoading.setVisibility(View.GONE);
        }
    }

    /**
     * A failed first load only hides the overlay, while later failures show the network error
     * toast. page is not advanced, so the next attempt asks for the same page.
     */
    @Override
    public void onGetDataFail(boolean isFirstLoad)
    {
        cancelLoadingDialog();

        if (isFirstLoad)
        {
            if (myFollowLoading != null)
            {
                myFollowLoading.setVisibility(View.GONE);
            }
        }
        else
        {
            showMsg(OrgUtils.getString(R.string.net_error));
        }

        if (refreshLayout != null)
        {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Same flow as onGetDataSucess, for the follow-me list. Here the overlay is hidden before the
     * adapter is updated.
     */
    @Override
    public void onGetFollowMEDataSucess(FollowMeData data, boolean isFirstLoad)
    {
        cancelLoadingDialog();

        if (page == 1)
        {
            datasFollowMe.clear();
        }
        if (data.getFans() != null)
        {
            datasFollowMe.addAll(data.getFans());
        }
        count = data.getCount();

        if (isFirstLoad && myFollowLoading != null)
        {
            myFollowLoading.setVisibility(View.GONE);
        }

        if (mAdapter != null)
        {
            mAdapter.setCount(count);
            if (datasFollowMe.size() >= count)
            {
                mAdapter.changeLastStatus(FocusConstant.LOAD_BUTTOM);

            }
            else
            {
                mAdapter.changeLastStatus(FocusConstant.LOAD_MORE);
            }
            mAdapter.setFollowMeData(datasFollowMe);
            mAdapter.notifyDataSetChanged();
        }
        if (refreshLayout != null)
        {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }

        page++;

    }

    /**
     * Mirrors onGetDataFail for the follow-me list.
     */
    @Override
    public void onGetFollowMEDataFail(boolean isFirstLoad)
    {
        cancelLoadingDialog();
        if (isFirstLoad)
        {
            if (myFollowLoading != null)
            {
                myFollowLoading.setVisibility(View.GONE);
            }
        }
        else
        {
            showMsg(OrgUtils.getString(R.string.net_error));
        }

        if (refreshLayout != null)
        {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Also called from onGetRelationshipSucess. A position outside the list is ignored, but the
     * dialog is still closed.
     */
    @Override
    public void onAddFollowMeSucess(int position)
    {
        cancelLoadingDialog();
        if (datasFollowMe.size() > position)
        {
            datasFollowMe.get(position).setRelation(4);
            mCallBack.isChanged();

            if (mAdapter != null)
            {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAddFollowMeFail()
    {
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(R.string.net_error));
    }

    /**
     * Also called from onGetRelationshipSucess. In mode 1 the row is removed and count is lowered,
     * so the size-to-count footer check stays in line. In mode 2 the row stays in the list and
     * only its relation changes.
     */
    @Override
    public void onDeletFocusSucess(int position)
    {
        if (index == 1)
        {
            cancelLoadingDialog();
            if (datasFocusOn.size() > position)
            {
                // The host is told only when the removed row had relation 4.
                if (datasFocusOn.get(position)
                        .getRelation() == 4)
                {
                    mCallBack.isChanged();
                }
                datasFocusOn.remove(position);
                // The count > 0 check stops the total from going below zero. For example, count 25
                // becomes 24 and deleteCount goes up by one.
                if (count > 0)
                {
                    deleteCount++;
                    count--;
                }
                if (mAdapter != null)
                {
                    mAdapter.setCount(count);
                    mAdapter.setFocusData(datasFocusOn);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        else
            if (index == 2)
            {
                cancelLoadingDialog();
                if (datasFollowMe.size() > position)
                {
                    datasFollowMe.get(position)
                            .setRelation(101);

                    mCallBack.isChanged();

                    if (mAdapter != null)
                    {
                        mAdapter.setFollowMeData(datasFollowMe);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
    }

    @Override
    public void onDeletFocusFail()
    {
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(R.string.net_error));
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the fragment is recreated.
        outState.putInt("index", index);
    }

    /**
     * Must be called before createFragment and getData, because both branch on index.
     */
    @Override
    public BaseV4Fragment setIndex(int index, String title)
    {
        this.index = index;
        return super.setIndex(index, title);
    }

    /**
     * Updates the row opened in FriendlyActivity to match its current relationship. In mode 1, a
     * row that is no longer focused is removed. In mode 2, a row with relation 4 that is no longer
     * focused goes through the delete path, and any other row that is now focused goes through the
     * add path. All other combinations leave the row unchanged.
     */
    @Override
    public void onGetRelationshipSucess(RelationShipData data, int oldPosition)
    {

        if (index == 1)
        {
            if (datasFocusOn.size() > oldPosition)
            {
                if (FocusConstant.isFocusOn(data))
                {

                }
                else
                {
                    onDeletFocusSucess(oldPosition);
                }
            }
        }
        else
            if (index == 2)
            {
                if (datasFollowMe.size() > oldPosition)
                {
                    if (datasFollowMe.get(oldPosition)
                            .getRelation() == 4)
                    {
                        if (FocusConstant.isFocusOn(data))
                        {

                        }
                        else
                        {
                            onDeletFocusSucess(oldPosition);
                        }
                    }
                    else
                    {
                        if (FocusConstant.isFocusOn(data))
                        {
                            onAddFollowMeSucess(oldPosition);
                        }

                    }
                }
            }

    }

    /**
     * Stores the row in choosePos and opens FriendlyActivity with its uid and name. The request
     * code tells onActivityResult which list the row came from.
     */
    @Override
    public void intentToFriendly(int position)
    {
        if (index == 1)
        {
            if (datasFocusOn.size() > position)
            {
                choosePos = position;
                Intent intent = new Intent(getActivity(), FriendlyActivity.class);
                intent.putExtra("uid", datasFocusOn.get(position)
                        .getUid());
                intent.putExtra("userName", datasFocusOn.get(position)
                        .getUname());
                startActivityForResult(intent, FocusConstant.RESULTCODEFOCUSON);
            }
        }
        else
            if (index == 2)
            {
                if (datasFollowMe.size() > position)
                {
                    choosePos = position;
                    Intent intent = new Intent(getActivity(), FriendlyActivity.class);
                    intent.putExtra("uid", datasFollowMe.get(position)
                            .getUid());
                    intent.putExtra("userName", datasFollowMe.get(position)
                            .getUname());
                    startActivityForResult(intent, FocusConstant.RESULTCODEFOLLOWME);
                }
            }

    }

    /**
     * Asks for the next page only when isLoading is clear and the list holds fewer rows than
     * count. page already points past the last loaded page.
     */
    @Override
    public void loadMore()
    {
        if (index == 1)
        {
            if (!isLoading && datasFocusOn.size() < count)
                mPresenter.getFocusonData(page, false, false);
        }
        else
            if (index == 2)
            {
                if (!isLoading && datasFollowMe.size() < count)
                    mPresenter.getFollowMeData(page, false, false);
            }
    }

    /**
     * Ignores positions outside the follow-me list and calls made before the presenter exists.
     */
    @Override
    public void addFollowMeON(int position)
    {
        if (datasFollowMe.size() > position && mPresenter != null)
        {
            mPresenter.setAddFollowMeOn(position, datasFollowMe.get(position)
                    .getUid());
        }
    }

    /**
     * Both modes show the same confirmation dialog. The uid is read from the list when the
     * positive button is pressed, not when the dialog opens.
     */
    @Override
    public void deleteFocusOn(final int position)
    {
        if (index == 1)
        {
            if (datasFocusOn.size() > position && mPresenter != null)
            {
                new MaterialDialog.Builder(getContext())
                        .title(OrgUtils.getString(R.string.home_self_title))
                        .content(OrgUtils.getString(getContext(), R.string.yes_or_no_cancel_attention))
                        .positiveText(R.string.home_self_yes)
                        .positiveColor(OrgUtils.getColor(R.color.orange_2))
                        .negativeText(R.string.home_self_no)
                        .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                            {
                                mPresenter.setDeleteFocusOn(position, datasFocusOn.get(position)
                                        .getUid());
                            }
                        })
                        .show();

            }
        }
        else
            if (index == 2)
            {
                if (datasFollowMe.size() > position && mPresenter != null)
                {
                    new MaterialDialog.Builder(getContext())
                            .title(OrgUtils.getString(R.string.home_self_title))
                            .content(OrgUtils.getString(getContext(), R.string.yes_or_no_cancel_attention))
                            .positiveText(R.string.home_self_yes)
                            .positiveColor(OrgUtils.getColor(R.color.orange_2))
                            .negativeText(R.string.home_self_no)
                            .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                            .onPositive(new MaterialDialog.SingleButtonCallback()
                            {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                                {
                                    mPresenter.setDeleteFocusOn(position, datasFollowMe.get(position)
                                            .getUid());
                                }
                            })
                            .show();
                }
            }
    }

    /**
     * Passes index along with the row, so APopFocusBadge gets the entry type of either list.
     */
    @Override
    public void badgePop(int position, int badgecount)
    {
        if (index == 1)
        {
            new APopFocusBadge(getContext(), datasFocusOn.get(position), badgecount, index).ShowDialog();
        }
        else
            if (index == 2)
            {
                new APopFocusBadge(getContext(), datasFollowMe.get(position), badgecount, index).ShowDialog();
            }
    }


    /**
     * Runs for any resultCode. With a valid choosePos, only that row's relationship is queried
     * again and choosePos is cleared. Otherwise the whole list reloads from page 1 and the host is
     * told that something changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FocusConstant.RESULTCODEFOCUSON)
        {
            if (choosePos != -1 && datasFocusOn.size() > choosePos)
            {
                mPresenter.getRelationship(datasFocusOn.get(choosePos)
                        .getUid(), choosePos);
                choosePos = -1;
            }
            else
            {
                initData();
                if (mCallBack != null)
                    mCallBack.isChanged();
            }

        }
        else
            if (requestCode == FocusConstant.RESULTCODEFOLLOWME)
            {
                if (choosePos != -1 && datasFollowMe.size() > choosePos)
                {
                    mPresenter.getRelationship(datasFollowMe.get(choosePos)
                            .getUid(), choosePos);
                    choosePos = -1;
                }
                else
                {
                    initData();
                    if (mCallBack != null)
                        mCallBack.isChanged();
                }
            }

    }

    /**
     * Implemented by the host activity. isChanged is called when a row's relationship is updated,
     * or when the list is reloaded after returning from FriendlyActivity.
     */
    public interface FocusOnFragmentCallBack
    {
        void isChanged();
    }
}
