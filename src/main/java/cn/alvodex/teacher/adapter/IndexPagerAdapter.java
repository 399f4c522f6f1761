/*
 * Backs a state-saving pager with a given list of CourseRecommendItemFragment pages, and getItem
 * and getCount read that list directly. getFragment exposes the typed fragment at a position, the
 * same instance getItem hands the pager. FragmentStatePagerAdapter may destroy and later restore
 * fragments as pages leave and return.
 */
package cn.alvodex.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.alvodex.teacher.ui.fragment.CourseRecommendItemFragment;

import java.util.List;

public class IndexPagerAdapter extends FragmentStatePagerAdapter {

    List<CourseRecommendItemFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }


    public CourseRecommendItemFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public IndexPagerAdapter(FragmentManager fm, List<CourseRecommendItemFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
