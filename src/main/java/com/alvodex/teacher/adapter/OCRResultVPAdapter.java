/*
 * Supplies fragments to a view pager, one page per fragment, from a list that setFragments hands
 * over by reference.
 */
package com.alvodex.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.selvonia.commons.tools.ListU;

import java.util.ArrayList;

public class OCRResultVPAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public OCRResultVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Reports zero pages until setFragments has supplied a non-empty list.
        return ListU.isEmpty(fragments) ? 0 : fragments.size();
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }
}
