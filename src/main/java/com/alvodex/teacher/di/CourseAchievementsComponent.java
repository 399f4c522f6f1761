package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.AchievementModule;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment;

import dagger.Component;

/**
 * Dagger builds this from AchievementModule; inject fills the fragment's injected fields.
 */
@Component(modules = AchievementModule.class)
public interface CourseAchievementsComponent {
    void inject(CourseAchievementsFragment courseAchievementsFragment);
}
