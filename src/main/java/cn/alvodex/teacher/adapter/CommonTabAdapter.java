/*
 * Supplies a FragmentPagerAdapter with a list of fragments and a parallel list of tab titles,
 * matched index by index. The page count comes from the titles list alone. getItem returns null
 * when ListU reports the fragment list empty.
 */
package cn.alvodex.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.selvonia.commons.tools.ListU;

import java.util.List;

public class CommonTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public Fragment getItem(int position) {
        if (ListU.notEmpty(fragments)) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // The count follows titles, so getItem and getPageTitle only receive positions below
        // titles.size().
        return ListU.isEmpty(titles) ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public CommonTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
