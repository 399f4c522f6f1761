/*
 * Serves a list of fragments to a view pager as untitled pages, one page per entry in list order;
 * the list is kept as passed, not copied.
 */
package com.alvodex.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.selvonia.commons.tools.ListU;

import java.util.List;

public class CommonTabPagerNoTitleAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        // Gives null only when ListU finds the list empty, and getCount then reports zero pages.
        if (ListU.notEmpty(fragments)) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return ListU.isEmpty(fragments) ? 0 : fragments.size();
    }

    public CommonTabPagerNoTitleAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
