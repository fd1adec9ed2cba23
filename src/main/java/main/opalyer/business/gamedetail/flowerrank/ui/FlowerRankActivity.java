/*
 * Shows a screen of three ranking tabs for a game, switched by a radio group. onCreate must bind
 * views before setting up the toolbar and fragments, because both read the bound fields. The first
 * tab is a RecentFragment and the other two are FlowerRankPager instances. All three get the same
 * intent extras as arguments.
 */
package main.opalyer.business.gamedetail.flowerrank.ui;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.gamedetail.commonutils.utils.RadioManager;
import main.opalyer.business.gamedetail.flowerrank.flower.FlowerRankPager;
import main.opalyer.business.gamedetail.flowerrank.visitor.RecentFragment;

public class FlowerRankActivity extends BaseBusinessActivity
{
	@BindView(R.id.flower_rank_toolbar)Toolbar mRankToolbar;
	@BindView(R.id.Flower_rank_radiogroup)RadioGroup mRadioGroup;
	private List<Fragment> mRankFragments = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enter animation; finish sets the matching exit animation after the base call.
		overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
		setContentView(R.layout.activity_game_flower_rank);
		ButterKnife.bind(this);
		setToolbar();
		initFragment();
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
	}

	private void initFragment()
	{
		Bundle intent = getIntent().getExtras();
		RecentFragment recentFragment = new RecentFragment();
		recentFragment.setArguments(intent);
		mRankFragments.add(recentFragment);
		// Indexes 1 and 2 follow the RecentFragment at 0, so list position matches each pager's
		// index.
		for (int i=1; i<=2 ;i++){
			FlowerRankPager frPager = new FlowerRankPager();
			frPager.setIndex(i,""+i);
			frPager.setArguments(intent);
			mRankFragments.add(frPager);
		}
		new RadioManager(mRankFragments,mRadioGroup, getSupportFragmentManager(), R.id.flower_rank_framelayout,this);
	}

	private void setToolbar(){
		setSupportActionBar(mRankToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mRankToolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Navigation click closes the screen through ActivityCompat, which uses the return
				// transition where the platform supports it.
				ActivityCompat.finishAfterTransition( FlowerRankActivity.this);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
