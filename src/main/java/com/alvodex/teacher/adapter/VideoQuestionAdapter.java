/*
 * Hands a pager ready-made question fragments by position. As a FragmentPagerAdapter, it keeps
 * each created fragment in the fragment manager and calls getItem only the first time a position
 * is shown.
 */
package com.alvodex.teacher.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvodex.teacher.ui.fragment.VideoQuestionFragment;

import java.util.List;

/**
 * Pages of the old video questions: one question fragment per page.
 */
public class VideoQuestionAdapter extends FragmentPagerAdapter {

    /**
     * Held, not copied, so getCount follows the caller's list.
     */
    List<VideoQuestionFragment> fragments;

    public VideoQuestionAdapter(FragmentManager fm, List<VideoQuestionFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public VideoQuestionFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
