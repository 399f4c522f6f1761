/*
 * Feeds a list of course fragments to a ViewPager, one page per entry, by returning the list
 * element for each position.
 */
package cn.alvodex.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvodex.teacher.ui.commons.BaseCourseFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    List<BaseCourseFragment> fragments;


    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public ViewPagerAdapter(FragmentManager fm, List<BaseCourseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public BaseCourseFragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Only swaps the list; nothing is notified here, so the pager sees the new count only after
     * the caller calls notifyDataSetChanged.
     */
    public void setFragments(List<BaseCourseFragment> fragments) {
        this.fragments = fragments;
    }
}
