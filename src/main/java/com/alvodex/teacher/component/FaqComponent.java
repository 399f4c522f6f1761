/*
 * Dagger component, built from FaqModule plus an AppComponent dependency, that injects a
 * FaqFragment and exposes its presenter and interactor bindings.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.modules.FaqModule;
import com.alvodex.teacher.ui.fragment.FaqFragment;
import com.alvodex.teacher.ui.presenter.FaqPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = FaqModule.class)
public interface FaqComponent {
    void inject(FaqFragment faqFragment);
    FaqPresenter getFaqPresenter();
    FaqInteractors getFaqInteractors();
}
