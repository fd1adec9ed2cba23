/*
 * Shows a list of games passed in through the launching intent, one row per game, and opens a
 * game's detail page when a row is tapped. onCreate plays the entry animation, inflates the layout
 * into the base activity's container and reads the "recent_works" parcelable. Only after that does
 * it call findview, which needs both the inflated view and that data to build the adapter. The
 * adapter calls back into onItemClick when a row is tapped, and finish plays the closing
 * animation.
 */
package main.opalyer.business.recentworks;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.rbrs.utils.SizeUtils;

public class RecentWorksActivity extends BaseBusinessActivity implements RecentWorksAdapter.RecentWorksEvent{

    public LinearLayout view;

    private DChannelArticleFour.ListBean mData;

    private RecyclerView recyclerView;

    @Override
    protected void findview() {
        super.findview();

        recyclerView= (RecyclerView) view.findViewById(R.id.fresh_news_rv);
        // The activity is passed twice, once as context and once as the click listener. mData must
        // be non-null here, so the launching intent has to carry the "recent_works" extra.
        recyclerView.setAdapter(new RecentWorksAdapter(this,mData.getNewX(),this));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        MyItemDecoration decoration=new MyItemDecoration(1);
        decoration.setColor(OrgUtils.getColor(this,R.color.color_ebecee));
        decoration.setSize(SizeUtils.dp2px(this,1));
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the transition set in onCreate so that entering and leaving this screen use
        // matching animations.
        overridePendingTransition(R.anim.activity_stay,
                R.anim.activity_left_to_right);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left,
                R.anim.activity_stay);
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_fresh_news, fill).findViewById(R.id.fresh_news_ll);
        setTitle(OrgUtils.getString(this, R.string.recent_works));
        mData =getIntent().getParcelableExtra("recent_works");
        findview();
    }

    @Override
    public void onItemClick(String gindex, String gName) {
        Intent intent = new Intent(this, DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gName);
        startActivity(intent);
    }
}
