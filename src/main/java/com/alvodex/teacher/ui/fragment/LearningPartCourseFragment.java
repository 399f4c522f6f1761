/*
 * Adds only a factory to its base fragment: it puts the unit id and the English and Chinese course
 * names into the argument bundle under the keys shown and returns the new instance typed as the
 * base class.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;

import cn.alvodex.teacher.ui.fragment.BLearningPartCourseFragment;

public class LearningPartCourseFragment extends BLearningPartCourseFragment {
    public static BLearningPartCourseFragment newInstance(String unitId, String courseEnglishName, String courseChineseName) {
        Bundle args = new Bundle();
        LearningPartCourseFragment fragment = new LearningPartCourseFragment();
        args.putString("200", unitId);
        args.putString("course_chinese_name", courseChineseName);
        args.putString("course_english_name", courseEnglishName);
        fragment.setArguments(args);

        return fragment;
    }
}
