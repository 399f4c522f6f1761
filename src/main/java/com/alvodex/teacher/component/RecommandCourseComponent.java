/*
 * Dagger component over RecommandCourseModule and AppComponent that injects a
 * RecommandCourseFragment; its getters share their names with TeacherGuideComponent's but return
 * the RecommandCourse view, presenter and interactor types.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.RecommandCourseInteractors;
import com.alvodex.teacher.modules.RecommandCourseModule;
import com.alvodex.teacher.ui.features.IRecommandCourseView;
import com.alvodex.teacher.ui.fragment.RecommandCourseFragment;
import com.alvodex.teacher.ui.presenter.RecommandCoursePresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = RecommandCourseModule.class)
public interface RecommandCourseComponent {
    void inject(RecommandCourseFragment courseFragment);
    IRecommandCourseView getcourseselectionviewinterface();
    RecommandCoursePresenter getcourseletionpresenter();
    RecommandCourseInteractors getcourseselectioninteractors();
}
