/*
 * Dagger component over LearningGrammerTemplateModule with an AppComponent dependency; it injects
 * a LearningGrammerFragment and exposes the view-interface and presenter bindings, with no
 * interactor getter.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.LearningGrammerTemplateModule;
import com.alvodex.teacher.ui.features.ILearningGrammerTemplateView;
import com.alvodex.teacher.ui.fragment.LearningGrammerFragment;
import com.alvodex.teacher.ui.presenter.LearningGrammerTemplatePresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LearningGrammerTemplateModule.class)
public interface LearningGrammerTemplateComponent {
    void inject(LearningGrammerFragment instance);

    ILearningGrammerTemplateView getViewInterface();

    LearningGrammerTemplatePresenter getPresenter();
}
