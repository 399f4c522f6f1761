/*
 * Supplies a fixed list of question fragments to a ViewPager, one page per entry, with getItem and
 * getFragment both returning the list element at a position. FragmentPagerAdapter keeps created
 * fragments in the FragmentManager and calls getItem only for positions it has not yet created.
 */
package cn.alvodex.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvodex.teacher.ui.fragment.BVideoQuestionFragment;

import java.util.List;

public class VideoQuestionAdapter extends FragmentPagerAdapter {

    List<BVideoQuestionFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public VideoQuestionAdapter(FragmentManager fm, List<BVideoQuestionFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public BVideoQuestionFragment getFragment(int position) {
        return fragments.get(position);
    }
}
