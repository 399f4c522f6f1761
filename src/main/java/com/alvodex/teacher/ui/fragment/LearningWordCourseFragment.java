/*
 * Adds a factory and an Otto subscription to its base fragment. The factory stores the course id
 * and the course JSON as string arguments. The subscriber hides the contrast view whenever a
 * HomeEvent reaches this fragment from the bus.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;

import cn.alvodex.teacher.event.HomeEvent;
import cn.alvodex.teacher.ui.fragment.BLearningWordCourseFragment;

import com.squareup.otto.Subscribe;

public class LearningWordCourseFragment extends BLearningWordCourseFragment {

    public static BLearningWordCourseFragment newInstance(String courseJson, String courseId) {
        Bundle args = new Bundle();
        LearningWordCourseFragment fragment = new LearningWordCourseFragment();
        args.putString("100", courseId);
        args.putString("courseJson", courseJson);
        fragment.setArguments(args);

        return fragment;
    }

    @Subscribe
    public void closeContranst(HomeEvent event) {
        hideContrastView();
    }

}
