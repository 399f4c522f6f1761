/*
 * Dagger graph for ContactsActivity: ContactModule binds the presenter and FaqInteractors, and the
 * builder needs an AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.modules.ContactModule;
import com.alvodex.teacher.ui.activity.ContactsActivity;
import com.alvodex.teacher.ui.presenter.ContactPresenter;

import dagger.Component;

/**
 * Graph over ContactModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = ContactModule.class)
public interface ContactComponent {
    /**
     * Fills the activity's injected fields; call it before they are read.
     */
    void inject(ContactsActivity instance);
    FaqInteractors getFaqInteractors();
    ContactPresenter getContactPresenter();
}
