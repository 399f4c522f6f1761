/*
 * Dagger component over LearningWordActivitySpellModule and AppComponent, used to inject a
 * LearningWordActivitySpellFragment and to hand out its presenter binding.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.LearningWordActivitySpellModule;
import com.alvodex.teacher.ui.fragment.LearningWordActivitySpellFragment;
import com.alvodex.teacher.ui.presenter.LearningWordActivitySpellPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LearningWordActivitySpellModule.class)
public interface LearningWordActivitySpellComponent {
    void inject(LearningWordActivitySpellFragment instance);

    LearningWordActivitySpellPresenter getPresenter();
}
