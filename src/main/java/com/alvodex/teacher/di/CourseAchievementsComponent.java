package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.CourseAchievementsModule;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment;

import dagger.Component;

/**
 * Dagger builds this from CourseAchievementsModule; inject fills the fragment's injected fields.
 */
@Component(modules = CourseAchievementsModule.class)
public interface CourseAchievementsComponent {
    void inject(CourseAchievementsFragment courseAchievementsFragment);
}
