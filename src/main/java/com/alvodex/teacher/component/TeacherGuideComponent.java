/*
 * Component contract for the teacher-guide screen, over TeacherGuideModule and AppComponent.
 * DaggerTeacherGuideComponent implements it, wiring inject and the three getters to the module's
 * view, interactor and presenter providers.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.TeacherGuideInteractor;
import com.alvodex.teacher.modules.TeacherGuideModule;
import com.alvodex.teacher.ui.activity.TeacherGuideActivity;
import com.alvodex.teacher.ui.features.ITeacherGuideView;
import com.alvodex.teacher.ui.presenter.TeacherGuidePresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = TeacherGuideModule.class)
@SuppressWarnings("unused")
public interface TeacherGuideComponent {
    void inject(TeacherGuideActivity activity);
    ITeacherGuideView getcourseselectionviewinterface();
    TeacherGuidePresenter getcourseletionpresenter();
    TeacherGuideInteractor getcourseselectioninteractors();
}
