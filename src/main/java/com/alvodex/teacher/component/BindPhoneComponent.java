/*
 * Dagger graph for BindPhoneActivity over BindPhoneModule, which must bind the view interface, the
 * presenter and the interactors exposed below. Building it needs an AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.BindPhoneInteractors;
import com.alvodex.teacher.modules.BindPhoneModule;
import com.alvodex.teacher.ui.activity.BindPhoneActivity;
import com.alvodex.teacher.ui.features.IBindPhoneView;
import com.alvodex.teacher.ui.presenter.BindPhonePresenter;

import dagger.Component;

/**
 * Graph over BindPhoneModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = BindPhoneModule.class)
public interface BindPhoneComponent {
    /**
     * Fills the activity's injected fields; call it before they are read.
     */
    void inject(BindPhoneActivity bindPhoneActivity);
    /**
     * Because this is exposed, BindPhoneModule must provide an IBindPhoneView binding.
     */
    IBindPhoneView getviewinterface();
    BindPhonePresenter gepresenter();
    BindPhoneInteractors getinteractors();
}
