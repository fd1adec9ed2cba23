/*
 * Feeds a FragmentPagerAdapter from a fragment list and a matching title array. The page count
 * comes from the fragments, and titles can carry counts taken from mIntegers. setIntegers swaps
 * the counts and calls notifyDataSetChanged so the shown titles refresh.
 */
package main.opalyer.business.gamedetail.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ChannelChangeAdapter extends FragmentPagerAdapter {
    private String[] mTabTitles;
    private List<Fragment> mTabFragments;
    private List<Integer> mIntegers;

    public ChannelChangeAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments,List<Integer> integers) {
        super(fm);
        this.mTabTitles = titles;
        this.mTabFragments = fragments;
        this.mIntegers = integers;
    }

    @Override
    public int getCount() {
        return mTabFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position >= mTabFragments.size()) {
            return null;
        }
        return mTabFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With exactly two counts, page 0 keeps its bare title and page n gets count n-1 in
        // parentheses, e.g. counts [5, 9] give page 2 the title plus "(9)". Otherwise a position
        // past the title array gets an empty title.
        if (mIntegers!=null && mIntegers.size()==2){
            return  position==0? mTabTitles[position]:mTabTitles[position] + "(" + mIntegers.get(position - 1) + ")";
        }
        if( position < mTabTitles.length){
            return mTabTitles[position];
        }
        else
            return "";
    }

    public void setIntegers(List<Integer> integers){
        this.mIntegers = integers;
        notifyDataSetChanged();
    }
}
