/*
 * Shows two non-swipeable channel pages, a hot list and a full list, in one pager, and switches
 * between them with a toggle text. The chosen page is kept in the "nearChannel" preferences under
 * "pageSelect" and restored on the next launch. onCreate must inflate mainView, then run init,
 * initFragment and setListener in that order, because each step reads what the previous one set
 * up. Switching pages refreshes the newly shown fragment and reports it for screen tracking. The
 * pager adapter writes restored fragment instances back into the shared list so later casts reach
 * the attached ones.
 */
package main.opalyer.business.allchannel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.homepager.guide.allchannel.AllChannelFragment;
import main.opalyer.homepager.guide.simplechannel.HomeGuide;
import main.opalyer.rbrs.utils.SPUtils;

public class AllChannelActivity extends BaseAppCpmpatActivity implements View.OnClickListener {

    public View mainView;
    TextView textviewContentTitle;
    TextView textViewModeChannel;
    CustViewPager viewPagerSelectChannel;
    ImageView imgBack;

    /**
     * Index 0 is HomeGuide and index 1 is AllChannelFragment; onClick and setActiveTrackScreenView
     * cast by this order.
     */
    private List<Fragment> fragments;

    public SPUtils spUtils;
    /**
     * 0 shows the hot page and 1 the full page; the value doubles as the pager index.
     */
    private int categoryMode;
    /**
     * Read from saved state under IS_BACK, with 0 as the default.
     */
    private int back = 0;
    public static final String IS_BACK="is_back";

    @Override
    protected void findview() {
    }

    @Override
    protected void init() {
        // The views are found through mainView, so it must already be inflated.
        textviewContentTitle=(TextView)mainView.findViewById(R.id.textView_content_title);
        textViewModeChannel=(TextView)mainView.findViewById(R.id.textView_mode_channel);
        viewPagerSelectChannel=(CustViewPager)mainView.findViewById(R.id.viewPager_select_channel);
        imgBack=(ImageView)mainView.findViewById(R.id.iv_back_icon);

        spUtils = new SPUtils(MyApplication.AppContext,"nearChannel");
        // Restores the last chosen page, or page 0 when nothing was stored.
        categoryMode=spUtils.getInt("pageSelect",0);

        textviewContentTitle.setVisibility(View.VISIBLE);
        viewPagerSelectChannel.setVisibility(View.VISIBLE);

        // The title names the current page and the toggle names the other one: mode 0 gives title
        // hot and toggle all. Any other stored value leaves both texts unset.
        if (categoryMode==0){
            textViewModeChannel.setText(OrgUtils.getString(R.string.all_category));
            textviewContentTitle.setText(OrgUtils.getString(R.string.hot_category));
        }else if (categoryMode==1){
            textViewModeChannel.setText(OrgUtils.getString(R.string.hot_category));
            textviewContentTitle.setText(OrgUtils.getString(R.string.all_category));
        }
    }

    /**
     * Builds the two pages in pager order; setIndex returns the fragment itself, so it can be
     * added directly.
     */
    private void initFragment(){
        fragments =new ArrayList<>();
        int count = 2;

        for (int i=0;i<count;i++){
            if (i==0){
                fragments.add(new HomeGuide().setIndex(i,OrgUtils.getString(R.string.hot_category)));

            }else if (i==1){
                fragments.add(new AllChannelFragment().setIndex(i, OrgUtils.getString(R.string.all_category)));
            }
        }
    }

    /**
     * Needs the list from initFragment, because the adapter's count and items come from it.
     */
    @Override
    protected void setListener() {
        textViewModeChannel.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        FragmentManager manager = getSupportFragmentManager();
        ChannelSelectAdapter adapter =new ChannelSelectAdapter(manager);
        // Swiping is disabled, so the page changes only through the toggle.
        viewPagerSelectChannel.setScrollble(false);
        viewPagerSelectChannel.setAdapter(adapter);
        viewPagerSelectChannel.setOffscreenPageLimit(2);
        viewPagerSelectChannel.setCurrentItem(categoryMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_icon:
                finish();
                break;

            case R.id.textView_mode_channel:
                // Each branch flips the mode, shows that page, asks its fragment to reload via
                // getNearChannel, swaps the texts and persists the new mode.
                if(categoryMode==0)
                {
                    categoryMode = 1;
                    viewPagerSelectChannel.setCurrentItem(categoryMode);
                    ((AllChannelFragment) fragments.get(categoryMode)).getNearChannel();
                    textViewModeChannel.setText(OrgUtils.getString(R.string.hot_category));
                    textviewContentTitle.setText(OrgUtils.getString(R.string.all_category));
                    spUtils.putInt("pageSelect", categoryMode);
                }else if(categoryMode==1){
                    categoryMode = 0;
                    viewPagerSelectChannel.setCurrentItem(categoryMode);
                    ((HomeGuide) fragments.get(categoryMode)).getNearChannel();
                    textViewModeChannel.setText(OrgUtils.getString(R.string.all_category));
                    textviewContentTitle.setText(OrgUtils.getString(R.string.hot_category));
                    spUtils.putInt("pageSelect", categoryMode);
                }
                // Reports the page that is now visible.
                setActiveTrackScreenView();
                break;

            default:
                break;
        }

    }

    /**
     * Dispatches tracking to the current page by its fragment type. It does nothing before the
     * pager is found or when the index is outside the list.
     */
    @Override
    public void setActiveTrackScreenView() {
        if(viewPagerSelectChannel==null){
            return;
        }
        int currentItem = viewPagerSelectChannel.getCurrentItem();
        if(fragments!=null&&currentItem<fragments.size()){
            Fragment fragment = fragments.get(currentItem);
            if(fragment instanceof HomeGuide){
                ((HomeGuide) fragment).activeTrackViewScreen();
            }else if(fragment instanceof AllChannelFragment){
                ((AllChannelFragment) fragment).activeTrackViewScreen();
            }
        }
    }

    @Override
    protected void clickEvent(int id) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!=null){
            back = savedInstanceState.getInt(IS_BACK,0);
        }
        TCAgentData.onEvent(this, "全部频道");
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Inflated without a parent and then set as the whole content view.
        mainView= getLayoutInflater().inflate(R.layout.activity_allchannel,null);
        setTitle(OrgUtils.getString(this,R.string.all_channel));
        setContentView(mainView);
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
        initFragment();
        setListener();
    }

    /**
     * Serves pages straight from the activity's fragments list.
     */
    public class ChannelSelectAdapter extends FragmentStatePagerAdapter {
        public ChannelSelectAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int postion){
            return fragments.get(postion);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, FragmentStatePagerAdapter can return a restored fragment instead
            // of the list's instance. Storing it keeps the list pointing at the attached fragment
            // that onClick and setActiveTrackScreenView later call.
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (Fragment) item);
            return item;
        }
    }
}
