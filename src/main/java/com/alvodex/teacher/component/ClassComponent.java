/*
 * Dagger graph for ClassFragment over ClassModule, which must bind the view interface, presenter,
 * ClassInteractors and IndexInteractors exposed below. The builder needs an AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.ClassInteractors;
import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.modules.ClassModule;
import com.alvodex.teacher.ui.features.IClassView;
import com.alvodex.teacher.ui.fragment.ClassFragment;
import com.alvodex.teacher.ui.presenter.ClassPresenter;

import dagger.Component;

/**
 * Graph over ClassModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = ClassModule.class)
public interface ClassComponent {
    /**
     * Fills the fragment's injected fields before the fragment reads them.
     */
    void inject(ClassFragment instance);
    IClassView getViewInterface();
    ClassPresenter getPresenter();
    ClassInteractors getInteractors();
    /**
     * Exposed beside ClassInteractors, so ClassModule must provide an IndexInteractors binding as
     * well.
     */
    IndexInteractors getIndexInteractors();
}
