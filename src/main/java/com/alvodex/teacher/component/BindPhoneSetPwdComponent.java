/*
 * Dagger graph for BindPhoneSetPwdActivity over BindPhoneSetPwdModule. It exposes the view
 * interface, presenter and interactors by the names below and can only be built with an
 * AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.BindPhoneSetPwdInteractors;
import com.alvodex.teacher.modules.BindPhoneSetPwdModule;
import com.alvodex.teacher.ui.activity.BindPhoneSetPwdActivity;
import com.alvodex.teacher.ui.features.IBindPhoneSetPwdView;
import com.alvodex.teacher.ui.presenter.BindPhoneSetPwdPresenter;

import dagger.Component;

/**
 * Graph over BindPhoneSetPwdModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = BindPhoneSetPwdModule.class)
public interface BindPhoneSetPwdComponent {
    /**
     * Takes the set-password activity and fills its injected fields before they are used.
     */
    void inject(BindPhoneSetPwdActivity bindPhoneActivity);
    /**
     * Exposing this requires BindPhoneSetPwdModule to provide an IBindPhoneSetPwdView.
     */
    IBindPhoneSetPwdView getviewinterface();
    BindPhoneSetPwdPresenter gepresenter();
    BindPhoneSetPwdInteractors getinteractors();
}
