/*
 * Activity that shows season pages in a CustViewPager backed by a list holding one
 * FirstSeasonFragment. onCreate runs setup in a fixed order: inflate the layout into fill, create
 * the list, findview, setListener, then init, which fills the list and attaches the adapter. A
 * back press goes first to the fragment's web history and closes the activity only when there is
 * none. File-chooser results are passed on to every fragment, and entry and exit use slide
 * animations.
 */
package main.opalyer.business.season;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.Root.JSInterface;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.season.seasonfragments.FirstSeasonFragment;

/**
 * 展示赛季Activity
 */

public class ShowSeasonActivity extends BaseBusinessActivity {
    private LinearLayout view;
    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);

    }
    private CustViewPager showSeasonVp;
    private List<Fragment> fragmentList;
    private ImageView showSeasonCloseIv;

    @Override
    protected void findview() {
        super.findview();
        // The lookup runs inside view, so view must already be inflated when findview runs, as it
        // is in onCreate.
        showSeasonVp = (CustViewPager) view.findViewById(R.id.show_season_vp);
    }



    @Override
    public void finish() {
        super.finish();
        // Called right after finish so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition( R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The cast assumes index 0 is a FirstSeasonFragment, as initFragment adds it; when
            // goBack returns true the key is consumed, otherwise the activity closes.
            if ( ((FirstSeasonFragment)fragmentList.get(0)).goBack()) {
                return true;
            }else
                finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void init() {
        super.init();
        // The list must be filled before the adapter is set, because getCount reads its size.
        initFragment();
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        showSeasonVp.setAdapter(myAdapter);
    }

    private void initFragment() {
        fragmentList.add(new FirstSeasonFragment());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
        view = (LinearLayout) this.getLayoutInflater().inflate(R.layout.activity_show_season, fill)
                .findViewById(R.id.show_season_layout);
        setTitle(OrgUtils.getString(this, R.string.season_show));
        // Created before init, since initFragment adds to it and onKeyDown and onActivityResult
        // read it.
        fragmentList = new ArrayList<>();
        findview();
        setListener();
        init();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two file-chooser request codes are forwarded; any other result stops at the
        // superclass.
        if ((requestCode == JSInterface.REQUEST_SELECT_FILE) || (requestCode == JSInterface.FILECHOOSER_RESULTCODE)) {
            if (fragmentList != null)
                for (Fragment f : fragmentList) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
        }
    }

    /**
     * Serves pages straight from fragmentList, so the pager shows one page per list entry, here
     * one.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
