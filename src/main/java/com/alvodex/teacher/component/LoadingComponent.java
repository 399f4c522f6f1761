/*
 * Dagger component over LoadingModule and AppComponent that injects a LoadingActivity and exposes
 * the view-interface and presenter bindings.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.LoadingModule;
import com.alvodex.teacher.ui.activity.LoadingActivity;
import com.alvodex.teacher.ui.features.ILoading;
import com.alvodex.teacher.ui.presenter.LoadingPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = LoadingModule.class)
public interface LoadingComponent {
    ILoading getViewInterface();
    void inject(LoadingActivity loadingActivity);

    LoadingPresenter getPresenter();
}
