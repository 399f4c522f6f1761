/*
 * FragmentPagerAdapter over a replaceable list of fragments and titles. Ids stay stable per
 * fragment object, so the pager can keep or drop pages when replaceTabs swaps the list.
 */
package com.alvodex.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.selvonia.commons.tools.ListU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private final Map<Fragment, Long> ids = new HashMap<>();

    public CommonTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (ListU.notEmpty(fragments)) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // A fragment keeps its id across replaceTabs, and a new fragment gets a new one.
        Fragment fragment = fragments.get(position);
        if (!ids.containsKey(fragment)) {
            // Ids come from the map size, so the first fragments seen get 0, 1 and 2, and a
            // fragment added later by replaceTabs gets 3; entries are never removed.
            ids.put(fragment, (long) ids.size());
        }
        return ids.get(fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        // Returning POSITION_NONE for a fragment no longer in the list makes the pager remove its
        // page after notifyDataSetChanged.
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return ListU.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold an entry for every fragment position, or this index fails.
        return titles.get(position);
    }

    public void replaceTabs(List<Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
        this.notifyDataSetChanged();
    }
}
