/*
 * One component serves two fragments: LearningWordCourseFragment and LearningNewGrammerFragment
 * are both injected from LearningWordCourseModule plus AppComponent, and the getters expose the
 * view and presenter bindings.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.LearningWordCourseModule;
import com.alvodex.teacher.ui.features.ILearningWordCourseView;
import com.alvodex.teacher.ui.fragment.LearningNewGrammerFragment;
import com.alvodex.teacher.ui.fragment.LearningWordCourseFragment;
import com.alvodex.teacher.ui.presenter.LearningWordCoursePresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = LearningWordCourseModule.class)
public interface LearningWordCourseComponent {
    void inject(LearningWordCourseFragment instance);

    /**
     * This inject is an overload, and Java picks it by the argument's static type, so the caller's
     * declared fragment type decides which members get filled.
     */
    void inject(LearningNewGrammerFragment instance);

    ILearningWordCourseView getviewinterface();
    LearningWordCoursePresenter gepresenter();
}
