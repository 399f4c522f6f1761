/*
 * Hands a pager course fragments by position, from a list that setData can swap. As a
 * FragmentPagerAdapter, it keeps each created fragment in the fragment manager.
 */
package com.alvodex.teacher.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvodex.teacher.ui.commons.BaseCourseFragment;

import java.util.List;

/**
 * Pages of the old course player: one course fragment per page, from the list given.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    List<BaseCourseFragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<BaseCourseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public BaseCourseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Only swaps the list. The caller must call notifyDataSetChanged for the pager to see it.
     */
    public void setData(List<BaseCourseFragment> fragments) {
        // Positions the pager has already created keep their old fragment, because
        // FragmentPagerAdapter finds it by position and getItemPosition is not overridden. The new
        // list affects only the count and the positions not yet created.
        this.fragments = fragments;
    }
}
