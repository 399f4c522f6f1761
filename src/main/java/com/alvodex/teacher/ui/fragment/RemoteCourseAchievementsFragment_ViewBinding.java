/*
 * Binds the three views of RemoteCourseAchievementsFragment from an inflated layout and releases
 * them again. The constructor looks up each id in source and writes the view into the target's
 * package-visible fields. unbind nulls those fields and may run only once per binding.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

/**
 * RemoteCourseAchievementsFragment的视图绑定类
 *
 */
public class RemoteCourseAchievementsFragment_ViewBinding<T extends RemoteCourseAchievementsFragment>
        implements Unbinder {

    protected T target;

    @UiThread
    public RemoteCourseAchievementsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from source or
        // the view has another type.
        target.lvWordsWanted = Utils.
                findRequiredViewAsType(source, R.id.lv_words_wanted, "field 'lvWordsWanted'", ListView
                        .class);
        target.rlCourseAchievement = Utils
                .findRequiredViewAsType(source, R.id.rl_course_achievement, "field 'rlCourseAchievement'",
                        RelativeLayout.class);
        target.tvWordWantedNum = Utils
                .findRequiredViewAsType(source, R.id.tv_word_wanted_num, "field 'tvWordWantedNum'", TextView
                        .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.lvWordsWanted = null;
        target.rlCourseAchievement = null;
        target.tvWordWantedNum = null;

        // Dropping the reference marks this binding as spent for the check above.
        this.target = null;
    }
}
