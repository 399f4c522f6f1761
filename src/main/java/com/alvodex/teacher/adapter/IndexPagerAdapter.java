/*
 * Hands a pager ready-made recommendation fragments, by position, from the list given. As a
 * FragmentStatePagerAdapter, it removes pages far from the current one and keeps only their saved
 * state.
 */
package com.alvodex.teacher.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvodex.teacher.ui.fragment.CourseRecommendItemFragment;

import java.util.List;

/**
 * Pages of the old recommended courses: one recommendation fragment per page.
 */
public class IndexPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held, not copied, so the caller's list decides getCount.
     */
    List<CourseRecommendItemFragment> fragments;

    public IndexPagerAdapter(FragmentManager fm, List<CourseRecommendItemFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CourseRecommendItemFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
