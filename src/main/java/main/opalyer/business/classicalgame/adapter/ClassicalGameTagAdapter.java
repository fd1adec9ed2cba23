/*
 * Pager adapter that serves pre-built level fragments by position and titles each tab with the
 * level name at the same position, so both lists must line up.
 */
package main.opalyer.business.classicalgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import main.opalyer.business.classicalgame.data.LevelListBean;

/**
 * 功能：经典目录tab adapter
 */
public class ClassicalGameTagAdapter extends FragmentStatePagerAdapter {

    private List<LevelListBean> mLevelList;
    private List<Fragment> mList;

    public ClassicalGameTagAdapter(FragmentManager fm, List<Fragment> fragments, List<LevelListBean> mLevelList) {
        super(fm);
        this.mList = fragments;
        this.mLevelList = mLevelList;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when the position is past the level list or the level there is
        // null.
        return position < mLevelList.size() && mLevelList.get(position) != null ? mLevelList.get(position).getName() : "";
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the level list.
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
