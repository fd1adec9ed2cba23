/*
 * Hosts the user's messages as two pages in a ViewPager tied to a TabLayout: comments at page 0
 * and system notices at page 1. A read-all button (rightFun) is shown only on page 1 when unread
 * notices exist. onCreate reads the restore flag and intent extras, and init builds the fragments
 * list before findview and setListener attach the adapter, so init must run first. The opening
 * page comes from the "choosetype" extra or, without it, from unread counts fetched by
 * NoticeTipsFirstPresenter. Read-all goes through MyNewPresenter, whose success callback hides the
 * button and tells the system fragment.
 */
package main.opalyer.business.mynews.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.mynews.getcomments.GetCommentFragment;
import main.opalyer.business.mynews.mvp.IMyNewView;
import main.opalyer.business.mynews.mvp.MyNewPresenter;
import main.opalyer.business.mynews.systemmessages.SystemMessageFragment;
import main.opalyer.noticetips.NoticeTipsData;
import main.opalyer.noticetips.NoticeTipsFirstPresenter;

public class MyNewsActivity extends BaseBusinessActivity implements ViewPager.OnPageChangeListener,TabLayout.OnTabSelectedListener, IMyNewView {
	/**
	 * Page order that the adapter and the tab count read from: index 0 holds the comments fragment
	 * and index 1 the system one.
	 */
	private List<Fragment> fragments;
	/**
	 * Indexed by page position, so the string array must have an entry for every fragment.
	 */
	private String[] titles;
	public static final String IS_BACK = "is_back";

	/**
	 * Values of the "choosetype" extra. Only TYPE_SYSTEM selects page 1, and any other given value
	 * opens page 0. TYPE_FAIL, the default, means the page is chosen from unread counts.
	 */
	public static final int TYPE_SYSTEM=1;
	public static final int TYPE_COMMENT=2;
	public static final int TYPE_FAIL=-1;

	@BindView(R.id.mynews_tab)
	TabLayout mynewsTab;
	@BindView(R.id.mynews_title_layout)
	AppBarLayout titleLayout;

	@BindView(R.id.org_girl_loading_layout)
	public  LinearLayout loadview;

	@BindView(R.id.mynews_vp)
	ViewPager mynewsVp;

	/*获取当前的mainview*/
	private View mainView;
	/*获取myNewsAdapter对象*/
	private MyNewsAdapter myNewsAdapter;

	private MyProgressDialog loadDialog;
	private MyNewPresenter mPresenter;

	private int typeChoose;

	/**
	 * Starts from the "isHaveMsg" intent extra and is replaced by the fetched notice count; it
	 * decides whether rightFun appears on page 1.
	 */
	private boolean isHaveMsg;

	/**
	 * 0 on a fresh start, 1 when onCreate finds IS_BACK in the saved state; init uses it to decide
	 * whether to create or reuse fragments.
	 */
	private int back=0;

	private void initLoadDialog() {
		loadDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
		// Back dismisses the dialog, a touch outside does not.
		loadDialog.setCancelable(true);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setMessage(getString(R.string.operating));
	}

	private void initLoading() {
		ProgressBar loadbar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
		loadbar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
	}


	/**
	 * Picks the opening page from unread counts: page 1 only when getAt is 0 and getNotice is
	 * nonzero. For example, at 0 and notice 3 gives page 1, while at 2 and notice 3 gives page 0.
	 * Every path hides the loading view.
	 */
	private void initUnReadNoticeTips() {
		new NoticeTipsFirstPresenter(new NoticeTipsFirstPresenter.GetNoticeCallBack() {
			@Override
			public void getnoticeFail() {
				if (mynewsVp == null || loadview == null) {
					return;
				}
				mynewsVp.setCurrentItem(0);
				loadview.setVisibility(View.GONE);
			}

			@Override
			public void getnoticeSucess(NoticeTipsData data) {
				if (mynewsVp == null || loadview == null) {
					return;
				}
				if (data == null) {
					mynewsVp.setCurrentItem(0);
					loadview.setVisibility(View.GONE);
					return;
				}
				int reply_at = data.getAt();
				int notice = data.getNotice();

				// Set before setCurrentItem, because moving to page 1 calls onPageSelected, which
				// reads isHaveMsg to show rightFun.
				if(notice!=0){
					isHaveMsg=true;
				}else{
					isHaveMsg=false;
				}
				if (reply_at == 0 && notice != 0) {
					mynewsVp.setCurrentItem(1);
					loadview.setVisibility(View.GONE);
					return;
				}
				mynewsVp.setCurrentItem(0);
				loadview.setVisibility(View.GONE);
			}
		}).getNewInfo();
	}

