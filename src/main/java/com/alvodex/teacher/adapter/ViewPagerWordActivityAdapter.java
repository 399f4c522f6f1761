/*
 * Hands a pager exercise fragments by position and makes every page rebuild after
 * notifyDataSetChanged.
 */
package com.alvodex.teacher.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;

import java.util.List;

/**
 * Pages of the old word, article and dialog exercises: one exercise fragment per page. Pages are
 * always rebuilt on notifyDataSetChanged.
 */
public class ViewPagerWordActivityAdapter extends FragmentStatePagerAdapter {

    List<BaseWordActivityFragment> fragments;

    public ViewPagerWordActivityAdapter(FragmentManager fm, List<BaseWordActivityFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public BaseWordActivityFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy each current page and call getItem again, so after
        // the list changes each position shows the list's current fragment.
        return POSITION_NONE;
    }
}
