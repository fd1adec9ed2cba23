/*
 * Shows a paged list of gift orders and lets the user open a share dialog for one of them. The
 * presenter fetches a page, then calls back either onGetGivingFriendInfoSucess or
 * onGetGivingFriendInfoFail. Those callbacks update the list, the page counter and the loading
 * flag, and switch between the list, the no-data view and a retry image. The list, page and
 * isLoading fields are shared by the first load, pull-to-refresh, the retry click and loadMore.
 * onCreate must inflate and attach the layout before findview runs and the first page is
 * requested.
 */
package main.opalyer.business.givefriend;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.givefriend.adapter.GivingFriendsAdapter;
import main.opalyer.business.givefriend.data.GivingFriendOrderData;
import main.opalyer.business.givefriend.data.GivingFriendsConstant;
import main.opalyer.business.givefriend.dialog.ShareFriendsDialog;
import main.opalyer.business.givefriend.mvp.GivingFriendsPresenter;
import main.opalyer.business.givefriend.mvp.IGivingFriendsView;

public class GivingFriendsActivity extends BaseBusinessActivity implements
		IGivingFriendsView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		GivingFriendsAdapter.GiveFriendsClicKEvent {

	public View mainView;
	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerViewMain;
	private GivingFriendsPresenter mPresenter;
	private GivingFriendsAdapter friendsAdapter;
	/**
	 * The adapter is given this same list object in findview, so rows change only when this list
	 * is mutated and notifyDataSetChanged is called. Reassigning the field would detach it from
	 * the adapter.
	 */
	private List<GivingFriendOrderData.ListBean> giveBeanList = new ArrayList<GivingFriendOrderData.ListBean>();
	/**
	 * Holds the next page to request. It starts at 1, rises only after a non-empty success, and is
	 * reset to 1 by refresh and retry.
	 */
	private int page = 1;
	/**
	 * Set before each request and cleared in both callbacks, so no second request starts while one
	 * is pending.
	 */
	private boolean isLoading = false;
	private LinearLayout llNoData;
	private ImageView imgNoWeb;
	private View givingFriendsLoading;

	@Override
	protected void findview() {
		// mainView must already be inflated and set in onCreate, or every findViewById below
		// returns nothing usable.
		super.findview();
		givingFriendsLoading = mainView.findViewById(R.id.give_friend_loading);
		// Must follow the assignment above, because initLoadingPd looks up the progress bar inside
		// givingFriendsLoading.
		initLoadingPd();
		imgNoWeb = (ImageView) mainView.findViewById(R.id.give_friend_no_web);
		recyclerViewMain = (RecyclerView) mainView
				.findViewById(R.id.give_friend_main_recycleview);
		llNoData = (LinearLayout) mainView
				.findViewById(R.id.giving_friends_main_nodata);
		refreshLayout = (SwipeRefreshLayout) mainView
				.findViewById(R.id.give_friend_main_refresh);
		refreshLayout.setColorSchemeResources(R.color.orange_1,
				R.color.orange_2, R.color.orange_3);
		recyclerViewMain.setNestedScrollingEnabled(false);
		recyclerViewMain.setHasFixedSize(true);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setSmoothScrollbarEnabled(true);
		recyclerViewMain.setLayoutManager(manager);
		((SimpleItemAnimator) recyclerViewMain.getItemAnimator())
				.setSupportsChangeAnimations(false);
		friendsAdapter = new GivingFriendsAdapter(giveBeanList, this, this);
		recyclerViewMain.setAdapter(friendsAdapter);
		imgNoWeb.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void loadMore() {
		if (friendsAdapter == null) {
			return;
		}
		// Nothing is requested while a load is pending or after the footer is marked LOAD_BUTTOM.
		// The success callback sets that mark when a later page comes back empty.
		if (isLoading || friendsAdapter.lastType == GivingFriendsConstant.LOAD_BUTTOM) {
			return;
		}
		isLoading = true;
		mPresenter.getGivingFriendInfo(page);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.give_friend_no_web && mPresenter != null) {
			// Retry always restarts from the first page and shows the full-screen loading view in
			// place of the retry image.
			page = 1;
			isLoading = true;
			mPresenter.getGivingFriendInfo(page);
			givingFriendsLoading.setVisibility(View.VISIBLE);
			imgNoWeb.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_right_to_left,
				R.anim.activity_stay);
		mainView = getLayoutInflater().inflate(R.layout.activity_giving_friends,
				null);
		setTitle(OrgUtils.getString(this, R.string.givefriends_title));
		setLayout(mainView);
		mPresenter = new GivingFriendsPresenter();
		mPresenter.attachView(this);
		findview();
		// Set isLoading first, so a pull or a scroll during the first request cannot start a
		// duplicate request.
		isLoading = true;
		mPresenter.getGivingFriendInfo(page);
	}

	@Override
	public void onGetGivingFriendInfoFail() {
		if (givingFriendsLoading == null || llNoData == null
				|| recyclerViewMain == null || imgNoWeb == null) {
			return;
		}
		// A first-page failure leaves nothing to show, so the list is hidden and the retry image
		// appears. A later-page failure only changes the footer status and keeps the rows already
		// loaded.
		if (page == 1) {
			recyclerViewMain.setVisibility(View.GONE);
			givingFriendsLoading.setVisibility(View.GONE);
			imgNoWeb.setVisibility(View.GONE);
			imgNoWeb.setVisibility(View.VISIBLE);
		} else {
			friendsAdapter.changeLastStatus(GivingFriendsConstant.LOAD_NET_FAILE);

		}
		isLoading = false;
		if (refreshLayout != null) {
			refreshLayout.setEnabled(true);
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onGetGivingFriendInfoSucess(GivingFriendOrderData date) {
		isLoading = false;
		if (refreshLayout != null) {
			refreshLayout.setEnabled(true);
			refreshLayout.setRefreshing(false);
		}
		if (givingFriendsLoading == null || llNoData == null
				|| recyclerViewMain == null) {
			return;
		}
		givingFriendsLoading.setVisibility(View.GONE);
		if (date == null || date.getList() == null
				|| date.getList().size() == 0) {
			// An empty first page shows the no-data view. An empty later page marks the footer so
			// loadMore stops.
			if (page == 1) {
				llNoData.setVisibility(View.VISIBLE);
				imgNoWeb.setVisibility(View.GONE);
				recyclerViewMain.setVisibility(View.GONE);
			} else {
				friendsAdapter.changeLastStatus(GivingFriendsConstant.LOAD_BUTTOM);
			}
		} else {
			if (page == 1) {
				// Only a page-1 result replaces old rows. For example, after pages 1 and 2 have
				// loaded, a refresh sets page to 1, this clears both pages, adds the new rows and
				// moves page to 2.
				giveBeanList.clear();
			}
			recyclerViewMain.setVisibility(View.VISIBLE);
			llNoData.setVisibility(View.GONE);
			imgNoWeb.setVisibility(View.GONE);
			giveBeanList.addAll(date.getList());
			friendsAdapter.changeLastStatus(GivingFriendsConstant.LOAD_MORE);
			friendsAdapter.notifyDataSetChanged();
			page++;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh that arrives during a pending load is ignored, and the pending request's
		// callback still ends the spinner.
		if (mPresenter == null || isLoading) {
			return;
		}
		page = 1;
		isLoading = true;
		mPresenter.getGivingFriendInfo(page);

	}

	ShareFriendsDialog shareFriendsDialog;

	@Override
	protected void onResume() {
		super.onResume();
		// The field stays null until share opens a dialog, so the check skips the call before the
		// first share.
		if (shareFriendsDialog != null) {
			shareFriendsDialog.cancelLoadingDialog();
		}
	}

	private void initLoadingPd() {

		ProgressBar proGress = (ProgressBar) givingFriendsLoading
				.findViewById(R.id.org_girl_loading__progressbar);
		@SuppressWarnings("deprecation")
		Drawable loadDrawable = getResources().getDrawable(
				R.drawable.org_girl_loading);
		proGress.setIndeterminateDrawable(loadDrawable);

	}

	@Override
	public void share(int position) {
		if (giveBeanList != null && position >= 0
				&& position < giveBeanList.size()) {
			// The count passed to the dialog is the goods number minus the grant number. For
			// example, 5 goods with 2 granted gives 3.
			int num = giveBeanList.get(position).getGoodsNum()
					- giveBeanList.get(position).getGrantNum();
			shareFriendsDialog = new ShareFriendsDialog(this, num,
					giveBeanList.get(position).getShareId(), giveBeanList
							.get(position).getType(), giveBeanList.get(
							position).getShareComment());
		    shareFriendsDialog.showDialog();
		}

	}

	@Override
	public void showMsg(String str) {
		OrgToast.show(this, str);

	}

	/**
	 * Left empty, because this screen shows loading through its own loading view and the refresh
	 * spinner.
	 */
	@Override
	public void showLoadingDialog() {
	}

	@Override
	public void cancelLoadingDialog() {
	}
}
