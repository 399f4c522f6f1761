/*
 * Feeds a list of word-activity fragments to a ViewPager through FragmentStatePagerAdapter, which
 * saves state for fragments that leave the offscreen range and then destroys them.
 */
package cn.alvodex.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;

import java.util.List;

/**
 * 对FragmentStatePagerAdapter简单封装
 */
public class ViewPagerWordActivityAdapter extends FragmentStatePagerAdapter {

    List<BaseWordActivityFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public ViewPagerWordActivityAdapter(FragmentManager fm, List<BaseWordActivityFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public BaseWordActivityFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so all current
        // pages are removed and rebuilt from the list.
        return POSITION_NONE;
    }
}