	@Override
	public void cancelLoadingDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.cancel();
		}
	}

	@Override
	public void showLoadingDialog() {
		// Unlike cancelLoadingDialog there is no null check, so initLoadDialog must have run
		// first.
		if (!loadDialog.isShowing()) {
			loadDialog.show();
		}
	}

	@Override
	public void showMsg(String str) {
		cancelLoadingDialog();
		OrgToast.show(this, str);
	}

	@Override
	protected void clickEvent(int viewID) {
		// Only the read-all button is handled here; the dialog it opens is closed by
		// cancelLoadingDialog or showMsg.
		if(viewID==rightFun.getId()){//全部已读
			showLoadingDialog();
			mPresenter.onMarkReadListen();
		}
	}

	/*获得mainview中的所有控件*/
	protected void findview() {
		// Runs after setLayout(mainView) in onCreate, and reassigns the bound fields from
		// mainView.
		super.findview();
		mynewsTab = (TabLayout) mainView.findViewById(R.id.mynews_tab);
		titleLayout = (AppBarLayout) mainView.findViewById(R.id.mynews_title_layout);
		mynewsVp = (ViewPager) mainView.findViewById(R.id.mynews_vp);
		loadview = (LinearLayout) mainView.findViewById(R.id.org_girl_loading_layout);
	}

	/*重写关闭后的动画*/
	@Override
	public void finish() {
		super.finish();
		// Pairs with the enter animation set in onCreate.
		overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
	}

	/*初始化页签对应的fragment*/
	@Override
	protected void init() {
		super.init();
		titles = getResources().getStringArray(R.array.mynews_title);
		// Fresh start: the system fragment receives isHaveMsg as an argument, which onCreate has
		// already read from the intent.
		if(back==0){
			fragments=new ArrayList<>();
			fragments.add(new GetCommentFragment().setIndex(0, titles[0]));
			SystemMessageFragment systemFragment = new SystemMessageFragment();
			systemFragment.setIndex(1, "mess");

			Bundle mBundle=new Bundle();
			mBundle.putBoolean("isHaveMsg",isHaveMsg);
			systemFragment.setArguments(mBundle);
			fragments.add(systemFragment);
		}else{

			// After recreation the FragmentManager has already restored the fragments, so they are
			// reused rather than duplicated. The manager's list may hold them in either order, so
			// the comments one is put first and the system one stays at index 1, as onMarkReadSucess
			// expects.
			List<Fragment> mFragments=getSupportFragmentManager().getFragments();
			if(this.fragments==null){
				this.fragments=new ArrayList<>();
			}

			for(Fragment mFragment:mFragments){
				if(mFragment instanceof GetCommentFragment){
					this.fragments.add(0, mFragment);
				}else  if(mFragment instanceof SystemMessageFragment){
						this.fragments.add(mFragment);
				}
			}

			// If the manager restored neither fragment, both pages are created again.
			if(this.fragments.size()==0){
				this.fragments.add(new GetCommentFragment().setIndex(0, titles[0]));
				this.fragments.add(new SystemMessageFragment().setIndex(1, titles[1]));
			}

		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	   if(savedInstanceState!=null){
		   // Any saved state carries IS_BACK = 1, so back marks a recreation.
		   back= savedInstanceState.getInt(IS_BACK,0);
	   }
		/*统计事件*/
		TCAgentData.onEvent(this, "我的消息");

		overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);

		mainView = getLayoutInflater().inflate(R.layout.activity_mynews, null);


		setTitle(getString(R.string.mynews_title));

		this.isHaveMsg=getIntent().getBooleanExtra("isHaveMsg",false);

		rightFun.setText(OrgUtils.getString(this, R.string.readall_title));

		rightFun.setOnClickListener(this);

		mPresenter = new MyNewPresenter();
		mPresenter.attachView(this);
		setLayout(mainView);
		typeChoose = getIntent().getIntExtra("choosetype", TYPE_FAIL);
		// init fills fragments before setListener reads it for tabs and the adapter. findview must
		// precede initLoading and setListener, which use the views.
		init();
		findview();
		initLoading();
		setListener();
		initLoadDialog();
		//未指定页签时，根据未读消息情况决定显示哪一页
		if (typeChoose == TYPE_FAIL) {
			initUnReadNoticeTips();
		} else {
			// With an explicit page the loading view is hidden at once, without the unread fetch.
			if (mynewsVp == null || loadview == null) {
				return;
			}
			if (typeChoose == TYPE_SYSTEM) {
				mynewsVp.setCurrentItem(1);
			} else {
				mynewsVp.setCurrentItem(0);
			}
			loadview.setVisibility(View.GONE);
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mPresenter!=null){
			mPresenter.detachView();
		}

	}

	/*界面控件的交互处理*/
	@Override
	protected void setListener() {
		super.setListener();
		mynewsTab.setTabMode(TabLayout.MODE_FIXED);
		// One tab per fragment, titled from titles by position.
		for (int i = 0; i < fragments.size(); i++) {
			mynewsTab.addTab(mynewsTab.newTab().setText(titles[i]));
		}
		FragmentManager fm = getSupportFragmentManager();
		myNewsAdapter = new MyNewsAdapter(fm);
		mynewsVp.setAdapter(myNewsAdapter);
		titleLayout.setVisibility(View.VISIBLE);
		// With only two pages, a limit of 1 keeps both fragments alive while either is shown.
		mynewsVp.setOffscreenPageLimit(1);
		mynewsVp.addOnPageChangeListener(this);
		mynewsTab.setupWithViewPager(mynewsVp);
		mynewsTab.addOnTabSelectedListener(this);
	}

	/**
	 * 消息页的ViewPager适配器
	 */
	public class MyNewsAdapter extends FragmentStatePagerAdapter {
		public MyNewsAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Returns the prebuilt instance from fragments instead of creating one, so the reused
		 * fragments are the ones paged.
		 */
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {

			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			return super.instantiateItem(container, position);
		}

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		try {
			// Reports the tab click for analytics; any exception, such as a missing title for the
			// position, is only printed.
			OrgSensors.appClick(this, String.valueOf(mynewsTab.getId()), mynewsTab.getClass().getName(), titles[tab.getPosition()], String.valueOf(titleTv.getText()), mynewsTab.getClass().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		try {
			OrgSensors.appClick(this, String.valueOf(mynewsTab.getId()), mynewsTab.getClass().getName(), titles[tab.getPosition()], String.valueOf(titleTv.getText()), mynewsTab.getClass().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// rightFun shows only on the system page and only while isHaveMsg is true.
		if(position==1&&isHaveMsg){
			rightFun.setVisibility(View.VISIBLE);
		}else{
			rightFun.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onMarkReadSucess() {

		if(rightFun!=null){
			rightFun.setVisibility(View.GONE);
			MaterialDialog materialDialog = new MaterialDialog.Builder(this)
					.title(OrgUtils.getString(this, R.string.home_self_title))
					.content(R.string.readall_sucess)
					.positiveColor(OrgUtils.getColor(R.color.orange_2))
					.positiveText(R.string.readall_sure).show();
			// The cast relies on init keeping the SystemMessageFragment at index 1.
			if(fragments.size()>1){
				((SystemMessageFragment)fragments.get(1)).readallFinish();
			}

		}


	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		// The persistable overload is called only for activities set to persist across reboots.
		// The one-argument overload below covers normal saving, and both store the recreation
		// flag.
		outState.putInt(IS_BACK, 1);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(IS_BACK, 1);
	}
}
